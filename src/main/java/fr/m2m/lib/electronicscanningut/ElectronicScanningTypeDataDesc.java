/*
 * Wraps another ElectronicScanning and forwards length, virtual-probe compatibility, indexer
 * lookup and iteration to it. Every indexer it hands out is stamped with its own type data
 * description. Through the superclass it shares the source's properties and selection indexer. It
 * keeps a private TypeDataDescExtends set equal to the one supplied, and it refuses regrouping.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.dataaccessut.TypeDataDescExtends;
import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUTLinkGroup;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanning;

/**
 * Cette classe dupplique l'objet de scammage source en ajoutant les type descriptions.
 */
public class ElectronicScanningTypeDataDesc extends ElectronicScanning implements IElectronicScanning
{
	private final TypeDataDescExtends typeDataDesc = new TypeDataDescExtends();
	private final ElectronicScanning scanSource;

	public ElectronicScanningTypeDataDesc(ElectronicScanning scanSource, ITypeDataDescExtends typeDataDesc)
	{
		// The source's properties are cast to ElectronicScanningPropertys, so a source with
		// another implementation throws ClassCastException here.
		super((ElectronicScanningPropertys) scanSource.getElectronicScanningPropertys(),
				scanSource.getElectronicIndexerSelection());
		this.scanSource = scanSource;
		this.typeDataDesc.setEqualTo(typeDataDesc);
	}

	@Override
	public void setGrouping(ElectronicIndexerUTLinkGroup grouping)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int getLenght()
	{
		return scanSource.getLenght();
	}

	@Override
	public boolean isVirtualProbeCompatibility()
	{
		return scanSource.isVirtualProbeCompatibility();
	}

	@Override
	public IElectronicIndexerUT getIndexer(IElectronicIndexerUT indexer, int index)
	{
		// The description is set on the indexer the source returns, which may not be the one
		// passed in.
		indexer = scanSource.getIndexer(indexer, index);
		indexer.getTypeDataDescExtends().setEqualTo(typeDataDesc);
		return indexer;
	}

	@Override
	public ElectronicScanning clone()
	{
		// The new wrapper shares the same source and receives this wrapper's description.
		return new ElectronicScanningTypeDataDesc(this.scanSource, this.typeDataDesc);
	}

	@Override
	public fr.m2m.lib.java.lang.IteratorVolatile<IElectronicIndexerUT> iterator()
	{
		return new IteratorLocal();
	}

	protected class IteratorLocal implements fr.m2m.lib.java.lang.IteratorVolatile<IElectronicIndexerUT>
	{
		private final fr.m2m.lib.java.lang.IteratorVolatile<IElectronicIndexerUT> itSource;

		public IteratorLocal()
		{
			itSource = ElectronicScanningTypeDataDesc.this.scanSource.iterator();
		}

		@Override
		public boolean hasNext()
		{
			return itSource.hasNext();
		}

		@Override
		public IElectronicIndexerUT next()
		{
			IElectronicIndexerUT ei = itSource.next();
			// Each element from the source iterator is stamped before it is returned, so iteration
			// and getIndexer give the same description.
			ei.getTypeDataDescExtends().setEqualTo(ElectronicScanningTypeDataDesc.this.typeDataDesc);
			return ei;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

	}
}
