/*
 * Heads a Law record with an element count and a contents bit field, in that native order.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils LawHeader base
 */
public class MFMC_LawHeader extends Structure {

	/** LawHeader */
	public int number_of_probe_element;
	/**
	 * The law flags in MFMC_Constants, delay 0x1 and weighting 0x2, combine here, so a law with
	 * both gives 3. JNA maps a Java long to a 64-bit integer.
	 */
	public long contents;

	// Structure.ByReference class
	public static class ByReference extends MFMC_LawHeader implements Structure.ByReference { };
	public static class ByValue extends MFMC_LawHeader implements Structure.ByValue { };

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("number_of_probe_element");
		fields.add("contents");
		return fields;
	}

}
