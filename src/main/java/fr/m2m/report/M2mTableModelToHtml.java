package fr.m2m.report;

import fr.ralbetor.html.TableModelToHtml;

import java.text.NumberFormat;
import java.util.Arrays;

import javax.swing.table.TableModel;

/**
 * classe permettant la creation html de tableau
 * 
 */
public class M2mTableModelToHtml extends TableModelToHtml{

	public M2mTableModelToHtml(){
		super();
	}
	
	
	/**
	 * retourne la representation html du tableModel.
	 * 
	 * @see fr.ralbetor.html.TableModelToHtml#createTableau(javax.swing.table.TableModel)
	 */
	public StringBuffer createTableau(TableModel model) {
		// Prints every column without anchors, with numbers formatted for the default locale.
		return createTableau(model, NumberFormat.getInstance(),new int[]{},new int[]{});
	}
	
			
	
	/**
	 * retourne la representation html du tableModel.
	 * 
	 * @see fr.ralbetor.html.TableModelToHtml#createTableau(javax.swing.table.TableModel)
	 */
	public StringBuffer createTableau(TableModel model,int[] indicecolnonprint) {
		return createTableau(model, NumberFormat.getInstance(),indicecolnonprint,new int[]{});
	}
	
	
	/**
	 * retourne la representation html du tableModel.<br>
	 * NumberFormat permet de formatter pour l'affichage les double ou float reçus
	 * 
	 * @see fr.ralbetor.html.TableModelToHtml#createTableau(javax.swing.table.TableModel)
	 */
	public StringBuffer createTableau(TableModel model,
			NumberFormat numbF,int[] indicecolnonprint,int[] indicescolonne_ancre) {
	StringBuffer htmlList = new StringBuffer();
		String enter = "\r\n";
		htmlList.append("<TABLE BORDER='");
		htmlList.append(Integer.toString(border));
		htmlList.append("' CELLSPACING='");
		htmlList.append(Integer.toString(cellSpacing));
		htmlList.append("' WIDTH='");
		htmlList.append(Integer.toString(tablePercentSize));
		htmlList.append("%'>");
		htmlList.append(enter);
		htmlList.append("<TR>");
		htmlList.append(enter);
		
		//creation d'une liste de header
		for (int i = 0; i < model.getColumnCount(); i++) {
			// binarySearch needs indicecolnonprint sorted in ascending order; otherwise a column
			// listed there may still be printed.
			if (Arrays.binarySearch(indicecolnonprint, i) <0){
			htmlList.append("<TH bgcolor='#bbbbbb'>");
			htmlList.append("<FONT SIZE='");
			htmlList.append(Integer.toString(taillePoliceTableau));
			htmlList.append("'>");
			// The test uses != "", which compares references, so an empty name built at runtime is
			// not replaced with &nbsp;.
			if (model.getColumnName(i) != null && model.getColumnName(i) != "")
				htmlList.append(model.getColumnName(i));
			else
				htmlList.append("&nbsp;");
			htmlList.append("</FONT>");
			htmlList.append("</TH>");
			htmlList.append(enter);
			}
		}
		htmlList.append("</TR>");
		htmlList.append(enter);

		//creation des rows
		for (int i = 0; i < model.getRowCount(); i++) {
			htmlList.append("<TR>");
			htmlList.append(enter);
			for (int j = 0; j < model.getColumnCount(); j++) {
				if (Arrays.binarySearch(indicecolnonprint,j) <0){
				htmlList.append("<TD>");
				htmlList.append("<FONT SIZE='");
				htmlList.append(Integer.toString(taillePoliceTableau));
				htmlList.append("'>");
				// Ajout dans le cas des ancres 
				if (Arrays.binarySearch(indicescolonne_ancre, j) >= 0) {
					htmlList.append("<A href=\"#" + i + "\">");
				}
				// fin de creation d'ancre si ancre de la colonne
				
				
				Object o = model.getValueAt(i,j);
				String result = null;
				// Null values become &nbsp; so the cell keeps its border. Booleans print as Oui or
				// Non. Other text is added without HTML escaping.
				if (o != null && o != "") {
					if (o instanceof Number)
						result = numbF.format(o);
					else if (o instanceof Boolean)
						result = ((Boolean)o).booleanValue()?"Oui":"Non";
					else
						result = o.toString();
				} else result = "&nbsp;";
				htmlList.append(result);
				// 	creation fermeture d'ancre si ancre de la colonne
				if (Arrays.binarySearch(indicescolonne_ancre, j) >= 0) {
					htmlList.append("</A>");
				}
				// fin de creation d'ancre si ancre de la colonne
				htmlList.append("</FONT>");
				htmlList.append("</TD>");
				htmlList.append(enter);
			}
			}
			htmlList.append("</TR>");
			htmlList.append(enter);
		}
		htmlList.append("</TABLE>");
		htmlList.append(enter);
		return htmlList;
	}
	
	}
