package fr.ralbetor.dimension;

import java.beans.PropertyVetoException;

/**
 * Intervalle multidimensionnel dont les bornes peuvent etre changees.
 */
public interface MutableIntervalND extends IntervalND, MutableModelND
{
	public void setMins(double[] mins) throws PropertyVetoException;

	public void setMaxs(double[] maxs) throws PropertyVetoException;
}
