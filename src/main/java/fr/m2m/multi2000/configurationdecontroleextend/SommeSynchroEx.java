package fr.m2m.multi2000.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.SommeSynchro;

/**
 * noeud SommeSynchro dont le chargement et la sauvegarde ne font rien
 *
 */
public class SommeSynchroEx extends SommeSynchro{

	/**
	 * Load and save do nothing, so this node is never read from or written to storage.
	 */
	public void load(){}
	
	public void save(){}


	
}
