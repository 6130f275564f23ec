package fr.callarex.tablemodelmanagerextend;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.tablemodelmanager.TablemodelmanagerFactory;

import java.io.File;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * The DAC table of the settings editor names its columns with the unit chosen in their unit
 * combos; before any choice, the default unit of the combo's group (DacEditor) is shown.
 */
class TableModelDacDetailsTest {

	@Test
	void theDacTableHeadersShowTheDefaultUnitsBeforeAnyChoice() throws Exception {
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		TableModelManagerEx manager = (TableModelManagerEx) TablemodelmanagerFactory.createTableModelManager();
		TableModel dac = manager.getTableModelDacDetails();

		assertTrue(dac.getColumnName(1).contains("\u00b5s"), dac.getColumnName(1));
		assertTrue(dac.getColumnName(2).contains("%"), dac.getColumnName(2));
	}
}
