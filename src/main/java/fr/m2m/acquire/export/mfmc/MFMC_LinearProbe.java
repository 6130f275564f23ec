/*
 * Mirrors the native LinearProbe record that MFMC_GetLinearProbeDetails fills. The FromLinearProbe
 * calls in MFMC read it back into an MFMC_Probe. It holds an inline LinearProbeHeader, a
 * dead_element int array and six text fields naming the probe and the wedge.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils LinearProbe base
 */
public class MFMC_LinearProbe extends Structure {

	/** LinearProbe */
	public MFMC_LinearProbeHeader header;
	public int[] dead_element = null;
	/**
	 * JNA maps each String field to a native char pointer. The header holds a separate length
	 * field for each of these six strings.
	 */
	public String probe_manufacturer = null;
	public String probe_serial_number = null;
	public String probe_tag = null;
	public String wedge_manufacturer = null;
	public String wedge_serial_number = null;
	public String wedge_tag = null;

	// Structure.ByReference class
	public static class ByReference extends MFMC_LinearProbe implements Structure.ByReference { };

	/** Constructor */
	public MFMC_LinearProbe() {
		this.header = new MFMC_LinearProbeHeader();
	}

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("header");
		fields.add("dead_element");
		fields.add("probe_manufacturer");
		fields.add("probe_serial_number");
		fields.add("probe_tag");
		fields.add("wedge_manufacturer");
		fields.add("wedge_serial_number");
		fields.add("wedge_tag");
		return fields;
	}

}
