package fr.ralbetor.graphic;

/**
 * Drawing properties of a graphic object (line style of a marker, palette of an image...).
 */
public interface GraphicProperties {
}
