package fr.m2m.graphic3d.vtk.v3d.objects;

/**
 * Trajet de la sonde dans l'espace : des segments (tubes de diamètre donné) d'un point de départ
 * à un point d'arrivée. L'état est {departX, departY, departZ, arriveeX, arriveeY, arriveeZ}.
 */
public class V3DM2MTrajet3DLineVTK extends AV3DM2MObjectVTK<double[][]> {

	private final double diametre;

	/**
	 * @exception IllegalArgumentException si les six tableaux n'ont pas la même longueur
	 */
	public V3DM2MTrajet3DLineVTK(double[] departX, double[] departY, double[] departZ, double[] arriveeX, double[] arriveeY,
			double[] arriveeZ, double diametre) {
		super(new double[][] { departX, departY, departZ, arriveeX, arriveeY, arriveeZ });
		int n = departX.length;
		if (departY.length != n || departZ.length != n || arriveeX.length != n || arriveeY.length != n || arriveeZ.length != n)
			throw new IllegalArgumentException("each segment needs a start and an end point");
		this.diametre = diametre;
	}

	public double getDiametre() {
		return diametre;
	}

	public int getNbSegments() {
		return getState()[0].length;
	}
}
