package fr.ralbetor.infobus;

/**
 * {@link DataItemConsumer} averti aussi du retrait d'un item de son nom qu'il ne tient pas
 * (item d'un autre producteur, ou pas encore accepté).
 */
public interface DataItemConsumerExtended extends DataItemConsumer {

	public void dataItemRevokedExtended();
}
