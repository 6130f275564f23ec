/*
 * Table of float values on the 2D base; the default is stored as a double and narrowed to float
 * wherever it fills cells or answers an out-of-range tryGetValue.
 */
package fr.m2m.table;

public class Table2DFloat extends AbtractTable2D {

	protected float[][] tableId;

	public Table2DFloat() {
		super();
	}
	
	public Table2DFloat(String name) {
		super(name, 0.0);
	}

	public Table2DFloat(String name, double defautValue) {
		super(name, defautValue);
	}

	public long getSizeNativeCell() {
		// Four bytes per float cell.
		return 4;
	}
	
	public void clear() {
		// The double default narrows to the nearest float, e.g. 0.1 becomes 0.1f, which is not
		// exactly 0.1 as a double.
		TableTools.clearTable(this.tableId, (float)this.defautValueId);
		this.clearChanged();
	}
	
	public int[] getResolution() {
		return TableTools.getResolutionRectangular(this.tableId);
	}

	public void setSize(int sx, int sy) {
		float[][] memo = this.tableId;		
		this.tableId = TableTools.getNewTableRectangularIfNoEqualWithClear(this.tableId, sx, sy, (float)this.defautValueId);
		// sizeChanged fires only when TableTools returned a different array; the clear and data
		// notifications fire every time.
		if (this.tableId!=memo) this.sizeChanged(this.getResolution());
		this.clearChanged();
		this.dataChanged();
	}

	public void dispose() {
		this.tableId = null;
		this.sizeChanged(null);
		this.dataChanged();
	}
	
	public float[][] getTable() {
		return this.tableId;
	}
	
	public void setTable(float[][] table) {
		// Resolutions are compared before the swap, so an equal-sized replacement raises
		// dataChanged alone.
		boolean newSize = !TableTools.isSameResolutionRectangular(TableTools.getResolutionRectangular(table), this.getResolution());
		this.tableId = table;
		if (newSize) this.sizeChanged(this.getResolution());
		this.dataChanged();
	}
	
	public float getValue(int x, int y) {
		return this.tableId[x][y];
	}

	public float setValue(int x, int y, float value) {
		this.tableId[x][y] = value;
		return value;
	}
	
	public boolean trySetValue(int x, int y, float value) {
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
	
	public float tryGetValue(int x, int y) {
		if ((this.tableId!=null) 
				&& (x >=0) 
				&& (x < this.tableId.length)
				&& (y >= 0)
				&& (y < this.tableId[x].length)
			) {
			 return this.tableId[x][y];
		 }
		return (float)this.defautValueId;
	}
	
	protected void copyByIndexInternal(int[] idxDst, int[] idxSrc) {
		// Unchecked copy; copyByIndex or a table group validates both indexes beforehand.
		this.tableId[idxDst[0]][idxDst[1]] = this.tableId[idxSrc[0]][idxSrc[1]];
	}
}
