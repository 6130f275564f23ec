package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.GraphicObject2D;
import fr.ralbetor.graphic.Layer;
import fr.ralbetor.graphic.awt2d.impl.GraphicBagImpl2D;
import fr.ralbetor.graphic.awt2d.impl.ImplFactory;
import fr.ralbetor.graphic.awt2d.impl.LayerImpl2D;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;

import java.beans.PropertyVetoException;

/**
 * The 2D graphic bag: it holds the objects drawing the generic objects of the main bag, in its
 * layers (layer2Ds), which are kept sorted by their number.
 */
public class GraphicBagImpl2DEx extends GraphicBagImpl2D {

	public GraphicBagImpl2DEx() {
		super();
	}

	/**
	 * @return the layer of this name, or null.
	 */
	public synchronized LayerImpl2D getLayer(String name) {
		LayerImpl2D[] layers = getLayer2Ds();
		if (layers != null && name != null) {
			for (int i = 0; i < layers.length; i++) {
				if (layers[i] != null && name.equals(layers[i].getName())) {
					return layers[i];
				}
			}
		}
		return null;
	}

	/**
	 * Creates the layer (or gives a number to the one there) and keeps the layers sorted; num -1
	 * lets the constructor of the bag give the number.
	 */
	public Layer createLayer(String name, int num) throws PropertyVetoException {
		LayerImpl2D layer;
		synchronized (this) {
			layer = getLayer(name);
			if (layer == null) {
				Layer l = getGraphicConstructor().createLayer(name);
				layer = (l instanceof LayerImpl2D) ? (LayerImpl2D) l : ImplFactory.createLayerImpl2D();
				if (layer.getName() == null) {
					layer.setName(name);
				}
				if (num >= 0) {
					layer.setNum(num);
				}
				insertSorted(layer);
			} else if (num >= 0 && layer.getNum() != num) {
				layer.setNum(num);
				LayerImpl2D[] layers = getLayer2Ds();
				LayerImpl2D[] others = new LayerImpl2D[layers.length - 1];
				int j = 0;
				for (int i = 0; i < layers.length; i++) {
					if (layers[i] != layer) {
						others[j++] = layers[i];
					}
				}
				setLayer2Ds(others);
				insertSorted(layer);
			}
		}
		super.createLayer(name, num);
		return layer;
	}

	private void insertSorted(LayerImpl2D layer) throws PropertyVetoException {
		LayerImpl2D[] layers = getLayer2Ds();
		int n = layers == null ? 0 : layers.length;
		LayerImpl2D[] newLayers = new LayerImpl2D[n + 1];
		int j = 0;
		boolean placed = false;
		for (int i = 0; i < n; i++) {
			if (!placed && layers[i].getNum() > layer.getNum()) {
				newLayers[j++] = layer;
				placed = true;
			}
			newLayers[j++] = layers[i];
		}
		if (!placed) {
			newLayers[j] = layer;
		}
		setLayer2Ds(newLayers);
	}

	/**
	 * The colour bar of a palette is drawn with the images: the colour map views show the layer
	 * "Images" and the dimension of the palette, whatever layer of the main bag holds the palette.
	 */
	protected void addToLayer(GraphicObject go, String layerName) throws PropertyVetoException {
		if (!(go instanceof GraphicObject2D)) {
			return;
		}
		if (go instanceof PaletteAdapter2D) {
			layerName = GraphicConstructorImplEx.LAYER_IMAGES;
		}
		// a layer named after its object (numbered by default by its name) is numbered by the kind
		// of the object: the images under the curves, the cursors on top
		int num = -1;
		if (getGraphicConstructor() instanceof GraphicConstructorImpl2DEx && go instanceof GraphicObjectImpl2D) {
			GraphicConstructorImpl2DEx c = (GraphicConstructorImpl2DEx) getGraphicConstructor();
			Object generic = ((GraphicObjectImpl2D) go).getSource();
			if (c.getLayerNum(layerName) == c.getLayerNum("") && generic instanceof GraphicObject) {
				num = c.getLayerNum(c.getLayerName((GraphicObject) generic));
			}
		}
		LayerImpl2D layer = getLayer(layerName);
		if (layer == null || num >= 0) {
			layer = (LayerImpl2D) createLayer(layerName, num);
		}
		layer.add((GraphicObject2D) go);
	}

	protected void removeFromLayer(GraphicObject go) {
		LayerImpl2D[] layers = getLayer2Ds();
		if (layers != null) {
			for (int i = 0; i < layers.length; i++) {
				layers[i].remove(go);
			}
		}
		if (go instanceof GraphicObject2D) {
			((GraphicObject2D) go).setGraphicObject(null);
		}
	}
}
