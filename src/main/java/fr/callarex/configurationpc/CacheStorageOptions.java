/*
 * Holds three string settings of a cache as an observable bean. Each setter first lets vetoable
 * listeners and the class's own CacheStorageOptionsListener callbacks refuse the change. It then
 * stores the value and notifies property listeners and the class callbacks. Instances can be
 * copied with clone or setEqualTo, compared by the three settings, and flagged through the
 * dataChanged property. For the data bus, setDatasAvailable builds an inner DataSourceSupport that
 * publishes each setting through a bean item producer, and revokeDatas must run before the bean
 * can be published again.
 */
package fr.callarex.configurationpc;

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
import java.util.Vector;

/**
 * Mémoire cache.
 */
public class CacheStorageOptions 
  implements      fr.ralbetor.java.lang.DCloneable, 
                  DataChangedSupport, 
                  DPropertyChangeSupport, 
                  XmlEventListener, 
                  DataSource
{ 
	public static final String DTD2JAVA_VERSION = "1.0"; 

	/**
	 * All three settings start as empty strings rather than null, but the setters accept any
	 * value, null included.
	 */
	private String typeActivity = ""; 
	private String sizeCacheMultiSource = ""; 
	private String sizeCacheMonoSource = ""; 

  /**
   * Counter shared by all instances: each constructor takes the next value as idNum, so numbers
   * start at 1 and appear in toString.
   */
  private static int occNum = 0 ; 
  private transient int idNum ; 

	// PropertyChange Listeners
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);  
	// Class Listeners
	private transient Vector myClasseListeners = null; 
	// Vetoable Listeners
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this); 

	/**
	 * Only setDataChanged and setEqualTo write this flag; the three setters leave it untouched.
	 */
	private transient boolean dataChanged ; 

  /**
   * Non-null only between setDatasAvailable and revokeDatas, so it also marks whether the bean is
   * currently published.
   */
  protected DataSourceSupport dataSourceSupport ; 


	/**
	 * A fresh DataChangedListener is registered for every property change; it is added as a class
	 * listener only if it also implements CacheStorageOptionsListener.
	 */
	public CacheStorageOptions()
	{ 
    this.idNum = ++ occNum ; 
    final DataChangedListener dl = new DataChangedListener() ; 
    if ( dl instanceof CacheStorageOptionsListener )
      addCacheStorageOptionsListener((CacheStorageOptionsListener) dl) ; 
    addPropertyChangeListener(dl) ; 

	}
	
	/**
	 * Order matters: the vetoable listeners and then the class veto callbacks run before the field
	 * is written, so a PropertyVetoException from either leaves typeActivity unchanged. Only after
	 * the write are property listeners and the class change callbacks told. An equal non-null
	 * value skips both callback loops, since getClassListeners returns null, and the standard
	 * supports fire nothing for equal values.
	 */
	public void setTypeActivity(String newValue) throws java.beans.PropertyVetoException
	{ 
		String oldtypeActivity = typeActivity ; 
		vetoableChangeListeners.fireVetoableChange("typeActivity", oldtypeActivity, newValue) ; 

		Vector targets = getClassListeners(oldtypeActivity, newValue) ; 
		if(targets != null) { 
			// A listener that throws ends this loop, so the listeners after it in the snapshot are
			// not asked.
			for(int i = 0 ; i < targets.size() ; ++i) { 
				CacheStorageOptionsListener target = (CacheStorageOptionsListener)targets.elementAt(i) ; 
				target.typeActivityVetoChg(this, oldtypeActivity, newValue) ; 
			} 
		} 

		typeActivity = newValue ; 
		doFirePropertyChange("typeActivity", oldtypeActivity, newValue) ; 

		// A second snapshot is taken, so listeners added or removed during the veto loop or the
		// property event are reflected here.
		targets = getClassListeners(oldtypeActivity, newValue) ; 
		if(targets != null) { 
			for(int i = 0 ; i < targets.size() ; ++i) { 
				CacheStorageOptionsListener target = (CacheStorageOptionsListener)targets.elementAt(i) ; 
				target.typeActivityPropChg(this, oldtypeActivity, newValue) ; 
			} 
		} 

	}
	public String getTypeActivity() { return typeActivity ; }
	
	/**
	 * Same veto, then write, then notify sequence as setTypeActivity, applied to
	 * sizeCacheMultiSource.
	 */
	public void setSizeCacheMultiSource(String newValue) throws java.beans.PropertyVetoException
	{ 
		String oldsizeCacheMultiSource = sizeCacheMultiSource ; 
		vetoableChangeListeners.fireVetoableChange("sizeCacheMultiSource", oldsizeCacheMultiSource, newValue) ; 

		Vector targets = getClassListeners(oldsizeCacheMultiSource, newValue) ; 
		if(targets != null) { 
			for(int i = 0 ; i < targets.size() ; ++i) { 
				CacheStorageOptionsListener target = (CacheStorageOptionsListener)targets.elementAt(i) ; 
				target.sizeCacheMultiSourceVetoChg(this, oldsizeCacheMultiSource, newValue) ; 
			} 
		} 

		sizeCacheMultiSource = newValue ; 
		doFirePropertyChange("sizeCacheMultiSource", oldsizeCacheMultiSource, newValue) ; 

		targets = getClassListeners(oldsizeCacheMultiSource, newValue) ; 
		if(targets != null) { 
			for(int i = 0 ; i < targets.size() ; ++i) { 
				CacheStorageOptionsListener target = (CacheStorageOptionsListener)targets.elementAt(i) ; 
				target.sizeCacheMultiSourcePropChg(this, oldsizeCacheMultiSource, newValue) ; 
			} 
		} 

	}
	public String getSizeCacheMultiSource() { return sizeCacheMultiSource ; }
	
	/**
	 * Same veto, then write, then notify sequence as setTypeActivity, applied to
	 * sizeCacheMonoSource.
	 */
	public void setSizeCacheMonoSource(String newValue) throws java.beans.PropertyVetoException
	{ 
		String oldsizeCacheMonoSource = sizeCacheMonoSource ; 
		vetoableChangeListeners.fireVetoableChange("sizeCacheMonoSource", oldsizeCacheMonoSource, newValue) ; 

		Vector targets = getClassListeners(oldsizeCacheMonoSource, newValue) ; 
		if(targets != null) { 
			for(int i = 0 ; i < targets.size() ; ++i) { 
				CacheStorageOptionsListener target = (CacheStorageOptionsListener)targets.elementAt(i) ; 
				target.sizeCacheMonoSourceVetoChg(this, oldsizeCacheMonoSource, newValue) ; 
			} 
		} 

		sizeCacheMonoSource = newValue ; 
		doFirePropertyChange("sizeCacheMonoSource", oldsizeCacheMonoSource, newValue) ; 

		targets = getClassListeners(oldsizeCacheMonoSource, newValue) ; 
		if(targets != null) { 
			for(int i = 0 ; i < targets.size() ; ++i) { 
				CacheStorageOptionsListener target = (CacheStorageOptionsListener)targets.elementAt(i) ; 
				target.sizeCacheMonoSourcePropChg(this, oldsizeCacheMonoSource, newValue) ; 
			} 
		} 

	}
	public String getSizeCacheMonoSource() { return sizeCacheMonoSource ; }
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{ 
		propertyChangeListeners.addPropertyChangeListener(l) ; 
	} 
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
	{ 
		propertyChangeListeners.addPropertyChangeListener(propertyName, l) ; 
	} 

	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{ 
		propertyChangeListeners.removePropertyChangeListener(l) ; 
	} 
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
	{ 
		propertyChangeListeners.removePropertyChangeListener(propertyName, l) ; 
	} 
  /**
   * True if a listener is registered for this name or for all properties.
   */
  public synchronized boolean hasListeners(String propertyName)
  { 
    return propertyChangeListeners.hasListeners(propertyName) ; 
  } 

  /**
   * Public entry points that fire events on the property listeners only; they bypass the vetoable
   * and class listeners.
   */
  public void firePropertyChange(final PropertyChangeEvent evt)
  { 
    propertyChangeListeners.firePropertyChange(evt) ; 
  } 
  public void firePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue)
  { 
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue) ; 
  } 
  public void firePropertyChange(final String propertyName, final int oldValue, final int newValue)
  { 
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue) ; 
  } 
  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue)
  { 
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue) ; 
  } 
	
	/**
	 * Duplicates are allowed: a listener added twice is called twice per change, and removeElement
	 * drops only its first copy.
	 */
	public synchronized void addCacheStorageOptionsListener(CacheStorageOptionsListener l)
	{
		if(myClasseListeners == null) {
			myClasseListeners = new Vector() ; 
		} 
		myClasseListeners.addElement(l) ; 
	} 

	
	public synchronized void removeCacheStorageOptionsListener(CacheStorageOptionsListener l)
	{
		if(myClasseListeners == null) return ; 
		myClasseListeners.removeElement(l) ; 
	} 

	
	public synchronized void addVetoableChangeListener(VetoableChangeListener l)
	{ 
		vetoableChangeListeners.addVetoableChangeListener(l) ; 
	} 
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
	{ 
		vetoableChangeListeners.removeVetoableChangeListener(l) ; 
	} 
	
	/**
	 * Returns null when both values are non-null and equal, meaning no callbacks. A null on either
	 * side counts as a change, so even null to null notifies. The copy is made under the lock so
	 * the caller can iterate without holding it while listeners are added or removed.
	 */
	private Vector getClassListeners(Object oldValue, Object newValue)
	{ 
		if(oldValue != null && newValue != null && oldValue.equals(newValue)) return null ; 

		Vector targets = null ; 
		synchronized(this) { 
			if(myClasseListeners != null) targets = (Vector)myClasseListeners.clone() ; 
		}
		return targets ; 
	} 	
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{ 
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue)) ; 
	} 

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{ 
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue)) ; 
	} 

	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{ 
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue) ; 
	} 


	/**
	 * Shallow copy: the clone gets the same references, including the listener supports, the class
	 * listener vector and idNum, so it shares listeners with the original. A failure is reported
	 * through AppliError and rethrown.
	 */
	public Object clone() throws CloneNotSupportedException
	{ 
		try { 
			CacheStorageOptions leclone = (CacheStorageOptions) super.clone() ; 
			return leclone ; 
		} 
		catch(CloneNotSupportedException ce) { 
          new fr.ralbetor.application.errtrace.AppliError(ce).processException() ; 
		  throw ce ; 
		} 
	} 

	/**
	 * Every call throws, so instances can't serve as keys in hash-based maps or be put in hash
	 * sets.
	 */
	public int hashCode()
	{ 
		throw new RuntimeException("hashCode undefined !") ; 
	} 

	public boolean equals(Object obj)
	{ 
    if ( this == obj ) return true ; 
		if ( obj == null || ! ( obj instanceof CacheStorageOptions ) ) return false ; 
		// The superclass is Object, which is not a DCloneable, so this test is false and
		// super.equals is never reached.
		if ( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(CacheStorageOptions.class.getSuperclass()) 
		  && ! super.equals(obj) ) return false ; 
		CacheStorageOptions o = (CacheStorageOptions) obj ; 

		// Null-safe comparison of each setting; dataChanged and the listeners take no part in
		// equality.
		if ( typeActivity == null ) { if ( o.typeActivity != null ) return false ; }
		else if ( ! typeActivity.equals(o.typeActivity) ) return false ; 
		if ( sizeCacheMultiSource == null ) { if ( o.sizeCacheMultiSource != null ) return false ; }
		else if ( ! sizeCacheMultiSource.equals(o.sizeCacheMultiSource) ) return false ; 
		if ( sizeCacheMonoSource == null ) { if ( o.sizeCacheMonoSource != null ) return false ; }
		else if ( ! sizeCacheMonoSource.equals(o.sizeCacheMonoSource) ) return false ; 
		return true ; 
	} 

	/**
	 * Copies the three settings through their setters, so vetoes and notifications happen as for
	 * any change, then copies the dataChanged flag. A veto is reported through AppliError, and the
	 * settings after the vetoed one keep their old values. An argument of another type throws
	 * ClassCastException.
	 */
	public void setEqualTo(Object objclone)
	{ 
		try { 
			CacheStorageOptions o = (CacheStorageOptions) objclone ; 
			setTypeActivity(o.typeActivity) ; 
			setSizeCacheMultiSource(o.sizeCacheMultiSource) ; 
			setSizeCacheMonoSource(o.sizeCacheMonoSource) ; 
			setDataChanged(o.isDataChanged()) ; 
		} 
		catch(PropertyVetoException pe) { 
          new fr.ralbetor.application.errtrace.AppliError(pe).processException() ; 
		} 
	} 

	/**
	 * True exactly for the three property names that equals compares.
	 */
	public boolean isEqualProperty(String propertyname)
	{ 
		if ( "typeActivity".equals(propertyname) ) return true ; 
		if ( "sizeCacheMultiSource".equals(propertyname) ) return true ; 
		if ( "sizeCacheMonoSource".equals(propertyname) ) return true ; 
		return false ; 
	} 

	public boolean isDataChanged() { return dataChanged ; } 

	public boolean getDataChanged() { return isDataChanged() ; } 

	/**
	 * Example: with dataChanged false, setDataChanged(true) fires "dataChanged" from false to
	 * true, while setDataChanged(false) fires nothing because the support skips equal non-null
	 * values.
	 */
	public void setDataChanged(boolean value)
	{ 
    final Boolean oldValue = dataChanged ;
    dataChanged = value ;
    propertyChangeListeners.firePropertyChange("dataChanged", oldValue, Boolean.valueOf(dataChanged)) ;
	} 

	/**
	 * XML events are ignored.
	 */
	public void xmlEvent(XmlEvent xev) 
	{ 
	} 

  /**
   * Publishing twice without revokeDatas in between throws IllegalStateException; otherwise a new
   * support is created and handed the producer.
   */
  public void setDatasAvailable(final DDataProducer prod) 
    throws AppliException
  { if ( dataSourceSupport != null ) 
      throw new IllegalStateException("revoke non fait") ; 
    dataSourceSupport = createDataSourceSupport() ; 
    dataSourceSupport.setDatasAvailable(prod) ; 
  } 
  /**
   * The field is cleared in finally, so even if revoking throws, setDatasAvailable can be called
   * again.
   */
  public void revokeDatas() 
    throws AppliException
  { if ( dataSourceSupport == null ) 
      return ; 
    try { 
      dataSourceSupport.revokeDatas() ; 
    } finally { 
      dataSourceSupport = null ; 
    } 
  } 
  /**
   * Reuses the current support if there is one; setDatasAvailable calls this only when there is
   * none, so from there a new one is always made.
   */
  protected DataSourceSupport createDataSourceSupport()
  { if ( dataSourceSupport != null ) return dataSourceSupport ; 
    return new CacheStorageOptionsDataSourceSupport() ; 
  } 
  /**
   * False whenever the bean has not been published or has been revoked.
   */
  public boolean isDatasAvailable()
  { if ( dataSourceSupport == null ) 
      return false ; 
    return dataSourceSupport.isDatasAvailable() ; 
  } 

  public String toString()
  { return this.getClass().getName() + '@' + Integer.toString(this.idNum) ; 
  } 


  /**
   * Binds the data source machinery to the enclosing instance, which it passes as the bean to
   * expose.
   */
  protected class CacheStorageOptionsDataSourceSupport
    extends DataSourceSupport
  { protected CacheStorageOptionsDataSourceSupport()
    { super(CacheStorageOptions.this) ; 
    } 
    /**
     * Returns actions only when the enclosing object is of a subclass implementing
     * ObjActionDescriptor; for a plain CacheStorageOptions it returns null.
     */
    protected DAbstractAction [] getActionsGenerales()
    { if ( CacheStorageOptions.this instanceof ObjActionDescriptor )
        return ((ObjActionDescriptor) CacheStorageOptions.this).getActionsGenerales() ; 
      else 
        return null ; 
    } 
  	/**
  	 * One producer per setting, in the order typeActivity, sizeCacheMultiSource,
  	 * sizeCacheMonoSource; the capacity of 3 matches that count.
  	 */
  	protected ArrayList createItemProducers()
  	{ final ArrayList itemlist = new ArrayList(3) ; 
      itemlist.add(createTypeActivityDataItemProducer()) ; 
      itemlist.add(createSizeCacheMultiSourceDataItemProducer()) ; 
      itemlist.add(createSizeCacheMonoSourceDataItemProducer()) ; 
      return itemlist ; 

  	}
	  /**
	   * Binds typeActivity by property name and offers it under NULL_FLAVOR,
	   * IMMEDIATE_AccessFlavor and DIMMEDIATE_AccessFlavor, each served as a
	   * DefaultImmediateDataItem.
	   */
	  protected DataItemProducer createTypeActivityDataItemProducer()
  	{ final DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(CacheStorageOptions.this, "typeActivity") ; 
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class) ; 
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class) ; 
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class) ; 
      return itprod ; 
    } 

	  /**
	   * Same three flavors as the typeActivity producer, bound to sizeCacheMultiSource by name.
	   */
	  protected DataItemProducer createSizeCacheMultiSourceDataItemProducer()
  	{ final DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(CacheStorageOptions.this, "sizeCacheMultiSource") ; 
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class) ; 
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class) ; 
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class) ; 
      return itprod ; 
    } 

	  /**
	   * Same three flavors as the typeActivity producer, bound to sizeCacheMonoSource by name.
	   */
	  protected DataItemProducer createSizeCacheMonoSourceDataItemProducer()
  	{ final DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(CacheStorageOptions.this, "sizeCacheMonoSource") ; 
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class) ; 
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class) ; 
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class) ; 
      return itprod ; 
    } 

  } 
}
