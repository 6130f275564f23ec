/*
 * Declares an empty marker interface that has no methods to implement.
 */
package fr.callarex.graphic;

public interface Permutable {

}
