package fr.ralbetor.dimension;

import fr.ralbetor.java.beans.DPropertyChangeSupport;

/**
 * Modele numerique multidimensionnel : une fonction de parametres (getNbParams) qui donne un
 * point dans l'espace de ses dimensions (getValue). Une courbe a un parametre, un intervalle un
 * parametre qui choisit ses bornes (0 : mins, 1 : maxs), un point aucun.
 * <p>Le modele signale ses changements par des ModelNDEvent ("values", "structure").</p>
 */
public interface ModelND extends DPropertyChangeSupport
{
	public DataDimension[] getDimensions();

	public DataDimension getDimensions(int indx);

	public int getDimensionsLength();

	/**
	 * @return l'indice de la dimension d'identifiant id
	 * @throws DimensionRuntimeException si le modele n'a pas cette dimension
	 */
	public int getDimensionIndex(String id);

	public int getNbParams();

	/**
	 * @return le min du parametre param, les autres parametres etant fixes a fixedParams
	 */
	public double getMinValue(int param, double[] fixedParams);

	/**
	 * @return le max du parametre param, les autres parametres etant fixes a fixedParams
	 */
	public double getMaxValue(int param, double[] fixedParams);

	/**
	 * @return le point, une valeur par dimension, pour ces parametres
	 */
	public double[] getValue(double[] params);

	/**
	 * @return la valeur sur la dimension iDim du point de ces parametres
	 */
	public double getValue(double[] params, int iDim);
}
