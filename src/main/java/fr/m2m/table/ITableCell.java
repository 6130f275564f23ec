/*
 * Cell object stored by the generic 2D table, able to reset itself.
 */
package fr.m2m.table;

public interface ITableCell {

	public void clear();
	
	public void equals(ITableCell cell);
}
