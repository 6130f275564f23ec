/*
 * Declares a provider of Swing open and save actions.
 */
package fr.callarex.application;

import javax.swing.Action;

public interface OpenSave {
	public Action getOpenAction();

	public Action getSaveAction();
}
