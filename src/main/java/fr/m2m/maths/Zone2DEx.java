package fr.m2m.maths;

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
}
