/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.util.Map;

/**
 * The value (or a property) of the item changed.
 */
public class DataItemValueChangedEvent extends DataItemChangeEvent {
	public DataItemValueChangedEvent(Object source, Object changedItem, Map properties) {
		super(source, changedItem, properties);
	}
}
