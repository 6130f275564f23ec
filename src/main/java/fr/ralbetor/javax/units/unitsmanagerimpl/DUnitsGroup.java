package fr.ralbetor.javax.units.unitsmanagerimpl;

import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsGroup;

import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Groupe d'unites (element &lt;DUnitsGroup&gt;) : ses alias (elements &lt;DUnitAlias&gt;),
 * l'alias par defaut (attribut defaultUnitName) et l'alias courant (attribut currentUnitName,
 * propriete "currentUnit").
 */
public class DUnitsGroup extends DUnitsBean implements UnitsGroup
{
	private String name;
	private String localizedName;
	private String defaultUnitName;
	private String currentUnitName;
	private DUnitAlias[] unitAliases = new DUnitAlias[0];

	private transient DUnitSet unitSet;

	public DUnitsGroup()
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

	public String getLocalizedName()
	{
		return localizedName;
	}

	public void setLocalizedName(String localizedName) throws PropertyVetoException
	{
		String old = this.localizedName;
		this.localizedName = localizedName;
		firePropertyChange("localizedName", old, localizedName);
	}

	public String getDefaultUnitName()
	{
		return defaultUnitName;
	}

	public void setDefaultUnitName(String defaultUnitName)
	{
		this.defaultUnitName = defaultUnitName;
	}

	public String getCurrentUnitName()
	{
		return currentUnitName;
	}

	public void setCurrentUnitName(String currentUnitName)
	{
		UnitAlias old = getCurrentUnit();
		this.currentUnitName = currentUnitName;
		firePropertyChange("currentUnit", old, getCurrentUnit());
	}

	public DUnitAlias[] getUnitAliases()
	{
		return unitAliases;
	}

	public void setUnitAliases(DUnitAlias[] aliases)
	{
		this.unitAliases = aliases != null ? aliases : new DUnitAlias[0];
		for (int i = 0; i < unitAliases.length; i++)
			unitAliases[i].setGroup(this);
	}

	public void addUnitAliases(DUnitAlias alias)
	{
		addUnitAliases(new DUnitAlias[] { alias });
	}

	public void addUnitAliases(DUnitAlias[] aliases)
	{
		DUnitAlias[] all = new DUnitAlias[unitAliases.length + aliases.length];
		System.arraycopy(unitAliases, 0, all, 0, unitAliases.length);
		System.arraycopy(aliases, 0, all, unitAliases.length, aliases.length);
		setUnitAliases(all);
	}

	public Collection getUnitsAliasSet()
	{
		return Collections.unmodifiableList(Arrays.asList(unitAliases));
	}

	public UnitAlias getUnitAlias(String aliasName)
	{
		for (int i = 0; i < unitAliases.length; i++)
		{
			if (unitAliases[i].getName().equals(aliasName))
				return unitAliases[i];
		}
		return null;
	}

	public UnitAlias getDefaultUnit()
	{
		return getUnitAlias(defaultUnitName);
	}

	public UnitAlias getCurrentUnit()
	{
		UnitAlias current = getUnitAlias(currentUnitName);
		return current != null ? current : getDefaultUnit();
	}

	public void setCurrentUnit(UnitAlias alias) throws PropertyVetoException
	{
		setCurrentUnitName(alias == null ? null : alias.getName());
	}

	DUnitSet getUnitSet()
	{
		return unitSet;
	}

	void setUnitSet(DUnitSet unitSet)
	{
		this.unitSet = unitSet;
	}

	public String toString()
	{
		return localizedName != null ? localizedName : name;
	}
}
