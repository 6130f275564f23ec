/*
 * Declares a callback that receives a selected cell and column indexes.
 */
package fr.callarex.tools;

public interface TableModelCalculator {
    public void doOperationOnColumn(int selectedY, int selectedX, int colonnes[]);

}
