package fr.m2m.javax.swing;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.accountextend.UsersAccountManagerEx;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;

/**
 * 
 * <p>
 * Cette classe implémente un menu permettant de réorganiser un JTabbedPane pour y ajouter, renommer ou supprimer des
 * onglets, et pour ouvrir ou sauvegarder son contenu.
 * </p>
 * <p>
 * Ces opérations ne sont disponibles qu'en mode préparateur.
 * </p>
 * 
 */
public class M2mAbstractPopupMenuForPane {

	/** Toutes les opérations sont autorisées **/
	public static final int ALL_OPTIONS = (1 << 28) - 1;

	/** Aucune opération n'est autorisée **/
	public static final int NO_OPTION = 0;

	/** Ajout d'un onglet **/
	public static final int OPTION_ADD = 1 << 0;

	/** Renommage d'un onglet **/
	public static final int OPTION_RENAME = 1 << 1;

	/** Suppression d'un onglet **/
	public static final int OPTION_DELETE = 1 << 2;

	/** Ouverture d'un fichier **/
	public static final int OPTION_OPEN = 1 << 3;

	/** Sauvegarde **/
	public static final int OPTION_SAVE = 1 << 4;

	/** Sauvegarde sous un autre nom **/
	public static final int OPTION_SAVEAS = 1 << 5;

	/**
	 * Accés aux ressources internationalisées à partir de l'implémentation
	 */
	private static final DresourceBundle res = DresourceBundle.getBundle(M2mAbstractPopupMenuForPane.class);

	/**
	 * Accés aux ressources internationalisées à partir de la définition dans la classe
	 */
	protected DresourceBundle ihmRes = res;

	/** Options courantes du menu */
	private int optionsCourantes = ALL_OPTIONS;

	/** Liste des actions liées aux options du menu */
	protected ArrayList optionActionList = new ArrayList(Integer.bitCount(OPTION_RENAME | OPTION_ADD | OPTION_DELETE
			| OPTION_OPEN | OPTION_SAVE | OPTION_SAVEAS));

	/** Permet de sauvegarder le répertoire choisi par l'utilisateur */
	protected transient File panDirectoryFile = null;

	/**
	 * Nombre global de pane créés par cette classe (Sert à la génération d'un nom de pane)
	 */
	protected static short newPaneNumber = 1;

	/** Boite de dialogue pour une exportation/importation des résultats */
	protected static DJFileChooser fileChooser = new DJFileChooser();

	/** Menu */
	protected JPopupMenu menu = new JPopupMenu();

	/**
	 * Le JTabbedPane associé (objet existant, non créé ici) pour ajouter ou retirer des onglets
	 */
	protected JTabbedPane tabbedPaneRef = null;

	/**
	 * When false the menu is shared between panes: getPopupMenu hides open and save entries, and
	 * panOpenAndSave refuses to run.
	 */
	protected boolean isIndividualMenu = false;

	/**
	 * Dernier fichier lu (ou à écrire dans le cas d'une sauvegarde) dans la boite de dialogue d'exportation/importation
	 */
	protected URL xmlFile = null;

	/** Constructeur */
	protected M2mAbstractPopupMenuForPane(DresourceBundle pIhmRes) {
		// A null bundle keeps the class's own resources, so subclasses may pass null.
		if (pIhmRes != null)
			ihmRes = pIhmRes;
		// Subclasses fill optionActionList here, in bit order: the item at index i is later
		// matched to option bit 1 << i by setOption.
		initActions();

		JMenuItem sousItem = null;
		// One menu item per action, added in list order; setOption relies on this order matching
		// the option bits.
		for (int i = 0; i < optionActionList.size(); i++) {
			sousItem = new JMenuItem((OptionAction) optionActionList.get(i));
			menu.add(sousItem);

		}
	}

	/** Indique à l'objet le composant JTabbedPane associé **/
	public void setTabbedPaneRef(JTabbedPane pTabbedPaneRef, boolean pIsIndividualMenu) {
		tabbedPaneRef = pTabbedPaneRef;
		isIndividualMenu = pIsIndividualMenu;
	}

