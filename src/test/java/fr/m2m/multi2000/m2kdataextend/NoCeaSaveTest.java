package fr.m2m.multi2000.m2kdataextend;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.tools.ApplicationServer;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import sun.reflect.ReflectionFactory;

/**
 * Sans le produit de simulation (option de lancement nocea, comme le lancement du README),
 * l'enregistrement d'un reglage (M2kDataEx.writeToXmlFile) passe le modele de capture, construit
 * sur le modele de simulation, et ecrit les autres fichiers du document a cote de M2kConfig.xml.
 */
class NoCeaSaveTest {

	/** La fenetre principale, dont l'enregistrement ne met a jour que le titre. */
	static class MainWindow extends M2k {
		MainWindow() {
			super("us");
		}

		@Override
		public void majNameTitle(String s) {
		}
	}

	@Test
	void theSaveWritesTheSourceManagerBesideTheDocument() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Properties savedProperties = (Properties) System.getProperties().clone();
		boolean savedApi = ApplicationProperty.loadedThroughAPI;
		boolean relecture = M2k.isRelecture;
		Application savedApplication = ApplicationServeur.getApplication();
		String[] savedArgs = ApplicationServeur.getArgs();
		String install = new File(System.getProperty("basedir"), "install").getAbsolutePath();
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(install, "constant/unitsManager.xml").toURI().toURL().toString());
		// comme M2k.main (XMLApplet.setArgs)
		ApplicationServeur.setArgs(new String[] { "installdir=" + install, "nocea" });
		ApplicationServer.initApplication();
		ApplicationProperty.loadedThroughAPI = false;
		M2k.isRelecture = false;
		M2k.setHomeDirectory(install);
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(install + "/constant/m2kihm_1_0.xml");
		M2k.setIhmStatic(ihm);
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		// une fenetre Swing ne se construit pas sans ecran : la fenetre est faite sans ses constructeurs
		MainWindow window = (MainWindow) ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(MainWindow.class, Object.class.getDeclaredConstructor()).newInstance();
		ApplicationServeur.setApplication(window);
		try {
			// ouvert comme M2kIhmEx.FichierOuvrir ouvre le reglage de l'assistant
			String wizard = new File(install, "constant/wizard/Contact 1 channel").getAbsolutePath();
			M2k.lectureFichierEncours = true;
			M2k.lectureFichierDataEncours = true;
			M2kDataEx data = (M2kDataEx) ihm.createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			ihm.openAndInitHard(data);
			M2k.lectureFichierEncours = false;
			TreeNodeDataChangedUtil.setDataChanged(data, true);

			File dir = Files.createTempDirectory("saved").resolve("saved.acquire_app").toFile();
			dir.mkdirs();
			data.writeToXmlFile(new File(dir, M2k.M2KCONFIGFILE).getAbsolutePath());

			assertTrue(new File(dir, M2k.M2KCONFIGFILE).isFile());
			assertTrue(new File(dir, "sourceManager.xml").isFile());
			assertTrue(new File(dir, "viewers.xml").isFile());
			assertFalse(TreeNodeDataChangedUtil.isDataChanged(data));
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(null);
			chassis.deconnect();
			M2k.setIhmStatic(null);
			ApplicationServeur.setApplication(savedApplication);
			ApplicationServeur.setArgs(savedArgs);
			ApplicationProperty.loadedThroughAPI = savedApi;
			M2k.isRelecture = relecture;
			System.setProperties(savedProperties);
		}
	}
}
