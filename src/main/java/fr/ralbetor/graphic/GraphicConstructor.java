package fr.ralbetor.graphic;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Builds the graphic objects of one kind of graphic (generic, Awt2d...) and the layers they go in.
 */
public interface GraphicConstructor {

	/**
	 * @param objectName the name of the object.
	 * @param source the data source, or for a kind of graphic the generic object to draw.
	 * @return the object, or null when the source can not be drawn.
	 * @throws AppliException
	 */
	public GraphicObject createGraphicObject(String objectName, Object source) throws AppliException;

	/**
	 * @return the name of the layer an object goes in when none is given.
	 */
	public String getLayerName(GraphicObject o);

	/**
	 * @return the name of the layer of the cursors of a palette.
	 */
	public String getPaletteCursorsLayerName(PaletteAdapter pal);

	/**
	 * @return a new layer of this name.
	 */
	public Layer createLayer(String layerId);
}
