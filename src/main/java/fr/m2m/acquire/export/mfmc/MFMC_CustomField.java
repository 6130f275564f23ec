package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils CustomField CustomField
 */
public class MFMC_CustomField extends Structure {

	/* Definition of the maximum length of a MFMC custom field name */
	private static final int MFMC_CUSTOM_NAME_MAX_LENGTH = 32;

	/**
	 * Fixed inline buffer of 32 bytes, so the native struct holds the name in place; a longer name
	 * cannot fit.
	 */
	public byte[] name;
	public double value;

	// Structure.ByReference class
	public static class ByReference extends MFMC_CustomField implements Structure.ByReference { };

	/** Constructor */
	public MFMC_CustomField() {
		// JNA needs array fields sized before the struct is first used, or the layout cannot be
		// computed.
		this.name = new byte[MFMC_CUSTOM_NAME_MAX_LENGTH];
	}

	@Override
	protected List<String> getFieldOrder() {
		// Order fixes the native layout; name must stay before value.
		List<String> fields = new ArrayList<String>();
		fields.add("name");
		fields.add("value");
		return fields;
	}

}
