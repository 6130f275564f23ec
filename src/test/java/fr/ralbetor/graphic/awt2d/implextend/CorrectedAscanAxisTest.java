package fr.ralbetor.graphic.awt2d.implextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.m2m.units.LinearMultiConverter;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The corrected A-scans of the results screen (sound path and true depth) draw their axis along
 * the ray path of the shot: their positions (absolute points of the digitisation) go through the
 * converters their source gives (SourceEx.updateCorrectedDistanceConverter) to millimetres.
 */
class CorrectedAscanAxisTest {

	@Test
	void theAxisOfACorrectedAscanRunsAlongTheRayPathOfTheShot() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));

		// the wizard's L ray path, 100 MHz: the probe on the piece (entry point), 59 mm down at
		// 20 us; the sound path from the entry point, as SourceEx builds its segments
		double[] tps = { 0, 0, 2000 };
		LinearMultiConverter soundPath = new LinearMultiConverter("U_point0", "U_millimeter", new double[] { -0d, 0, 59 }, tps);
		LinearMultiConverter trueDepth = new LinearMultiConverter("U_point0", "U_millimeter", new double[] { 0, 0, 59 }, tps);
		for (String id : new String[] { "D_profondeurNumSoundpath", "D_profondeurNumTruedepth" }) {
			UnitsConverter converter = id.endsWith("Soundpath") ? soundPath : trueDepth;
			DPanelView2D view = new DPanelView2D();
			view.setDimensions(new DataDimension[] { DimensionManager.getDimensionById(id), DimensionManager.getDimensionById("D_amplitude") });
			view.setUnitGroups(new String[] { "G_distanceCorrigee", "G_amplitude" });
			view.setUnitsConvertersProvider(new ConvertersProvider() {
				public UnitsConverter[] getUnitsConverters(String dimensionId) {
					return dimensionId.equals(id) ? new UnitsConverter[] { converter } : null;
				}

				public String getLocalizedName(String unitsGroupName, DUnit unit) {
					return null;
				}
			});

			// the echo at 5 us, and the ends of the digitisation window (TableModelAscan.getMaxC
			// goes a little past it)
			assertEquals(14.75, view.convertToDisplayUnit(0, 500), 1e-9, id);
			assertEquals(0, view.convertToDisplayUnit(0, 0), 1e-9, id);
			assertEquals(59.0059, view.convertToDisplayUnit(0, 2000.2), 1e-9, id);
		}
	}
}
