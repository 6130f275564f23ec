package fr.callarex.probeextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.probe.ProbeFactory;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.SwingPlugger;

import java.io.File;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The probe of a document is published with its control configuration, under the name the probe
 * tab of the settings editor (ProbeEditor) binds, with its calibration actions; a number of
 * elements typed there is the probe's, and its gain table gives the gain column the unit the tab
 * shows it in.
 */
class ProbePublishedTest {

	@Test
	void theProbeTabReachesTheItemsAndActionsOfTheDocumentsProbe() throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		ProbeEx probe = (ProbeEx) ProbeFactory.createProbe();
		probe.setNbElement(4);
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) ConfigurationdecontroleFactory.createConfigurationDeControle();
		cdc.setProbe(probe);
		DDataProducer producer = new DDataProducer("ProbePublishedTest");
		producer.joinInfoBus();
		cdc.setDatasAvailable(producer);
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		try {
			// bound as ProbeEditor binds them
			IbJtextField nb = new IbJtextField(6);
			nb.setDataItemName("/fr.callarex.probe.PROBE/currentNbElement");
			IbJButton reset = new IbJButton();
			reset.setDataItemName("/fr.callarex.probeextend.ProbeEx.PoubelliseAction");
			JPanel editor = new JPanel();
			editor.add(nb);
			editor.add(reset);
			plugger.traverse(editor);
			plugger.start();

			assertTrue(probe.isDatasAvailable());
			assertEquals("4", nb.getText());
			assertTrue(reset.getAction() instanceof ProbeEx.PoubelliseAction);

			nb.setText("8");
			nb.postActionEvent();
			assertEquals(8, probe.getNbElement());
			assertEquals(8, probe.getTableModel().getRowCount());
			assertEquals("U_decibel", ((ProbeEx.TableModelGain) probe.getTableModel())
					.getColumnUnit(ProbeEx.TableModelGain.COL_GAIN).getName());
		} finally {
			plugger.stop();
			cdc.revokeDatas();
			producer.leaveInfoBus();
		}
	}
}
