/*
 * Holds time-of-flight values for each echo region and TFM grid point. The values are unpacked
 * from a flat array into [region][row][column], and the NaN and valid values are counted.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;

public class PPTBSettingTof
{
	public final String name;	
	
	public int  counterTps_Valided;
	public int  counterTps_NaN;
	
	public float tofMini;
	public float tofMaxi;
	
	//[Echo-Region].[TFM######Y].[TFM######X]
	public float[][][] v_tof;

	public PPTBSettingTof(final String name)
	{
		this.name = name;
	}
	
	public PPTBSettingTof(final GSettingTfm settingTfm, final float[] v_tofER, final String name)
	{
		this.name = name;
		
		final int col = settingTfm.getNbColumns();
		final int raw = settingTfm.getNbRows();
		final int sx = col;
		final int sy = raw;
		
		final int nbrPixels = sx*sy;
		// With 4 columns, 2 rows and 24 values this gives 3 regions, and the value index is er*8 +
		// y*4 + x. Fewer values than pixels leave v_tof null, and an empty grid makes this
		// division throw ArithmeticException.
		final int nbrER = v_tofER.length/nbrPixels;
		
		if (nbrER > 0)
		{
			int i = 0;
			this.v_tof = new float[nbrER][][];
			for (int er = 0; er < nbrER; er++)
			{
				this.v_tof[er] = new float[sy][];
				for (int y = 0; y < sy; y++)
				{
					this.v_tof[er][y] = new float[sx];
					for (int x = 0; x < sx; x++)
					{
						final float v;
						this.v_tof[er][y][x] = v = v_tofER[i++];
						
						if (Float.isNaN(v))
						{
							this.counterTps_NaN++;
						}
						else
						{
							this.counterTps_Valided++;
						}
					}
				}
			}
			// A length that is not a whole number of grids leaves values unread, and the
			// constructor throws.
			if (i != v_tofER.length)
			{
				throw new MRuntimeException();
			}
		}
	}

	public float[][][] getTofs()
	{
		return this.v_tof;
	}
	/**
	 * Arguments come as x then y, but the array is indexed by row first.
	 */
	public float getTof(int indexER, int indexTfmOnX, int indexTfmOnY)
	{
		return this.v_tof[indexER][indexTfmOnY][indexTfmOnX];
	}
}
