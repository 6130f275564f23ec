/*
 * Base for gain stages: each one wraps a next ITransformer and reads and writes its gain on the
 * palette rather than in the stage itself, so stages that share a palette share one gain.
 */
package fr.m2m.palette.transformer.gain;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.AbstractTransformer;
import fr.m2m.palette.transformer.ITransformer;

public abstract class GainTransformer extends AbstractTransformer {

	private ITransformer transformer;
	/**
	 * Gain applied on the previous pass. It starts at 1, so the first ratio taken against it
	 * equals the palette gain.
	 */
	protected float lastGain=1f; 

	protected GainTransformer(Palette pal,ITransformer transformer) {
		super(pal);
		setTransformer(transformer);
	}

	public float getGain() {
		return getPalette().getGain();
	}

	public void setGain(float gain) {
		getPalette().setGain(gain);
	}

	protected ITransformer getTransformer() {
		return transformer;
	}

	protected void setTransformer(ITransformer transformer) {
		this.transformer = transformer;
	}

}
