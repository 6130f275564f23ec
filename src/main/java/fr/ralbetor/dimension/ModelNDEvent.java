package fr.ralbetor.dimension;

import java.beans.PropertyChangeEvent;

/**
 * Evenement d'un modele numerique : "values" quand ses valeurs changent, "structure" quand ses
 * dimensions ou son nombre de valeurs changent.
 */
public class ModelNDEvent extends PropertyChangeEvent
{
	public ModelNDEvent(Object source, String cause, Object oldValue, Object newValue)
	{
		super(source, cause, oldValue, newValue);
	}
}
