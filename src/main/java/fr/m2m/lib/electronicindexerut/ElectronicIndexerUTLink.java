/*
 * Holds an inclusive range of integer indexes from indexStart to indexLast, where a start equal to
 * INDEX_UNDEFINED means the range is empty. The one-argument constructor and setIndexs make a
 * range of a single index, while the two setters move each end on its own. setEqualTo copies both
 * ends from another link and returns this, which lets clone build a new link and fill it in a
 * single expression.
 */
package fr.m2m.lib.electronicindexerut;

import fr.m2m.lib.electronicscanningut.declare.IElectronicIndexerUTLink;

//-------------------------------------------------------------------------
public class ElectronicIndexerUTLink implements IElectronicIndexerUTLink {

//-------------------------------------------------------------------------
	public static int INDEX_UNDEFINED = -1;
	
	/**
	 * Only this end is compared with INDEX_UNDEFINED in getLength, so a link built with the
	 * no-argument constructor has length 0.
	 */
	public int indexStart = INDEX_UNDEFINED;

	public int indexLast = INDEX_UNDEFINED;

//-------------------------------------------------------------------------
	public ElectronicIndexerUTLink() {
		//none
	}

//-------------------------------------------------------------------------
	public ElectronicIndexerUTLink(int indexs) {
		this.indexStart = indexs;
		this.indexLast = indexs;
	}

//-------------------------------------------------------------------------
	public int getLength() {
		if (this.indexStart == INDEX_UNDEFINED) return 0;
		// Both ends are included, so start 4 and last 6 give 6 - 4 + 1 = 3, and start equal to
		// last gives 1.
		return this.indexLast - this.indexStart + 1;
	}

//-------------------------------------------------------------------------
	public void setIndexs(int index) {
		this.indexStart = index;
		this.indexLast = index;
	}
	
//-------------------------------------------------------------------------
	public void setIndexStart(int indexStart) {
		this.indexStart = indexStart;
	}

//-------------------------------------------------------------------------
	public void setIndexLast(int indexLast) {
		this.indexLast = indexLast;
	}

//-------------------------------------------------------------------------
	public int getIndexStart() {
		return this.indexStart;
	}

//-------------------------------------------------------------------------
	public int getIndexLast() {
		return this.indexLast;
	}

//-------------------------------------------------------------------------
	public ElectronicIndexerUTLink setEqualTo(ElectronicIndexerUTLink ref) {
		this.indexStart = ref.indexStart;
		this.indexLast = ref.indexLast;
		// Returning this lets clone chain the copy onto the newly created link.
		return this;
	}

//-------------------------------------------------------------------------
	@Override
	public ElectronicIndexerUTLink clone() {
		return new ElectronicIndexerUTLink().setEqualTo(this);
	}

//-------------------------------------------------------------------------
}
