package fr.ralbetor.javax.swing.filechooser;

import java.io.File;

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

	private final String[] extensions;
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
		this.extensions = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++)
			this.extensions[i] = normalize(extensions[i]);

		StringBuffer sb = new StringBuffer();
		if (description != null)
			sb.append(description).append(" (");
		for (int i = 0; i < this.extensions.length; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append("*.").append(this.extensions[i]);
		}
		if (description != null)
			sb.append(")");
		this.description = sb.toString();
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
		for (int i = 0; i < extensions.length; i++) {
			// An empty extension ("*" or "*.*" given) accepts every file.
			if (extensions[i].length() == 0 || extensions[i].equals("*"))
				return true;
			if (name.endsWith("." + extensions[i]))
				return true;
		}
		return false;
	}

	public String getDescription() {
		return description;
	}
}
