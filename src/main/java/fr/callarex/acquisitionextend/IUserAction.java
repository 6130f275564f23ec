/*
 * Action with an identifier and value, applied to a source manager and reporting success.
 */
package fr.callarex.acquisitionextend;

import fr.callarex.sourcemanagerextend.SourceManagerEx;

/**
 * Représente une action de l'utilisateur
 *
 */
public interface IUserAction {
	public double getValue();
	public int getId();
	public boolean execute(SourceManagerEx sourceManager);
}
