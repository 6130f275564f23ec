package fr.m2m.multi2000.wizard.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.filedescriptor.FileDesc;
import fr.m2m.multi2000.filedescriptor.FiledescriptorFactory;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * La liste « Wizards » du panneau d'accueil (WizardAction : constant/wizard) : chaque dossier de
 * wizard est décrit par son FileDesc.xml, et n'est proposé que si le matériel connecté et les
 * options (licence) le permettent.
 */
class WizardListTest {

	private static ChassisEx chassis;
	private static boolean savedApi;

	@BeforeAll
	static void connectedChassis() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		savedApi = ApplicationProperty.loadedThroughAPI;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
	}

	@AfterAll
	static void disconnect() throws Exception {
		chassis.deconnect();
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	private static void wizard(Path dir, String name, boolean needTfm) throws Exception {
		FileDesc fd = FiledescriptorFactory.createFileDesc();
		fd.setName(name);
		fd.setShortName(name);
		fd.setDescription("wizard " + name);
		fd.setNeedTFM(needTfm);
		Files.createDirectories(dir.resolve(name));
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(FiledescriptorFactory.getDtdPublicId(), FiledescriptorFactory.getDtdName());
		XmlWriter writer = new XmlWriter(classLoader);
		writer.setWriteDefaultValues(true);
		writer.setBackupOldFiles(false);
		writer.write(fd, dir.resolve(name).resolve("FileDesc.xml").toString());
	}

	@Test
	void wizardsAreListedWhenTheHardwareAndTheOptionsAllowThem() throws Exception {
		Path dir = Files.createTempDirectory("wizard");
		wizard(dir, "plate", false);
		// l'option TFM n'est pas dans la licence : ce wizard n'est pas proposé
		wizard(dir, "tfm", true);
		M2kFileListEditor list = new M2kFileListEditor();
		list.populate(dir.toString());
		assertEquals(1, list.getList().getModel().getSize());
		M2kFileListEditor.WizardStruct plate = list.getList().getModel().getElementAt(0);
		assertEquals("plate", plate.toString());
		assertEquals("wizard plate", plate.getFileDesc().getDescription());
		assertEquals(dir.resolve("plate").toFile().getAbsolutePath(), plate.getM2kFilePath());
	}

	@Test
	void theShippedWizardIsListedAndOpensWithItsSettingActive() throws Exception {
		M2kFileListEditor list = new M2kFileListEditor();
		list.populate(new File(System.getProperty("basedir"), "install/constant/wizard").getAbsolutePath());
		M2kFileListEditor.WizardStruct wizard = list.getList().getModel().getElementAt(0);
		assertEquals("Contact 1 channel", wizard.toString());

		// ouvert comme par ButtonOpen (M2kIhmEx.goLecture puis openAndInitHard)
		M2kIhmEx ihm = M2k.getIhmStatic();
		boolean relecture = M2k.isRelecture;
		M2k.isRelecture = false;
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		try {
			M2kData data = ihm.createFromXmlFile(wizard.getM2kFilePath(), wizard.getM2kFilePath() + "/" + M2k.M2KCONFIGFILE);
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			ihm.openAndInitHard(data);
			ReglagesUs reglage = data.getConfigurationDeControle().getReglagesUs(0);
			assertTrue(reglage.getActif());
			assertEquals(1, reglage.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getDefPortes().getPortesLength());
		} finally {
			M2k.isRelecture = relecture;
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(null);
		}
	}
}
