package fr.ralbetor.infobus;

/**
 * Composant averti par le {@link SwingPlugger} de sa connexion à l'InfoBus et de sa déconnexion,
 * avant (post = false) et après (post = true).
 */
public interface Pluggable {

	/**
	 * @param baseItemName chemin de base des noms d'items relatifs du plugger (peut être null)
	 */
	public void plug(String baseItemName, boolean post);

	public void unplug(boolean post);
}
