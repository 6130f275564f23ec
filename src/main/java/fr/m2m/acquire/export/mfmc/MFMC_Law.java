/*
 * Mirrors the native Law record: an inline LawHeader, then native addresses for probe, element,
 * delay and weighting arrays. The header's contents flags say which of the optional parts are
 * present.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils Law base
 */
public class MFMC_Law extends Structure {

	/** Law */
	public MFMC_LawHeader header;
	public Pointer probe;
	public Pointer element;
	public Pointer delay;
	public Pointer weighting;

	// Structure.ByReference class
	public static class ByReference extends MFMC_Law implements Structure.ByReference { };

	/** Constructor */
	public MFMC_Law() {
		// The header sits inline ahead of the four addresses; none of the arrays behind them are
		// allocated here.
		this.header = new MFMC_LawHeader();
	}

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("header");
		fields.add("probe");
		fields.add("element");
		fields.add("delay");
		fields.add("weighting");
		return fields;
	}

}
