package fr.m2m.graphic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The C-scan scrolling view (TableModelCscanConcatScrolling) extracts its display from the
 * acquisition table through a context kept from one call to the next.
 */
class GraphicToolsTest {

	@BeforeAll
	static void dimensions() throws Exception {
		for (String id : new String[] {"GraphicToolsTest_X", "GraphicToolsTest_Y"}) {
			DataDimensionImpl d = ImplFactory.createDataDimensionImpl();
			d.setId(id);
			d.setName(id);
			DimensionManager.addDimension(d);
		}
	}

	private static IntervalND area(double minX, double maxX, double minY, double maxY) {
		return new IntervalNDImplEx(new String[] {"GraphicToolsTest_X", "GraphicToolsTest_Y"}, new double[] {minX, minY}, new double[] {maxX, maxY});
	}

	private static short[][] table() {
		short[][] tab = new short[4][4];
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 4; y++)
				tab[x][y] = (short) (10 * x + y + 1);
		return tab;
	}

	@Test
	void contextExtractionLeavesTheSourceTableAsItIs() {
		short[][] source = table();
		IntervalND areaRef = area(0, 4, 0, 4);
		int[] resol = {4, 4};

		GraphicTools.ContextExtraction context = GraphicTools.getTableRectangularFromExtendWithContext(
				area(0, 4, 0, 4), resol, areaRef, source, null, (short) 0, GraphicTools.DisplayExtend.Max, false);
		GraphicTools.getTableRectangularFromExtendWithContext(
				area(0, 2, 0, 4), resol, areaRef, source, context, (short) 0, GraphicTools.DisplayExtend.Max, false);

		assertArrayEquals(table(), source);
	}

	@Test
	void areaStartingBeforeTheSourceKeepsItsOffset() {
		short[][] source = table();
		IntervalND areaRef = area(0, 4, 0, 4);

		GraphicTools.ContextExtraction context = GraphicTools.getTableRectangularFromExtendWithContext(
				area(-2, 2, 0, 4), new int[] {4, 4}, areaRef, source, null, (short) 0, GraphicTools.DisplayExtend.Max, false);

		assertArrayEquals(new short[] {0, 0, 0, 0}, context.tabDest[0]);
		assertArrayEquals(new short[] {0, 0, 0, 0}, context.tabDest[1]);
		assertArrayEquals(source[0], context.tabDest[2]);
		assertArrayEquals(source[1], context.tabDest[3]);
	}
}
