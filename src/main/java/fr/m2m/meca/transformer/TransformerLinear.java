package fr.m2m.meca.transformer;

/**
 * Transformation linéaire axe par axe : l'axe destination i vaut
 * coefficient(i) * source(i) + offset(i). Les propriétés "coefficient" (1 par défaut) et "offset"
 * (0 par défaut) se donnent pour chaque axe source.
 */
public class TransformerLinear extends TransformerND {

	public static final String PROPERTY_COEFFICIENT = "coefficient";
	public static final String PROPERTY_OFFSET = "offset";

	public TransformerLinear() {
		declareProperty(PROPERTY_COEFFICIENT, "1.0", true);
		declareProperty(PROPERTY_OFFSET, "0.0", true);
	}

	@Override
	protected void transformAll(double[] src, double[] dest) {
		for (int i = 0; i < dest.length; i++) {
			dest[i] = getDoubleProperty(PROPERTY_COEFFICIENT, i) * src[i] + getDoubleProperty(PROPERTY_OFFSET, i);
		}
	}
}
