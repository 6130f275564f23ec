package fr.ralbetor.infobus;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.InfoBusDataProducer;

/**
 * Ecouteur des annonces d'items reçues par un {@link BasicDataConsumer} (après ses filtres).
 */
public interface DataItemEventListener {

	public void dataItemAvailable(BasicDataConsumer src, String dataItemName, DataFlavor[] flavors, InfoBusDataProducer producer);

	public void dataItemRevoked(BasicDataConsumer src, String dataItemName, InfoBusDataProducer producer);
}
