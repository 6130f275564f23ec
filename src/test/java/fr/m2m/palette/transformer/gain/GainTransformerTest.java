package fr.m2m.palette.transformer.gain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PaletteBuilder;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.gain.twoD.I16_2DGainTransformer;

import org.junit.jupiter.api.Test;

/**
 * The same data transformed twice with a gain of 2: the gain is applied once each time and the
 * caller's data keeps its values.
 */
public class GainTransformerTest {

	@Test
	void gainIsNotAppliedToTheCallersData() {
		final Palette palette = PaletteBuilder.baseBuilder.Build();
		palette.setGain(2);
		DataProcessingParameters datas = new DataProcessingParameters();
		datas.coeff = 64;

		int[] line = { 1000, 3000 };
		datas.datas = line;
		ITransformer transformer = palette.createTransformer(line);
		int[] colours = transformer.transformDatas(datas, null);
		assertArrayEquals(colours, transformer.transformDatas(datas, null));
		assertArrayEquals(new int[] { 1000, 3000 }, line);

		short[][] image = { { 100, 200 }, { 300, 400 } };
		datas.datas = image;
		ITransformer next = new ITransformer() {
			@Override
			public int[] transformDatas(DataProcessingParameters d, int[] transform) {
				short[][] scaled = (short[][]) d.datas;
				return new int[] { scaled[0][0], scaled[1][1] };
			}

			@Override
			public Palette getPalette() {
				return palette;
			}
		};
		I16_2DGainTransformer gain = new I16_2DGainTransformer(palette, next);
		gain.transformDatas(datas, null);
		assertArrayEquals(new int[] { 200, 800 }, gain.transformDatas(datas, null));
		assertArrayEquals(new short[] { 100, 200 }, image[0]);
	}
}
