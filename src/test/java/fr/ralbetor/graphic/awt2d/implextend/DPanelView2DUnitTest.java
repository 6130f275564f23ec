package fr.ralbetor.graphic.awt2d.implextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The colour maps of the results screen (ResultatAcquisitionEditor) follow the unit chosen on the
 * value axis of their view: the view tells its listeners the index of the unit in its combo.
 */
class DPanelView2DUnitTest {

	@BeforeAll
	static void useInstalledUnitsFile() throws Exception {
		File xml = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", xml.toURI().toURL().toString());
	}

	@Test
	void theUnitChosenOnAnAxisIsToldByItsIndex() {
		DPanelView2D view = new DPanelView2D();
		view.setUnitGroups(new String[] { null, "G_amplitude" });
		final ArrayList<Object> told = new ArrayList<Object>();
		view.addUnitPropertyChangeListener("unitAxe1", evt -> told.add(evt.getNewValue()));
		assertTrue(view.getUnitComboTab()[1].getItemCount() > 1);

		view.setInitialUnitIndex(1, 1);
		assertEquals(1, told.size());
		assertEquals(Integer.valueOf(1), told.get(0));
	}
}
