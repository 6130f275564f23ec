/*
 * Callbacks for the two options: each VetoChg runs before the new value is stored and may throw
 * PropertyVetoException to keep the old value, while each PropChg runs after the value is stored.
 */
package fr.callarex.configurationpc;

public interface BufferAcquisitionManagementOptionsListener {

  void writeTriggersLenghtPropChg(Object source,Object oldValue,Object newValue);
  void writeTriggersLenghtVetoChg(Object source,Object oldValue,Object newValue) throws java.beans.PropertyVetoException;
  void acquisitionRecoveryPropChg(Object source,Object oldValue,Object newValue);
  void acquisitionRecoveryVetoChg(Object source,Object oldValue,Object newValue) throws java.beans.PropertyVetoException;
}
