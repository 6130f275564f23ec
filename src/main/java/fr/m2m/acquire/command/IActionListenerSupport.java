package fr.m2m.acquire.command;

import java.awt.event.ActionListener;

/** Support d'un écouteur d'action. 
  * 
  */
public interface IActionListenerSupport
{
	/**
	 * Lets a component receive the listener that records its actions as scenario commands.
	 */
	void setActionListener(ActionListener actionListener);	
}
