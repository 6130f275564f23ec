/*
 * Empty implementation of every ConfigurationPcListener callback, so a listener can extend it and
 * override only the notifications it needs; its veto methods never throw, so they accept every
 * change.
 */
package fr.callarex.configurationpc;

import java.beans.PropertyVetoException;

/**
 * dtd2java
 */
public class ConfigurationPcDefaultListener implements ConfigurationPcListener {

    public void cacheStorageOptionsPropChg(Object source, Object oldValue, Object newValue) {
    }
    public void cacheStorageOptionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }
    public void bufferAcquisitionManagementOptionsPropChg(Object source, Object oldValue, Object newValue) {
    }
    public void bufferAcquisitionManagementOptionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

}
