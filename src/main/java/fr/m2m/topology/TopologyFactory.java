package fr.m2m.topology;

/**
 * Non-instantiable holder for the DTD identifiers and the creation methods used by
 * Topology.setEqualTo.
 */
public class TopologyFactory
{
    private TopologyFactory ()
    {
    } // private TopologyFactory ()
    public static String getDtdPublicId ()
    {
    	return "-//FR.M2M//DTD topology.topology_1_0//FR";
    } // public static String getDtdPublicId ()
    public static String getDtdName ()
    {
    	return "topology_1_0.dtd";
    } // public static String getDtdName ()
    public static Topology createTopology ()
    {
    	return new Topology ();
    } // public static fr.m2m.topology.Topology createTopology ()
    public static DeviceTopo createDeviceTopo ()
    {
    	return new DeviceTopo ();
    } // public static fr.m2m.topology.DeviceTopo createDeviceTopo ()
} // public class TopologyFactory
