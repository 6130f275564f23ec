/*
 * Table of int values on the 2D base; the double default is truncated to int wherever it fills
 * cells or answers an out-of-range tryGetValue.
 */
package fr.m2m.table;

public class Table2DInt extends AbtractTable2D {

	protected int[][] tableId;
	
	public Table2DInt() {
		super();
	}
	
	public Table2DInt(String name) {
		super(name, 0.0);
	}

	public Table2DInt(String name, int defautValue) {
		super(name, defautValue);
	}

	public long getSizeNativeCell() {
		// Four bytes per int cell.
		return 4;
	}
	
	public void clear() {
		// The cast truncates toward zero, so a default set to 2.7 through setDefault fills with 2,
		// and -2.7 fills with -2.
		TableTools.clearTable(this.tableId, (int)this.defautValueId);
		this.clearChanged();
	}
	
	public int[] getResolution() {
		return TableTools.getResolutionRectangular(this.tableId);
	}

	public void setSize(int sx, int sy) {
		int[][] memo = this.tableId;		
		this.tableId = TableTools.getNewTableRectangularIfNoEqualWithClear(this.tableId, sx, sy, (int)this.defautValueId);
		// sizeChanged fires only for a different array from TableTools; clearChanged and
		// dataChanged fire on every call.
		if (this.tableId!=memo) this.sizeChanged(this.getResolution());
		this.clearChanged();
		this.dataChanged();
	}

	public void dispose() {
		this.tableId = null;
		this.sizeChanged(null);
		this.dataChanged();
	}
	
	public int[][] getTable() {
		return this.tableId;
	}
	
	public void setTable(int[][] table) {
		// Resolution is compared before the swap, so sizeChanged fires only for a differently
		// sized array.
		boolean newSize = !TableTools.isSameResolutionRectangular(TableTools.getResolutionRectangular(table), this.getResolution());
		this.tableId = table;
		if (newSize) this.sizeChanged(this.getResolution());
		this.dataChanged();
	}
	
	public int getValue(int x, int y) {
		return this.tableId[x][y];
	}

	public int setValue(int x, int y, int value) {
		this.tableId[x][y] = value;
		return value;
	}
	
	public boolean trySetValue(int x, int y, int value) {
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
	
	public int tryGetValue(int x, int y) {
		if ((this.tableId!=null) 
				&& (x >=0) 
				&& (x < this.tableId.length)
				&& (y >= 0)
				&& (y < this.tableId[x].length)
			) {
			 return this.tableId[x][y];
		 }
		return (int)this.defautValueId;
	}

	protected void copyByIndexInternal(int[] idxDst, int[] idxSrc) {
		// No bounds checks; both indexes are validated by the caller.
		this.tableId[idxDst[0]][idxDst[1]] = this.tableId[idxSrc[0]][idxSrc[1]];
	}
}
