/*
 * 2D table of cell objects rather than primitives; subclasses build the array through createTable,
 * and the array itself is the only size state, so getResolution reads it back as {columns, length
 * of column 0}.
 */
package fr.m2m.table;

public abstract class AbtractTable2DGeneric<_T_ extends ITableCell> extends AbtractTable2D {

	protected _T_[][]  	tableId;
	
	public AbtractTable2DGeneric() {
		super();
	}
	
	public AbtractTable2DGeneric(String name) {
		super(name);
	}
	
	protected abstract _T_[][] createTable(int sx, int sy);
	
	public void clear() {
		// Requires an allocated table with every cell non-null, since each cell is cleared in
		// place.
		for (int x=0; x<this.tableId.length; x++) {
			_T_[] tab = this.tableId[x];
			for (int y=0; y<tab.length; y++) {
				tab[y].clear();
			}
		}
		this.clearChanged();
	}

	public int[] getResolution() {
		if (this.tableId != null && this.tableId.length > 0 && this.tableId[0] != null) {
			return new int[] { this.tableId.length, this.tableId[0].length };
		}
		// With no table yet the resolution reads as {0, 0}.
		return new int[2];
	}

	public void setSize(int sx, int sy) {
		this.tableId = createTable(sx, sy);
		this.sizeChanged(this.getResolution());
		this.dataChanged();
	}

	public void dispose() {
		this.tableId = null;
		this.sizeChanged(null);
		this.dataChanged();
	}

	public _T_[][] getTable() {
		return this.tableId;
	}
	
	public void setTable(_T_[][] table) {
		this.tableId = table;
		this.sizeChanged(this.getResolution());
		this.dataChanged();
	}
	
	public _T_ getValue(int x, int y) {
		return this.tableId[x][y];
	}
	
	public _T_ setValue(int x, int y, _T_ value) {
		this.tableId[x][y] = value;
		return value;
	}
	
	public boolean trySetValue(int x, int y, _T_ value) {
		if ((this.tableId != null)
				&& (x >= 0)
				&& (x < this.tableId.length)
				&& (y >= 0)
				&& (y < this.tableId[x].length)) {
			this.tableId[x][y] = value;
			return true;
		}
		return false;
	}

	/**
	 * Out-of-range or unallocated reads give null instead of throwing, whereas getValue throws in
	 * those cases.
	 */
	public _T_ tryGetValue(int x, int y) {
		if ((this.tableId != null)
				&& (x >= 0)
				&& (x < this.tableId.length)
				&& (y >= 0)
				&& (y < this.tableId[x].length)) {
			return this.tableId[x][y];
		}
		return null;
	}
}
