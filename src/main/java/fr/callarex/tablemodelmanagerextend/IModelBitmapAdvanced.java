/*
 * Exposes a model's advanced bitmap raster through a single getter.
 */
package fr.callarex.tablemodelmanagerextend;

import fr.m2m.graphic.model.GraphicBitmapAdvanced;

public interface IModelBitmapAdvanced
{
	public GraphicBitmapAdvanced getRasterAdvanced();
}
