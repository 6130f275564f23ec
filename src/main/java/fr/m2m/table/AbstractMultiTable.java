/*
 * Groups several named tables that share one resolution and drives them together: clear,
 * setResolution, copyByIndex and the byte-size sums loop over every member. Members are kept in a
 * list, and getTables hands out an array snapshot that is cached until the next add or remove, so
 * each change to the list must null that cache. Subclasses react by overriding the empty
 * clearChanged, dataChanged and sizeChanged hooks, which clear and setResolution call after
 * updating the members.
 */
package fr.m2m.table;

import fr.m2m.lib.tools.monitordebug.MonitorException;

import java.util.ArrayList;

public abstract class AbstractMultiTable implements IMultiTable {

	private String 			nameId;
	protected int[]			resolutionId;
	private ITable[]		listTableCache = null;
	private final ArrayList<ITable> listTableId = new ArrayList<>();
	
	
	public long getSizeNativeCell() {
		long size = 0;
		for (ITable t : this.listTableId) {
			size += t.getSizeNativeCell();
		}
		return size;
	}
	
	/**
	 * Byte size of the whole group is the combined cell size times each dimension, e.g. a double
	 * table (8) plus an int table (4) at {100, 50} gives 12 × 100 × 50 = 60000.
	 */
	public long getSizeNative() {
		int[] res = this.getResolution();
		long size = getSizeNativeCell();
		for (int r : res) {
			size *= r;
		}
		return size;
	}
	
	public void clear() {
		ITable[] tables = this.getTables();
		if (tables!=null) {
			for (int i=0; i<tables.length; i++) {
				tables[i].clear();
			}
		}
		this.clearChanged();
		this.dataChanged();
	}
	
	public boolean isIndexValid(int[] idx) {
		if (resolutionId==null) return false;
		if (idx==null) return false;
		// An index needs exactly one coordinate per dimension, each in [0, size); with resolution
		// {4, 3}, {3, 2} passes while {4, 0} and {1} fail.
		if (idx.length!=this.resolutionId.length) return false;
		for (int d=0; d<idx.length; d++) {
			if ((idx[d] < 0) || (idx[d] >= this.resolutionId[d])) {
				return false;
			}
		}
		return true;
	}
	
	public int[] getResolution() {
		return this.resolutionId;
	}
	
	public void setResolution(int[] resol) {
		ITable[] tables = this.getTables();
		if (tables!=null) {
			for (int i=0; i<tables.length; i++) {
				tables[i].setResolution(resol);
			}
		}
		this.resolutionId = resol;
		this.sizeChanged(getResolution());
		this.clearChanged();
		this.dataChanged();
	}

	public void setName(String name) {
		this.nameId = name;
	}
	
	public String getName() {
		return this.nameId;
	}
	
	public void addTable(ITable t) {
		// Duplicates are ignored; a name is required because getTable matches members with
		// getName().equals.
		if (this.listTableId.contains(t)==false) {
			if (t.getName()==null) {
				throw new RuntimeException("name not defined");
			}
			this.listTableCache = null;
			this.listTableId.add(t);
		}
	}

	public void removeTable(ITable t) {
		if (this.listTableId.contains(t)) {
			this.listTableCache = null;
			this.listTableId.remove(t);
		}
	}
	
	public void removeTable(String name) {
		ITable t = getTable(name);
		if (t!=null) {
			this.listTableCache = null;
			this.removeTable(t);
		}
	}

	public void removeTableAndDispose(String name) {
		ITable t = getTable(name);
		if (t!=null) {
			this.listTableCache = null;
			this.removeTable(t);
			t.dispose();
		}
	}

	public ITable getTable(String name) {
		ITable[] tables = this.getTables();
		if (tables!=null) {
			for (int i=0; i<tables.length; i++) {
				if (tables[i].getName().equals(name)) {
					return tables[i];
				}
			}
		}
		return null;
	}

	public ITable[] getTables() {
		if (this.listTableId.size()>0) {
			if (this.listTableCache!=null) {
				// A cached array whose length disagrees with the list means the cache was not
				// reset after a list change.
				if (this.listTableCache.length==this.listTableId.size()) {
					return this.listTableCache;
				}
				throw new RuntimeException("internal error");
			}
			ITable[] tables = new ITable[this.listTableId.size()];
			this.listTableCache = this.listTableId.toArray(tables);
			return this.listTableCache;
		}
		// No members yields null rather than an empty array, so callers test for null.
		return null;
	}

	protected void clearChanged() {}

	protected void dataChanged() {}

	protected void sizeChanged(int[] resol) {}
	
	@Override
	public void copyByIndex(int[] idxDst, int[] idxSrc) {
		if (!isIndexValid(idxSrc)) throw new RuntimeException("index invalid");
		if (!isIndexValid(idxDst)) throw new RuntimeException("index invalid");
		try {
			ITable[] t = this.getTables();
			// Anything thrown while copying, including from a member table, is caught and passed
			// to MonitorException.inspect; only the index checks above reach the caller.
			for (int i=0; i<t.length; i++) {
				ITable o = t[i];
				if (o instanceof AbtractTable2D) {
					// indexes already checked above, skip the per-table validation
					((AbtractTable2D)o).copyByIndexInternal(idxDst, idxSrc);
				} else {
					o.copyByIndex(idxDst, idxSrc);
				}
			}
		} catch (Exception e) {
			MonitorException.inspect(e);
		}
	}
}
