package fr.ralbetor.javax.units;

import fr.ralbetor.javax.units.converter.LinearConverter;

import java.util.List;

/**
 * Acces aux troncons lineaires d'un convertisseur lineaire par morceaux (une distance par
 * troncon de temps).
 */
public interface ILinearConverterAccess
{
	public List<LinearConverter> getLinearConverterList();

	/**
	 * @return pour chaque troncon, {A, B}
	 */
	public double[][] getLinearConverterCoefOffset();

	public double[] getLinearConverterSegDistance();

	public double[] getLinearConverterSegTemps();

	public boolean isLinearConverterWithRebond();

	public double getLngDigit();
}
