package fr.m2m.java.beans;

import java.beans.PropertyChangeEvent;
import java.util.EventListener;

/**
 * Ecouteur d'un changement de propriete en deux temps : la demande de changement est annoncee
 * avant que la valeur ne change (propertyChangeRequest), puis la fin du changement apres coup
 * (propertyChangeTerminated), que le changement ait reussi ou non.
 */
public interface AdvancedPropertyChangeListener extends EventListener {

	/**
	 * Appele avant le changement : l'ancienne valeur et la valeur demandee.
	 */
	void propertyChangeRequest(PropertyChangeEvent evt);

	/**
	 * Appele une fois le changement fini : la nouvelle valeur est celle en vigueur.
	 */
	void propertyChangeTerminated(PropertyChangeEvent evt);
}
