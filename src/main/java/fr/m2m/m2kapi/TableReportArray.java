/*
 * Wraps a ReportDataEx so that each report group can be read as a plain table of strings. getTable
 * chooses a view from the group's orientation code: 0 gives a two-column name/value view, 1 gives
 * a grid with a header row of descriptions above one row per exported value, and any other code
 * gives null. Both views share a base class that reads the group's exported elements once, when it
 * is built, and maps the position and orientation codes to enums. Cell texts are looked up again
 * on each getValue call, through the outer report data.
 */
package fr.m2m.m2kapi;

import fr.m2m.multi2000.report.reportdataextend.ReportDataEx;
import fr.m2m.multi2000.report.reportdataextend.ReportElementEx;
import fr.m2m.multi2000.report.reportdataextend.ReportGroupEx;

////////////////////////////////////////////////////////////////////////////////
/**
 *
 * Cette classe permet de récupérer facilement les valeurs d'un report sous forme de tableaux.
 */
public class TableReportArray implements ITableReportArray
	{
	////////////////////////////////////////////////////////////////////////////
	private final ReportDataEx data;
	
	////////////////////////////////////////////////////////////////////////////
	public TableReportArray(ReportDataEx data)
		{
		this.data = data;
		}
	
	////////////////////////////////////////////////////////////////////////////
	//RECUPERATION DES INFORMATIONS
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Nombre de tableaux dans le rapport
	 */
	public int getNbTables()
		{
		return data.getReportGroupsLength();
		}
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * @param index Index du tableau
	 * @return tableau
	 */
	public ITableReport getTable(int index)
		{
		// The index must be below the group count; with 3 groups, index 3 throws, and the message
		// reports max = 2.
		if(index >= data.getReportGroupsLength())
			throw new IllegalArgumentException("Illegal index value = " + index + ", max = " + (data.getReportGroupsLength()-1));
		ReportGroupEx rg = (ReportGroupEx)data.getReportGroups(index);
		if(rg.getTableOrientation() == 0)
			{
			return new TableReportRow(rg);
			}
		else if(rg.getTableOrientation() == 1)
			{
			return new TableReportCol(rg);
			}
		// Orientation codes other than 0 or 1 return null, so callers must check the result before
		// using it.
		return null;
		}
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 *
	 * Description d'un tableau Nom, valeur du report. La colonne 0 donne la description, la colonne 1 la valeur.
	 */
	public class TableReportRow extends ATableReportCol
		{
		public TableReportRow(ReportGroupEx group)
			{
			super(group);
			}
		
		public int getColumnCount()
			{
			// The column count is fixed: column 0 holds the element description and column 1 its
			// exported value.
			return 2;
			}
		
		public int getRowCount()
			{
			return tabElement.length;
			}
		
		public String getValue(int row, int col)
			{
			// Each exported element is one row, so the row index must be below the element count.
			if(row >= tabElement.length)
				throw new IllegalArgumentException("Illegal row value = " + row + ", max = " + tabElement.length);
			if(col == 0)
				return tabElement[row].getDescLangueCour(data);
			else if(col == 1)
				return tabElement[row].getValueExport(data);
			else
				{
				throw new IllegalArgumentException("Illegal col value = " + col + ", max = 2.");
				}
			}
		}
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 *
	 * Description d'un tableau type tableau global ou résultat qualité.
	 */
	public class TableReportCol extends ATableReportCol
		{
		////////////////////////////////////////////////////////////////////////
		public TableReportCol(ReportGroupEx group)
			{
			super(group);
			}
		
		////////////////////////////////////////////////////////////////////////
		public int getColumnCount()
			{
			// Each exported element is one column here, the transpose of TableReportRow.
			return tabElement.length;
			}
		
		////////////////////////////////////////////////////////////////////////
		public int getRowCount()
			{
			// Row 0 holds the descriptions, so the row count is the number of exported values plus
			// one; 4 values give 5 rows.
			return group.getNbValueDisplayExtendExport()+1;
			}
		
		////////////////////////////////////////////////////////////////////////
		public String getValue(int row, int col)
			{
			if(row >= getRowCount())
				{
				throw new IllegalArgumentException("Illegal row value = " + row + ", max = " + (getRowCount()-1));
				}
			if(col >= getColumnCount())
				{
				throw new IllegalArgumentException("Illegal col value = " + col + ", max = " + (getColumnCount()-1));
				}
			if(row == 0)
				return tabElement[col].getDescLangueCour(data);
			// Data rows are offset by the header row, so row 3 reads value index 2 of that
			// column's element.
			int index = row-1;
			return tabElement[col].getValueExtendExport(index, data, group);
			}
		}
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Description d'un tableau dans le report générique. Ca peut être un tableau avec les valeurs en ligne ou en colonne.
	 */
	public abstract class ATableReportCol implements ITableReport
		{
		////////////////////////////////////////////////////////////////////////
		protected final ReportGroupEx group;
		protected ReportElementEx[] tabElement;
		
		public ATableReportCol(ReportGroupEx group)
			{
			this.group = group;
			tabElement = group.getReportElementsExport();
			// A group with no exported elements gets an empty array, so the length checks in both
			// views work without a null test.
			if(tabElement == null) tabElement = new ReportElementEx[0];
			}
		
		////////////////////////////////////////////////////////////////////////
		public TablePosition getTablePosition()
			{
			// Position code 0 maps to Heading, 1 to Ending, and any other code to Unknown.
			if(group.getTablePosition() == 0) return TablePosition.Heading;
			else if(group.getTablePosition() == 1) return TablePosition.Ending;
			else return TablePosition.Unknown;
			}
		
		////////////////////////////////////////////////////////////////////////
		public TableType getTableType()
			{
			// These are the same orientation codes that getTable uses to choose the view class.
			if(group.getTableOrientation() == 0) return TableType.HeaderValue;
			else if(group.getTableOrientation() == 1) return TableType.Array2D;
			else return TableType.Unknown;
			}
		
		////////////////////////////////////////////////////////////////////////
		/**
		 *
		 * @return Nom du tableau
		 */
		public String getTableName()
			{
			// The title is looked up against the outer report data, in the same way as the cell
			// texts.
			return group.getGroupTitleNameCour(data);
			}
		}
	}
////////////////////////////////////////////////////////////////////////////////
