/*
 * Holds twelve configuration values as bean properties (eight booleans, three ints and a name),
 * each with a getter and a setter that first lets vetoable listeners refuse the new value and then
 * tells property listeners of the change. Instances can be copied by clone or by setEqualTo and
 * compared property by property with equals, and each is numbered in creation order for toString.
 * The same properties can be published as data items: setDatasAvailable creates an inner data
 * source support that builds one producer per property. revokeDatas must run before publishing
 * again.
 */
package fr.callarex.systemconfig;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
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

import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

public class HardConfig
implements fr.ralbetor.java.lang.DCloneable, 
DataChangedSupport, 
DPropertyChangeSupport, 
XmlEventListener, 
DataSource, 
ObjActionDescriptor
{
	public static final String DTD2JAVA_VERSION = "1.0";

	/**
	 * These are the twelve properties. Each has a getter and a setter that runs the veto, assign,
	 * notify sequence. equals, setEqualTo, isEqualProperty and createItemProducers each list the
	 * same twelve, so adding a property means updating every one of those places.
	 */
	private boolean		reconstructionParallele;
	/**
	 * Starts true, as does isHDAuthorized. The other primitives start false or 0, and deviceName
	 * starts null.
	 */
	private boolean		sommeMoyennee = true;
	private int			deviceSerial;
	private boolean		isHDAuthorized = true;
	private boolean		useBanks;
	private int			indexFirstInput = 0;
	private int			indexFirstOutput = 0;
	private boolean		isDefaultDevice = false;
	private boolean		isDeviceSynchronized = false;
	private boolean		fonctionsAvancees = false;
	private boolean		isMasterDevice = false;
	private String		deviceName;


	/**
	 * Shared by all instances and only incremented, in the constructor, so instances are numbered
	 * from 1 in creation order for toString.
	 */
	private static int occNum = 0;
	/**
	 * Set once from occNum. It takes no part in equals.
	 */
	private transient int idNum;



	/**
	 * Created per instance with this object as the event source. clone replaces both supports so
	 * that a copy does not reuse the original's listener lists.
	 */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	public HardConfig()
	{
		// Pre-increment, so the first instance ever created gets 1 and the second gets 2.
		idNum = ++occNum;

		// Registered without a property name, so it receives every bound event, whether fired by
		// the setters or by setDataChanged.
		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}

	/**
	 * The vetoable listeners are asked first, so a PropertyVetoException leaves the field
	 * untouched and sends no change event. Only after the assignment are property listeners told.
	 * The values are boxed once so that the veto and the change event carry the same objects.
	 * Every other setter follows this same sequence.
	 */
	public void setReconstructionParallele(boolean value) throws PropertyVetoException
	{
		boolean oldreconstructionParallele = this.reconstructionParallele;

		Object oldreconstructionParalleleObj = oldreconstructionParallele;
		Object newreconstructionParalleleObj = value;

		// VetoableChangeSupport sends nothing when old and new values are equal and non-null, so
		// setting false over false reaches no vetoable listener.
		vetoableChangeListeners.fireVetoableChange("reconstructionParallele",oldreconstructionParalleleObj,newreconstructionParalleleObj);

		this.reconstructionParallele = value;

		// The same rule applies here: PropertyChangeSupport stays silent when the boxed values are
		// equal, so assigning an unchanged value notifies nobody.
		doFirePropertyChange("reconstructionParallele",oldreconstructionParalleleObj,newreconstructionParalleleObj);
	}
	public boolean getReconstructionParallele()
	{
		return reconstructionParallele;
	}
	public void setSommeMoyennee(boolean value) throws PropertyVetoException
	{
		boolean oldsommeMoyennee = this.sommeMoyennee;

		Object oldsommeMoyenneeObj = oldsommeMoyennee;
		Object newsommeMoyenneeObj = value;

		vetoableChangeListeners.fireVetoableChange("sommeMoyennee",oldsommeMoyenneeObj,newsommeMoyenneeObj);

		this.sommeMoyennee = value;

		doFirePropertyChange("sommeMoyennee",oldsommeMoyenneeObj,newsommeMoyenneeObj);
	}
	public boolean getSommeMoyennee()
	{
		return sommeMoyennee;
	}
	public void setDeviceSerial(int value) throws PropertyVetoException
	{
		int olddeviceSerial = this.deviceSerial;

		// The ints are boxed explicitly into Integer objects, which go through the Object overload
		// of doFirePropertyChange. For 3 replacing 5, listeners receive Integer 5 as old and
		// Integer 3 as new.
		Object olddeviceSerialObj = new Integer(olddeviceSerial);
		Object newdeviceSerialObj = new Integer(value);

		vetoableChangeListeners.fireVetoableChange("deviceSerial",olddeviceSerialObj,newdeviceSerialObj);

		this.deviceSerial = value;

		doFirePropertyChange("deviceSerial",olddeviceSerialObj,newdeviceSerialObj);
	}
	public int getDeviceSerial()
	{
		return deviceSerial;
	}
	public void setIsHDAuthorized(boolean value) throws PropertyVetoException
	{
		boolean oldisHDAuthorized = this.isHDAuthorized;

		Object oldisHDAuthorizedObj = oldisHDAuthorized;
		Object newisHDAuthorizedObj = value;

		vetoableChangeListeners.fireVetoableChange("isHDAuthorized",oldisHDAuthorizedObj,newisHDAuthorizedObj);

		this.isHDAuthorized = value;

		doFirePropertyChange("isHDAuthorized",oldisHDAuthorizedObj,newisHDAuthorizedObj);
	}
	public boolean getIsHDAuthorized()
	{
		return isHDAuthorized;
	}
	public void setUseBanks(boolean value) throws PropertyVetoException
	{
		boolean olduseBanks = this.useBanks;

		Object olduseBanksObj = olduseBanks;
		Object newuseBanksObj = value;

		vetoableChangeListeners.fireVetoableChange("useBanks",olduseBanksObj,newuseBanksObj);

		this.useBanks = value;

		doFirePropertyChange("useBanks",olduseBanksObj,newuseBanksObj);
	}
	public boolean getUseBanks()
	{
		return useBanks;
	}
	public void setIndexFirstInput(int value) throws PropertyVetoException
	{
		int oldindexFirstInput = this.indexFirstInput;

		Object oldindexFirstInputObj = new Integer(oldindexFirstInput);
		Object newindexFirstInputObj = new Integer(value);

		vetoableChangeListeners.fireVetoableChange("indexFirstInput",oldindexFirstInputObj,newindexFirstInputObj);

		this.indexFirstInput = value;

		doFirePropertyChange("indexFirstInput",oldindexFirstInputObj,newindexFirstInputObj);
	}
	public int getIndexFirstInput()
	{
		return indexFirstInput;
	}
	public void setIndexFirstOutput(int value) throws PropertyVetoException
	{
		int oldindexFirstOutput = this.indexFirstOutput;

		Object oldindexFirstOutputObj = new Integer(oldindexFirstOutput);
		Object newindexFirstOutputObj = new Integer(value);

		vetoableChangeListeners.fireVetoableChange("indexFirstOutput",oldindexFirstOutputObj,newindexFirstOutputObj);

		this.indexFirstOutput = value;

		doFirePropertyChange("indexFirstOutput",oldindexFirstOutputObj,newindexFirstOutputObj);
	}
	public int getIndexFirstOutput()
	{
		return indexFirstOutput;
	}
	public void setIsDefaultDevice(boolean value) throws PropertyVetoException
	{
		boolean oldisDefaultDevice = this.isDefaultDevice;

		Object oldisDefaultDeviceObj = oldisDefaultDevice;
		Object newisDefaultDeviceObj = value;

		vetoableChangeListeners.fireVetoableChange("isDefaultDevice",oldisDefaultDeviceObj,newisDefaultDeviceObj);

		this.isDefaultDevice = value;

		doFirePropertyChange("isDefaultDevice",oldisDefaultDeviceObj,newisDefaultDeviceObj);
	}
	public boolean getIsDefaultDevice()
	{
		return isDefaultDevice;
	}
	public void setIsDeviceSynchronized(boolean value) throws PropertyVetoException
	{
		boolean oldisDeviceSynchronized = this.isDeviceSynchronized;

		Object oldisDeviceSynchronizedObj = oldisDeviceSynchronized;
		Object newisDeviceSynchronizedObj = value;

		vetoableChangeListeners.fireVetoableChange("isDeviceSynchronized",oldisDeviceSynchronizedObj,newisDeviceSynchronizedObj);

		this.isDeviceSynchronized = value;

		doFirePropertyChange("isDeviceSynchronized",oldisDeviceSynchronizedObj,newisDeviceSynchronizedObj);
	}
	public boolean getIsDeviceSynchronized()
	{
		return isDeviceSynchronized;
	}
	public void setFonctionsAvancees(boolean value) throws PropertyVetoException
	{
		boolean oldfonctionsAvancees = this.fonctionsAvancees;

		Object oldfonctionsAvanceesObj = oldfonctionsAvancees;
		Object newfonctionsAvanceesObj = value;

		vetoableChangeListeners.fireVetoableChange("fonctionsAvancees",oldfonctionsAvanceesObj,newfonctionsAvanceesObj);

		this.fonctionsAvancees = value;

		doFirePropertyChange("fonctionsAvancees",oldfonctionsAvanceesObj,newfonctionsAvanceesObj);
	}
	public boolean getFonctionsAvancees()
	{
		return fonctionsAvancees;
	}
	public void setIsMasterDevice(boolean value) throws PropertyVetoException
	{
		boolean oldisMasterDevice = this.isMasterDevice;

		Object oldisMasterDeviceObj = oldisMasterDevice;
		Object newisMasterDeviceObj = value;

		vetoableChangeListeners.fireVetoableChange("isMasterDevice",oldisMasterDeviceObj,newisMasterDeviceObj);

		this.isMasterDevice = value;

		doFirePropertyChange("isMasterDevice",oldisMasterDeviceObj,newisMasterDeviceObj);
	}
	public boolean getIsMasterDevice()
	{
		return isMasterDevice;
	}
	/**
	 * Unlike the primitive setters, null is possible for either value. When both old and new are
	 * null, the support classes do not treat them as equal, so both events are sent even though
	 * nothing changed.
	 */
	public void setDeviceName(String name) throws PropertyVetoException
	{
		String olddeviceName = this.deviceName;

		vetoableChangeListeners.fireVetoableChange("deviceName",olddeviceName,name);

		this.deviceName = name;

		doFirePropertyChange("deviceName",olddeviceName,name);
	}
	public String getDeviceName()
	{
		return deviceName;
	}
	/**
	 * Synchronized on this instance, like the other add and remove methods. The fire methods are
	 * not synchronized.
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
	{
		propertyChangeListeners.addPropertyChangeListener(listener);
	}
	/**
	 * Registers for one property name only, so this listener is not called for changes to the
	 * other properties.
	 */
	public synchronized void addPropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
	}
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
	{
		propertyChangeListeners.removePropertyChangeListener(listener);
	}
	public synchronized void removePropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
	}
	public synchronized boolean hasListeners(String propertyName)
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}
	/**
	 * These public fire methods pass straight to the property support with no veto step. The
	 * setters go through doFirePropertyChange instead.
	 */
	public void firePropertyChange(java.beans.PropertyChangeEvent evt)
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
	public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener listener)
	{
		vetoableChangeListeners.addVetoableChangeListener(listener);
	}
	public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener listener)
	{
		vetoableChangeListeners.removeVetoableChangeListener(listener);
	}

	/**
	 * These boxing overloads all end in the Object version. The shown setters box their values
	 * themselves and call that version directly.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	/**
	 * This is the single point through which the setters' change events leave the object. It is
	 * protected and not final, so a subclass can override it to see every setter notification.
	 */
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * This is a shallow copy. The clone gets its own listener support objects, with the listener
	 * the constructor registers, and no data source support; the other transient fields, including
	 * idNum, are copied as they are. The failure is reported through AppliError before it is rethrown.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		try 
		{
			// super.clone copies every field, including the references to the listener support
			// objects. Without the next lines, the copy would notify the original's listeners and
			// name the original as the event source.
			HardConfig leclone = (HardConfig)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			// Without this, the copy would share the original's published data, and its own
			// setDatasAvailable would throw because the field is already set.
			leclone.dataSourceSupport = null;
			leclone.addPropertyChangeListener(new DataChangedListener());

			return leclone;
		}
		catch(CloneNotSupportedException e)
		{
			new AppliError(e).processException();
			throw e;
		}
	}


	public int hashCode()
	{
		throw new RuntimeException("hashCode undefined !");
	}



	/**
	 * Compares only the twelve properties. The instance number, the dataChanged flag, the
	 * listeners and the data source support play no part, so a fresh clone compares equal to its
	 * source.
	 */
	public boolean equals(Object obj)
	{
		if (this==obj)
			return true;

		// instanceof admits subclasses, so from this side a subclass instance holding the same
		// twelve values compares equal.
		if ((obj==null)||(obj instanceof HardConfig==false))
			return false;

		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(HardConfig.class.getSuperclass()))
		{
			if (!super.equals(obj))
				return false;
		}

		HardConfig other = (HardConfig)obj;

		if (this.reconstructionParallele != other.reconstructionParallele)
			return false;
		if (this.sommeMoyennee != other.sommeMoyennee)
			return false;
		if (this.deviceSerial != other.deviceSerial)
			return false;
		if (this.isHDAuthorized != other.isHDAuthorized)
			return false;
		if (this.useBanks != other.useBanks)
			return false;
		if (this.indexFirstInput != other.indexFirstInput)
			return false;
		if (this.indexFirstOutput != other.indexFirstOutput)
			return false;
		if (this.isDefaultDevice != other.isDefaultDevice)
			return false;
		if (this.isDeviceSynchronized != other.isDeviceSynchronized)
			return false;
		if (this.fonctionsAvancees != other.fonctionsAvancees)
			return false;
		if (this.isMasterDevice != other.isMasterDevice)
			return false;
		// deviceName is compared null-safely: two nulls are equal, and null against any name is
		// not.
		if (this.deviceName == null)
		{	
			if (other.deviceName != null)
				return false;
		}
		else if (!deviceName.equals(other.deviceName))
			return false;
		return true;
	}

	/**
	 * Copies through the public setters rather than the fields, so vetoable listeners can refuse
	 * each value and property listeners hear of each change. A veto stops the copy at that
	 * property: the properties before it are already assigned, and the later ones and dataChanged
	 * are not. The exception is reported through AppliError instead of reaching the caller. A
	 * source that is not a HardConfig raises ClassCastException, which is not caught here.
	 */
	public void setEqualTo(Object source)
	{
		try 
		{
			HardConfig other = (HardConfig)source;

			setReconstructionParallele(other.reconstructionParallele);
			setSommeMoyennee(other.sommeMoyennee);
			setDeviceSerial(other.deviceSerial);
			setIsHDAuthorized(other.isHDAuthorized);
			setUseBanks(other.useBanks);
			setIndexFirstInput(other.indexFirstInput);
			setIndexFirstOutput(other.indexFirstOutput);
			setIsDefaultDevice(other.isDefaultDevice);
			setIsDeviceSynchronized(other.isDeviceSynchronized);
			setFonctionsAvancees(other.fonctionsAvancees);
			setIsMasterDevice(other.isMasterDevice);
			setDeviceName(other.deviceName);

			// Done last, so the copied flag is the final value after all the change events fired
			// by the setters above.
			setDataChanged(other.isDataChanged());
		} 
		catch (PropertyVetoException e)
		{
			new AppliError(e).processException();
		}
	}

	/**
	 * Returns true for exactly the twelve property names and false for anything else, including
	 * dataChanged and null. A null argument is safe because equals is called on the string
	 * literal.
	 */
	public boolean isEqualProperty(String propertyname)
	{
		if ("reconstructionParallele".equals(propertyname))
			return true;

		if ("sommeMoyennee".equals(propertyname))
			return true;

		if ("deviceSerial".equals(propertyname))
			return true;

		if ("isHDAuthorized".equals(propertyname))
			return true;

		if ("useBanks".equals(propertyname))
			return true;

		if ("indexFirstInput".equals(propertyname))
			return true;

		if ("indexFirstOutput".equals(propertyname))
			return true;

		if ("isDefaultDevice".equals(propertyname))
			return true;

		if ("isDeviceSynchronized".equals(propertyname))
			return true;

		if ("fonctionsAvancees".equals(propertyname))
			return true;

		if ("isMasterDevice".equals(propertyname))
			return true;

		if ("deviceName".equals(propertyname))
			return true;

		return false;
	}

	/**
	 * Transient state outside the twelve properties. equals ignores it, but clone copies it and
	 * setEqualTo sets it.
	 */
	private transient boolean dataChanged;

	public boolean isDataChanged() 
	{
		return dataChanged;
	}

	public boolean getDataChanged() 
	{
		return isDataChanged();
	}

	/**
	 * Not constrained: no vetoable listener is consulted. The event goes to the support directly
	 * rather than through doFirePropertyChange, so an override of that method does not see it.
	 */
	public void setDataChanged(boolean value) 
	{
		Boolean oldb = Boolean.valueOf(dataChanged);

		this.dataChanged = value;

		propertyChangeListeners.firePropertyChange("dataChanged",oldb, Boolean.valueOf(dataChanged));
	}

	public void xmlEvent(XmlEvent xev) 
	{
	}

	/**
	 * Null whenever nothing is published. setDatasAvailable sets it, and revokeDatas or clone
	 * clears it.
	 */
	protected DataSourceSupport dataSourceSupport;

	/**
	 * Calls must alternate with revokeDatas: a second call without revoking throws
	 * IllegalStateException before anything is created. The field is assigned before the producer
	 * is handed over, so if that hand-over throws, revokeDatas is needed before a retry.
	 */
	public void setDatasAvailable(DDataProducer prod) throws AppliException
	{
		if (dataSourceSupport != null)
			throw new IllegalStateException("revoke non fait");

		dataSourceSupport = createDataSourceSupport();

		dataSourceSupport.setDatasAvailable(prod);
	}

	/**
	 * Returns at once when nothing is published, so a second call in a row does nothing.
	 */
	public void revokeDatas() throws AppliException
	{
		if (dataSourceSupport == null)
			return;

		try
		{
			dataSourceSupport.revokeDatas();
		}
		finally
		{
			// Cleared in finally so that even a failing revoke leaves the object ready for a new
			// setDatasAvailable.
			dataSourceSupport = null;
		}
	}

	/**
	 * Returns the current support if one exists. When called from setDatasAvailable the field is
	 * always null, so a new inner support is built. Subclasses can override this to supply another
	 * support.
	 */
	protected DataSourceSupport createDataSourceSupport()
	{
		if (dataSourceSupport != null)
			return dataSourceSupport;

		return new HardConfigDataSourceSupport();
	}

	/**
	 * False when no support exists, otherwise whatever the support reports.
	 */
	public boolean isDatasAvailable()
	{
		if (dataSourceSupport == null)
			return false;

		return dataSourceSupport.isDatasAvailable();
	}

	public DAbstractAction[] getActionsGenerales()
	{
		return null;
	}

	protected String actionDescriptor;

	public DAbstractAction[] getActionsIhm()
	{
		return null;
	}

	/**
	 * An inner class bound to the enclosing instance, which it passes to DataSourceSupport as the
	 * source. It supplies the list of item producers and the general actions.
	 */
	protected class HardConfigDataSourceSupport extends DataSourceSupport
	{
		protected HardConfigDataSourceSupport()
		{
			super(HardConfig.this);
		}

		/**
		 * Forwards to the enclosing object's getActionsGenerales, which returns null in this class
		 * unless a subclass overrides it.
		 */
		protected DAbstractAction[] getActionsGenerales()
		{
			if (HardConfig.this instanceof ObjActionDescriptor)
				return ((ObjActionDescriptor)HardConfig.this).getActionsGenerales();

			return null;
		}

		/**
		 * Builds one producer per property in field order, twelve in all, which matches the
		 * initial capacity given to the list.
		 */
		protected ArrayList createItemProducers()
		{
			ArrayList itemlist = new ArrayList(12);

			itemlist.add(createReconstructionParalleleDataItemProducer());
			itemlist.add(createSommeMoyenneeDataItemProducer());
			itemlist.add(createDeviceSerialDataItemProducer());
			itemlist.add(createIsHDAuthorizedDataItemProducer());
			itemlist.add(createUseBanksDataItemProducer());
			itemlist.add(createIndexFirstInputDataItemProducer());
			itemlist.add(createIndexFirstOutputDataItemProducer());
			itemlist.add(createIsDefaultDeviceDataItemProducer());
			itemlist.add(createIsDeviceSynchronizedDataItemProducer());
			itemlist.add(createFonctionsAvanceesDataItemProducer());
			itemlist.add(createIsMasterDeviceDataItemProducer());
			itemlist.add(createDeviceNameDataItemProducer());

			return itemlist;
		}
		/**
		 * Each producer is tied to the enclosing instance and one property name. Each maps four
		 * flavors, including the null flavor, to NumberImmediateDataItem. The boolean properties
		 * use this number item class just as the int ones do.
		 */
		protected DataItemProducer createReconstructionParalleleDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"reconstructionParallele");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createSommeMoyenneeDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"sommeMoyennee");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createDeviceSerialDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"deviceSerial");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createIsHDAuthorizedDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"isHDAuthorized");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createUseBanksDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"useBanks");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createIndexFirstInputDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"indexFirstInput");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createIndexFirstOutputDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"indexFirstOutput");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createIsDefaultDeviceDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"isDefaultDevice");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createIsDeviceSynchronizedDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"isDeviceSynchronized");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createFonctionsAvanceesDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"fonctionsAvancees");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		protected DataItemProducer createIsMasterDeviceDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"isMasterDevice");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
		}
		/**
		 * The only text property. Its flavors map to DefaultImmediateDataItem, and it gets three
		 * flavors instead of four, with no NUMBER_IMMEDIATE_AccessFlavor.
		 */
		protected DataItemProducer createDeviceNameDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(HardConfig.this,"deviceName");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);

			return itprod;
		}
	}
	/**
	 * The result is built from the class name and the per-instance counter, not from any property
	 * values. For example, the second instance ever created prints as
	 * fr.callarex.systemconfig.HardConfig@2.
	 */
	public String toString()
	{
		return getClass().getName() + '@' + Integer.toString(idNum);
	}

}
