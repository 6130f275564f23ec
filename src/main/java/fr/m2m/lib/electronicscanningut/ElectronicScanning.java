/*
 * Abstract base for a scanning that holds hardware properties, a template indexer selection and a
 * link grouping, and builds indexers from them. Subclasses supply the length, the grouping and the
 * per-index lookup, and getIndexer(int) and both clone variants route through those abstract
 * members. The selection is taken in with setEqualTo at construction and handed out only through
 * clone().
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.dataaccessut.declare.base.IElectronicScanningPropertys;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUTLinkGroup;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanning;

public abstract class ElectronicScanning implements IElectronicScanning
{
	public static final int UNDEFINED = -1;
	
	protected final ElectronicScanningPropertys property;//propriété technique materiel
	
	/**
	 * Final instance owned by this scanning; the constructor and clone variants change its
	 * contents with setEqualTo instead of replacing it.
	 */
	protected final ElectronicIndexerUT electronicIndexerSelection = new ElectronicIndexerUT();
	protected final ElectronicIndexerUTLinkGroup grouping = new ElectronicIndexerUTLinkGroup();

	public abstract void setGrouping(ElectronicIndexerUTLinkGroup grouping);
	
	/**
	 * lenth physical shot use
	 * @return the number of indexers of this scanning
	 */
	@Override
	public abstract int getLenght();
	@Override
	public abstract ElectronicScanning clone();
	
	protected ElectronicScanning(ElectronicScanningPropertys propertyUs, ElectronicIndexerUT electronicIndexerSelection)
	{
		this.property=propertyUs;
		this.electronicIndexerSelection.setEqualTo(electronicIndexerSelection);
	}
	@Override
	public ElectronicIndexerUT getElectronicIndexerSelection()
	{
		return electronicIndexerSelection.clone();
	}

	@Override
	public ElectronicIndexerUTLinkGroup getGrouping()
	{
		return grouping;
	}
	
	
	@Override
	public IElectronicScanningPropertys getElectronicScanningPropertys()
	{
		return property;
	}

	@Override
	public IElectronicIndexerUT getIndexer(int indexSelect)
	{
		// A fresh ElectronicIndexerUT is passed as the target that the subclass fills.
		return getIndexer(new ElectronicIndexerUT(), indexSelect);
	}


	
	public ElectronicScanning clone(ElectronicIndexerUT electronicIndexerSelection)
	{
		ElectronicScanning newScan = this.clone();
		newScan.electronicIndexerSelection.setEqualTo(electronicIndexerSelection);
		return newScan;
	}

	public ElectronicScanning clone(ITypeDataDescExtends dataDesc)
	{
		// Takes the selection through the getter, which returns its clone(), then sets that
		// object's data description before it is applied to the new scanning.
		ElectronicIndexerUT indexerSelection = getElectronicIndexerSelection();
		indexerSelection.typeDataDesc.setEqualTo(dataDesc);
		return clone(indexerSelection);
	}
}
