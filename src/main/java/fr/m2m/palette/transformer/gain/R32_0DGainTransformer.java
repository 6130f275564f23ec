/*
 * Scales a single Double value by the palette gain on a cloned parameter set and hands the result
 * to the wrapped transformer. Any other value type short-circuits to a one-element array holding
 * 0.
 */
package fr.m2m.palette.transformer.gain;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;

public class R32_0DGainTransformer extends GainTransformer {
	public R32_0DGainTransformer(Palette pal, ITransformer transformer) {
		super(pal, transformer);
	}

	public int[] transformDatas(DataProcessingParameters datas, int[] transform) {
		if (datas.datas.getClass()==Double.class) {
			DataProcessingParameters newDatas=datas.clone();
			Double workingDatas = (Double) datas.datas;
			// Example: a value of 2.5 at a gain of 2 is passed on as 5.0.
			newDatas.datas=new Double(workingDatas.doubleValue() * getGain());
			return getTransformer().transformDatas(newDatas, transform);
		} else return new int[] {Integer.valueOf(0)};
	}
}
