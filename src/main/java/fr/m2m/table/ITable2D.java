/*
 * 2D table with a default cell value and an x-by-y size.
 */
package fr.m2m.table;

public interface ITable2D extends ITable, ITableRectangular {

	public void setDefault(double defaultValue);
	
	public double getDefault();
	
	public void setSize(int sx, int sy);
}
