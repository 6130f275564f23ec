/*
 * Transformer whose methods both return null: transformDatas yields no array, and getPalette
 * returns null rather than the palette passed to the constructor, so callers must handle null.
 */
package fr.m2m.palette.exemples;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.AbstractTransformer;
import fr.m2m.palette.transformer.DataProcessingParameters;

/**
 * Exemple de transformer non implemente
 *
 */
public class TransformerData extends AbstractTransformer{

	public TransformerData(Palette pal) {
		super(pal);
	}

	@Override
	public int[] transformDatas(DataProcessingParameters datas, int[] transform) {
		return null;
	}

	@Override
	public Palette getPalette() {
		return null;
	}

	
}
