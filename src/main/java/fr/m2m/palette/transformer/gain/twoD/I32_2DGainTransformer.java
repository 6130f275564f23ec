/*
 * Scales a 2D int array in place by the ratio of the current palette gain to the gain used on the
 * previous call. Cells whose value appears in a PaletteEx's particular-values list are skipped.
 * The array then goes to the wrapped transformer with a width × height output buffer. Because
 * lastGain persists between calls, each call assumes it receives the array it scaled last time.
 */
package fr.m2m.palette.transformer.gain.twoD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;
import fr.m2m.palette.transformer.gain.GainTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class I32_2DGainTransformer extends GainTransformer {
	public I32_2DGainTransformer(Palette pal, ITransformer transformer) {
		super(pal, transformer);
	}

	public int[] transformDatas(DataProcessingParameters datas, int[] transform) {
		DataProcessingParameters newDatas=datas.clone();
		int[][] workingDatas = (int[][]) datas.datas;
		
        int xLength = workingDatas.length;
        int yLength = workingDatas[0].length;
        int length = xLength * yLength;

		if (transform == null)
			transform = new int[length];
		if (transform.length != length) {
			transform = new int[length];
		}

        List values=new ArrayList();
        if (getPalette() instanceof PaletteEx && ((PaletteEx)getPalette()).getParticularValuesManager().getValues()!=null) {
        	values=Arrays.asList(((PaletteEx)getPalette()).getParticularValuesManager().getValues());
        }
		
		// the data already carries the previous gain, so only the ratio is applied
		float gain=getGain()*(float) 1/lastGain;
		// Example: gains of 1 then 2 give a ratio of 2, and returning to 1 gives 0.5. Each step
		// truncates toward zero.
		if (gain != 1.0) {
			for (int y = 0; y < yLength; y++)
				for (int x = 0; x < xLength; x++)
					if (!values.contains(new Double((double) workingDatas[x][y])))
						workingDatas[x][y] = (int) (workingDatas[x][y] * gain);
		}
		
		newDatas.datas=workingDatas;
		// Recorded after scaling so the next call applies only the change from this gain.
		lastGain=getPalette().getGain();

		return getTransformer().transformDatas(newDatas, transform);
	}

}
