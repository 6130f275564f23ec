/*
 * Subclass of GraphicPorte that adds nothing, so it behaves exactly like GraphicPorte.
 */
package fr.callarex.graphic;

public class GraphicPorteCorrected extends GraphicPorte {

}
