/*
 * Table of short values on the 2D base; the double default goes through int to short wherever it
 * fills cells or answers an out-of-range tryGetValue.
 */
package fr.m2m.table;

public class Table2DShort extends AbtractTable2D {

	protected short[][] tableId;

	public Table2DShort() {
		super();
	}
	
	public Table2DShort(String name) {
		super(name, 0.0);
	}

	public Table2DShort(String name, short defautValue) {
		super(name, defautValue);
	}

	public long getSizeNativeCell() {
		// Two bytes per short cell.
		return 2;
	}
	
	public void clear() {
		// The double default is truncated to int, then only its low 16 bits are kept, e.g. 70000.0
		// becomes 70000 and then 4464 (70000 - 65536).
		TableTools.clearTable(this.tableId, (short)(int)this.defautValueId);
		this.clearChanged();
	}
	
	public int[] getResolution() {
		return TableTools.getResolutionRectangular(this.tableId);
	}

	public void setSize(int sx, int sy) {
		short[][] memo = this.tableId;
		this.tableId = TableTools.getNewTableRectangularIfNoEqualWithClear(this.tableId, sx, sy, (short)(int)this.defautValueId);
		// sizeChanged fires only when TableTools returned a different array; the other two
		// notifications fire on every call.
		if (this.tableId!=memo) this.sizeChanged(this.getResolution());
		this.clearChanged();
		this.dataChanged();
	}

	public void dispose() {
		this.tableId = null;
		this.sizeChanged(null);
		this.dataChanged();
	}
	
	public short[][] getTable() {
		return this.tableId;
	}
	
	public void setTable(short[][] table) {
		// Compared before the swap, so sizeChanged fires only when the new array's size differs.
		boolean newSize = !TableTools.isSameResolutionRectangular(TableTools.getResolutionRectangular(table), this.getResolution());
		this.tableId = table;
		if (newSize) this.sizeChanged(this.getResolution());
		this.dataChanged();
	}
	
	public short getValue(int x, int y) {
		return this.tableId[x][y];
	}

	public short setValue(int x, int y, short value) {
		this.tableId[x][y] = value;
		return value;
	}
	
	public boolean trySetValue(int x, int y, short value) {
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
	
	public short tryGetValue(int x, int y) {
		if ((this.tableId!=null) 
				&& (x >=0) 
				&& (x < this.tableId.length)
				&& (y >= 0)
				&& (y < this.tableId[x].length)
			) {
			 return this.tableId[x][y];
		 }
		return (short)(int)this.defautValueId;
	}
	
	protected void copyByIndexInternal(int[] idxDst, int[] idxSrc) {
		// Unchecked copy; callers validate both indexes first.
		this.tableId[idxDst[0]][idxDst[1]] = this.tableId[idxSrc[0]][idxSrc[1]];
	}
}
