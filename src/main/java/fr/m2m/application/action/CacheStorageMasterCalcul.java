package fr.m2m.application.action;

import java.beans.PropertyChangeEvent;

/**
 * gere le stockage et recuperation des parametres et donnée
 * d'un calcul de capteurs elementaires
 */
public class CacheStorageMasterCalcul extends CacheStorageMaster implements ICacheStorageMasterCalcul
{
	/**
	 * This master takes no bitmap events; the static block builds it with ".calcul.bin".
	 */
	public CacheStorageMasterCalcul( FundamentalStorageMaster type, String ext)
	{
		super( type, ext);
	}

	public @Override void propertyChange( PropertyChangeEvent evt)
	{
		super.propertyChange( evt);
		evt.getPropertyName();
	}
}
