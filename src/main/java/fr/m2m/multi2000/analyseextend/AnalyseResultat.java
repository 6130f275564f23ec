package fr.m2m.multi2000.analyseextend;

import fr.m2m.java.lang.Math;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseDatas;

import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeries;

/**
 * Traitement pour un resultat local
 *
 */
public class AnalyseResultat {

	/**
	 * Instancie un traitement
	 * @param analyseDatas l'inferface de recupration des données
	 * @param resultat le resultat a calculer
	 */
	public AnalyseResultat(IAnalyseDatas analyseDatas, AnalyseEx resultat) {
		this.analyseDatas = analyseDatas;
		this.resultat = resultat;		
	}	

	/**
	 * Lance les calculs et met a jour le resultat
	 * @throws PropertyVetoException
	 */
	public void compute() throws PropertyVetoException {
		// Works on a converted copy of the source values, so the array returned by getAnalyseDatas
		// is never modified here.
		convertDatas();
		unit = analyseDatas.getAnalyseUnitDatas();
		max = computeTraitementMax(datas);
		min = computeTraitementMin(datas);
		// Mean, standard deviation and histogram keep their previous values when their option is
		// off, so the model can receive stale figures from an earlier run.
		if (resultat.getTraitementMoyenne())
			moyenne = computeTraitementMoyenne(datas);
		if (resultat.getTraitementEcartType())
			ect = computeTraitementEcartType(datas);
		if( resultat.getTraitementHistogramme()) {
			Object [] objects= computeTraitementHistogramme(datas);
			// A null result means there was no data; series and histo then keep whatever they held
			// before.
			if ( objects != null ) {
				series = (XYSeries) objects[0];
				histo = (double [][]) objects[1];
			}
		}
		// The results are pushed to the model on the Swing event thread; the runnable reads the
		// fields when it runs, so a later compute on this instance may overwrite them first.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					resultat.setResultatMin(min);
					resultat.setResultatMax(max);
					resultat.setResultatMoyenne(moyenne);
					resultat.setResultatEcartType(ect);				
					resultat.setResultatUnit(unit);
					resultat.setSeries(series);
					resultat.setResultatHistogrammes(histo);
				} catch (PropertyVetoException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Interface d'accès au resultat
	 */
	public interface ILocalResult {
		/**
		 * recupere l'ordonné min
		 * @return
		 */
		double getMin();
		
		/**
		 * recupere l'ordonné max
		 * @return
		 */
		double getMax();
		
		/**
		 * recupere la moyenne
		 * @return
		 */
		double getMoyenne();
		
		/**
		 * recupere l'ecart type
		 * @return
		 */
		double getEcartType();
		
		/**
		 * recupere l'unité
		 * @return
		 */
		String getUnit();

		/**
		 * recupere la valeur x du min
		 * @return
		 */
		double getXMin();

		/**
		 * recupere la valeur x du max
		 * @return
		 */
		double getXMax();
		
		/**
		 * recupere l'unité x
		 * @return
		 */
		String getXUnit();
		
		/**
		 * recupere la valeur y du min
		 * @return
		 */
		double getYMin();

		/**
		 * recupere la valeur y du max
		 * @return
		 */
		double getYMax();
		
		/**
		 * recupere l'unité y
		 * @return
		 */
		String getYUnit();		
	}

	/**
	 * Immutable snapshot of one computation; x and y bounds come straight from the data source,
	 * not from the calculation.
	 */
	public static class LocalResult implements ILocalResult {
		public LocalResult(double min, double max, double moyenne, double ecartType, String unit, double xmin, double xmax, String xunit, double ymin, double ymax, String yunit) {
			this.min = min;
			this.max = max;
			this.moyenne = moyenne;
			this.ecartType = ecartType;
			this.unit = unit;
			this.xmin = xmin;
			this.xmax = xmax;
			this.xunit = xunit;
			this.ymin = ymin;
			this.ymax = ymax;
			this.yunit = yunit;
		}

		private double min;
		private double max;
		private double moyenne;
		private double ecartType;
		private String unit;
		private double xmin;
		private double xmax;
		private String xunit;
		private double ymin;
		private double ymax;
		private String yunit;

		public double getMin() {
			return min;
		}

		public double getMax() {
			return max;
		}

		public double getMoyenne() {
			return moyenne;
		}

		public double getEcartType() {
			return ecartType;
		}

		public String getUnit() {
			return unit;
		}

		public double getXMin() {
			return xmin;
		}

		public double getXMax() {
			return xmax;
		}

		public String getXUnit() {
			return xunit;
		}

		public double getYMin() {
			return ymin;
		}

		public double getYMax() {
			return ymax;
		}

		public String getYUnit() {
			return yunit;
		}
	}

	/**
	 * Calcule le résultat et donne le résultat sous la forme d'un ILocalResult.
	 * @return null si le traitement n'a pas pu être réalisé, sinon l'objet contenant les resultats.
	 */
	public ILocalResult computeLocal() {
		// Unlike compute, this always calculates all four statistics, publishes nothing to the
		// model and returns the values directly.
		convertDatas();
		unit = analyseDatas.getAnalyseUnitDatas();
		try {
			max = computeTraitementMax(datas);
			min = computeTraitementMin(datas);
			moyenne = computeTraitementMoyenne(datas);
			ect = computeTraitementEcartType(datas);
		}
		catch(PropertyVetoException ex) {
			// Any veto from the calculation steps turns into a null result rather than an
			// exception.
			return null;
		}	
		return new LocalResult(min, max, moyenne, ect, unit, analyseDatas.getXmin(), analyseDatas.getXmax(), analyseDatas.getXUnit(), analyseDatas.getYmin(), analyseDatas.getYmax(), analyseDatas.getYUnit());
	}

	/**
	 * Calcul le minimum
	 * @param datas
	 * @return la valeur min
	 * @throws PropertyVetoException
	 */
	private double computeTraitementMin(double[] datas) throws PropertyVetoException {
		// An empty or missing series yields 0, which cannot be told apart from a real minimum of
		// 0.
		if (datas == null || datas.length < 1)
			return 0;		
		// Boxes the values because Math.min works on a Double array here.
		Double [] val = new Double[datas.length];
		for (int i =0; i< val.length; i++)
			val[i] = datas[i];
		double minCompute = Math.min(val).doubleValue();
		// Rounded to two decimals through AnalyseOutils.format, like every published statistic.
		minCompute = AnalyseOutils.format(minCompute, 2);		
		return minCompute;
	}
	
	/**
	 * Calcul le maximum
	 * @param datas
	 * @return la valeur max
	 * @throws PropertyVetoException
	 */
	private double computeTraitementMax(double[] datas) throws PropertyVetoException {
		if (datas == null || datas.length < 1)
			return 0;
		Double [] val = new Double[datas.length];
		for (int i =0; i< val.length; i++)
			val[i] = datas[i];
		double maxCompute = Math.max(val).doubleValue();
		maxCompute = AnalyseOutils.format(maxCompute, 2);		
		return maxCompute;	
	}
	
	/**
	 * Calcul de la moyenne
	 * @param datas
	 * @return
	 * @throws PropertyVetoException
	 */
	private double computeTraitementMoyenne(double[] datas) throws PropertyVetoException {
		if (datas == null || datas.length < 1)
			return 0;
		double moyenneCompute = Math.moyenne(datas);
		moyenneCompute = AnalyseOutils.format(moyenneCompute, 2);
		return moyenneCompute;	
	}

	/**
	 * Calcul de l'écart type
	 * @param datas
	 * @return
	 * @throws PropertyVetoException
	 */
	private double computeTraitementEcartType(double[] datas) throws PropertyVetoException {
		if (datas == null || datas.length < 1)
			return 0;
		double eType = Math.ecartType(datas);
		eType = AnalyseOutils.format(eType, 2);
		return eType;		
	}
	
	/**
	 * Calcul de l'histogramme
	 * @param datas
	 * @return
	 * @throws PropertyVetoException
	 */
	private Object[] computeTraitementHistogramme(double[] datas) throws PropertyVetoException {
		// Returns null rather than an empty series, so callers must check before indexing.
		if (datas == null || datas.length < 1)
			return null;
		XYSeries seriesCompute = new XYSeries("Values");
		double[][] histoCompute = Math.histo(datas);
		// Generer les series pour la coube
		if (histoCompute != null) {
			for (int i=0; i< histoCompute.length; i++)  {
				// Only the x bucket value is rounded; the count in column 1 is kept as is.
				seriesCompute.add(AnalyseOutils.format(histoCompute[i][0], 2), histoCompute[i][1]);
			}			
		}
		// Element 0 is the chart series and element 1 the raw table; compute relies on this order
		// when casting.
		return new Object[] {seriesCompute, histoCompute};
	}

	/**
	 * conversion des valeurs
	 */
	private void convertDatas() {
		if ( analyseDatas.getAnalyseDatas() == null) {
			datas = null;
			return;
		}
		// The source array is fetched several times, so the source should return the same array
		// between calls.
		int length = analyseDatas.getAnalyseDatas().length;
		datas = new double[length];			
		System.arraycopy(analyseDatas.getAnalyseDatas(), 0, datas, 0,
				length);
		if (datas != null) {
			for (int i=0; i< length; i++) {
				// Each value goes through the source's own conversion before any statistic is
				// computed.
				datas[i] = analyseDatas.convertAnalyseDatas(datas[i]);
			}
		}
	}

	/*
	 *  Membres prives
	 */
	private IAnalyseDatas analyseDatas = null;
	private AnalyseEx resultat = null;
	private XYSeries series = null;
	private double [][] histo = null;
	private String unit = null;
	private double min = 0;
	private double max =0;
	private double moyenne=0;
	private double ect=0;
	private double[] datas = null;
}
