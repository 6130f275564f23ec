package fr.ralbetor.infobus;

import java.awt.datatransfer.DataFlavor;

/**
 * Consommateur InfoBus qui cherche, pour des {@link DataItemConsumer} rattachés, les items
 * qu'ils demandent et les leur transmet.
 *
 * @see fr.ralbetor.infobus.BasicDataConsumer
 */
public interface DDataConsumer {

	public void addDataItemConsumer(DataItemConsumer dataItemConsumer);

	public void removeDataItemConsumer(DataItemConsumer dataItemConsumer);

	/**
	 * Appelé par un consommateur rattaché qui change de nom (newName non null) ou de flavors
	 * (newFlavors non null).
	 */
	public void dataItemConsumerChanged(MutableDataItemConsumer src, String newName, DataFlavor[] newFlavors);
}
