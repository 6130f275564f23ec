package fr.ralbetor.javax.units.unitsmanagerimpl;

import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.converter.UnitsConverter;

import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import ucar.units.ConversionException;

/**
 * Unite de la base d'unites (element &lt;DBaseUnit&gt; du fichier du gestionnaire d'unites).
 * <p>Une unite appartient a une grandeur (quantity : length, time, ...) ; sa valeur vaut
 * valeur * factor dans l'unite de reference de la grandeur. Deux unites de la meme
 * grandeur se convertissent par ces facteurs : 25.4 U_millimeter donnent 1 U_inch. Une unite
 * sans grandeur n'est de la meme grandeur que les unites de meme nom.</p>
 * <p>Entre grandeurs differentes, la conversion cherche un chemin parmi les convertisseurs des
 * deux unites, dans l'ordre de leurs tableaux, chaque convertisseur s'employant dans le sens
 * source vers cible (convertTo) ou cible vers source (convertFrom) : le plus court chemin
 * l'emporte.</p>
 */
public class DBaseUnit extends DUnitsBean implements DUnit
{
	private String name;
	/** Nom de l'unite dans la base ; celui d'un clone reste celui de l'unite clonee. */
	private String unitName;
	private String symbol;
	private String quantity;
	private double factor = 1;
	private String format;

	private transient Format formatObject;
	private transient UnitsConverter[] unitsConverters;

