package fr.ralbetor.loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Acces au contenu des entrees d'un fichier jar.
 */
public class JarResources {

	private final String jarFileName;

	public JarResources(String jarFileName) {
		this.jarFileName = jarFileName;
	}

	/**
	 * @param name nom de l'entree ("a/b/C.class")
	 * @return le contenu de l'entree, ou null si le jar ne la contient pas
	 * @throws IOException si le jar ne peut pas etre lu
	 */
	public byte[] getResource(String name) throws IOException {
		JarFile jar = new JarFile(jarFileName);
		try {
			ZipEntry entry = jar.getEntry(name);
			if (entry == null)
				return null;
			InputStream in = jar.getInputStream(entry);
			try {
				return in.readAllBytes();
			} finally {
				in.close();
			}
		} finally {
			jar.close();
		}
	}
}
