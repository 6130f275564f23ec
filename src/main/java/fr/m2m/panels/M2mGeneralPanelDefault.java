package fr.m2m.panels;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.objet.ObjDependances;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.infobus.DataItemViewer;
import fr.ralbetor.infobus.MutableDataItemViewer;
import fr.ralbetor.infobus.flavors.UNumberImmediateAccessFlavor;
import fr.ralbetor.infobus.flavors.UnitImmediateAccessFlavor;
import fr.ralbetor.javax.swing.table.DefaultTransformedTableModel;
import fr.ralbetor.javax.units.models.DtransformedUnitTableModel;
import fr.m2m.ibswing.M2mIbJcheckBox;
import fr.m2m.ibswing.M2mIbJcomboBox;
import fr.m2m.ibswing.M2mIbJtableCalibre;
import fr.m2m.ibswing.M2mIbJtextField;
import fr.m2m.ibswing.M2mIbUaJComboBox;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Classe centralisant la création des panels.<br>
 * Gère les dépendances entre éléments au moyen d'un ObjDependances associant
 * des sources à des objets qui dépendent de ces sources. Une source possède un
 * état qui provoque des modifications dans ses objets dépendants.
 * @see fr.ralbetor.application.objet.ObjDependances
 * Les composants du panel sont ajoutés au moyen de Gridbag
 * @see java.awt.GridBagLayout
 */

public class M2mGeneralPanelDefault extends M2mJPanel {
	private final ObjDependances dependances =
		new ObjDependances();
	/**
	 * Read when each component is created, never applied again to existing ones.
	 */
	private boolean readOnly = false; // Mode readOnly local à ce panel
	private boolean unitEditable = true;
    /**
     * -1 means no setColumns call, so the field keeps its natural width.
     */
    private static int CHAMP_DEFAULT_SIZE = -1;
    private DefaultCellEditor[] supplLineEditor = null;
    private int lineSupEditor = 0;
    private boolean reorderingAllowed = true;

