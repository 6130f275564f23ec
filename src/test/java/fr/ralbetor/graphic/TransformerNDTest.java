package fr.ralbetor.graphic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.graphic.implextend.GPointNDImplEx;

import org.junit.jupiter.api.Test;

/**
 * The transformation the views draw through: data coordinates to pixels and back, the corner of
 * the origin and the quarter turns of a view, and the move the mouse hands to the objects.
 */
public class TransformerNDTest {

	private static DataDimensionImpl dim(String id) {
		DataDimensionImpl d = ImplFactory.createDataDimensionImpl();
		d.setId(id);
		d.setName(id);
		return d;
	}

	private final DataDimension x = dim("D_x");
	private final DataDimension y = dim("D_y");
	private final DataDimension[] dims = { x, y };

	private static double[] apply(TransformerND t, DataDimension[] d, double... pt) {
		double[] p = pt.clone();
		t.transform(d, p);
		return p;
	}

	@Test
	public void dataToPixelsAndBack() {
		// 0..100 along x and 0..50 along y fill 200 x 100 pixels, lowest values at the bottom left
		TransformerND t = TransformerND.createView(dims, new double[] { 0, 0 }, new double[] { 100, 50 }, 0, 0, 200, 100, 0, 0);
		assertArrayEquals(new double[] { 0, 100 }, apply(t, dims, 0, 0), 1e-9);
		assertArrayEquals(new double[] { 200, 0 }, apply(t, dims, 100, 50), 1e-9);
		assertArrayEquals(new double[] { 50, 60 }, apply(t, dims, 25, 20), 1e-9);

		double[] back = { 50, 60 };
		t.inverseTransform(dims, back);
		assertArrayEquals(new double[] { 25, 20 }, back, 1e-9);
	}

	@Test
	public void dimensionsAreMatchedByIdNotByOrder() {
		TransformerND t = TransformerND.createView(dims, new double[] { 0, 0 }, new double[] { 100, 50 }, 0, 0, 200, 100, 0, 0);
		// a point given as (y, x) gets its pixels in the same order
		assertArrayEquals(new double[] { 60, 50 }, apply(t, new DataDimension[] { y, x }, 20, 25), 1e-9);
	}

	@Test
	public void aPointOnTheFirstDimensionsOfTheViewOnly() {
		// the corners of a TCG zone are (x, y), drawn in a view of x, y and the amplitude
		DataDimension[] xyv = { x, y, dim("D_v") };
		TransformerND t = TransformerND.createView(xyv, new double[] { 0, 0, 0 }, new double[] { 100, 50, 1 }, 0, 0, 200, 100, 0, 0);
		assertArrayEquals(new double[] { 50, 60 }, apply(t, xyv, 25, 20), 1e-9);
	}

	@Test
	public void originCornerAndQuarterTurn() {
		// origin at the top right: x grows to the left, y downward
		TransformerND topRight = TransformerND.createView(dims, new double[] { 0, 0 }, new double[] { 100, 50 }, 0, 0, 200, 100, 3, 0);
		assertArrayEquals(new double[] { 200, 0 }, apply(topRight, dims, 0, 0), 1e-9);
		// one clockwise quarter turn of a top left origin puts it at the top right, x downward
		TransformerND turned = TransformerND.createView(dims, new double[] { 0, 0 }, new double[] { 100, 50 }, 0, 0, 200, 100, 2, 1);
		assertArrayEquals(new double[] { 200, 0 }, apply(turned, dims, 0, 0), 1e-9);
		assertArrayEquals(new double[] { 200, 100 }, apply(turned, dims, 100, 0), 1e-9);
		assertArrayEquals(new double[] { 0, 0 }, apply(turned, dims, 0, 50), 1e-9);
		double[] back = apply(turned, dims, 30, 10);
		turned.inverseTransform(dims, back);
		assertArrayEquals(new double[] { 30, 10 }, back, 1e-9);
	}

	@Test
	public void aFlatTransformationHasNoInverse() {
		TransformerND flat = new TransformerND(dims, new double[][] { { 1, 2 }, { 2, 4 } }, new double[2]);
		assertThrows(IllegalStateException.class, flat::createInverse);
	}

	@Test
	public void theMoveOfTheMouseMovesAPoint() throws Exception {
		PointNDImplEx cursor = new PointNDImplEx();
		cursor.setDimensions(dims);
		cursor.setValue(new double[] { 10, 20 });
		GPointNDImplEx go = new GPointNDImplEx();
		go.setSource(cursor);

		go.transform(new double[] { 13, 16 }, TransformerND.createTranslation(dims, new double[] { 3, -4 }), null);

		assertEquals(13, cursor.getPositions(0), 1e-9);
		assertEquals(16, cursor.getPositions(1), 1e-9);
	}
}
