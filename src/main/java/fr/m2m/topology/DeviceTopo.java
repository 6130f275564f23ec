/*
 * A property bean for one device in a topology: two address strings, a name and five int settings,
 * where every setter first offers the change to vetoable listeners and then notifies
 * property-change listeners. Each instance takes a sequence number from a static counter for
 * toString, and the constructor registers a DataChangedListener on itself. setDatasAvailable
 * publishes the bean through an inner DataSourceSupport that builds one bean data item producer
 * per property, and revokeDatas tears it down again; the two calls must alternate. equals compares
 * all eight fields, and setEqualTo copies them through the setters so that listeners see each
 * copied value.
 */
package fr.m2m.topology;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

public class DeviceTopo implements fr.ralbetor.java.lang.DCloneable, DPropertyChangeSupport, XmlEventListener, DataSource {
	
	public static final String DTD2JAVA_VERSION = "1.0";
	
	private String localIpAddress;

	private int serial;

	private int synchroMode;

	private int port;

	private int associated;

	private int trigger;

	private String moduleIpAddress;

	private String name;

	/**
	 * Shared by all instances and only ever incremented, so the first instance built gets 1, the
	 * second 2, and so on.
	 */
	private static int occNum = 0;
	/**
	 * Set once in the constructor and read only by toString; a clone made by Object.clone keeps
	 * the same number as its source.
	 */
	private transient int idNum;

	// listeners
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(
			this);
	/**
	 * Both supports use this instance as event source; being transient, they are not restored by
	 * Java deserialization.
	 */
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(
			this);

	public DeviceTopo() {
		// Taking the counter before anything else gives the instance its toString number; the
		// DataChangedListener added next receives every property change fired later.
		idNum = ++occNum;
		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}

	/**
	 * The veto check runs before the field is written, so a PropertyVetoException leaves the old
	 * value in place and no change event is fired.
	 */
	public void setLocalIpAddress(String value) throws PropertyVetoException {
		String oldlocalIpAddress = this.localIpAddress;
		vetoableChangeListeners.fireVetoableChange("localIpAddress",
				oldlocalIpAddress, value);
		this.localIpAddress = value;
		doFirePropertyChange("localIpAddress", oldlocalIpAddress, value);
	}

	public String getLocalIpAddress() {
		return localIpAddress;
	}

	public void setSerial(int value) throws PropertyVetoException {
		int oldserial = this.serial;
		// Each int setter boxes the old and new values once and reuses the same objects for the
		// veto and the change event. As PropertyChangeSupport skips events whose old and new
		// values are equal and non-null, setting serial 5 over 5 notifies nobody.
		Object oldserialObj = new Integer(oldserial);
		Object newserialObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("serial", oldserialObj,
				newserialObj);
		this.serial = value;
		doFirePropertyChange("serial", oldserialObj, newserialObj);
	}

	public int getSerial() {
		return serial;
	}

	public void setSynchroMode(int value) throws PropertyVetoException {
		int oldsynchroMode = this.synchroMode;
		Object oldsynchroModeObj = new Integer(oldsynchroMode);
		Object newsynchroModeObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("synchroMode",
				oldsynchroModeObj, newsynchroModeObj);
		this.synchroMode = value;
		doFirePropertyChange("synchroMode", oldsynchroModeObj,
				newsynchroModeObj);
	}

	public int getSynchroMode() {
		return synchroMode;
	}

	public void setPort(int value) throws PropertyVetoException {
		int oldport = this.port;
		Object oldportObj = new Integer(oldport);
		Object newportObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("port", oldportObj,
				newportObj);
		this.port = value;
		doFirePropertyChange("port", oldportObj, newportObj);
	}

	public int getPort() {
		return port;
	}

	public void setAssociated(int value) throws PropertyVetoException {
		int oldassociated = this.associated;
		Object oldassociatedObj = new Integer(oldassociated);
		Object newassociatedObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("associated",
				oldassociatedObj, newassociatedObj);
		this.associated = value;
		doFirePropertyChange("associated", oldassociatedObj, newassociatedObj);
	}

	public int getAssociated() {
		return associated;
	}

	public void setTrigger(int value) throws PropertyVetoException {
		int oldtrigger = this.trigger;
		Object oldtriggerObj = new Integer(oldtrigger);
		Object newtriggerObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("trigger", oldtriggerObj,
				newtriggerObj);
		this.trigger = value;
		doFirePropertyChange("trigger", oldtriggerObj, newtriggerObj);
	}

