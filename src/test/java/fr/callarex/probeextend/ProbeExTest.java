package fr.callarex.probeextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbeFactory;
import fr.callarex.probe.ProbePart;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The probe calibration of a salvo is saved to a probe file (ConfigurationDeControleEx.saveProbeFile)
 * and loaded back on a salvo; a probe read is checked against its number of elements.
 */
class ProbeExTest {

	@TempDir
	File dir;

	private static ProbePart part(String device, double[] gains) throws Exception {
		ProbePart pp = ProbeFactory.createProbePart();
		pp.setDeviceName(device);
		pp.setNbElement(gains.length);
		pp.setGainCompensations(gains);
		pp.setTensionCompensations(new double[gains.length]);
		pp.setPastilleSelecteds(new boolean[gains.length]);
		pp.setPastilleMortes(new boolean[gains.length]);
		return pp;
	}

	@Test
	void theCalibrationOfASalvoSavedToAFileIsLoadedOnAnotherSalvo() throws Exception {
		ProbeEx probe = (ProbeEx) ProbeFactory.createProbe();
		// as read from a data file: the parts of the salvos, the first one shown
		ProbeEx.setLoadingExternal(true);
		try {
			probe.setProbeParts(new ProbePart[] { part("A", new double[] { 1, 2, 3, 4 }), part("B", new double[] { 5, 6, 7, 8 }) });
			probe.setCurrentSalvo(0);
		} finally {
			ProbeEx.setLoadingExternal(false);
		}

		Probe saved = ProbeEx.createProbe(probe, 1);
		File f = new File(dir, "sonde.xml");
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(ProbeFactory.getDtdPublicId(), ProbeFactory.getDtdName());
		ProbeEx.setLoadingExternal(true);
		try {
			new XmlWriter(classLoader).write(saved, f.getAbsolutePath());
		} finally {
			ProbeEx.setLoadingExternal(false);
		}
		Probe read = (Probe) new XmlReader(new XmlClassLoader()).read(f.getAbsolutePath());

		probe.setCurrentProbe(read, 0);

		ProbePart p0 = probe.getProbeParts(0);
		assertArrayEquals(new double[] { 5, 6, 7, 8 }, p0.getGainCompensations());
		assertEquals("A", p0.getDeviceName());
		assertTrue(p0.getExternalFileUsed());
		assertArrayEquals(new double[] { 5, 6, 7, 8 }, probe.getGainCompensations());
		assertArrayEquals(new double[] { 5, 6, 7, 8 }, probe.getProbeParts(1).getGainCompensations());
	}

	@Test
	void theShapeAndTheGainTypedInTheProbeTabAreThoseOfItsPartWhichTheReadingOfTheSettingKeeps() throws Exception {
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		ProbeEx probe = (ProbeEx) ProbeFactory.createProbe();
		ProbeEx.setLoadingExternal(true);
		try {
			probe.setProbeParts(new ProbePart[] { part("A", new double[64]) });
			probe.setCurrentSalvo(0);
		} finally {
			ProbeEx.setLoadingExternal(false);
		}

		probe.setCurrentFirstElementAff(3);
		probe.setCurrentNbElement(16);
		probe.getTableModel().setValueAt("2.5", 1, ProbeEx.TableModelGain.COL_GAIN);

		// la partie que le fichier du reglage garde : sa forme n'est plus deduite des voies de reception
		ProbePart pp = probe.getProbeParts(0);
		assertTrue(pp.getCoherenceTraducteur());
		assertEquals(2, pp.getFirstElement());
		assertEquals(16, pp.getNbElement());
		assertEquals(2.5, pp.getGainCompensations(1));
	}

	@Test
	void aProbeReadWithTooFewValuesGetsOneValuePerElement() throws Exception {
		ProbeEx probe = (ProbeEx) ProbeFactory.createProbe();
		ProbeEx.setLoadingExternal(true);
		try {
			probe.setNbElement(6);
			probe.setFirstElement(-2);
			probe.setGainCompensations(new double[] { 1, 2, 3, 4 });
			probe.setPastilleSelecteds(new boolean[] { false });
		} finally {
			ProbeEx.setLoadingExternal(false);
		}

		probe.checkNbElements(probe.getFirstElement(), probe.getNbElement());

		assertEquals(0, probe.getFirstElement());
		assertArrayEquals(new double[] { 1, 2, 3, 4, 0, 0 }, probe.getGainCompensations());
		assertArrayEquals(new boolean[] { false, true, true, true, true, true }, probe.getPastilleSelecteds());
		assertEquals(6, probe.getPastilleMortesLength());
		assertEquals(6, probe.getTensionCompensationsLength());
	}

