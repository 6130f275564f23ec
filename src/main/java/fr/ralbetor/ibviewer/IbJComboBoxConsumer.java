package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.consumers.JComboBoxConsumer;

import javax.swing.JComboBox;

/**
 * {@link IbDataItemConsumer} d'un combo : un {@link JComboBoxConsumer} de l'item nommé par le
 * composant s'il est un {@link IbDataItemViewer}.
 */
public class IbJComboBoxConsumer extends JComboBoxConsumer implements IbDataItemConsumer {

	public IbJComboBoxConsumer(JComboBox combo) {
		super(combo, combo instanceof IbDataItemViewer ? ((IbDataItemViewer)combo).getDataItemName() : null);
	}
}
