package fr.m2m.java.beans;

/**
 * Objet qui annonce les changements de ses proprietes en deux temps (demande puis fin) aux
 * AdvancedPropertyChangeListener inscrits sur le nom d'une propriete.
 */
public interface AdvancedPropertyChangeSupport {

	void addAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l);

	void removeAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l);
}
