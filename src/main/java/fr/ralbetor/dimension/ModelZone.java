package fr.ralbetor.dimension;

/**
 * Modele qui designe une zone de son axe.
 */
public interface ModelZone
{
	/**
	 * @return les bornes de la zone, ou null
	 */
	public double[] getZone();
}
