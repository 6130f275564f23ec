/*
 * Declares, for each personalisation option, a pair of callbacks with the same three Object
 * parameters: source, old value and new value. In each pair, the PropChg method declares no
 * checked exception. The VetoChg method may throw PropertyVetoException to refuse the value.
 * Properties are told apart only by which method is invoked, since no property name is passed.
 * PersonalisationDefaultListener implements every method with an empty body, so listeners can
 * extend it and override just the pairs they need.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * Listener notified of changes to the personalisation options, with a veto
 * hook for each property.
 */
public interface PersonalisationListener {

	/**
	 * The parameters are untyped Object, so the compiler enforces no value type; an implementation
	 * has to cast to whatever the notifying code supplies and cope with any value it passes.
	 */
	public abstract void buttonStartTypePropChg(Object source, Object oldValue,
			Object newValue);

	/**
	 * Throwing PropertyVetoException is the only way this signature lets an implementation refuse
	 * a value. Returning normally accepts it. Callers must catch or propagate the checked
	 * exception.
	 */
	public abstract void buttonStartTypeVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

	public abstract void buttonRedrawAllViewsCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonRedrawAllViewsCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonRedrawAllViewsTypePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonRedrawAllViewsTypeVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonStopShortCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonStopShortCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonRazEncoderTypePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonRazEncoderTypeVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonChangeDimIncScrollZoneCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonChangeDimIncScrollZoneCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonStartShortCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonStartShortCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonAcquiShortCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonAcquiShortCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonChangeDimIncScrollZoneTypePropChg(
			Object source, Object oldValue, Object newValue);

	/**
	 * The throws clause is written on its own line here, but the signature matches every other
	 * VetoChg method in this interface.
	 */
	public abstract void buttonChangeDimIncScrollZoneTypeVetoChg(
			Object source, Object oldValue, Object newValue)
			throws PropertyVetoException;

	public abstract void buttonChangeScrollZoneRightCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonChangeScrollZoneRightCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonChangeScrollZoneRightTypePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonChangeScrollZoneRightTypeVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonChangeScrollZoneLeftCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonChangeScrollZoneLeftCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonAcquiTypePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonAcquiTypeVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	/**
	 * isActif is the only property here whose name does not start with button, but it follows the
	 * same PropChg and VetoChg pairing as the rest.
	 */
	public abstract void isActifPropChg(Object source,
			Object oldValue, Object newValue);

	/**
	 * Same contract as the other veto hooks: throw PropertyVetoException to refuse, return to
	 * accept.
	 */
	public abstract void isActifVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonChangeScrollZoneLeftTypePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonChangeScrollZoneLeftTypeVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonSettingTypePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonSettingTypeVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonRazEncoderShortCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonRazEncoderShortCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonChangeSourceTypePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonChangeSourceTypeVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonStopTypePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonStopTypeVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonChangeDimDecScrollZoneTypePropChg(
			Object source, Object oldValue, Object newValue);

	public abstract void buttonChangeDimDecScrollZoneTypeVetoChg(
			Object source, Object oldValue, Object newValue)
			throws PropertyVetoException;

	public abstract void buttonChangeDimDecScrollZoneCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonChangeDimDecScrollZoneCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonChangeSourceShortCutPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void buttonChangeSourceShortCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void buttonSettingShortCutPropChg(Object source,
			Object oldValue, Object newValue);

	/**
	 * Every method is abstract, so a pair added to this interface must also be added to
	 * PersonalisationDefaultListener and to each class that implements the interface directly.
	 */
	public abstract void buttonSettingShortCutVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;
}
