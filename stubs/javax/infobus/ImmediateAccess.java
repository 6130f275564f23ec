/*
 * Stand-in for the InfoBus 1.2 API (javax.infobus), which no registry serves.
 * Small working replacement written from this project's callers: only the members the project
 * calls; it carries data items from producers to consumers inside the process.
 */
package javax.infobus;

import java.util.Locale;

/**
 * Access to the value of a data item at once, as an object or as text.
 */
public interface ImmediateAccess {
	String getValueAsString();

	String getPresentationString(Locale locale);

	Object getValueAsObject();

	void setValue(Object newValue) throws InvalidDataException;
}
