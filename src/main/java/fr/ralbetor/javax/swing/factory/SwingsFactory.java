package fr.ralbetor.javax.swing.factory;

import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJtable;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.infobus.flavors.UNumberImmediateAccessFlavor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Fabrique des composants d'ecran lies aux donnees (infobus): chaque composant est relie a la
 * donnee de nom donne.
 */
public class SwingsFactory {

	private SwingsFactory() {
	}

	/**
	 * Table liee a une donnee de type modele de table, dans un panneau avec barres de defilement.
	 *
	 * @param maxNbLigne nombre de lignes visibles (hauteur de la zone de defilement)
	 * @param tableItemName nom de la donnee
	 * @return le panneau qui contient la table
	 */
	public static Component createIbJTable(int maxNbLigne, String tableItemName) {
		IbJtable table = new IbJtable();
		table.setCellSelectionEnabled(true);
		table.setDataItemName(tableItemName);
		Dimension dim = table.getPreferredScrollableViewportSize();
		table.setPreferredScrollableViewportSize(new Dimension(dim.width, table.getRowHeight() * maxNbLigne));

		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		JPanel pan = new JPanel(new BorderLayout());
		pan.add(scrollPane, BorderLayout.CENTER);
		return pan;
	}

	/**
	 * Case a cocher, avec son libelle, liee a une donnee booleenne.
	 *
	 * @param texte le libelle de la case
	 * @param checkBoxItemName nom de la donnee
	 */
	public static Component createCheckBoxAvecTexte(String texte, String checkBoxItemName) {
		IbJCheckBox checkBox = new IbJCheckBox(texte);
		checkBox.setDataItemName(checkBoxItemName);
		return checkBox;
	}

	/**
	 * Champ de saisie precede de son libelle et suivi de la liste des unites du groupe d'unites
	 * donne: le choix d'une unite reaffiche la valeur du champ dans cette unite.
	 *
	 * @param texteChamp libelle du champ (null: pas de libelle)
	 * @param champItemName nom de la donnee du champ
	 * @param unitGroup nom du groupe d'unites
	 * @param modeConstant la valeur reste constante quand l'unite change (sinon le nombre reste
	 *            le meme)
	 * @param supportedFlavor groupe d'unites du flavor accepte par le champ (null: celui par
	 *            defaut)
	 * @param currentUnitItemName nom de la donnee de l'unite courante (null: aucune)
	 * @return le panneau qui contient le libelle, le champ et la liste des unites
	 */
	public static Component createChampAvecTexteEtUnitListe(String texteChamp, String champItemName, String unitGroup,
			boolean modeConstant, String supportedFlavor, String currentUnitItemName) {
		JPanel pan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		if (texteChamp != null)
			pan.add(new JLabel(texteChamp));

		IbJtextField champ = new IbJtextField();
		champ.setDataItemName(champItemName);
		champ.setModeConstant(modeConstant);
		if (supportedFlavor != null)
			champ.setSupportedFlavors(UNumberImmediateAccessFlavor.createUNumber(supportedFlavor));
		pan.add(champ);

		IbUaJComboBox listUnit = new IbUaJComboBox();
		listUnit.setUnitGroup(unitGroup);
		if (currentUnitItemName != null)
			listUnit.setDataItemName(currentUnitItemName);
		// The field is told of each unit change, so its value is shown in the chosen unit.
		listUnit.addLinkedConsumer(champ);
		listUnit.setFollowGroup(true);
		pan.add(listUnit);
		return pan;
	}
}
