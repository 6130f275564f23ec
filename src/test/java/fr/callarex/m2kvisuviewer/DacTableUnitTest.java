package fr.callarex.m2kvisuviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.javax.swing.table.DefaultTransformedTableModel;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.DtransformedUnitTableModel;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The DAC table of the settings editor (DacEditor) on the shipped wizard's setting: the unit
 * combo of its position column, a cell editor of the table, is bound to the control's CurrentUnit
 * item; a unit picked in it is written to the control and the column is then shown in it.
 */
class DacTableUnitTest {

	@Test
	void theUnitPickedForTheDacPositionsIsTheControlsAndTheColumnIsShownInIt() throws Exception {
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
		DDataProducer producer = new DDataProducer("DacTableUnitTest");
		producer.joinInfoBus();
		SwingPlugger plugger = null;
		ControleEx controle = null;
		try {
			// the wizard opened as ButtonOpen does it (WizardListTest)
			M2k.isRelecture = false;
			String dir = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
			M2k.lectureFichierEncours = true;
			M2k.lectureFichierDataEncours = true;
			M2kData data = ihm.createFromXmlFile(dir, dir + "/" + M2k.M2KCONFIGFILE);
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			ihm.openAndInitHard(data);
			M2k.lectureFichierEncours = false;
			// the source manager its activation gives the setting (ReglageM2KEx), on the first
			// salvo: out of the tree of the data, it needs no acquisition source
			ApplicationProperty.loadedThroughAPI = false;
			data.getConfigurationDeControle().setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
			ApplicationProperty.loadedThroughAPI = true;
			((SourceManagerREx) data.getConfigurationDeControle().getSourceManagerR()).getTreeNode().removeFromParent();
			controle = (ControleEx) data.getConfigurationDeControle().getReglagesUs(0).getControle();
			controle.setDatasAvailable(producer);
			// the DAC in service (its Active box) and two points, as the add button gives them:
			// 0 and 1 µs
			controle.setCurrentDacAnaEtat(true);
			DacEx dac = controle.getCurrentDacForCurve();
			dac.addPtToDac();
			dac.addPtToDac();

			// the table as DacEditor builds it through addIbJTable (a plain table: its own needs
			// the help window), sorted
			DefaultCellEditor[] cellEditor = new DefaultCellEditor[3];
			IbUaJComboBox position = new IbUaJComboBox();
			position.setUnitGroup("G_parcoursSonore");
			position.setDataItemName("/$ControleCour/currentDacAnaPositionPtCurrentUnit");
			cellEditor[1] = new DefaultCellEditor(position);
			IbJtableCalibre table = new IbJtableCalibre(false);
			table.setTrierTable(true);
			table.setDataItemName("/$ControleCour/currentTableModelEditionDac");
			table.setCellEditor(cellEditor);
			table.setTransformedTableModel(new DtransformedUnitTableModel(null, null, false,
					new DefaultTransformedTableModel.OffsetCoordTransformer(false, false, false, false, false)));
			JPanel editor = new JPanel();
			editor.add(table);

			HashMap macros = new HashMap();
			macros.put("ControleCour", controle.toString());
			plugger = new SwingPlugger(producer.getInfoBusName());
			plugger.pushMacrosDefs(macros);
			plugger.traverse(editor);
			plugger.start();

			assertEquals("UA_psMicrosecond", ((UnitAlias) position.getSelectedItem()).getName());
			assertEquals("1.00", table.getValueAt(1, 1));

			position.setSelectedItem(UnitsManagerFactory.getCurrentUnitsManager().getObject("UA_psMillimeter"));
			assertEquals("UA_psMillimeter", controle.getCurrentDacAnaPositionPtCurrentUnit());
			assertTrue(table.getColumnName(1).contains("mm"), table.getColumnName(1));
			// 1 µs of sound path in the setting's material (5900 m/s)
			assertEquals("2.95", table.getValueAt(1, 1));
		} finally {
			if (plugger != null)
				plugger.stop();
			if (controle != null)
				controle.revokeDatas();
			producer.leaveInfoBus();
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(null);
			chassis.deconnect();
			ApplicationProperty.loadedThroughAPI = savedApi;
			M2k.isRelecture = relecture;
		}
	}
}
