package fr.callarex.configurationlogiciel;

import java.beans.PropertyVetoException;

/**
 * Listener whose methods all do nothing, so subclasses override only the callbacks they need; its
 * veto methods never veto.
 */
public class ConfigurationLogicielDefaultListener
		implements ConfigurationLogicielListener
{

@Override
public void paletteDeCouleurPropChg(Object source, Object oldValue, Object newValue)
{
  // par défaut ne fait rien 
}

@Override
public void paletteDeCouleurVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException
{
  // par défaut ne fait rien 
}

@Override
public void dataDimensionsPropChg(Object source, Object oldValue, Object newValue)
{
  // par défaut ne fait rien 
}

@Override
public void dataDimensionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException
{
  // par défaut ne fait rien 
}

@Override
public void reglagePaletteDescriptionPropChg(Object source, Object oldValue, Object newValue)
{
  // par défaut ne fait rien 
}
@Override
public void reglagePaletteDescriptionVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException
{
  // par défaut ne fait rien 
}

}
