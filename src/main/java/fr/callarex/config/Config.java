/*
 * Holds one configuration record: five scalar properties (three doubles and two ints) plus an
 * array of AppPerf entries. Every setter follows the same sequence: ask the vetoable listeners,
 * store the value, then notify the property listeners; the array helpers build a new array and
 * pass it through setAppPerfs so that the same sequence applies to them. clone, equals and
 * setEqualTo go through the AppPerf entries one by one. An inner DataSourceSupport exposes the
 * scalars as number items and appPerfs as a named object source; setDatasAvailable and revokeDatas
 * must alternate.
 */
package fr.callarex.config;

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

public class Config implements fr.ralbetor.java.lang.DCloneable,DataChangedSupport,DPropertyChangeSupport,XmlEventListener,DataSource
{
	public static final String DTD2JAVA_VERSION = "1.0";
		
	private double debitUsb;
	private double	debitDisk;
	private int typeApp;
	private double	debitFibre;
	private int sizeRamPC;
	private AppPerf[] appPerfs;
	/**
	 * Counter shared by all instances; the constructor pre-increments it, so the first Config gets
	 * idNum 1, the second 2, and so on.
	 */
	private static int occNum = 0;
	private transient int idNum;
	
     /**
      * Both supports are transient, so neither registered listeners nor vetoers are serialized
      * with the object.
      */
     protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
     protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient boolean dataChanged;
	public Config()
	{
		idNum = ++occNum;
		// Registered on the instance itself, so this listener receives every property event fired
		// by the setters below.
		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}
		
	/**
	 * Pattern shared by all scalar setters: box the old and new values, fire the veto, assign,
	 * then fire the change.
	 */
	public void setDebitUsb(double value) throws PropertyVetoException
	{
		double olddebitUsb = debitUsb;
		Object olddebitUsbObj = new Double(olddebitUsb);
		Object newdebitUsbObj = new Double(value);
		// A PropertyVetoException thrown here leaves debitUsb unchanged, because the assignment
		// below has not run yet.
		vetoableChangeListeners.fireVetoableChange("debitUsb",olddebitUsbObj,newdebitUsbObj);
		debitUsb = value;
		// Since Double.equals compares values, setting the same value again (1.5 to 1.5) notifies
		// no one.
		doFirePropertyChange("debitUsb",olddebitUsbObj,newdebitUsbObj);
	}
	public double getDebitUsb()
	{
		return debitUsb;
	}
	public void setDebitDisk(double value) throws PropertyVetoException
	{
		double olddebitDisk = debitDisk;
		Object olddebitDiskObj = new Double(olddebitDisk);
		Object newdebitDiskObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("debitDisk",olddebitDiskObj,newdebitDiskObj);
		debitDisk = value;
		doFirePropertyChange("debitDisk",olddebitDiskObj,newdebitDiskObj);
	}
	public double getDebitDisk()
	{
		return debitDisk;
	}
	public void setTypeApp(int value) throws PropertyVetoException
	{
		int oldtypeApp = typeApp;
		Object oldtypeAppObj = new Integer(oldtypeApp);
		Object newtypeAppObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("typeApp",oldtypeAppObj,newtypeAppObj);
		typeApp = value;
		doFirePropertyChange("typeApp",oldtypeAppObj,newtypeAppObj);
	}
	public int getTypeApp()
	{
		return typeApp;
	}
	public void setDebitFibre(double value) throws PropertyVetoException
	{
		double olddebitFibre = debitFibre;
		Object olddebitFibreObj = new Double(olddebitFibre);
		Object newdebitFibreObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("debitFibre",olddebitFibreObj,newdebitFibreObj);
		debitFibre = value;
		doFirePropertyChange("debitFibre",olddebitFibreObj,newdebitFibreObj);
	}
	public double getDebitFibre()
	{
		return debitFibre;
	}
	public void setSizeRamPC(int value) throws PropertyVetoException
	{
		int oldsizeRamPC = sizeRamPC;
		Object oldsizeRamPCObj = new Integer(oldsizeRamPC);
		Object newsizeRamPCObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("sizeRamPC",oldsizeRamPCObj,newsizeRamPCObj);
		sizeRamPC = value;
		doFirePropertyChange("sizeRamPC",oldsizeRamPCObj,newsizeRamPCObj);
	}
	public int getSizeRamPC()
	{
		return sizeRamPC;
	}
	public void setAppPerfs(AppPerf[] value ) throws PropertyVetoException
	{
		AppPerf[] oldappPerfs = appPerfs;
		// Arrays are compared by reference, so passing a new array always fires an event even with
		// identical contents; passing the same array again fires nothing, unless it is null.
		vetoableChangeListeners.fireVetoableChange("appPerfs",oldappPerfs,value);
		appPerfs = value;
		doFirePropertyChange("appPerfs",oldappPerfs,value);
	}
	public AppPerf[] getAppPerfs()
	{
		return appPerfs;
	}
	
