package fr.m2m.multi2000.report.reportdataextend;

/** Interface liee a la table qui indique au celrenderer si une cellule est valide ou non pour etre edite. */
public interface ITableReportValidCell {

	/** Indique si la cellule est valide ou non.
	 * @param row   index de la ligne du modele concerne.
	 * @param column 	index de la colonne du modele concern.
	 * @return  true si cellule valide. */
	boolean isCellValid(int row, int column);
}
