package fr.ralbetor.dimension;

/**
 * Point multidimensionnel : une position par dimension. Comme modele il n'a pas de parametre.
 */
public interface PointND extends ModelND
{
	/**
	 * @return la position, une valeur par dimension
	 */
	public double[] getValue();

	/**
	 * @return la position sur la dimension iDim (getPositions(iDim))
	 */
	public double getValue(int iDim);

	/**
	 * @return la position (getValue())
	 */
	public double[] getPositions();

	/**
	 * @return la position sur la dimension iDim
	 */
	public double getPositions(int iDim);
}
