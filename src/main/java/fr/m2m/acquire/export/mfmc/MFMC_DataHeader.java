/*
 * Four native ints count the double, imaginary double, integer and imaginary integer values of a
 * Data record, in that order. ByReference and ByValue variants let native calls take it by pointer
 * or by copy.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils DataHeader DataHeader
 */
public class MFMC_DataHeader extends Structure {

	/** DataHeader */
	public int number_of_data_double;
	public int number_of_data_im_double;
	public int number_of_data_int;
	public int number_of_data_im_int;

	// Structure.ByReference class
	public static class ByReference extends MFMC_DataHeader implements Structure.ByReference { };
	public static class ByValue extends MFMC_DataHeader implements Structure.ByValue { };

	/**
	 * This list sets each int's offset, so reordering it changes which count native code reads.
	 */
	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("number_of_data_double");
		fields.add("number_of_data_im_double");
		fields.add("number_of_data_int");
		fields.add("number_of_data_im_int");
		return fields;
	}

}
