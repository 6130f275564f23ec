/*
 * Table of double values on the 2D base, with TableTools handling allocation, clearing and
 * resolution; out-of-range reads through tryGetValue fall back to the default value instead of
 * throwing.
 */
package fr.m2m.table;

public class Table2DDouble extends AbtractTable2D {

	protected double[][] tableId;
	
	public Table2DDouble() {
		super();
	}
	
	public Table2DDouble(String name) {
		super(name, 0.0);
	}

	public Table2DDouble(String name, double defautValue) {
		super(name, defautValue);
	}

	public long getSizeNativeCell() {
		// Eight bytes per double cell.
		return 8;
	}
	
	public void clear() {
		TableTools.clearTable(this.tableId, this.defautValueId);
		this.clearChanged();
	}
	
	public int[] getResolution() {
		return TableTools.getResolutionRectangular(this.tableId);
	}

	public void setSize(int sx, int sy) {
		double[][] memo = this.tableId;
		this.tableId = TableTools.getNewTableRectangularIfNoEqualWithClear(this.tableId, sx, sy, this.defautValueId);
		// sizeChanged fires only when TableTools handed back a different array than before;
		// clearChanged and dataChanged fire on every call.
		if (this.tableId!=memo) this.sizeChanged(this.getResolution());
		this.clearChanged();
		this.dataChanged();
	}

	public void dispose() {
		this.tableId = null;
		this.sizeChanged(null);
		this.dataChanged();
	}
	
	public double[][] getTable() {
		return this.tableId;
	}
	
	public void setTable(double[][] table) {
		// The size comparison is made before the field is replaced, so sizeChanged fires only when
		// the new array's resolution differs from the old one.
		boolean newSize = !TableTools.isSameResolutionRectangular(TableTools.getResolutionRectangular(table), this.getResolution());
		this.tableId = table;
		if (newSize) this.sizeChanged(this.getResolution());
		this.dataChanged();
	}
	
	public double getValue(int x, int y) {
		return this.tableId[x][y];
	}

	public double setValue(int x, int y, double value) {
		this.tableId[x][y] = value;
		return value;
	}
	
	public boolean trySetValue(int x, int y, double value) {
		if ((this.tableId!=null) 
				&& (x >=0) 
				&& (x < this.tableId.length)
				&& (y >= 0)
				&& (y < this.tableId[x].length)
			) {
			this.tableId[x][y] = value;
			return true;
		}
		return false;
	}
	
	public double tryGetValue(int x, int y) {
		if ((this.tableId!=null) 
				&& (x >=0) 
				&& (x < this.tableId.length)
				&& (y >= 0)
				&& (y < this.tableId[x].length)
			) {
			 return this.tableId[x][y];
		 }
		return this.defautValueId;
	}
	
	protected void copyByIndexInternal(int[] idxDst, int[] idxSrc) {
		// No bounds checks here: callers validate both indexes first.
		this.tableId[idxDst[0]][idxDst[1]] = this.tableId[idxSrc[0]][idxSrc[1]];
	}
}
