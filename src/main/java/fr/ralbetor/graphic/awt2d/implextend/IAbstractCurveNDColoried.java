package fr.ralbetor.graphic.awt2d.implextend;

import java.awt.Color;

/**
 * A curve model whose colour is given by the model itself (see ColoredSource), point by point:
 * the segment that starts at a point is drawn in the colour of that point (a transparent colour
 * leaves the segment out).
 */
public interface IAbstractCurveNDColoried {

	/**
	 * @return the colour of each point of the curve, or null to draw it in the colour of its
	 * graphic object.
	 */
	public Color[] getColors();
}
