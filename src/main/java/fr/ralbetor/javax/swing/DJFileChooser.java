package fr.ralbetor.javax.swing;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * <code>JFileChooser</code> de l'application.
 * <p>
 * Ajoute la creation d'un filtre par extensions et des methodes statiques qui ouvrent une boite
 * de choix sur un repertoire donne et rendent le chemin du fichier choisi (null si la boite est
 * annulee).
 * </p>
 */
public class DJFileChooser extends JFileChooser {

	/**
	 * Si false, les boites ouvertes par les methodes statiques n'affichent pas les repertoires:
	 * seuls les fichiers du repertoire de depart sont proposes. Les appelants le remettent a true
	 * apres usage.
	 */
	public static boolean directoryShowFlag = true;

	public DJFileChooser() {
		super();
	}

	public DJFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	/**
	 * Ajoute un filtre sur les extensions donnees et le rend courant.
	 *
	 * @param extensions les extensions, sans le point ("xml")
	 * @param description le libelle du filtre
	 */
	public void addChoosableFileFilter(String[] extensions, String description) {
		DFileFilter filter = new DFileFilter(extensions, description);
		addChoosableFileFilter(filter);
		setFileFilter(filter);
	}

	/**
	 * Ouvre une boite de choix de fichier sur le repertoire <code>directory</code>, filtree sur
	 * une extension.
	 *
	 * @param directory repertoire de depart
	 * @param extension extension des fichiers proposes ("xml" ou "*.xml")
	 * @param description libelle du filtre
	 * @param title titre de la boite
	 * @param accessory composant ajoute a la boite (peut etre null)
	 * @param otherFilter filtre propose en plus (peut etre null)
	 * @param selectedFile fichier preselectionne (peut etre null)
	 * @param approveButtonText texte du bouton de validation
	 * @param stayInDirectory si true, la boite reste sur le repertoire de depart et l'affiche
	 * @return le chemin absolu du fichier choisi, ou null si la boite est annulee
	 */
	public static String chooseFileAccessoryShowDirectory(String directory, String extension, String description,
			String title, JComponent accessory, FileFilter otherFilter, File selectedFile, String approveButtonText,
			boolean stayInDirectory) {
		return chooseFileAccessoryShowDirectory(directory, new String[] { extension }, description, title, accessory,
				otherFilter, selectedFile, approveButtonText, stayInDirectory);
	}

	/**
	 * Comme {@link #chooseFileAccessoryShowDirectory(String, String, String, String, JComponent, FileFilter, File, String, boolean)},
	 * avec un filtre sur plusieurs extensions.
	 */
	public static String chooseFileAccessoryShowDirectory(String directory, String[] extensions, String description,
			String title, JComponent accessory, FileFilter otherFilter, File selectedFile, String approveButtonText,
			boolean stayInDirectory) {
		final DJFileChooser chooser = new DJFileChooser(directory);
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(FILES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		chooser.setAcceptAllFileFilterUsed(false);

		DFileFilter filter = new DFileFilter(extensions, description);
		// Without directories in the list the user only sees the files of the start folder.
		filter.setDirectoryAccepted(directoryShowFlag);
		chooser.addChoosableFileFilter(filter);
		if (otherFilter != null)
			chooser.addChoosableFileFilter(otherFilter);
		chooser.setFileFilter(filter);

		JPanel accessoryPanel = null;
		if (stayInDirectory) {
			final File base = chooser.getCurrentDirectory();
			accessoryPanel = new JPanel(new BorderLayout());
			JLabel dirLabel = new JLabel(base.getAbsolutePath());
			dirLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			accessoryPanel.add(dirLabel, BorderLayout.NORTH);
			// Any move to another folder is undone, so the file always lands in the start folder.
			chooser.addPropertyChangeListener(DIRECTORY_CHANGED_PROPERTY, new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					File dir = (File) evt.getNewValue();
					if (dir != null && !sameFile(dir, base))
						chooser.setCurrentDirectory(base);
				}
			});
		}
		if (accessory != null) {
			if (accessoryPanel == null)
				accessoryPanel = new JPanel(new BorderLayout());
			accessoryPanel.add(accessory, BorderLayout.CENTER);
		}
		if (accessoryPanel != null)
			chooser.setAccessory(accessoryPanel);

		if (selectedFile != null)
			chooser.setSelectedFile(selectedFile);

		return showAndGetPath(chooser, approveButtonText);
	}

	/**
	 * Ouvre une boite de choix de fichier sur le repertoire donne, filtree sur une extension, avec
	 * le titre et le texte de bouton donnes.
	 *
	 * @return le chemin absolu du fichier choisi, ou null si la boite est annulee
	 */
	public static String chooseFileTitleButton(String directory, String extension, String description, String title,
			String approveButtonText) {
		DJFileChooser chooser = new DJFileChooser(directory);
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(FILES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		chooser.addChoosableFileFilter(new String[] { extension }, description);
		return showAndGetPath(chooser, approveButtonText);
	}

	private static String showAndGetPath(JFileChooser chooser, String approveButtonText) {
		int result = chooser.showDialog(ApplicationServeur.getMainComponent(), approveButtonText);
		if (result != APPROVE_OPTION)
			return null;
		File f = chooser.getSelectedFile();
		if (f == null)
			return null;
		return f.getAbsolutePath();
	}

	private static boolean sameFile(File a, File b) {
		try {
			return a.getCanonicalFile().equals(b.getCanonicalFile());
		} catch (IOException e) {
			return a.getAbsoluteFile().equals(b.getAbsoluteFile());
		}
	}
}
