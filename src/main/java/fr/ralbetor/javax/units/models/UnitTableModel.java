package fr.ralbetor.javax.units.models;

import fr.ralbetor.javax.units.DUnit;

import javax.swing.table.TableModel;

/**
 * Modele de table dont les colonnes portent une unite.
 */
public interface UnitTableModel extends TableModel
{
	/**
	 * @return l'unite des valeurs de la colonne, ou null si la colonne est sans unite
	 */
	public DUnit getColumnUnit(int columnIndex);

	/**
	 * @return la valeur particuliere de la colonne, affichee sans conversion, ou null
	 */
	public Number getParticularValue(int columnIndex);
}
