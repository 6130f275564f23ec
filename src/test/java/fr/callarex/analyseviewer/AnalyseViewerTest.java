package fr.callarex.analyseviewer;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import fr.m2m.multi2000.analyseinterfaces.IAnalyseResultat;

import org.jfree.data.xy.XYSeries;
import org.junit.jupiter.api.Test;

class AnalyseViewerTest {

	@Test
	void aUniformZoneWhoseMinimumEqualsItsMaximumIsShown() {
		XYSeries series = new XYSeries("histogramme");
		series.add(40d, 12d);
		IAnalyseResultat uniform = new IAnalyseResultat() {
			public String getAnalyseNameSource() { return "source"; }
			public String getAnalyseNameVue() { return "vue"; }
			public String getAnalyseNameZoneMesure() { return "zone"; }
			public double getAnalyseAmplitudeMin() { return 40d; }
			public double getAnalyseAmplitudeMax() { return 40d; }
			public double getAnalyseAmplitudeMoyenne() { return 40d; }
			public double getAnalyseEcartType() { return 0d; }
			public double[][] getAnalyseHistogramme() { return new double[][] { { 40d, 12d } }; }
			public XYSeries getAnalyseHistogrammeSeries() { return series; }
			public String getAnalyseUnitDatas() { return "%"; }
		};
		AnalyseViewer viewer = new AnalyseViewer();
		viewer.createEditor();
		viewer.updateDatas(uniform);

		assertDoesNotThrow(viewer::updatePanel);
	}
}
