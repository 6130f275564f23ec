package fr.ralbetor.palette.palettedata;

/**
 * Static factory of the palettedata beans.
 */
public class PalettedataFactory {

	private PalettedataFactory() { }

	/**
	 * The public id must match the DOCTYPE of the XML documents read for this model.
	 */
	public static String getDtdPublicId() {
		return "-//FR.DELI//DTD palette.palettedata.paletteData_1_0//FR";
	}

	public static String getDtdName() {
		return "paletteData_1_0.dtd";
	}

	public static PaletteData createPaletteData() {
		return new PaletteData();
	}

}
