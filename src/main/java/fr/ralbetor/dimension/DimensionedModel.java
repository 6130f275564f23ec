package fr.ralbetor.dimension;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Modele de donnees porte par des dimensions, liberable.
 */
public interface DimensionedModel
{
	public int getDimensionsLength();

	public DataDimension getDimensions(int indx);

	public DataDimension[] getDimensions();

	/**
	 * Libere les ressources du modele ; il n'est plus affiche ensuite.
	 */
	public void dispose() throws AppliException;
}
