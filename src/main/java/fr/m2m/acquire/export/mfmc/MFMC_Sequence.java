/*
 * Mirrors the native Sequence record that MFMC_GetSequenceDetails and MFMC_GetSequenceLaws fill
 * and a Base links to. It holds an inline SequenceHeader and native addresses for probes, laws,
 * transmit and receive laws, DAC curve and frames. It also holds a pointer to filter parameters
 * and four text fields, whose lengths the header keeps.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils Sequence base
 */
public class MFMC_Sequence extends Structure {

	/** Sequence */
	public MFMC_SequenceHeader header;
	public Pointer probe;
	public Pointer law;
	public Pointer transmit_law;
	public Pointer receive_law;
	public Pointer dac_curve;
	/**
	 * As a ByReference field this is stored as a pointer to its own Vect3D. It is allocated here
	 * so the pointer is set from construction.
	 */
	public MFMC_Vect3D.ByReference filter_parameters = new MFMC_Vect3D.ByReference();
	public String tag;
	public String filter_description;
	public String operator_id;
	public String date_and_time;
	public Pointer frame;

	// Structure.ByReference class
	public static class ByReference extends MFMC_Sequence implements Structure.ByReference { };

	/** Constructor */
	public MFMC_Sequence() {
		// Only the header and filter parameters are created; every other address and string stays
		// null until it is assigned.
		this.header = new MFMC_SequenceHeader();
	}

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("header");
		fields.add("probe");
		fields.add("law");
		fields.add("transmit_law");
		fields.add("receive_law");
		fields.add("dac_curve");
		fields.add("filter_parameters");
		fields.add("tag");
		fields.add("filter_description");
		fields.add("operator_id");
		fields.add("date_and_time");
		fields.add("frame");
		return fields;
	}

}
