package fr.m2m.multi2000.configurationdecontroleinterface;

/**
 * Repère : décalages d'origine et type de coordonnées (0 cartésiennes, sinon polaires).
 */
public interface IRepere {

	/** @return décalage en X */
	public double getOffsetX();

	/** @return décalage en Y */
	public double getOffsetY();

	/** @return décalage en Z */
	public double getOffsetZ();

	/** @return décalage en rayon (coordonnées polaires) */
	public double getOffsetR();

	/** @return décalage en angle (coordonnées polaires) */
	public double getOffsetTheta();

	/** @return type de coordonnées */
	public int getTypeCoord();
}
