package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.consumers.AbstractButtonConsumer;

import javax.swing.AbstractButton;

/**
 * {@link IbDataItemConsumer} d'un bouton : un {@link AbstractButtonConsumer} de l'item nommé par le
 * composant s'il est un {@link IbDataItemViewer}.
 */
public class IbAbstractButtonConsumer extends AbstractButtonConsumer implements IbDataItemConsumer {

	public IbAbstractButtonConsumer(AbstractButton button) {
		super(button, button instanceof IbDataItemViewer ? ((IbDataItemViewer)button).getDataItemName() : null);
	}
}
