/*
 * Fixed-size native header of a Probe, which MFMC_GetProbeHeader reads by probe index. It holds
 * the element count, a contents bit field, the wedge surface point and normal, centre frequency,
 * bandwidth, the lengths of the six identity strings and the custom field count.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils ProbeHeader base
 */
public class MFMC_ProbeHeader extends Structure {

	/** ProbeHeader fields */
	public int number_of_element;
	/**
	 * The flags in MFMC_Constants show which optional parts are set: radius 0x1, axis 0x2, surface
	 * point 0x4, surface normal 0x8, dead elements 0x10, bandwidth 0x20, wedge 0x40. A value of
	 * 0x0C means both wedge surface vectors are given.
	 */
	public long contents;
	/**
	 * Both vectors are embedded inline, so their bytes lie between contents and centre_frequency
	 * in the native layout.
	 */
	public MFMC_Vect3D wedge_surface_point;
	public MFMC_Vect3D wedge_surface_normal;
	public double centre_frequency;
	public double bandwidth;
	public int probe_manufacturer_length;
	public int probe_serial_number_length;
	public int probe_tag_length;
	public int wedge_manufacturer_length;
	public int wedge_serial_number_length;
	public int wedge_tag_length;
	public int number_of_custom_field;

	// Structure.ByReference and Structure.ByValue class
	public static class ByReference extends MFMC_ProbeHeader implements Structure.ByReference { };
	public static class ByValue extends MFMC_ProbeHeader implements Structure.ByValue { };

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("number_of_element");
		fields.add("contents");
		fields.add("wedge_surface_point");
		fields.add("wedge_surface_normal");
		fields.add("centre_frequency");
		fields.add("bandwidth");
		fields.add("probe_manufacturer_length");
		fields.add("probe_serial_number_length");
		fields.add("probe_tag_length");
		fields.add("wedge_manufacturer_length");
		fields.add("wedge_serial_number_length");
		fields.add("wedge_tag_length");
		fields.add("number_of_custom_field");
		return fields;
	}

}
