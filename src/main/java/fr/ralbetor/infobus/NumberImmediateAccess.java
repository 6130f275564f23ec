package fr.ralbetor.infobus;

/**
 * {@link DImmediateAccess} d'un nombre.
 *
 * @see fr.ralbetor.infobus.producers.NumberImmediateDataItem
 */
public interface NumberImmediateAccess extends DImmediateAccess {
}
