package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliException;

import java.awt.datatransfer.DataFlavor;

/**
 * Producteur d'un DataItem nommé : il crée, pour chaque flavor demandé, un {@link DDataItem}
 * partagé par les consommateurs de ce flavor.
 *
 * <p>Il est publié sur l'InfoBus par un {@link DDataProducer}
 * ({@link DDataProducer#addDataItemProducer}), en général pour un {@link DataSourceSupport}.
 *
 * @see fr.ralbetor.infobus.DefaultBeanDataItemProducer
 */
public interface DataItemProducer {

	/**
	 * Producteur InfoBus qui publie cet item, ou null s'il n'est pas publié.
	 */
	public DDataProducer getSource();

	/**
	 * Nom court de l'item.
	 */
	public String getDataItemName();

	/**
	 * Nom absolu sous lequel l'item est publié, ou null s'il n'est pas publié.
	 */
	public String getDataItemNameAbs();

	/**
	 * Valeur d'une sous-propriété de l'item (par exemple "enabled", "formatStr", "dataRange"),
	 * ou null si l'item n'en a pas.
	 */
	public Object getSubPropertyValue(String shortSubPropertyName);

	/**
	 * Flavors offerts.
	 */
	public DataFlavor[] getDataFlavors();

	/**
	 * Rend l'item pour le premier des flavors demandés qui est offert (null : le flavor par
	 * défaut), compté pour un consommateur de plus ; null si aucun flavor ne convient.
	 */
	public DDataItem getDataItem(DataFlavor[] flavors) throws AppliException;

	/**
	 * Le dernier consommateur de l'item l'a libéré.
	 */
	public void dataItemFullReleased(DDataItem item) throws AppliException;

	/**
	 * Publication par un producteur InfoBus, sous le nom absolu donné.
	 */
	public void setItemAvailable(DDataProducer source, String dataItemNameAbs);

	/**
	 * Fin de publication : les items créés sont retirés.
	 */
	public void revokeItems();
}
