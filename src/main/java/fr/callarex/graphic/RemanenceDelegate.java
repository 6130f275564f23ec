package fr.callarex.graphic;

/**
 * Définit les méthodes de gestion de la remanence pour un objet portant une remanence pour sa source.
 */
public interface RemanenceDelegate {
	/**
	 * Active/désactive la remanence.
	 * 
	 * @param newRemanence
	 */
	public void setRemanence(boolean newRemanence);
	
	/**
	 * Le clone des données de remanence pour les sources connues de ce RemanenceDelegate
	 */
	public short[][] getViewRemanenceClone();
	
	/**
	 * Remplace les données de remanence des sources connues de 
	 * ce RemanenceDelegate grace au paramètre.
	 * 
	 * @param newViewRemanence
	 */
	public void setViewRemanence(short[][] newViewRemanence);
}
