package fr.m2m.m2kapi;

/**
 * Collection of the tables of a report
 */
public interface ITableReportArray {

	/**
	 * @return the number of tables in the report
	 */
	public int getNbTables();

	
	/**
	 * @param indice of the required table
	 */
	public ITableReport getTable(int indice);


}
