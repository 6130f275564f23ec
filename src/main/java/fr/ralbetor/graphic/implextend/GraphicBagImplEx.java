package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.GraphicConstructor;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.Layer;
import fr.ralbetor.graphic.PaletteAdapter;
import fr.ralbetor.graphic.support.GraphicConstructorFactory;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Graphic bag of generic objects (see GraphicBag). The objects are built by the constructor of
 * the kind of the bag (GraphicConstructorFactory); each object added is handed to the bags of
 * the kinds of graphic, each layer created too.
 */
public class GraphicBagImplEx implements GraphicBag {

	private final ArrayList<GraphicObject> objects = new ArrayList<GraphicObject>();
	private final HashMap<String, GraphicObject> objectsByName = new HashMap<String, GraphicObject>();
	private final ArrayList<GraphicBag> graphicBags = new ArrayList<GraphicBag>();
	/**
	 * Layers created, with their drawing number.
	 */
	private final LinkedHashMap<String, Integer> layerNums = new LinkedHashMap<String, Integer>();
	private IntervalND intervalND;
	private transient GraphicConstructor graphicConstructor;

	private int stopCount = 0;
	private boolean inhibRedraw = false;
	private boolean redrawOnAdd = true;
	private boolean redrawPending = false;
	private long redrawCount = 0;
	private final transient PropertyChangeSupport redrawListeners = new PropertyChangeSupport(this);

	public GraphicBagImplEx() {
	}

	public String getType() {
		return GraphicConstructorFactory.GENERIC;
	}

	/**
	 * @return the constructor of the kind of the bag.
	 */
	public GraphicConstructor getGraphicConstructor() {
		if (graphicConstructor == null) {
			try {
				graphicConstructor = GraphicConstructorFactory.getInstance().getGraphicConstructor(getType());
			} catch (AppliException ae) {
				throw new AppliRuntimeException(ae);
			}
		}
		return graphicConstructor;
	}

	public GraphicObject add(String name, Object source, String layerName) throws PropertyVetoException {
		GraphicConstructor gc = getGraphicConstructor();
		GraphicObject go;
		try {
			go = gc.createGraphicObject(name, source);
		} catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
		if (go == null) {
			return null;
		}
		if (go.getName() == null) {
			go.setName(name);
		}
		String layer = layerName != null ? layerName : gc.getLayerName(go);
		add(go, layer);
		return go;
	}

	public void add(GraphicObject go, String layerName) throws PropertyVetoException {
		if (go == null) {
			return;
		}
		if (layerName != null) {
			go.setLayerName(layerName);
		}
		String name = go.getName();
		synchronized (this) {
			if (name != null) {
				GraphicObject old = objectsByName.get(name);
				if (old != null && old != go) {
					remove(old);
				}
				objectsByName.put(name, go);
			}
			if (!objects.contains(go)) {
				objects.add(go);
			}
		}
		if (go instanceof GraphicObjectImplEx && getGraphicBags() != null) {
			((GraphicObjectImplEx) go).setGraphicBag(this);
		}
		String layer = go.getLayerName();
		if (layer != null && !layerNums.containsKey(layer)) {
			createLayer(layer, -1);
		}
		addToLayer(go, layer);
		GraphicBag[] bags = getGraphicBags();
		for (int i = 0; i < bags.length; i++) {
			bags[i].add(name, go, layer);
		}
		if (redrawOnAdd) {
			redraw();
		}
	}

	/**
	 * Places an object in its layer; the bags of a kind of graphic do it, the generic bag keeps
	 * only the name of the layer.
	 * @throws PropertyVetoException
	 */
	protected void addToLayer(GraphicObject go, String layerName) throws PropertyVetoException {
	}

	/**
	 * Takes an object out of its layer.
	 */
	protected void removeFromLayer(GraphicObject go) {
	}

	public void remove(GraphicObject go) {
		if (go == null) {
			return;
		}
		synchronized (this) {
			if (!objects.remove(go)) {
				return;
			}
			String name = go.getName();
			if (name != null && objectsByName.get(name) == go) {
				objectsByName.remove(name);
			}
		}
		removeFromLayer(go);
		if (go instanceof GraphicObjectImplEx) {
			((GraphicObjectImplEx) go).dispose();
			((GraphicObjectImplEx) go).setGraphicBag(null);
		}
		GraphicBag[] bags = getGraphicBags();
		for (int i = 0; i < bags.length; i++) {
			if (bags[i] instanceof GraphicBagImplEx) {
				((GraphicBagImplEx) bags[i]).removeBySource(go);
			}
		}
		redraw();
	}

	/**
	 * Removes the objects drawing a generic object.
	 */
	protected void removeBySource(GraphicObject source) {
		GraphicObject[] all = getGraphicObjects();
		for (int i = 0; i < all.length; i++) {
			if (all[i].getSource() == source) {
				remove(all[i]);
			}
		}
	}

	public synchronized GraphicObject getGraphicObject(String name) {
		return objectsByName.get(name);
	}

