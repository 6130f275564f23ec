/*
 * Gives an empty implementation of every ChassisListener method, so a subclass can override only
 * the notifications it needs. Each property has a pair. The PropChg method does nothing, and the
 * VetoChg method returns without throwing, so by default no change is refused. All arguments are
 * plain Objects, so an override has to cast source, oldval and newval itself.
 */
package fr.callarex.chassis;

import java.beans.PropertyVetoException;

/**
 * Has no fields and every method body is empty, so an instance on its own has no effect.
 */
public class ChassisDefaultListener implements ChassisListener {
	
	/**
	 * An override receives the source and the old and new values; this default ignores all three.
	 */
	public void abstractUsMDevicesPropChg(Object source, Object oldval, Object newval) {}
	/**
	 * To refuse a change, an override throws PropertyVetoException; returning normally, as here,
	 * lets the change through.
	 */
	public void abstractUsMDevicesVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void reconstructionParallelePropChg(Object source, Object oldval, Object newval) {}
	public void reconstructionParalleleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	/**
	 * Overriding only the PropChg half leaves the VetoChg half accepting, so a subclass can
	 * observe a property without ever blocking it.
	 */
	public void numAppareilPropChg(Object source, Object oldval, Object newval) {}
	public void numAppareilVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void nbVoieElectroniquePropChg(Object source, Object oldval, Object newval) {}
	/**
	 * The throws clause is kept so that an override can veto; this body never throws.
	 */
	public void nbVoieElectroniqueVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void driverVersionPropChg(Object source, Object oldval, Object newval) {}
	public void driverVersionVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void reconstructionParalleleVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void reconstructionParalleleVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	/**
	 * oldval and newval are untyped here, and their concrete types depend on whatever fires the
	 * event, so overrides should check before casting.
	 */
	public void declenchementTriggerResynchPropChg(Object source, Object oldval, Object newval) {}
	public void declenchementTriggerResynchVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void simulationCoteChassisPropChg(Object source, Object oldval, Object newval) {}
	public void simulationCoteChassisVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void numAppareilAutorisedSimulationPropChg(Object source, Object oldval, Object newval) {}
	public void numAppareilAutorisedSimulationVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	/**
	 * portChassis and nomChassis are also the two property names that ChassisRangeVetoListener
	 * checks against a range; that veto is separate from this empty one.
	 */
	public void portChassisPropChg(Object source, Object oldval, Object newval) {}
	public void portChassisVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void acquiLimiterPropChg(Object source, Object oldval, Object newval) {}
	public void acquiLimiterVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void declenchementVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void declenchementVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void synchroVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void synchroVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	/**
	 * An override of fonctionsAvanceesVetoChg may throw PropertyVetoException, but an override of
	 * fonctionsAvanceesPropChg cannot, because that signature declares no checked exception.
	 */
	public void fonctionsAvanceesPropChg(Object source, Object oldval, Object newval) {}
	public void fonctionsAvanceesVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void synchroMasterSlaveVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void synchroMasterSlaveVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void nbOutputsPropChg(Object source, Object oldval, Object newval) {}
	public void nbOutputsVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void nbInputsPropChg(Object source, Object oldval, Object newval) {}
	public void nbInputsVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}

	public void statusPropChg(Object source, Object oldval, Object newval) {}
	/**
	 * Any method added to ChassisListener must be added here too, or this class no longer compiles
	 * as an implementation.
	 */
	public void statusVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void synchroDelayPropChg(Object source, Object oldval, Object newval) {}
	public void synchroDelayVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void diagnosticVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void diagnosticVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void cpuVersionPropChg(Object source, Object oldval, Object newval) {}
	public void cpuVersionVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void simulationCoteConsolePropChg(Object source, Object oldval, Object newval) {}
	public void simulationCoteConsoleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	/**
	 * A VetoChg override that throws should leave its own state as it was, since the change it was
	 * shown may then not take place.
	 */
	public void runningModePropChg(Object source, Object oldval, Object newval) {}
	public void runningModeVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void fonctionsAvanceesVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void fonctionsAvanceesVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void namePropChg(Object source, Object oldval, Object newval) {}
	public void nameVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void sommeMoyenneVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void sommeMoyenneVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	/**
	 * The default neither compares oldval with newval nor filters repeated values; an override
	 * that cares about this must do it itself.
	 */
	public void usDeviceNumberPropChg(Object source, Object oldval, Object newval) {}
	public void usDeviceNumberVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void tempsMasquePropChg(Object source, Object oldval, Object newval) {}
	public void tempsMasqueVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	/**
	 * Like every other pair, both connected methods ignore their arguments, including null old or
	 * new values.
	 */
	public void connectedPropChg(Object source, Object oldval, Object newval) {}
	public void connectedVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void nomChassisPropChg(Object source, Object oldval, Object newval) {}
	public void nomChassisVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void sommeMoyennePropChg(Object source, Object oldval, Object newval) {}
	public void sommeMoyenneVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	/**
	 * Calling super from an override is optional, because every default here is empty and adds
	 * nothing.
	 */
	public void tempsMasqueVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void tempsMasqueVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void declenchementTriggerPropChg(Object source, Object oldval, Object newval) {}
	public void declenchementTriggerVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void multiAppVisiblePropChg(Object source, Object oldval, Object newval) {}
	public void multiAppVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void numAppareilAutorisedPropChg(Object source, Object oldval, Object newval) {}
	public void numAppareilAutorisedVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	
	public void numeriseDixBitsPropChg(Object source, Object oldval, Object newval) {}
	public void numeriseDixBitsVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	/**
	 * Same no-op pattern as above: nothing is read, stored or thrown.
	 */
	public void firmwareLoadingPropChg(Object source, Object oldval, Object newval) {}
	public void firmwareLoadingVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}
	public void muxParametersUrlStrPropChg(Object source, Object oldval, Object newval) {}
	public void muxParametersUrlStrVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException {}

}
