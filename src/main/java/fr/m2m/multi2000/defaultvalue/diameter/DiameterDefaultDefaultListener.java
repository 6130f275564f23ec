/*
 * Gives an empty body to every DiameterDefaultListener callback, so a subclass overrides only the
 * notifications it needs.
 */
package fr.m2m.multi2000.defaultvalue.diameter;

import java.beans.PropertyVetoException;

public class DiameterDefaultDefaultListener implements DiameterDefaultListener {

	// ---------------------------------------------------------------
	// implements : DiameterDefaultListener
	// ---------------------------------------------------------------

	public void dureeEntreMoyennagePropChg(Object source,Object oldValue,Object newValue) {}

	/**
	 * Veto callbacks run before the new value is stored; this one never throws, so it accepts
	 * every value. An override that throws PropertyVetoException keeps the old value and stops the
	 * setter.
	 */
	public void dureeEntreMoyennageVetoChg(Object source,Object oldValue,Object newValue) throws PropertyVetoException {}

	/**
	 * Change callbacks run after the value is stored, and only when old and new values differ.
	 */
	public void ecartMaxCalibPropChg(Object source,Object oldValue,Object newValue) {}

	public void ecartMaxCalibVetoChg(Object source,Object oldValue,Object newValue) throws PropertyVetoException {}

	public void nbMoyennageGlissCalibPropChg(Object source,Object oldValue,Object newValue) {}

	public void nbMoyennageGlissCalibVetoChg(Object source,Object oldValue,Object newValue) throws PropertyVetoException {}

	public void nbMoyennageInstCalibPropChg(Object source,Object oldValue,Object newValue) {}

	public void nbMoyennageInstCalibVetoChg(Object source,Object oldValue,Object newValue) throws PropertyVetoException {}

	public void deltaDiamDetectPropChg(Object source,Object oldValue,Object newValue) {}

	public void deltaDiamDetectVetoChg(Object source,Object oldValue,Object newValue) throws PropertyVetoException {}
}
