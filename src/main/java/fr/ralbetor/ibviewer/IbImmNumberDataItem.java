package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.producers.NumberImmediateDataItem;

/**
 * Item immédiat numérique d'une propriété publiée par un {@link DefaultGetComponentSupport}.
 */
public class IbImmNumberDataItem extends NumberImmediateDataItem {

	public IbImmNumberDataItem() {
	}
}
