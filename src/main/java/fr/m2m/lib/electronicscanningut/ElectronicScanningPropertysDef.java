package fr.m2m.lib.electronicscanningut;

public class ElectronicScanningPropertysDef {
	
	/**
	 * Fait le lien entre les indices physiques et les indices logiques.
	 */
	protected static class ConverterLinkToContainer {
		/**
		 * Six nested levels of indices linking physical and logical indices.
		 */
		protected int[][][][][][] index;
		
	}


	
}
