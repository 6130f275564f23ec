/*
 * Callbacks ConfigurationPc sends to its class listeners: each VetoChg call comes before the field
 * is assigned and may throw PropertyVetoException to cancel it, and each PropChg call comes after.
 */
package fr.callarex.configurationpc;

import java.beans.PropertyVetoException;

/**
 * dtd2java
 */
public interface ConfigurationPcListener {

    public void cacheStorageOptionsPropChg(Object source, Object oldValue, Object newValue);
    public void cacheStorageOptionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;
    public void bufferAcquisitionManagementOptionsPropChg(Object source, Object oldValue, Object newValue);
    public void bufferAcquisitionManagementOptionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

}
