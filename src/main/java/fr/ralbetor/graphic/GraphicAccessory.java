package fr.ralbetor.graphic;

/**
 * A 2D object that is drawn as an accessory of the view (tools, cursors): it is drawn over the
 * other objects of its layer.
 */
public interface GraphicAccessory {
}
