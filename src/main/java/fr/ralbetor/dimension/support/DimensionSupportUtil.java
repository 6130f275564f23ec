package fr.ralbetor.dimension.support;

import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelArrayND;
import fr.ralbetor.dimension.MutableIntervalND;

import java.beans.PropertyVetoException;

/**
 * Calculs communs aux modeles numeriques.
 */
public class DimensionSupportUtil
{
	private DimensionSupportUtil()
	{
	}

	/**
	 * Plus petit intervalle qui contient les valeurs d'un modele en tableaux : pour chaque
	 * dimension, le min et le max de son tableau (short[] ou double[]). Une dimension sans
	 * tableau prend les bornes de bounds sur cette dimension ; sans bounds, elle reste vide
	 * (min +infini, max -infini), comme une dimension dont le tableau est vide.
	 */
	public static IntervalND getBoundingBox(ModelArrayND model, IntervalND bounds) throws PropertyVetoException
	{
		int nbDim = model.getDimensionsLength();
		double[] min = new double[nbDim];
		double[] max = new double[nbDim];
		for (int d = 0; d < nbDim; d++)
		{
			min[d] = Double.POSITIVE_INFINITY;
			max[d] = Double.NEGATIVE_INFINITY;
			Object values = model.getArrayValues(d);
			if (values instanceof short[])
			{
				short[] tab = (short[]) values;
				for (int i = 0; i < tab.length; i++)
				{
					if (tab[i] < min[d])
						min[d] = tab[i];
					if (tab[i] > max[d])
						max[d] = tab[i];
				}
			}
			else if (values instanceof double[])
			{
				double[] tab = (double[]) values;
				for (int i = 0; i < tab.length; i++)
				{
					if (tab[i] < min[d])
						min[d] = tab[i];
					if (tab[i] > max[d])
						max[d] = tab[i];
				}
			}
			else if (bounds != null)
			{
				int b = bounds.getDimensionIndex(model.getDimensions(d).getId());
				min[d] = bounds.getMins(b);
				max[d] = bounds.getMaxs(b);
			}
		}
		MutableIntervalND box = DimensionFactory.getInstance().createIntervalND(model.getDimensions());
		box.setMins(min);
		box.setMaxs(max);
		return box;
	}
}
