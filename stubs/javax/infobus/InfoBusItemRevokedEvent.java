/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

/**
 * Withdrawal of a data item by its producer.
 */
public class InfoBusItemRevokedEvent extends InfoBusEvent {
	public InfoBusItemRevokedEvent(InfoBusDataProducer source, String dataItemName) {
		super(source, dataItemName);
	}

	public InfoBusDataProducer getSourceAsProducer() {
		return (InfoBusDataProducer)getSource();
	}
}
