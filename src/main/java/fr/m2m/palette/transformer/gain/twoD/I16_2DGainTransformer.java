/*
 * Scales a 2D short array by the palette gain and forwards it, with an int buffer sized width ×
 * height, to the wrapped transformer. At a gain of exactly 1 the source array goes on unchanged.
 * Otherwise the rows are cloned first, so the caller's array keeps its values.
 */
package fr.m2m.palette.transformer.gain.twoD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.gain.GainTransformer;

import java.lang.reflect.Array;

public class I16_2DGainTransformer extends GainTransformer {
	public I16_2DGainTransformer(Palette pal, ITransformer transformer) {
		super(pal, transformer);
	}

	public int[] transformDatas(DataProcessingParameters datas, int[] transform) {
		DataProcessingParameters newDatas=datas.clone();
		int xLength = Array.getLength(datas.datas);
		// The height is read from the first row only, so all rows are taken to be that long, and
		// an empty outer array throws here.
		int yLength = Array.getLength(Array.get(datas.datas, 0));
		int length = xLength * yLength;

		if (transform == null)
			transform = new int[length];
		if (transform.length != length) {
			transform = new int[length];
		}

		short[][] workingDatas = (short[][]) datas.datas;
		if (getGain() != 1.0) {
			workingDatas = new short[xLength][];
			for (int x = 0; x < xLength; x++)
				workingDatas[x] = ((short[][]) datas.datas)[x].clone();
			// Each product is truncated back to short; for example, 100 at a gain of 1.5 becomes
			// 150.
			for (int y = 0; y < yLength; y++)
				for (int x = 0; x < xLength; x++)
					workingDatas[x][y] = (short) (workingDatas[x][y] * getGain());
		}
		
		newDatas.datas=workingDatas;
		
		return getTransformer().transformDatas(newDatas, transform);
	} 
}
