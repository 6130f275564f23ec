/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.awt.datatransfer.DataFlavor;

/**
 * Announce of a data item published by a producer; a consumer gets the item with
 * {@link #requestDataItem(InfoBusDataConsumer, DataFlavor[])}.
 */
public class InfoBusItemAvailableEvent extends InfoBusEvent {
	private final DataFlavor[] flavors;

	public InfoBusItemAvailableEvent(InfoBusDataProducer source, String dataItemName, DataFlavor[] flavors) {
		super(source, dataItemName);
		this.flavors = flavors;
	}

	/** Flavors offered by the producer; null if it did not say. */
	public DataFlavor[] getDataFlavors() {
		return flavors;
	}

	public InfoBusDataProducer getSourceAsProducer() {
		return (InfoBusDataProducer)getSource();
	}

	/**
	 * Asks the announcing producer for the item, in the first of the given flavors it offers
	 * (null: any).
	 *
	 * @return the item, or null if the producer does not give it
	 */
	public Object requestDataItem(InfoBusDataConsumer consumer, DataFlavor[] wanted) {
		InfoBusItemRequestedEvent req = new InfoBusItemRequestedEvent(consumer, getDataItemName(), wanted);
		getSourceAsProducer().dataItemRequested(req);
		return req.getDataItem();
	}
}
