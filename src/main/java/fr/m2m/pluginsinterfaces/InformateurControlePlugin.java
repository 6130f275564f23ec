package fr.m2m.pluginsinterfaces;

/**
 * Application qui informe le plug-in de pilotage a distance du controle en cours (donnee au
 * plug-in par AcquisitionControlePlugin.setInformateurControlePlugin).
 */
public interface InformateurControlePlugin {

	/**
	 * Le nombre de watchdog a change : l'application le reporte sur les appareils du chassis.
	 */
	public void nbWatchDogChanged();
}
