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
 * Value holder for a V chamfer angle, with bean property and vetoable change support; setAngle
 * itself fires no event.
 */
public class WeldVChamfer implements fr.ralbetor.java.lang.DCloneable, XmlEventListener
{

	public static final String DTD2JAVA_VERSION = "1.0";

	private double angle=0.0;

	/** Accesseur de angle. */
	public void setAngle( double donnee ) {
		angle =  donnee;
	}

	/** Accesseur de angle. */
	public double getAngle() {
		return angle;
	}

	//internal
	private static int occNum=0;
	/**
	 * Per-instance sequence number used only by toString; transient, so it is not serialized.
	 */
	private transient int idNum;

	//-----------------------------------------------------------------------------------------------------------------------	
	protected transient PropertyChangeSupport propertyChangeListeners=new PropertyChangeSupport(this);

	public WeldVChamfer() 
	{
		// occNum is a static counter incremented without synchronization, so ids are unique only
		// when instances are built on one thread.
		idNum=++occNum;
		// Every instance starts with a DataChangedListener registered for all properties.
		DataChangedListener listener0=new DataChangedListener();
		addPropertyChangeListener(listener0);
	}

	/**
	 * Initialized in declaration order, after propertyChangeListeners but before the constructor
	 * body runs.
	 */
	protected transient VetoableChangeSupport vetoableChangeListeners=new VetoableChangeSupport(this);
		
	/** Adds a PropertyChangeListener for all properties.
	  */
	public synchronized void addPropertyChangeListener( PropertyChangeListener l )
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	/** Adds a PropertyChangeListener. The listener will be invoked only
	  * when a call on firePropertyChange() names a specific property.
	  */
	public synchronized void addPropertyChangeListener( String propertyName, PropertyChangeListener l )
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName,l);
	}

	/** Removes a PropertyChangeListener
	  */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	/** Removes a PropertyChangeListener for a specific
	  * property.
	  */
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName,l);
	}

	/** Reports whether there are any registered listeners for a specific property.
	  * @return true if there are one or more listeners for the given property
	  */
	public synchronized boolean hasListeners(String propertyName)
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}

	/** Fires an existing PropertyChangeEvent.
	  */
	public void firePropertyChange(PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName,
		boolean oldValue, boolean newValue) 
	{
                propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	public void firePropertyChange(String propertyName,
		int oldValue, int newValue) 
	{
                propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	public void firePropertyChange(String propertyName,
		Object oldValue, Object newValue) 
	{
                propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	/** Add a VetoableChangeListener to the listener list.
	  * The listener is registered for all properties.
	  */
	public synchronized void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	/** Remove a VetoableChangeListener from the listener list.
          * This removes a VetoableChangeListener that was registered
          * for all properties.
          */
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	protected void doFirePropertyChange(String propertyName,
				          int oldValue, int newValue) 
	{
		// Boxes the ints so that both primitive overloads share the Object path.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}
	
	protected void doFirePropertyChange(String propertyName,
				          boolean oldValue, boolean newValue) 
	{
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	protected void doFirePropertyChange(String propertyName,
	                           Object oldValue, Object newValue) 
	{
                // PropertyChangeSupport skips notification when old and new values are equal and
                // non-null.
                propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	//-----------------------------------------------------------------------------------------------------------------------	
	public Object clone() throws CloneNotSupportedException {
		try {
			// Shallow copy: the clone shares the listener supports and idNum with its source, so
			// listeners registered on either are seen by both.
			WeldVChamfer leclone=(WeldVChamfer)super.clone();
			return leclone;
		}
		catch(CloneNotSupportedException ce) {
			// The error is reported through AppliError and then rethrown to the caller.
			new AppliError ( ce ).processException ();
			throw ce;
		}

	}
	//-----------------------------------------------------------------------------------------------------------------------
	public int hashCode() {
		// Consistent with equals: 0.0 and -0.0 give the same hash.
		long bits = Double.doubleToLongBits(angle == 0.0 ? 0.0 : angle);
		return (int)(bits ^ (bits >>> 32));
	}

	//-----------------------------------------------------------------------------------------------------------------------

	public boolean equals(Object obj) {

		if (this == obj)
			return true;

		if (obj != null && obj instanceof WeldVChamfer) {

			// The superclass is Object, which is not DCloneable, so super.equals is never
			// consulted here.
			if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(WeldVChamfer.class.getSuperclass()) && !super.equals(obj))
				return false;
			WeldVChamfer o=(WeldVChamfer)obj;
			// Compares angles with !=, so NaN never equals NaN, while 0.0 equals -0.0.
			if ( this.angle != o.angle )			
				return false;
			return true;
		} else
			return false;
	}
	
	/**
	 * Copies only the angle; throws ClassCastException when given any other type.
	 */
	public void setEqualTo(Object objclone) {
		WeldVChamfer o=(WeldVChamfer)objclone;
		setAngle(o.angle);
	}

	//-----------------------------------------------------------------------------------------------------------------------

	public boolean isEqualProperty(String propertyname) {

		// Only "angle" is reported as a compared property; any other name, including null, gives
		// false.
		if ("angle".equals(propertyname))
			return true;
		return false;
	}

	//-----------------------------------------------------------------------------------------------------------------------

	public void xmlEvent(XmlEvent xev)
	{
	}

	//-----------------------------------------------------------------------------------------------------------------------

	/** Return a string representation of the object.
	 * @return the string representation. */
	public String toString()
	{
		// Gives for example WeldVChamfer@3 for the third instance created.
		return getClass().getName()+'@'+Integer.toString(idNum);
	}

}
