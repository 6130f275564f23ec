/*
 * Maps a 0..1 position on the palette bar to an RGB color and offers a two-mark scale at the
 * palette's bounds. Both getColor and getGraduation pick their range from the "Fullscreen" option:
 * the palette's min/max when it is set, its dynamic min/max otherwise. Dragging one of the two
 * cursors shifts the palette min or max by a fraction of the current min–max span.
 */
package fr.m2m.palette.graphic;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.drawables.Cursor;
import fr.m2m.palette.graphic.drawables.IDrawable;
import fr.m2m.palette.graphic.unit.AbstractUnit;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.RGB.R32_0DToRGBTransformer;

import javax.swing.JComponent;

public class BaseRenderer implements IRenderer {

	protected ITransformer transformer;
	Palette palette;

	/**
	 * Reused across getColor calls; its range and value are overwritten on each call before it
	 * goes to the transformer.
	 */
	final DataProcessingParameters datas = new DataProcessingParameters();

	public BaseRenderer(Palette palette) {
		this.palette = palette;
		transformer = new R32_0DToRGBTransformer(palette);
		// Set once here, coeff travels with every conversion request made through datas.
		datas.coeff = 64;
	}

	@Override
	public int getColor(float pixelHeight) {
		boolean fullscreen = palette.getOptionsManager().getOptions()
				.get("Fullscreen");
		if (fullscreen) {
			datas.RangeMax = palette.getMax();
			datas.RangeMin = palette.getMin();
			// Linear mapping: with min 10, max 30 and pixelHeight 0.5 the value sent is 10 + 0.5 *
			// 20 = 20.
			datas.datas = new Object[] { palette.getMin() + pixelHeight
					* (palette.getMax() - palette.getMin()), };
		} else {
			datas.RangeMax = palette.getDynamicMax();
			datas.RangeMin = palette.getDynamicMin();
			datas.datas = new Object[] { palette.getDynamicMin() + pixelHeight
					* (palette.getDynamicMax() - palette.getDynamicMin()), };
		}
		// The transformer returns an array of colors; only the first one, for the single value, is
		// used.
		return transformer.transformDatas(datas, null)[0];
	}

	@Override
	public JComponent getBoundEditor() {
		return null;
	}

	@Override
	public Palette getPalette() {
		return palette;
	}

	@Override
	public void setPalette(Palette palette) {
		this.palette=palette;
	}

	@Override
	public double[] getGraduation() {
		double[] graduations = new double[2];
		boolean fullscreen = palette.getOptionsManager().getOptions()
				.get("Fullscreen");

		if (fullscreen) {
			// Measured against the bounds themselves, so these marks come out as 0 and 1 whenever
			// the two bounds differ.
			graduations[0] = (palette.getBounds()[0] - palette.getBounds()[0])
					/ (palette.getBounds()[1] - palette.getBounds()[0]);
			graduations[1] = (palette.getBounds()[1] - palette.getBounds()[0])
					/ (palette.getBounds()[1] - palette.getBounds()[0]);
		} else {
			// Outside fullscreen the bounds are placed on the palette's dynamic range, as in
			// getColor.
			graduations[0] = (palette.getBounds()[0] - palette.getDynamicMin())
					/ (palette.getDynamicMax() - palette.getDynamicMin());
			graduations[1] = (palette.getBounds()[1] - palette.getDynamicMin())
					/ (palette.getDynamicMax() - palette.getDynamicMin());
		}
		return graduations;
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public String[] getGraduationCaptions(AbstractUnit unit) {
		String[] captions = new String[2];
		captions[0] = Double.valueOf(palette.getBounds()[0]).toString();
		captions[1] = Double.valueOf(palette.getBounds()[1]).toString();

		return captions;
	}
	@Override
	public void mouseDragged(float pixels,IDrawable drawable) {
		if (drawable.getClass().getSimpleName().equals("Cursor")) {
		
		int index = ((Cursor) drawable).getIndex();
		double interval = palette.getMax() - palette.getMin();
		// pixels is a fraction of the bar height, so with min 0, max 100 and a drag of 0.1 the
		// step is 10.
		double increment = (interval) * pixels;

		// Index 0 moves the min and index 1 the max; each move is applied only if the min stays
		// below the max afterwards.
		if (index == 0 && (palette.getMin() + increment < palette.getMax()))
			palette.setMin(palette.getMin() + increment);
		if (index == 1 && (palette.getMax() + increment > palette.getMin()))
			palette.setMax(palette.getMax() + increment);
		}
	}
}
