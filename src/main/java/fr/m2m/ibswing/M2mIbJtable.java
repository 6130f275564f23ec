/*
 * A table from IbJtable: every constructor passes its arguments unchanged to the matching IbJtable
 * constructor, then calls HelpFactory.createHelp.
 */
package fr.m2m.ibswing;

import fr.ralbetor.ibswing.IbJtable;
import fr.m2m.javax.swing.HelpFactory;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

@SuppressWarnings("serial")
public class M2mIbJtable extends IbJtable {

	/**
	 * In each constructor createHelp runs only after super returns, so it receives a fully
	 * constructed table; new constructors should keep this order.
	 */
	public M2mIbJtable() {
		super();
		HelpFactory.createHelp(this);
	}
	public M2mIbJtable(boolean reorganize) {
		super(reorganize);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtable(int numRows, int numColumns) {
		super(numRows, numColumns);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtable(TableModel dm) {
		super(dm);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		HelpFactory.createHelp(this);
	}
}
