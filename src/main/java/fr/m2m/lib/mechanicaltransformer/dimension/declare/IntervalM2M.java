package fr.m2m.lib.mechanicaltransformer.dimension.declare;

/**
 * les interface des dimensions en double, comprenant la position des bounds
 * mini et maxi, ainsi que la description des repere dans les quelles elle est
 * stoquée
 * 
 * 
 */
public interface IntervalM2M {

	/**
	 * renvoie les valeurs mimimums sources dans les dimension tel
	 * quelle(lecture)
	 * 
	 * @return
	 */
	public double[] getMins();

	/**
	 * renvoie les valeurs maximums sources dans les dimension tel quelle
	 * 
	 * @return
	 */
	public double[] getMaxs();

	/**
	 * renvoie les valeurs +1 ou -1 du sens des dimension
	 * 
	 * @return
	 */
	public int[] getSens();

	/**
	 * renvoie les noms des différentes dimensions (conventionnellement XYZT)
	 * 
	 * @return
	 */
	public String[] getNameDims();

	/**
	 * renvoie les valeurs mimimums sources dans les dimension tel
	 * quelle(lecture)
	 * 
	 * @param index
	 * @return
	 */
	public double getMins(int index);

	/**
	 * renvoie les valeurs maximums sources dans les dimension tel quelle
	 * 
	 * @param index
	 * @return
	 */
	public double getMaxs(int index);

	/**
	 * renvoie les valeurs +1 ou -1 du sens des dimension
	 * 
	 * @param index
	 * @return
	 */
	public int getSens(int index);

	/**
	 * renvoie les noms des différentes dimensions (conventionnellement XYZT)
	 * 
	 * @param index
	 * @return
	 */
	public String getNameDims(int index);

	/**
	 * Le sens par défaut DimXYZ
	 */
	static public final int DIM_SENS_NORMAL = 1;

	/**
	 * Le sens inversé à DimXYZ
	 */
	static public final int DIM_SENS_INVERSE = -1;

}
