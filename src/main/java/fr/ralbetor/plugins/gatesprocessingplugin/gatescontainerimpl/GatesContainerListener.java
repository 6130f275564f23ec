/*
 * Declares, for each GatesContainer property, a pair of callbacks that receive the bean and its
 * old and new values. GatesContainer calls the VetoChg method before storing the value, so
 * throwing PropertyVetoException there leaves the field unchanged, while PropChg runs after the
 * store. Setters skip both callbacks when the old and new values are equal and non-null.
 */
package fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl;

public interface GatesContainerListener {
  public void gatesDataManagerPropChg(Object itsBean, Object oldValue, Object newValue);
  public void gatesDataManagerVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException;
  public void dtdGateSystemIdPropChg(Object itsBean, Object oldValue, Object newValue);
  public void dtdGateSystemIdVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException;
  public void dtdGatePublicIdPropChg(Object itsBean, Object oldValue, Object newValue);
  public void dtdGatePublicIdVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException;
  public void voieCourPropChg(Object itsBean, Object oldValue, Object newValue);
  public void voieCourVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException;
  public void namePropChg(Object itsBean, Object oldValue, Object newValue);
  public void nameVetoChg(Object itsBean, Object oldValue, Object newValue) throws java.beans.PropertyVetoException;
}
