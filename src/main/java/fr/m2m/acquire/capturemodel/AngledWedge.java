/*
 * A wedge model holds an orthogonal height, incident and refracted angles, a wave type index and
 * an optional Material. Each instance gets a sequence number used by toString and registers a
 * DataChangedListener for property change events fired through the fire methods. The setters only
 * assign fields. clone deep-copies the material, equals compares the five values, setEqualTo
 * copies them from another wedge, and xmlEvent forwards to the material.
 */
package fr.m2m.acquire.capturemodel;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * class to handle angled wedge
 *
 */
public class AngledWedge implements fr.ralbetor.java.lang.DCloneable, XmlEventListener {


	//------------------------------------------------------------------
	// Static Fields
	//------------------------------------------------------------------

	public static final String DTD2JAVA_VERSION = "1.0";	//$NON-NLS-1$
	/**
	 * waveType stores an index into this array: WAVETYPE_LW (0) maps to "LW" and WAVETYPE_SW (1)
	 * to "SW".
	 */
	public static final String[] WAVETYPE = { "LW", "SW" }; //$NON-NLS-1$
	public static final int WAVETYPE_LW = 0;
	public static final int WAVETYPE_SW = 1;

	//------------------------------------------------------------------
	// Fields
	//------------------------------------------------------------------
	
	private double orthoHeight = 0;
	private double incidentAngle = 0;
	private int waveType = WAVETYPE_LW;	
	private double refractedAngle = 0;
	private Material material;

	/**
	 * The counter is shared by all instances and raised once per construction; idNum keeps the
	 * value given to this instance, so the first wedge built gets 1.
	 */
	private static int occNum = 0;
	private transient int idNum;

	/**
	 * The field is transient, so it is skipped by Java serialization along with idNum.
	 */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	
	//------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------

	/**
	 * Class constructor specifying nothing.
	 */
	public AngledWedge() {
		super();
		idNum = ++occNum;
		
		// Add a listener to call dataChanged() on property change
		DataChangedListener listener = new DataChangedListener();
		// The listener receives every event passed through propertyChangeListeners, whichever fire
		// method is used.
		addPropertyChangeListener(listener);	
	}

	//------------------------------------------------------------------
	// Getters / Setters
	//------------------------------------------------------------------
	
	public void setOrthoHeight(double orthoHeight) {
		// The setters assign without firing events, so listeners are not told of changes made
		// through them.
		this.orthoHeight = orthoHeight;
	}
	
	public double getOrthoHeight() {
		return orthoHeight;
	}
	
	public void setIncidentAngle(double incidentAngle) {
		this.incidentAngle = incidentAngle;
	}
	
	public double getIncidentAngle() {
		return incidentAngle;
	}
	
	public void setWaveType(int waveType) {
		this.waveType = waveType;
	}
	
	public int getWaveType() {
		return waveType;
	}
	
	
	public void setRefractedAngle(double refractedAngle) {
		this.refractedAngle = refractedAngle;
	}
	
	public double getRefractedAngle() {
		return refractedAngle;
	}
	
	public void setMaterial(Material material) {
		this.material = material;
	}
	
