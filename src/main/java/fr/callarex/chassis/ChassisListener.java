/*
 * Declares the callbacks a chassis observer receives: for each named property, one method that
 * reports a change and one that may refuse it. Every method takes the source object and the old
 * and new values as untyped Objects. Only the veto methods declare PropertyVetoException, so only
 * they can reject a change. ChassisDefaultListener implements all of them as no-ops for
 * subclassing.
 */
package fr.callarex.chassis;

import java.beans.PropertyVetoException;

/**
 * Implementing this directly means writing every method; extending ChassisDefaultListener avoids
 * that.
 */
public interface ChassisListener {
	
	/**
	 * Receives the source plus the previous and new values and returns nothing; the notification
	 * cannot be refused from here.
	 */
	void abstractUsMDevicesPropChg(Object source, Object oldval, Object newval);
	/**
	 * Throwing PropertyVetoException is the only way this signature lets an implementation reject
	 * the new value.
	 */
	void abstractUsMDevicesVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void reconstructionParallelePropChg(Object source, Object oldval, Object newval);
	void reconstructionParalleleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * Values arrive as Objects, so an implementation must cast them to the property's real type,
	 * which this interface does not state.
	 */
	void numAppareilPropChg(Object source, Object oldval, Object newval);
	void numAppareilVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void nbVoieElectroniquePropChg(Object source, Object oldval, Object newval);
	void nbVoieElectroniqueVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void driverVersionPropChg(Object source, Object oldval, Object newval);
	void driverVersionVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * Properties ending in Visible have their own pairs, separate from the property they share a
	 * name with, such as reconstructionParallele above.
	 */
	void reconstructionParalleleVisiblePropChg(Object source, Object oldval, Object newval);
	void reconstructionParalleleVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void declenchementTriggerResynchPropChg(Object source, Object oldval, Object newval);
	void declenchementTriggerResynchVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * simulationCoteChassis and simulationCoteConsole are separate properties, each with its own
	 * pair.
	 */
	void simulationCoteChassisPropChg(Object source, Object oldval, Object newval);
	void simulationCoteChassisVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void numAppareilAutorisedSimulationPropChg(Object source, Object oldval, Object newval);
	void numAppareilAutorisedSimulationVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * portChassis is one of the two property names that ChassisRangeVetoListener checks against a
	 * DataRange.
	 */
	void portChassisPropChg(Object source, Object oldval, Object newval);
	void portChassisVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void acquiLimiterPropChg(Object source, Object oldval, Object newval);
	void acquiLimiterVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void declenchementVisiblePropChg(Object source, Object oldval, Object newval);
	void declenchementVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void synchroVisiblePropChg(Object source, Object oldval, Object newval);
	void synchroVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * An implementation may veto in fonctionsAvanceesVetoChg while ignoring
	 * fonctionsAvanceesPropChg, or the reverse; the two are independent.
	 */
	void fonctionsAvanceesPropChg(Object source, Object oldval, Object newval);
	void fonctionsAvanceesVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void synchroMasterSlaveVisiblePropChg(Object source, Object oldval, Object newval);
	void synchroMasterSlaveVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void nbOutputsPropChg(Object source, Object oldval, Object newval);
	void nbOutputsVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void nbInputsPropChg(Object source, Object oldval, Object newval);
	void nbInputsVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;

	/**
	 * Adding or removing a method here breaks every implementing class, ChassisDefaultListener
	 * included, until it is updated too.
	 */
	void statusPropChg(Object source, Object oldval, Object newval);
	void statusVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void synchroDelayPropChg(Object source, Object oldval, Object newval);
	void synchroDelayVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void diagnosticVisiblePropChg(Object source, Object oldval, Object newval);
	void diagnosticVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void cpuVersionPropChg(Object source, Object oldval, Object newval);
	void cpuVersionVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void simulationCoteConsolePropChg(Object source, Object oldval, Object newval);
	void simulationCoteConsoleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void runningModePropChg(Object source, Object oldval, Object newval);
	void runningModeVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void fonctionsAvanceesVisiblePropChg(Object source, Object oldval, Object newval);
	void fonctionsAvanceesVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * name and nomChassis are distinct properties with separate pairs.
	 */
	void namePropChg(Object source, Object oldval, Object newval);
	void nameVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void sommeMoyenneVisiblePropChg(Object source, Object oldval, Object newval);
	void sommeMoyenneVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * The signatures put no condition on the values, so null or equal old and new values are not
	 * excluded.
	 */
	void usDeviceNumberPropChg(Object source, Object oldval, Object newval);
	void usDeviceNumberVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void tempsMasquePropChg(Object source, Object oldval, Object newval);
	void tempsMasqueVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void connectedPropChg(Object source, Object oldval, Object newval);
	void connectedVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * nomChassis is the other property name that ChassisRangeVetoListener range-checks.
	 */
	void nomChassisPropChg(Object source, Object oldval, Object newval);
	void nomChassisVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void sommeMoyennePropChg(Object source, Object oldval, Object newval);
	void sommeMoyenneVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void tempsMasqueVisiblePropChg(Object source, Object oldval, Object newval);
	void tempsMasqueVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void declenchementTriggerPropChg(Object source, Object oldval, Object newval);
	void declenchementTriggerVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void multiAppVisiblePropChg(Object source, Object oldval, Object newval);
	void multiAppVisibleVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * numAppareilAutorised and numAppareilAutorisedSimulation are separate pairs, just as
	 * numAppareil is.
	 */
	void numAppareilAutorisedPropChg(Object source, Object oldval, Object newval);
	void numAppareilAutorisedVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void numeriseDixBitsPropChg(Object source, Object oldval, Object newval);
	void numeriseDixBitsVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	/**
	 * Pairs added at the end follow the same signature rule: PropChg cannot throw a checked
	 * exception, and VetoChg may throw PropertyVetoException.
	 */
	void firmwareLoadingPropChg(Object source, Object oldval, Object newval);
	void firmwareLoadingVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;
	
	void muxParametersUrlStrPropChg(Object source, Object oldval, Object newval);
	void muxParametersUrlStrVetoChg(Object source, Object oldval, Object newval) throws PropertyVetoException;

}
