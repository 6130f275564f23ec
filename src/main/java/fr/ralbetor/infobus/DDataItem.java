package fr.ralbetor.infobus;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.DataItem;

/**
 * {@link DataItem} créé par un {@link DataItemProducer} pour ses consommateurs.
 *
 * <p>Le producteur crée l'item à la première demande pour un flavor, le lui rattache
 * ({@linkplain #setDataItemProducer}, {@linkplain #setDataItemRequestedFlavor}), puis compte
 * chaque consommateur servi ({@linkplain #addConsumer}) ; le dernier {@linkplain #release}
 * le lui rend ({@link DataItemProducer#dataItemFullReleased}).
 *
 * @see fr.ralbetor.infobus.producers.DefaultDataItem
 */
public interface DDataItem extends DataItem {

	public void setDataItemProducer(DataItemProducer producer);

	public DataItemProducer getDataItemProducer();

	/**
	 * Flavor demandé par le consommateur (avec ses paramètres éventuels).
	 */
	public void setDataItemRequestedFlavor(DataFlavor df);

	/**
	 * Un consommateur de plus utilise l'item.
	 */
	public void addConsumer();

	/**
	 * Le retrait de l'item est imminent.
	 */
	public void revokePending();

	/**
	 * L'item est retiré par son producteur.
	 */
	public void revoked();
}
