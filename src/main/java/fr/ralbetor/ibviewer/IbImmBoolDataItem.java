package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.producers.NumberImmediateDataItem;

/**
 * Item immédiat booléen d'une propriété publiée par un {@link DefaultGetComponentSupport} ; la
 * saisie texte est celle de Boolean ("true" / "false").
 */
public class IbImmBoolDataItem extends NumberImmediateDataItem {

	public IbImmBoolDataItem() {
	}
}
