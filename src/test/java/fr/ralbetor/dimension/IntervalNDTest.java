package fr.ralbetor.dimension;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.dimension.impl.IntervalNDImpl;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Interval arithmetic that the scan models rely on: accumulating areas by union, containment and
 * the exact comparison that decides whether a cached raster can be reused.
 */
public class IntervalNDTest {

	private static DataDimension x;
	private static DataDimension y;
	private static DataDimension amp;

	@BeforeAll
	static void registerDimensions() {
		DimensionFactory f = DimensionFactory.getInstance();
		x = f.createDataDimension("D_test_x", "x", null, true);
		y = f.createDataDimension("D_test_y", "y", null, true);
		amp = f.createDataDimension("D_test_amp", "amp", null, true);
	}

	private static MutableIntervalND area(DataDimension[] dims, double[] mins, double[] maxs) throws Exception {
		MutableIntervalND i = DimensionFactory.getInstance().createIntervalND(dims);
		i.setMins(mins);
		i.setMaxs(maxs);
		return i;
	}

	@Test
	void unionOfAreasStartingFromAFreeIntervalIsTheEnclosingBox() throws Exception {
		DataDimension[] xy = { x, y };
		IntervalNDImpl total = IntervalNDTools.IntervalNdFree(xy);
		total.union(area(xy, new double[] { 0, 0 }, new double[] { 10, 5 }));
		total.union(area(xy, new double[] { 5, -1 }, new double[] { 20, 3 }));

		assertArrayEquals(new double[] { 0, -1 }, total.getMins());
		assertArrayEquals(new double[] { 20, 5 }, total.getMaxs());
		// A dimension that only the other interval has is appended with its bounds.
		total.union(area(new DataDimension[] { amp }, new double[] { -100 }, new double[] { 100 }));
		assertEquals(3, total.getDimensionsLength());
		assertEquals(2, total.getDimensionIndex("D_test_amp"));
		assertEquals(100, total.getMaxs(2));
	}

	@Test
	void containsAndIntersectCompareTheCommonDimensions() throws Exception {
		MutableIntervalND outer = area(new DataDimension[] { x, y }, new double[] { 0, 0 }, new double[] { 10, 10 });

		// Containment is inclusive; the other interval's dimensions are found by id.
		assertTrue(outer.contains(area(new DataDimension[] { y }, new double[] { 0 }, new double[] { 10 })));
		assertFalse(outer.contains(area(new DataDimension[] { x, y }, new double[] { 0, -1 }, new double[] { 10, 10 })));
		assertTrue(outer.intersect(area(new DataDimension[] { y }, new double[] { 8 }, new double[] { 30 })));
		assertFalse(outer.intersect(area(new DataDimension[] { y }, new double[] { 11 }, new double[] { 30 })));
		// A flat interval (min == max) meets the other only where its value lies in the other's range.
		assertFalse(area(new DataDimension[] { y }, new double[] { 20 }, new double[] { 20 }).intersect(outer));
		assertTrue(area(new DataDimension[] { y }, new double[] { 5 }, new double[] { 5 }).intersect(outer));
		assertThrows(DimensionRuntimeException.class, () -> outer.getDimensionIndex("D_test_amp"));
	}

	@Test
	void clonedAreaIsIndependentAndIsSameIsExact() throws Exception {
		MutableIntervalND a = area(new DataDimension[] { x, y }, new double[] { 0, 0 }, new double[] { 10, 10 });
		IntervalNDImpl copy = IntervalNDTools.cloned(a);

		assertTrue(IntervalNDTools.isSame(a, copy));
		copy.getMaxs()[0] = 10.0001;
		assertFalse(IntervalNDTools.isSame(a, copy));
		assertEquals(10, a.getMaxs(0));
		assertFalse(IntervalNDTools.isSame(a, area(new DataDimension[] { y, x }, new double[] { 0, 0 }, new double[] { 10, 10 })));
	}
}
