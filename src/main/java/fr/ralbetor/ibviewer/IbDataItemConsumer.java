package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.DataItemConsumer;

/**
 * Consommateur créé par un {@link IbDataItemViewer} pour l'item qu'il affiche.
 */
public interface IbDataItemConsumer extends DataItemConsumer {
}
