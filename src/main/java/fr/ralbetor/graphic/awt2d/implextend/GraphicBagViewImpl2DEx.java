package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.graphic.support.GraphicConstructorFactory;

import java.util.ArrayList;

/**
 * What a 2D view draws of a graphic bag: its 2D bag, the layers the view selects, on the
 * interval and with the transformation of the view.
 */
public class GraphicBagViewImpl2DEx implements GraphicBagView {

	private final PanelViewImpl2DEx panel;
	private final GraphicBag graphicBag;

	public GraphicBagViewImpl2DEx(PanelViewImpl2DEx panel, GraphicBag bag) {
		this.panel = panel;
		this.graphicBag = bag;
	}

	public GraphicBag getGraphicBag() {
		return graphicBag;
	}

	/**
	 * @return the 2D bag of the bag drawn (the bag itself when it is a 2D bag), or null.
	 */
	public GraphicBagImpl2DEx getGraphicBag2D() {
		if (graphicBag instanceof GraphicBagImpl2DEx) {
			return (GraphicBagImpl2DEx) graphicBag;
		}
		if (graphicBag instanceof GraphicBagImplEx) {
			GraphicBag b = ((GraphicBagImplEx) graphicBag).getGraphicBag(GraphicConstructorFactory.AWT2D);
			if (b instanceof GraphicBagImpl2DEx) {
				return (GraphicBagImpl2DEx) b;
			}
		}
		return null;
	}

	public IntervalND getInterval() {
		return panel.getDisplayedInterval();
	}

	public ArrayList getSelectedLayers() {
		return panel.getSelectedLayers();
	}

	public boolean isSelectedLayer(String layerName) {
		return panel.getSelectedLayers().contains(layerName);
	}

	public TransformerND getTransformer() {
		return panel.getTransformer();
	}

	public PanelViewImpl2DEx getPanelView() {
		return panel;
	}
}
