package fr.ralbetor.xml.dtd2java;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Sortie des sources générés.
 */
public class TunablePrintWriter extends PrintWriter {

	public TunablePrintWriter(Writer out) {
		super(out);
	}
}
