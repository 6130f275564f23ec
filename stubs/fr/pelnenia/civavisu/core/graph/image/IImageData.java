/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.graph.image;

import fr.pelnenia.civavisu.core.graph.IGraphicData;

/**
 * Image : zone [xmin, xmax] x [ymin, ymax], largeur et hauteur en pixels, pixels en short
 * (0 = vide), et bornes des amplitudes.
 */
public interface IImageData extends IGraphicData {
	double getXmin();

	double getXmax();

	double getYmin();

	double getYmax();

	int getWidth();

	int getHeight();

	short[] getData();

	void setAmin(double amin);

	void setAmax(double amax);
}
