/*
 * Carries the counts that head a Frame record, A-scans first and then probes, as two native ints.
 * The ByValue variant lets it be passed or embedded as a plain struct copy.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils FrameHeader base
 */
public class MFMC_FrameHeader extends Structure {

	/** FrameHeader */
	public int number_of_ascan;
	public int number_of_probe;

	// Structure.ByReference class
	public static class ByReference extends MFMC_FrameHeader implements Structure.ByReference { };
	public static class ByValue extends MFMC_FrameHeader implements Structure.ByValue { };

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("number_of_ascan");
		fields.add("number_of_probe");
		return fields;
	}

}
