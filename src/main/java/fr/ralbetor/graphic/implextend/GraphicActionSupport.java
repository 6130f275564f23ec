package fr.ralbetor.graphic.implextend;

/**
 * A viewer that offers actions on the graphic objects of its views (tool bar, menus).
 */
public interface GraphicActionSupport {
}
