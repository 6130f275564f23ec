package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.producers.GenericImmediateDataItem;

/**
 * Item immédiat d'une propriété modèle de table publiée par un {@link DefaultGetComponentSupport}.
 */
public class IbImmTableModelDataItem extends GenericImmediateDataItem {

	public IbImmTableModelDataItem() {
	}
}