	@Test
	void theExternalProbeFilesAreSavedKeepingTheOlderOnesUnderTheirDate() throws Exception {
		ProbeEx probe = (ProbeEx) ProbeFactory.createProbe();
		ProbeEx.setLoadingExternal(true);
		try {
			probe.setProbeParts(new ProbePart[] { part("A", new double[] { 1, 2, 3, 4 }), part("B", new double[] { 5, 6, 7, 8 }) });
			probe.setCurrentSalvo(0);
		} finally {
			ProbeEx.setLoadingExternal(false);
		}
		// seule la partie de la rafale 1 vient d'un fichier externe
		File f = new File(dir, "sondeB.xml");
		probe.getProbeParts(1).setExternalFileUsed(true);
		probe.getProbeParts(1).setExternalFileName(f.getAbsolutePath());
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) ConfigurationdecontroleFactory.createConfigurationDeControle();
		cdc.setProbe(probe);

		cdc.saveAllExternalFiles();
		cdc.saveAllExternalFiles();
		cdc.saveAllExternalFiles();

		String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		assertTrue(new File(dir, "sondeB_" + date + ".xml").isFile());
		assertTrue(new File(dir, "sondeB_" + date + "_1.xml").isFile());
		assertEquals(3, dir.list().length);
		Probe read = (Probe) new XmlReader(new XmlClassLoader()).read(f.getAbsolutePath());
		assertArrayEquals(new double[] { 5, 6, 7, 8 }, read.getGainCompensations());
	}

	@Test
	void aProbeFileThatCannotBeWrittenEndsTheSaveOfTheProbe() throws Exception {
		ProbeEx probe = (ProbeEx) ProbeFactory.createProbe();
		ProbeEx.setLoadingExternal(true);
		try {
			probe.setProbeParts(new ProbePart[] { part("A", new double[] { 1, 2, 3, 4 }) });
			probe.setCurrentSalvo(0);
		} finally {
			ProbeEx.setLoadingExternal(false);
		}
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) ConfigurationdecontroleFactory.createConfigurationDeControle();
		cdc.setProbe(probe);
		// le dossier du fichier n'existe pas : l'ecriture echoue
		String path = new File(new File(dir, "absent"), "sonde.xml").getAbsolutePath();

		try {
			assertThrows(AppliException.class, () -> cdc.saveProbeFile(0, path, false));
			assertFalse(ProbeEx.isLoadingExternal());
		} finally {
			ProbeEx.setLoadingExternal(false);
		}
	}

	@Test
	void removingASalvoBeforeTheCurrentOneStillShowsThePartOfTheCurrentSalvo() throws Exception {
		ProbeEx probe = (ProbeEx) ProbeFactory.createProbe();
		ProbeEx.setLoadingExternal(true);
		try {
			probe.setProbeParts(new ProbePart[] { part("A", new double[] { 1, 1 }), part("B", new double[] { 2, 2 }),
					part("C", new double[] { 3, 3 }) });
			probe.setCurrentSalvo(1);
		} finally {
			ProbeEx.setLoadingExternal(false);
		}

		probe.removeSalvoProbePart(0);

		assertEquals(0, probe.getCurrentSalvo());
		assertArrayEquals(new double[] { 2, 2 }, probe.getGainCompensations());
	}

	@Test
	void resettingTheCalibrationOfAProbeWithoutPartsClearsItsGainsAndTensions() throws Exception {
		ProbeEx probe = (ProbeEx) ProbeFactory.createProbe();
		probe.setNbElement(2);
		probe.setGainCompensations(new double[] { 3, 4 });
		probe.setTensionCompensations(new double[] { 5, 6 });

		probe.resetCalib();

		assertArrayEquals(new double[] { 0, 0 }, probe.getGainCompensations());
		assertArrayEquals(new double[] { 0, 0 }, probe.getTensionCompensations());
	}
}
