package fr.ralbetor.infobus;

import java.awt.datatransfer.DataFlavor;

/**
 * {@link DataItemViewer} dont le nom et les flavors d'item peuvent être changés.
 */
public interface MutableDataItemViewer extends DataItemViewer {

	public void setDataItemName(String name);

	public void setSupportedFlavors(DataFlavor[] flavors);

	public void setSupportedFlavors(DataFlavor flavor);
}
