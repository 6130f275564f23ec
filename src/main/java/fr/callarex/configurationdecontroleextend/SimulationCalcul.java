/*
 * Declares an empty class with no fields or methods.
 */
package fr.callarex.configurationdecontroleextend;

public class SimulationCalcul {}
