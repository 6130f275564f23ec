package fr.ralbetor.graphic.implextend;

import fr.ralbetor.graphic.impl.GIntervalNDImpl;

/**
 * Generic interval of the program (measures, arrows, zoom rectangles).
 */
public class GIntervalNDImplEx extends GIntervalNDImpl {

	public GIntervalNDImplEx() {
		super();
	}
}
