package fr.ralbetor.infobus;

import java.awt.datatransfer.DataFlavor;

/**
 * {@link DataItemConsumer} dont le nom et les flavors peuvent changer une fois rattaché :
 * le {@link DDataConsumer} refait alors la recherche de l'item.
 */
public interface MutableDataItemConsumer extends DataItemConsumer {

	public void setDataItemName(String dataItemName);

	public void setSupportedFlavors(DataFlavor[] df);
}
