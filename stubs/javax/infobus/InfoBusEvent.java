/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.util.EventObject;

/**
 * Base of the bus events: they all name a data item.
 */
public abstract class InfoBusEvent extends EventObject {
	private final String dataItemName;

	protected InfoBusEvent(Object source, String dataItemName) {
		super(source);
		this.dataItemName = dataItemName;
	}

	public String getDataItemName() {
		return dataItemName;
	}
}
