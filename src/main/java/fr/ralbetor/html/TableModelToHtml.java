package fr.ralbetor.html;

import javax.swing.table.TableModel;

/**
 * Representation html d'un TableModel : une ligne d'entetes (noms des colonnes) puis une ligne
 * par ligne du modele.
 */
public class TableModelToHtml {

	/** epaisseur de la bordure du tableau */
	protected int border = 1;
	/** espacement des cellules */
	protected int cellSpacing = 0;
	/** largeur du tableau en pourcentage de la page */
	protected int tablePercentSize = 100;
	/** taille de la police des cellules */
	protected int taillePoliceTableau = 2;

	public TableModelToHtml() {
	}

	/**
	 * @return la representation html du tableModel ; une cellule vide vaut &amp;nbsp;
	 */
	public StringBuffer createTableau(TableModel model) {
		StringBuffer html = new StringBuffer();
		String enter = "\r\n";
		html.append("<TABLE BORDER='").append(border).append("' CELLSPACING='").append(cellSpacing)
				.append("' WIDTH='").append(tablePercentSize).append("%'>").append(enter);
		html.append("<TR>").append(enter);
		for (int j = 0; j < model.getColumnCount(); j++)
			appendCell(html, "TH", model.getColumnName(j), enter);
		html.append("</TR>").append(enter);
		for (int i = 0; i < model.getRowCount(); i++) {
			html.append("<TR>").append(enter);
			for (int j = 0; j < model.getColumnCount(); j++)
				appendCell(html, "TD", model.getValueAt(i, j), enter);
			html.append("</TR>").append(enter);
		}
		html.append("</TABLE>").append(enter);
		return html;
	}

	private void appendCell(StringBuffer html, String tag, Object o, String enter) {
		String s = (o == null) ? "" : o.toString();
		html.append('<').append(tag).append("><FONT SIZE='").append(taillePoliceTableau).append("'>");
		html.append(s.length() == 0 ? "&nbsp;" : s);
		html.append("</FONT></").append(tag).append('>').append(enter);
	}
}
