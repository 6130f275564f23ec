package fr.ralbetor.graphic.implextend;

import fr.ralbetor.graphic.ColoredSource;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.java.beans.DPropertyChangeSupport;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Generic graphic object that follows its source: a change of the source (property change of a
 * model, change of a table) makes the bag holding the object draw it again. A source that gives
 * its own colour (ColoredSource) gives it to the object.
 */
public class GraphicObjectImplEx extends GraphicObjectImpl implements PropertyChangeListener, TableModelListener {

	/**
	 * The bag holding the object, told when the object has to be drawn again.
	 */
	private transient GraphicBagImplEx graphicBag;

	public GraphicObjectImplEx() {
		super();
	}

	/**
	 * @return the bag holding the object, or null.
	 */
	public GraphicBagImplEx getGraphicBag() {
		return graphicBag;
	}

	public void setGraphicBag(GraphicBagImplEx bag) {
		graphicBag = bag;
	}

	/**
	 * The object listens to its new source and no more to the former one.
	 */
	public void setSource(Object o) throws SourceClassException {
		unlisten(getSource());
		super.setSource(o);
		listen(o);
	}

	private void listen(Object o) {
		if (o instanceof TableModel) {
			((TableModel) o).addTableModelListener(this);
		}
		if (o instanceof DPropertyChangeSupport) {
			((DPropertyChangeSupport) o).addPropertyChangeListener(this);
		}
	}

	private void unlisten(Object o) {
		if (o instanceof TableModel) {
			((TableModel) o).removeTableModelListener(this);
		}
		if (o instanceof DPropertyChangeSupport) {
			((DPropertyChangeSupport) o).removePropertyChangeListener(this);
		}
	}

	/**
	 * Stops following the source; called when the object leaves its bag.
	 */
	public void dispose() {
		unlisten(getSource());
	}

	/**
	 * The source changed: the bounding box is computed again and the object is drawn again.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		invalidate();
	}

	public void tableChanged(TableModelEvent e) {
		invalidate();
	}

	/**
	 * Asks the bag to draw the object again.
	 */
	public void invalidate() {
		if (graphicBag != null) {
			graphicBag.invalideObject(this);
		}
	}

	/**
	 * @return the colour of a source that gives its own colour, else the colour set.
	 */
	public Color getColor() {
		Object src = getSource();
		if (src instanceof ColoredSource) {
			return new Color(((ColoredSource) src).getColor());
		}
		return super.getColor();
	}

	/**
	 * A source that gives its own colour gets the colour too.
	 */
	public void setColor(Color c) throws PropertyVetoException {
		super.setColor(c);
		Object src = getSource();
		if (c != null && src instanceof ColoredSource) {
			((ColoredSource) src).setColor(c.getRGB());
		}
	}

	/**
	 * @return the line properties of the object, or null for an object drawn without lines.
	 */
	public MarqueurPropertiesEx getMarqueurProperties() {
		if (graphicProperties instanceof MarqueurPropertiesEx) {
			return (MarqueurPropertiesEx) graphicProperties;
		}
		return null;
	}

	/**
	 * @return the thickness of the lines of the object, in pixels.
	 */
	public int getEpaisseurTrait() {
		MarqueurPropertiesEx mp = getMarqueurProperties();
		return mp == null ? 1 : mp.getEpaisseurTrait();
	}
}
