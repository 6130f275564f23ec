package fr.ralbetor.ibviewer;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.consumers.JTextComponentConsumer;

import javax.swing.JTextField;

/**
 * {@link IbDataItemConsumer} d'un champ texte : un {@link JTextComponentConsumer} de l'item
 * nommé par le champ s'il est un {@link IbDataItemViewer}.
 */
public class IbJtextFieldConsumer extends JTextComponentConsumer implements IbDataItemConsumer {

	public IbJtextFieldConsumer(JTextField jtf) {
		super(jtf, jtf instanceof IbDataItemViewer ? ((IbDataItemViewer)jtf).getDataItemName() : null);
	}

	/**
	 * Ecrit le texte dans l'item ; un refus est rendu en AppliError.
	 */
	protected void dataItemSetValue(String presentationStr) throws AppliError {
		try {
			super.dataItemSetValue(presentationStr);
		} catch (AppliException ae) {
			throw new AppliError(ae);
		}
	}
}
