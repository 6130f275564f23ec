package fr.ralbetor.plugins.gatesprocessingplugin.gatesinterface;

/**
 * Porte du module de traitement des portes ; son chargeur de classes est celui des modules du
 * plugin.
 */
public interface GateInterface {
}