	/**
	 * The event uses the property name "appPerfs" but carries the single old and new elements, not
	 * whole arrays.
	 */
	public void setAppPerfsAt(AppPerf appPerf, int index) throws PropertyVetoException
	{
		AppPerf oldappPerfs = appPerfs[index];

		vetoableChangeListeners.fireVetoableChange("appPerfs",oldappPerfs,appPerf);
		appPerfs[index] = appPerf;
		doFirePropertyChange("appPerfs",oldappPerfs,appPerf);
	}

		
	public void addAppPerfs(AppPerf appPerf) throws PropertyVetoException
	{
		// Wraps the element in a one-slot array so that all additions share the array version
		// below.
		AppPerf[] atab = { appPerf };
		addAppPerfs(atab);
	}
	public int getAppPerfsLength()
	{
		// Returns 0 while appPerfs is null.
		int ln = 0;
		if ( appPerfs != null )
		{
			ln = appPerfs.length;
		}
		return ln;
	}
	/**
	 * Old entries keep their positions and new ones follow: with 2 existing and 3 added, the
	 * result has length 5 and the added entries at indexes 2 to 4.
	 */
	public void addAppPerfs(AppPerf[] added) throws PropertyVetoException
	{
		AppPerf[] oldappPerfs = appPerfs;
		AppPerf[] newappPerfs;
		int indxdeb = 0;
		if ( oldappPerfs != null )
		{
			indxdeb = oldappPerfs.length;
			newappPerfs = new AppPerf[indxdeb + added.length];
			System.arraycopy(oldappPerfs,0,newappPerfs,0,indxdeb);
			System.arraycopy(added,0,newappPerfs,indxdeb,added.length);
		}
		else
		{
			newappPerfs = new AppPerf[added.length];
			System.arraycopy(added,0,newappPerfs,0,added.length);
		}
		// Goes through setAppPerfs, so a veto discards the new array and the current one stays in
		// place.
		setAppPerfs(newappPerfs);
	}
	public AppPerf getAppPerfs(int index)
	{
		return appPerfs[index];
	}

