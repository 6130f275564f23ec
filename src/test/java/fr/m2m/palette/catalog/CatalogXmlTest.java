package fr.m2m.palette.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.extended.particularvalues.ParticularValuesManager;
import fr.m2m.palette.extended.segmentation.SegmentationManager;
import fr.m2m.palette.factory.PaletteBuilder;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * A palette saved to its XML file by the catalog and opened again.
 */
public class CatalogXmlTest {

	@Test
	void paletteIsSavedAndOpenedAgain() throws Exception {
		Palette palette = PaletteBuilder.extendedBuilder.Build();
		palette.setFirst(new Color(10, 20, 30));
		palette.setLast(new Color(200, 100, 50, 128));

		File file = File.createTempFile("palette", ".pal.xml");
		file.deleteOnExit();
		Catalog.Save(file.getAbsolutePath(), palette);
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("#FF0A141E") && xml.contains("#80C86432"), xml);

		Palette back = Catalog.Open(file.getAbsolutePath());
		assertEquals(new Color(10, 20, 30), back.getFirst());
		assertEquals(new Color(200, 100, 50, 128), back.getLast());

		// particular values and segmentations of the extended palette come back too
		ParticularValuesManager values = ((PaletteEx) back).getParticularValuesManager();
		assertEquals(2, values.getParticularValues().size());
		assertEquals(0x7356, values.getParticularValue(1).getValue(), 0);
		assertEquals(Color.black.getRGB(), values.getParticularValue(1).getColor());
		SegmentationManager segments = ((PaletteEx) back).getSegmentationManager();
		assertEquals(2, segments.getSegmentations().size());
		assertEquals(Color.green, segments.getSegmentations().getFirst().getFirstColor());
		assertTrue(segments.getFirstSmooth().getValue());
	}

	@Test
	void binaryPaletteIsSavedAndOpenedAgain() throws Exception {
		Palette palette = PaletteBuilder.extendedBuilder.Build();
		palette.setFirst(new Color(10, 20, 30));
		File file = File.createTempFile("palette", ".bin");
		file.deleteOnExit();
		Catalog.Save(file.getAbsolutePath(), palette);
		assertEquals(new Color(10, 20, 30), Catalog.Open(file.getAbsolutePath()).getFirst());
	}

	@Test
	void paletteSavedWithAPlainXmlNameIsOpenedAgain() throws Exception {
		Palette palette = PaletteBuilder.extendedBuilder.Build();
		palette.setFirst(new Color(10, 20, 30));
		File file = File.createTempFile("palette", ".xml");
		file.deleteOnExit();
		Catalog.Save(file.getAbsolutePath(), palette);
		assertEquals(new Color(10, 20, 30), Catalog.Open(file.getAbsolutePath()).getFirst());
	}
}
