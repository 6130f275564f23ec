package fr.ralbetor.ibviewer;

import fr.ralbetor.infobus.consumers.JTableConsumer;

import javax.swing.JTable;

/**
 * {@link IbDataItemConsumer} d'une table : un {@link JTableConsumer} de l'item nommé par le
 * composant s'il est un {@link IbDataItemViewer}.
 */
public class IbJTableConsumer extends JTableConsumer implements IbDataItemConsumer {

	public IbJTableConsumer(JTable table) {
		super(table, table instanceof IbDataItemViewer ? ((IbDataItemViewer)table).getDataItemName() : null);
	}
}
