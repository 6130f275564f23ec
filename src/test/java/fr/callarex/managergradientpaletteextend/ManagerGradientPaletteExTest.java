package fr.callarex.managergradientpaletteextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.managergradientpalette.GradientPaletteDefault;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpalette.GradientSegmentXml;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;

import java.awt.Color;
import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The palettes of the sources start from the defaults of install/constant, are saved beside an
 * acquisition (gradientPalette.xml) and read back when it is opened.
 */
class ManagerGradientPaletteExTest {

	@TempDir
	Path dir;

	@BeforeEach
	void readDefaults() throws Exception {
		ManagerGradientPaletteEx.xmlFileFullPathDefault = System.getProperty("basedir") + "/install/constant/managergradientPaletteDefault.xml";
		ManagerGradientPaletteEx.readRootManagerGradientPalette(null, true);
	}

	@Test
	void thePalettesOfAnAcquisitionAreSavedBesideItAndReadBack() throws Exception {
		// an acquisition palette made as a source makes it, from default palette 3 (distance)
		GradientPalette distance = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(3);
		ManagerGradientPaletteEx.addPaletteGradientAcqui(ManagerGradientPaletteEx.cloneFull(distance, "S1_A_D", "D_profondeurNum"));

		// the configuration names the file with a backslash, the screens of the acquisition with a slash
		File acq = dir.toFile();
		ManagerGradientPaletteEx.saveRootManagerGradientPalette(acq.getAbsolutePath() + "\\gradientPalette.xml");
		File viewers = new File(acq, "viewers");
		viewers.mkdir();
		ManagerGradientPaletteEx.saveRootManagerGradientPalette(viewers.getAbsolutePath() + "/gradientPalette.xml");
		assertTrue(new File(acq, "gradientPalette.xml").isFile());
		assertTrue(new File(viewers, "gradientPalette.xml").isFile());

		// back to the defaults, then the acquisition is opened again
		ManagerGradientPaletteEx.readRootManagerGradientPalette(null, true);
		assertNull(ManagerGradientPaletteEx.getGradientAcqui("S1_A_D"));
		ManagerGradientPaletteEx.readRootManagerGradientPalette(acq.getAbsolutePath() + "\\gradientPalette.xml", false);
		GradientPalette read = ManagerGradientPaletteEx.getGradientAcqui("S1_A_D");
		assertNotNull(read);
		assertEquals("D_profondeurNum", read.getDimensionsIds(0));
		assertEquals(distance.getGradientSegmentXmlsLength(), read.getGradientSegmentXmlsLength());
		assertEquals(distance.getGradientSegmentXmls(0).getColor1(), read.getGradientSegmentXmls(0).getColor1());
	}

	@Test
	void theDefaultPalettesStandWhereTheirCallersLookForThem() throws Exception {
		GradientPaletteDefault defaults = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault();
		// sources: 0 amplitude, 3 distance and depth, 6 FFT gain; the attenuation palette by its name
		assertEquals("D_amplitude", defaults.getGradientPalettes(0).getDimensionsIds(0));
		assertEquals("D_profondeurNum", defaults.getGradientPalettes(3).getDimensionsIds(0));
		assertEquals("D_gainFft", defaults.getGradientPalettes(6).getDimensionsIds(0));
		// presets of the palette editor: 1 linear colour scale, 2 linear grey scale, 4 dB grey scale
		assertFalse(isGrey(defaults.getGradientPalettes(1)));
		assertTrue(isGrey(defaults.getGradientPalettes(2)));
		assertTrue(isGrey(defaults.getGradientPalettes(4)));
		assertFalse(isGrey(defaults.getGradientPalettes(5)));
	}

	@Test
	void theSettingPalettesAfterARepeatedNameInTheFileJoinTheGraphicBag() throws Exception {
		GradientPalette distance = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(3);
		ManagerGradientPaletteEx.addPaletteGradientReglage(ManagerGradientPaletteEx.cloneFull(distance, "R_twice"));
		// a second palette of the same name, as a saved file may hold it
		ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteSourceReglage()
				.addGradientPalettes(ManagerGradientPaletteEx.cloneFull(distance, "R_twice"));
		ManagerGradientPaletteEx.addPaletteGradientReglage(ManagerGradientPaletteEx.cloneFull(distance, "R_after"));
		File acq = dir.toFile();
		ManagerGradientPaletteEx.saveRootManagerGradientPalette(acq.getAbsolutePath() + "/gradientPalette.xml");

		ManagerGradientPaletteEx.readRootManagerGradientPalette(acq.getAbsolutePath() + "/gradientPalette.xml", false);

		GraphicBag bag = IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
		assertNotNull(bag.getGraphicObject("R_twice"));
		assertNotNull(bag.getGraphicObject("R_after"));
		assertEquals(2, ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteSourceReglage().getGradientPalettesLength());
	}

	@Test
	void theLinksOfTheAcquisitionPalettesAreReadBackBesideThoseOfTheSettingPalettes() throws Exception {
		GradientPalette distance = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(3);
		ManagerGradientPaletteEx.addPaletteGradientReglage(ManagerGradientPaletteEx.cloneFull(distance, "R_setting"));
		GradientPaletteEx first = ManagerGradientPaletteEx.cloneFull(distance, "S1_A_D", "D_profondeurNum");
		GradientPaletteEx second = ManagerGradientPaletteEx.cloneFull(distance, "S2_A_D", "D_profondeurNum");
		ManagerGradientPaletteEx.addPaletteGradientAcqui(first);
		ManagerGradientPaletteEx.addPaletteGradientAcqui(second);
		first.linkTo(second, true);
		File acq = dir.toFile();
		ManagerGradientPaletteEx.saveRootManagerGradientPalette(acq.getAbsolutePath() + "/gradientPalette.xml");

		ManagerGradientPaletteEx.readRootManagerGradientPalette(acq.getAbsolutePath() + "/gradientPalette.xml", false);

		GradientPaletteEx read = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientAcqui("S1_A_D");
		assertEquals(1, read.getLinked(false).length);
		assertSame(ManagerGradientPaletteEx.getGradientAcqui("S2_A_D"), read.getLinked(false)[0]);
	}

	private static boolean isGrey(GradientPalette p) {
		for (GradientSegmentXml s : p.getGradientSegmentXmls()) {
			for (Color c : new Color[] { s.getColor1(), s.getColor2() }) {
				if (c.getRed() != c.getGreen() || c.getGreen() != c.getBlue()) {
					return false;
				}
			}
		}
		return true;
	}
}
