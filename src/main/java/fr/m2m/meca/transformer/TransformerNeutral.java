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
	protected void transformAll(double[] src, double[] dest) {
		System.arraycopy(src, 0, dest, 0, dest.length);
	}
}
