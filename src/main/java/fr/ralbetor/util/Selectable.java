package fr.ralbetor.util;

/**
 * Marque un objet qui peut faire l'objet d'une selection (par exemple un intervalle dans une vue).
 */
public interface Selectable {
}
