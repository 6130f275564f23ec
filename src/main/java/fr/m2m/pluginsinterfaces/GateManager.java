/*
 * Empty marker type, passed to implementers through GateManagerPlugin.setGateManager.
 */
package fr.m2m.pluginsinterfaces;

public interface GateManager {

}
