package fr.m2m.javax.swing;

import fr.ralbetor.javax.swing.DJFileChooser;

import java.io.File;

/**
 * Choix de fichier de l'application, avec son titre et le texte de son bouton de validation.
 */
public class M2mJFileChooser extends DJFileChooser {

	private static final long serialVersionUID = 1L;

	/**
	 * @param title titre de la boite
	 * @param approveButtonText texte du bouton de validation
	 */
	public M2mJFileChooser(String title, String approveButtonText) {
		this(title, approveButtonText, null);
	}

	/**
	 * @param title titre de la boite
	 * @param approveButtonText texte du bouton de validation
	 * @param currentDirectory dossier ouvert au depart (null : dossier par defaut)
	 */
	public M2mJFileChooser(String title, String approveButtonText, File currentDirectory) {
		super();
		setDialogTitle(title);
		setApproveButtonText(approveButtonText);
		if (currentDirectory != null) {
			setCurrentDirectory(currentDirectory);
		}
	}
}
