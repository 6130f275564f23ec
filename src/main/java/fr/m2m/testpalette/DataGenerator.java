/*
 * Generates synthetic test grids that form a saddle surface: the value peaks along the centre
 * column and drops to the low bound at the corners. A second method writes randomly chosen values
 * into random cells. Variants return flat float or Float arrays laid out as x*height+y, or an
 * int[width][height] spanning the signed 16-bit range.
 */
package fr.m2m.testpalette;

public class DataGenerator {

	private DataGenerator()
	{		
	}
	
	static float[] getLinearDatas(int width, int height, double min, double max)
    {
        float[] values = new float[width * height];

        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                // saddle-shaped surface between min and max
                double value = (max - min) * (1d +
                            (Math.abs((double)x / (double)width - 0.5d) *
                            Math.abs((double)y / (double)height - 0.5d)) * -4d) + min;

                // truncate inferior values
                value = Math.max(min, value);
                // truncate superior values
                value = Math.min(value, max);

                values[(x * height) + y] = (float)value;
            }
        }

        return values;
    }
	
	/**
	 * Draws nb random cells with replacement, so fewer than nb distinct cells may change. An empty
	 * datas or values array throws ArrayIndexOutOfBoundsException on the first draw, and nb ≤ 0
	 * changes nothing.
	 */
	static void putParticularValues(float[] datas, double[] values, int nb)
	{
		for(int i=0; i< nb; i++)
		{
			int index =  (int) (Math.random() * datas.length);
			
			int val = (int) (Math.random() * values.length);
			
			datas[index] = (float) values[val];
		}
	}
	
	static Float[] getLinearDatas3(int width, int height, float min, float max)
    {
        Float[] values = new Float[width * height];

        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                // saddle-shaped surface between min and max
                double value = (max - min) * (1d +
                            (Math.abs((double)x / (double)width - 0.5d) *
                            Math.abs((double)y / (double)height - 0.5d)) * -4d) + min;

                // truncate inferior values
                value = Math.max(min, value);
                // truncate superior values
                value = Math.min(value, max);

                values[(x * height) + y] = (float)value;
            }
        }

        return values;
    }
	
	public static int[][] getLinearDatas2(int width, int height)
	{
	    int[][] values = new int[width][height];
	
	    for (int x = 0; x < width; x++)
	    {
	        for (int y = 0; y < height; y++)
	        {
	            // saddle-shaped surface over the signed 16-bit range
	        	double value = 65535d * (1d +
	                        (Math.abs((double)x / (double)width - 0.5d) *
	                        Math.abs((double)y / (double)height - 0.5d)) * -4d) - 32768.0;
	
	            // truncate inferior values
	            value = Math.max(-32768d, value);
	            // truncate superior values
	            value = Math.min(value, 32767d);
	
	            values[x][y] = (int)value;
	        }
	    }
	
	    return values;
	}

	/**
	 * Each draw picks a row, then a column within that row's own length; chosen doubles are
	 * truncated toward zero when stored.
	 */
	static void putParticularValues(int[][] datas, double[] values, int nb)
	{
		for(int i=0; i< nb; i++)
		{
			int indexX =  (int) (Math.random() * datas.length);
			int indexY =  (int) (Math.random() * datas[indexX].length);
			
			int val = (int) (Math.random() * values.length);
			
			datas[indexX][indexY] = (int) values[val];
		}
	}
}
