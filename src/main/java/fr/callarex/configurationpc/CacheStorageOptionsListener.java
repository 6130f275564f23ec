/*
 * Callbacks that CacheStorageOptions invokes for each setting. The VetoChg method runs before the
 * new value is stored, and throwing PropertyVetoException cancels the change. The PropChg method
 * runs after the value is stored. Both are skipped when the old and new values are equal and
 * non-null.
 */
package fr.callarex.configurationpc;

import java.beans.PropertyVetoException;

/**
 * Interface CacheStorageOptionsListener
 */
public interface CacheStorageOptionsListener
{ 
public void	typeActivityPropChg(Object source, Object oldValue, Object newValue) ; 

public void	typeActivityVetoChg(Object source, Object oldValue, Object newValue)throws PropertyVetoException ; 

public void	sizeCacheMultiSourcePropChg(Object source, Object oldValue, Object newValue) ; 

public void	sizeCacheMultiSourceVetoChg(Object source, Object oldValue, Object newValue)throws PropertyVetoException ; 

public void	sizeCacheMonoSourcePropChg(Object source, Object oldValue, Object newValue) ; 

public void	sizeCacheMonoSourceVetoChg(Object source, Object oldValue, Object newValue)throws PropertyVetoException ; 

}