	/*
	 * Définit les actions liées à ce menu
	 */
	protected void initActions() {
		// Clearing first keeps the list empty when a subclass adds nothing, so no menu item is
		// built.
		optionActionList.clear();
	}

	/** Retourne le masque des options courantes */
	public long getFuncMask() {
		// Widened to long; only the low 28 bits can be set through ALL_OPTIONS.
		return optionsCourantes;
	}

	/** Active les options du menu */
	public void setOption(int MaskOption) {
		// The mask is stored even for bits with no matching item; bits past the list size have no
		// effect on display.
		optionsCourantes = MaskOption;

		int i = 0;
		MenuElement menuElement = null;
		int j = 1;
		// Walks items and bits together: index 0 with OPTION_ADD (1), index 1 with OPTION_RENAME
		// (2), index 2 with OPTION_DELETE (4), and so on. Items are hidden, not removed, so
		// indexes stay stable.
		while (i < optionActionList.size()) {
			// Assumes every sub element of the menu is a JMenuItem and that the menu holds at
			// least as many items as the action list.
			menuElement = menu.getSubElements()[i];
			((JMenuItem) menuElement).setVisible(isOptionEnabled(j));
			i++;
			j <<= 1;
		}
	}

	/**
	 * Active par défaut tous les éléments du menu et désactive les éléments passés en paramètre.
	 */
	public void setOptionsToDropToDefault(int DropMaskOption) {
		// Example: dropping OPTION_DELETE (4) gives ALL_OPTIONS with bit 2 cleared, so every other
		// option is shown again.
		setOption(ALL_OPTIONS & (~(DropMaskOption)));
	}

	/**
	 * Désactive les éléments passés en paramètre en conservant les autres options courantes.
	 */
	public void setOptionsToDropToCurrent(int DropMaskOption) {
		// Only clears bits; an option already dropped stays dropped, so repeated calls never
		// re-enable anything.
		setOption(optionsCourantes & (~(DropMaskOption)));
	}

	/** Indique l'activation de l'option */
	public boolean isOptionEnabled(int option) {
		// With a multi-bit mask this is true if any one of the bits is enabled.
		return ((optionsCourantes & option) != 0);
	}

	/**
	 * Donne le menu associé Si l'utilisateur n'est pas en mode préparateur il renvoie null
	 */
	public JPopupMenu getPopupMenu() {

		// Outside preparer mode callers get null, not an empty menu, and must handle it.
		if (!UsersAccountManagerEx.isModePreparateur())
			return null;

		// Pour un menu partagé, l'ouverture et la sauvegarde ne sont pas proposées
		if (tabbedPaneRef != null) {
			try {
				// For a shared menu the open and save bits are cleared on every call, and cannot
				// be brought back by setOptionsToDropToCurrent.
				if (!isIndividualMenu)
					setOptionsToDropToCurrent(OPTION_SAVEAS | OPTION_OPEN | OPTION_SAVE);
			} catch (Exception exc) {
				Trace.logDetail("error in getPopupMenu()");
			}
			return menu;
		} else {
			// Without a pane an empty menu is returned, so the caller can still show something
			// without acting on a missing pane.
			Trace.logErr(res.getString("uninitializePaneRef"));
			return new JPopupMenu();
		}

	}

	/** Indique le dernier répertoire sélectionné */
	public File getPanDirectoryFile() {
		return panDirectoryFile;
	}

	/**
	 * Mémorise le répertoire sélectionné
	 */
	public void setPanDirectoryFile(File pPanDirectoryFile) {
		panDirectoryFile = pPanDirectoryFile;
	}

