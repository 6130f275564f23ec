/*
 * Implements every GatesContainerListener callback as a method that does nothing, so a subclass
 * overrides only the callbacks it needs. Because these veto methods never throw, they never block
 * a change. GatesContainer calls the VetoChg callbacks before storing a new value and the PropChg
 * callbacks after.
 */
package fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl;

public class GatesContainerDefaultListener implements GatesContainerListener {
  public void gatesDataManagerPropChg(Object itsBean, Object oldValue, Object newValue) {}
  public void gatesDataManagerVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException {}
  public void dtdGateSystemIdPropChg(Object itsBean, Object oldValue, Object newValue) {}
  public void dtdGateSystemIdVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException {}
  public void dtdGatePublicIdPropChg(Object itsBean, Object oldValue, Object newValue) {}
  public void dtdGatePublicIdVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException {}
  public void voieCourPropChg(Object itsBean, Object oldValue, Object newValue) {}
  public void voieCourVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException {}
  public void namePropChg(Object itsBean, Object oldValue, Object newValue) {}
  public void nameVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException {}
}
