package fr.ralbetor.infobus;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.DataItem;
import javax.infobus.InfoBusDataProducer;

/**
 * Consommateur d'un seul {@link DataItem}, désigné par son nom et les flavors acceptés.
 *
 * <p>Il est rattaché à un {@link DDataConsumer} (par exemple un {@link SwingPlugger}) qui
 * cherche l'item sur l'InfoBus et le lui transmet.
 *
 * @see fr.ralbetor.infobus.BasicDataItemConsumer
 */
public interface DataItemConsumer {

	/**
	 * Nom du DataItem voulu, tel que donné par l'utilisateur (éventuellement relatif).
	 */
	public String getDataItemName();

	/**
	 * Nom absolu du DataItem voulu, calculé par le {@link DDataConsumer} ; null tant que le
	 * consommateur n'est pas rattaché.
	 */
	public String getDataItemNameAbs();

	public void setDataItemNameAbs(String nameabs);

	/**
	 * Flavors acceptés, par ordre de préférence ; null : tout flavor.
	 */
	public DataFlavor[] getSupportedFlavors();

	public void setDataConsumer(DDataConsumer consumer);

	/**
	 * Proposition d'un item.
	 * @return true si l'item est accepté ; sinon il sera libéré par l'appelant
	 */
	public boolean dataItemAvailable(DataItem dataItem, InfoBusDataProducer p);

	/**
	 * L'item tenu est retiré : le consommateur le libère.
	 */
	public void dataItemRevoked();

	/**
	 * Item tenu, ou null.
	 */
	public DataItem getDataItem();

	/**
	 * Producteur de l'item tenu, ou null.
	 */
	public InfoBusDataProducer getDataProducer();
}
