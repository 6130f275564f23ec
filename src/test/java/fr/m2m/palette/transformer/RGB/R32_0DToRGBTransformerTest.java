package fr.m2m.palette.transformer.RGB;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PaletteBuilder;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;

import org.junit.jupiter.api.Test;

/**
 * A single value coloured by a base palette, which has no segmentation manager.
 */
public class R32_0DToRGBTransformerTest {

	@Test
	void valuesOutsideTheDynamicTakeTheColourOfItsBound() {
		Palette palette = PaletteBuilder.baseBuilder.Build();
		DataProcessingParameters datas = new DataProcessingParameters();
		datas.coeff = 64;
		datas.datas = palette.getDynamicMin();
		ITransformer transformer = palette.createTransformer(datas.datas);
		int atMin = transformer.transformDatas(datas, null)[0];
		datas.datas = palette.getDynamicMax();
		int atMax = transformer.transformDatas(datas, null)[0];

		datas.datas = palette.getDynamicMin() - 1000;
		assertEquals(atMin, transformer.transformDatas(datas, null)[0]);
		datas.datas = palette.getDynamicMax() + 1000;
		assertEquals(atMax, transformer.transformDatas(datas, null)[0]);
	}
}
