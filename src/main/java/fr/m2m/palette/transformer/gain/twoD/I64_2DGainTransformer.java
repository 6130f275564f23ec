/*
 * Only a constructor is declared, handing the palette and next transformer to GainTransformer, and
 * processing is inherited.
 */
package fr.m2m.palette.transformer.gain.twoD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.gain.GainTransformer;

public class I64_2DGainTransformer extends GainTransformer {
	public I64_2DGainTransformer(Palette pal, ITransformer transformer) {
		super(pal, transformer);
	}
}
