package fr.m2m.palette.converter;

import fr.m2m.palette.Palette;

/**
 * conversion entière de la palette : c'est à dire à chaque valeur on lui associe un index de la palette
 *
 */

public class BaseRGBTableIndexConverter extends AbstractRGBTableConverter {

	private static final long serialVersionUID = 4708853924896165233L;

	public BaseRGBTableIndexConverter(Palette pal) {
		super(pal);
	}

	/* coef de conversion */
	protected float coef = 1;

	/* offset de conversion */
	protected float offset = 0;

	/* nombre maximal d'index de la palette */
	private static int NB_MAX_VALUE = 128 * 128 * 4;

	/* valeur particuliere de la palette utilisee pour la transformation vers un index */
	private Palette.ParticularValuesTransformer particularValueTransformer;

	/**
	 * la dynamique actuelle de la palette 
	 */
	private int currentDynamic;

	@Override
	public int convert(float datas) {
		if (floatingStep) {
			// Particular values bypass the linear mapping and return their rounded value, so they
			// stay distinct from ordinary indexes.
			if (particularValueTransformer.isParticularValue(datas)) {
				return Math.round(datas);
			}
		}
		// Linear mapping to an index: with offset 0 and coef 1000, the value 2.5 gives index 2500.
		return (int) ((datas - offset) * coef);
	}

	@Override
	public void changed() {
		if (floatingStep) {
			offset = (float) getPalette().getDynamicMin();
			double plage = getPalette().getDynamicMax() - getPalette().getDynamicMin();
			double stepDefault = 0.001;
			// Starting at a 0.001 step, a 0 to 100 dynamic gives 100001 indexes, above the 65536
			// limit; doubling until it fits gives a 0.002 step and 50001 indexes.
			currentDynamic = (int) (plage / stepDefault) + 1;
			// on double le pas tant que la dynamique depasse le nombre maximal d'index
			while (currentDynamic > NB_MAX_VALUE) {
				stepDefault *= 2;
				currentDynamic = (int) (plage / stepDefault) + 1;
			}

			// The coefficient is the inverse of the final step, so convert spreads the range over
			// at most currentDynamic indexes.
			coef = (float) (1 / stepDefault);

			particularValueTransformer = palette.getParticularValuesTransformer();
		} else {
			coef = 1;
			offset = 0;
			// In integer mode each unit of the dynamic is one index, min and max included.
			currentDynamic = (int) (getPalette().getDynamicMax() - getPalette().getDynamicMin())
					+ 1;
		}
	}

	@Override
	public int getCurrentDynamic() {
		return currentDynamic;
	}

	@Override
	public void setEqualTo(IRGBTableConverter converter) {
		super.setEqualTo(converter);
		// The cast requires the source converter to be of this class.
		BaseRGBTableIndexConverter theConverter = ((BaseRGBTableIndexConverter) converter);
		coef = theConverter.coef;
		currentDynamic = theConverter.currentDynamic;
		floatingStep = theConverter.floatingStep;
		offset = theConverter.offset;
		particularValueTransformer = theConverter.particularValueTransformer;
	}

}
