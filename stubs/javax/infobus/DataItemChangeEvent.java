/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.util.EventObject;
import java.util.Map;

/**
 * Base of the change events of a data item: the changed item and a map of named properties
 * describing the change.
 */
public abstract class DataItemChangeEvent extends EventObject {
	private final Object changedItem;
	private final Map properties;

	protected DataItemChangeEvent(Object source, Object changedItem, Map properties) {
		super(source);
		this.changedItem = changedItem;
		this.properties = properties;
	}

	public Object getChangedItem() {
		return changedItem;
	}

	/** Value of a property of the event, or null. */
	public Object getProperty(String propertyName) {
		if (properties == null)
			return null;
		return properties.get(propertyName);
	}
}
