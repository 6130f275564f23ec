/*
 * Gives a no-op implementation of every HardOptionsListener callback, so a caller can subclass it
 * and override only the options it cares about instead of writing all twenty-eight methods. Each
 * notification method returns at once and ignores its arguments. Each veto method returns normally
 * without throwing. An instance of this class therefore reacts to no change and objects to none.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * Being a plain concrete class, it can be registered as is wherever a listener is required but
 * nothing should happen. Extending it lets a subclass override just a few of the paired methods
 * and still compile.
 */
public class HardOptionsDefaultListener implements HardOptionsListener {

	@Override
	public void firmwareLoadingPropChg(Object source, Object oldValue, Object newValue) {
	}

	/**
	 * Returning normally raises no objection. A subclass that wants to refuse a firmwareLoading
	 * change must override this method and throw PropertyVetoException. The matching PropChg
	 * method cannot do that, because its signature has no throws clause.
	 */
	@Override
	public void firmwareLoadingVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void sommeMoyenneePropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void sommeMoyenneeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void modeReglagePRFPropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void modeReglagePRFVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void declenchementTriggerResynchPropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void declenchementTriggerResynchVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void acqLimitPropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void acqLimitVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void samplingByDevicePropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void samplingByDeviceVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void runningModePropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void runningModeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void declenchementTriggerPropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void declenchementTriggerVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void synchroInputInSettingPropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void synchroInputInSettingVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void extendSynchroLostDurationPropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void extendSynchroLostDurationVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void receptionModePropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void receptionModeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void fonctionsAvanceesPropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void fonctionsAvanceesVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void synchroDelayPropChg(Object source, Object oldValue, Object newValue) {
	}

	@Override
	public void synchroDelayVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	@Override
	public void doubleBankForUIPropChg(Object source, Object oldValue, Object newValue) {
	}

	/**
	 * Like every VetoChg here, the doubleBankForUI veto hook never looks at oldValue or newValue,
	 * so even a null or unchanged value passes.
	 */
	@Override
	public void doubleBankForUIVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

}
