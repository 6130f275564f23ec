/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.beans.PropertyChangeListener;
import java.util.EventListener;

/**
 * Base of the producers and consumers registered on an {@link InfoBus}.
 */
public interface InfoBusEventListener extends EventListener, PropertyChangeListener {
}
