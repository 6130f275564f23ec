package fr.ralbetor.dimension.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionRuntimeException;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.MutableModelND;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.PointNDImpl;

import java.beans.PropertyVetoException;

/**
 * Point multidimensionnel deplacable (curseurs, croix).
 * <p>Comme modele numerique il n'a pas de parametre : getValue(params) rend sa position. Chaque
 * deplacement envoie un ModelNDEvent "values" ; un changement de dimensions, "structure". Les
 * sous-classes qui gardent leur position ailleurs redefinissent getValue() et getValue(int) :
 * getPositions les suit.</p>
 */
public class PointNDImplEx extends PointNDImpl implements MutableModelND
{
	public PointNDImplEx()
	{
	}

	public DataDimension[] getDimensions()
	{
		return getDataDimensions();
	}

	public DataDimension getDimensions(int indx)
	{
		return getDataDimensions()[indx];
	}

	public int getDimensionsLength()
	{
		return getDataDimensionsLength();
	}

	public int getDimensionIndex(String id)
	{
		DataDimension[] dims = getDataDimensions();
		for (int i = 0; dims != null && i < dims.length; i++)
		{
			if (dims[i].getId().equals(id))
				return i;
		}
		throw new DimensionRuntimeException("La dimension " + id + " n'existe pas dans le point " + toString());
	}

	/**
	 * Fixe les dimensions du point (des DataDimensionImpl) ; la position repart de 0 si le nombre
	 * de dimensions change.
	 */
	public void setDimensions(DataDimension[] dimensions) throws PropertyVetoException
	{
		DataDimensionImpl[] dims = null;
		if (dimensions != null)
		{
			dims = new DataDimensionImpl[dimensions.length];
			System.arraycopy(dimensions, 0, dims, 0, dimensions.length);
		}
		setDataDimensions(dims);
		int n = dims == null ? 0 : dims.length;
		if (getValues() == null || getValues().length != n)
			setValues(new double[n]);
		firePropertyChange(new ModelNDEvent(this, "structure", null, null));
	}

	public double[] getValue()
	{
		return getValues();
	}

	public double getValue(int iDim)
	{
		return getValues()[iDim];
	}

	public void setValue(int idim, double p) throws PropertyVetoException
	{
		setValuesAt(p, idim);
		firePropertyChange(new ModelNDEvent(this, "values", null, null));
	}

	public void setValue(double[] p) throws PropertyVetoException
	{
		setValues(p.clone());
		firePropertyChange(new ModelNDEvent(this, "values", null, null));
	}

	public double[] getPositions()
	{
		return getValue();
	}

	public double getPositions(int iDim)
	{
		return getValue(iDim);
	}

	/* ModelND : pas de parametre */

	public int getNbParams()
	{
		return 0;
	}

	public double getMinValue(int param, double[] fixedParams)
	{
		return 0;
	}

	public double getMaxValue(int param, double[] fixedParams)
	{
		return 0;
	}

	public double[] getValue(double[] params)
	{
		return getValue();
	}

	public double getValue(double[] params, int iDim)
	{
		return getValue(iDim);
	}

	/* MutableModelND */

	public void setValue(double[] params, double[] val) throws PropertyVetoException
	{
		setValue(val);
	}

	public void setValue(double[] params, int iDim, double val) throws PropertyVetoException
	{
		setValue(iDim, val);
	}
}
