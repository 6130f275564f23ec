package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;

/**
 * Item immédiat (texte) d'une propriété publiée par un {@link DefaultGetComponentSupport}.
 */
public class IbImmediateDataItem extends DefaultImmediateDataItem {

	public IbImmediateDataItem() {
	}
}
