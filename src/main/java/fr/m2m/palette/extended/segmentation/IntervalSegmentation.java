/*
 * A value segmentation subtype that adds no behavior; its constructor is package-private.
 */
package fr.m2m.palette.extended.segmentation;

import java.awt.Color;

public class IntervalSegmentation extends ValueSegmentation {
	private static final long serialVersionUID = -2026978478500661572L;

	IntervalSegmentation(float value, Color color) {
		super(value, color);
	}

}
