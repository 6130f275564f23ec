package fr.callarex.sourcemanagerextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The multi-peak A-scan (type 99) of the wizard's setting when an acquisition is started and
 * stopped before any data reached the view (TableModelMultiPeak.ModelEndAcqui).
 */
class MultiPeakAcquisitionTest {

	@Test
	void anAcquisitionStoppedBeforeAnyDataLeavesOneEmptyRow() throws Exception {
		File base = new File(System.getProperty("basedir"));
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		boolean savedApi = ApplicationProperty.loadedThroughAPI;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		try {
			String wizard = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
			M2k.lectureFichierEncours = true;
			M2k.lectureFichierDataEncours = true;
			M2kData data = ihm.createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
			ihm.setM2kData(data);
			SourceManagerEx sm = (SourceManagerEx) SourcemanagerFactory.createSourceManager();
			sm.setReglageCour(data.getConfigurationDeControle().getReglagesUs(0));
			sm.setScenarioCour(data.getAcquisition().getScenario());
			sm.updateDataSave();
			SourceEx source = (SourceEx) SourcemanagerFactory.createSource();
			source.setNameSrc("Source_0");
			sm.addSources(source);
			source.init();
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;

			TableModelSourceEx tms = new TableModelSourceEx(source, TableModelSourceEx.ASCAN_MULTI_PEAK, 0, null);
			TableModelMultiPeak multiPeak = new TableModelMultiPeak(new String[] { "D_profondeurNum", "D_amplitude" }, tms, source);

			multiPeak.ModelStartAcqui();
			multiPeak.ModelEndAcqui();

			assertEquals(1, multiPeak.getDistances().length);
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			chassis.deconnect();
			M2k.setIhmStatic(null);
			ApplicationProperty.loadedThroughAPI = savedApi;
		}
	}
}
