/*
 * Mirrors the native Base record as a JNA structure: an inline BaseHeader of counts, then two
 * native addresses, one for probe data and one for sequence data. MFMC_SaveSetup takes it to write
 * a whole setup.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils Base base
 *
 */
public class MFMC_Base  extends Structure {

	/** Base */
	public MFMC_BaseHeader header;
	public Pointer probe;
	public Pointer sequence;

	// Structure.ByReference class
	public static class ByReference extends MFMC_Base implements Structure.ByReference { };
	
	/** Constructor */
	public MFMC_Base() {
		this.header = new MFMC_BaseHeader();
	}

	public MFMC_Base(MFMC_Probe probes[], MFMC_Sequence sequences[]) {
		this.header = new MFMC_BaseHeader();
		// Only element zero of each array is read and its native address kept, so an empty array
		// throws here. The header counts are not set and stay zero until assigned.
		this.probe = probes[0].getPointer();
		this.sequence = sequences[0].getPointer();
	}
	
	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("header");
		fields.add("probe");
		fields.add("sequence");
		return fields;
	}

}
