package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.graphic.implextend.PaletteAdapterImplEx;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.palette.support.PaletteDataInterface;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

/**
 * Draws a palette as a colour bar in the colour map views, the views that have the dimension of
 * the palette ("Dim_" and its name): one band for each band of its colour table, the lowest values
 * at the lowest values of the vertical axis of the view.
 */
public class PaletteAdapter2D extends GraphicObjectImpl2D {

	public PaletteAdapter2D() {
	}

	/**
	 * @return the id of the dimension of the palette.
	 */
	private String getPaletteDimensionId() {
		return "Dim_" + (source == null ? null : source.getName());
	}

	protected boolean isTracable(DataDimension[] tDims) {
		return GraphicObjectImpl.indexOfDimension(tDims, getPaletteDimensionId()) >= 0;
	}

	public boolean draw(DGraphics g, TransformerND t) {
		if (!getVisible() || !(source instanceof PaletteAdapterImplEx) || !isTracable(t.getDimensions())) {
			return false;
		}
		PaletteAdapterImplEx pal = (PaletteAdapterImplEx) source;
		PaletteDataInterface tm = pal.getPaletteSource();
		if (tm == null || tm.getRowCount() < 2) {
			return false;
		}
		DataDimension[] tDims = t.getDimensions();
		double[] a = new double[tDims.length];
		double[] b = new double[tDims.length];
		b[1] = 1;
		t.transform(tDims, a);
		t.transform(tDims, b);
		boolean upward = b[1] < a[1];
		int h = g.getHeight();
		int n = tm.getRowCount();
		double min = ((Number) tm.getValueAt(0, 0)).doubleValue();
		double max = ((Number) tm.getValueAt(n - 1, 0)).doubleValue();
		Graphics gr = g.getGraphics();
		Color old = gr.getColor();
		for (int row = 1; row < n; row++) {
			double v0 = ((Number) tm.getValueAt(row - 1, 0)).doubleValue();
			double v1 = ((Number) tm.getValueAt(row, 0)).doubleValue();
			int y0 = pixel(v0, min, max, h, upward);
			int y1 = pixel(v1, min, max, h, upward);
			gr.setColor((Color) tm.getValueAt(row, 1));
			gr.fillRect(0, Math.min(y0, y1), g.getWidth(), Math.max(1, Math.abs(y1 - y0)));
		}
		gr.setColor(old);
		if (GradientPaletteEx.debugPalette != null) {
			GradientPaletteEx.debugPalette.actionPerformed(new ActionEvent(pal, ActionEvent.ACTION_PERFORMED, "draw"));
		}
		return true;
	}

	private static int pixel(double v, double min, double max, int h, boolean upward) {
		double f = max == min ? 0 : (v - min) / (max - min);
		return (int) Math.round(upward ? h - f * h : f * h);
	}
}
