/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

/**
 * Raised by a data item that refuses a new value.
 */
public class InvalidDataException extends Exception {
	public InvalidDataException(String message) {
		super(message);
	}
}
