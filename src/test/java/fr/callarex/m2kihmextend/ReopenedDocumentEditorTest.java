package fr.callarex.m2kihmextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The settings editor is one component shared by the documents (ParametresGenerauxEx keeps it):
 * each time the settings screen is entered, the parameters of the active setting join it to the
 * bus under their own name and macros (ParametresGeneraux.getComponentEditor), and leaving it
 * (releaseComponentEditor) lets it go. A document opened over another one (ButtonOpen, MAIN_LOAD)
 * fills its fields with its own values.
 */
class ReopenedDocumentEditorTest {

	private static M2kData open(M2kIhmEx ihm, String dir) throws Exception {
		// as M2kIhmEx.FichierOuvrir reads and applies it (WizardListTest)
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		M2kData data = ihm.createFromXmlFile(dir, dir + "/" + M2k.M2KCONFIGFILE);
		M2k.lectureFichierDataEncours = false;
		ihm.setM2kData(data);
		ApplicationProperty.loadedThroughAPI = true;
		ihm.openAndInitHard(data);
		// the source manager its activation gives the setting (DacTableUnitTest)
		ApplicationProperty.loadedThroughAPI = false;
		data.getConfigurationDeControle().setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
		((SourceManagerREx) data.getConfigurationDeControle().getSourceManagerR()).getTreeNode().removeFromParent();
		M2k.lectureFichierEncours = false;
		return data;
	}

	/** The editor joined as ParametresGeneraux.getComponentEditor joins it. */
	private static SwingPlugger plug(M2kData data, JPanel editor) throws Exception {
		ParametresGenerauxEx pg = (ParametresGenerauxEx) data.getConfigurationDeControle().getReglagesUs(0)
				.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
		SwingPlugger plugger = new SwingPlugger();
		plugger.setRelativeItemBasePath("/" + pg.toString());
		plugger.pushMacrosDefs(pg.getMacrosDefs());
		plugger.traverse(editor);
		plugger.start();
		return plugger;
	}

	@Test
	void aDocumentOpenedOverAnotherFillsTheSharedSettingsEditor() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		boolean savedApi = ApplicationProperty.loadedThroughAPI;
		boolean relecture = M2k.isRelecture;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		String dir = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();

		// a field named through a macro of the active setting (SignalControlEditor) and one
		// relative to the parameters edited
		IbJtextField voltage = new IbJtextField(8);
		voltage.setDataItemName("/$ParametresGenerauxCour/tensionEmmission");
		IbJtextField length = new IbJtextField(8);
		length.setDataItemName("longueurNumerisation");
		JPanel editor = new JPanel();
		editor.add(voltage);
		editor.add(length);
		M2kData data = null;
		SwingPlugger plugger = null;
		try {
			M2k.isRelecture = false;
			ApplicationProperty.loadedThroughAPI = false;
			data = open(ihm, dir);
			plugger = plug(data, editor);
			assertEquals("100.0", voltage.getText());
			assertEquals("20.00", length.getText());

			// the settings screen left, the document closed (M2kIhmEx.destroyData) and opened
			// again
			plugger.stop();
			plugger = null;
			assertNotEquals("100.0", voltage.getText());
			data.revokeDatas();
			ihm.setM2kData(null);
			data = open(ihm, dir);
			plugger = plug(data, editor);
			assertEquals("100.0", voltage.getText());
			assertEquals("20.00", length.getText());
		} finally {
			if (plugger != null)
				plugger.stop();
			if (data != null)
				data.revokeDatas();
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(null);
			chassis.deconnect();
			ApplicationProperty.loadedThroughAPI = savedApi;
			M2k.isRelecture = relecture;
		}
	}
}
