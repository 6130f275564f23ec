/*
 * Keeps, per table cell, a history of the String values written through setValueAt and returns it
 * as that cell's suggestion list.
 */
package fr.m2m.javax.swing.table;

import fr.ralbetor.javax.swing.TableModelSuggestion;

import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/**
 * This class managed historic on editor for each field.
 */
public abstract class TableModelHistoric extends AbstractTableModel implements TableModelSuggestion {

	/**
	 * The key is row and column joined by a comma, e.g. "3,1"; the value is the history, newest at
	 * index 0.
	 */
	HashMap<String, String[]> mapHistoric = new HashMap<>();	
	
	
	@Override
	public String[] getSuggestion(int row, int column) {
		String list[] = mapHistoric.get(""+row+","+column);	
		return list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		super.setValueAt(aValue, rowIndex, columnIndex);
		if( isSuggestionEnable(rowIndex, columnIndex) ) {
			String  list[] = mapHistoric.get(""+rowIndex+","+columnIndex);
			if( list == null ){
				list = new String[] { (String)aValue };
				mapHistoric.put(""+rowIndex+","+columnIndex, list);
			}
			else{
				 
				String newVal = (String)aValue;
				for( int i = 0; i < list.length; i++ ) {
					// A repeated value is swapped with the first entry rather than moved up:
					// [A,B,C] set to C becomes [C,B,A].
					if( list[i].equals( newVal ) ){
						String tmp = list[0];
						list[0] = newVal;
						list[i] = tmp;
						return ;
					}
				}
				// A new value is prepended: [A,B] plus D becomes [D,A,B].
				String newList[] = new String[ list.length + 1 ];				
				newList[0] = (String)aValue;
				for(int  i = newList.length - 1 ; i > 0 ; i-- ){
					newList[i] = list[i-1];
				}
				mapHistoric.put(""+rowIndex+","+columnIndex, newList);
			}
		}

	}
	
}
