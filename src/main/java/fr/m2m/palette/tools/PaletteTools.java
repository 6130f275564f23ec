package fr.m2m.palette.tools;

/**
 * Some tools for Palette class
 */
public class PaletteTools
{
	/**
	 * Private constructor.
	 */
	private PaletteTools(){}
	/**
	 * Returns the dimension of an Object (Array), 0 if not an array
	 * @param array : Object
	 */
	public static int getDim(final Object array)
	{
		int dim = 0;
		if (array == null) 
		{
			// Null counts as not an array.
			return 0;
		}
		// load object classe
		Class<?> cls = array.getClass();
		// The class is an array [ ?
		while (cls.isArray() == true) 
		{
			dim++;
			// One step per array level, e.g. int[][] gives 2, a jagged array still counts by its
			// declared type.
			cls = cls.getComponentType();			
		}
		return dim;
	}
}
