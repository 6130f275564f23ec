/*
 * Wraps a single absolute shot build index, which stays Undefined (-1) until it is given by the
 * int constructor or by set. set returns this so calls can be chained. setEqualTo copies the value
 * out of any IPhysicalIndexerUT through its get method.
 */
package fr.m2m.lib.electronicindexerut;

import fr.m2m.lib.electronicindexerut.declare.IPhysicalIndexerUT;

//-------------------------------------------------------------------------
public class PhysicalIndexerUT implements IPhysicalIndexerUT {

//-------------------------------------------------------------------------
	public static final transient int Undefined = -1;

	/**
	 * The one value that every method reads or writes; it is public, so callers can also change it
	 * without going through set.
	 */
	public int indexShotBuildAbsolu = Undefined;
	
//-------------------------------------------------------------------------
	public PhysicalIndexerUT() {
		//none
	}

//-------------------------------------------------------------------------
	public PhysicalIndexerUT(int shotBuildId) {
		this.indexShotBuildAbsolu = shotBuildId;
	}

//-------------------------------------------------------------------------
	@Override
	public void setEqualTo(IPhysicalIndexerUT ref) {
		// A null ref throws NullPointerException.
		this.indexShotBuildAbsolu = ref.get();
	}

//-------------------------------------------------------------------------
	@Override
	public int get() {
		return this.indexShotBuildAbsolu;
	}

//-------------------------------------------------------------------------
	@Override
	public IPhysicalIndexerUT set(int shotBuildId) {
		this.indexShotBuildAbsolu = shotBuildId;
		return this;
	}

//-------------------------------------------------------------------------
}
