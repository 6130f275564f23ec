package fr.ralbetor.dimension.support;

import fr.ralbetor.dimension.ModelArrayND;

/**
 * Modele 2D en tableaux dont les echantillons sont regulierement espaces sur chaque axe.
 */
public interface ModelArray2DStepped extends ModelArrayND
{
	/**
	 * @return l'ecart entre deux echantillons en X
	 */
	public double getStepX();

	/**
	 * @return l'ecart entre deux echantillons en Y, negatif si les Y ne sont pas espaces
	 * regulierement
	 */
	public double getStepY();
}
