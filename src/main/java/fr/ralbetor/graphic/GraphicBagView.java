package fr.ralbetor.graphic;

import fr.ralbetor.dimension.IntervalND;

import java.util.ArrayList;

/**
 * What a view draws of a graphic bag: the layers selected, on the interval shown.
 */
public interface GraphicBagView {

	/**
	 * @return the bag drawn.
	 */
	public GraphicBag getGraphicBag();

	/**
	 * @return the interval shown, on the dimensions of the view.
	 */
	public IntervalND getInterval();

	/**
	 * @return the names of the layers drawn.
	 */
	public ArrayList getSelectedLayers();

	public boolean isSelectedLayer(String layerName);

	/**
	 * @return the transformation from the data to the pixels of the view.
	 */
	public TransformerND getTransformer();
}
