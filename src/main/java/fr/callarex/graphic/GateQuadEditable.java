/*
 * Marks a component that supplies a delegate for the "GATE_QUAD_EDITION" command.
 */
package fr.callarex.graphic;

public interface GateQuadEditable
{

	public static final String actionCommand = "GATE_QUAD_EDITION";
	
	public GateQuadEditableDelegate getGateQuadEditableDelegate();
}
