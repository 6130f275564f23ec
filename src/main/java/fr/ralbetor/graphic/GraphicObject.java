package fr.ralbetor.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;

import java.awt.Color;
import java.beans.PropertyVetoException;

/**
 * An object of a graphic bag. The generic objects (fr.ralbetor.graphic.impl and implextend) stand
 * for a data source (a curve, a point, an interval, an image...) in the dimensions of the data;
 * each kind of graphic (Awt2d...) draws them through its own objects (GraphicObject2D).
 */
public interface GraphicObject {

	public String getName();

	public void setName(String name) throws PropertyVetoException;

	/**
	 * @return the data source of a generic object, the generic object drawn by a 2D object.
	 */
	public Object getSource();

	/**
	 * @param source the data source.
	 * @throws SourceClassException when the object can not stand for this kind of source.
	 */
	public void setSource(Object source) throws SourceClassException;

	public Color getColor();

	public void setColor(Color c) throws PropertyVetoException;

	/**
	 * @return the drawing properties of the object (line, palette...), or null.
	 */
	public GraphicProperties getGraphicProperties();

	/**
	 * @return the name of the layer the object is in.
	 */
	public String getLayerName();

	public void setLayerName(String layerName) throws PropertyVetoException;

	public boolean getVisible();

	public boolean getSelected();

	public void setSelected(boolean b) throws PropertyVetoException;

	/**
	 * @return true when the user may select the object with the mouse.
	 */
	public boolean getSelectable();

	/**
	 * @return true when the user may move the object with the mouse.
	 */
	public boolean getTransformable();

	/**
	 * @return the dimensions of the object.
	 */
	public DataDimension[] getDimensions();

	/**
	 * @return the smallest interval holding the object, or null.
	 */
	public IntervalND getBoundingBox();

	/**
	 * @param p a position in data coordinates.
	 * @param dp the tolerance on each dimension of p, or null.
	 * @return true when the object is at that position.
	 */
	public boolean contains(PointND p, PointND dp);

	/**
	 * Moves the object with the mouse.
	 * @param mousePos the position of the mouse in data coordinates (dimensions of t).
	 * @param t the move to apply to the points of the object, in data coordinates.
	 * @param gbv the view the mouse is in.
	 * @throws AppliException
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException;
}
