package fr.ralbetor.dimension;

/**
 * Modele dont les valeurs d'un parametre sont regulierement espacees.
 */
public interface LinearStep
{
	/**
	 * @return l'ecart entre deux valeurs successives du parametre param
	 */
	public double getStep(int param);
}
