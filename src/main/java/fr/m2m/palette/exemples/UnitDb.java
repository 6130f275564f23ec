package fr.m2m.palette.exemples;

import fr.m2m.palette.graphic.unit.AbstractUnit;
import fr.m2m.palette.graphic.unit.IUnitConverter;

/**
 * classe pour le dB
 *
 */
public class UnitDb extends AbstractUnit {

	@Override
	protected void createUnitConverter() {
		unitConverter = new IUnitConverter() {

			@Override
			public Object revert(Object value) {
				// Inverse of convert: 10^(value / 20) times the reference, so 0 gives back the
				// reference.
				return Math.pow(10, (Float) value / 20) * getReference();
			}

			@Override
			public Object convert(Object value) {
				// Uses the base-10 logarithm: a value equal to the reference gives 0, and the
				// Float cast requires Float input.
				return 20 * Math.log10((Float) value / getReference());
			}
		};

	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public IUnitConverter getConverter() {
		return unitConverter;
	}

	@Override
	public String getUnit() {
		return "dB";
	}

	/**
	 * @param reference
	 */
	public UnitDb(float reference) {
		super();
		this.setReference(reference);
		// The converter is built after the reference is set, and it reads the reference at each
		// call.
		createUnitConverter();
	}

}
