package fr.ralbetor.graphic.awt2d.implextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.tools.FftUtil;
import fr.ralbetor.attenuation.IAttenuable;
import fr.ralbetor.attenuation.IAttenuableDelegate;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.dimension.support.CurveArray2D;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.impl.BasicImageImpl;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.support.GraphicConstructorFactory;
import fr.ralbetor.java.beans.DXMLDecoder;
import fr.ralbetor.java.beans.DXMLEncoder;
import fr.ralbetor.javax.swing.table.DMinMaxTableModel;
import fr.ralbetor.javax.swing.table.DStepTableModel;
import fr.ralbetor.javax.swing.table.DimensionedFastTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.viewers.ViewerPaletteOptions;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The views of the results screen: a screen saved with the layout action keeps the layers its
 * views show (the plot background and grid are drawn by the layer "Quadrillage"), the colour
 * maps (ResultatAcquisitionEditor.createColorMap) draw the colour bar of their palette, and an
 * A-scan acquired is drawn as its model gives it (TableModelAscan: the array of the shot read by
 * direct access, sampled at a regular step over the window its extent gives), and an echo-dynamic
 * curve through the values it gives as arrays.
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
	void aSavedScreenGivesItsViewsTheDimensionsOfTheApplicationAgain() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File units = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", units.toURI().toURL().toString());
		// the amplitude of the application, whose points M2kIhmEx gives in percent of full scale
		DataDimensionImplEx amplitude = new DataDimensionImplEx();
		amplitude.setId("D_amplitude");
		amplitude.setName("D_amplitude");
		amplitude.setUnitStr("U_mem");
		amplitude.setUnitsConverters(new UnitsConverter[] { UnitsConverterFactory.createLinearConverter("U_mem", "U_percent", 100 / 32767.0, 0) });
		DimensionManager.addDimension(amplitude);
		DataDimension depth = dimension("D_profondeurNum");
		DimensionManager.addDimension(depth);

		// an A-scan view of the results screen, saved with its screen and read again
		DPanelView2D vue = new DPanelView2D();
		vue.setDimensions(new DataDimension[] { depth, amplitude });
		DPanelView2D_M2K view = new DPanelView2D_M2K();
		view.setPanelView2D(vue);
		File screen = dir.resolve("screen1.xml").toFile();
		DXMLEncoder.createXMLFromObject(screen, view);
		DPanelView2D_M2K back = (DPanelView2D_M2K) DXMLDecoder.createObjectFromXMLFile(screen);

		DataDimension[] dims = back.getPanelView2D().getDimensions();
		DUnit percent = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_percent");
		assertEquals(100, dims[1].getUnit().convertTo(32767, percent), 1e-9);
	}

	@Test
	void anFftViewReadAgainKeepsTheFrequencyUnitOfItsAxis() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File units = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", units.toURI().toURL().toString());
		// the dimensions of the FFT of a source, shown as TableModelSourceEx.getEditorFft shows them
		SourceEx source = new SourceEx();
		source.setNameSrc("Source_6");
		new FftUtil(source);
		DPanelView2D vue = new DPanelView2D();
		vue.setDimensions(new DataDimension[] { DimensionManager.getDimensionById("D_frequency_Source_6_A"),
				DimensionManager.getDimensionById("D_gainFft") });
		vue.setUnitGroups(new String[] { "G_frequency", "G_gainFft" });
		DPanelView2D_M2K view = new DPanelView2D_M2K();
		view.setPanelView2D(vue);
		File screen = dir.resolve("screen1.xml").toFile();
		DXMLEncoder.createXMLFromObject(screen, view);
		DPanelView2D_M2K back = (DPanelView2D_M2K) DXMLDecoder.createObjectFromXMLFile(screen);

		// the unit combo that FftCurve2D formats its Fc and Bp with
		assertNotNull(back.getPanelView2D().getUnitComboByUnitGroupName("G_frequency"));
	}

	@Test
	void theColourMapOfASourceDrawsTheColourBarOfItsPalette() throws Exception {
		System.setProperty("java.awt.headless", "true");
		addAmplitudePalettes("Source_9_A_A");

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
	void aCscanTakesItsAttenuatedPaletteOnlyWhileItsAttenuationIsActive() throws Exception {
		System.setProperty("java.awt.headless", "true");
		GraphicBagImplEx main = addAmplitudePalettes("Source_8_A_A", "Source_8_A_ATT");

		// a C-scan whose attenuation can be switched, its image named with both palettes as
		// GraphicConstructorM2000 names them
		boolean[] actif = { false };
		IAttenuableDelegate attenuation = (IAttenuableDelegate) proxy(IAttenuableDelegate.class, "isAttenuationActif", actif);
		Object cscan = proxy(RasterizableNDEx.class, "getAttenuableDelegate", attenuation);
		BasicImageImpl image = (BasicImageImpl) main.add("Source_8Cscan", cscan, null);
		image.getImageProperties().setNomPalette("Source_8_A_A");
		image.getImageProperties().setNomPaletteAttenuee("Source_8_A_ATT");
		BasicImage2D drawn = new BasicImage2D();
		drawn.setSource(image);

		assertEquals("Source_8_A_A", drawn.getPalette().getName());
		actif[0] = true;
		assertEquals("Source_8_A_ATT", drawn.getPalette().getName());
	}

	@Test
	void anEchoDynamicCurveIsDrawnThroughTheValuesItGivesAsArrays() throws Exception {
		// as DPanelView2D_M2KEcho.CurveModel: its values (per sequence: amplitude, sequence) are
		// computed from the C-scan when the view asks for all of them, none kept in the curve
		DataDimension[] dims = { dimension("D_amplitude"), dimension("D_numSequence") };
		CurveArray2D echo = new CurveArray2D(dims) {
			public Object getArrayValues(int iDim, double[] params) {
				return iDim == 0 ? new double[] { 16384, 16384 } : new double[] { 0.5, 1.5 };
			}
		};
		GCurveNDImplEx curve = new GCurveNDImplEx();
		curve.setSource(echo);

		double[][] pts = curve.getPoints(new DataDimension[] { dims[1], dims[0] });
		assertEquals(2, pts.length);
		assertArrayEquals(new double[] { 0.5, 16384 }, pts[0]);
		assertArrayEquals(new double[] { 1.5, 16384 }, pts[1]);
	}

	/**
	 * Adds amplitude palettes of these names as a source adds them, to the main bag drawing in 2D
	 * as M2k sets it up at start.
	 * @return the main bag.
	 */
	private static GraphicBagImplEx addAmplitudePalettes(String... names) throws Exception {
		GraphicBagImplEx main = (GraphicBagImplEx) IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
		if (main.getGraphicBag(GraphicConstructorFactory.AWT2D) == null)
			main.addGraphicBags(fr.ralbetor.graphic.awt2d.impl.ImplFactory.createGraphicBagImpl2D());
		ManagerGradientPaletteEx.xmlFileFullPathDefault = System.getProperty("basedir") + "/install/constant/managergradientPaletteDefault.xml";
		ManagerGradientPaletteEx.readRootManagerGradientPalette(null, true);
		GradientPalette amplitude = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
		for (String name : names)
			ManagerGradientPaletteEx.addPaletteGradientAcqui(ManagerGradientPaletteEx.cloneFull(amplitude, name, "D_amplitude"));
		return main;
	}

	/**
	 * @return an object of the type (and attenuable) whose method named gives the value (the
	 * first of an array), the others their default.
	 */
	private static Object proxy(Class<?> type, String method, Object value) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type, IAttenuable.class }, (p, m, a) -> {
			if (m.getName().equals(method))
				return value instanceof boolean[] ? ((boolean[]) value)[0] : value;
			if (m.getName().equals("isAttenuable"))
				return true;
			if (m.getName().equals("hashCode"))
				return System.identityHashCode(p);
			if (m.getName().equals("equals"))
				return p == a[0];
			return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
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

	@Test
	void anAcquiredAscanIsDrawnOverItsWindowAmplitudeUpward() throws Exception {
		System.setProperty("java.awt.headless", "true");
		GraphicBagImplEx main = (GraphicBagImplEx) IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
		if (main.getGraphicBag(GraphicConstructorFactory.AWT2D) == null)
			main.addGraphicBags(fr.ralbetor.graphic.awt2d.impl.ImplFactory.createGraphicBagImpl2D());
		DataDimension[] dims = { dimension("D_profondeurNum"), dimension("D_amplitude") };
		// 20 us at 100 MHz: 2000 points, an echo at a quarter of the window, at half full scale
		Ascan ascan = new Ascan(dims);
		main.add("Source_9Ascan", ascan, "Source_9Ascan").setColor(Color.yellow);

		// the A-scan view as TableModelSourceEx.getEditorCurve makes it: lowest values at the
		// bottom left, the interval given by the layer of the model
		DPanelView2D view = new DPanelView2D();
		view.setDataItemName(new String[] { "/graphicBag" });
		view.setPositionOrigine(0);
		view.setDimensions(dims);
		view.addSelectedLayer("Source_9Ascan");
		view.setLayersUsedForInterval(new String[] { "Source_9Ascan" });
		view.setSize(420, 220);
		view.doLayout();
		PanelViewImpl2DEx vue = view.getVue();
		BufferedImage img = new BufferedImage(vue.getWidth(), vue.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		vue.paint(g);
		g.dispose();

		// the model was read by its direct access, and the view spans the window of its extent
		assertTrue(ascan.read > 0);
		double[][] ranges = vue.getDisplayedRanges();
		assertEquals(0, ranges[0][0], 1);
		assertEquals(2000, ranges[1][0], 1);
		// the top of the echo is drawn at a quarter of the width, above the middle
		int top = img.getHeight();
		int topX = -1;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < top; y++)
				if (img.getRGB(x, y) == Color.yellow.getRGB()) {
					top = y;
					topX = x;
				}
		assertEquals(img.getWidth() / 4.0, topX, img.getWidth() / 50.0);
		assertEquals(img.getHeight() / 4.0, top, img.getHeight() / 20.0);
	}

	/**
	 * An A-scan as TableModelAscan gives it: column 0 sampled at a regular step from the start of
	 * the window, column 1 the array of the shot, read by direct access, the extent of the columns
	 * given by the model.
	 */
	private static class Ascan extends AbstractTableModel implements DimensionedFastTableModel, DStepTableModel, DMinMaxTableModel {
		private final DataDimension[] dims;
		private final short[] tab = new short[2000];
		int read;

		Ascan(DataDimension[] dims) {
			this.dims = dims;
			for (int k = 0; k < tab.length; k++)
				tab[k] = (short) Math.round(16384 * Math.exp(-Math.pow((k - 500) / 10.0, 2)));
		}

		public Object getFastAccesObject(int row, int column) {
			read++;
			return column == 1 ? tab : null;
		}

		public Object getTabOfTheColumn(int column) {
			return column == 1 ? tab : null;
		}

		public int getFastAccesType() {
			return 0;
		}

		public int getRowCount() {
			return tab.length;
		}

		public int getColumnCount() {
			return 2;
		}

		public Object getValueAt(int row, int column) {
			// an A-scan not read yet has no value (TableModelAscan.getValueAt)
			throw new NullPointerException("tab");
		}

		public double getColStep(int col) {
			return 1;
		}

		public double getRowStep(int row) {
			return -1;
		}

		public double getColOffset(int col) {
			return 0;
		}

		public double getRowOffset(int row) {
			return 0;
		}

		public int[] getSteppedColumn() {
			return new int[1];
		}

		public int[] getSteppedRow() {
			return null;
		}

		public double getMinC(int column) {
			return column == 0 ? 0 : -32768;
		}

		public double getMaxC(int column) {
			return column == 0 ? 2000 : 32767;
		}

		public double getMinL(int row) {
			return 0;
		}

		public double getMaxL(int row) {
			return 0;
		}

		public DataDimension[] getDimensions() {
			return dims;
		}

		public int getDimensionsLength() {
			return dims.length;
		}

		public DataDimension getDimensions(int indx) {
			return dims[indx];
		}

		public DataDimension getDimensions(String dimName) {
			return null;
		}

		public int getDimensionIndex(String id) {
			return -1;
		}

		public DataDimension getColDimension(int col) {
			return dims[col];
		}

		public DataDimension getRowDimension(int row) {
			return null;
		}

		public String getName() {
			return "Source_9Ascan";
		}

		public void setName(String n) {
		}
	}

	private static DataDimensionImpl dimension(String id) throws Exception {
		DataDimensionImpl d = ImplFactory.createDataDimensionImpl();
		d.setId(id);
		d.setName(id);
		return d;
	}
}
