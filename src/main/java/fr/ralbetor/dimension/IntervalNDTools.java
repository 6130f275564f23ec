package fr.ralbetor.dimension;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;

import java.beans.PropertyVetoException;
import java.util.Arrays;

/**
 * Outils sur les intervalles : copies, intervalles vides ou pleins, comparaisons.
 */
public class IntervalNDTools
{
	private IntervalNDTools()
	{
	}

	/**
	 * @return une copie de l'intervalle (memes dimensions, bornes copiees), null pour null
	 */
	public static IntervalNDImpl cloned(IntervalND interval)
	{
		if (interval == null)
			return null;
		double[] mins = interval.getMins();
		double[] maxs = interval.getMaxs();
		return create(interval.getDimensions(), mins == null ? null : mins.clone(),
				maxs == null ? null : maxs.clone());
	}

	/**
	 * @return une copie de l'intervalle, ou null si l'intervalle est null ou ne peut etre copie
	 */
	public static IntervalND tryCloned(IntervalND interval)
	{
		try
		{
			return cloned(interval);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * @return un intervalle vide sur ces dimensions (mins +infini, maxs -infini), que les unions
	 * etendent
	 */
	public static IntervalNDImpl IntervalNdFree(DataDimension[] dims)
	{
		double[] mins = new double[dims.length];
		double[] maxs = new double[dims.length];
		Arrays.fill(mins, Double.POSITIVE_INFINITY);
		Arrays.fill(maxs, Double.NEGATIVE_INFINITY);
		return create(dims, mins, maxs);
	}

	/**
	 * @return un intervalle sur ces dimensions avec ces bornes (copiees)
	 */
	public static IntervalNDImpl IntervalNdFree(DataDimension[] dims, double[] mins, double[] maxs)
	{
		return create(dims, mins.clone(), maxs.clone());
	}

	/**
	 * @return l'intervalle plein sur ces dimensions (mins -infini, maxs +infini)
	 */
	public static IntervalNDImpl IntervalNdFull(DataDimension[] dims)
	{
		double[] mins = new double[dims.length];
		double[] maxs = new double[dims.length];
		Arrays.fill(mins, Double.NEGATIVE_INFINITY);
		Arrays.fill(maxs, Double.POSITIVE_INFINITY);
		return create(dims, mins, maxs);
	}

	/**
	 * @return true si les deux intervalles ont les memes dimensions, dans le meme ordre, et
	 * exactement les memes bornes ; deux null sont identiques
	 */
	public static boolean isSame(IntervalND a, IntervalND b)
	{
		if (a == null || b == null)
			return a == b;
		if (a == b)
			return true;
		return isSameDimension(a, b) && Arrays.equals(a.getMins(), b.getMins()) && Arrays.equals(a.getMaxs(), b.getMaxs());
	}

	/**
	 * @return true si les deux intervalles ont les memes dimensions (identifiants), dans le meme
	 * ordre
	 */
	public static boolean isSameDimension(IntervalND a, IntervalND b)
	{
		if (a == null || b == null)
			return a == b;
		int n = a.getDimensionsLength();
		if (n != b.getDimensionsLength())
			return false;
		for (int i = 0; i < n; i++)
		{
			if (!a.getDimensions(i).getId().equals(b.getDimensions(i).getId()))
				return false;
		}
		return true;
	}

	private static IntervalNDImpl create(DataDimension[] dims, double[] mins, double[] maxs)
	{
		try
		{
			IntervalNDImplEx interval = new IntervalNDImplEx();
			DataDimensionImpl[] dataDims = null;
			if (dims != null)
			{
				dataDims = new DataDimensionImpl[dims.length];
				System.arraycopy(dims, 0, dataDims, 0, dims.length);
				interval.setDataDimensions(dataDims);
			}
			interval.setMins(mins);
			interval.setMaxs(maxs);
			return interval;
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException(pve);
		}
	}
}