	/**
	 * Once built read-only, the field refuses every later setEditable(true), so a data binding
	 * cannot make it editable again. The flag is fixed at construction from the panel's readOnly
	 * at that moment.
	 */
	private static class IbGeneralJtextField extends M2mIbJtextField {
		private boolean readOnlyLocal = true;
		public IbGeneralJtextField(boolean readOnly) {
			readOnlyLocal = readOnly;
		}
		public void setEditable(boolean b) {
			if (readOnlyLocal)
				super.setEditable(false);
			else
				super.setEditable(b);
		}
	}
	/**
	 * Once built read-only, the check box stays disabled whatever setEnabled later receives.
	 */
	private static class IbGeneralJcheckBox extends M2mIbJcheckBox {
		private boolean readOnlyLocal = true;
		public IbGeneralJcheckBox(boolean readOnly) {
			readOnlyLocal = readOnly;
		}
		public void setEnabled(boolean b) {
			if (readOnlyLocal)
				super.setEnabled(false);
			else
				super.setEnabled(b);
		}
	}
	/**
	 * Once built read-only, the combo box refuses editing whatever setEditable later receives. The
	 * list can still be enabled, since only setEditable is overridden.
	 */
	private static class IbGeneralJComboBox extends M2mIbJcomboBox {
		private boolean readOnlyLocal = true;
		public IbGeneralJComboBox(boolean readOnly) {
			readOnlyLocal = readOnly;
		}
		public void setEditable(boolean b) {
			if (readOnlyLocal)
				super.setEditable(false);
			else
				super.setEditable(b);
		}
	}
	/**
	 * Read only when a unit list is created, so it must be set before the matching add call.
	 */
	public void setUnitEditable(boolean editable) {
		unitEditable = editable;
	}
	/**
	 * Only components created after this call follow the new mode; the components already added
	 * keep the value they were built with.
	 */
	public void setReadOnly(boolean ro) {
		readOnly = ro;
	}
	public boolean getReadOnly() {
		return readOnly;
	}
	public M2mGeneralPanelDefault() {
		init();
	}
	private Color textColor = null;
	/**
	 * Used only for labels created after this call; null means the label takes the panel
	 * foreground.
	 */
	public void setTextColor(Color color) {
		textColor = color;
	}
	/**
	 * Initialisation, par défaut utilisation de gridBagLayout
	 */
	private void init() {
		setLayout(new GridBagLayout());
	}
	/**
	 * Initilisation des contraintes utilisée pour Gridbag
	 */
	private void initConstraintMargin(GridBagConstraints c) {
		if (c == null) {
			return;
		}
		c.insets.right = 5;
		c.insets.top = 2;
		c.insets.bottom = 2;
		c.insets.left = 5;
	}
	/**
	 * Ajout d'un composant dans la grille.
	 */
	public void addComponent(Component comp, GridBagConstraints c) {
		add(comp, c);
	}
	/**
	 * Ajout d'une checkBox précédée de la chaine accompagnatrice passée en
	 * paramètre.
	 */
	public IbGeneralJcheckBox addCheckBoxAvecTexte(
		String checkBoxTexte,
		String checkBoxItemName,
		GridBagConstraints c) {
		// Every add method moves c.gridx forward in place, so one constraints object can lay out a
		// whole row when reused by consecutive calls.
		initConstraintMargin(c);
		if (checkBoxTexte != null) {
			c.anchor = GridBagConstraints.EAST;
			JLabel texteCheckBoxLabel = new JLabel(checkBoxTexte);
			add(texteCheckBoxLabel, c);
			c.gridx++;
		}
		IbGeneralJcheckBox checkBox = new IbGeneralJcheckBox(readOnly);
		// With readOnly true the override disables it anyway; this call also sets the initial
		// state.
		checkBox.setEnabled(!readOnly); // vrai uniquement si pas readOnly
		checkBox.setBackground(this.getBackground());
		checkBox.setDataItemName(checkBoxItemName);
		c.anchor = GridBagConstraints.WEST;
		add(checkBox, c);
		return checkBox;
	}
	/**
	 * Ajout d'une liste de valeurs modifiables ou non, précédée de la chaine
	 * accompagnatrice passée en paramètre.
	 */
	public IbGeneralJComboBox addListeAvecTexte(
		String texte,
		String listeItemName,
		GridBagConstraints c) {
		initConstraintMargin(c);
		c.anchor = GridBagConstraints.EAST;
		// la source des valeurs.
		IbGeneralJComboBox source = new IbGeneralJComboBox(readOnly);
		// la chaine indicatrice, si non précisée pas d'étiquetage.
		if (texte != null) {
			// on étiquette par une chaine fixe.
			JLabel label = new JLabel(texte);
			// Lie la source à l'étiquette visualisée.
			dependances.addDependance(source, label);
			add(label, c);
			c.gridx++;
		}
		source.setForeground(Color.black);
		source.setDataItemName(listeItemName);
		source.setEnabled(!readOnly); // vrai uniquement si pas readOnly
		c.anchor = GridBagConstraints.WEST;
		add(source, c);
		return source;
	}
	/**
	 * Ajout d'une liste avec unité fixe.
	 */
	public IbGeneralJComboBox addListeAvecTexteEtUnitFixe(
		String texte,
		String listeItemName,
		String unitLabel,
		GridBagConstraints c) {
		initConstraintMargin(c);
		int ancre = c.anchor;
		IbGeneralJComboBox source =
			addListeAvecTexte(texte, listeItemName, c);
		c.gridx++;
		c.anchor = GridBagConstraints.NORTHWEST;
		JLabel uLabel = new JLabel(unitLabel);
		dependances.addDependance(source, uLabel);
		add(uLabel, c);
		c.anchor = ancre;
		return source;
	}
	/**
	 * Ajout d'un champ de saisie ou sortie avec unité fixe.
	 */
	public IbGeneralJtextField addChampAvecTexteEtUnitFixe(
		String texteChamp,
		String champItemName,
		String unitName,
		GridBagConstraints c) {
		IbGeneralJtextField source =
			addChampAvecTexte(texteChamp, champItemName, c);
		c.gridx++;
		JLabel uLabel = new JLabel(unitName);
		dependances.addDependance(source, uLabel);
		add(uLabel, c);
		return source;
	}
	public IbGeneralJtextField addChampAvecTexteEtUnitFixe(
		String texteChamp,
		String champItemName,
		String unitName,
		Color color,
		GridBagConstraints c) {
		IbGeneralJtextField source =
			addChampAvecTexte(texteChamp, champItemName, color, c);
		c.gridx++;
		JLabel uLabel = new JLabel(unitName);
		dependances.addDependance(source, uLabel);
		add(uLabel, c);
		if (color != null)
			uLabel.setForeground(color);
		return source;
	}
	/**
	 * Ajout d'un champ de saisie avec unité fixe et longueur de champ.
	 */
	public IbGeneralJtextField addChampAvecTexteEtUnitFixe(
		String texteChamp,
		String champItemName,
		int longueurChamp,
		String unitName,
		GridBagConstraints c) {
		IbGeneralJtextField source =
			addChampAvecTexte(texteChamp, champItemName, longueurChamp, c);
		c.gridx++;
		JLabel uLabel = new JLabel(unitName);
		dependances.addDependance(source, uLabel);
		add(uLabel, c);
		return source;
	}
	/**
	 * Ajout dans la grille d'un champ de saisie ou sortie suivant état du
	 * readOnly, puis de la liste des unités correspondantes dans un
	 * M2mIbUaJComboBox. On charge automatiquement la liste des unités
	 * possibles à partir du groupe d'unités passé. Remarque : on positionne
	 * une dépendance de l'objet champ sur la M2mIbUaJComboBox.
	 */
	public IbGeneralJtextField addChampAvecTexteEtUnitListe(
		String texteChamp,
		String champItemName,
		String unitGroup,
		boolean modeConstant,
		String supportedFlavor,
		String currentUnitItemName,
		GridBagConstraints c) {
		IbGeneralJtextField champ =
			addChampAvecTexte(texteChamp, champItemName, c);
		champ.setModeConstant(modeConstant);
		if (supportedFlavor != null)
			champ.setSupportedFlavors(
				UNumberImmediateAccessFlavor.createUNumber(supportedFlavor));
		c.gridx++;
		M2mIbUaJComboBox listUnit = new M2mIbUaJComboBox();
		listUnit.setUnitGroup(unitGroup);
		// Dépendance de la liste d'unités sur le champ de saisie ou sortie
		// à cause de l'unité courante qui peut être affectée automatiquement
		dependances.addDependance(champ, listUnit);
		if (currentUnitItemName != null)
			listUnit.setDataItemName(currentUnitItemName);
		// The unit list pushes a changed unit to the field, which is why it is linked as a
		// consumer here.
		listUnit.addLinkedConsumer(champ);
		listUnit.setFollowGroup(true); // suit changement groupe unité associé
		listUnit.setEnabled(unitEditable);
		add(listUnit, c);
		return champ;
	}
	/**
	 * Ajout dans la grille d'un champ de saisie ou sortie suivant état du
	 * readOnly, puis ajoute une IbJLabel pour afficher en mode binding l'unité
	 * du champ.
	 * @param String
	 *            texteChamp : Texte d'étiquette du champ
	 * @param String
	 *            champItemName : Nom de l'item (DataItemName).
	 * @param int
	 *            longueurChamp : Nombre de colonnes du champ si positif
	 * @param String
	 *            unitGroup : Groupe d'unité associé
	 * @param boolean
	 *            modeConstant : Champ en constant ou éditable.
	 * @param GridBagConstraints c
	 */
	public IbGeneralJtextField addChampAvecTexteEtUnitLabel(
		String texteChamp,
		String champItemName,
		int longueurChamp,
		String unitGroup,
		boolean modeConstant,
		GridBagConstraints c) {
		IbGeneralJtextField champ =
			addChampAvecTexte(texteChamp, champItemName, c);
		champ.setModeConstant(modeConstant);
		// Any value of 0 or less keeps the default width.
		if (longueurChamp > 0) // setColumns n'est appelé qu'avec une valeur positive
			champ.setColumns(longueurChamp);
		// L'objet champ supporte le flavor associé.
		UNumberImmediateAccessFlavor flg =
			UNumberImmediateAccessFlavor.createUNumber(unitGroup);
		champ.setSupportedFlavors(flg);
		c.gridx++;
		// On ajoute le label pour afficher l'unité.
		IbJLabel ibJLabel = new IbJLabel();
		// The label uses the same item as the field but with the unit flavor, so it shows the unit
		// of the bound value rather than the number.
		ibJLabel.setDataItemName(champItemName);
		// et il supporte le flavor unité inhérent au groupe.
		ibJLabel.setSupportedFlavors(UnitImmediateAccessFlavor.createUnit(flg));
		add(ibJLabel, c);
		return champ;
	}
    /**
     * Variante de addChampAvecTexteEtUnitListe où la comboBox d'unités n'est
     * pas affichée.
     */
	public IbGeneralJtextField addChampAvecTexte(
			String texteChamp,
			String champItemName,
			String unitGroup,
			boolean modeConstant,
			String supportedFlavor,
			String currentUnitItemName,
			GridBagConstraints c) {
			IbGeneralJtextField champ =
				addChampAvecTexte(texteChamp, champItemName, c);
			champ.setModeConstant(modeConstant);
			if (supportedFlavor != null)
				champ.setSupportedFlavors(
					UNumberImmediateAccessFlavor.createUNumber(supportedFlavor));
			M2mIbUaJComboBox listUnit = new M2mIbUaJComboBox();
			listUnit.setUnitGroup(unitGroup);
			// Dépendance de la liste d'unités sur le champ de saisie ou sortie
			// à cause de l'unité courante qui peut être affectée automatiquement
			dependances.addDependance(champ, listUnit);
			if (currentUnitItemName != null)
				listUnit.setDataItemName(currentUnitItemName);
			listUnit.addLinkedConsumer(champ);
			listUnit.setFollowGroup(true); // suit changement groupe unité associé
			listUnit.setEnabled(unitEditable);
			add(listUnit, c);
			// The unit list stays in the layout and keeps driving the field's unit while hidden.
			// gridx is not moved forward, so it shares the field's cell.
			listUnit.setVisible(false);
			return champ;
		}
	/**
	 * Ajout dans la grille d'un champ de saisie ou sortie correspondant au
	 * label passé en paramètre suivant état du readOnly, puis de la liste des
	 * unités correspondantes dans un M2mIbUaJComboBox. On charge
	 * automatiquement la liste des unités possibles à partir du groupe
	 * d'unités passé. Remarque : on positionne une dépendance de l'objet
	 * champ sur la M2mIbUaJComboBox.
	 * @param IbJLabel
	 *            ibjLabel : Le ibjLabel cible
	 * @param String
	 *            champItemName : Le DataItemName du champ de saisie.
	 * @param String
	 *            unitGroup : Le groupe d'unité décelant les unités possibles en
	 *            mode binding.
	 * @param String
	 *            currentUnitItemName : L'unité courante correspondant au
	 *            champItemName.
	 * @param GridBagConstraints
	 *            c : Les contraintes entre éléments.
	 */
	public IbGeneralJtextField addChampAvecTexteEtUnitListe(
		IbJLabel ibjLabel,
		String champItemName,
		String unitGroup,
		boolean modeConstant,
		String supportedFlavor,
		String currentUnitItemName,
		GridBagConstraints c) {
		IbGeneralJtextField champ =
			addChampAvecTexte(ibjLabel, champItemName, c);
		champ.setModeConstant(modeConstant);
		if (supportedFlavor != null)
			champ.setSupportedFlavors(
				UNumberImmediateAccessFlavor.createUNumber(supportedFlavor));
		c.gridx++;
		M2mIbUaJComboBox listUnit = new M2mIbUaJComboBox();
		listUnit.setUnitGroup(unitGroup);
		// Dépendance de la liste d'unités sur le champ de saisie ou sortie
		// à cause de l'unité courante qui peut être affectée automatiquement
		dependances.addDependance(champ, listUnit);
		if (currentUnitItemName != null)
			listUnit.setDataItemName(currentUnitItemName);
		listUnit.addLinkedConsumer(champ);
		listUnit.setFollowGroup(true); // suit changement groupe unité associé
		listUnit.setEnabled(unitEditable);
		add(listUnit, c);
		return champ;
	}
	/**
	 * Ajout d'une JLabel représentant une question et d'une checkBox à icônes
	 * suivant l'état booléen de l'item associé.<br>
	 * Le mode readOnly restreint les modifications.
	 * @param String
	 *            question
	 * @param String
	 *            booleanItemName : item associé à cet état.
	 * @param String
	 *            defaultIcon : L'icône affichée à l'état non sélectionné
	 * @param String
	 *            selectedIcon : L'icône affichée à l'état sélectionné
	 * @param GridBagConstraints
	 *            c
	 */
	public void addChoixIconBoolean(
		String question,
		String booleanItemName,
		String defaultIcon,
		String selectedIcon,
		GridBagConstraints c) {
		initConstraintMargin(c);
		// Icon paths are resolved against this class's loader; an unfound resource gives null, and
		// that state then shows no icon.
		ClassLoader cl = getClass().getClassLoader();
		URL urlselect = cl.getResource(selectedIcon);
		URL urldef = cl.getResource(defaultIcon);
		addChoixIconBoolean(question, booleanItemName, urldef, urlselect, c);
	}
	public void addChoixIconBoolean(
		String question,
		String booleanItemName,
		URL defaultIcon,
		URL selectedIcon,
		GridBagConstraints c) {
		initConstraintMargin(c);
		ImageIcon yesIcon = null;
		if (selectedIcon != null)
			yesIcon = new ImageIcon(selectedIcon);
		ImageIcon noIcon = null;
		if (defaultIcon != null)
			noIcon = new ImageIcon(defaultIcon);
		c.anchor = GridBagConstraints.EAST;
		JLabel texteCheckBoxLabel = new JLabel(question);
		add(texteCheckBoxLabel, c);
		c.gridx++;
		// As in addCheckBoxAvecTexte, setEnabled sets the initial state from readOnly.
		IbGeneralJcheckBox checkBox = new IbGeneralJcheckBox(readOnly);
		checkBox.setEnabled(!readOnly); // vrai uniquement si pas readOnly
		checkBox.setIcon(noIcon);
		checkBox.setSelectedIcon(yesIcon);
		checkBox.setBackground(this.getBackground());
		checkBox.setCursor(new Cursor(Cursor.HAND_CURSOR));
		checkBox.setDataItemName(booleanItemName);
		c.anchor = GridBagConstraints.WEST;
		add(checkBox, c);
	}
    /**
     * Ajout d'un champ de saisie précédé du paramètre d'entrée texteChamp
     * Utilise un @see fr.m2m.ibswing.M2mIbJtextField éditable selon état du
     * readOnly
     *
     * @param texteChamp
     * @param champItemName
     * @param longueurChamp
     * @param GridBagConstraints c
     * @return IbGeneralJtextField le composant ajouté
     */
	public IbGeneralJtextField addChampAvecTexte(
		String texteChamp,
		String champItemName,
		int longueurChamp,
		GridBagConstraints c) {
		initConstraintMargin(c);
		c.anchor = GridBagConstraints.EAST;
		JLabel texteChampLabel = null;
		if (texteChamp != null) {
			texteChampLabel = new JLabel(texteChamp);
			add(texteChampLabel, c);
			c.gridx++;
		}
		// The label is registered as a dependent only when it exists, since texteChamp null means
		// no label and no cell taken.
		IbGeneralJtextField champ = new IbGeneralJtextField(readOnly);
		champ.setEditable(!readOnly);
		if (texteChamp != null) {
			dependances.addObjSource(champ);
			dependances.addDependance(champ, texteChampLabel);
		}
		if (texteChampLabel != null)
			if (textColor != null)
				texteChampLabel.setForeground(textColor);
			else
				texteChampLabel.setForeground(this.getForeground());
		champ.setForeground(this.getForeground());
		// Only -1 skips setColumns; other values, even 0 or negative ones, are passed on as they
		// are.
		if (longueurChamp != -1)
			champ.setColumns(longueurChamp);
		champ.setDataItemName(champItemName);
		c.anchor = GridBagConstraints.WEST;
		add(champ, c);
		return champ;
	}
	public void addTexte(String texte, GridBagConstraints c) {
		addTexte(texte, GridBagConstraints.WEST, c);
	}
	public void addTexte(String texte, int anchor, GridBagConstraints c) {
		initConstraintMargin(c);
		c.anchor = anchor;
		JLabel texteLabel = new JLabel(texte);
		add(texteLabel, c);
		c.gridx++;
	}
    /**
     * Ajout d'un champ de saisie précédé d'une @see fr.ralbetor.ibswing.IbJLabel
     * Utilise un @see fr.m2m.ibswing.M2mIbJtextField éditable selon état du
     * readOnly Il faut que l'ibJlabel soit instancié.
     *
     * @param ibjLabel
     * @param champItemName
     * @param longueurChamp
     * @param GridBagConstraints c
     * @return IbGeneralJtextField le composant ajouté
     */
	public IbGeneralJtextField addChampAvecTexte(
		IbJLabel ibjLabel,
		String champItemName,
		int longueurChamp,
		GridBagConstraints c) {
		initConstraintMargin(c);
		c.anchor = GridBagConstraints.EAST;
		add(ibjLabel, c);
		c.gridx++;
		IbGeneralJtextField champ = new IbGeneralJtextField(readOnly);
		champ.setEditable(!readOnly);
		dependances.addObjSource(champ);
		dependances.addDependance(champ, ibjLabel);
		if (longueurChamp != -1)
			champ.setColumns(longueurChamp);
		champ.setDataItemName(champItemName);
		c.anchor = GridBagConstraints.WEST;
		add(champ, c);
		return champ;
	}
	/**
	 * Ajout d'un composant Ibswing précédé de la chaine accompagnatrice passée
	 * en paramètre au gridBagLayout Contrat de typage -> le composant ibSwing
	 * est subtype de DataItemViewer
	 * @see fr.ralbetor.infobus.DataItemViewer
	 */
	public Component addIbSwingAvecTexte(
		Component ibSwing,
		String itemName,
		String texte,
		GridBagConstraints c) {
		initConstraintMargin(c);
		c.anchor = GridBagConstraints.EAST;
		JLabel label = null;
		if (texte != null) {
			label = new JLabel(texte);
			label.setFont(this.getFont());
			if (textColor == null)
				label.setForeground(this.getForeground());
			else
				label.setForeground(textColor);
			add(label, c);
			c.gridx++;
		}
		// The component is registered as a source even without a label, so dependents added
		// afterwards, such as unit labels, can hang on it.
		dependances.addObjSource(ibSwing);
		if (texte != null)
			dependances.addDependance(ibSwing, label);
		c.anchor = GridBagConstraints.WEST;
		add(ibSwing, c);
		// A component that cannot take an item name is still added and returned; the error is only
		// reported through process().
		if (ibSwing instanceof DataItemViewer) {
			String[] s = { itemName };
			((DataItemViewer) ibSwing).setDataItemName(s);
		} else
			new AppliException(
				" "
					+ ibSwing.getClass()
					+ " non connectable sur infobus.")
				.process();
		return ibSwing;
	}
	/**
	 * Ajout d'un composant Ibswing précédé d'une icône dont le texte passé
	 * sert d'info-bulle.
	 */
	public Component addIbSwingAvecIcone(
		Component ibSwing,
		String itemName,
		String texte,
		ImageIcon icon,
		GridBagConstraints c) {
		initConstraintMargin(c);
		c.anchor = GridBagConstraints.EAST;
		JLabel label = new JLabel(icon);
		label.setToolTipText(texte);
		label.setFont(this.getFont());
		if (textColor == null)
			label.setForeground(this.getForeground());
		else
			label.setForeground(textColor);
		add(label, c);
		c.gridx++;
		dependances.addObjSource(ibSwing);
		dependances.addDependance(ibSwing, label);
		c.anchor = GridBagConstraints.WEST;
		add(ibSwing, c);
		if (ibSwing instanceof DataItemViewer) {
			String[] s = { itemName };
			((DataItemViewer) ibSwing).setDataItemName(s);
		} else
			new AppliException(
				" "
					+ ibSwing.getClass()
					+ " non connectable sur infobus.")
				.process();
		return ibSwing;
	}
	/**
	 * Ajout d'un composant Ibswing avec une unité fixe passée à la construction
	 * Contrat de typage -> le composant ibSwing est subtype de DataItemViewer
	 * @see fr.ralbetor.infobus.DataItemViewer
	 */
	public Component addIbSwingAvecIconeEtUniteFixe(
		Component ibSwing,
		String itemName,
		String texte,
		String unitName,
		ImageIcon icon,
		GridBagConstraints c) {
		// addIbSwingAvecIcone already moved gridx past the component, so one more step places the
		// unit to its right.
		Component source = addIbSwingAvecIcone(ibSwing, itemName, texte, icon, c);
		c.gridx++;
		JLabel uLabel = new JLabel(unitName);
		uLabel.setFont(this.getFont());
		uLabel.setForeground(this.getForeground());
		dependances.addDependance(source, uLabel);
		add(uLabel, c);
		return source;
	}
	/**
	 * Ajout d'un composant Ibswing avec une unité fixe passée à la construction
	 * Contrat de typage -> le composant ibSwing est subtype de DataItemViewer
	 * @see fr.ralbetor.infobus.DataItemViewer
	 */
	public Component addIbSwingAvecTexteEtUniteFixe(
		Component ibSwing,
		String itemName,
		String texte,
		String unitName,
		GridBagConstraints c) {
		// The unit label depends on the returned component, which is the same object as ibSwing.
		Component source = addIbSwingAvecTexte(ibSwing, itemName, texte, c);
		c.gridx++;
		JLabel uLabel = new JLabel(unitName);
		uLabel.setFont(this.getFont());
		uLabel.setForeground(this.getForeground());
		dependances.addDependance(source, uLabel);
		add(uLabel, c);
		return source;
	}
	/**
	 * Ajout dans la grille d'un DataItemViewer IbSwing suivant état du
	 * readOnly, puis de la liste des unités correspondantes dans un
	 * M2mIbUaJComboBox. On charge automatiquement la liste des unités
	 * possibles à partir du groupe d'unités passé. Remarque : on positionne
	 * une dépendance de l'objet IbSwing sur la M2mIbUaJComboBox.
	 * Contrat de typage -> le composant ibSwing est subtype de MutableDataItemViewer
	 * @see fr.ralbetor.infobus.MutableDataItemViewer
	 */
	public Component addIbSwingAvecTexteEtUnitListe(
		Component ibSwing,
		String texteChamp,
		String champItemName,
		String unitGroup,
		boolean modeConstant,
		String supportedFlavor,
		String currentUnitItemName,
		GridBagConstraints c) {
		// Ajoute le champ classique (text)
		Component source =
			addIbSwingAvecTexte(ibSwing, champItemName, texteChamp, c);
		// Mais avec un flavor de manipulation numérique à priori ce cas.
		if (source instanceof MutableDataItemViewer) {
			if (supportedFlavor != null)
				((MutableDataItemViewer) source).setSupportedFlavors(
					UNumberImmediateAccessFlavor.createUNumber(supportedFlavor));
		}
		c.gridx++;
		M2mIbUaJComboBox listUnit = new M2mIbUaJComboBox();
		listUnit.setUnitGroup(unitGroup);
		listUnit.setFont(this.getFont());
		listUnit.setForeground(this.getForeground());
		// Dépendance de la liste d'unités sur le champ de saisie ou sortie
		// à cause de l'unité courante qui peut être affectée automatiquement
		dependances.addDependance(source, listUnit);
		if (currentUnitItemName != null)
			listUnit.setDataItemName(currentUnitItemName);
		if (source instanceof MutableDataItemViewer)
			listUnit.addLinkedConsumer((MutableDataItemViewer) source);
		listUnit.setFollowGroup(true); // suit changement groupe unité associé
		listUnit.setEnabled(unitEditable);
		add(listUnit, c);
		return source;
	}
	/**
	 * Ajout dans la grille d'un DataItemViewer IbSwing précédé d'une icône
	 * suivant état du readOnly, puis de la liste des unités correspondantes
	 * dans un M2mIbUaJComboBox. On charge automatiquement la liste des unités
	 * possibles à partir du groupe d'unités passé. Remarque : on positionne
	 * une dépendance de l'objet IbSwing sur la M2mIbUaJComboBox.
	 * Contrat de typage -> le composant ibSwing est subtype de MutableDataItemViewer
	 * @see fr.ralbetor.infobus.MutableDataItemViewer
	 */
	public Component addIbSwingAvecIconeEtUnitListe(
		Component ibSwing,
		String texteChamp,
		String champItemName,
		String unitGroup,
		boolean modeConstant,
		String supportedFlavor,
		String currentUnitItemName,
		ImageIcon icon,
		GridBagConstraints c) {
		// Ajoute le champ classique (text)
		Component source =
			addIbSwingAvecIcone(ibSwing, champItemName, texteChamp, icon, c);
		// Mais avec un flavor de manipulation numérique à priori ce cas.
		if (source instanceof MutableDataItemViewer) {
			if (supportedFlavor != null)
				((MutableDataItemViewer) source).setSupportedFlavors(
					UNumberImmediateAccessFlavor.createUNumber(supportedFlavor));
		}
		c.gridx++;
		M2mIbUaJComboBox listUnit = new M2mIbUaJComboBox();
		listUnit.setUnitGroup(unitGroup);
		listUnit.setFont(this.getFont());
		listUnit.setForeground(this.getForeground());
		// Dépendance de la liste d'unités sur le champ de saisie ou sortie
		// à cause de l'unité courante qui peut être affectée automatiquement
		dependances.addDependance(source, listUnit);
		if (currentUnitItemName != null)
			listUnit.setDataItemName(currentUnitItemName);
		if (source instanceof MutableDataItemViewer)
			listUnit.addLinkedConsumer((MutableDataItemViewer) source);
		listUnit.setFollowGroup(true); // suit changement groupe unité associé
		listUnit.setEnabled(unitEditable);
		add(listUnit, c);
		return source;
	}
	/**
	 * Ajout dans la grille d'un DataItemViewer IbSwing suivant état du
	 * readOnly, puis de la liste des unités correspondantes dans un
	 * M2mIbUaJComboBox, avec l'unité courante passée.
	 * Contrat de typage -> le composant ibSwing est subtype de MutableDataItemViewer
	 * @see fr.ralbetor.infobus.MutableDataItemViewer
	 */
	public Component addIbSwingAvecTexteEtUnitListe(
		Component ibSwing,
		String texteChamp,
		String champItemName,
		String unitGroup,
		String currentUnitName,
		GridBagConstraints c) {
		// Fixed defaults: not constant, no extra flavor; only the current unit item is passed.
		return addIbSwingAvecTexteEtUnitListe(
			ibSwing,
			texteChamp,
			champItemName,
			unitGroup,
			false,
			null,
			currentUnitName,
			c);
	}
	/**
	 * Ajout dans la grille d'un DataItemViewer IbSwing suivant état du
	 * readOnly, puis de la liste des unités correspondantes dans un
	 * M2mIbUaJComboBox.
	 * Contrat de typage -> le composant ibSwing est subtype de MutableDataItemViewer
	 * @see fr.ralbetor.infobus.MutableDataItemViewer
	 */
	public Component addIbSwingAvecTexteEtUnitListe(
		Component ibSwing,
		String texteChamp,
		String champItemName,
		String unitGroup,
		GridBagConstraints c) {
		// Also leaves the unit list without an item name, so it is not bound to a current unit.
		return addIbSwingAvecTexteEtUnitListe(
			ibSwing,
			texteChamp,
			champItemName,
			unitGroup,
			false,
			null,
			null,
			c);
	}
	/**
	 * Ajout d'un champ de saisie précédé du paramètre d'entrée texteChamp
	 * Utilise un @see fr.m2m.ibswing.M2mIbJtextField éditable selon état du
	 * readOnly, l'étiquette et le champ prenant la couleur passée si non nulle.
	 * @param texteChamp
	 * @param color
	 * @return IbGeneralJtextField le composant ajouté
	 */
	public IbGeneralJtextField addChampAvecTexte(
		String texteChamp,
		String champItemName,
		int longueurChamp,
		Color color,
		GridBagConstraints c) {
		initConstraintMargin(c);
		c.anchor = GridBagConstraints.EAST;
		// A null text still creates an empty label and takes a cell, unlike the overload without
		// color.
		JLabel texteChampLabel = new JLabel(texteChamp);
		add(texteChampLabel, c);
		c.gridx++;
		IbGeneralJtextField champ = new IbGeneralJtextField(readOnly);
		champ.setEditable(!readOnly);
		dependances.addObjSource(champ);
		dependances.addDependance(champ, texteChampLabel);
		if (longueurChamp != -1)
			champ.setColumns(longueurChamp);
		champ.setDataItemName(champItemName);
		c.anchor = GridBagConstraints.WEST;
		add(champ, c);
		// The color only replaces the foreground when it is not null; the label otherwise keeps
		// the default look.
		if (color != null) {
			texteChampLabel.setForeground(color);
			champ.setForeground(color);
		}
		return champ;
	}
	/**
	 * Mémorise des éditeurs de cellule supplémentaires pour la ligne demandée,
	 * appliqués aux tables créées ensuite.
	 * @param DefaultCellEditor[]
	 *            supplEditor
	 * @param int
	 *            line : n° ligne pour l'éditeur supplémentaire
	 */
	public void setSupplLineEditorAt(DefaultCellEditor[] supplEditor, int line) {
		// The array is kept by reference, not copied, so later changes to it reach the tables
		// built afterwards.
		supplLineEditor = supplEditor;
		lineSupEditor = line;
	}
	/**
	 * Ajout d'un champ de saisie précédé du paramètre d'entrée texteChamp
	 * Utilise un @see fr.m2m.ibswing.M2mIbJtextField éditable selon état du
	 * readOnly
	 * @param texteChamp
	 *            : Le texte d'étiquettage
	 * @param champItemName
	 *            : L'intitulé du DataItemName
	 * @return IbGeneralJtextField le composant ajouté
	 */
	public IbGeneralJtextField addChampAvecTexte(
			String texteChamp,
			String champItemName,
			GridBagConstraints c) {
			return addChampAvecTexte(texteChamp, champItemName, CHAMP_DEFAULT_SIZE, c);
		}
	/**
	 * Ajout d'un champ de saisie précédé d'une @see fr.ralbetor.ibswing.IbJLabel
	 * Utilise un @see fr.m2m.ibswing.M2mIbJtextField éditable selon état du
	 * readOnly Il faut que l'ibJlabel soit instancié. declaré AVANT.
	 * @param ibjLabel
	 *            : Le ibJlabel cible.
	 * @param champItemName
	 *            : Le DataItemName associée.
	 * @return IbGeneralJtextField le composant ajouté
	 */
	public IbGeneralJtextField addChampAvecTexte(
		IbJLabel ibjLabel,
		String champItemName,
		GridBagConstraints c) {
		return addChampAvecTexte(ibjLabel, champItemName, CHAMP_DEFAULT_SIZE, c);
	}
	/**
	 * Ajout d'un champ de saisie précédé du paramètre d'entrée texteChamp
	 * Utilise un @see fr.m2m.ibswing.M2mIbJtextField éditable selon état du
	 * readOnly, avec couleur.
	 * @param texteChamp
	 *            : Le texte d'étiquettage
	 * @param champItemName
	 *            : L'intitulé du DataItemName
	 * @return IbGeneralJtextField le composant ajouté
	 */
	public IbGeneralJtextField addChampAvecTexte(	String texteChamp,
													String champItemName,
													Color color,
													GridBagConstraints c) {
		return addChampAvecTexte(texteChamp, champItemName, CHAMP_DEFAULT_SIZE, color, c);
	}
	/**
	 * Ajout d'une @see M2mIbJtableCalibre.
	 * @param maxNbLigne L'ordonnée en ligne max jusqu'à laquelle il est 
	 * nécessaire d'ajouter des lignes vides.
	 * @param width La largeur assignée à la table.
	 * @param tableItemName Le DataItemName conféré au modèle de la table
	 * @param defautCellEditor Les éditeurs des cellules [ligne][colonne], ou null.
	 * @param sort Le tag indiquant s'il faut trier la table.
	 * @param c Les GridBagConstraints associées.
	 * @return La table.
	 */
	public M2mIbJtableCalibre addIbJTable(
		int maxNbLigne,
		int width,
		String tableItemName,
		DefaultCellEditor[][] defautCellEditor,
		boolean sort,
		GridBagConstraints c) {
		// The reordering flag is read at construction, so setReorderingAllowed must be called
		// before the table is added to have any effect.
		M2mIbJtableCalibre table = new M2mIbJtableCalibre(reorderingAllowed);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setCellSelectionEnabled(true);
		table.setNbLigneMax(maxNbLigne);
		if (sort)
			table.setTrierTable(true);
		table.setDataItemName(tableItemName);
		table.setCellEditors(defautCellEditor);
		// The height is only computed when a width is given; width 0 leaves the viewport size to
		// the table. A maxNbLigne of 0 falls back to the rows already present. Example: row height
		// 16, row margin 1, intercell spacing height 1, 10 lines gives (16 + 1) * 10 - 1 * 10 =
		// 160 pixels.
		if (width != 0) {
			// Hauteur calculée d'après le nombre de lignes max.
			if (maxNbLigne == 0)
				maxNbLigne = table.getRowCount();
			Dimension dim =
				new Dimension(
					width,
					(table.getRowHeight() + table.getRowMargin()) * maxNbLigne
						- (int) table.getIntercellSpacing().getHeight() * maxNbLigne);
			table.setPreferredScrollableViewportSize(dim);
		}
		// Ajout des barres de défilement.
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.createVerticalScrollBar();
		scrollPane.createHorizontalScrollBar();
		// With null constraints the whole panel switches to BorderLayout and the scroll pane takes
		// the center, so no other component should have been added with GridBag constraints
		// before, and none can be added with them after.
		if (c != null) {
			initConstraintMargin(c);
			add(scrollPane, c);
		} else { // Dans ce cas le réceptacle est déjà connu -> BorderLayout.
			setLayout(new BorderLayout());
			add(scrollPane);
		}
		table.repaint();
		return table;
	}
	/**
	 * Création d'une @see M2mIbJtableCalibre
	 * @param maxNbLigne L'ordonnée en ligne max jusqu'à laquelle il est 
	 * nécessaire d'ajouter des lignes vides.
	 * @param width La largeur assignée à la table.
	 * @param tableItemName Le DataItemName conféré au modèle de la table
	 * @param defautCellEditor Les éditeurs des cellules [ligne][colonne], ou null.
	 * @param sort Le tag indiquant s'il faut trier la table.
	 * @return La table.
	 */
	public M2mIbJtableCalibre createIbJTable(
		int maxNbLigne,
		int width,
		String tableItemName,
		DefaultCellEditor[][] defautCellEditor,
		boolean sort) {
		// Unlike addIbJTable, this table ignores reorderingAllowed and is not placed in the panel;
		// the caller must add it.
		M2mIbJtableCalibre table = new M2mIbJtableCalibre();
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setCellSelectionEnabled(true);
		table.setNbLigneMax(maxNbLigne);
		if (sort)
			table.setTrierTable(true);
		table.setDataItemName(tableItemName);
		table.setCellEditors(defautCellEditor);
		// The height is only computed when a width is given; width 0 leaves the table size
		// untouched. A maxNbLigne of 0 falls back to the rows already present. Example: row height
		// 20, margin 1, spacing 1, 5 lines gives 21 * 5 - 5 = 100 pixels.
		if (width != 0) {
			// Hauteur calculée d'après le nombre de lignes max.
			if (maxNbLigne == 0)
				maxNbLigne = table.getRowCount();
			Dimension dim =
				new Dimension(
					width,
					(table.getRowHeight() + table.getRowMargin()) * maxNbLigne
						- (int) table.getIntercellSpacing().getHeight() * maxNbLigne);
			// The table receives the same width and height as the viewport, so both stay in step
			// with maxNbLigne.
			table.setDimension((int)dim.getWidth(), (int)dim.getHeight());
			table.setPreferredScrollableViewportSize(dim);
		}
		return table;
	}
	/**
	 * Ajout d'une table avec les in/extra valeurs de son modèle.
	 * @param maxNbLigne L'ordonnée en ligne max jusqu'à laquelle
	 * il est nécessaire d'ajouter des lignes vides.
	 * @param width La largeur assignée à la table.
	 * @param tableItemName Le DataItemName conféré au modèle de la table
	 * @param defautCellEditor L'éditeur de cellule par défaut.
	 * @param columnNames Les noms des colonnes internes. 
	 * @param exterieurColumnNames Les valeurs externes du modèle.
	 * @param sort Le tag indiquant s'il faut trier la table.
	 * @param transpose Le tag indiquant si il faut transposer les lignes en colonnes dans la table 
	 * @param modeConstent Le mode constant du modèle.
	 * @param cellEditorNorth Positionnement des cellEditors (nord).
	 * @param cellEditorSouth Positionnement des cellEditors (sud).
	 * @param cellEditorEast Positionnement des cellEditors (est).
	 * @param cellEditorWest Positionnement des cellEditors (ouest).
	 * @param c Les contraintes d'intégration au réceptacle.
	 * @return La table.
	 */
	public M2mIbJtableCalibre addIbJTable(
		int maxNbLigne,
		int width,
		String tableItemName,
		DefaultCellEditor[] defautCellEditor,
		String[] columnNames,
		String[] exterieurColumnNames,
		boolean sort,
		boolean transpose,
		boolean modeConstent,
		boolean cellEditorNorth,
		boolean cellEditorSouth,
		boolean cellEditorEast,
		boolean cellEditorWest,
		GridBagConstraints c) {
		// Delegates with a null model, so a new DtransformedUnitTableModel is always built from
		// the column names.
		return addIbJTable(maxNbLigne, width, tableItemName, defautCellEditor, columnNames, exterieurColumnNames, sort, transpose, modeConstent, cellEditorNorth, cellEditorSouth, cellEditorEast, cellEditorWest, null, c);
	}
	/**
	 * Ajout d'une table avec le modèle interne @see DtransformedUnitTableModel.
	 * @param maxNbLigne L'ordonnée en ligne max jusqu'à laquelle
	 * il est nécessaire d'ajouter des lignes vides.
	 * @param width La largeur assignée à la table.
	 * @param tableItemName Le DataItemName conféré au modèle de la table
	 * @param defautCellEditor L'éditeur de cellule par défaut.
	 * @param columnNames Les noms des colonnes internes. 
	 * @param exterieurColumnNames Les valeurs externes du modèle.
	 * @param sort Le tag indiquant s'il faut trier la table.
	 * @param transpose Le tag indiquant si il faut transposer les lignes en colonnes dans la table 
	 * @param modeConstent Le mode constant du modèle.
	 * @param cellEditorNorth Positionnement des cellEditors (nord).
	 * @param cellEditorSouth Positionnement des cellEditors (sud).
	 * @param cellEditorEast Positionnement des cellEditors (est).
	 * @param cellEditorWest Positionnement des cellEditors (ouest).
	 * @param umodel Le modèle transformé interne, créé si null.
	 * @param c Les contraintes d'intégration au réceptacle.
	 * @return La table.
	 */
	@Deprecated
	public M2mIbJtableCalibre addIbJTable(
			int maxNbLigne,
			int width,
			String tableItemName,
			DefaultCellEditor[] defautCellEditor,
			String[] columnNames,
			String[] exterieurColumnNames,
			boolean sort,
			boolean transpose,
			boolean modeConstent,
			boolean cellEditorNorth,
			boolean cellEditorSouth,
			boolean cellEditorEast,
			boolean cellEditorWest,
		DtransformedUnitTableModel umodel,
		GridBagConstraints c) {
			M2mIbJtableCalibre table = new M2mIbJtableCalibre(reorderingAllowed);
			table.setCellSelectionEnabled(true);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.setNbLigneMax(maxNbLigne);
			table.setTrierTable(sort);
			table.setDataItemName(tableItemName);
			if (defautCellEditor!= null)
			  table.setCellEditor(defautCellEditor );
			// The transformer carries the transpose flag and the four cell editor positions into
			// the model built just below.
			DefaultTransformedTableModel.OffsetCoordTransformer transformer = new DefaultTransformedTableModel.OffsetCoordTransformer(
				transpose,
				cellEditorNorth,
				cellEditorSouth,
				cellEditorEast,
				cellEditorWest);
			// A caller-supplied model is used as is, so the column names, constant mode and
			// transformer flags are then ignored.
			if (umodel == null)
				umodel = new DtransformedUnitTableModel(columnNames, exterieurColumnNames, modeConstent, transformer);
			// The extra line editors are those stored by setSupplLineEditorAt; they apply to every
			// table built after that call until they are replaced.
			if (supplLineEditor!= null)
			  table.setSupplLineEditorAt(supplLineEditor, lineSupEditor);
			table.setTransformedTableModel(umodel);
			// Here the arguments are passed as (maxNbLigne, width), whereas createIbJTable passes
			// (width, height) to the same method.
			table.setDimension(maxNbLigne, width);
			// Ajout des barres de défilement.
			JScrollPane scrollPane = new JScrollPane(table);
			scrollPane.createVerticalScrollBar();
			scrollPane.createHorizontalScrollBar();
			// With null constraints the whole panel switches to BorderLayout and the scroll pane
			// takes the center, so GridBag additions before or after this call no longer lay out
			// as a grid.
			if (c != null) {
				initConstraintMargin(c);
				add(scrollPane, c);
			} else { // Dans ce cas le réceptacle est déjà connu -> BorderLayout.
				setLayout(new BorderLayout());
				add(scrollPane);
			}
			table.repaint();
			return table;
	}
	/**
	 * Ajout d'une @see M2mIbJtableCalibre sans tri.
	 * Usage de GridBagConstraints classique.
	 * @param maxNbLigne L'ordonnée en ligne max jusqu'à laquelle
	 * il est nécessaire d'ajouter des lignes vides.
	 * @param width La largeur assignée à la table.
	 * @param tableItemName Le DataItemName conféré au modèle de la table
	 * @param defautCellEditor Les éditeurs des cellules [ligne][colonne], ou null.
	 * @param c Les contraintes d'intégration au réceptacle.
	 * @return La table.
	 */
	public M2mIbJtableCalibre addIbJTable(
		int maxNbLigne,
		int width,
		String tableItemName,
		DefaultCellEditor[][] defautCellEditor,
		GridBagConstraints c) {
		return addIbJTable(maxNbLigne, width, tableItemName, defautCellEditor, false, c);
	}
	/**
	 * Ajout d'une @see M2mIbJtableCalibre
	 * @param maxNbLigne L'ordonnée en ligne max jusqu'à laquelle
	 * il est nécessaire d'ajouter des lignes vides.
	 * @param width La largeur assignée à la table.
	 * @param tableItemName Le DataItemName conféré au modèle de la table
	 * @param c Les contraintes d'intégration au réceptacle.
	 * @return La table.
	 */
	public M2mIbJtableCalibre addIbJTable(
		int maxNbLigne,
		int width,
		String tableItemName,
		GridBagConstraints c) {
		return addIbJTable(maxNbLigne, width, tableItemName, (DefaultCellEditor[][])null, c);
	}
	/**
	 * Ajout d'une @see M2mIbJtableCalibre
	 * @param maxNbLigne L'ordonnée en ligne max jusqu'à laquelle
	 * il est nécessaire d'ajouter des lignes vides.
	 * @param tableItemName Le DataItemName conféré au modèle de la table
	 * @param c Les contraintes d'intégration au réceptacle.
	 * @return La table.
	 */
	public M2mIbJtableCalibre addIbJTable(
		int maxNbLigne,
		String tableItemName,
		GridBagConstraints c) {
		return addIbJTable(maxNbLigne, 0, tableItemName, c);
	}
	/**
	 * Only tables created after this call use the value.
	 */
	public void setReorderingAllowed(boolean reorderingAllowed) {
		this.reorderingAllowed = reorderingAllowed;
	}
}
