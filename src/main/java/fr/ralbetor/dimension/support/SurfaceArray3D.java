package fr.ralbetor.dimension.support;

import fr.ralbetor.dimension.BoundedModelND;
import fr.ralbetor.dimension.LinearStep;
import fr.ralbetor.dimension.MutableIntervalND;

/**
 * Surface 3D echantillonnee en tableau : tab[v][u] donne la valeur (troisieme dimension) du
 * point (u, v) ; u et v sont les deux parametres du modele. Sur les deux premieres dimensions
 * le point vaut offset + indice * pas (setOffsetU/V, setStepV) : u = 3 avec un decalage de 10
 * et un pas de 0.5 donne 11.5.
 * <p>Les sous-classes donnent les valeurs (tab) et le domaine (getBounds, en general construit
 * dans le champ bounds).</p>
 */
public abstract class SurfaceArray3D extends AbstractModelND implements BoundedModelND, LinearStep
{
	/** valeurs, une ligne par valeur de v */
	protected short[][] tab;
	/** domaine mis en cache par les sous-classes */
	protected MutableIntervalND bounds;

	private final double[] offsets = { 0, 0 };
	private final double[] steps = { 1, 1 };

	public SurfaceArray3D(String[] dimIds)
	{
		super(dimIds);
	}

	public void setTab(short[][] tab)
	{
		this.tab = tab;
	}

	public void setOffsetU(double offset)
	{
		offsets[0] = offset;
	}

	public void setOffsetV(double offset)
	{
		offsets[1] = offset;
	}

	/**
	 * @return le decalage de la dimension dim (0 pour u, 1 pour v)
	 */
	public double getOffset(int dim)
	{
		return offsets[dim];
	}

	public void setStepV(double step)
	{
		steps[1] = step;
	}

	/**
	 * @return le pas du parametre param (0 pour u, 1 pour v)
	 */
	public double getStep(int param)
	{
		return steps[param];
	}

	/**
	 * Signale un changement de structure (taille du tableau, dimensions) : le domaine mis en
	 * cache sera reconstruit. Les sous-classes y ajoutent leur ModelNDEvent "structure".
	 */
	public void fireStructureChanged()
	{
		bounds = null;
	}

	/* ModelND : parametres (u, v) */

	public int getNbParams()
	{
		return 2;
	}

	public double getMinValue(int param, double[] fixedParams)
	{
		return 0;
	}

	/**
	 * @return le dernier indice du parametre dans tab (0 sans valeurs)
	 */
	public double getMaxValue(int param, double[] fixedParams)
	{
		if (tab == null || tab.length == 0)
			return 0;
		return (param == 0 ? tab[0].length : tab.length) - 1;
	}

	public double[] getValue(double[] params)
	{
		return new double[] { getValue(params, 0), getValue(params, 1), getValue(params, 2) };
	}

	public double getValue(double[] params, int iDim)
	{
		if (iDim < 2)
			return offsets[iDim] + params[iDim] * steps[iDim];
		return tab[(int) params[1]][(int) params[0]];
	}
}