	public synchronized GraphicObject[] getGraphicObjects() {
		return objects.toArray(new GraphicObject[objects.size()]);
	}

	public synchronized int getGraphicObjectsLength() {
		return objects.size();
	}

	public void setGraphicObjects(GraphicObject[] newObjects) throws PropertyVetoException {
		stopRedraw();
		try {
			GraphicObject[] all = getGraphicObjects();
			for (int i = 0; i < all.length; i++) {
				remove(all[i]);
			}
			if (newObjects != null) {
				for (int i = 0; i < newObjects.length; i++) {
					add(newObjects[i], newObjects[i].getLayerName());
				}
			}
		} finally {
			startRedrawAndRedraw(null);
		}
	}

	public PaletteAdapter getPalette(String name) {
		GraphicObject go = getGraphicObject(name);
		if (go instanceof PaletteAdapter) {
			return (PaletteAdapter) go;
		}
		return null;
	}

	/**
	 * @return the drawing number of a layer, -1 when none was given.
	 */
	public synchronized int getLayerNum(String name) {
		Integer n = layerNums.get(name);
		return n == null ? -1 : n.intValue();
	}

	/**
	 * @return the names of the layers created.
	 */
	public synchronized String[] getLayerNames() {
		return layerNums.keySet().toArray(new String[layerNums.size()]);
	}

	/**
	 * Notes the layer and its number (-1: the constructor of each kind gives it) and creates it in
	 * the bags of the kinds of graphic. The generic bag has no layer object: null is returned.
	 */
	public Layer createLayer(String name, int num) throws PropertyVetoException {
		synchronized (this) {
			Integer old = layerNums.get(name);
			if (old == null || num >= 0) {
				layerNums.put(name, Integer.valueOf(num));
			}
		}
		GraphicBag[] bags = getGraphicBags();
		for (int i = 0; i < bags.length; i++) {
			bags[i].createLayer(name, num);
		}
		return null;
	}

	/**
	 * The bag added gets the layers and the objects already there.
	 */
	public void addGraphicBags(GraphicBag bag) throws PropertyVetoException {
		if (bag == null) {
			return;
		}
		synchronized (this) {
			graphicBags.add(bag);
		}
		String[] layers = getLayerNames();
		for (int i = 0; i < layers.length; i++) {
			bag.createLayer(layers[i], getLayerNum(layers[i]));
		}
		GraphicObject[] all = getGraphicObjects();
		for (int i = 0; i < all.length; i++) {
			if (all[i] instanceof GraphicObjectImplEx) {
				((GraphicObjectImplEx) all[i]).setGraphicBag(this);
			}
			bag.add(all[i].getName(), all[i], all[i].getLayerName());
		}
	}

	public synchronized GraphicBag getGraphicBags(int indx) {
		return graphicBags.get(indx);
	}

	public synchronized int getGraphicBagsLength() {
		return graphicBags.size();
	}

	public synchronized GraphicBag[] getGraphicBags() {
		return graphicBags.toArray(new GraphicBag[graphicBags.size()]);
	}

	/**
	 * @return the bag of a kind of graphic, or null.
	 */
	public synchronized GraphicBag getGraphicBag(String type) {
		for (GraphicBag b : graphicBags) {
			if (type.equalsIgnoreCase(b.getType())) {
				return b;
			}
		}
		return null;
	}

	public IntervalND getIntervalND() {
		return intervalND;
	}

	public void setIntervalND(IntervalND interval) {
		intervalND = interval;
		redraw();
	}

	public void invalideObject(GraphicObject go) {
		redraw();
	}

	public void redraw() {
		synchronized (this) {
			if (stopCount > 0 || inhibRedraw) {
				redrawPending = true;
				return;
			}
			redrawPending = false;
			redrawCount++;
		}
		redrawListeners.firePropertyChange("redraw", null, Long.valueOf(redrawCount));
	}

	public synchronized void stopRedraw() {
		stopCount++;
	}

	public synchronized void startRedraw() {
		if (stopCount > 0) {
			stopCount--;
		}
	}

	public void startRedrawAndRedraw(IntervalND area) {
		startRedraw();
		redraw();
	}

	public void startRedrawAndRedraw() {
		startRedrawAndRedraw(null);
	}

	/**
	 * @return true while the redraw is stopped or inhibited.
	 */
	public synchronized boolean isRedrawStopped() {
		return stopCount > 0 || inhibRedraw;
	}

	public void setInhibRedraw(boolean b) {
		boolean pending;
		synchronized (this) {
			inhibRedraw = b;
			pending = redrawPending;
		}
		if (!b && pending) {
			redraw();
		}
	}

	public void setRedrawOnAdd(boolean b) {
		redrawOnAdd = b;
	}

	public boolean getRedrawOnAdd() {
		return redrawOnAdd;
	}

	public void addRedrawListener(PropertyChangeListener l) {
		redrawListeners.addPropertyChangeListener(l);
	}

	public void removeRedrawListener(PropertyChangeListener l) {
		redrawListeners.removePropertyChangeListener(l);
	}
}
