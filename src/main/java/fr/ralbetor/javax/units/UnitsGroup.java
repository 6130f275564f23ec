package fr.ralbetor.javax.units;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Collection;

/**
 * Groupe des unites proposees pour une meme grandeur affichee (parcours sonore, amplitude,
 * ...) et unite choisie par l'utilisateur (propriete "currentUnit").
 */
public interface UnitsGroup
{
	public String getName();

	public String getLocalizedName();

	public void setLocalizedName(String name) throws PropertyVetoException;

	/**
	 * @return les alias du groupe, dans l'ordre de leur declaration
	 */
	public Collection getUnitsAliasSet();

	public UnitAlias getUnitAlias(String name);

	public UnitAlias getDefaultUnit();

	/**
	 * @return l'unite courante, ou l'unite par defaut si aucune n'a ete choisie
	 */
	public UnitAlias getCurrentUnit();

	public void setCurrentUnit(UnitAlias alias) throws PropertyVetoException;

	public void addPropertyChangeListener(PropertyChangeListener l);

	public void removePropertyChangeListener(PropertyChangeListener l);
}
