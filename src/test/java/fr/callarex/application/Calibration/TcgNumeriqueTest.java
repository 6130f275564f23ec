package fr.callarex.application.Calibration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.application.Calibration.algodacnumcurve.AlgoDACCurve;
import fr.callarex.application.Calibration.algodacnumcurve.Balayage;
import fr.callarex.application.Calibration.algodacnumcurve.Curve;
import fr.callarex.application.Calibration.algodacnumcurve.IbstViewContext;
import fr.callarex.application.Calibration.algodacnumcurve.ImmutableModelImpact;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.dacnumeriquezones.DacnumeriquezonesFactory;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.ModelVscan;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.ThreadUpdateModel;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The advanced TCG calibration (TcgNumerique) on the wizard's setting and the simulated device.
 * Its views bind the model sources of the setting's source by their nbConsumers item, and the
 * sources the screen works on are those its activation of the setting puts in the source manager;
 * Record keeps the peaks of the simulated A-scans in the B-scan of the shots, and Compute gives
 * the TCG point of the echo found where the shot's ray path crosses a zone.
 */
class TcgNumeriqueTest {

	private static M2kIhmEx ihm;
	private static ChassisEx chassis;
	private static M2kData data;
	private static SourceREx source;
	private static boolean savedApi;
	private static boolean relecture;

	/** the wizard opened on the simulated chassis, its source manager holding one source */
	@BeforeAll
	static void wizardOpenedOnTheSimulatedChassis() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		savedApi = ApplicationProperty.loadedThroughAPI;
		relecture = M2k.isRelecture;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		M2k.isRelecture = false;
		String wizard = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		try {
			// read as the program reads it, out of the API, as is the source manager the opening
			// on the screen gives the published document
			ApplicationProperty.loadedThroughAPI = false;
			data = ihm.createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
			ApplicationProperty.loadedThroughAPI = true;
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			ihm.openAndInitHard(data);
			ApplicationProperty.loadedThroughAPI = false;
			data.getConfigurationDeControle().setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
		} finally {
			ApplicationProperty.loadedThroughAPI = true;
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
		}
		source = (SourceREx) SourcemanagerrFactory.createSourceR();
		source.setIdString("Source_0");
		((SourceManagerREx) data.getConfigurationDeControle().getSourceManagerR()).addSourceRs(source);
	}

	@AfterAll
	static void close() throws Exception {
		M2k.isRelecture = relecture;
		ihm.setM2kData(null);
		chassis.deconnect();
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	@Test
	void theViewOfAModelSourceOfTheSettingFindsItOnTheBusAndMakesItsModel() throws Exception {
		// the A-scan of the screen binds its model source as PanelAscan does
		ModelSourceR ascan = source.createModelIfNotExist(ModelSourceREx.TYPE_ASCAN);
		IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
		adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + ascan.getIdString() + "/nbConsumers");
		SwingPlugger plugger = new SwingPlugger();
		plugger.addDataItemConsumer(adapter);
		plugger.start();
		try {
			assertNotNull(adapter.getDataItem());
			assertNotNull(ascan.getModelND());
			// the views draw it from the main graphic bag
			assertNotNull(IbGraphicBagEx.getIbGraphicBag().getGraphicBag().getGraphicObject(ascan.getIdString()));
		} finally {
			plugger.stop();
		}
	}

	@Test
	void aZoneAddedOnTheScreenLiesAlongTheRayPathOfItsBscan() throws Exception {
		// one shot: the screen shows the shot-corrected (angular) B-scan, of the shot's ray path 0 to 59 mm deep
		ModelSourceREx bscan = (ModelSourceREx) source.createModelIfNotExist(ModelSourceREx.TYPE_VSCAN_SHOT_CORRECTED);
		bscan.setDefaultModelND();
		source.setReglagesUs();
		SourceManagerREx sm = (SourceManagerREx) data.getConfigurationDeControle().getSourceManagerR();
		sm.setViewerBuildingApplicationType(1);
		ZoneTcgCalib zone = DacnumeriquezonesFactory.createZoneTcgCalib();
		sm.initZone(zone, 1);
		// a quarter and a twentieth down, half less a thirtieth long
		assertEquals(59 * 0.3, zone.getPosY(), 0.5);
		assertEquals(59 * (0.5 - 1 / 30.0), zone.getLngY(), 0.5);
	}

	@Test
	void theTcgPointIsTheGainThatBringsTheRecordedEchoInAZoneToTheReferenceAmplitude() throws Exception {
		// Record: the B-scan of the shots keeps the peaks of the simulated device's A-scans
		ModelSourceREx shots = (ModelSourceREx) source.createModelIfNotExist(ModelSourceREx.TYPE_VSCAN_SHOT);
		shots.setDefaultModelND();
		source.setReglagesUs();
		ModelVscan vscan = (ModelVscan) shots.getModelND();
		vscan.setRemanence(true);
		ThreadUpdateModel update = AcquisitionEngine.getInstance().getThreadUpdateModel();
		update.addLastValueDisplay(vscan);
		MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(0);
		try {
			device.setParam(new UsMDeviceParamEx("startSequencer", null));
			Thread.sleep(300);
		} finally {
			device.setParam(new UsMDeviceParamEx("stopSequencer", null));
			update.removeLastValueDisplay(vscan);
		}
		short[][] recorded = vscan.getViewRemanenceClone();
		int[][] view = new int[1][recorded[0].length];
		for (int i = 0; i < view[0].length; i++)
			view[0][i] = recorded[0][i];

		// Compute, as TcgNumerique.computeCourbeDac, without the simulation product's model: the
		// zone (10 to 20 mm deep) holds the echo at a quarter of the 20 µs (14.75 mm in steel)
		assertEquals(null, VueDynamique.getModelUs());
		RafaleEx raf = (RafaleEx) data.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales(0);
		ZoneTcgCalib zone = DacnumeriquezonesFactory.createZoneTcgCalib();
		zone.setPosX(-1);
		zone.setLngX(2);
		zone.setPosY(10);
		zone.setLngY(10);
		zone.setThreshold(5);
		// the DAC reset when the screen activates it: one flat segment
		Curve flat = new Curve();
		flat.setIdTir(0);
		flat.setNbPoints(2);
		flat.getTofs().addAll(Arrays.asList(0.0, 32768.0));
		flat.getGains().addAll(Arrays.asList(0.0, 0.0));
		List<Curve> old = new ArrayList<>();
		old.add(flat);
		// 80 % of the full scale of which the echo is 50 %
		short ampRef = (short) (0.8 * 32768);
		List<Curve> curves = AlgoDACCurve.get().compute_DAC(new ImmutableModelImpact(), new IbstViewContext(raf),
				new Balayage(raf), view, 1, Arrays.asList(zone), raf.getParametresGeneraux().getDigitizingBegin(),
				1000000.0 / raf.getParametresGeneraux().getFrequenceNumReelle(), ampRef, 0, false, old, 0.0, 32);

		Curve tcg = curves.get(0);
		int point = tcg.getTofs().indexOf(5.0);
		assertTrue(point > 0, "TCG points at " + tcg.getTofs());
		assertEquals(20 * Math.log10(ampRef / 16384.0), tcg.getGains().get(point), 0.2);
	}
}
