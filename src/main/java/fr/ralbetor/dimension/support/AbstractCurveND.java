package fr.ralbetor.dimension.support;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.MutableModelND;

import java.beans.PropertyVetoException;

/**
 * Courbe multidimensionnelle : un parametre u, et pour chaque dimension une valeur
 * getValue(u, iDim) donnee par la sous-classe.
 * <p>setValue confie le deplacement a doSetValue puis envoie un ModelNDEvent
 * "values" ; fireStructureChanged envoie "structure".</p>
 */
public abstract class AbstractCurveND extends AbstractModelND implements MutableModelND
{
	public AbstractCurveND(String[] dimIds)
	{
		super(dimIds);
	}

	public AbstractCurveND(DataDimension[] dims)
	{
		super(dims);
	}

	/**
	 * @return la valeur sur la dimension iDim du point de parametre u
	 */
	public abstract double getValue(double u, int iDim);

	/**
	 * Deplace le point de ces parametres ; appele par setValue.
	 */
	public abstract void doSetValue(double[] params, double[] val) throws PropertyVetoException;

	/**
	 * Deplace le point de ces parametres sur la dimension iDim ; appele par setValue.
	 */
	public abstract void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException;

	/**
	 * Change les dimensions de la courbe et le signale ("structure").
	 */
	public void setDimensions(DataDimension[] dims)
	{
		super.setDimensions(dims);
		fireStructureChanged();
	}

	/* ModelND */

	public int getNbParams()
	{
		return 1;
	}

	public double[] getValue(double[] params)
	{
		int n = getDimensionsLength();
		double[] val = new double[n];
		for (int i = 0; i < n; i++)
			val[i] = getValue(params[0], i);
		return val;
	}

	public double getValue(double[] params, int iDim)
	{
		return getValue(params[0], iDim);
	}

	/**
	 * @return true si la valeur de parametre demande toutes les valeurs (ModelArrayND.ALL_VALUES)
	 */
	protected boolean isAllValue(double param)
	{
		return Double.isNaN(param);
	}

	/* MutableModelND */

	public void setValue(double[] params, double[] val) throws PropertyVetoException
	{
		doSetValue(params, val);
		firePropertyChange(new ModelNDEvent(this, "values", null, null));
	}

	public void setValue(double[] params, int iDim, double val) throws PropertyVetoException
	{
		doSetValue(params, iDim, val);
		firePropertyChange(new ModelNDEvent(this, "values", null, null));
	}

	/**
	 * Signale que la courbe a change de forme (nombre de points, dimensions).
	 */
	public void fireStructureChanged()
	{
		firePropertyChange(new ModelNDEvent(this, "structure", null, null));
	}
}
