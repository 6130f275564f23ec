package fr.ralbetor.javax.swing;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mAbstractPopupMenuForPane;

import javax.swing.JTabbedPane;

/**
 * Menu contextuel des onglets d'un {@link DJTabbedPaneWithPopupMenu}: ajout, renommage,
 * suppression d'un onglet, ouverture et sauvegarde de son contenu.
 * <p>
 * La gestion des options et des operations est celle de <code>M2mAbstractPopupMenuForPane</code>;
 * cette classe y rattache le <code>DJTabbedPaneWithPopupMenu</code> et cree les actions du menu,
 * une par option, dans l'ordre des bits des options (OPTION_ADD, OPTION_RENAME, OPTION_DELETE,
 * OPTION_OPEN, OPTION_SAVE, OPTION_SAVEAS).
 * </p>
 */
public abstract class DAbstractPopupMenuForPane extends M2mAbstractPopupMenuForPane {

	/** Le DJTabbedPaneWithPopupMenu associe. */
	protected DJTabbedPaneWithPopupMenu tabbedPaneRef = null;

	protected DAbstractPopupMenuForPane(DresourceBundle pIhmRes) {
		super(pIhmRes);
	}

	/**
	 * Associe le menu au DJTabbedPaneWithPopupMenu.
	 *
	 * @param pTabbedPaneRef le pane des onglets
	 * @param pIsIndividualMenu true si le menu est propre a un onglet, false s'il est partage
	 */
	public void setTabbedPaneRef(DJTabbedPaneWithPopupMenu pTabbedPaneRef, boolean pIsIndividualMenu) {
		super.setTabbedPaneRef(pTabbedPaneRef, pIsIndividualMenu);
		tabbedPaneRef = pTabbedPaneRef;
	}

	public void setTabbedPaneRef(JTabbedPane pTabbedPaneRef, boolean pIsIndividualMenu) {
		super.setTabbedPaneRef(pTabbedPaneRef, pIsIndividualMenu);
		tabbedPaneRef = (pTabbedPaneRef instanceof DJTabbedPaneWithPopupMenu)
				? (DJTabbedPaneWithPopupMenu) pTabbedPaneRef : null;
	}

	/**
	 * Cree les actions du menu, dans l'ordre des bits des options.
	 */
	protected void initActions() {
		super.initActions();
		optionActionList.add(new OptionAction(OPTION_ADD, ihmRes.getString("add")));
		optionActionList.add(new OptionAction(OPTION_RENAME, ihmRes.getString("rename")));
		optionActionList.add(new OptionAction(OPTION_DELETE, ihmRes.getString("delete")));
		optionActionList.add(new OptionAction(OPTION_OPEN, ihmRes.getString("open")));
		optionActionList.add(new OptionAction(OPTION_SAVE, ihmRes.getString("save")));
		optionActionList.add(new OptionAction(OPTION_SAVEAS, ihmRes.getString("saveas")));
	}
}
