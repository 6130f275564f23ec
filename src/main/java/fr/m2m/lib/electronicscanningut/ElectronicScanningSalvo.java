/*
 * Abstract scanning base that adds a fixed salvo index to ElectronicScanning; subclasses pass it
 * in through the protected constructor, and getIndexSalvo returns it unchanged.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;

/**
 * Base
 */
public abstract class ElectronicScanningSalvo extends ElectronicScanning
{
	protected final int indexSalvo;

	protected ElectronicScanningSalvo(ElectronicScanningPropertys propertyUs, ElectronicIndexerUT selectionIndexer,
			int numSalvo)
	{
		super(propertyUs, selectionIndexer);
		this.indexSalvo = numSalvo;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// Get.
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public int getIndexSalvo()
	{
		return indexSalvo;
	}
}
