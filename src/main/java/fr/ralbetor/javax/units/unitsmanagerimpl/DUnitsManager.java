package fr.ralbetor.javax.units.unitsmanagerimpl;

import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.DUnitDB;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitSet;
import fr.ralbetor.javax.units.UnitsGroup;
import fr.ralbetor.javax.units.UnitsManager;

/**
 * Gestionnaire d'unites lu dans le fichier du gestionnaire (racine &lt;DUnitsManager&gt;) :
 * les unites de la base (elements &lt;DBaseUnit&gt;), sa propre base d'unites, et les jeux de
 * groupes (elements &lt;DUnitSet&gt;), dont le jeu par defaut et le jeu courant sont nommes
 * par les attributs defaultUnitSetName et currentUnitSetName (le jeu par defaut tient lieu de
 * jeu courant).
 */
public class DUnitsManager extends DUnitsBean implements UnitsManager, DUnitDB
{
	private String defaultUnitSetName;
	private String currentUnitSetName;
	private DBaseUnit[] baseUnits = new DBaseUnit[0];
	private DUnitSet[] unitSets = new DUnitSet[0];

	public DUnitsManager()
	{
	}

	public String getDefaultUnitSetName()
	{
		return defaultUnitSetName;
	}

	public void setDefaultUnitSetName(String defaultUnitSetName)
	{
		this.defaultUnitSetName = defaultUnitSetName;
	}

	public String getCurrentUnitSetName()
	{
		return currentUnitSetName;
	}

	public void setCurrentUnitSetName(String currentUnitSetName)
	{
		String old = this.currentUnitSetName;
		this.currentUnitSetName = currentUnitSetName;
		firePropertyChange("currentUnitSet", old, currentUnitSetName);
	}

	public DBaseUnit[] getBaseUnits()
	{
		return baseUnits;
	}

	public void setBaseUnits(DBaseUnit[] units)
	{
		this.baseUnits = units != null ? units : new DBaseUnit[0];
	}

	public void addBaseUnits(DBaseUnit unit)
	{
		addBaseUnits(new DBaseUnit[] { unit });
	}

	public void addBaseUnits(DBaseUnit[] units)
	{
		DBaseUnit[] all = new DBaseUnit[baseUnits.length + units.length];
		System.arraycopy(baseUnits, 0, all, 0, baseUnits.length);
		System.arraycopy(units, 0, all, baseUnits.length, units.length);
		setBaseUnits(all);
	}

	public DUnitSet[] getUnitSets()
	{
		return unitSets;
	}

	public void setUnitSets(DUnitSet[] sets)
	{
		this.unitSets = sets != null ? sets : new DUnitSet[0];
		for (int i = 0; i < unitSets.length; i++)
			unitSets[i].setUnitsManager(this);
	}

	public void addUnitSets(DUnitSet set)
	{
		addUnitSets(new DUnitSet[] { set });
	}

	public void addUnitSets(DUnitSet[] sets)
	{
		DUnitSet[] all = new DUnitSet[unitSets.length + sets.length];
		System.arraycopy(unitSets, 0, all, 0, unitSets.length);
		System.arraycopy(sets, 0, all, unitSets.length, sets.length);
		setUnitSets(all);
	}

	/* UnitsManager */

	public DUnitDB getUnitDB()
	{
		return this;
	}

	public UnitSet getUnitSet(String name)
	{
		for (int i = 0; i < unitSets.length; i++)
		{
			if (unitSets[i].getName().equals(name))
				return unitSets[i];
		}
		return null;
	}

	public UnitSet getDefaultUnitSet()
	{
		UnitSet set = getUnitSet(defaultUnitSetName);
		if (set == null && unitSets.length > 0)
			set = unitSets[0];
		return set;
	}

	public UnitSet getCurrentUnitSet()
	{
		UnitSet set = getUnitSet(currentUnitSetName);
		return set != null ? set : getDefaultUnitSet();
	}

	public UnitsGroup getUnitsGroup(String name)
	{
		DUnitSet set = (DUnitSet) getCurrentUnitSet();
		return set == null ? null : set.getUnitsGroup(name);
	}

	public UnitsGroup getUnitsGroup(UnitAlias alias)
	{
		if (alias instanceof DUnitAlias && ((DUnitAlias) alias).getGroup() != null)
		{
			// L'alias d'un autre jeu designe le groupe de meme nom du jeu courant.
			UnitsGroup group = getUnitsGroup(((DUnitAlias) alias).getGroup().getName());
			if (group != null)
				return group;
			return ((DUnitAlias) alias).getGroup();
		}
		return null;
	}

	public Object getObject(String name)
	{
		if (name == null)
			return null;
		DUnit unit = getUnit(name);
		if (unit != null)
			return unit;
		UnitSet current = getCurrentUnitSet();
		Object found = findInSet(current, name);
		if (found != null)
			return found;
		for (int i = 0; i < unitSets.length; i++)
		{
			if (unitSets[i].getName().equals(name))
				return unitSets[i];
			if (unitSets[i] != current)
			{
				found = findInSet(unitSets[i], name);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static Object findInSet(UnitSet set, String name)
	{
		if (set == null)
			return null;
		DUnitsGroup[] groups = ((DUnitSet) set).getUnitsGroups();
		for (int i = 0; i < groups.length; i++)
		{
			if (groups[i].getName().equals(name))
				return groups[i];
			UnitAlias alias = groups[i].getUnitAlias(name);
			if (alias != null)
				return alias;
		}
		return null;
	}

	/* DUnitDB */

	public DUnit getUnit(String name)
	{
		if (name == null)
			return null;
		for (int i = 0; i < baseUnits.length; i++)
		{
			if (name.equals(baseUnits[i].getName()))
				return baseUnits[i];
		}
		return null;
	}
}
