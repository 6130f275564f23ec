package fr.m2m.multi2000.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.ibswing.M2mIbUaJComboBox;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.io.File;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * The unit list of a settings editor row (the shot frequency of SignalControlEditor) is bound
 * to the control's CurrentUnit item: it shows the control's unit, a unit picked in it is
 * written to the control, and the value of the row is shown and read in that unit.
 */
class CurrentUnitComboTest {

	@Test
	void theUnitPickedInTheEditorIsTheControlsAndItsValueFollows() throws Exception {
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		DDataProducer producer = new DDataProducer("CurrentUnitComboTest");
		producer.joinInfoBus();
		Controle controle = ConfigurationdecontroleFactory.createControle();
		controle.setFrequenceTirCour(1500);
		controle.setFrequenceTirCourCurrentUnit("UA_freqTir_kHz");
		controle.setDatasAvailable(producer);

		// the row as SignalControlEditor builds it (a plain field: its own needs the help window)
		M2mGeneralPanelDefault editor = new M2mGeneralPanelDefault();
		IbJtextField field = new IbJtextField(8);
		editor.addIbSwingAvecIconeEtUnitListe(field, "prf", "/$ControleCour/frequenceTirCour", "G_freqTir", false, null,
				"/$ControleCour/frequenceTirCourCurrentUnit", null, new GridBagConstraints());
		M2mIbUaJComboBox units = null;
		for (Component c : editor.getComponents())
			if (c instanceof M2mIbUaJComboBox)
				units = (M2mIbUaJComboBox) c;
		HashMap macros = new HashMap();
		macros.put("ControleCour", controle.toString());
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.pushMacrosDefs(macros);
		plugger.traverse(editor);
		plugger.start();
		try {
			assertEquals("UA_freqTir_kHz", ((UnitAlias) units.getSelectedItem()).getName());
			assertEquals("1.5", field.getText());

			units.setSelectedItem(UnitsManagerFactory.getCurrentUnitsManager().getObject("UA_freqTir_Hz"));
			assertEquals("UA_freqTir_Hz", controle.getFrequenceTirCourCurrentUnit());
			assertEquals("1500", field.getText());

			units.setSelectedItem(UnitsManagerFactory.getCurrentUnitsManager().getObject("UA_freqTir_kHz"));
			field.setText("2");
			field.postActionEvent();
			assertEquals(2000, controle.getFrequenceTirCour());
			assertEquals("2.0", field.getText());
		} finally {
			plugger.stop();
			controle.revokeDatas();
			producer.leaveInfoBus();
		}
	}
}