	public Material getMaterial() {
		return material;
	}
	
	
	//------------------------------------------------------------------
	// Property Listeners
	//------------------------------------------------------------------

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeListeners.addPropertyChangeListener(listener);
	}

	/**
	 * A listener added with a property name receives only events for that name.
	 */
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeListeners.removePropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
	}
	
	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	/**
	 * PropertyChangeSupport sends nothing when the old and new values are equal.
	 */
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	//------------------------------------------------------------------
	// VetoableChangeListener
	//------------------------------------------------------------------

	// Si jamais l'envie nous prenait d'utiliser également la notion de "VetoableChange",
	// (qui permet à une classe antécedente d'interrompre le "commit" des notifications)
	// voila leurs mises en placce ...
	
	// voila les listeners ...
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	/**
	 * Vetoable listeners are kept apart from the property change listeners; the fire methods in
	 * this class notify only the latter.
	 */
	public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
		vetoableChangeListeners.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetoableChangeListeners.removeVetoableChangeListener(listener);
	}

	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
		// The primitives are boxed so that all variants end in the Object version, which notifies
		// the property change listeners with no veto step.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	//------------------------------------------------------------------
	// DCloneable methods
	//------------------------------------------------------------------

	public Object clone() throws CloneNotSupportedException {
		try {
			// super.clone copies every field, including idNum and the listener support objects.
			// The clone therefore prints the same number and shares the listener lists, while the
			// material is replaced by its own copy.
			AngledWedge leclone = (AngledWedge) super.clone();
			if (material != null)
				leclone.material =  (Material) material.clone();
			return leclone;
		}
		catch(CloneNotSupportedException ce) {
			(new AppliError(ce)).processException();
			// The failure is reported through AppliError and then rethrown to the caller.
			throw ce;
		}
	}

	public int hashCode() {
		// Any call throws, so instances cannot be used as keys in hash-based collections.
		throw new RuntimeException("hashCode undefined !"); //$NON-NLS-1$
	}

	public boolean equals(Object obj) {
		if(this==obj)
			return true;
		if(obj==null || !(obj instanceof AngledWedge))
			return false;
		// The class extends Object directly, so this test is false and equality rests only on the
		// field checks below.
		if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(AngledWedge.class.getSuperclass())) {
			if(!super.equals(obj))
				return false;
		}
		AngledWedge o = (AngledWedge)obj;
		if (this.material == null) {
			if (o.material!=null) return false;
		} else if (!this.material.equals(o.material))
			return false;
		// Doubles are compared with !=, so a NaN field makes two wedges unequal while 0.0 and -0.0
		// compare equal.
		if (this.orthoHeight!=o.orthoHeight) return false;
		if (this.incidentAngle!=o.incidentAngle) return false;
		if (this.waveType!=o.waveType) return false;		
		if (this.refractedAngle!=o.refractedAngle) return false;
		return true;
	}

	/**
	 * The argument must be an AngledWedge or a ClassCastException is thrown. The material is
	 * copied into a new or existing Material, so this wedge does not take over the other's
	 * Material reference.
	 */
	public void setEqualTo(Object objclone) {
		AngledWedge o = (AngledWedge)objclone;
		if (this.material == null) {
			if (o.material!=null) {
				Material newMaterial = CapturemodelFactory.createMaterial();
				newMaterial.setEqualTo(o.material);
				this.setMaterial(newMaterial);
			}
		} else {
			if (o.material == null)
				this.setMaterial(null);
			else
				this.material.setEqualTo(o.material);
		}
		this.setOrthoHeight(o.orthoHeight);
		this.setIncidentAngle(o.incidentAngle);
		this.setWaveType(o.waveType);	
		this.setRefractedAngle(o.refractedAngle);
	}

	/**
	 * Returns true exactly for the five properties that equals compares, and false for any other
	 * name, including null.
	 */
	public boolean isEqualProperty(String propertyname) {
		if ("material".equals(propertyname)) return true; //$NON-NLS-1$
		if ("orthoHeight".equals(propertyname)) return true; //$NON-NLS-1$
		if ("incidentAngle".equals(propertyname)) return true; //$NON-NLS-1$
		if ("waveType".equals(propertyname)) return true; //$NON-NLS-1$
		if ("refractedAngle".equals(propertyname)) return true; //$NON-NLS-1$
		return false;
	}
	
	/**
	 * The XML event is forwarded only when a material is set.
	 */
	public void xmlEvent(XmlEvent xev) {
		if (material != null)
			material.xmlEvent(xev);
	}
		
	//------------------------------------------------------------------
	// Object methods
	//------------------------------------------------------------------

	public String toString() {
		// Gives the class name, '@' and the sequence number, e.g.
		// fr.m2m.acquire.capturemodel.AngledWedge@3 for the third wedge built.
		return new StringBuffer().append(getClass().getName())
				.append('@').append(Integer.toString(idNum)).toString();
	}

}
