package fr.callarex.m2kvisuviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.ibswing.M2mIbUaJComboBox;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.ralbetor.ibswing.IbJtable;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsGroup;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The units tab of the settings editor (ParametresGEditor) on the shipped wizard's setting: it
 * lists the units groups of the document's parameters (ParametreEx), a unit picked there is the
 * group's current unit, the rows that follow the group show their value in it, and the document
 * saves it and gives it back when it is read again.
 */
class UnitsTabTest {

	@Test
	void theUnitPickedInTheUnitsTabIsFollowedSavedAndReadBack() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		boolean savedApi = ApplicationProperty.loadedThroughAPI;
		boolean relecture = M2k.isRelecture;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		UnitsGroup soundPath = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore");
		SwingPlugger plugger = null;
		M2kData data = null;
		try {
			// the wizard read as the program reads it (out of the API: the document is published)
			M2k.isRelecture = false;
			ApplicationProperty.loadedThroughAPI = false;
			String dir = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
			M2k.lectureFichierEncours = true;
			M2k.lectureFichierDataEncours = true;
			data = ihm.createFromXmlFile(dir, dir + "/" + M2k.M2KCONFIGFILE);
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			// the setting activated as Start does it (WizardListTest), its values from the device
			ApplicationProperty.loadedThroughAPI = true;
			ihm.openAndInitHard(data);
			ApplicationProperty.loadedThroughAPI = false;
			M2k.lectureFichierEncours = false;
			// the source manager its activation gives the setting (DacTableUnitTest)
			data.getConfigurationDeControle().setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
			((SourceManagerREx) data.getConfigurationDeControle().getSourceManagerR()).getTreeNode().removeFromParent();

			// the units tab as ParametresGEditor builds it, and a row of the signal tab that
			// follows the sound path group (a plain field: its own needs the help window)
			IbJtable units = new IbJtable();
			units.setTrierTable(true);
			units.setDataItemName("/$PARAMETRE/unitTableModel");
			M2mGeneralPanelDefault row = new M2mGeneralPanelDefault();
			IbJtextField length = new IbJtextField(8);
			row.addIbSwingAvecIconeEtUnitListe(length, "digitisingLength", "/$ControleCour/longueurNumerisationCour",
					"G_parcoursSonore", false, null, "/$ControleCour/longueurNumerisationCourCurrentUnit", null,
					new GridBagConstraints());
			M2mIbUaJComboBox lengthUnit = null;
			for (Component c : row.getComponents())
				if (c instanceof M2mIbUaJComboBox)
					lengthUnit = (M2mIbUaJComboBox) c;
			JPanel editor = new JPanel();
			editor.add(units);
			editor.add(row);
			HashMap macros = new HashMap();
			macros.put("PARAMETRE", data.getParametre().toString());
			macros.put("ControleCour", data.getConfigurationDeControle().getReglagesUs(0).getControle().toString());
			plugger = new SwingPlugger();
			plugger.pushMacrosDefs(macros);
			plugger.traverse(editor);
			plugger.start();
			((TableSorter) units.getModel()).sortByColumn(0);

			// the groups of the units manager but G_freqInjection and G_amplitude_cf, by name
			assertEquals(19, units.getRowCount());
			assertEquals("Amplitude", units.getValueAt(0, 0));
			int r = 0;
			while (!"Parcours sonore".equals(units.getValueAt(r, 0)))
				r++;
			ArraySelection cell = (ArraySelection) units.getValueAt(r, 1);
			assertEquals("µs", cell.getValues()[cell.getCurrent()]);
			assertEquals("20.00", length.getText());

			units.setValueAt(Integer.valueOf(Arrays.asList(cell.getValues()).indexOf("mm")), r, 1);
			assertEquals("UA_psMillimeter", soundPath.getCurrentUnit().getName());
			assertEquals("UA_psMillimeter", ((UnitAlias) lengthUnit.getSelectedItem()).getName());
			// 20 µs of sound path in the setting's material (5900 m/s)
			assertEquals("59.00", length.getText());

			// saved as M2kDataEx.writeToXmlFile writes the document, and read again
			File file = File.createTempFile("units", ".xml");
			file.deleteOnExit();
			XmlClassLoader loader = new XmlClassLoader();
			loader.parseDtd(M2kdataFactory.getDtdPublicId(), M2kdataFactory.getDtdName());
			XmlWriter writer = new XmlWriter(loader);
			writer.setWriteDefaultValues(true);
			writer.setBackupOldFiles(false);
			writer.write(data, file.getAbsolutePath());
			soundPath.setCurrentUnit(soundPath.getDefaultUnit());
			M2k.lectureFichierEncours = true;
			M2k.lectureFichierDataEncours = true;
			M2kDataEx.publicationAutorise = false;
			ihm.createFromXmlFile(file.getParent(), file.getAbsolutePath());
			assertEquals("UA_psMillimeter", soundPath.getCurrentUnit().getName());
		} finally {
			if (plugger != null)
				plugger.stop();
			if (data != null)
				data.revokeDatas();
			soundPath.setCurrentUnit(soundPath.getDefaultUnit());
			M2kDataEx.publicationAutorise = true;
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(null);
			chassis.deconnect();
			ApplicationProperty.loadedThroughAPI = savedApi;
			M2k.isRelecture = relecture;
		}
	}
}