	public int getTrigger() {
		return trigger;
	}

	/**
	 * Unlike the int setters, a null old and null new value are not equal objects for
	 * PropertyChangeSupport, so setting null over null still fires an event.
	 */
	public void setModuleIpAddress(String value) throws PropertyVetoException {
		String oldmoduleIpAddress = this.moduleIpAddress;
		vetoableChangeListeners.fireVetoableChange("moduleIpAddress",
				oldmoduleIpAddress, value);
		this.moduleIpAddress = value;
		doFirePropertyChange("moduleIpAddress", oldmoduleIpAddress, value);
	}

	public String getModuleIpAddress() {
		return moduleIpAddress;
	}

	public void setName(String value) throws PropertyVetoException {
		String oldname = this.name;
		vetoableChangeListeners.fireVetoableChange("name", oldname, value);
		this.name = value;
		doFirePropertyChange("name", oldname, value);
	}

	public String getName() {
		return name;
	}

	/**
	 * The listener methods are synchronized on this instance, while the fire methods are not.
	 */
	public synchronized void addPropertyChangeListener(
			PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(
			PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

	/**
	 * These public overloads go straight to the support object; the setters use
	 * doFirePropertyChange instead, so a subclass can intercept setter events without touching
	 * these.
	 */
	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(
			       propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(
			       propertyName, oldValue, newValue);
	}


	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(
			       propertyName, oldValue, newValue);
	}


	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	/**
	 * The int and boolean overloads box their values and delegate to the Object version, so
	 * overriding that one method catches all three.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}


	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}


	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}


	/**
	 * Object.clone makes a shallow copy, so the clone shares the original's listener supports and
	 * data source support, and a listener added on the clone is added to the same support.
	 */
	public Object clone()	throws CloneNotSupportedException {
		try {
			DeviceTopo leclone = (DeviceTopo) super.clone();
			return leclone;
		} catch (CloneNotSupportedException ce) {
			// The failure is first passed to AppliError for processing, then rethrown unchanged to
			// the caller.
			new AppliError(ce).processException();
			throw ce;
		}
	}


	/**
	 * Always throws, so any call to hashCode, for example from a hash-based collection, fails with
	 * a RuntimeException.
	 */
	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || (obj instanceof DeviceTopo ) == false) {
			return false;
		}
		// The superclass here is Object, which does not implement DCloneable, so this test is
		// false and Object's identity equals is not consulted; only the fields below decide.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(DeviceTopo.class.getSuperclass())
				&& !super.equals(obj)) {
			return false;
		}
		DeviceTopo o = (DeviceTopo) obj;
		// String fields match when both are null or when equals holds; int fields match by value.
		if (localIpAddress == null) {
			if (o.localIpAddress != null)
				return false;
		} else if (!localIpAddress.equals(o.localIpAddress))
			return false;

		if (serial != o.serial)
			return false;

		if (synchroMode != o.synchroMode)
			return false;

		if (port != o.port)
			return false;

		if (associated != o.associated)
			return false;

		if (trigger != o.trigger)
			return false;

		if (moduleIpAddress == null) {
			if (o.moduleIpAddress != null)
				return false;
		} else if (!moduleIpAddress.equals(o.moduleIpAddress))
			return false;

		if (name == null) {
			if (o.name != null)
				return false;
		} else if (!name.equals(o.name))
			return false;
		return true;
	}

	/**
	 * Copies field by field through the setters in declaration order, so each change is vetoable
	 * and notified. A veto stops the copy at that property, keeps the values already copied, and
	 * is handed to AppliError rather than thrown. An argument that is not a DeviceTopo throws
	 * ClassCastException, which is not caught.
	 */
	public void setEqualTo(Object objclone) {
		try {
			DeviceTopo o = (DeviceTopo) objclone;
			setLocalIpAddress(o.localIpAddress);
			setSerial(o.serial);
		setSynchroMode(o.synchroMode);
			setPort(o.port);
		setAssociated(o.associated);
			setTrigger(o.trigger);
		setModuleIpAddress(o.moduleIpAddress);
			setName(o.name);
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}

	/**
	 * Returns true for exactly the eight property names that equals compares and false for any
	 * other string, including null.
	 */
	public boolean isEqualProperty(String propertyname) {
		if ("localIpAddress".equals(propertyname)) {
			return true;
		}
		if ("serial".equals(propertyname)) {
			return true;
		}
		if ("synchroMode".equals(propertyname)) {
			return true;
		}
		if ("port".equals(propertyname)) {
			return true;
		}
		if ("associated".equals(propertyname)) {
			return true;
		}
		if ("trigger".equals(propertyname)) {
			return true;
		}
		if ("moduleIpAddress".equals(propertyname)) {
			return true;
		}
		if ("name".equals(propertyname)) {
			return true;
		}
		return false;
	}

	public void xmlEvent(XmlEvent xev) {
	}

	/**
	 * Non-null only between setDatasAvailable and revokeDatas; isDatasAvailable and both of those
	 * methods use null to mean not published.
	 */
	protected DataSourceSupport dataSourceSupport; 

	// DataProducer
	/**
	 * appel a faire lorsque l' objet devient accessible
	 */
	public void setDatasAvailable(DDataProducer prod) throws AppliException { 
		// A second call without revokeDatas in between throws IllegalStateException.
		if (dataSourceSupport != null) throw new IllegalStateException("revoke non fait");
		// The support is stored before setDatasAvailable is called on it, so if that call throws,
		// the field stays set and a later setDatasAvailable throws IllegalStateException until
		// revokeDatas clears it.
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}

	public void revokeDatas() throws AppliException {
		// Without a current support there is nothing to revoke, so a repeated call returns
		// quietly.
		if (dataSourceSupport == null) return;
		try {
			dataSourceSupport.revokeDatas();
		} finally {
			// Cleared in finally, so even when revoking throws, the bean can be published again
			// afterwards.
			dataSourceSupport = null;
		}
	}

	protected DataSourceSupport createDataSourceSupport() {
		// setDatasAvailable calls this only while the field is null, so on that path a new inner
		// support is always created.
		if (dataSourceSupport != null) return dataSourceSupport;
		return new DeviceTopoDataSourceSupport();
	}

	// DataSource
	public boolean isDatasAvailable() {
		// Reports false before the first setDatasAvailable and after revokeDatas, without asking
		// any support object.
		if (dataSourceSupport == null) return false;
		return dataSourceSupport.isDatasAvailable();
	}

	public String toString() {
		// Uses the runtime class name and the construction number, so the third instance built
		// gives "fr.m2m.topology.DeviceTopo@3".
		return this.getClass().getName() + '@' + Integer.toString(idNum);
	}

	/**
	 * Inner class bound to the enclosing bean, which it passes to DataSourceSupport as the source
	 * of its data.
	 */
	protected class DeviceTopoDataSourceSupport extends DataSourceSupport {
		protected DeviceTopoDataSourceSupport() {
			super(DeviceTopo.this);
		}
		protected DAbstractAction[] getActionsGenerales() {
			// Returns null unless the bean itself, for example a subclass, implements
			// ObjActionDescriptor, in which case that interface supplies the actions.
			if (DeviceTopo.this instanceof ObjActionDescriptor) {
				return ((ObjActionDescriptor)DeviceTopo.this).getActionsGenerales();
			} else return null;
		}

		/**
		 * Builds one producer per property in the same order as the fields; the initial capacity
		 * of 8 matches that count.
		 */
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(8);
			itemlist.add(createLocalIpAddressDataItemProducer());
			itemlist.add(createSerialDataItemProducer());
			itemlist.add(createSynchroModeDataItemProducer());
			itemlist.add(createPortDataItemProducer());
			itemlist.add(createAssociatedDataItemProducer());
			itemlist.add(createTriggerDataItemProducer());
			itemlist.add(createModuleIpAddressDataItemProducer());
			itemlist.add(createNameDataItemProducer());
			return itemlist;
		}

		protected DataItemProducer createLocalIpAddressDataItemProducer() {
			// Each producer reads the named bean property; the string properties register the
			// null, immediate and D-immediate flavors, all served by DefaultImmediateDataItem.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(DeviceTopo.this, "localIpAddress");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSerialDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(DeviceTopo.this, "serial");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			// The int properties register the same three flavors plus the number immediate flavor,
			// all served by NumberImmediateDataItem.
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(DeviceTopo.this, "synchroMode");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPortDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(DeviceTopo.this, "port");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAssociatedDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(DeviceTopo.this, "associated");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(DeviceTopo.this, "trigger");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModuleIpAddressDataItemProducer() {
			// Same three flavors as localIpAddress, since moduleIpAddress is also a string
			// property.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(DeviceTopo.this, "moduleIpAddress");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameDataItemProducer() {
			// name is the last of the eight producers and also takes the three string flavors.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(DeviceTopo.this, "name");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
