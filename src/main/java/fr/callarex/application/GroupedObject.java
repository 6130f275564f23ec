package fr.callarex.application;

/**
 * Objet affiche dans un groupe nomme de la vue graphique (un calque par groupe) : les modeles
 * d'une source, ses portes, ses curseurs...
 */
public interface GroupedObject {

	/**
	 * @return le nom du groupe (calque) auquel appartient l'objet
	 */
	String getGroupName();
}
