/*
 * Holds two child objects, a ControleInfo and a DiskImageImpl, as observable bean properties and
 * exposes the holder to the data bus as a DataSource. Each setter first offers the change to
 * vetoable listeners, and only then stores it and notifies property listeners. XML events received
 * by the holder are passed down to whichever children are set. Data publication goes through a
 * DataSourceSupport that setDatasAvailable creates and revokeDatas drops, so those two calls must
 * alternate.
 */
package fr.callarex.diskimage;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.diskimageextend.USDiskImage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

/**
 * Classe genere a partir d'un fichier XML :<br>
 * UsDiskImageImpl<br>
 * ATTENTION, ne pas editer ce fichier.<br>
 */
public abstract class UsDiskImageImpl implements USDiskImage ,DPropertyChangeSupport,XmlEventListener,DataSource
{
	public final static String DTD2JAVA_VERSION = "1.0";

	// proprietes
	private ControleInfo controleInfo; 

	private DiskImageImpl diskImage; 

	// Gestion unique des instances
	private static int occNum = 0;
	/**
	 * Instance number taken from a static counter that this class and all its subclasses share;
	 * toString is its only reader.
	 */
	private transient int idNum;

	// Support des notifications 
	protected transient
	PropertyChangeSupport
	propertyChangeListeners = new PropertyChangeSupport(this);

	protected transient
	VetoableChangeSupport
	vetoableChangeListeners = new VetoableChangeSupport(this);

	// constructors
	/** Constructeur. */
	public UsDiskImageImpl()
	{
		// Pre-increment, so the first object gets 1 and each later one gets the next number.
		idNum = ++occNum;
	}

	// Getters et Setters sur les proprietes.

	/** Set new value for 'controleInfo'. */
	public void setControleInfo(ControleInfo c) throws PropertyVetoException
	{
		ControleInfo oldcontroleInfo = this.controleInfo;
		// If a vetoable listener rejects the change, PropertyVetoException leaves this method
		// before the assignment, so the field keeps its old value and no property change event is
		// sent.
		vetoableChangeListeners.fireVetoableChange("controleInfo", oldcontroleInfo, c);
		this.controleInfo = c;
		// PropertyChangeSupport sends no event when old and new values are equal and non-null, so
		// setting the same child again notifies nobody.
		doFirePropertyChange("controleInfo", oldcontroleInfo, c);
	}
	/** Get 'controleInfo'  */
	public ControleInfo getControleInfo()
	{
		return controleInfo;
	}

	/** Set new value for 'diskImage'. */
	public void setDiskImage(DiskImageImpl d) throws PropertyVetoException
	{
		DiskImageImpl olddiskImage = this.diskImage;
		// Same order as setControleInfo: veto check first, then store, then notify.
		vetoableChangeListeners.fireVetoableChange("diskImage", olddiskImage, d);
		this.diskImage = d;
		doFirePropertyChange("diskImage", olddiskImage, d);
	}
	/** Get 'diskImage'  */
	public DiskImageImpl getDiskImage()
	{
		return diskImage;
	}


	/** Add a PropertyChangeListener to the listener list. */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	/** Add a PropertyChangeListener for a specific property. */
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	/** Remove a PropertyChangeListener from the listener list. */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	/** Remove a PropertyChangeListener for a specific property. */
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public synchronized boolean hasListeners(String propertyName)
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/** Add a VetoableChangeListener to the listener list. */
	public synchronized void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	/** Remove a VetoableChangeListener from the listener list. */
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}


	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		// Boxes the primitives so every doFirePropertyChange overload ends in the Object version.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}
	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void xmlEvent (XmlEvent xev)
	{
	// Children receive the event in a fixed order, controleInfo before diskImage; a child that is
	// not set is skipped rather than causing a failure.
	if(controleInfo != null) controleInfo.xmlEvent(xev);
	if(diskImage != null) diskImage.xmlEvent(xev);
	}

	/**
	 * Names of the two object-valued properties, handed to the data support through
	 * getObjDataSourceNames.
	 */
	protected static final String[] OBJDATASOURCENAMES = { "controleInfo", "diskImage" };

	////////////////////////////
	// Implantations des objets...
	////////////////////////////
	//////////////////////////
	// DataSource
	//////////////////////////
	protected DataSourceSupport dataSourceSupport;

	public
	void setDatasAvailable(DDataProducer prod) throws AppliException
	{
		// A second call without revokeDatas in between throws IllegalStateException, so the holder
		// never keeps two supports at once.
		if (dataSourceSupport != null)
			throw new IllegalStateException("revoke non fait");
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}

	public
	void revokeDatas() throws AppliException
	{
		if (dataSourceSupport == null)
			return;
		try
		{
			dataSourceSupport.revokeDatas();
		}
		finally
		{
			// Cleared in finally, so even when revoking throws, the holder counts as unavailable
			// and setDatasAvailable can be called again.
			dataSourceSupport = null;
		}
	}

	protected
	DataSourceSupport createDataSourceSupport()
	{
		// setDatasAvailable calls this only while the field is null, so on that path a new support
		// is always built.
		if (dataSourceSupport != null)
			return dataSourceSupport;
		return new UsDiskImageImplDataSourceSupport();
	}
	protected class UsDiskImageImplDataSourceSupport extends DataSourceSupport
	{
		protected UsDiskImageImplDataSourceSupport()
		{
			super(UsDiskImageImpl.this);
		}
		protected String[] getObjDataSourceNames()
		{
			return OBJDATASOURCENAMES;
		}
		protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
		{
			// Delegates to the outer object when a subclass also implements ObjActionDescriptor;
			// otherwise there are no general actions.
			if (UsDiskImageImpl.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor)
				return ((fr.ralbetor.application.objet.ObjActionDescriptor) UsDiskImageImpl.this).getActionsGenerales();
			return null;
		}

		protected ArrayList createItemProducers()
		{
			// No item producers are declared for this holder; only the object data source names
			// are supplied.
			return null;
		}
	}

	public boolean isDatasAvailable()
	{
		// Before setDatasAvailable or after revokeDatas the answer is false, and no support is
		// asked.
		if (dataSourceSupport == null)
			return false;
		return dataSourceSupport.isDatasAvailable();
	}


	/** String representation. */
	public String toString()
	{
		// The text depends only on the class name and idNum, for example
		// "fr.callarex.diskimage.X@3", and not on the property values.
		return getClass().getName() + '@' + Integer.toString(idNum);
	}

}
