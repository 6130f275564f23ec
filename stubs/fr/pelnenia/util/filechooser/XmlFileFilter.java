/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.util.filechooser;

import fr.pelnenia.io.filters.ACivaFileFilter;

/** Filtre des fichiers XML. */
public final class XmlFileFilter extends ACivaFileFilter {
	private static final XmlFileFilter INSTANCE = new XmlFileFilter();

	private XmlFileFilter() {
		super("xml", "XML Files (*.xml)");
	}

	public static XmlFileFilter getInstance() {
		return INSTANCE;
	}
}
