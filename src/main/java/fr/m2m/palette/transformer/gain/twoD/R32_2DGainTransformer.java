/*
 * Reuses the in-place, ratio-based int[][] scaling of I32_2DGainTransformer unchanged, and
 * declares only a constructor.
 */
package fr.m2m.palette.transformer.gain.twoD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.ITransformer;

public class R32_2DGainTransformer extends I32_2DGainTransformer {
	public R32_2DGainTransformer(Palette pal, ITransformer transformer) {
		super(pal, transformer);
	}
}
