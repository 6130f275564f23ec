package fr.ralbetor.javax.swing.table;

/**
 * Modele de table d'edition d'une copie de travail: les valeurs (et le nombre de lignes) sont
 * tenues par le modele lui-meme et modifiees en place, puis recopiees dans les objets de donnees
 * a la validation de l'ecran.
 */
public abstract class DmutableAbstractTableModel extends DCloneableAbstractTableModel {

	public DmutableAbstractTableModel() {
		super();
	}
}
