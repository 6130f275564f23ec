package fr.ralbetor.javax.units.unitsmanagerimpl;

import fr.ralbetor.javax.units.UnitSet;
import fr.ralbetor.javax.units.UnitsGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Jeu de groupes d'unites (element &lt;DUnitSet&gt;, groupes en elements &lt;DUnitsGroup&gt;).
 */
public class DUnitSet extends DUnitsBean implements UnitSet
{
	private String name;
	private DUnitsGroup[] unitsGroups = new DUnitsGroup[0];

	private transient DUnitsManager unitsManager;

	public DUnitSet()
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

	public DUnitsGroup[] getUnitsGroups()
	{
		return unitsGroups;
	}

	public void setUnitsGroups(DUnitsGroup[] groups)
	{
		this.unitsGroups = groups != null ? groups : new DUnitsGroup[0];
		for (int i = 0; i < unitsGroups.length; i++)
			unitsGroups[i].setUnitSet(this);
	}

	public void addUnitsGroups(DUnitsGroup group)
	{
		addUnitsGroups(new DUnitsGroup[] { group });
	}

	public void addUnitsGroups(DUnitsGroup[] groups)
	{
		DUnitsGroup[] all = new DUnitsGroup[unitsGroups.length + groups.length];
		System.arraycopy(unitsGroups, 0, all, 0, unitsGroups.length);
		System.arraycopy(groups, 0, all, unitsGroups.length, groups.length);
		setUnitsGroups(all);
	}

	public UnitsGroup getUnitsGroup(String groupName)
	{
		for (int i = 0; i < unitsGroups.length; i++)
		{
			if (unitsGroups[i].getName().equals(groupName))
				return unitsGroups[i];
		}
		return null;
	}

	public Collection getUnitsGroupSet()
	{
		return Collections.unmodifiableList(Arrays.asList(unitsGroups));
	}

	DUnitsManager getUnitsManager()
	{
		return unitsManager;
	}

	void setUnitsManager(DUnitsManager unitsManager)
	{
		this.unitsManager = unitsManager;
	}

	public String toString()
	{
		return name;
	}
}
