package fr.m2m.multi2000.m2kdata;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Le document M2kData 2.0, lu et écrit comme par le chargement par l'API (fr.m2m.m2kapi) :
 * M2kDataAccessor et M2kIhmEx.createFromXmlFile ne convertissent que les documents 1.0
 * (fr.callarex.m2kdata.M2kData), et les éléments du document retrouvent leur M2kData par l'arbre.
 */
public class M2kDataXmlTest {

	private static boolean savedApi;

	@BeforeAll
	static void apiLoading() {
		System.setProperty("java.awt.headless", "true");
		savedApi = ApplicationProperty.loadedThroughAPI;
		ApplicationProperty.loadedThroughAPI = true;
	}

	@AfterAll
	static void restore() {
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	private static Object read(File f) throws Exception {
		return new XmlReader(new XmlClassLoader()).read(f.toURI().toURL());
	}

	@Test
	void currentDocumentIsReadAsItIsAndItsPartsFindTheirRoot() throws Exception {
		Object read = read(new File(System.getProperty("basedir"), "install/constant/m2kdata_2_0.xml"));
		// branche « ancien format » de M2kDataAccessor et de M2kIhmEx.createFromXmlFile
		assertFalse(read instanceof fr.callarex.m2kdata.M2kData);
		M2kData data = (M2kData) read;
		// M2kData.getM2kData(this) depuis la configuration et le scénario (ScenarioEx, ControleEx ...)
		assertSame(data, M2kData.getM2kData(data.getConfigurationDeControle()));
		assertSame(data, M2kData.getM2kData(data.getAcquisition().getScenario()));
		// « nouveau » : un réglage ajouté ouvre les panneaux des paramètres du document
		data.getParametre().setSettingPanelGenExpanded(false);
		data.getConfigurationDeControle().addReglagesUs(ConfigurationdecontroleFactory.createReglagesUs());
		assertTrue(data.getParametre().getSettingPanelGenExpanded());
	}

	@Test
	void savedDocumentKeepsTheDeviceTypeAndCopiesItsConfiguration() throws Exception {
		M2kData data = (M2kData) read(new File(System.getProperty("basedir"), "install/constant/m2kdata_2_0.xml"));
		data.setTypeAppareil(9);
		data.setAcquisition(null);	// le scénario lu demande l'interface (ScenarioEx.setTrajPrimaire)
		File file = File.createTempFile("m2kdata", ".xml");
		file.deleteOnExit();
		XmlClassLoader loader = new XmlClassLoader();
		loader.parseDtd(M2kdataFactory.getDtdPublicId(), M2kdataFactory.getDtdName());
		XmlWriter writer = new XmlWriter(loader);
		writer.setBackupOldFiles(false);
		writer.write(data, file.getAbsolutePath());

		M2kData back = (M2kData) read(file);
		// M2kIhmEx.createFromXmlFile refuse un document d'un autre type d'appareil que 9 sur un appareil 9
		assertEquals(9, back.getTypeAppareil());
		M2kData copy = (M2kData) back.clone();
		assertNotSame(back.getConfigurationDeControle(), copy.getConfigurationDeControle());
		assertEquals(back.getConfigurationDeControle(), copy.getConfigurationDeControle());
	}

	@Test
	void aSettingAddedToACopiedDocumentOpensTheCopysPanelsOnly() throws Exception {
		M2kData data = (M2kData) read(new File(System.getProperty("basedir"), "install/constant/m2kdata_2_0.xml"));
		M2kData copy = (M2kData) data.clone();
		data.getParametre().setSettingPanelGenExpanded(false);
		copy.getParametre().setSettingPanelGenExpanded(false);
		// la configuration copiée retrouve son propre document par l'arbre
		copy.getConfigurationDeControle().addReglagesUs(ConfigurationdecontroleFactory.createReglagesUs());
		assertTrue(copy.getParametre().getSettingPanelGenExpanded());
		assertFalse(data.getParametre().getSettingPanelGenExpanded());
	}

	@Test
	void anApodisationChangedOnACopiedReceptionLeavesTheOriginalAlone() throws Exception {
		Reception r = ConfigurationdecontroleFactory.createReception();
		r.setApodisations(new double[] { 1.0, 0.5 });
		TrajetSonde t = ConfigurationdecontroleFactory.createTrajetSonde();
		t.setPathLXs(new double[] { 0.0, 2.0 });
		r.setTrajetSonde(t);

		Reception copy = (Reception) r.clone();
		assertEquals(r, copy);
		copy.setApodisationsAt(0.25, 1);

		assertArrayEquals(new double[] { 1.0, 0.5 }, r.getApodisations());
		assertArrayEquals(new double[] { 1.0, 0.25 }, copy.getApodisations());
	}
}
