package fr.callarex.sourcemanagerrextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import fr.callarex.application.M2k;
import fr.callarex.dacnumeriquezones.DacnumeriquezonesFactory;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.graphic.RemanenceDelegate;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.support.CurveArray2D;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The echo-dynamic curve of a TFM view over the treatment zone of its salvo.
 */
class ModelEchoDynXZoneTFMTest {

	private M2kIhmEx ihm;
	private boolean savedApi;
	private DacNumeriqueZones zones;
	private SourceManagerREx sm;
	private SourceREx tfm;
	private ModelEchoDynXZoneTFM curve;

	@BeforeEach
	void setUp() throws Exception {
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		ihm = M2k.getIhmStatic();
		savedApi = ApplicationProperty.loadedThroughAPI;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setIhmStatic((M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml")));
		// the wizard's setting, its salvo a TFM one with no treatment zone yet
		String wizard = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		M2kData data = M2k.getIhmStatic().createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
		M2k.lectureFichierEncours = false;
		M2k.lectureFichierDataEncours = false;
		ReglagesUs reg = data.getConfigurationDeControle().getReglagesUs(0);
		RafaleEx raf = (RafaleEx) reg.getControle().getControleZones(0).getRafales(0);
		raf.setTFMParam(ConfigurationdecontroleFactory.createTFMParam());
		((ParametresGenerauxEx) raf.getParametresGeneraux()).setTFMSettings(new TFMSettingsBase().setDefault());
		zones = ConfigurationdecontroleFactory.createDacNumeriqueZones();
		raf.getTFMParam().setDacNumeriqueZones(zones);
		// the persistence image of the TFM view
		sm = (SourceManagerREx) SourcemanagerrFactory.createSourceManagerR();
		ApplicationProperty.loadedThroughAPI = false;
		data.getConfigurationDeControle().setSourceManagerR(sm);
		ApplicationProperty.loadedThroughAPI = true;
		M2k.getIhmStatic().setM2kData(data);
		tfm = addSourceWithImage((short) 100);

		// its echo-dynamic curve, as ModelSourceREx makes it for the setting
		String[] dims = { "D_X_Tscan", "D_amplitude" };
		MutableIntervalND bounds = DimensionFactory.getInstance().createIntervalND(dims);
		bounds.setMins(new double[2]);
		bounds.setMaxs(new double[2]);
		curve = new ModelEchoDynXZoneTFM(reg, ModelSourceREx.createModelSourceR(tfm,
				ModelSourceREx.TYPE_TSCAN_ECHO_DYN_X_ZONE), dims, new double[] { 0, 0 }, new short[] { 0, 0 }, bounds);
		tfm.addPropertyChangeListener(curve);
	}

	@AfterEach
	void tearDown() throws Exception {
		M2k.lectureFichierEncours = false;
		M2k.lectureFichierDataEncours = false;
		M2k.getIhmStatic().setM2kData(null);
		M2k.setIhmStatic(ihm);
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	private SourceREx addSourceWithImage(short level) throws Exception {
		SourceREx source = (SourceREx) SourcemanagerrFactory.createSourceR();
		sm.addSourceRs(source);
		ModelSourceR image = ModelSourceREx.createModelSourceR(source, 1000);
		image.setModelND(new Persistence(level));
		source.addModelSourceRs(image);
		return source;
	}

	@Test
	void aZoneThatIsNotInTheListOfItsSalvoLeavesTheCurveAsItIs() throws Exception {
		// the zone selected on another salvo's list is not in this one (empty, then without it)
		tfm.setIdTreatmentZoneModified("Zone 2");
		ZoneTcgCalib zone = DacnumeriquezonesFactory.createZoneTcgCalib();
		zone.setNom("Zone 1");
		zones.addZoneTcgCalibs(zone);
		tfm.setTreatmentZoneModified(1);
		assertArrayEquals(new short[51], (short[]) curve.getArrayValues(1));
	}

	@Test
	void theCurveTakesThePersistenceImageOfTheFirstSourceThatHoldsOne() throws Exception {
		// a second source holds a persistence image too, at another level
		addSourceWithImage((short) 50);
		ZoneTcgCalib zone = DacnumeriquezonesFactory.createZoneTcgCalib();
		zone.setNom("Zone 1");
		zone.setPosX(2);
		zone.setLngX(3);
		zone.setLngY(10);
		zones.addZoneTcgCalibs(zone);
		tfm.setIdTreatmentZoneModified("Zone 1");
		tfm.setTreatmentZoneModified(1);
		short[] expected = new short[51];
		Arrays.fill(expected, 3, 6, (short) 100);
		assertArrayEquals(expected, (short[]) curve.getArrayValues(1));
	}

	/** A TFM image of 51 by 51 points, all at the given level. */
	private static class Persistence extends CurveArray2D implements RemanenceDelegate {
		private final short level;

		Persistence(short level) {
			super(new String[] { "D_X_Tscan", "D_amplitude" }, new double[] { 0 }, new double[] { 0 }, null);
			this.level = level;
		}

		public void setRemanence(boolean newRemanence) {
		}

		public short[][] getViewRemanenceClone() {
			short[][] view = new short[51][51];
			for (short[] column : view)
				Arrays.fill(column, level);
			return view;
		}

		public void setViewRemanence(short[][] newViewRemanence) {
		}
	}
}
