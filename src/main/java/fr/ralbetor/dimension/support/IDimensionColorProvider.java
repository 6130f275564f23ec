package fr.ralbetor.dimension.support;

import java.awt.Color;

/**
 * Couleurs d'affichage des dimensions : fond et texte des axes et des valeurs.
 */
public interface IDimensionColorProvider
{
	public Color getBackGroundColor(String dimID);

	public Color getTextColor(String dimID);
}
