/*
 * Gives an empty implementation of every BufferAcquisitionManagementOptionsListener callback, for
 * subclasses that need only some of them; its veto methods never throw, so they never block a
 * change.
 */
package fr.callarex.configurationpc;

public class BufferAcquisitionManagementOptionsDefaultListener implements BufferAcquisitionManagementOptionsListener {
  public BufferAcquisitionManagementOptionsDefaultListener() {
  }
  public void writeTriggersLenghtPropChg(Object source,Object oldValue,Object newValue){
  }
  public void writeTriggersLenghtVetoChg(Object source,Object oldValue,Object newValue) throws java.beans.PropertyVetoException{
  }
  public void acquisitionRecoveryPropChg(Object source,Object oldValue,Object newValue){
  }
  public void acquisitionRecoveryVetoChg(Object source,Object oldValue,Object newValue) throws java.beans.PropertyVetoException{
  }

}
