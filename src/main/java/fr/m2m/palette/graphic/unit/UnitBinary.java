/*
 * Binary unit whose converter returns every value unchanged in both directions, so convert and
 * revert are inverse by construction.
 */
package fr.m2m.palette.graphic.unit;

/**
 * binary unit 
 *
 */
public class UnitBinary extends AbstractUnit
{
	@Override
	protected void createUnitConverter()
	{
		// Anonymous identity converter; it keeps no state, so one instance serves every call.
		unitConverter = new IUnitConverter()
		{
			@Override
			public Object convert(Object valeur)
			{
				return valeur;
			}
			@Override
			public Object revert(Object valeur)
			{
				return valeur;
			}
		};
	}
	@Override
	public String getName()
	{
		return "Binary";
	}

	@Override
	public IUnitConverter getConverter ( )
	{
		return unitConverter;
	}
	@Override
	public String getUnit()
	{
		return "";
	}

	/**
	 * Builds the converter here so that getConverter never returns null for this class.
	 */
	public UnitBinary()
	{
		createUnitConverter();
	}
}
