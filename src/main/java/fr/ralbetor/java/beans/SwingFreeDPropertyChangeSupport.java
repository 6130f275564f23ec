package fr.ralbetor.java.beans;

/**
 * Bean dont les changements de proprietes sont publies par un
 * {@link SwingFreePropertyChangeSupport}.
 */
public interface SwingFreeDPropertyChangeSupport extends DPropertyChangeSupport {
}
