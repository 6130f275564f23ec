/*
 * Describes a linear array probe in one fixed-size native block. It holds the element count, a
 * contents bit field, centre frequency and bandwidth, an embedded wedge, element size, three 3D
 * vectors for first-element position and the two directions, pitch, and the lengths of the six
 * text fields of MFMC_LinearProbe.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils LinearProbeHeader base
 */
public class MFMC_LinearProbeHeader extends Structure {

	/** LinearProbeHeader fields */
	public int number_of_element;
	/**
	 * The probe flags in MFMC_Constants combine here; for example, bandwidth 0x20 plus wedge 0x40
	 * gives 0x60.
	 */
	public long contents;
	public double centre_frequency;
	public double bandwidth;
	/**
	 * Structure fields that are not ByReference are laid out inline, so the wedge and the three
	 * vectors take up bytes inside this struct and are not reached through pointers.
	 */
	public MFMC_Wedge.ByValue wedge = new MFMC_Wedge.ByValue();
	/**
	 * JNA sizes an array field from the array it holds, so this double[2] fixes two slots. A
	 * different length would shift every field after it.
	 */
	public double[] element_size = new double[2];
	public MFMC_Vect3D.ByValue first_element_position = new MFMC_Vect3D.ByValue();
	public MFMC_Vect3D.ByValue direction_minor = new MFMC_Vect3D.ByValue();
	public MFMC_Vect3D.ByValue direction_major = new MFMC_Vect3D.ByValue();
	public double pitch_minor;
	public int probe_manufacturer_length;
	public int probe_serial_number_length;
	public int probe_tag_length;
	public int wedge_manufacturer_length;
	public int wedge_serial_number_length;
	public int wedge_tag_length;

	// Structure.ByReference and Structure.ByValue class
	public static class ByReference extends MFMC_LinearProbeHeader implements Structure.ByReference { };
	public static class ByValue extends MFMC_LinearProbeHeader implements Structure.ByValue { };

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("number_of_element");
		fields.add("contents");
		fields.add("centre_frequency");
		fields.add("bandwidth");
		fields.add("wedge");
		fields.add("element_size");
		fields.add("first_element_position");
		fields.add("direction_minor");
		fields.add("direction_major");
		fields.add("pitch_minor");
		fields.add("probe_manufacturer_length");
		fields.add("probe_serial_number_length");
		fields.add("probe_tag_length");
		fields.add("wedge_manufacturer_length");
		fields.add("wedge_serial_number_length");
		fields.add("wedge_tag_length");
		return fields;
	}
}
