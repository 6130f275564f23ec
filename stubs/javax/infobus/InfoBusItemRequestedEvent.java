/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.awt.datatransfer.DataFlavor;

/**
 * Request of a data item by name, sent to producers; the first producer that sets an item
 * answers it.
 */
public class InfoBusItemRequestedEvent extends InfoBusEvent {
	private final DataFlavor[] flavors;
	private Object dataItem;

	public InfoBusItemRequestedEvent(InfoBusDataConsumer source, String dataItemName, DataFlavor[] flavors) {
		super(source, dataItemName);
		this.flavors = flavors;
	}

	/** Flavors wanted by the consumer, in order of preference; null means any. */
	public DataFlavor[] getDataFlavors() {
		return flavors;
	}

	public InfoBusDataConsumer getSourceAsConsumer() {
		return (InfoBusDataConsumer)getSource();
	}

	/** Only the first item set is kept. */
	public synchronized void setDataItem(Object item) {
		if (dataItem == null)
			dataItem = item;
	}

	public synchronized Object getDataItem() {
		return dataItem;
	}
}
