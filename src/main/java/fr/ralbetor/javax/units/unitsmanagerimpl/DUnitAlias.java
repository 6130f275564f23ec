package fr.ralbetor.javax.units.unitsmanagerimpl;

import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Alias d'unite d'un groupe (element &lt;DUnitAlias&gt;) : l'unite de la base qu'il designe
 * (attribut unit), ses nom et symbole localises et son format d'affichage.
 */
public class DUnitAlias extends DUnitsBean implements UnitAlias
{
	private String name;
	private String unit;
	private String localizedName;
	private String localizedSymbol;
	private String format;

	private transient Format formatObject;
	/** Groupe qui propose l'alias, donne par DUnitsGroup a l'ajout. */
	private transient DUnitsGroup group;

	public DUnitAlias()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @param unit nom de l'unite de la base (U_...)
	 */
	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	/**
	 * @return l'unite de la base designee par l'alias, ou null si l'alias n'est dans aucun
	 * gestionnaire ou si l'unite n'y existe pas
	 */
	public DUnit getUnit()
	{
		DUnitsManager manager = getUnitsManager();
		if (manager == null)
			return null;
		return manager.getUnit(unit);
	}

	public String getLocalizedName()
	{
		return localizedName;
	}

	public void setLocalizedName(String localizedName)
	{
		String old = this.localizedName;
		this.localizedName = localizedName;
		firePropertyChange("localizedName", old, localizedName);
	}

	public String getLocalizedSymbol()
	{
		return localizedSymbol;
	}

	public void setLocalizedSymbol(String localizedSymbol)
	{
		this.localizedSymbol = localizedSymbol;
	}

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

	DUnitsGroup getGroup()
	{
		return group;
	}

	void setGroup(DUnitsGroup group)
	{
		this.group = group;
	}

	private DUnitsManager getUnitsManager()
	{
		if (group == null || group.getUnitSet() == null)
			return null;
		return group.getUnitSet().getUnitsManager();
	}

	public String toString()
	{
		return localizedName != null ? localizedName : name;
	}
}
