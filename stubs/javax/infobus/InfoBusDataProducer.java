/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

/**
 * Producer registered on an {@link InfoBus}: answers the requests for the items it publishes.
 */
public interface InfoBusDataProducer extends InfoBusEventListener {
	/**
	 * Called for each request of an item by name; the producer that has the item hands it over
	 * with {@link InfoBusItemRequestedEvent#setDataItem(Object)}.
	 */
	void dataItemRequested(InfoBusItemRequestedEvent e);
}
