package fr.ralbetor.dimension;

/**
 * Intervalle (pave) multidimensionnel : une borne min et une borne max par dimension.
 * <p>Comme modele, son unique parametre choisit la borne : 0 pour les mins, 1 pour les
 * maxs.</p>
 */
public interface IntervalND extends ModelND
{
	public double[] getMins();

	public double[] getMaxs();

	public double getMins(int indx);

	public double getMaxs(int indx);

	/**
	 * @return true si le point est dans l'intervalle
	 */
	public boolean contains(PointND p);

	/**
	 * @return true si le point p, a la tolerance dp pres, est dans l'intervalle
	 */
	public boolean contains(PointND p, PointND dp);

	/**
	 * @return true si l'intervalle i est inclus dans celui-ci
	 */
	public boolean contains(IntervalND i);

	/**
	 * @return true si les deux intervalles ont une partie commune
	 */
	public boolean intersect(IntervalND i);

	public IntervalND intersection(IntervalND i);

	/**
	 * @return le plus petit intervalle qui contient les deux
	 */
	public IntervalND union(IntervalND i);

	/**
	 * @return true si les deux intervalles ont les memes bornes
	 */
	public boolean isSame(IntervalND i);
}
