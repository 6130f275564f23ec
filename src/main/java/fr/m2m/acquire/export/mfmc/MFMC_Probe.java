/*
 * Mirrors the general native Probe record that MFMC_GetProbeDetails fills and a Base links to. It
 * holds an inline ProbeHeader, raw addresses for per-element arrays and dead elements, six
 * identity strings and a by-reference custom field. MFMC_IsProbeLinear and the linear-probe calls
 * in MFMC convert between this form and MFMC_LinearProbe.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils Probe base
 */
public class MFMC_Probe extends Structure {

	/** Probe */
	public MFMC_ProbeHeader header;
	/**
	 * These are plain native addresses that carry no length of their own; the header holds the
	 * element count.
	 */
	public Pointer element_position;
	public Pointer element_minor;
	public Pointer element_major;
	public Pointer element_shape;
	public Pointer element_radius_of_curvature;
	public Pointer element_axis_of_curvature;
	public Pointer dead_element;
	public String probe_manufacturer;
	public String probe_serial_number;
	public String probe_tag;
	public String wedge_manufacturer;
	public String wedge_serial_number;
	public String wedge_tag;
	/**
	 * ByReference makes this field a pointer to a separate CustomField struct, not an inline copy.
	 * The header's number_of_custom_field is the count stored beside it.
	 */
	public MFMC_CustomField.ByReference customfield;

	// Structure.ByReference class
	public static class ByReference extends MFMC_Probe implements Structure.ByReference { };
	
	/** Constructor */
	public MFMC_Probe() {
		this.header = new MFMC_ProbeHeader();
		// Created here so the field points at memory sized for one custom field: a 32-byte name
		// followed by a double.
		this.customfield = new MFMC_CustomField.ByReference();
	}

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("header");
		fields.add("element_position");
		fields.add("element_minor");
		fields.add("element_major");
		fields.add("element_shape");
		fields.add("element_radius_of_curvature");
		fields.add("element_axis_of_curvature");
		fields.add("dead_element");
		fields.add("probe_manufacturer");
		fields.add("probe_serial_number");
		fields.add("probe_tag");
		fields.add("wedge_manufacturer");
		fields.add("wedge_serial_number");
		fields.add("wedge_tag");
		fields.add("customfield");
		return fields;
	}

}
