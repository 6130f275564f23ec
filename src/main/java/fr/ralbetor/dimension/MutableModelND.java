package fr.ralbetor.dimension;

import java.beans.PropertyVetoException;

/**
 * Modele numerique dont les points peuvent etre deplaces.
 */
public interface MutableModelND extends ModelND
{
	/**
	 * Deplace le point de ces parametres en val (une valeur par dimension).
	 */
	public void setValue(double[] params, double[] val) throws PropertyVetoException;

	/**
	 * Deplace le point de ces parametres sur la dimension iDim.
	 */
	public void setValue(double[] params, int iDim, double val) throws PropertyVetoException;
}
