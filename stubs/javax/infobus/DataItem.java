/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

/**
 * A data item handed by a producer to its consumers.
 */
public interface DataItem {
	/** Value of a property of the item, or null if it has none of that name. */
	Object getProperty(String propertyName);

	/** The producer of the item. */
	InfoBusEventListener getSource();

	/** Called by a consumer that no longer uses the item. */
	void release();
}
