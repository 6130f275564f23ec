package fr.m2m.multi2000.analyseinterfaces;

import java.beans.PropertyChangeListener;

/**
 * Table-based data source for an analysis, with conversion, unit, dimension names and zoom limits.
 */
public interface IAnalyseTableModel {
	/**
	 * Permet d'obtenir le nom de la vue
	 * 
	 * @return
	 */
	String getAnalyseNameVue();

	/**
	 * Permet d'obtenir le nom de la source
	 * 
	 * @return
	 */
	String getAnalyseNameSource();

	/**
	 * Permet d'obtenire les sources de donnees
	 * 
	 * @return
	 */
	Object getAnalyseSource();

	/**
	 * Permet d'obtenire le model de tavle
	 * 
	 * @return
	 */
	Object getAnalyseTableModelSource();

	/**
	 * Permet d'obtenir les intitules des dimensions
	 * 
	 * @return
	 */
	String[] getAnalyseDimensions();

	/**
	 * Converts one raw value into the unit given by getAnalyseUnitDatas.
	 */
	double convertAnalyseDatas(double value);

	String getAnalyseUnitDatas();

	/**
	 * Indique si l'objet est analysable
	 *
	 * @return True si analysable
	 */
	boolean isAnalysable();

	/**
	 * Interface d'observation
	 *
	 * @param listener
	 *            PropertyChangeListener nouvel observateur
	 */
	void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Interface d'observation
	 *
	 * @param listener
	 *            Suppression d'un PropertyChangeListener existant
	 */
	void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Permet de retourner les limites des amplitudes pour une bitmap donnees
	 * 
	 * @return
	 */
	double[] getAnalyseAmplitudesBitmap(final float startX, final float endX, final float startY,
			final float endY);
	
	/**
	 * Permet de retourner les limites physique du zoom
	 * 
	 * @return
	 */
	double[] getAnalyseArea();
}
