package fr.ralbetor.graphic;

import fr.ralbetor.dimension.IntervalND;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * A set of named graphic objects sorted into layers. The main bag holds the generic objects; it
 * hands each of them to its bags of the kinds of graphic (Awt2d...), which hold the objects that
 * draw them. The views draw a bag again when it asks for it, unless the redraw is stopped.
 */
public interface GraphicBag {

	/**
	 * @return the kind of graphic of the bag.
	 */
	public String getType();

	/**
	 * Builds the object standing for a source and adds it.
	 * @param name the name of the object.
	 * @param source the data source.
	 * @param layerName the layer, or null for the layer the constructor gives.
	 * @return the object, or null when the source can not be drawn.
	 * @throws PropertyVetoException
	 */
	public GraphicObject add(String name, Object source, String layerName) throws PropertyVetoException;

	/**
	 * Adds an object to a layer; an object of the same name is replaced.
	 * @throws PropertyVetoException
	 */
	public void add(GraphicObject go, String layerName) throws PropertyVetoException;

	/**
	 * Removes an object; null does nothing.
	 */
	public void remove(GraphicObject go);

	/**
	 * @return the object of this name, or null.
	 */
	public GraphicObject getGraphicObject(String name);

	public GraphicObject[] getGraphicObjects();

	public int getGraphicObjectsLength();

	/**
	 * Replaces all the objects; null removes them all.
	 * @throws PropertyVetoException
	 */
	public void setGraphicObjects(GraphicObject[] objects) throws PropertyVetoException;

	/**
	 * @return the palette of this name, or null.
	 */
	public PaletteAdapter getPalette(String name);

	/**
	 * Creates a layer with its drawing number.
	 * @throws PropertyVetoException
	 */
	public Layer createLayer(String name, int num) throws PropertyVetoException;

	/**
	 * Adds a bag of a kind of graphic, which gets the objects already in this one.
	 * @throws PropertyVetoException
	 */
	public void addGraphicBags(GraphicBag bag) throws PropertyVetoException;

	public GraphicBag getGraphicBags(int indx);

	public int getGraphicBagsLength();

	public IntervalND getIntervalND();

	public void setIntervalND(IntervalND interval);

	/**
	 * An object changed: the views draw the bag again.
	 */
	public void invalideObject(GraphicObject go);

	/**
	 * Asks the views to draw the bag again, now or when the redraw starts again.
	 */
	public void redraw();

	/**
	 * Stops the redraw; each stop needs a start.
	 */
	public void stopRedraw();

	/**
	 * Starts the redraw again, without drawing.
	 */
	public void startRedraw();

	/**
	 * Starts the redraw again and draws when no stop is left.
	 * @param area the area to draw, or null for all.
	 */
	public void startRedrawAndRedraw(IntervalND area);

	/**
	 * Starts the redraw again and draws everything when no stop is left.
	 */
	public void startRedrawAndRedraw();

	/**
	 * While true, no redraw is done, whatever the stops.
	 */
	public void setInhibRedraw(boolean b);

	/**
	 * @param b true to draw again each time an object is added.
	 */
	public void setRedrawOnAdd(boolean b);

	/**
	 * The listener is told ("redraw" property) each time the views have to draw the bag again.
	 */
	public void addRedrawListener(PropertyChangeListener l);

	public void removeRedrawListener(PropertyChangeListener l);
}
