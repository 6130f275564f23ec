/*
 * Holds five integer counters (salvo, sequence, shot, sequence build and shot build), with
 * Undefined (-1) marking a counter that is not set. reset puts all five at Undefined, which is the
 * state the constructor leaves, while clear puts all five at 0 and returns this so it can be
 * chained. setEqualTo, isEqual, equals and hashCode all work over the same five values, reading
 * the other side through the ILogicalIndexerUT getters, so any implementation of that interface
 * can be copied from or compared with. isAllValid reports whether no counter is Undefined, and
 * each inc method adds a signed step and returns the new value.
 */
package fr.m2m.lib.electronicindexerut;

import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

//-------------------------------------------------------------------------
public class LogicalIndexerUT implements ILogicalIndexerUT {
	private static final long serialVersionUID = 1L;

//-------------------------------------------------------------------------
	public static final transient int Undefined = -1;
	
	public int indexSalvo;
	public int indexSequence;
	public int indexShot;
	public int indexSequenceBuild;
	public int indexShotBuild;

//-------------------------------------------------------------------------
	public LogicalIndexerUT() {
		// Every counter starts at Undefined, so a fresh object fails isAllValid until each counter
		// is set.
		this.reset();
	}

//-------------------------------------------------------------------------
	@Override
	public void reset() {
		this.indexSalvo = Undefined;
		this.indexSequence = Undefined;
		this.indexShot = Undefined;
		this.indexSequenceBuild = Undefined;
		this.indexShotBuild = Undefined;
	}
	
//-------------------------------------------------------------------------
	@Override
	public LogicalIndexerUT clear() {
		// Unlike reset, this leaves a state that passes isAllValid, because only -1 counts as
		// unset.
		this.indexSalvo = 0;
		this.indexSequence = 0;
		this.indexShot = 0;
		this.indexSequenceBuild = 0;
		this.indexShotBuild = 0;
		return this;
	}
	
//-------------------------------------------------------------------------
	@Override
	public void setEqualTo(ILogicalIndexerUT e) {
		// Reads through the interface getters, so the source may be any ILogicalIndexerUT; a null
		// argument throws NullPointerException.
		this.indexSalvo = e.getIndexSalvo();
		this.indexSequence = e.getIndexSequence();
		this.indexShot = e.getIndexShot();
		this.indexSequenceBuild = e.getIndexSequenceBuild();
		this.indexShotBuild = e.getIndexShotBuild();
	}

//-------------------------------------------------------------------------
	@Override
	public boolean isEqual(ILogicalIndexerUT e) {
		// The identity check returns early; otherwise the method stops at the first counter that
		// differs.
		if (this == e) return true;
		if (this.indexSalvo != e.getIndexSalvo()) return false;
		if (this.indexSequence != e.getIndexSequence()) return false;
		if (this.indexShot != e.getIndexShot()) return false;
		if (this.indexSequenceBuild != e.getIndexSequenceBuild()) return false;
		if (this.indexShotBuild != e.getIndexShotBuild()) return false;
		return true;
	}

//-------------------------------------------------------------------------
	@Override
	public final boolean equals(Object obj) {
		// An object that is not an ILogicalIndexerUT, or null, is never equal. hashCode below
		// uses the same five indexes.
		if (!(obj instanceof ILogicalIndexerUT)) return false;
		return this.isEqual((ILogicalIndexerUT)obj );
	}

//-------------------------------------------------------------------------
	@Override
	public int hashCode() {
		// Folds the five counters with multiplier 31 in the same order as isEqual, so two equal
		// LogicalIndexerUT objects hash alike. With all counters Undefined: -1, then 31*-1-1 =
		// -32, then -993, then -30784, and finally -954305. After clear the hash is 0. Large
		// values wrap silently in int arithmetic.
		int h = this.indexSalvo;
		h = 31 * h + this.indexSequence;
		h = 31 * h + this.indexShot;
		h = 31 * h + this.indexSequenceBuild;
		return 31 * h + this.indexShotBuild;
	}

//-------------------------------------------------------------------------
	@Override
	public LogicalIndexerUT clone() {
		// Always builds a plain LogicalIndexerUT, so cloning a FullLogicalIndexerUT gives the base
		// type and drops its aperture counters.
		LogicalIndexerUT ii = new LogicalIndexerUT();
		ii.setEqualTo(this);
		return ii;
	}

//-------------------------------------------------------------------------
	@Override
	public boolean isAllValid() {
		// Checks all five counters without returning early; the result is false if any one equals
		// -1, and other negative values still count as valid.
		boolean valid = true;
		if( this.indexSalvo == LogicalIndexerUT.Undefined ) { valid = false; }
		if( this.indexSequence == LogicalIndexerUT.Undefined ) { valid = false; }
		if( this.indexShot == LogicalIndexerUT.Undefined ) { valid = false; }
		if( this.indexSequenceBuild == LogicalIndexerUT.Undefined ) { valid = false; }
		if( this.indexShotBuild == LogicalIndexerUT.Undefined ) { valid = false; }
		return valid;
	}

//-------------------------------------------------------------------------
	@Override
	public void setIndexSalvo(int indexSalvo) {
		this.indexSalvo = indexSalvo;
	}

//-------------------------------------------------------------------------
	@Override
	public void setIndexSequence(int indexSequence) {
		this.indexSequence = indexSequence;
	}

//-------------------------------------------------------------------------
	@Override
	public void setIndexSequenceBuild(int indexSequenceBuild) {
		this.indexSequenceBuild = indexSequenceBuild;
	}

//-------------------------------------------------------------------------
	@Override
	public void setIndexShot(int indexShot) {
		this.indexShot = indexShot;
	}

//-------------------------------------------------------------------------
	@Override
	public void setIndexShotBuild(int indexShotBuild) {
		this.indexShotBuild = indexShotBuild;
	}

//-------------------------------------------------------------------------
	@Override
	public int getIndexSalvo() {
		return this.indexSalvo;
	}

//-------------------------------------------------------------------------
	@Override
	public int getIndexSequence() {
		return this.indexSequence;
	}

//-------------------------------------------------------------------------
	@Override
	public int getIndexSequenceBuild() {
		return this.indexSequenceBuild;
	}

//-------------------------------------------------------------------------
	@Override
	public int getIndexShot() {
		return this.indexShot;
	}

//-------------------------------------------------------------------------
	@Override
	public int getIndexShotBuild() {
		return this.indexShotBuild;
	}

//-------------------------------------------------------------------------
	@Override
	public int incIndexSalvo(int indexSalvoAdd) {
		// The step is signed, so a negative step moves the counter down; adding 1 to Undefined
		// gives 0.
		this.indexSalvo+= indexSalvoAdd;
		return this.indexSalvo;
	}

//-------------------------------------------------------------------------
	@Override
	public int incIndexSequence(int indexSequenceAdd) {
		this.indexSequence+= indexSequenceAdd;
		return this.indexSequence;
	}

//-------------------------------------------------------------------------
	@Override
	public int incIndexShot(int indexShotAdd) {
		this.indexShot += indexShotAdd;
		return this.indexShot;
	}

//-------------------------------------------------------------------------
	@Override
	public int incIndexSequenceBuild(int indexSequenceBuildAdd) {
		this.indexSequenceBuild += indexSequenceBuildAdd;
		return this.indexSequenceBuild;
	}

//-------------------------------------------------------------------------
	@Override
	public int incIndexShotBuild(int indexShotBuildAdd) {
		this.indexShotBuild += indexShotBuildAdd;
		return this.indexShotBuild;
	}

//-------------------------------------------------------------------------
	@Override
	public String toString() {
		// After clear this gives "Salvo:0, Seq:0, Shot:0, SeqB:0, ShotB:0".
		String t =
				"Salvo:" + this.indexSalvo + ", " +
				"Seq:" + this.indexSequence + ", " +
				"Shot:" + this.indexShot + ", " +
				"SeqB:" + this.indexSequenceBuild + ", " +
				"ShotB:" + this.indexShotBuild + ""
				;
		return t;
	}

//-------------------------------------------------------------------------
}
