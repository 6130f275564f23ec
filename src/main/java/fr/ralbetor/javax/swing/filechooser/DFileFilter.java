package fr.ralbetor.javax.swing.filechooser;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre de fichiers par extension pour les <code>JFileChooser</code>.
 * <p>
 * Les extensions sont donnees sans le point ("xml"), ou sous la forme "*.xml" ou ".xml"; la
 * comparaison ne tient pas compte de la casse. Les repertoires sont acceptes, pour permettre la
 * navigation, sauf si le filtre est limite aux fichiers (voir <code>DJFileChooser.directoryShowFlag</code>).
 * </p>
 */
public class DFileFilter extends FileFilter {

	private final ArrayList<String> extensions = new ArrayList<String>();
	private final String description;
	private boolean directoryAccepted = true;

	/**
	 * @param extension l'extension acceptee
	 * @param description le libelle du filtre (complete par la liste des extensions)
	 */
	public DFileFilter(String extension, String description) {
		this(new String[] { extension }, description);
	}

	/**
	 * @param extensions les extensions acceptees
	 * @param description le libelle du filtre (complete par la liste des extensions)
	 */
	public DFileFilter(String[] extensions, String description) {
		for (int i = 0; i < extensions.length; i++)
			addExtension(extensions[i]);
		this.description = description;
	}

	/**
	 * Ajoute une extension acceptee.
	 */
	public void addExtension(String extension) {
		extensions.add(normalize(extension));
	}

	// "*.xml", ".xml" et "xml" designent la meme extension.
	private static String normalize(String ext) {
		String e = ext.trim();
		if (e.startsWith("*"))
			e = e.substring(1);
		if (e.startsWith("."))
			e = e.substring(1);
		return e.toLowerCase();
	}

	/**
	 * Limite le filtre aux fichiers: les repertoires ne sont plus affiches.
	 */
	public void setDirectoryAccepted(boolean accepted) {
		directoryAccepted = accepted;
	}

	public boolean accept(File f) {
		if (f == null)
			return false;
		if (f.isDirectory())
			return directoryAccepted;

		String name = f.getName().toLowerCase();
		for (int i = 0; i < extensions.size(); i++) {
			String ext = extensions.get(i);
			// An empty extension ("*" or "*.*" given) accepts every file.
			if (ext.length() == 0 || ext.equals("*"))
				return true;
			if (name.endsWith("." + ext))
				return true;
		}
		return false;
	}

	/**
	 * @return le libelle suivi de la liste des extensions, par exemple "Fichiers (*.xml, *.m2k)"
	 */
	public String getDescription() {
		StringBuffer sb = new StringBuffer();
		if (description != null)
			sb.append(description).append(" (");
		for (int i = 0; i < extensions.size(); i++) {
			if (i > 0)
				sb.append(", ");
			sb.append("*.").append(extensions.get(i));
		}
		if (description != null)
			sb.append(")");
		return sb.toString();
	}
}
