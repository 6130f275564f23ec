package fr.ralbetor.graphic.implextend;

import fr.ralbetor.graphic.GraphicBag;

import java.util.HashMap;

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
