/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

/**
 * A data item that tells listeners of its changes.
 */
public interface DataItemChangeManager {
	void addDataItemChangeListener(DataItemChangeListener listener);

	void removeDataItemChangeListener(DataItemChangeListener listener);
}
