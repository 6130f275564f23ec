package fr.ralbetor.graphic.implextend;

import fr.ralbetor.graphic.GraphicProperties;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;

/**
 * Line properties of a marker (curve, point, interval): the style (0 continuous, 1 dotted,
 * 2 dashed, see StrokeFactory) and the thickness in pixels.
 */
public class MarqueurPropertiesEx implements GraphicProperties {

	private int styleTrait = 0;
	private int epaisseurTrait = 1;
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	public MarqueurPropertiesEx() {
	}

	public int getStyleTrait() {
		return styleTrait;
	}

	public void setStyleTrait(int style) throws PropertyVetoException {
		int old = styleTrait;
		styleTrait = style;
		propertyChangeListeners.firePropertyChange("styleTrait", old, style);
	}

	public int getEpaisseurTrait() {
		return epaisseurTrait;
	}

	public void setEpaisseurTrait(int epaisseur) throws PropertyVetoException {
		int old = epaisseurTrait;
		epaisseurTrait = epaisseur;
		propertyChangeListeners.firePropertyChange("epaisseurTrait", old, epaisseur);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}
}
