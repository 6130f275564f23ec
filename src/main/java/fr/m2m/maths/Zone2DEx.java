package fr.m2m.maths;

import java.awt.geom.Point2D;

/**
 * Zone2D dont les quatre coins sont aussi donnes par leurs positions, dans l'ordre
 * (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY) : la zone redressee peut etre tournee.
 * Les tableaux rendus sont ceux de la zone, modifiables en place.
 */
public class Zone2DEx extends Zone2D {

	private static final long serialVersionUID = 1L;

	private final double[] posX = new double[4];
	private final double[] posY = new double[4];

	public Zone2DEx() {
	}

	public double[] getPosX() {
		return posX;
	}

	public double[] getPosY() {
		return posY;
	}

	/**
	 * @return les quatre coins de la zone, dans l'ordre des positions
	 */
	public Point2D[] getPoint2D() {
		Point2D[] points = new Point2D[posX.length];
		for (int i = 0; i < points.length; i++)
			points[i] = new Point2D.Double(posX[i], posY[i]);
		return points;
	}
}
