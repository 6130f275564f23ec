package fr.ralbetor.graphic.implextend;

import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.GraphicObject;

import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.List;

/**
 * Holder of the main graphic bag of the program. Once started, the bag is offered under its data
 * item name ("/graphicBag"), the name the views are given to find the bag they draw.
 */
public class IbGraphicBagEx {

	/** data item name of the main bag */
	public static final String DATA_ITEM_NAME = "/graphicBag";

	private static IbGraphicBagEx ibGraphicBag = null;
	private static final HashMap<String, GraphicBag> published = new HashMap<String, GraphicBag>();

	private final GraphicBag graphicBag;
	private final String dataItemName;

	public IbGraphicBagEx(GraphicBag bag, String dataItemName) {
		this.graphicBag = bag;
		this.dataItemName = dataItemName;
	}

	/**
	 * @return the holder of the main bag, built on first use.
	 */
	public static synchronized IbGraphicBagEx getIbGraphicBag() {
		if (ibGraphicBag == null) {
			ibGraphicBag = new IbGraphicBagEx(new GraphicBagImplEx(), DATA_ITEM_NAME);
		}
		return ibGraphicBag;
	}

	public GraphicBag getGraphicBag() {
		return graphicBag;
	}

	public String getDataItemName() {
		return dataItemName;
	}

	/**
	 * Offers the bag under its data item name.
	 */
	public void start() {
		synchronized (published) {
			published.put(dataItemName, graphicBag);
		}
	}

	/**
	 * Withdraws the bag.
	 */
	public void stop() {
		synchronized (published) {
			if (published.get(dataItemName) == graphicBag) {
				published.remove(dataItemName);
			}
		}
	}

	/**
	 * Puts the models in the main bag in place of the objects put there before: these leave it,
	 * each model given (a null one is left out) enters it under its name, in the layer of its kind.
	 * @param joined the objects put there before; holds those put there now on return.
	 */
	public static void rejoin(List<GraphicObject> joined, String[] names, Object[] models) throws PropertyVetoException {
		GraphicBag bag = getIbGraphicBag().getGraphicBag();
		for (GraphicObject go : joined) {
			bag.remove(go);
		}
		joined.clear();
		for (int i = 0; i < models.length; i++) {
			GraphicObject go = models[i] == null ? null : bag.add(names[i], models[i], null);
			if (go != null) {
				joined.add(go);
			}
		}
	}

	/**
	 * @param dataItemName a data item name, with or without its leading slash.
	 * @return the bag offered under that name, or null.
	 */
	public static GraphicBag getGraphicBag(String dataItemName) {
		if (dataItemName == null) {
			return null;
		}
		String name = dataItemName.startsWith("/") ? dataItemName : "/" + dataItemName;
		synchronized (published) {
			return published.get(name);
		}
	}
}
