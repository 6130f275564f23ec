package fr.ralbetor.graphic;

/**
 * An object that draws a generic graphic object in a 2D view; getSource gives the generic object.
 */
public interface GraphicObject2D extends GraphicObject {

	/**
	 * Gives the generic object to draw; null releases the object.
	 */
	public void setGraphicObject(GraphicObject go);

	/**
	 * Draws the object.
	 * @param g the graphics of the view.
	 * @param t the transformation from data coordinates to pixels.
	 * @return true when something was drawn.
	 */
	public boolean draw(DGraphics g, TransformerND t);

	/**
	 * Draws the marks of a selected object.
	 */
	public void drawSelection(DGraphics g, TransformerND t);
}
