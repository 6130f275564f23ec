package fr.ralbetor.dimension;

import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;

import java.beans.PropertyVetoException;

/**
 * Fabrique des dimensions et des intervalles.
 */
public class DimensionFactory
{
	private static final DimensionFactory instance = new DimensionFactory();

	private DimensionFactory()
	{
	}

	public static DimensionFactory getInstance()
	{
		return instance;
	}

	/**
	 * @return un intervalle sans dimension
	 */
	public MutableIntervalND createIntervalND()
	{
		return new IntervalNDImplEx();
	}

	/**
	 * @param dims des DataDimensionImpl
	 * @return un intervalle vide (mins +infini, maxs -infini) sur ces dimensions
	 */
	public MutableIntervalND createIntervalND(DataDimension[] dims) throws PropertyVetoException
	{
		IntervalNDImplEx interval = new IntervalNDImplEx();
		DataDimensionImpl[] dataDims = new DataDimensionImpl[dims.length];
		System.arraycopy(dims, 0, dataDims, 0, dims.length);
		interval.setDataDimensions(dataDims);
		return interval;
	}

	/**
	 * @param dimIds des identifiants de dimensions du DimensionManager
	 * @return un intervalle vide (mins +infini, maxs -infini) sur ces dimensions
	 * @throws DimensionRuntimeException si une dimension est inconnue
	 */
	public MutableIntervalND createIntervalND(String[] dimIds) throws PropertyVetoException
	{
		IntervalNDImplEx interval = new IntervalNDImplEx();
		interval.setDataDimensions(dimIds);
		return interval;
	}

	/**
	 * @param id identifiant de la dimension
	 * @param name nom de la dimension
	 * @param unitStr nom de son unite dans la base d'unites
	 * @param register true pour l'enregistrer aupres du DimensionManager
	 */
	public DataDimension createDataDimension(String id, String name, String unitStr, boolean register)
	{
		DataDimensionImplEx dim = new DataDimensionImplEx();
		dim.setId(id);
		dim.setName(name);
		dim.setUnitStr(unitStr);
		if (register)
			DimensionManager.addDimension(dim);
		return dim;
	}
}
