/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.util.EventListener;

/**
 * Listener of the changes of a data item.
 */
public interface DataItemChangeListener extends EventListener {
	void dataItemValueChanged(DataItemValueChangedEvent event);

	void dataItemAdded(DataItemAddedEvent event);

	void dataItemDeleted(DataItemDeletedEvent event);

	void dataItemRevoked(DataItemRevokedEvent event);

	void rowsetCursorMoved(RowsetCursorMovedEvent event);
}
