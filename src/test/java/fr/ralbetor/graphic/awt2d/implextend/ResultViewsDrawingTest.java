package fr.ralbetor.graphic.awt2d.implextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.support.GraphicConstructorFactory;
import fr.ralbetor.java.beans.DXMLDecoder;
import fr.ralbetor.java.beans.DXMLEncoder;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.viewers.ViewerPaletteOptions;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The views of the results screen: a screen saved with the layout action keeps the layers its
 * views show (the plot background and grid are drawn by the layer "Quadrillage"), and the colour
 * maps (ResultatAcquisitionEditor.createColorMap) draw the colour bar of their palette.
 */
class ResultViewsDrawingTest {

	@TempDir
	Path dir;

	@Test
	void aSavedScreenGivesItsViewsBackWithTheLayersTheyShowed() throws Exception {
		System.setProperty("java.awt.headless", "true");
		// the layers of an A-scan view, as TableModelSourceEx.getEditorCurve selects them
		DPanelView2D vue = new DPanelView2D();
		vue.addSelectedLayer("Source_0ASCAN_NAME");
		vue.addSelectedLayer("Quadrillage");
		vue.setLayersUsedForInterval(new String[] { "Source_0ASCAN_NAME" });

		File screen = dir.resolve("screen1.xml").toFile();
		DXMLEncoder.createXMLFromObject(screen, vue);
		DPanelView2D back = (DPanelView2D) DXMLDecoder.createObjectFromXMLFile(screen);

		assertEquals(Arrays.asList("Source_0ASCAN_NAME", "Quadrillage"), back.getSelectedLayers());
		assertArrayEquals(new String[] { "Source_0ASCAN_NAME" }, back.getLayersUsedForInterval());
	}

	@Test
	void theColourMapOfASourceDrawsTheColourBarOfItsPalette() throws Exception {
		System.setProperty("java.awt.headless", "true");
		// the main bag draws in 2D, as M2k sets it up at start
		GraphicBagImplEx main = (GraphicBagImplEx) IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
		if (main.getGraphicBag(GraphicConstructorFactory.AWT2D) == null)
			main.addGraphicBags(fr.ralbetor.graphic.awt2d.impl.ImplFactory.createGraphicBagImpl2D());
		// the amplitude palette of a source, added as its source adds it
		ManagerGradientPaletteEx.xmlFileFullPathDefault = System.getProperty("basedir") + "/install/constant/managergradientPaletteDefault.xml";
		ManagerGradientPaletteEx.readRootManagerGradientPalette(null, true);
		GradientPalette amplitude = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
		ManagerGradientPaletteEx.addPaletteGradientAcqui(ManagerGradientPaletteEx.cloneFull(amplitude, "Source_9_A_A", "D_amplitude"));

		// the colour map as createColorMap makes it
		DPanelView2D colorMap = new DPanelView2D();
		colorMap.setDataItemName(new String[] { "/graphicBag" });
		colorMap.setPositionOrigine(1);
		colorMap.setDimensions(new DataDimension[] { dimension("D_color"), dimension("D_amplitude"),
				DimensionManager.getDimensionById("Dim_Source_9_A_A") });
		colorMap.addSelectedLayer("Images");
		colorMap.addSelectedLayer("Curseurs palette Source_9_A_A");
		colorMap.setSize(80, 120);
		colorMap.doLayout();

		PanelViewImpl2DEx bar = colorMap.getVue();
		BufferedImage img = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		bar.paint(g);
		g.dispose();
		HashSet<Integer> colours = new HashSet<Integer>();
		for (int y = 0; y < img.getHeight(); y++)
			colours.add(img.getRGB(img.getWidth() / 2, y));
		colours.remove(bar.getBackground().getRGB());
		assertTrue(colours.size() > 10, "colours of the bar: " + colours.size());
	}

	@Test
	void aHiddenButtonBesideAColourMapTakesNoRoom() {
		System.setProperty("java.awt.headless", "true");
		JButton swap = new JButton("TimeDepth TimeDepth TimeDepth");
		ViewerPaletteOptions options = new ViewerPaletteOptions(null, null, null, false, false, true, true, swap, 0);
		int withButton = options.getPreferredSize().width;
		swap.setVisible(false);
		assertTrue(options.getPreferredSize().width < withButton / 2);
	}

	private static DataDimensionImpl dimension(String id) throws Exception {
		DataDimensionImpl d = ImplFactory.createDataDimensionImpl();
		d.setId(id);
		d.setName(id);
		return d;
	}
}