	/**
	 * Boite de dialogue de confirmation pour la suppression d'un onglet pour un panel , si l'utilisateur valide le
	 * boutton supprimé alors la fonction return true
	 */
	protected static boolean panRemoveConfirmation(M2mAbstractPopupMenuForPane menuForPan) {
		Object[] options = { menuForPan.ihmRes.getString("removeButton"), menuForPan.ihmRes.getString("cancelButton") };
		// Assumes a tab is selected; deleteAction checks this before calling.
		String panName = menuForPan.tabbedPaneRef.getTitleAt(menuForPan.tabbedPaneRef.getSelectedIndex());
		int result = DJOptionPane.showOptionDialog(menuForPan.tabbedPaneRef, menuForPan.ihmRes.getFormattedString(
				"removeDialogMes", panName), menuForPan.ihmRes.getString("removeDialogTitle"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		// OK_OPTION equals YES_OPTION (0), the index of the first button, "remove". Closing the
		// dialog returns another value and counts as cancel.
		if (result == JOptionPane.OK_OPTION) {
			return true;
		}
		return false;
	}

	/**
	 * Cette méthode ouvre une boite de dialogue d'ouverture ou de sauvegarde d'un fichier XML.
	 * 
	 * Le but de cette fonction est de modifier le xmlfile de la classe , utilisable dans l'action save
	 * 
	 * 
	 * @return true si un fichier a été choisi et validé
	 * 
	 */
	protected static boolean panOpenAndSave(M2mAbstractPopupMenuForPane menuForPan, // Le MenuForPane appelant
			int type_dialog // JFileChooser.OPEN_DIALOG ou JFileChooser.SAVE_DIALOG
	) {
		// Shared menus have no file of their own, so the dialog is refused before touching the
		// shared chooser.
		if (!menuForPan.isIndividualMenu) {
			Trace.logDetail("Implémentation non prévue dans le cas d'un menu partagé");
			return false;
		}

		boolean result = false;

		// The chooser is static and shared by every instance, so each call resets all settings it
		// relies on.
		fileChooser.setAcceptAllFileFilterUsed(false);

		if (menuForPan.getPanDirectoryFile() != null) {
			fileChooser.setCurrentDirectory(menuForPan.getPanDirectoryFile());
		}

		fileChooser.setDialogType(type_dialog);

		// Permet d'effacer le nom du fichier précédent
		fileChooser.setSelectedFile(new File(""));

		switch (type_dialog) {
		case JFileChooser.OPEN_DIALOG:
			fileChooser.setDialogTitle(menuForPan.ihmRes.getString("openDialogTitle"));
			fileChooser.setApproveButtonText(menuForPan.ihmRes.getString("panOpenButton"));
			break;
		case JFileChooser.SAVE_DIALOG:
			// Reads the selected tab's title for the dialog title; assumes a tab is selected.
			String panName = menuForPan.tabbedPaneRef.getTitleAt(menuForPan.tabbedPaneRef.getSelectedIndex());
			fileChooser.setDialogTitle(menuForPan.ihmRes.getString("saveDialogTitle") + " \"" + panName + "\"");
			fileChooser.setApproveButtonText(menuForPan.ihmRes.getString("panSaveButton"));
			break;
		default:
			Trace.logErr("Cas non prévu");
			return false;
		}

		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setMultiSelectionEnabled(false); // Par défaut le choix est unique

		fileChooser.resetChoosableFileFilters();
		fileChooser.addChoosableFileFilter(new String[] { "XML" }, menuForPan.ihmRes
				.getString("descriptionXMLFileFilter"));

		// Null approve text keeps the text set above for the chosen dialog type.
		if (fileChooser.showDialog(menuForPan.tabbedPaneRef, null) == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fileChooser.getSelectedFile();
			if (type_dialog == JFileChooser.SAVE_DIALOG) {
				// On save the ".xml" extension is added to the chosen path before the existence
				// check, so the replace prompt sees the real target file.
				selectedFile = new File(DFile.addExtension(selectedFile.getAbsolutePath(), "xml"));
			}

			// The directory is remembered even when the user then declines to replace the file.
			menuForPan.panDirectoryFile = selectedFile.getParentFile();
			result = true;

			if (selectedFile.exists() && (type_dialog == JFileChooser.SAVE_DIALOG)) {
				Object[] options = { menuForPan.ihmRes.getString("replaceButton"),
						menuForPan.ihmRes.getString("cancelButton") };
				if (DJOptionPane.showOptionDialog(menuForPan.tabbedPaneRef, menuForPan.ihmRes.getFormattedString(
						"replaceDialogMes", selectedFile.getName()), menuForPan.ihmRes
						.getString("fileReplaceTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
						null, options, options[0]) != JOptionPane.OK_OPTION) {

					// Declining the replace leaves xmlFile unchanged, so a later save still
					// targets the previous file.
					result = false;
				}
			}

			if (result) {
				try {
					// xmlFile is only set once the choice is confirmed; a failure leaves it
					// unchanged and returns false.
					menuForPan.xmlFile = selectedFile.toURL();
				} catch (MalformedURLException mexc) {
					Trace.logErr(res.getString("URLIntializingError"));
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Ajoute un Panneau à la liste d'onglet du JTabbedPane associé
	 */
	protected void addAction() {
		// The returned index is not used.
		tabbedPaneRef.getSelectedIndex();
		// The counter is static, so numbering is shared by all menus and never reset; as a short
		// it wraps after 32767.
		tabbedPaneRef.addTab(ihmRes.getString("paneNewName") + " (" + newPaneNumber++ + ")", new JPanel());
	}

	/** Renommer le Panneau sélectionné */
	protected void renameAction() {

		// Does nothing when no tab is selected.
		if (tabbedPaneRef.getSelectedIndex() != -1) {
			Object result = JOptionPane.showInputDialog(tabbedPaneRef, ihmRes.getString("renamingname"), ihmRes
					.getString("rename"), JOptionPane.PLAIN_MESSAGE, null, null, tabbedPaneRef
					.getTitleAt(tabbedPaneRef.getSelectedIndex()));

			// Null means the dialog was cancelled; an empty string is accepted as a title.
			if (result != null) {
				tabbedPaneRef.setTitleAt(tabbedPaneRef.getSelectedIndex(), result.toString());
			}
		}
	}

	/** Supprimer le Panneau sélectionné */
	protected void deleteAction() {
		// Permet de supprimer l'onglet courant : s'il n'est pas le seul et s'il est sélectionné
		// et si l'utilisateur confirme sa demande
		if ((tabbedPaneRef.getTabCount() > 1) && (tabbedPaneRef.getSelectedIndex() != -1)
				&& (panRemoveConfirmation(this))) {
			// The last tab is never removed, so the pane always keeps at least one.
			tabbedPaneRef.removeTabAt(tabbedPaneRef.getSelectedIndex());
		}
	}

	/** Ouvrir un fichier XML */
	protected void openAction() {
		if (panOpenAndSave(this, JFileChooser.OPEN_DIALOG)) {
			open();
		}
	}

	/** Sauver dans le fichier XML courant, ou en demander un s'il n'y en a pas */
	protected void saveAction() {
		// First save asks for a file; later saves reuse xmlFile without a dialog.
		if (xmlFile == null) {
			if (!panOpenAndSave(this, JFileChooser.SAVE_DIALOG))
				return;
		}

		save();
	}

	/** Sauver dans un nouveau fichier XML */
	protected void saveasAction() {
		// Always asks for a file, and on success replaces xmlFile for later saves.
		if (panOpenAndSave(this, JFileChooser.SAVE_DIALOG)) {
			save();
		}
	}

	/** Sauver le fichier */
	protected void save() {

	}

	/** Ouvrir le fichier */
	protected void open() {
	}

	/** Chaque action associée à une option du menu */
	protected class OptionAction extends DAbstractAction {

		/** Opération associée au JMenuItem */
		private final int optionMask;

		/** Construct une action pour une opération donnée */
		public OptionAction(int optionMask, String name) {
			super(name);
			this.optionMask = optionMask;
		}

		/** Réalise l'opération associée */
		public void doActionPerformed(ActionEvent e) {

			// Guards every action, since setTabbedPaneRef may not have been called.
			if (tabbedPaneRef == null) {
				Trace.logErr("Mauvaise utilisation de l'objet \n Pas de JTabbedPane associé");
				return;
			}

			// Each action must carry exactly one option bit; combined masks fall to the default
			// branch.
			switch (optionMask) {
			case OPTION_ADD:
				addAction();
				break;
			case OPTION_RENAME:
				renameAction();
				break;
			case OPTION_DELETE:
				deleteAction();
				break;
			case OPTION_OPEN:
				openAction();
				break;
			case OPTION_SAVE:
				saveAction();
				break;
			case OPTION_SAVEAS:
				saveasAction();
				break;
			default:
				Trace.logErr("Option non reconnue :" + optionMask);
				break;
			}
		}
	}

}
