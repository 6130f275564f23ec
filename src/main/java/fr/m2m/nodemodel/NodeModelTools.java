package fr.m2m.nodemodel;

import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;

/**
 * Classe qui regroupe les fonctions utiles pour les fichiers.
 *
 */
public class NodeModelTools {

	/**
	 * Fonction qui cree un editeur.
	 *
	 * @return toujours null.
	 */
	public M2mDialogPanel createEditor() {
		return null;
	}

	/**
	 * Chargement d'un repport depuis un fichier, non implemente.
	 *
	 * @param file
	 *            un nom de fichier.
	 * @return toujours null.
	 */
	public static NodeModel loadFile(String file) {
		// Always returns null whatever the file name.
		return null;
	}

	/**
	 * Supprime le fichier ; le repport n'est pas ecrit.
	 */
	public static void saveToFile(String file, NodeModel repport) {
		// Only deletes the file; the repport argument is not used.
		MFile.delete(file);
	}

}
