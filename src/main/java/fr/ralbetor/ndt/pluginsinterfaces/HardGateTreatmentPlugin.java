package fr.ralbetor.ndt.pluginsinterfaces;

import fr.callarex.porte.Porte;

/**
 * Plugin de traitement des portes matérielles, informé de chaque changement des portes d'une
 * salve.
 */
public interface HardGateTreatmentPlugin {

	/**
	 * @param portes les nouvelles portes de la salve
	 */
	void porteChanged(Porte[] portes);
}
