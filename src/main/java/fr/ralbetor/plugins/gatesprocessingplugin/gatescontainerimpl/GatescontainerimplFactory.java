/*
 * Static-only factory for GatesContainer with a private constructor; it also reports the public
 * identifier and file name of the container's DTD.
 */
package fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl;

public class GatescontainerimplFactory {
    private GatescontainerimplFactory() {}

    public static String getDtdPublicId() {
        return "-//FR.DELI//DTD plugins.gatesprocessingplugin.gatescontainerimpl.gatescontainer_1_0//FR";
    }

    public static String getDtdName() {
        return "gatescontainer_1_0.dtd";
    }

    /**
     * Each call builds a new container, which takes the next idNum.
     */
    public static GatesContainer createGatesContainer() {
        return new GatesContainer();
    }

}
