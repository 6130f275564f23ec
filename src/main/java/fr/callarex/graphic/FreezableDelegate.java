/*
 * Contract for an object that sets a freeze state and exposes an Action.
 */
package fr.callarex.graphic;

import javax.swing.Action;

public interface FreezableDelegate
{
	public void setFreeze(boolean freeze);
	
	public Action getAction();
}
