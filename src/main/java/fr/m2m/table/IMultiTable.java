/*
 * Contract for a named group of tables that are added, looked up by name and removed together.
 */
package fr.m2m.table;

public interface IMultiTable extends ITable {

	public void addTable(ITable t);
	
	public void removeTable(ITable t);
	
	public void removeTable(String name);
	
	public void removeTableAndDispose(String name);
	
	public ITable getTable(String name);
	
	public ITable[] getTables();
	
}
