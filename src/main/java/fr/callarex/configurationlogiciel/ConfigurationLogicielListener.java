/*
 * Callbacks that a ConfigurationLogiciel sends for each of its three properties: VetoChg before
 * the value is stored, where throwing PropertyVetoException aborts the setter, and PropChg after
 * it is stored.
 */
package fr.callarex.configurationlogiciel;

import java.beans.PropertyVetoException;

public interface ConfigurationLogicielListener
{
	public void paletteDeCouleurPropChg(Object source, Object oldValue, Object newValue);
	public void paletteDeCouleurVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;
	public void dataDimensionsPropChg(Object source, Object oldValue, Object newValue);
	public void dataDimensionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;
	public void reglagePaletteDescriptionPropChg(Object source, Object oldValue, Object newValue);
	public void reglagePaletteDescriptionVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;
}
