/*
 * Unit that expresses a value as a percentage of a reference and converts back; the reference is
 * set at construction and is 100 with the no-argument constructor.
 */
package fr.m2m.palette.exemples;

import fr.m2m.palette.graphic.unit.AbstractUnit;
import fr.m2m.palette.graphic.unit.IUnitConverter;

import java.io.Serializable;
import java.text.DecimalFormat;

public class UnitPercent extends AbstractUnit implements Serializable {

	/* Serial internal UID */
	private static final long serialVersionUID = -8002032732529572388L;

	private String name = "Percent";

	@Override
	protected void createUnitConverter() {
		unitConverter = new IUnitConverter() {
			@Override
			public Object revert(Object value) {
				// Both methods cast to Double, so Float input throws ClassCastException.
				return (Double) value * getReference() / 100;
			}

			@Override
			public Object convert(Object value) {
				// Rounds to at most two decimals, then replaces a comma with a dot, since the
				// default locale may format with a comma. Example: 1.23456 with reference 1 gives
				// 123.456, formatted as 123.46.
				DecimalFormat format = new DecimalFormat("###.##");
				return Double.parseDouble(format.format((Double) value * 100 / getReference())
						.replace(',', '.'));
			}
		};
	}

	/**
	 * The converter is created before the reference is set; this works because it reads
	 * getReference() only when called.
	 */
	public UnitPercent() {
		createUnitConverter();
		setReference(100.0);
	}

	public UnitPercent(float reference) {
		createUnitConverter();
		setReference(reference);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IUnitConverter getConverter() {
		return unitConverter;
	}

	@Override
	public String getUnit() {
		return "%";
	}

	public void setName(String name) {
		this.name = name;
	}
}
