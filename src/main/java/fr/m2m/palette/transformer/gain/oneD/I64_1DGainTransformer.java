/*
 * Holds just a constructor passing the palette and next transformer up to GainTransformer, and
 * adds no transform logic of its own.
 */
package fr.m2m.palette.transformer.gain.oneD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.gain.GainTransformer;

public class I64_1DGainTransformer extends GainTransformer {

	public I64_1DGainTransformer(Palette pal, ITransformer transformer) {
		super(pal, transformer);
	}

}
