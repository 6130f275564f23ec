/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.io.filters;

import java.io.File;
import javax.swing.filechooser.FileFilter;

/** Filtre de fichiers par extension. */
public abstract class ACivaFileFilter extends FileFilter {
	private final String extension;
	private final String description;

	protected ACivaFileFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
	}

	@Override
	public String getDescription() {
		return description;
	}
}
