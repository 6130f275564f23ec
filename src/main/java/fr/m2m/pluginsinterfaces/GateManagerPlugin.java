/*
 * Declares one setter through which an implementer receives a GateManager instance.
 */
package fr.m2m.pluginsinterfaces;

public interface GateManagerPlugin {
	public void setGateManager(GateManager gateManager);
}
