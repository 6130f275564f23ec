/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

/**
 * Consumer registered on an {@link InfoBus}: told when an item is published or withdrawn.
 */
public interface InfoBusDataConsumer extends InfoBusEventListener {
	void dataItemAvailable(InfoBusItemAvailableEvent e);

	void dataItemRevoked(InfoBusItemRevokedEvent e);
}
