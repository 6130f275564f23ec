package fr.m2m.multi2000.analyseinterfaces;

import org.jfree.data.xy.XYSeries;

/**
 * Read view of the computed statistics; the histogram is given both as a table and as a chart
 * series.
 */
public interface IAnalyseResultat {

	/**
	 * Retourne le nom de la source
	 */
	String getAnalyseNameSource();

	/**
	 * Retourne la vue
	 */
	String getAnalyseNameVue();

	/**
	 * Retourne la zone de mesure
	 */
	String getAnalyseNameZoneMesure();

	/**
	 * Retourne l'amplitdue min calculee
	 * 
	 * @return
	 */
	double getAnalyseAmplitudeMin();

	/**
	 * Retourne l'amplitude max calculee
	 * 
	 * @return
	 */
	double getAnalyseAmplitudeMax();

	/**
	 * Retourne l'amplitude moyenne calculee
	 * 
	 * @return
	 */
	double getAnalyseAmplitudeMoyenne();

	/**
	 * Retourne l'écart type calculee
	 * 
	 * @return
	 */
	double getAnalyseEcartType();

	/**
	 * Retourne les amplitudes histo calculees
	 * 
	 * @return
	 */
	double[][] getAnalyseHistogramme();

	/**
	 * Retourne la meme sous la forme d'une série
	 * 
	 * @return
	 */
	XYSeries getAnalyseHistogrammeSeries();

	/**
	 * Retourne l'unité des données
	 * 
	 * @return
	 */
	String getAnalyseUnitDatas();
}
