/*
 * Holds the interface for objects that expose their associated electronic indexer through
 * getIndexer.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;

public class ElectronicScanningTools
{

	/**
	 * Donne accès à l'indexeur associé.
	 */
	public static interface IHierarchicalLinkPropertysX
	{
		public IElectronicIndexerUT getIndexer();
	}

}
