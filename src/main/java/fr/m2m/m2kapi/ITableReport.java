package fr.m2m.m2kapi;

/**
 * Row and column indexes are expected to stay below getRowCount() and getColumnCount().
 */
public interface ITableReport {
	
    /**
     * Type of a table	
     */
    enum TableType {Unknown,HeaderValue,Array2D};
    
    
    /**
     * Position of the table in the report
     */
    enum TablePosition {Unknown,Heading, Ending};

    /**
     * @return table position (heading / ending part of the report)
     */
    public TablePosition getTablePosition();

    /**
     * @return table type
     */
    public TableType getTableType();

    /**
     * @return the table  name
     */
    public String getTableName();

	/**
	 * @return the number of columns in the table
	 */
	public int getColumnCount();

	/**
	 * @return the number of rows in the table
	 */
	public int getRowCount();

	/**
	 * Return a cellule content which values corresponds to the 
	 * values used to display the table in the heading and ending part of the report
	 * @param row
	 * @param col
	 */
	public String getValue(int row, int col);

}
