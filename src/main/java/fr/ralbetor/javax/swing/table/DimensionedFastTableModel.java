package fr.ralbetor.javax.swing.table;

/**
 * <code>DimensionedTableModel</code> qui donne un acces direct a ses tableaux de valeurs, sans
 * passer par une valeur par cellule.
 */
public interface DimensionedFastTableModel extends DimensionedTableModel {

	/**
	 * @return le tableau des valeurs de la cellule (un tableau de type primitif)
	 */
	Object getFastAccesObject(int row, int column);

	/**
	 * @return le tableau des valeurs de la colonne
	 */
	Object getTabOfTheColumn(int column);

	/**
	 * @return le type d'acces direct aux valeurs: 0 par le tableau de la colonne, -1 si le modele
	 * ne donne pas d'acces direct (ses valeurs se lisent alors cellule par cellule)
	 */
	int getFastAccesType();
}
