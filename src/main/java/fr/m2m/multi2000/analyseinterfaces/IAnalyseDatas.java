package fr.m2m.multi2000.analyseinterfaces;

/**
 * Data source for one analysis: the raw values, their conversion, their unit and the x and y
 * bounds of the area.
 */
public interface IAnalyseDatas {
	/**
	 * Retourne les datas à analyser
	 */
	double[] getAnalyseDatas();

	/**
	 * Retourne le nom de la source
	 */
	String getAnalyseNameSource();

	String getAnalyseNameVue();

	String getAnalyseNameZoneMesure();

	/**
	 * Applied to each raw value before statistics are computed.
	 */
	double convertAnalyseDatas(double value);

	String getAnalyseUnitDatas();
	
	double getXmin();
	
	double getXmax();
	
	String getXUnit();
	
	double getYmin();
	
	double getYmax();
	
	String getYUnit();	
}
