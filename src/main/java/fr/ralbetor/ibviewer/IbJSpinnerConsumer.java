package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.consumers.JSpinnerConsumer;

import javax.swing.JSpinner;

/**
 * {@link IbDataItemConsumer} d'un spinner : un {@link JSpinnerConsumer} de l'item nommé par le
 * composant s'il est un {@link IbDataItemViewer}.
 */
public class IbJSpinnerConsumer extends JSpinnerConsumer implements IbDataItemConsumer {

	public IbJSpinnerConsumer(JSpinner spinner) {
		super(spinner, spinner instanceof IbDataItemViewer ? ((IbDataItemViewer)spinner).getDataItemName() : null);
	}
}
