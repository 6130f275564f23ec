/*
 * Converts a 0..1 bar position to a color the same way as a linear range lookup, but offers a
 * ten-mark scale whose captions are real values passed through the selected unit's converter.
 * Fullscreen mode scales against the palette min/max, otherwise against the dynamic min/max.
 * Dragging the first or last cursor moves the palette min or max within the dynamic range, then
 * sets the cursor to where the palette value actually sits.
 */
package fr.m2m.palette.graphic;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.drawables.Cursor;
import fr.m2m.palette.graphic.drawables.IDrawable;
import fr.m2m.palette.graphic.unit.AbstractUnit;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.RGB.R32_0DToRGBTransformer;

import java.util.Map;

import javax.swing.JComponent;

public class ExtendedRenderer implements IRenderer {

	protected ITransformer transformer;
	Palette palette;
	final DataProcessingParameters datas = new DataProcessingParameters();
	/**
	 * Also fixes the max cursor's index: PaletteRenderer gives it getGraduation().length - 1,
	 * which is 9 here, and mouseDragged tests against that same value.
	 */
	final static int GRADUATION_COUNT = 10;

	public ExtendedRenderer(Palette palette) {
		this.palette = palette;
		datas.coeff = 65536;
		transformer = new R32_0DToRGBTransformer(palette);
	}

	@Override
	public int getColor(float pixelHeight) {
		boolean fullscreen = palette.getOptionsManager().getOptions()
				.get("Fullscreen");

		if (fullscreen) {
			datas.RangeMax = palette.getMax();
			datas.RangeMin = palette.getMin();
			// For example pixelHeight 0.25 on a 0..200 range gives the value 50.
			datas.datas = palette.getMin() + pixelHeight
					* (palette.getMax() - palette.getMin());
		} else {
			datas.RangeMax = palette.getDynamicMax();
			datas.RangeMin = palette.getDynamicMin();
			datas.datas = palette.getDynamicMin() + pixelHeight
					* (palette.getDynamicMax() - palette.getDynamicMin());
		}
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
		this.palette = palette;
	}

	@Override
	public double[] getGraduation() {
		double[] graduations = new double[GRADUATION_COUNT];

		for (int i = 0; i < GRADUATION_COUNT; i++) {
			// Ten evenly spaced positions i/9: 0, 0.111..., up to exactly 1.
			graduations[i] = (i) / (double) (GRADUATION_COUNT - 1);
		}

		return graduations;
	}

	/**
	 * Turns a 0..1 scale position into a value on the dynamic range; for 0..90, position 1/9 gives
	 * 10.
	 */
	private double realValue(double value) {
		return palette.getDynamicMin()
				+ (value * (palette.getDynamicMax() - palette
						.getDynamicMin()));

	}

	private double realValueFullscreen(double value) {
		return palette.getMin()
				+ (value * (palette.getMax() - palette.getMin()));

	}

	@Override
	public String getTitle() {
		return "test";
	}

	@Override
	public String[] getGraduationCaptions(AbstractUnit unit) {
		double[] graduation = getGraduation();
		String[] captions = new String[graduation.length];
		Map<String, Boolean> options = palette.getOptionsManager().getOptions();
		boolean fullscreen = options.get("Fullscreen");
		if (!fullscreen) {
			for (int i = 0; i < captions.length; ++i) {
				// The converter's result is cast to Double, so a unit converter used here must
				// return a Double.
				captions[i] = Double.toString(((Double) unit.getConverter()
						.convert(realValue(graduation[i]))).doubleValue());
			}
		} else {
			for (int i = 0; i < captions.length; ++i) {
				captions[i] = Double.toString(((Double) unit.getConverter()
						.convert(realValueFullscreen(graduation[i])))
						.doubleValue());
			}
		}
		return captions;
	}

	@Override
	public void mouseDragged(float pixels, IDrawable drawable) {
		if (drawable.getClass().getSimpleName().equals("Cursor")) {
			int index = ((Cursor) drawable).getIndex();
			double interval = palette.getDynamicMax()
					- palette.getDynamicMin();
			// Negated because delta is measured in screen y, which grows downward: dragging up
			// gives a positive increment and raises the value.
			double increment = (interval) * pixels * -1;

			if (index == 0) {
				// The min moves only if it stays at or above the dynamic min and below the max;
				// whether or not it moves, the cursor height is then reset from the actual min,
				// e.g. min 50 on a dynamic range of 0..200 gives 0.25.
				if ((palette.getMin() + increment) >= palette
						.getDynamicMin()
						&& palette.getMin() + increment < palette.getMax()) {
					palette
							.setMin(palette.getMin() + increment);
				}
				((Cursor) drawable)
						.setHeightValue((palette.getMin() - palette
								.getDynamicMin())
								/ (palette.getDynamicMax() - palette
										.getDynamicMin()));

			}
			if (index == (this.getGraduation().length - 1)) {
				// The max moves only if it stays at or below the dynamic max and above the min;
				// the cursor height is then reset from the actual max the same way as for the min.
				if (((!palette.getOptionsManager().getOptions().
						get("Palette symétrique") && 
						(palette.getMax()+ increment <= palette.getDynamicMax())) 
						|| (palette.getOptionsManager().getOptions().
						get("Palette symétrique") && 
						(palette.getMax()+ increment <= palette.getDynamicMax()))))
					
				
					if (palette.getMax() + increment> palette.getMin()) 
											
					palette.setMax(palette.getMax() + increment);
			
				
				((Cursor) drawable)
						.setHeightValue((palette.getMax() - palette
								.getDynamicMin())
								/ (palette.getDynamicMax() - palette
										.getDynamicMin()));

			}
		}
	}
}
