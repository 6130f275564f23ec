/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

/**
 * Raised when a member joins a bus it already belongs to, or leaves a bus it does not belong to.
 */
public class InfoBusMembershipException extends Exception {
	public InfoBusMembershipException(String message) {
		super(message);
	}
}
