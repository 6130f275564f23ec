/*
 * Holds the two counts that head a Base record, probes and then sequences, as two consecutive
 * native ints. The ByValue variant lets it be passed or embedded as a plain struct copy, and the
 * list below fixes that order.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils Base BaseHeader
 */
public class MFMC_BaseHeader extends Structure {

	/** BaseHeader */
	public int number_of_probe;
	public int number_of_sequence;

	// Structure.ByReference class
	public static class ByReference extends MFMC_BaseHeader implements Structure.ByReference { };
	public static class ByValue extends MFMC_BaseHeader implements Structure.ByValue { };

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("number_of_probe");
		fields.add("number_of_sequence");
		return fields;
	}

}
