/*
 * Joins several scannings into one whose indexes run through each member in order, so the total
 * length is the sum of the member lengths. add appends a scan and shifts its links behind the
 * existing indexes, and the combined grouping is built lazily from those shifted links and cached
 * until the next add. The iterator walks the member iterators in turn and stamps each indexer with
 * its member position and its running overall index.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUTLink;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUTLinkGroup;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;
import fr.m2m.lib.electronicscanningut.declare.IElectronicIndexerUTLink;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanning;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanningCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ElectronicScanningCollection extends ElectronicScanning implements IElectronicScanningCollection
{
	protected final List<IElectronicScanning> listElecScan = new ArrayList<>();
	protected final List<ElectronicIndexerUTLink> listLink = new ArrayList<>();
	/**
	 * Shadows the inherited grouping; null means getGrouping must rebuild it from listLink on its
	 * next call.
	 */
	protected ElectronicIndexerUTLinkGroup grouping;

	public ElectronicScanningCollection(ElectronicScanningPropertys propertyVm2k, ElectronicIndexerUT electronicIndexerSelection)
	{
		super(propertyVm2k,electronicIndexerSelection);
	}

	@Override
	public int getCollectionLenght()
	{
		return listElecScan.size();
	}
	
	@Override
	public boolean isVirtualProbeCompatibility()
	{
		return listElecScan.size()==1;
	}
	

	@Override
	public Iterable<IElectronicScanning> getIterable()
	{
		return listElecScan;
	}
	
	@Override
	public int getLenght()
	{	
		int len=0;
		for(IElectronicScanning es:listElecScan)
		{
			len +=es.getLenght();
		}
		return len;
	}

	
	public synchronized void add(IElectronicScanning scan)
	{
		grouping=null;
		// Offset is read before the scan is added: with an existing length of 16, a link 0..7 in
		// the new scan becomes 16..23.
		int offsetIndex=getLenght();
		
		listElecScan.add(scan);
		// links of the added scan are shifted behind the existing indexes
		for(IElectronicIndexerUTLink link:scan.getGrouping())
		{
			// Every link must be an ElectronicIndexerUTLink, otherwise this cast throws.
			ElectronicIndexerUTLink lk =((ElectronicIndexerUTLink) link).clone();
			lk.indexStart +=offsetIndex;
			lk.indexLast +=offsetIndex;
			listLink.add(lk);			
		}
	}
	
	@Override
	public void setGrouping(ElectronicIndexerUTLinkGroup grouping)
	{
		throw new RuntimeException("is not possible for collection");
	}
	@Override
	public synchronized ElectronicIndexerUTLinkGroup getGrouping()
	{
		if(grouping==null)
		{
			grouping = ElectronicScanningPropertysTools.getArrayLink(listLink);
		}
		return grouping;
	}
	
	
	@Override
	public IElectronicIndexerUT getIndexer(IElectronicIndexerUT indexer, int index)
	{
		for(IElectronicScanning es:listElecScan)
		{
			// Subtracts each member length until the index fits: lengths 4 and 6 with index 7 give
			// index 3 of the second member; an index at or past the total throws.
			if(index<es.getLenght())
			{
				return es.getIndexer(index);
			}
			index-=es.getLenght();
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	@Override
	public ElectronicScanningCollection clone()
	{
		ElectronicScanningCollection esc = new ElectronicScanningCollection(property, electronicIndexerSelection);
		// The copy holds the same member and link objects; its own grouping field starts null, so
		// it is rebuilt on demand.
		esc.listElecScan.addAll(listElecScan);
		esc.listLink.addAll(listLink);
		return esc;
	}

	@Override
	public fr.m2m.lib.java.lang.IteratorVolatile<IElectronicIndexerUT> iterator()
	{
		return new IteratorCollection();
	}
	
	
	
	protected final class IteratorCollection implements fr.m2m.lib.java.lang.IteratorVolatile<IElectronicIndexerUT>
	{
		protected int indexInIteration;
		/**
		 * Starts at -1 so the first hasNext moves to member 0.
		 */
		protected int indexInListIerator = -1;
		
		protected final List<IElectronicScanning> listIterator = listElecScan;
		protected Iterator<IElectronicIndexerUT> currentIterator;
		
		@Override
		public boolean hasNext()
		{
			if(currentIterator==null)
			{
				if((this.indexInListIerator+1)<listIterator.size())
				{
					indexInListIerator++;
					currentIterator=listIterator.get(indexInListIerator).iterator();
				}
				else
				{
					return false;
				}
			}
			// An exhausted member iterator is dropped and the recursive call tries the next
			// member, which also skips empty members.
			if(currentIterator.hasNext()==false)
			{
				currentIterator=null;
				return hasNext();
			}
			return true;
		}
	
		@Override
		public IElectronicIndexerUT next()
		{
			// Valid only after hasNext returned true, since currentIterator is set only there.
			IElectronicIndexerUT ei = currentIterator.next();
			ei.setIndexProbe(indexInListIerator);
			ei.setIndexInSelection(indexInIteration++);
			return ei;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
		
	}
}
