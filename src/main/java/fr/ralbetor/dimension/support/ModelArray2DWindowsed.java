package fr.ralbetor.dimension.support;

import fr.ralbetor.dimension.ModelArrayND;

/**
 * Modele 2D en tableaux restreint a une fenetre de son axe (porte, zone) : ModelGate et
 * ModelZone en donnent les bornes.
 */
public interface ModelArray2DWindowsed extends ModelArrayND
{
}
