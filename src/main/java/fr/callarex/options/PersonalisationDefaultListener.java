/*
 * Supplies an empty body for every method of PersonalisationListener, so a listener can extend
 * this class and override only the personalisation notifications it cares about. The PropChg
 * bodies ignore the source, old value and new value they are given. The VetoChg bodies return
 * without throwing PropertyVetoException, so an instance of this class used on its own objects to
 * no value. Overriding one method leaves all the others as silent no-ops.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * The class is concrete, so it can also be instantiated directly when a PersonalisationListener is
 * required but no reaction is wanted.
 */
public class PersonalisationDefaultListener implements PersonalisationListener {

    /**
     * All three arguments are discarded; an override receives them unchanged and must cast them
     * from Object to whatever type the notifying code passes.
     */
    public void buttonStartTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * Returning normally here raises no objection. An override that wants to refuse a value throws
     * PropertyVetoException, and one that overrides only the PropChg partner leaves this
     * acceptance in place.
     */
    public void buttonStartTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    /**
     * Several buttons appear under both a Type property and a Cut or ShortCut property. These are
     * distinct callbacks, so overriding the Type method of a button does not cover its Cut or
     * ShortCut method, or the reverse.
     */
    public void buttonRedrawAllViewsCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonRedrawAllViewsCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonRedrawAllViewsTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonRedrawAllViewsTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonStopShortCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonStopShortCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonRazEncoderTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonRazEncoderTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    /**
     * The DimInc and DimDec scroll-zone pairs, like the Left and Right ones, each have separate
     * methods. A subclass interested in all of them must override each one individually.
     */
    public void buttonChangeDimIncScrollZoneCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeDimIncScrollZoneCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonStartShortCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonStartShortCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonAcquiShortCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonAcquiShortCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeDimIncScrollZoneTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeDimIncScrollZoneTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeScrollZoneRightCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeScrollZoneRightCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeScrollZoneRightTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeScrollZoneRightTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeScrollZoneLeftCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeScrollZoneLeftCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonAcquiTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonAcquiTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    /**
     * isActif is the only property in this listener whose name does not start with button. Its
     * hooks are nonetheless empty like the others and are overridden independently of them.
     */
    public void isActifPropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * As with every veto body here, nothing is thrown, so no isActif value is refused unless a
     * subclass overrides this method.
     */
    public void isActifVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeScrollZoneLeftTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeScrollZoneLeftTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonSettingTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonSettingTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonRazEncoderShortCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonRazEncoderShortCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeSourceTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeSourceTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonStopTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonStopTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeDimDecScrollZoneTypePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeDimDecScrollZoneTypeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeDimDecScrollZoneCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeDimDecScrollZoneCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonChangeSourceShortCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void buttonChangeSourceShortCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void buttonSettingShortCutPropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * Adding a property pair to PersonalisationListener requires a matching pair of bodies here as
     * well, or this class no longer compiles as its implementation.
     */
    public void buttonSettingShortCutVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

}
