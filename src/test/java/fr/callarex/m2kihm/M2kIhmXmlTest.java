package fr.callarex.m2kihm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import fr.callarex.application.PublicNames;
import fr.callarex.configurationdecontrole.FiltresFir;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.materials.MaterialsXmlLoader;
import fr.callarex.porte.Porte;
import fr.m2m.application.main.ApplicationProperty;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Les fichiers de install/constant lus au démarrage, par XmlReader dans les beans que l'application
 * en tire, par le chemin du chargement par l'API (ApplicationProperty.loadedThroughAPI, comme
 * fr.m2m.m2kapi.Launcher) : la description de l'interface m2kihm_1_0.xml et le document par défaut
 * m2kdata_2_0.xml que « nouveau » lit au démarrage.
 * <p>Les beans de l'interface (M2kIhm et ses classes Ex) et M2k sont pris par leur nom : tant qu'ils
 * ne sont pas dans le build, les tests sont ignorés.</p>
 */
public class M2kIhmXmlTest {

	private static Properties savedProperties;
	private static boolean savedApi;
	private static String install;

	@BeforeAll
	static void apiLoading() {
		System.setProperty("java.awt.headless", "true");
		savedProperties = (Properties) System.getProperties().clone();
		savedApi = ApplicationProperty.loadedThroughAPI;
		install = new File(System.getProperty("basedir"), "install").getAbsolutePath().replace('\\', '/');
	}

	@AfterAll
	static void restore() {
		System.setProperties(savedProperties);
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	private static boolean present(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException | LinkageError e) {
			return false;
		}
	}

	private static Object get(Object bean, String getter) throws Exception {
		return bean.getClass().getMethod(getter).invoke(bean);
	}

	/** lit un fichier de install/constant comme le programme, dossier d'installation fixé */
	private static Object read(String name) throws Exception {
		ApplicationProperty.loadedThroughAPI = true;
		Class.forName("fr.callarex.application.M2k").getMethod("setHomeDirectory", String.class).invoke(null, install);
		return new XmlReader(new XmlClassLoader()).read(new File(install, "constant/" + name));
	}

	@Test
	void interfaceDescriptionGivesWhatTheStartUpReads() throws Exception {
		assumeTrue(present("fr.callarex.m2kihm.M2kihmFactory") && present("fr.callarex.application.M2k"),
				"beans de l'interface pas encore dans le build");
		Object root = read("m2kihm_1_0.xml");
		assertEquals("M2kIhmEx", root.getClass().getSimpleName());

		// propriétés système préfixées du dossier d'installation par M2kIhmEx.xmlEvent
		assertEquals(install + "/constant", System.getProperty("fr.ralbetor.application.const.dir"));
		assertTrue(new DFile(ApplicationServeur.getAppliConstDir(), "Version.txt").isFile());
		assertEquals(install + "/simulation", System.getProperty("fr.civa.install.dir").replace('\\', '/'));
		assertEquals("10.1.1_1", get(root, "getAppliVersionInterne"));
		assertEquals("Steel", MaterialsXmlLoader.getInstance().getDefaultMaterial());

		// parties que M2k.main et M2kIhmEx.xmlEvent déréférencent (chargé par l'API, M2kIhmEx garde
		// le gestionnaire de sources vide : M2kIhmEx.setSourceManager)
		for (String part : new String[] {"getChassis", "getTableModelManager", "getDynamicViewers",
				"getConfigurationLogiciel"})
			assertNotNull(get(root, part), part);

		// tables des combos : une rangée par clé, dans l'ordre des index
		for (int i = 0; i < FiltresFir.TYPEFILTRE.length; i++)
			assertNotNull(Tables.getValForIndex("FiltresFirType", "typeStrUS", "cle", FiltresFir.TYPEFILTRE[i], false));
		for (int i = 0; i < Trajectoire.UNIT.length; i++)
			assertNotNull(Tables.getValForIndex("TrajectoireUnit", "nom", "cle", Trajectoire.UNIT[i], false));
		for (int i = 0; i < Porte.PORTESEUILCONDITION.length; i++)
			assertNotNull(Tables.getValForIndex("PorteSeuilCondition", "nom", "cle", Porte.PORTESEUILCONDITION[i], false));
		// lignes indexées par ControleEx et ParametresGenerauxEx (FiltresGlobal : FIR à réduction de bruit)
		String[][] rows = {{"FiltresGlobal", "7"}, {"M2kListModeDac", "5"}, {"M2kListTypeDac", "3"},
				{"M2kListDacDefinition", "2"}, {"CurrentTypeFiltre", "4"}, {"ControleCalibration", "3"}};
		for (String[] t : rows)
			for (int i = 0; i < Integer.parseInt(t[1]); i++)
				assertEquals(i, Tables.getIndex(t[0], "typeStrUS", Tables.getValForIndex(t[0], "typeStrUS", "cle", "" + i, false), false), t[0]);
		assertEquals(6, ((Object[]) Tables.getColumn("M2kListValeurRedresse", "typeStr")).length);
		for (String t : new String[] {"M2kListFreqNum", "M2kListFreqNumBF", "M2kListFreqNumBF2", "M2kListFreqNumpanther"}) {
			Object[] mhz = (Object[]) Tables.getColumn(t, "typeStr");
			assertEquals(16, mhz.length, t);
			for (int i = 1; i < mhz.length; i++)
				assertTrue(Double.parseDouble((String) mhz[i]) < Double.parseDouble((String) mhz[i - 1]), t);
		}
		assertNotNull(Tables.getValForIndex("M2kListFiltreBF2", "type", "cle", "0", false));
		assertNotNull(Tables.getColumn("M2kListDataSource", "valStr"));

		// dimensions de la configuration, enregistrées à la lecture, unités de unitsManager.xml
		for (Field f : PublicNames.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("DIM_") && f.getType() == String.class) {
				DataDimension d = DimensionManager.getDimensionById((String) f.get(null));
				assertNotNull(d, f.getName());
				assertNotNull(d.getUnit(), f.getName());
			}
		}
		assertNotNull(DimensionManager.getDimensionById("D_color"));
	}

	@Test
	void defaultDocumentHoldsTheControlAndTheScenario() throws Exception {
		assumeTrue(present("fr.m2m.multi2000.m2kdata.M2kdataFactory") && present("fr.callarex.application.M2k"),
				"beans du document pas encore dans le build");
		Object data = read("m2kdata_2_0.xml");
		assertEquals("M2kDataEx", data.getClass().getSimpleName());
		// lus par M2kDataEx.xmlEvent et M2k.majTitleEtoile après « nouveau »
		assertNotNull(get(data, "getConfigurationDeControle"));
		assertNotNull(get(get(data, "getAcquisition"), "getScenario"));
	}
}
