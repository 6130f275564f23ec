package fr.ralbetor.infobus;

/**
 * Composant affichant un ou plusieurs DataItems : il donne au {@link SwingPlugger} les
 * {@link DataItemConsumer} à rattacher.
 */
public interface DataItemViewer {

	public DataItemConsumer[] getDataItemConsumers();

	public void setDataItemName(String[] names);
}
