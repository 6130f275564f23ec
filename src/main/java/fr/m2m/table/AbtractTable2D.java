/*
 * Base for 2D tables holding one primitive per cell: it keeps the name, a default value that
 * subclasses use to fill cells and to answer out-of-range reads, and a worker list. Resolution is
 * handled as two entries {x, y}; setResolution funnels into the subclass setSize, and copyByIndex
 * validates both indexes before the unchecked copyByIndexInternal.
 */
package fr.m2m.table;

import java.util.ArrayList;

public abstract class AbtractTable2D implements ITable2D {

	protected String 		nameId;
	protected double		defautValueId;
	
	private final ArrayList<ITable.IOwnerWorker>  listWorker = new ArrayList<ITable.IOwnerWorker>();
	
	/**
	 * Leaves the name null, which a table group's addTable rejects.
	 */
	public AbtractTable2D() {}
	
	public AbtractTable2D(String name) {
		this.nameId = name;
		this.defautValueId = 0.0;
	}

	public AbtractTable2D(String name, double defautValue) {
		this.nameId = name;
		this.defautValueId = defautValue;
	}

	/**
	 * Cell size times x times y, e.g. a 4-byte cell at {10, 20} gives 800.
	 */
	public long getSizeNative() {
		int[] res = this.getResolution();
		long size = getSizeNativeCell();
		for (int r : res) {
			size *= r;
		}
		return size;
	}

	public void setName(String name) {
		this.nameId = name;
	}

	public String getName() {
		return this.nameId;
	}
	
	public void setDefault(double d) {
		this.defautValueId = d;
	}
	
	public double getDefault() {
		return this.defautValueId;
	}

	public void setResolution(int[] resol) {
		// Anything other than exactly two sizes, including null, throws.
		if ((resol!=null) && (resol.length==2)) {
			this.setSize(resol[0], resol[1]);
		} else {
			throw new RuntimeException("bad size resolution table ");
		}
	}

	public boolean isIndexValid(int[] idx) {
		return TableTools.isIndexValid(idx, this.getResolution());
	}
	
	public void copyByIndex(int[] idxDst, int[] idxSrc) {
		if (!isIndexValid(idxSrc)) throw new RuntimeException("index invalid");
		if (!isIndexValid(idxDst)) throw new RuntimeException("index invalid");
		this.copyByIndexInternal(idxDst, idxSrc);
	}
		
	public abstract void clear();

	public abstract void setSize(int sx, int sy);

	protected abstract void copyByIndexInternal(int[] idxDst, int[] idxSrc);

	protected void clearChanged() {}
	
	protected void dataChanged() {}
	
	protected void sizeChanged(int[] resol) {}
	
	public void addWorker(IOwnerWorker worker) {
		this.listWorker.add(worker);
	}
	
	public IOwnerWorker[] getWorkers() {
		IOwnerWorker[] list = new ITable.IOwnerWorker[this.listWorker.size()];
		this.listWorker.toArray(list);
		return list;
	}
	
	public void removeWorker(IOwnerWorker worker) {
		this.listWorker.remove(worker);
	}
}
