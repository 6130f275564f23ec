package fr.ralbetor.dimension;

/**
 * Modele numerique dont les valeurs d'une dimension sont accessibles en tableau (short[] ou
 * double[], voir getComponentType), une valeur par valeur du parametre.
 */
public interface ModelArrayND extends ModelND
{
	/**
	 * Valeur de parametre qui demande toutes les valeurs du parametre.
	 */
	public static final double ALL_VALUES = Double.NaN;

	/**
	 * @return toutes les valeurs de la dimension iDim
	 */
	public Object getArrayValues(int iDim);

	/**
	 * @param params les parametres, ALL_VALUES pour parcourir toutes les valeurs d'un parametre
	 * @return les valeurs de la dimension iDim pour ces parametres, ou null
	 */
	public Object getArrayValues(int iDim, double[] params);

	/**
	 * @param params pour chaque parametre, true s'il est parcouru
	 * @return true si la dimension iDim est accessible en tableau pour ces parametres
	 */
	public boolean isArrayAccessible(int iDim, boolean[] params);

	/**
	 * @return le type des elements des tableaux (short.class ou double.class)
	 */
	public Class getComponentType();
}
