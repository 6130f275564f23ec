package fr.m2m.java.io;

import java.io.Serializable;

/**
 * Objet qui sait enregistrer et recharger lui-meme son etat.
 */
public interface M2mSerializable extends Serializable {

	/**
	 * Demande le chargement des donnees
	 *
	 * @return vrai si succes
	 */
	boolean load();

	/**
	 * Creation de la sauvegarde
	 *
	 * @return vrai si succes
	 */
	boolean save();
}
