package fr.m2m.meca.transformer;

/**
 * Transformation neutre : chaque axe destination est l'axe source de même rang, sans changement
 * de valeur. Les axes destination possibles sont les axes de la mécanique (leurs noms sont donnés
 * par setDestPossibleAxisNames).
 */
public class TransformerNeutral extends TransformerND {

	public TransformerNeutral() {
	}

	@Override
	public int[] getSrcAxisIds(String destAxisName) {
		int i = indexOfDestAxis(destAxisName);
		return i < 0 ? null : new int[] { i };
	}

	@Override
	public int getSrcAxisLength() {
		String[] names = getDestPossibleAxisNames();
		return names == null ? 0 : names.length;
	}

	@Override
	protected void transformAll(double[] src, double[] dest) {
		System.arraycopy(src, 0, dest, 0, dest.length);
	}
}
