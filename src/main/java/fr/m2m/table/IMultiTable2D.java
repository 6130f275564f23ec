/*
 * Table group restricted to 2D members sized by x and y.
 */
package fr.m2m.table;

public interface IMultiTable2D extends IMultiTable, ITableRectangular {

	public void setSize(int sx, int sy);
	
}
