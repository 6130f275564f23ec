package fr.ralbetor.application.objet;

/**
 * Objet qui fournit son texte d'affichage (titre) et son info-bulle.
 */
public interface ObjTextDescriptor {

	/** @return le titre affiche pour l'objet */
	public String getTitre();

	/** @return l'info-bulle de l'objet */
	public String getToolTip();
}