	public DBaseUnit()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		String old = this.name;
		this.name = name;
		firePropertyChange("name", old, name);
	}

	public String getUnitName()
	{
		return unitName != null ? unitName : name;
	}

	public String getSymbol()
	{
		return symbol;
	}

	public void setSymbol(String symbol) throws PropertyVetoException
	{
		String old = this.symbol;
		this.symbol = symbol;
		firePropertyChange("symbol", old, symbol);
	}

	public String getQuantity()
	{
		return quantity;
	}

	public void setQuantity(String quantity)
	{
		this.quantity = quantity;
	}

	public double getFactor()
	{
		return factor;
	}

	public void setFactor(double factor)
	{
		this.factor = factor;
	}

	/**
	 * @param format motif DecimalFormat des valeurs de l'unite ("0.00")
	 */
	public void setFormat(String format)
	{
		this.format = format;
		this.formatObject = null;
	}

	public Format getFormat()
	{
		if (formatObject == null && format != null && format.length() > 0)
			formatObject = new DecimalFormat(format);
		return formatObject;
	}

	public UnitsConverter[] getUnitsConverters()
	{
		return unitsConverters;
	}

	public void setUnitsConverters(UnitsConverter[] converters)
	{
		UnitsConverter[] old = this.unitsConverters;
		this.unitsConverters = converters;
		firePropertyChange("unitsConverters", old, converters);
	}

	public DUnit clone(String unitName, String name)
	{
		DBaseUnit u = new DBaseUnit();
		u.name = name;
		u.unitName = unitName;
		u.symbol = symbol;
		u.quantity = quantity;
		u.factor = factor;
		u.format = format;
		u.unitsConverters = unitsConverters;
		return u;
	}

	public boolean isCompatibleStrict(DUnit unit)
	{
		if (unit == null)
			return false;
		if (unit == this)
			return true;
		if (unit instanceof DBaseUnit)
		{
			String q = ((DBaseUnit) unit).getQuantity();
			if (quantity != null && q != null)
				return quantity.equals(q);
		}
		return getUnitName() != null && getUnitName().equals(unit.getUnitName());
	}

	public boolean isCompatible(DUnit unit)
	{
		if (isCompatibleStrict(unit))
			return true;
		return findPath(unit) != null;
	}

	public double convertTo(double value, DUnit unit) throws ConversionException
	{
		if (unit == null)
			throw new ConversionException("conversion de " + getName() + " vers une unite nulle");
		if (isCompatibleStrict(unit))
			return convertStrict(value, this, unit);
		List path = findPath(unit);
		if (path == null)
			throw new ConversionException("pas de conversion de " + getName() + " (" + getUnitName() + ") vers "
					+ unit.getName() + " (" + unit.getUnitName() + ")");
		DUnit current = this;
		double v = value;
		for (int i = 0; i < path.size(); i++)
		{
			Step step = (Step) path.get(i);
			v = convertStrict(v, current, step.entry());
			v = step.forward ? step.converter.convertTo(v) : step.converter.convertFrom(v);
			current = step.exit();
		}
		return convertStrict(v, current, unit);
	}

	public Number convertTo(Number value, DUnit unit) throws ConversionException
	{
		double v = convertTo(value.doubleValue(), unit);
		if (value instanceof Double)
			return new Double(v);
		if (value instanceof Float)
			return new Float((float) v);
		if (value instanceof Long)
			return new Long(Math.round(v));
		if (value instanceof Integer)
			return new Integer((int) Math.round(v));
		if (value instanceof Short)
			return new Short((short) Math.round(v));
		if (value instanceof Byte)
			return new Byte((byte) Math.round(v));
		return new Double(v);
	}

	/**
	 * Conversion entre deux unites de la meme grandeur, par leurs facteurs.
	 */
	private static double convertStrict(double value, DUnit from, DUnit to)
	{
		if (from == to || !(from instanceof DBaseUnit) || !(to instanceof DBaseUnit))
			return value;
		DBaseUnit f = (DBaseUnit) from;
		DBaseUnit t = (DBaseUnit) to;
		if (f.factor == t.factor)
			return value;
		return value * f.factor / t.factor;
	}

	/**
	 * Un pas de conversion : un convertisseur employe dans un sens.
	 */
	private static final class Step
	{
		final UnitsConverter converter;
		final boolean forward;
		final Step previous;

		Step(UnitsConverter converter, boolean forward, Step previous)
		{
			this.converter = converter;
			this.forward = forward;
			this.previous = previous;
		}

		DUnit entry()
		{
			return forward ? converter.getUnitSrc() : converter.getUnitTarget();
		}

		DUnit exit()
		{
			return forward ? converter.getUnitTarget() : converter.getUnitSrc();
		}
	}

	/**
	 * Recherche en largeur d'un enchainement de convertisseurs de cette unite vers unit.
	 * @return les pas dans l'ordre, ou null si aucun chemin
	 */
	private List findPath(DUnit unit)
	{
		List converters = new ArrayList();
		addConverters(converters, getUnitsConverters());
		if (unit != null && unit != this)
			addConverters(converters, unit.getUnitsConverters());
		if (converters.isEmpty())
			return null;

		LinkedList queue = new LinkedList();
		Set used = new HashSet();
		// Point de depart : cette unite, sans pas.
		queue.add(new Object[] { this, null });
		while (!queue.isEmpty())
		{
			Object[] node = (Object[]) queue.removeFirst();
			DUnit current = (DUnit) node[0];
			Step last = (Step) node[1];
			if (last != null && unit.isCompatibleStrict(current))
			{
				LinkedList path = new LinkedList();
				for (Step s = last; s != null; s = s.previous)
					path.addFirst(s);
				return path;
			}
			for (int i = 0; i < converters.size(); i++)
			{
				UnitsConverter c = (UnitsConverter) converters.get(i);
				for (int dir = 0; dir < 2; dir++)
				{
					boolean forward = dir == 0;
					String key = i + (forward ? ">" : "<");
					if (used.contains(key))
						continue;
					Step step = new Step(c, forward, last);
					DUnit entry = step.entry();
					if (entry != null && step.exit() != null && current.isCompatibleStrict(entry))
					{
						used.add(key);
						queue.add(new Object[] { step.exit(), step });
					}
				}
			}
		}
		return null;
	}

	private static void addConverters(List list, UnitsConverter[] converters)
	{
		if (converters == null)
			return;
		for (int i = 0; i < converters.length; i++)
		{
			if (converters[i] != null && converters[i].getUnitSrc() != null && converters[i].getUnitTarget() != null
					&& !list.contains(converters[i]))
				list.add(converters[i]);
		}
	}

	/** le symbole, que les libellés accolent à une valeur (rapport : "100.0 V") ; le nom sans symbole */
	public String toString()
	{
		return symbol != null ? symbol : getName();
	}
}
