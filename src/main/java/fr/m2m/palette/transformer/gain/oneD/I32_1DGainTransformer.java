package fr.m2m.palette.transformer.gain.oneD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.gain.GainTransformer;

import java.lang.reflect.Array;

public class I32_1DGainTransformer extends GainTransformer {
	public I32_1DGainTransformer(Palette pal, ITransformer transformer) {
		super(pal, transformer);
	}

	public int[] transformDatas(DataProcessingParameters datas,int[] transform) {
		DataProcessingParameters newDatas=datas.clone();
		int length = Array.getLength(datas.datas);
		if (transform == null)
			transform=new int[length];
		// The gain is written into a copy, so the caller's array keeps its values.
		int[] workingDatas = (int[]) datas.datas;
		newDatas.datas=new int[length];

		// A gain of 1 skips the loop; each product is truncated toward zero, e.g. 7 * 1.5 gives
		// 10.
		if (getGain() != 1.0) {
			workingDatas = workingDatas.clone();
			for (int i = 0; i < length; i++) 
				workingDatas[i] = (int) (workingDatas[i] * getGain());
		}
		
		// Replaces the empty array allocated above, so the scaled copy (or the source array at a
		// gain of 1) is what gets passed on.
		newDatas.datas=workingDatas;

		return getTransformer().transformDatas(newDatas, transform);
	} 
}
