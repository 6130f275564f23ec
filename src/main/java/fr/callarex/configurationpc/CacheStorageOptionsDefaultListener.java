/*
 * Implements every callback of CacheStorageOptionsListener with an empty body, so a subclass
 * overrides only the events it needs. Its veto methods never throw, so registering it unchanged
 * never blocks a change.
 */
package fr.callarex.configurationpc;

import java.beans.PropertyVetoException;

/**
 * CacheStorageOptionsDefaultListener can be used as a Default Observer Class for CacheStorageOptionsListener.
 * Every method does nothing.
 */
public class CacheStorageOptionsDefaultListener implements CacheStorageOptionsListener
{ 
public void	typeActivityPropChg(Object source, Object oldValue, Object newValue) {} 

/**
 * Override this and throw PropertyVetoException to refuse a typeActivity change before it is
 * stored.
 */
public void	typeActivityVetoChg(Object source, Object oldValue, Object newValue)throws PropertyVetoException {} 

public void	sizeCacheMultiSourcePropChg(Object source, Object oldValue, Object newValue) {} 

public void	sizeCacheMultiSourceVetoChg(Object source, Object oldValue, Object newValue)throws PropertyVetoException {} 

public void	sizeCacheMonoSourcePropChg(Object source, Object oldValue, Object newValue) {} 

public void	sizeCacheMonoSourceVetoChg(Object source, Object oldValue, Object newValue)throws PropertyVetoException {} 

}
