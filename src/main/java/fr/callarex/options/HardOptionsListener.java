/*
 * Declares the callbacks through which changes to these options are reported. Each option has a
 * pair: a notification method named with PropChg and a veto method named with VetoChg. Both take
 * the source object and the old and new values as plain Object. Only the veto methods may throw
 * PropertyVetoException, the java.beans exception for refusing a change, so an implementer can
 * reject a value in VetoChg but can only react in PropChg.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * Implementers must supply all fourteen pairs. HardOptionsDefaultListener supplies empty bodies
 * for each, so extending it is the shorter route when only a few options matter.
 */
public interface HardOptionsListener {

	/**
	 * Values arrive as Object, so an implementation has to cast oldValue and newValue to the type
	 * the caller passes for that option before using or comparing them.
	 */
	void firmwareLoadingPropChg(Object source, Object oldValue, Object newValue);

	void firmwareLoadingVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void sommeMoyenneePropChg(Object source, Object oldValue, Object newValue);

	void sommeMoyenneeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void modeReglagePRFPropChg(Object source, Object oldValue, Object newValue);

	void modeReglagePRFVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void declenchementTriggerResynchPropChg(Object source, Object oldValue, Object newValue);

	void declenchementTriggerResynchVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void acqLimitPropChg(Object source, Object oldValue, Object newValue);

	void acqLimitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void samplingByDevicePropChg(Object source, Object oldValue, Object newValue);

	void samplingByDeviceVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void runningModePropChg(Object source, Object oldValue, Object newValue);

	void runningModeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void declenchementTriggerPropChg(Object source, Object oldValue, Object newValue);

	void declenchementTriggerVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void synchroInputInSettingPropChg(Object source, Object oldValue, Object newValue);

	void synchroInputInSettingVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void extendSynchroLostDurationPropChg(Object source, Object oldValue, Object newValue);

	void extendSynchroLostDurationVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void receptionModePropChg(Object source, Object oldValue, Object newValue);

	void receptionModeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void fonctionsAvanceesPropChg(Object source, Object oldValue, Object newValue);

	void fonctionsAvanceesVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void synchroDelayPropChg(Object source, Object oldValue, Object newValue);

	void synchroDelayVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	void doubleBankForUIPropChg(Object source, Object oldValue, Object newValue);

	void doubleBankForUIVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

}
