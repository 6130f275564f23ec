package fr.m2m.multi2000.defaultvalue.diameter;

/**
 * Title: multi2000 <br>
 * This class is a factory of diameter default implementations.<br>
 * 
 * 
 */

public class DiameterFactory {

	/**
	 * Contructor of DiameterFactory.<br>
	 * Prevent direct instantiation outside the class by hiding normal
	 * constructor.<br>
	 */
	private DiameterFactory() {
	}

	/**
	 * Access to dtd Public Id (with version number).<br>
	 * 
	 * @return the dtd Public Id of the current dtd version.<br>
	 */
	public static String getDtdPublicId() {
		// The public id and the name returned by getDtdName both carry the same version suffix, so
		// a new DTD version needs both strings changed together.
		return "-//FR.M2M//DTD multi2000.defaultvalue.diameter.options_1_0//FR";
	}

	/**
	 * Access to dtd's name.<br>
	 * 
	 * @return the dtd's name of the current dtd version.<br>
	 */
	public static String getDtdName() {
		return "diameterdefault_1_0.dtd";
	}

	/**
	 * Create a DiameterDefault.<br>
	 * 
	 * @return DiameterDefault a new DiameterDefault.<br>
	 */
	public static DiameterDefault createDiameterDefault() {
		// Each call returns a fresh instance; nothing is cached or shared.
		return new DiameterDefault();
	}

}
