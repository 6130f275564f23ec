package fr.m2m.meca.transformer;

/**
 * Mécanique sur cône, mise à plat : axes source théta (rotation autour de l'axe du cône), s
 * (distance au sommet le long d'une génératrice) et théta3 (rotation propre du traducteur), axes
 * destination X et Y du cône développé. Le cône développé est un secteur de rayon s dont l'angle
 * vaut phi = théta * thetaCoefficient + thetaOffset (le coefficient est le sinus du demi-angle
 * du cône) : X = s cos(phi), Y = s sin(phi). Théta3 ne déplace pas le point, il oriente le
 * traducteur (théta * thetaCoefficient + théta3 + thetaOffset dans le plan).
 */
public class TransformerCone_XY extends TransformerND {

	public static final String PROPERTY_THETA_OFFSET = "thetaOffset";
	public static final String PROPERTY_THETA_COEFFICIENT = "thetaCoefficient";

	public static final int SRC_THETA = 0;
	public static final int SRC_S = 1;
	public static final int SRC_THETA3 = 2;

	public TransformerCone_XY() {
		declareProperty(PROPERTY_THETA_OFFSET, "0.0", false);
		declareProperty(PROPERTY_THETA_COEFFICIENT, "1.0", false);
		setDestPossibleAxisNames(new String[] { "X", "Y" });
	}

	@Override
	public int[] getSrcAxisIds(String destAxisName) {
		return indexOfDestAxis(destAxisName) < 0 ? null : new int[] { SRC_THETA, SRC_S };
	}

	@Override
	public int getSrcAxisLength() {
		return 3;
	}

	@Override
	protected void transformAll(double[] src, double[] dest) {
		double phi = toRadians(src[SRC_THETA] * getDoubleProperty(PROPERTY_THETA_COEFFICIENT, -1)
				+ getDoubleProperty(PROPERTY_THETA_OFFSET, -1));
		double s = src[SRC_S];
		dest[0] = s * Math.cos(phi);
		dest[1] = s * Math.sin(phi);
	}
}
