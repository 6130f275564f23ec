package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.BasicDataItemConsumer;

import javax.infobus.DataItem;
import javax.infobus.ImmediateAccess;
import javax.infobus.InvalidDataException;

/**
 * Consommateur d'un item immédiat, à dériver : les méthodes {@linkplain #itemAvailable},
 * {@linkplain #itemChanged} et {@linkplain #itemRevoked} reçoivent l'item (en général un
 * {@link ImmediateAccess}) à son arrivée, à chaque changement et à son retrait ;
 * {@linkplain #dataItemSetValue} écrit une nouvelle valeur.
 *
 * <p>Il est rattaché à l'InfoBus par le {@link ConsumerContainer} qui le donne.
 */
public class IbImmConsumerAdapter extends BasicDataItemConsumer {

	/**
	 * Item associé vu comme {@link ImmediateAccess} (le même objet que le DataItem de
	 * {@link BasicDataItemConsumer}), ou null.
	 */
	protected ImmediateAccess dataItem;

	public IbImmConsumerAdapter() {
		super();
	}

	public IbImmConsumerAdapter(String dataItemName) {
		super(dataItemName);
	}

	/**
	 * L'item est disponible : par défaut, sa valeur est prise comme un changement.
	 * @param itemCour l'item
	 * @param lastItem l'item précédent (null)
	 */
	public void itemAvailable(Object itemCour, Object lastItem) {
		itemChanged(itemCour);
	}

	/**
	 * La valeur ou une propriété de l'item a changé.
	 */
	public void itemChanged(Object itemCour) {
	}

	/**
	 * L'item est retiré.
	 */
	public void itemRevoked(Object lastItem) {
	}

	protected void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem) {
		dataItem = (newDataItem instanceof ImmediateAccess) ? (ImmediateAccess)newDataItem : null;
		if (newDataItem == null)
			itemRevoked(lastDataItem);
		else if (lastDataItem == null)
			itemAvailable(newDataItem, lastDataItem);
		else
			itemChanged(newDataItem);
	}

	/**
	 * Valeur de l'item, ou null si aucun item n'est associé.
	 */
	public Object getDataItemValue() {
		ImmediateAccess item = dataItem;
		return item == null ? null : item.getValueAsObject();
	}

	/**
	 * Ecrit une nouvelle valeur dans l'item ; sans effet si aucun item n'est associé.
	 * @exception InvalidDataException si l'item refuse la valeur
	 */
	public void dataItemSetValue(Object value) throws InvalidDataException {
		DataItem item = getDataItem();
		if (item == null)
			return;
		if (!(item instanceof ImmediateAccess))
			throw new IllegalArgumentException("ImmediateAccess requis pour " + getDataItemNameAbs());
		((ImmediateAccess)item).setValue(value);
	}
}
