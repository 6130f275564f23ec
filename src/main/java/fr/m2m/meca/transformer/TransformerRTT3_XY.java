package fr.m2m.meca.transformer;

/**
 * Mécanique polaire : axes source théta (rotation de la pièce), r (rayon) et théta3 (rotation
 * propre du traducteur), axes destination X et Y du plan de la pièce :
 * X = r cos(théta), Y = r sin(théta). Théta3 ne déplace pas le point, il oriente le traducteur.
 */
public class TransformerRTT3_XY extends TransformerND {

	public static final int SRC_THETA = 0;
	public static final int SRC_R = 1;
	public static final int SRC_THETA3 = 2;

	public TransformerRTT3_XY() {
		setDestPossibleAxisNames(new String[] { "X", "Y" });
	}

	@Override
	public int[] getSrcAxisIds(String destAxisName) {
		return indexOfDestAxis(destAxisName) < 0 ? null : new int[] { SRC_THETA, SRC_R };
	}

	@Override
	public int getSrcAxisLength() {
		return 3;
	}

	@Override
	protected void transformAll(double[] src, double[] dest) {
		double theta = toRadians(src[SRC_THETA]);
		double r = src[SRC_R];
		dest[0] = r * Math.cos(theta);
		dest[1] = r * Math.sin(theta);
	}
}
