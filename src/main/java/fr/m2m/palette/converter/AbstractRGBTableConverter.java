/*
 * Base for converters that map a float to a palette index. It keeps the palette given at
 * construction and a floating-step flag, and setting that flag calls changed() so subclasses
 * recompute their mapping. The base convert always throws, so subclasses must override it.
 */
package fr.m2m.palette.converter;

import fr.m2m.palette.Palette;

public abstract class AbstractRGBTableConverter implements IRGBTableConverter,
		IRGBTableConverterListener {

	protected final Palette palette;

	protected int lastIdChange;

	@Override
	public Palette getPalette() {
		return palette;
	}

	public AbstractRGBTableConverter(Palette pal) {
		this.palette = pal;
	}

	@Override
	public int convert(float datas) {
		throw new RuntimeException("code not writen");
	}

	@Override
	public void setFloatingStep(boolean floatingStep) {
		this.floatingStep = floatingStep;
		changed();
	}

	@Override
	public boolean getFloatingStep() {
		return floatingStep;
	}

	protected boolean floatingStep = false;

	@Override
	public void setEqualTo(IRGBTableConverter converter) {
		// Copies only the flag and, unlike setFloatingStep, does not call changed().
		floatingStep = converter.getFloatingStep();
	}
}
