/*
 * AxisDefaultListener implements all sixteen hooks that Axis setters call, one veto and one change
 * hook for each of the eight properties, with empty bodies. A subclass overrides only the hooks it
 * needs.
 */
package fr.m2m.meca.robot;

import java.beans.PropertyVetoException;

public class AxisDefaultListener implements AxisListener {
  
  //-------------------------------------------------------------------
   // constructeur
   //-------------------------------------------------------------------
   
  public AxisDefaultListener(  )
   {
   
   }

    //-------------------------------------------------------------------
    // listeners
    //-------------------------------------------------------------------

  public void coderPropChg(
      Object source,
      Object oldValue,
      Object newValue)
      {}

  /**
   * Veto hooks run before Axis assigns the field. This empty one never throws, so it allows every
   * change, while an override throwing PropertyVetoException keeps the old value.
   */
  public void coderVetoChg(
      Object source,
      Object oldValue,
      Object newValue) throws PropertyVetoException
      {}

  /**
   * Change hooks run after the field is set and standard property listeners have fired; values
   * arrive boxed, e.g. Double for end.
   */
  public void endPropChg(
      Object source,
      Object oldValue,
      Object newValue)
      {}

  public void endVetoChg(
      Object source,
      Object oldValue,
      Object newValue) throws PropertyVetoException
      {}

  public void unitPropChg(
      Object source,
      Object oldValue,
      Object newValue)
      {}

  public void unitVetoChg(
      Object source,
      Object oldValue,
      Object newValue) throws PropertyVetoException
      {}

  public void idPropChg(
      Object source,
      Object oldValue,
      Object newValue)
      {}

  public void idVetoChg(
      Object source,
      Object oldValue,
      Object newValue) throws PropertyVetoException
      {}

  /**
   * For movement the values are Integer objects, matching the MOVEMENT_* constants when valid.
   */
  public void movementPropChg(
      Object source,
      Object oldValue,
      Object newValue)
      {}

  public void movementVetoChg(
      Object source,
      Object oldValue,
      Object newValue) throws PropertyVetoException
      {}

  public void descriptionPropChg(
      Object source,
      Object oldValue,
      Object newValue)
      {}

  public void descriptionVetoChg(
      Object source,
      Object oldValue,
      Object newValue) throws PropertyVetoException
      {}

  public void beginPropChg(
      Object source,
      Object oldValue,
      Object newValue)
      {}

  public void beginVetoChg(
      Object source,
      Object oldValue,
      Object newValue) throws PropertyVetoException
      {}

  /**
   * Hooks are skipped when old and new names are equal and non-null, so an override sees only real
   * changes or changes involving null.
   */
  public void namePropChg(
      Object source,
      Object oldValue,
      Object newValue)
      {}

  public void nameVetoChg(
      Object source,
      Object oldValue,
      Object newValue) throws PropertyVetoException
      {}

  }
