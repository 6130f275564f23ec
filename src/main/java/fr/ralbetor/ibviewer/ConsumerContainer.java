package fr.ralbetor.ibviewer;

/**
 * Composant qui donne au {@link fr.ralbetor.infobus.SwingPlugger} des éléments à rattacher à
 * l'InfoBus en plus de ses composants fils : consommateurs
 * ({@link fr.ralbetor.infobus.DataItemConsumer}, par exemple des {@link IbImmConsumerAdapter}),
 * viewers ou composants.
 */
public interface ConsumerContainer {

	/**
	 * Eléments à rattacher ; null : aucun.
	 */
	public Object[] getVisitable();
}
