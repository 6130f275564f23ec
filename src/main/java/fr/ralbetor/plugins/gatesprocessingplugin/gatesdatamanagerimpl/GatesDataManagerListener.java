/*
 * Declares a pair of callbacks for each property of the gates data manager. One callback is a
 * plain change notification. The other is a VetoChg variant that declares PropertyVetoException,
 * so it is the only one of the pair that can object. Every callback receives the source object
 * with the old and new values typed as Object.
 */
package fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl;

import java.beans.PropertyVetoException;

public interface GatesDataManagerListener {
  /**
   * The values arrive as Object, so an implementation must cast oldValue and newValue to the
   * property's real type before using them.
   */
  public void gateImplsPropChg(Object source, Object oldValue, Object newValue);

  /**
   * Only the VetoChg methods declare PropertyVetoException. An implementation throws it to object
   * to the change being reported.
   */
  public void gateImplsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void mecaEndCurrentUnitPropChg(Object source, Object oldValue, Object newValue);

  public void mecaEndCurrentUnitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void mecaStartCurrentUnitPropChg(Object source, Object oldValue, Object newValue);

  public void mecaStartCurrentUnitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void currentResultAMemCurrentUnitPropChg(Object source, Object oldValue, Object newValue);

  public void currentResultAMemCurrentUnitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void widthCurrentUnitPropChg(Object source, Object oldValue, Object newValue);

  public void widthCurrentUnitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void startCurrentUnitPropChg(Object source, Object oldValue, Object newValue);

  public void startCurrentUnitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void unloadGatesAfterUnloadDataPropChg(Object source, Object oldValue, Object newValue);

  public void unloadGatesAfterUnloadDataVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void currentResultDMemCurrentUnitPropChg(Object source, Object oldValue, Object newValue);

  public void currentResultDMemCurrentUnitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void heightCurrentUnitPropChg(Object source, Object oldValue, Object newValue);

  public void heightCurrentUnitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

  public void namePropChg(Object source, Object oldValue, Object newValue);

  /**
   * Implementing the interface directly means writing all of the methods;
   * GatesDataManagerDefaultListener supplies empty ones instead.
   */
  public void nameVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

}
