/*
 * Mirrors the native Data record: an inline DataHeader, then four native addresses for real and
 * imaginary buffers in double and integer form. The header has a count named for each of the four
 * buffers.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils Data base
 */
public class MFMC_Data extends Structure {

	/** Data */
	public MFMC_DataHeader header;
	public Pointer data_double;
	public Pointer data_im_double;
	public Pointer data_int;
	public Pointer data_im_int;

	// Structure.ByReference class
	public static class ByReference extends MFMC_Data implements Structure.ByReference { };

	/** Constructor */
	public MFMC_Data() {
		// The header is laid out inside this structure's own memory, ahead of the four addresses,
		// not reached through a pointer.
		this.header = new MFMC_DataHeader();
	}

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("header");
		fields.add("data_double");
		fields.add("data_im_double");
		fields.add("data_int");
		fields.add("data_im_int");
		return fields;
	}

}
