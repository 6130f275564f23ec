/*
 * Static factory for FiltreIhmSave objects that also supplies the DTD public ID and file name; its
 * private constructor prevents instantiation.
 */
package fr.callarex.filtreihmsave;

public class FiltreihmsaveFactory {

	static public FiltreIhmSave createFiltreIhmSave() {
		return new FiltreIhmSave();
	}

	static public String getDtdPublicId() {
		return "-//FR.MULTI2000//DTD filtreihmsave.filtreihmsave_1_0//FR";
	}

	static public String getDtdName() {
		return "filtreihmsave_1_0.dtd";
	}

	private FiltreihmsaveFactory() {
	}
}