	/**
	 * Builds a copy without slot indx; for length 4 and indx 1, slot 0 is copied, then slots 2–3
	 * shift to 1–2.
	 */
	public void removeAppPerfs(int indx) throws AppliError, PropertyVetoException
	{
		AppPerf[] oldappPerfs = appPerfs;
		AppPerf[] newappPerfs = null;
		if ( oldappPerfs != null )
		{
			// The message counts from 1: indx 4 is reported as element 5.
			if ( indx >= oldappPerfs.length )
			{ throw new AppliError("l'élément n° " + (indx+1) + " n'existe pas");
			}
			// Removing the only element sets appPerfs to null rather than to an empty array; a
			// null array also stays null whatever the index.
			if ( oldappPerfs.length > 1 )
			{
				newappPerfs = new AppPerf[oldappPerfs.length - 1];
				if ( indx > 0 )
				{ System.arraycopy(oldappPerfs,0,newappPerfs,0,indx);
				}
				if ( indx < (oldappPerfs.length - 1) )
				{ System.arraycopy(oldappPerfs,indx+1,newappPerfs,indx,oldappPerfs.length - indx - 1);
				}
			}
		}
		setAppPerfs(newappPerfs);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName,PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName,l);
	}

	public synchronized void removePropertyChangeListener(
		PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	
	public synchronized void removePropertyChangeListener(String propertyName,
		PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName,l);
	}
	
	public synchronized boolean hasListeners(String propertyName)
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}
	
	public void firePropertyChange(String propertyName,boolean oldValue,
		 boolean newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,
			oldValue,newValue);
	}
	
	public void firePropertyChange(String propertyName,int oldValue,
		 int newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	public void firePropertyChange(String propertyName,Object oldValue,
		 Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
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
	 * These overloads box primitives and route everything to the Object version, the single point
	 * every setter uses to notify.
	 */
	protected void doFirePropertyChange(String propertyName,int oldValue,int newValue)
	{
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}

	protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue)
	{
		doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
	}

	protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue)
	{
// Attention : oldValue et newValue peuvent etre null
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	/**
	 * super.clone copies the scalars; appPerfs is rebuilt so that the clone holds its own array of
	 * cloned AppPerf entries.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		try
		{
			Config leclone = (Config) super.clone();
			if ( appPerfs != null )
			{
				leclone.appPerfs = new AppPerf[appPerfs.length];
				for ( int i=0; i < appPerfs.length; i++ )
				{ leclone.appPerfs[i] = (AppPerf) appPerfs[i].clone();
				}
			}
			return leclone;
		}
		catch (CloneNotSupportedException ce)
		{
			// The failure is reported through AppliError and then rethrown to the caller.
			new AppliError(ce).processException();
			throw ce;
		}
	}
	
	public int hashCode()
	{
		throw new RuntimeException("hashCode undefined !");
	}

	/**
	 * Two Configs are equal when their appPerfs match element by element (null matching only null)
	 * and all five scalars match.
	 */
	public boolean equals(Object obj)
	{
		if ( this == obj )
		{ return true;
		}
		if ( (obj == null) || !(obj instanceof Config) )
		{ return false;
		}
		// The direct superclass here is Object, which does not implement DCloneable, so this test
		// is false and super.equals is never consulted.
		if ( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(Config.class.getSuperclass())
		&& !super.equals(obj) )
		{ return false;
		}
		Config o = (Config) obj;
		if ( appPerfs == null )
		{
			if ( o.appPerfs != null )
			{ return false;
			}
		}
		else
		{
			if ( o.appPerfs == null )
			{ return false;
			}
			if ( appPerfs.length != o.appPerfs.length )
			{ return false;
			}
			for ( int i = 0; i < appPerfs.length; i++ )
			{
				if ( appPerfs[i] == null )
				{
					if ( o.appPerfs[i] != null )
					{ return false;
					}
				}
				else
				{
					if ( !appPerfs[i].equals(o.appPerfs[i]) )
					{ return false;
					}
				}
			}
		}
		// The doubles are compared with !=, so NaN never equals NaN while 0.0 equals -0.0.
		if ( debitUsb != o.debitUsb )
		{ return false;
		}
		if ( debitDisk != o.debitDisk )
		{ return false;
		}
		if ( typeApp != o.typeApp )
		{ return false;
		}
		if ( debitFibre != o.debitFibre )
		{ return false;
		}
		if ( sizeRamPC != o.sizeRamPC )
		{ return false;
		}
		return true;
	}

	/**
	 * Copies the state of objclone into this object through the setters, so vetoes apply and
	 * events fire for each property.
	 */
	public void setEqualTo(Object objclone)
	{
		try
		{
			Config o = (Config) objclone;
			if ( o.appPerfs == null )
			{ setAppPerfs(null);
			}
			else
			{
				// Each entry is a fresh AppPerf filled by setEqualTo, so the two Configs end up
				// sharing no AppPerf objects.
				AppPerf[] newO = new AppPerf[o.appPerfs.length];
				for ( int i = 0; i < o.appPerfs.length; i++ )
				{
					AppPerf c = ConfigFactory.createAppPerf();
					c.setEqualTo(o.appPerfs[i]);
					newO[i] = c;
				}
				setAppPerfs(newO);
			}
			setDebitUsb(o.debitUsb);
			setDebitDisk(o.debitDisk);
			setTypeApp(o.typeApp);
			setDebitFibre(o.debitFibre);
			setSizeRamPC(o.sizeRamPC);
			// Copied last, after the setters have fired, so the final flag is the source's value.
			setDataChanged(o.isDataChanged());
		}
		
		catch (PropertyVetoException pe)
		{
			// A veto stops the copy at that setter, leaving the properties before it already
			// copied; the error is reported here and not passed to the caller.
			new AppliError(pe).processException();
		}
	}

	/**
	 * True exactly for the six properties that equals compares; dataChanged and any other name
	 * give false.
	 */
	public boolean isEqualProperty(String propertyname)
	{
		if ( "appPerfs".equals(propertyname) )
		{ return true;
		}
		if ( "debitUsb".equals(propertyname) )
		{ return true;
		}
		if ( "debitDisk".equals(propertyname) )
		{ return true;
		}
		if ( "typeApp".equals(propertyname) )
		{ return true;
		}
		if ( "debitFibre".equals(propertyname) )
		{ return true;
		}
		if ( "sizeRamPC".equals(propertyname) )
		{ return true;
		}
		return false;
	}

	public boolean isDataChanged()
	{
		return dataChanged;
	}
	
	public boolean getDataChanged() 
	{
		return isDataChanged();
	}
	
	/**
	 * Fires directly on the property support, so no vetoable listener is asked; no event fires
	 * when the value does not change.
	 */
	public void setDataChanged(boolean value)
	{
		Boolean oldb = dataChanged;
		dataChanged = value;
		propertyChangeListeners.firePropertyChange("dataChanged",oldb,
		Boolean.valueOf(dataChanged));
	}

	/**
	 * Config itself ignores the event and forwards it to each non-null AppPerf in array order.
	 */
	public void xmlEvent(XmlEvent xev)
	{
		if ( appPerfs != null )
		{
			for ( int i=0; i < appPerfs.length; i++ )
			{
				if ( appPerfs[i] != null )
				{
					appPerfs[i].xmlEvent(xev);
				}
			}
		}
	}

// -------------- support des DData ---------------------------------------
	protected DataSourceSupport dataSourceSupport;

	/**
	 * A second call without revokeDatas in between throws IllegalStateException and keeps the
	 * existing support.
	 */
	public void setDatasAvailable(DDataProducer prod) 
	throws AppliException
	{
		if ( dataSourceSupport != null )
		{
			throw new IllegalStateException("revoke non fait");
		}
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}

	/**
	 * Does nothing when not available; otherwise the field is cleared even if the revocation
	 * throws, so setDatasAvailable can be called again.
	 */
	public void revokeDatas() throws AppliException
	{
		if ( dataSourceSupport == null )
		{ return;
		}
		try
		{ dataSourceSupport.revokeDatas();
		}
		finally
		{ dataSourceSupport = null;
		}
	}

	/**
	 * Returns the current support if one exists; when reached from setDatasAvailable the field is
	 * null, so a new ConfigDataSourceSupport is built.
	 */
	protected DataSourceSupport createDataSourceSupport()
	{
		if ( dataSourceSupport != null )
		{ return dataSourceSupport;
		}
		return new ConfigDataSourceSupport();
	}

	/**
	 * False while no support exists; otherwise the support decides.
	 */
	public boolean isDatasAvailable()
	{
		if ( dataSourceSupport == null )
		{ return false;
		}
		return dataSourceSupport.isDatasAvailable();
	}

	/**
	 * Names the single object-valued source; appPerfs has no item producer and is exposed only
	 * under this name.
	 */
	protected static final String[] OBJDATASOURCENAMES = new String[]
	{ "appPerfs" };

	/**
	 * Inner class bound to the enclosing Config, so its producers read and write that instance's
	 * properties.
	 */
	protected class ConfigDataSourceSupport extends DataSourceSupport
	{
		protected ConfigDataSourceSupport()
		{
			super(Config.this);
		}
		
		protected String[] getObjDataSourceNames()
		{ return OBJDATASOURCENAMES;
		}

		/**
		 * Returns null unless the runtime class of this Config, a subclass for instance,
		 * implements ObjActionDescriptor.
		 */
		protected DAbstractAction[] getActionsGenerales()
		{
			if ( Config.this instanceof ObjActionDescriptor )
			{ return ((ObjActionDescriptor) Config.this).getActionsGenerales();
			}
			return null;
		}
		
		/**
		 * One producer for each scalar property, added in declaration order: debitUsb, debitDisk,
		 * typeApp, debitFibre, sizeRamPC.
		 */
		protected ArrayList createItemProducers()
		{
			final ArrayList itemlist = new ArrayList(5);
			itemlist.add(createDebitUsbDataItemProducer());
			itemlist.add(createDebitDiskDataItemProducer());
			itemlist.add(createTypeAppDataItemProducer());
			itemlist.add(createDebitFibreDataItemProducer());
			itemlist.add(createSizeRamPCDataItemProducer());
			return itemlist;
		}
		
	/**
	 * Maps the null flavor and the three immediate access flavors to NumberImmediateDataItem for
	 * the named bean property; the four methods below differ only in that name.
	 */
	protected DataItemProducer createDebitUsbDataItemProducer()
	{
		final DefaultBeanDataItemProducer itprod = 
			new DefaultBeanDataItemProducer(Config.this,"debitUsb");
		itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		return itprod;
	}
	protected DataItemProducer createDebitDiskDataItemProducer()
	{
		final DefaultBeanDataItemProducer itprod = 
			new DefaultBeanDataItemProducer(Config.this,"debitDisk");
		itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		return itprod;
	}
	protected DataItemProducer createTypeAppDataItemProducer()
	{
		final DefaultBeanDataItemProducer itprod = 
			new DefaultBeanDataItemProducer(Config.this,"typeApp");
		itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		return itprod;
	}
	protected DataItemProducer createDebitFibreDataItemProducer()
	{
		final DefaultBeanDataItemProducer itprod = 
			new DefaultBeanDataItemProducer(Config.this,"debitFibre");
		itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		return itprod;
	}
	protected DataItemProducer createSizeRamPCDataItemProducer()
	{
		final DefaultBeanDataItemProducer itprod = 
			new DefaultBeanDataItemProducer(Config.this,"sizeRamPC");
		itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
		return itprod;
	}
	}


	/**
	 * Uses the runtime class, so the third instance made by ConfigFactory prints as
	 * fr.callarex.configextend.ConfigEx@3.
	 */
	public String toString()
	{
		return getClass().getName() + '@'
			+ Integer.toString(idNum);
	}

}
