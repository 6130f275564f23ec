/*
 * Mirrors the native Frame record that MFMC_GetFrame fills and MFMC_AppendFrame adds to a
 * sequence. It holds an inline FrameHeader, then five native addresses for placement indices,
 * probe positions, two probe directions and A-scan samples.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils Frame base
 */
public class MFMC_Frame extends Structure {

	/** Frame */
	public MFMC_FrameHeader header;
	public Pointer probe_placement_index;
	public Pointer probe_position;
	public Pointer probe_x_direction;
	public Pointer probe_y_direction;
	public Pointer ascan;

	// Structure.ByReference class
	public static class ByReference extends MFMC_Frame implements Structure.ByReference { };

	/** Constructor */
	public MFMC_Frame() {
		// Only the header is created here; the five address fields stay null until they are
		// assigned.
		this.header = new MFMC_FrameHeader();
	}

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("header");
		fields.add("probe_placement_index");
		fields.add("probe_position");
		fields.add("probe_x_direction");
		fields.add("probe_y_direction");
		fields.add("ascan");
		return fields;
	}

}
