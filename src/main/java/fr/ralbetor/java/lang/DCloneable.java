package fr.ralbetor.java.lang;

/**
 * Objet clonable en profondeur, comparable et affectable propriete par propriete.
 */
public interface DCloneable extends Cloneable {

	/** @return un clone en profondeur de l'objet */
	public Object clone() throws CloneNotSupportedException;

	/** affecte l'objet avec les proprietes de celui fourni ; equals() rend vrai ensuite */
	public void setEqualTo(Object o);

	/** @return vrai pour les proprietes comparees par equals() et affectees par setEqualTo() */
	public boolean isEqualProperty(String propertyname);
}
