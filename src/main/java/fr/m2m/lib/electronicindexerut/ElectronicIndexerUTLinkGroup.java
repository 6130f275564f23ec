/*
 * Groups an array of index ranges and reports their combined size by adding up each link's
 * getLength. The array constructor keeps the array it is given, and setEqualTo makes this group
 * point at the other group's array, so both groups then see the same link objects. The inner
 * iterator walks the array in order, gives each link as an IElectronicIndexerUTLink, and refuses
 * removal.
 */
package fr.m2m.lib.electronicindexerut;

import fr.m2m.lib.electronicscanningut.declare.IElectronicIndexerUTLink;
import fr.m2m.lib.electronicscanningut.declare.IElectronicIndexerUTLinkGroup;

import java.util.Iterator;

//-------------------------------------------------------------------------
public class ElectronicIndexerUTLinkGroup implements IElectronicIndexerUTLinkGroup {

//-------------------------------------------------------------------------
	protected ElectronicIndexerUTLink links[];
	
//-------------------------------------------------------------------------
	public ElectronicIndexerUTLinkGroup() {
		// The array is empty rather than null, so getLength returns 0 and a new iterator's hasNext
		// is false at once.
		this.links = new ElectronicIndexerUTLink[0];
	}

//-------------------------------------------------------------------------
	public ElectronicIndexerUTLinkGroup(ElectronicIndexerUTLink[]               arrayLink) {
		this.links = arrayLink; 
	}
	
//-------------------------------------------------------------------------
	public int getLength() {
		int len = 0;
		// Example: ranges 4..6 and 10..10 give 3 + 1 = 4, and a link whose start is undefined adds
		// 0.
		for (ElectronicIndexerUTLink link : this.links)
			len += link.getLength();
		return len;
	}
	
//-------------------------------------------------------------------------
	public int getCountLinkLength() {
		// Counts links, not indexes: the two ranges above give 2.
		return this.links.length;
	}
	
//-------------------------------------------------------------------------
	public void setEqualTo(ElectronicIndexerUTLinkGroup ref) {
		this.links = ref.links;
	}
	
//-------------------------------------------------------------------------
	@Override
	public Iterator<IElectronicIndexerUTLink> iterator() {
		return new iterator();
	}
	
//-------------------------------------------------------------------------
	protected final class iterator implements Iterator<IElectronicIndexerUTLink> {

	    /**
	     * Starts at -1 so that the first next pre-increments it to 0.
	     */
	    int indexInIndexs = -1;
	    /**
	     * The array is captured when the iterator is created, so a later setEqualTo on the group
	     * does not change what this iterator walks.
	     */
	    final ElectronicIndexerUTLink[] listIndexs = ElectronicIndexerUTLinkGroup.this.links;
	    
	    @Override
	    public boolean hasNext() {
	        return this.indexInIndexs + 1 < this.listIndexs.length;
	    }
	    
	    @Override
	    public IElectronicIndexerUTLink next() {
	    	// Calling next when hasNext is false throws ArrayIndexOutOfBoundsException from the
	    	// array access.
	    	return this.listIndexs[++this.indexInIndexs];
	    }
	    
	    @Override
	    public void remove() {
	        throw new UnsupportedOperationException();
	    }
	    
	}


	
	
}
