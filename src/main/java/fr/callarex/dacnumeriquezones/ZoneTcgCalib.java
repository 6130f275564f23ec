/*
 * Holds one calibration zone as a bean: position, widths, threshold, name and colour. Each setter
 * first asks the vetoable listeners, then stores the value, then notifies the property listeners.
 * Every instance, clones included, has its own PropertyChangeSupport and VetoableChangeSupport,
 * with a DataChangedListener attached when it is created. equals and isEqualProperty cover the
 * same seven persistent properties. setEqualTo copies those seven plus dataChanged, and leaves the
 * transient profCentre and selected alone. A static counter gives each constructed instance the
 * number that toString prints.
 */
package fr.callarex.dacnumeriquezones;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

public class ZoneTcgCalib implements DCloneable, DataChangedSupport,
		DPropertyChangeSupport, XmlEventListener

{
	public final static String DTD2JAVA_VERSION = "1.0";

	/**
	 * Transient and not covered by equals, setEqualTo or isEqualProperty, so copies and
	 * comparisons ignore it.
	 */
	private transient double profCentre = 0.0;

	/** largeur Y */
	private double lngY = 1.0;

	/** largeur X */
	private double lngX = 1.0;

	/** valeur du seuil */
	private double threshold = 5.0;

	/**
	 * The only property that may be null; equals treats two null names as equal.
	 */
	private String nom;

	/** position Y dans le Tcg */
	private double posY = 0.0;

	/** position X dans le Tcg */
	private double posX = 0.0;

	/** zone selectionnee */
	private transient boolean selected = false;

	/** couleur */
	private int color = 0;

	/** compteur d'occurences de ZoneTcgCalib */
	private static int occNum = 0;

	/** numero de l'occurence de ZoneTcgCalib */
	private transient int idNum;

	public ZoneTcgCalib()
	{
		// Pre-increment, so the first instance gets 1 and the second gets 2; the counter is static
		// and is only ever incremented.
		idNum = ++occNum;
		DataChangedListener datachangedlistener = new DataChangedListener();
		// The support fields are already set here, because instance field initializers run before
		// the constructor body even though they appear below it in the source.
		this.addPropertyChangeListener(datachangedlistener);
	}

	/**
	 * Holds the listeners notified after a setter has stored its value, including the
	 * DataChangedListener added by the constructor.
	 */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(
			this);

	/**
	 * Consulted by each setter before the field changes; a veto leaves the field as it was.
	 */
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(
			this);

	/**
	 * A veto throws PropertyVetoException out of fireVetoableChange before the assignment, so
	 * neither the field nor the property listeners are touched. PropertyChangeSupport skips
	 * notification when old and new are equal and non-null, so setting 2.0 over 2.0 fires no
	 * property event. The other numeric setters follow the same order.
	 */
	public void setProfCentre(double value) throws PropertyVetoException
	{
		double oldprofCentre = profCentre;
		Object oldprofCentreObj = new Double(oldprofCentre);
		Object newprofCentreObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("profCentre",
				oldprofCentreObj, newprofCentreObj);
		profCentre = value;
		doFirePropertyChange("profCentre", oldprofCentreObj, newprofCentreObj);
	}

	public double getProfCentre()
	{
		return profCentre;
	}

	public void setLngY(double value) throws PropertyVetoException
	{
		double oldlngY = lngY;
		Object oldlngYObj = new Double(oldlngY);
		Object newlngYObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("lngY", oldlngYObj,
				newlngYObj);
		lngY = value;
		doFirePropertyChange("lngY", oldlngYObj, newlngYObj);
	}

	public double getLngY()
	{
		return lngY;
	}

	public void setLngX(double value) throws PropertyVetoException
	{
		double oldlngX = lngX;
		Object oldlngXObj = new Double(oldlngX);
		Object newlngXObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("lngX", oldlngXObj,
				newlngXObj);
		lngX = value;
		doFirePropertyChange("lngX", oldlngXObj, newlngXObj);
	}

	public double getLngX()
	{
		return lngX;
	}

	public void setThreshold(double value) throws PropertyVetoException
	{
		double oldthreshold = threshold;
		Object oldthresholdObj = new Double(oldthreshold);
		Object newthresholdObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("threshold", oldthresholdObj,
				newthresholdObj);
		threshold = value;
		doFirePropertyChange("threshold", oldthresholdObj, newthresholdObj);
	}

	public double getThreshold()
	{
		return threshold;
	}

	/**
	 * Unlike the boxed numeric setters, both values may be null; PropertyChangeSupport fires
	 * whenever either value is null, so setNom(null) over a null name still notifies.
	 */
	public void setNom(String value) throws PropertyVetoException
	{
		String oldnom = nom;
		vetoableChangeListeners.fireVetoableChange("nom", oldnom, value);
		nom = value;
		doFirePropertyChange("nom", oldnom, value);
	}

	public String getNom()
	{
		return nom;
	}

	public void setPosY(double value) throws PropertyVetoException
	{
		double oldposY = posY;
		Object oldposYObj = new Double(oldposY);
		Object newposYObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("posY", oldposYObj,
				newposYObj);
		posY = value;
		doFirePropertyChange("posY", oldposYObj, newposYObj);
	}

	public double getPosY()
	{
		return posY;
	}

	public void setPosX(double value) throws PropertyVetoException
	{
		double oldposX = posX;
		Object oldposXObj = new Double(oldposX);
		Object newposXObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("posX", oldposXObj,
				newposXObj);
		posX = value;
		doFirePropertyChange("posX", oldposXObj, newposXObj);
	}

	public double getPosX()
	{
		return posX;
	}

	public void setSelected(boolean value) throws PropertyVetoException
	{
		boolean oldselected = selected;
		// Autoboxing turns the primitives into Boolean values for the event pair.
		Object oldselectedObj = oldselected;
		Object newselectedObj = value;
		vetoableChangeListeners.fireVetoableChange("selected", oldselectedObj,
				newselectedObj);
		selected = value;
		doFirePropertyChange("selected", oldselectedObj, newselectedObj);
	}

	public boolean getSelected()
	{
		return selected;
	}

	public void setColor(int value) throws PropertyVetoException
	{
		int oldcolor = color;
		Object oldcolorObj = new Integer(oldcolor);
		Object newcolorObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("color", oldcolorObj,
				newcolorObj);
		color = value;
		doFirePropertyChange("color", oldcolorObj, newcolorObj);
	}

	public int getColor()
	{
		return color;
	}

	/**
	 * Adds to the same support the setters fire through, so the listener hears every property
	 * change of this instance.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName,
			PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(
			PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName,
			PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	/**
	 * True when a listener is registered for all properties or for this name in particular.
	 */
	public synchronized boolean hasListeners(String propertyName)
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}

	/**
	 * These public fire methods skip the vetoable step and change no field; they only announce.
	 */
	public void firePropertyChange(PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, boolean oldValue,
			boolean newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	public void firePropertyChange(String propertyName, int oldValue,
			int newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	public void firePropertyChange(String propertyName, Object oldValue,
			Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public synchronized void removeVetoableChangeListener(
			VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	/**
	 * Boxes the ints and delegates to the Object overload, which is the one every setter calls.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue,
			int newValue)
	{
		this.doFirePropertyChange(propertyName, new Integer(oldValue),
				new Integer(newValue));
	}

	/**
	 * Maps to the shared Boolean constants before delegating.
	 */
	protected void doFirePropertyChange(String propertyName, boolean oldValue,
			boolean newValue)
	{
		this.doFirePropertyChange(propertyName, oldValue ? Boolean.TRUE
				: Boolean.FALSE, newValue ? Boolean.TRUE : Boolean.FALSE);
	}

	protected void doFirePropertyChange(String propertyName, Object oldValue,
			Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	/**
	 * The shallow copy gets its own listener supports, so listeners of the source are not carried
	 * over and events from the clone name the clone.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// instanciation et affectation des membres primitifs
		ZoneTcgCalib leclone;
		try
		{
			// super.clone copies every field, idNum included, so the clone's toString shows the
			// source's number. Until they are replaced below, the clone's support fields still
			// point at the source's supports.
			leclone = (ZoneTcgCalib) super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			// Mirrors the constructor, which clone does not run.
			leclone.addPropertyChangeListener(new DataChangedListener());
		}
		catch (CloneNotSupportedException ce)
		{
			// The error is reported through AppliError and then rethrown unchanged.
			new fr.ralbetor.application.errtrace.AppliError(ce).processException();
			throw ce;
		}

		return leclone;
	}

	public int hashCode()
	{
		// Every call throws, so instances cannot serve as keys in hash-based maps or sets.
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj != null && obj instanceof ZoneTcgCalib)
		{
			// The superclass is Object, which does not implement DCloneable, so super.equals is
			// skipped and only the fields below decide.
			if (DCloneable.class.isAssignableFrom(ZoneTcgCalib.class
					.getSuperclass()))
			{
				if (!super.equals(obj))
				{
					return false;
				}
			}
			ZoneTcgCalib o = (ZoneTcgCalib) obj;
			// Doubles compare with !=, so NaN never equals NaN, and 0.0 equals -0.0.
			if (lngY != o.lngY)
				return false;
			if (lngX != o.lngX)
				return false;
			if (threshold != o.threshold)
				return false;
			if (nom == null)
			{
				if (o.nom != null)
					return false;
			}
			else if (!nom.equals(o.nom))
				return false;
			if (posY != o.posY)
				return false;
			if (posX != o.posX)
				return false;
			if (color != o.color)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Copies through the setters, so veto and change events fire for each value that differs. A
	 * ClassCastException escapes for an argument of another type. profCentre and selected are not
	 * copied, and dataChanged is copied last, so the source's flag is the final value.
	 */
	public void setEqualTo(Object objclone)
	{
		try
		{
			ZoneTcgCalib o = (ZoneTcgCalib) objclone;
			// pour les properties primitives
			setLngY(o.lngY);
			setLngX(o.lngX);
			setThreshold(o.threshold);
			setNom(o.nom);
			setPosY(o.posY);
			setPosX(o.posX);
			setColor(o.color);
			// dataChanged
			setDataChanged(o.isDataChanged());
		}
		catch (PropertyVetoException pe)
		{
			// A veto stops the copy at that property. Values set before it stay, later ones
			// (dataChanged included) are not copied, and the exception is not rethrown.
			new fr.ralbetor.application.errtrace.AppliError(pe).processException();
		}
	}

	/**
	 * Names the seven properties equals compares; any other name, including null, gives false.
	 */
	public boolean isEqualProperty(String propertyname)
	{
		if ("lngY".equals(propertyname))
			return true;
		if ("lngX".equals(propertyname))
			return true;
		if ("threshold".equals(propertyname))
			return true;
		if ("nom".equals(propertyname))
			return true;
		if ("posY".equals(propertyname))
			return true;
		if ("posX".equals(propertyname))
			return true;
		if ("color".equals(propertyname))
			return true;
		// propertyNotFound
		return false;
	}

	/**
	 * @see #getDataChanged()
	 */
	private transient boolean dataChanged;

	/**
	 * Written only through setDataChanged, which setEqualTo also uses.
	 */
	public boolean isDataChanged()
	{
		return dataChanged;
	}

	/**
	 * @see #getDataChanged()
	 */
	public boolean getDataChanged()
	{
		return isDataChanged();
	}

	/**
	 * Fires straight on the property support with no vetoable step, so it cannot be vetoed. No
	 * event goes out when the value is unchanged, since both Booleans are then equal and non-null.
	 */
	public void setDataChanged(boolean value)
	{
		Boolean oldb = Boolean.valueOf(dataChanged);
		dataChanged = value;
		propertyChangeListeners.firePropertyChange("dataChanged", oldb,
				Boolean.valueOf(dataChanged));
	}

	// XmlEventListener
	public void xmlEvent(XmlEvent xev)
	{}

	public String toString()
	{
		// For the third instance built, this yields fr.callarex.dacnumeriquezones.ZoneTcgCalib@3;
		// a clone prints its source's number.
		return getClass().getName() + '@' + Integer.toString(idNum);
	}
}
