package fr.ralbetor.palette.gradientpaletteextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.graphic.PaletteAdapter;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.palette.gradientpalette.GradientSegmentXml;
import fr.ralbetor.palette.gradientpalette.GradientpaletteFactory;
import fr.ralbetor.palette.gradientpalette.ParticularValuesXml;
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.awt.Color;
import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The colour a gradient palette gives to a value, as the images get it through the palette
 * registered in the graphic bag.
 */
public class GradientPaletteExTest {

	private static GradientSegmentXml segment(double s1, double s2, Color c1, Color c2) throws Exception {
		GradientSegmentXml s = GradientpaletteFactory.createGradientSegmentXml();
		s.setSeuil1(s1);
		s.setSeuil2(s2);
		s.setColor1(c1);
		s.setColor2(c2);
		return s;
	}

	/**
	 * Black to red on the first half, red to white on the second, values 0..100 cut into 5 bands.
	 */
	private static GradientPaletteEx palette() throws Exception {
		GradientPaletteEx gp = (GradientPaletteEx) GradientpaletteFactory.createGradientPalette();
		gp.setNom("S1_A_A");
		gp.setRangeMin(-32768);
		gp.setRangeMax(32767);
		gp.setSeuilOrigine(0);
		gp.setSeuilMax(100);
		gp.setNbPlages(5);
		gp.setGradientSegmentXmls(new GradientSegmentXml[] { segment(0, 0.5, Color.black, Color.red), segment(0.5, 1, Color.red, Color.white) });
		gp.initialize();
		return gp;
	}

	@Test
	public void colourAtTheEndsAndBetweenTheEndsOfTheSegments() throws Exception {
		PaletteDataInterface tm = palette().getTableModel();
		assertEquals(Color.black, tm.getColorFromValue(0));
		assertEquals(Color.red, tm.getColorFromValue(50));
		assertEquals(Color.white, tm.getColorFromValue(100));
		// band 1 of 5 is a quarter of the gradient: halfway from black to red
		assertEquals(new Color(128, 0, 0), tm.getColorFromValue(25));
		// band 3 of 5: halfway from red to white
		assertEquals(new Color(255, 128, 128), tm.getColorFromValue(75));
		// out of the thresholds, the colours of the ends
		assertEquals(Color.white, tm.getColorFromValue(3000));
		assertEquals(Color.black, tm.getColorFromValue(-5));
	}

	@Test
	public void modesAndParticularValues() throws Exception {
		GradientPaletteEx gp = palette();
		ParticularValuesXml pv = GradientpaletteFactory.createParticularValuesXml();
		pv.setIndice(1);
		pv.setColor(Color.green);
		gp.setParticularValuesXmls(new ParticularValuesXml[] { pv });
		gp.setSymetrique(true);
		gp.setSeuilOrigine(10);
		gp.setModeSeuil(true);
		gp.initialize();
		PaletteDataInterface tm = gp.getTableModel();
		assertEquals(Color.green, tm.getColorFromValue(1));
		assertEquals(Color.white, tm.getColorFromValue(-100));
		assertEquals(0, tm.getColorFromValue(5).getAlpha());
		// the rows around the thresholds: origin and maximum are the second and the last but one
		assertEquals(10.0, ((Number) tm.getValueAt((tm.getRowCount() - 1) / 2 + 1, 0)).doubleValue(), 1e-9);
		assertEquals(100.0, ((Number) tm.getValueAt(tm.getRowCount() - 2, 0)).doubleValue(), 1e-9);

		// no indices nor colours: the palette of a file of an old version loses its particular values
		tm.setIndiceColorSpecial(null);
		tm.setColorSpecial(null);
		gp.initializeFull();
		assertEquals(0, gp.getParticularValuesXmls().length);
		assertEquals(0, tm.getColorFromValue(1).getAlpha());
	}

	@Test
	public void theImagesGetTheColoursThroughThePaletteOfTheBag() throws Exception {
		GradientPaletteEx gp = palette();
		GraphicBagImplEx bag = new GraphicBagImplEx();
		bag.add(gp.getNom(), gp.getTableModel(), "layerPalette");
		PaletteAdapter pal = bag.getPalette("S1_A_A");
		assertEquals(Color.red.getRGB(), pal.getColor(50));
		assertNull(bag.getPalette("unknown"));

		gp.setSeuilMax(200);
		gp.initialize();
		// the palette of the bag follows the change of the palette
		assertEquals(new Color(128, 0, 0).getRGB(), pal.getColor(50));
	}

	@Test
	public void aPaletteSavedInXmlIsReadBackTheSame(@TempDir File dir) throws Exception {
		GradientPaletteEx gp = palette();
		String file = new File(dir, "palette.xml").getAbsolutePath();
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(GradientpaletteFactory.getDtdPublicId(), GradientpaletteFactory.getDtdName());
		new XmlWriter(classLoader).write(gp, file);

		GradientPaletteEx read = (GradientPaletteEx) new XmlReader(new XmlClassLoader()).read(file);
		assertEquals(gp, read);
		assertEquals(new Color(255, 128, 128), read.getTableModel().getColorFromValue(75));
	}

	/** The editors only catch AppliError around the save: a file that can't be written must raise it. */
	@Test
	public void aPaletteThatCannotBeWrittenRaisesAnAppliError(@TempDir File dir) throws Exception {
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(GradientpaletteFactory.getDtdPublicId(), GradientpaletteFactory.getDtdName());
		String file = new File(new File(dir, "missing"), "palette.xml").getAbsolutePath();
		assertThrows(AppliError.class, () -> new XmlWriter(classLoader).write(palette(), file));
		assertFalse(new File(file).exists());
	}
}
