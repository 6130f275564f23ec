package fr.ralbetor.dimension;

import fr.ralbetor.application.errtrace.AppliRuntimeException;

import java.beans.PropertyVetoException;

/**
 * Cadre 2D (quadrilatere) sur les deux premieres dimensions d'un intervalle.
 * <p>Les coins (Points) sont donnes relativement a l'origine (Origine) : le coin absolu p vaut
 * Origine + Points[p]. On deplace le cadre en changeant son origine et on le tourne en tournant
 * ses coins autour de l'origine. Les bornes (gauche, droite, bas, haut) sont celles du
 * rectangle qui contient les coins absolus, en X (dimension 0) et en Y (dimension 1).</p>
 */
public class PolyCadre2D
{
	/** origine du cadre {x, y} */
	public double[] Origine;
	/** coins du cadre {x, y}, relatifs a l'origine */
	public double[][] Points;

	private PolyCadre2D(double[] origine, double[][] points)
	{
		this.Origine = origine;
		this.Points = points;
	}

	/**
	 * @return le cadre du rectangle de l'intervalle (dimensions 0 et 1), d'origine (0, 0)
	 */
	public static PolyCadre2D getCadre(IntervalND area)
	{
		return getCadre(area, new double[] { 0, 0 });
	}

	/**
	 * @param gravity le point autour duquel le cadre tournera : il devient l'origine du cadre
	 * @return le cadre du rectangle de l'intervalle (dimensions 0 et 1), d'origine gravity
	 */
	public static PolyCadre2D getCadre(IntervalND area, double[] gravity)
	{
		double xMin = area.getMins(0);
		double xMax = area.getMaxs(0);
		double yMin = area.getMins(1);
		double yMax = area.getMaxs(1);
		double[][] points = new double[][] { { xMin - gravity[0], yMin - gravity[1] }, { xMax - gravity[0], yMin - gravity[1] },
				{ xMax - gravity[0], yMax - gravity[1] }, { xMin - gravity[0], yMax - gravity[1] } };
		return new PolyCadre2D(new double[] { gravity[0], gravity[1] }, points);
	}

	/**
	 * @return un intervalle sur les dimensions de ref : ses dimensions 0 et 1 ont les bornes du
	 * cadre, les autres celles de ref
	 */
	public static IntervalND getIntervalND(PolyCadre2D cadre, IntervalND ref)
	{
		double[] mins = ref.getMins().clone();
		double[] maxs = ref.getMaxs().clone();
		mins[0] = cadre.getLeft();
		maxs[0] = cadre.getRight();
		mins[1] = cadre.getBottom();
		maxs[1] = cadre.getTop();
		try
		{
			MutableIntervalND interval = DimensionFactory.getInstance().createIntervalND(ref.getDimensions());
			interval.setMins(mins);
			interval.setMaxs(maxs);
			return interval;
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException(pve);
		}
	}

	private double bound(int dim, boolean max)
	{
		double b = max ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
		for (int p = 0; p < Points.length; p++)
		{
			double v = Origine[dim] + Points[p][dim];
			b = max ? Math.max(b, v) : Math.min(b, v);
		}
		return b;
	}

	public double getLeft()
	{
		return bound(0, false);
	}

	public double getRight()
	{
		return bound(0, true);
	}

	public double getBottom()
	{
		return bound(1, false);
	}

	public double getTop()
	{
		return bound(1, true);
	}

	public double getWidth()
	{
		return getRight() - getLeft();
	}

	public double getHeight()
	{
		return getTop() - getBottom();
	}

	/**
	 * Ce cadre devient le rectangle qui contient les deux cadres, d'origine (0, 0).
	 */
	public void Union(PolyCadre2D other)
	{
		double left = Math.min(getLeft(), other.getLeft());
		double right = Math.max(getRight(), other.getRight());
		double bottom = Math.min(getBottom(), other.getBottom());
		double top = Math.max(getTop(), other.getTop());
		Origine = new double[] { 0, 0 };
		Points = new double[][] { { left, bottom }, { right, bottom }, { right, top }, { left, top } };
	}

	/**
	 * @return true si tous les coins de other sont dans le rectangle de ce cadre (bords compris)
	 */
	public boolean isInclude(PolyCadre2D other)
	{
		double left = getLeft();
		double right = getRight();
		double bottom = getBottom();
		double top = getTop();
		for (int p = 0; p < other.Points.length; p++)
		{
			double x = other.Origine[0] + other.Points[p][0];
			double y = other.Origine[1] + other.Points[p][1];
			if (x < left || x > right || y < bottom || y > top)
				return false;
		}
		return true;
	}

	/**
	 * @return une copie (origine et coins copies)
	 */
	public PolyCadre2D clone()
	{
		double[][] points = new double[Points.length][];
		for (int p = 0; p < Points.length; p++)
			points[p] = Points[p].clone();
		return new PolyCadre2D(Origine.clone(), points);
	}
}
