package fr.callarex.paletteeditor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.palette.gradientpalette.GradientpaletteFactory;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The palette files the chooser's filter offers.
 */
public class GradientPaletteFileChooserTest {

	@Test
	public void theChooserBuiltWithoutDimensionsOffersAnAmplitudePalette(@TempDir File dir) throws Exception {
		GradientPaletteEx gp = (GradientPaletteEx) GradientpaletteFactory.createGradientPalette();
		gp.setNom("Amplitude");
		gp.setDimensionsIds(new String[] { "D_amplitude", "D_color" });
		File file = new File(dir, "amplitude.xml");
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(GradientpaletteFactory.getDtdPublicId(), GradientpaletteFactory.getDtdName());
		new XmlWriter(classLoader).write(gp, file.getAbsolutePath());

		// the chooser given no dimension takes it as the one given null does
		assertTrue(new GradientPaletteFileChooser(null).getFileFilter().accept(file));
		assertTrue(new GradientPaletteFileChooser().getFileFilter().accept(file));
	}
}
