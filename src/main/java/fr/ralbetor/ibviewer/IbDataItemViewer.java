package fr.ralbetor.ibviewer;

/**
 * Composant qui affiche un DataItem désigné par son nom et sait créer son consommateur
 * {@link IbDataItemConsumer}.
 */
public interface IbDataItemViewer {

	public String getDataItemName();

	public void setDataItemName(String name);

	public IbDataItemConsumer createIbDataItemConsummer();
}
