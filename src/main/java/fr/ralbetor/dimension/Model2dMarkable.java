package fr.ralbetor.dimension;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Modele 2D qui porte des reperes (marques) sur certains de ses echantillons, avec un libelle
 * par marque.
 */
public interface Model2dMarkable
{
	public int getMarkNb();

	/**
	 * @return l'indice de l'echantillon de chaque marque
	 */
	public int[] getMarkSampleIds();

	public int getMarkSampleId(int markId);

	public String[] getMarkLabels() throws AppliException;

	public String getMarkLabel(int markId) throws AppliException;
}
