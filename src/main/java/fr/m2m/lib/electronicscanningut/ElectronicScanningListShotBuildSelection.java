/*
 * Scanning over an explicit list of absolute shot-build indexes: selection position i maps to the
 * i-th array entry, and the hardware properties convert that entry into the indexer's logical
 * index. The grouping must be set once, with a length equal to the array length, before getLenght
 * is used.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUTLinkGroup;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;

public class ElectronicScanningListShotBuildSelection extends ElectronicScanning
{
	protected final TypeElectronicScanning typeScan;
	
	/**
	 * Stored as passed, not copied, so clones share this array.
	 */
	protected final int[] listIndexShotBuildAbsolute;
	
	protected final boolean virtualProbeCompatibility;
	
	public ElectronicScanningListShotBuildSelection(
			ElectronicScanningPropertys prop
			, ElectronicIndexerUT selectionIndexer
			, TypeElectronicScanning scan
			, int[] indexShotBuildSelect
			, boolean compatible)
	{
		super(prop,selectionIndexer);
		this.typeScan=scan;
		this.listIndexShotBuildAbsolute = indexShotBuildSelect;
		this.virtualProbeCompatibility=compatible;
	}
	
	
	@Override
	public boolean isVirtualProbeCompatibility()
	{
		return virtualProbeCompatibility;
	}
	
	@Override
	public ElectronicScanningListShotBuildSelection clone()
	{
		ElectronicScanningListShotBuildSelection custom =  new ElectronicScanningListShotBuildSelection(property,electronicIndexerSelection, typeScan, listIndexShotBuildAbsolute,virtualProbeCompatibility);
		custom.setGrouping(getGrouping());
		return custom;
	}
	
	@Override
	public void setGrouping(ElectronicIndexerUTLinkGroup grouping)
	{
		// A non-empty grouping blocks any second assignment, and the new grouping's length must
		// match the array length.
		if(this.grouping.getLength()!=0)
		{
			throw new RuntimeException("group already defined");
		}
		else if(grouping.getLength() != listIndexShotBuildAbsolute.length)
		{
			throw new RuntimeException("bad length");
		}
		else
		{
			this.grouping.setEqualTo(grouping);
		}
	} 
	
	
	@Override
	public int getLenght()
	{
		if(listIndexShotBuildAbsolute.length!= grouping.getLength())
		{
			throw new RuntimeException("inconsistency internal length (iterator <-> grouping)");
		}
		return listIndexShotBuildAbsolute.length;
	}

	@Override
	public IElectronicIndexerUT getIndexer(IElectronicIndexerUT indexer, int indexSelect)	
	{
		// With array {5, 9, 12} and indexSelect 1 the absolute index is 9; an index outside the
		// array throws ArrayIndexOutOfBoundsException.
		int indexShotBuildAbsolute = listIndexShotBuildAbsolute[indexSelect];
		// The target is first reset to the template selection, then given its selection position,
		// then has its logical index filled by conversion; it must be an ElectronicIndexerUT with
		// a LogicalIndexerUT logical index or the casts throw.
		indexer.setEqualTo(electronicIndexerSelection);
		((ElectronicIndexerUT)indexer).indexInSelection=indexSelect;
		property.conversion((LogicalIndexerUT) indexer.getIndexLogical(), indexShotBuildAbsolute);
		return indexer;
	}
	

	@Override
	public fr.m2m.lib.java.lang.IteratorVolatile<IElectronicIndexerUT> iterator()
	{
		return new ElectronicScanningPropertysTools.IteratorElectronicListShotBuildSelection(property, listIndexShotBuildAbsolute, electronicIndexerSelection);
	}
	
	
	
	 
}
