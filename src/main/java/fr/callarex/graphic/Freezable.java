/*
 * Marks a component that supplies a listener for the "FREEZE" command.
 */
package fr.callarex.graphic;

import java.awt.event.ActionListener;

public interface Freezable
{

	public static final String actionCommand = "FREEZE";
	
	public ActionListener getFreezableDelegate();
}
