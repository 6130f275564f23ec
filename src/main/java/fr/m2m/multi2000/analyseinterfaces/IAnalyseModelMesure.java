package fr.m2m.multi2000.analyseinterfaces;

import java.beans.PropertyChangeListener;

/**
 * Measurement source for an analysis, exposing dimensions by name and position bounds by dimension
 * index.
 */
public interface IAnalyseModelMesure {
	/**
	 * Retourne le nom de la source et de la zone de mesure
	 * 
	 * @return
	 */
	String getAnalyseNomZone();
	
	/**
	 * Permet d'obtenir le nom de la source
	 * 
	 * @return
	 */
	String getAnalyseNameSource();

	/**
	 * Permet d'obtenir les sources de donnees
	 * 
	 * @return
	 */
	Object getAnalyseSource();

	/**
	 * Permet d'obtenire la position cable min en fonction de l'index max
	 * 
	 * @param index
	 *            d'une dimension
	 * @return valeur min
	 */
	double getAnalysePositionMin(int index);

	/**
	 * Permet d'obtenire la position cable max en fonction de l'index max
	 * 
	 * @param index
	 *            d'une dimension
	 * @return valeur max
	 */
	double getAnalysePositionMax(int index);

	/**
	 * Permet d'obtenire l'index de la dimension
	 * 
	 * @param unit
	 *            nom de la dimension
	 * @return l'index
	 */
	int getAnalyseDimensionIndex(String unit);

	/**
	 * Permet d'obtenire l'unité de la dimension
	 * 
	 * @param unit
	 *            nom de la dimension
	 * @return
	 */
	String getAnalyseDimensionUnit(String unit);

	/**
	 * Permet de resizer les donnees
	 * 
	 * @param newHeight
	 * @param newWidth
	 * @param selectDimension
	 */
	void analyseResize(double newHeight, double newWidth, int selectDimension);

	/**
	 * Permet d'ajouter un observateur
	 * 
	 * @param listener
	 */
	void addListener(PropertyChangeListener listener);

	/**
	 * Permet d'annuler un observateur
	 * 
	 * @param listener
	 */
	void removeListener(PropertyChangeListener listener);
}
