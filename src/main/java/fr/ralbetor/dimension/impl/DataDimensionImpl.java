package fr.ralbetor.dimension.impl;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Dimension (element &lt;DataDimensionImpl&gt;) : identifiant, nom, nom de l'unite dans la
 * base d'unites (unitStr) et groupe d'unites propose a l'affichage.
 * <p>L'unite de la dimension est une copie de l'unite de la base, nommee comme la dimension,
 * qui porte les convertisseurs de la dimension.</p>
 */
public class DataDimensionImpl implements DataDimension, Cloneable, DPropertyChangeSupport, XmlEventListener
{
	private String id;
	private String name;
	private String unitStr;
	private String defaultUnitsGroupName;

	private transient DUnit unit;
	private transient DefaultMutableTreeNode treeNode;
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	public DataDimensionImpl()
	{
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		String old = this.id;
		this.id = id;
		firePropertyChange("id", old, id);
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

	public String getUnitStr()
	{
		return unitStr;
	}

	/**
	 * @param unitStr nom de l'unite dans la base d'unites (U_...)
	 */
	public void setUnitStr(String unitStr)
	{
		String old = this.unitStr;
		this.unitStr = unitStr;
		this.unit = null;
		firePropertyChange("unitStr", old, unitStr);
	}

	public String getDefaultUnitsGroupName()
	{
		return defaultUnitsGroupName;
	}

	public void setDefaultUnitsGroupName(String defaultUnitsGroupName)
	{
		this.defaultUnitsGroupName = defaultUnitsGroupName;
	}

	public DUnit getUnit()
	{
		if (unit == null && unitStr != null)
		{
			DUnit u = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit(unitStr);
			if (u != null)
				unit = u.clone(u.getUnitName(), id);
		}
		return unit;
	}

	public void setUnitsConverters(UnitsConverter[] converters)
	{
		DUnit u = getUnit();
		if (u != null)
			u.setUnitsConverters(converters);
	}

	public DefaultMutableTreeNode getTreeNode()
	{
		if (treeNode == null)
			treeNode = new DefaultMutableTreeNode(this);
		return treeNode;
	}

	/**
	 * Copie les proprietes de o (une DataDimensionImpl).
	 */
	public void setEqualTo(Object o)
	{
		DataDimensionImpl d = (DataDimensionImpl) o;
		setId(d.id);
		setName(d.name);
		setUnitStr(d.unitStr);
		setDefaultUnitsGroupName(d.defaultUnitsGroupName);
	}

	public Object clone() throws CloneNotSupportedException
	{
		DataDimensionImpl leclone = (DataDimensionImpl) super.clone();
		leclone.unit = null;
		leclone.treeNode = null;
		leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
		return leclone;
	}

	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof DataDimensionImpl))
			return false;
		DataDimensionImpl d = (DataDimensionImpl) o;
		return same(id, d.id) && same(name, d.name) && same(unitStr, d.unitStr)
				&& same(defaultUnitsGroupName, d.defaultUnitsGroupName);
	}

	public int hashCode()
	{
		return id == null ? 0 : id.hashCode();
	}

	private static boolean same(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public void xmlEvent(XmlEvent xev)
	{
	}

	public String toString()
	{
		return name != null ? name : id;
	}

	/* DPropertyChangeSupport */

	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
}
