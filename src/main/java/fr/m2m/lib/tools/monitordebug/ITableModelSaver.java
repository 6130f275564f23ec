package fr.m2m.lib.tools.monitordebug;

import java.io.OutputStream;

import javax.swing.table.AbstractTableModel;

/**
 * Writes a table model to a stream; the second form chooses header, row numbers and which columns
 * to include.
 */
public interface ITableModelSaver
{
    /**
     * 
     * @param tableModel
     * @param outputStream
     */
    void save(AbstractTableModel tableModel, OutputStream outputStream);

    /**
     * 
     * @param tableModel
     * @param flagColumnNames
     *            Enregistrer les libellés des colonnes
     * @param flagRowNumbers
     *            Enregistrer les numéros de lignes
     * @param columnIndexes
     * @param outputStream
     */
    void save(AbstractTableModel tableModel, boolean flagColumnNames, boolean flagRowNumbers, int[] columnIndexes,
            OutputStream outputStream);
}
