/*
 * Holds two options, a write-trigger length string and an acquisition-recovery flag, as a bean
 * that reports each change through three channels: vetoable-change listeners, its own typed class
 * listeners and standard property-change listeners. Each setter runs the veto stage first, then
 * stores the value, then fires the notifications, so a veto leaves the old value in place.
 * Instances can be cloned, compared field by field and copied from another instance with
 * setEqualTo. setDatasAvailable and revokeDatas must alternate; between them an inner
 * DataSourceSupport publishes each property through a data item producer bound to the bean.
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
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

public class BufferAcquisitionManagementOptions
         implements 
fr.ralbetor.java.lang.DCloneable ,
DataChangedSupport,
           DPropertyChangeSupport,
           XmlEventListener,
           DataSource
{

  public final static String DTD2JAVA_VERSION = "1.0";


  /**
   * Defaults to the string "100" and stays a string, since nothing in this class parses it as a
   * number.
   */
  private String writeTriggersLenght = "100";
  private boolean acquisitionRecovery = false;
  /**
   * Counter shared by all instances and incremented by each constructor to give idNum.
   */
  private static int occNum = 0;
  /**
   * Sequence number shown by toString; being transient, it is not restored on deserialization, and
   * clone copies it unchanged.
   */
  private transient int idNum;
  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this); 
  /**
   * Created by the first addBufferAcquisitionManagementOptionsListener call; until then it is
   * null, which getClassListeners and the remove method treat as having no listeners.
   */
  private transient Vector myClasseListeners = null; 
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this); 
  /**
   * Dirty flag that only setDataChanged assigns.
   */
  private transient boolean dataChanged;
/**
 * Non-null only between setDatasAvailable and revokeDatas; both isDatasAvailable and the guard in
 * setDatasAvailable rely on this.
 */
protected DataSourceSupport dataSourceSupport;

/**
 * Takes the next sequence number and registers a new DataChangedListener for all property changes,
 * and also as a class listener when that type implements
 * BufferAcquisitionManagementOptionsListener.
 */
public BufferAcquisitionManagementOptions() {
     idNum = ++occNum;
      DataChangedListener listener = new DataChangedListener();
      if(listener instanceof BufferAcquisitionManagementOptionsListener) { 
       addBufferAcquisitionManagementOptionsListener((BufferAcquisitionManagementOptionsListener)listener);
      } 
      addPropertyChangeListener(listener);
  }
/**
 * The order matters: fireVetoableChange and then each class listener's writeTriggersLenghtVetoChg
 * may throw PropertyVetoException, which leaves the field unchanged and skips every later step.
 * Only after that is the value stored, a property change fired and each writeTriggersLenghtPropChg
 * called. Class listeners are skipped when old and new are equal and both non-null, for example
 * "100" to "100", but a change to or from null reaches them.
 */
public void setWriteTriggersLenght (String s) throws java.beans.PropertyVetoException {
 String oldwriteTriggersLenght = writeTriggersLenght;
vetoableChangeListeners.fireVetoableChange("writeTriggersLenght",oldwriteTriggersLenght,s);
 Vector targets = getClassListeners(oldwriteTriggersLenght,s);
 if(targets!=null){
       for(int ii = 0; ii < targets.size();ii++) { 
               BufferAcquisitionManagementOptionsListener target = (BufferAcquisitionManagementOptionsListener)targets.elementAt(ii); 
               target.writeTriggersLenghtVetoChg(this,oldwriteTriggersLenght,s); 
       } 
 } 
 writeTriggersLenght = s;
 doFirePropertyChange("writeTriggersLenght",oldwriteTriggersLenght,s); 
      // Fetched again so that listeners added or removed during the veto stage or by a
      // property-change listener are taken into account.
      targets = getClassListeners(oldwriteTriggersLenght,s); 
      if(targets != null){ 
        for(int ii = 0; ii < targets.size();ii++) { 
                  BufferAcquisitionManagementOptionsListener target = (BufferAcquisitionManagementOptionsListener)targets.elementAt(ii); 
                  target.writeTriggersLenghtPropChg(this,oldwriteTriggersLenght,s); 
        } 
      } 
 }

public String getWriteTriggersLenght (){
        return writeTriggersLenght;
}
/**
 * Uses the same veto, store and notify order as setWriteTriggersLenght. The booleans are boxed
 * first so that the listener calls and the equality test in getClassListeners work on Boolean
 * objects; for example, false to false produces no class-listener calls.
 */
public void setAcquisitionRecovery (boolean b) throws java.beans.PropertyVetoException {
 boolean oldacquisitionRecovery = acquisitionRecovery;
 
 Object oldValueObj = oldacquisitionRecovery;
 Object newValueObj = b;
vetoableChangeListeners.fireVetoableChange("acquisitionRecovery",oldValueObj,newValueObj);
 Vector targets = getClassListeners(oldValueObj,newValueObj);
 if(targets!=null){
       for(int ii = 0; ii < targets.size();ii++) { 
               BufferAcquisitionManagementOptionsListener target = (BufferAcquisitionManagementOptionsListener)targets.elementAt(ii); 
               target.acquisitionRecoveryVetoChg(this,oldValueObj,newValueObj); 
       } 
 } 
 acquisitionRecovery =  b;
 doFirePropertyChange("acquisitionRecovery",oldValueObj,newValueObj); 
      targets = getClassListeners(oldValueObj,newValueObj); 
      if(targets != null){ 
        for(int ii = 0; ii < targets.size();ii++) { 
                  BufferAcquisitionManagementOptionsListener target = (BufferAcquisitionManagementOptionsListener)targets.elementAt(ii); 
                  target.acquisitionRecoveryPropChg(this,oldValueObj,newValueObj);
        } 
      } 
 }

public boolean getAcquisitionRecovery (){
        return acquisitionRecovery;
}
/**
 * Registration is passed to PropertyChangeSupport; the named form receives events only for that
 * property.
 */
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
 propertyChangeListeners.addPropertyChangeListener(l); 
 }
public synchronized void addPropertyChangeListener(String propertyName,java.beans.PropertyChangeListener l) {
 propertyChangeListeners.addPropertyChangeListener(propertyName,l); 
}
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
 propertyChangeListeners.removePropertyChangeListener(l); 
}
public synchronized void removePropertyChangeListener(String propertyName,java.beans.PropertyChangeListener l) {
 propertyChangeListeners.removePropertyChangeListener(propertyName,l); 
}
public synchronized boolean hasListeners(String propertyName) {
 return propertyChangeListeners.hasListeners(propertyName); 
} 
public void firePropertyChange(java.beans.PropertyChangeEvent evt) {
 propertyChangeListeners.firePropertyChange(evt);
}
/**
 * These overloads pass straight to PropertyChangeSupport, which sends nothing when the old and new
 * values are equal and non-null.
 */
public void firePropertyChange(String propertyName,boolean oldValue,boolean newValue) {
propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}
public void firePropertyChange(String propertyName,int oldValue,int newValue) {
propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}
public void firePropertyChange(String propertyName,java.lang.Object oldValue,java.lang.Object newValue) {
propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}
/**
 * Appends without checking for duplicates, so a listener added twice is called twice per change,
 * and removeElement drops only its first occurrence.
 */
public synchronized void addBufferAcquisitionManagementOptionsListener(BufferAcquisitionManagementOptionsListener l) { 
         if(myClasseListeners==null){  
            myClasseListeners = new Vector();
         } 
         myClasseListeners.addElement(l); 
} 
public synchronized void removeBufferAcquisitionManagementOptionsListener(BufferAcquisitionManagementOptionsListener l) { 
         if(myClasseListeners==null){  
           return;
         } 
      myClasseListeners.removeElement(l); 
} 
public synchronized void addVetoableChangeListener(VetoableChangeListener l) { 
         vetoableChangeListeners.addVetoableChangeListener(l);
} 
public synchronized void removeVetoableChangeListener(VetoableChangeListener l) { 
         vetoableChangeListeners.removeVetoableChangeListener(l); 
} 
/**
 * Returns null when the change does nothing (both values non-null and equal) or when no class
 * listener was ever added. Otherwise it returns a copy of the list taken under the object lock, so
 * callers loop outside the lock and are not affected by concurrent adds or removes.
 */
private Vector getClassListeners(Object oldValue,Object newValue) {

  if(oldValue!=null && newValue!=null) {
            if(oldValue.equals(newValue) ) {
                    return null;
                }
  }
  Vector targets = null;
  synchronized(this) {
        if(myClasseListeners != null){
            targets = (Vector)myClasseListeners.clone();
          }
  } 
  return targets;
} 
/**
 * These overloads box their values and funnel into the Object form, which fires only on
 * PropertyChangeSupport and never calls class listeners.
 */
protected void doFirePropertyChange(String propertyName,int oldValue,int newValue) { 
         doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
} 
protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue) { 
         doFirePropertyChange(propertyName,new Boolean(oldValue),new Boolean(newValue)); 
} 
protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue) { 
      propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue); 
} 

 /**
  * Object.clone makes a shallow copy, so the clone shares the listener supports, the listener
  * vector and dataSourceSupport with the original and keeps its idNum. A failure is reported
  * through AppliError and then rethrown.
  */
 public Object clone()throws CloneNotSupportedException {
     BufferAcquisitionManagementOptions leclone =null;
    try {
      leclone = (BufferAcquisitionManagementOptions)super.clone();
    } catch (CloneNotSupportedException ce) {
       (new AppliError(ce)).processException();
       throw ce;
    }
    return leclone;
   }

  public int hashCode() {
    throw new RuntimeException("hashCode undefined !");
  }

   /**
    * Compares writeTriggersLenght (allowing null) and acquisitionRecovery only; listeners,
    * dataChanged and idNum are ignored.
    */
   public boolean equals(Object obj){
    if(this == obj) {
      return true;
    }
    if (obj == null || !(obj instanceof BufferAcquisitionManagementOptions)){
      return false;
    }
    // The superclass is Object, which does not implement DCloneable, so this test is false and
    // super.equals is never consulted.
    if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(BufferAcquisitionManagementOptions.class.getSuperclass() ) ) {
      if(!super.equals(obj)){
        return false;
      }
    }
    BufferAcquisitionManagementOptions o = (BufferAcquisitionManagementOptions)obj;
     if(writeTriggersLenght == null) {
            if(o.writeTriggersLenght != null){
              return false;
            }
       }else{
    	   if(!writeTriggersLenght.equals(o.writeTriggersLenght)){
          return false;
        }	
       } 
      if(!(acquisitionRecovery == o.acquisitionRecovery)){
            return false; 
      } 

      
    return true;

   }

 /**
  * Copies both options and the dirty flag through the setters, so vetoes and notifications run as
  * for any other edit. A veto goes to AppliError and stops the copy at that property, leaving
  * earlier properties applied; an argument of another type throws ClassCastException.
  */
 public void setEqualTo(Object objclone) {
  try{
    BufferAcquisitionManagementOptions o = (BufferAcquisitionManagementOptions)objclone;
    setWriteTriggersLenght(o.writeTriggersLenght);
    setAcquisitionRecovery(o.acquisitionRecovery);
    setDataChanged(o.isDataChanged());
    }catch(java.beans.PropertyVetoException pe){
      (new AppliError(pe)).processException();
    }
 }

 /**
  * Returns true for exactly the properties that equals compares; any other name, dataChanged
  * included, gives false.
  */
 public boolean isEqualProperty(String propertyname) {
  if("writeTriggersLenght".equals(propertyname)) {
   return true;
  }
  if("acquisitionRecovery".equals(propertyname)) {
   return true;
  }
  return false;
 }
  public boolean isDataChanged() {
              return dataChanged;
  }
  public boolean getDataChanged() {
               return isDataChanged();
  }
  /**
   * Fires "dataChanged" on the property-change listeners only, and PropertyChangeSupport sends
   * nothing when the flag keeps its value.
   */
  public void setDataChanged(boolean b){
            Boolean oldb = dataChanged;
            dataChanged = b;
            propertyChangeListeners.firePropertyChange("dataChanged",oldb,new Boolean(dataChanged));
  }
public void xmlEvent(XmlEvent xev){
 }

   /**
    * Can only be called on a new instance or after revokeDatas; a second call while data are
    * published throws IllegalStateException, so createDataSourceSupport always builds a new
    * support here.
    */
   public void setDatasAvailable(DDataProducer prod) throws AppliException {
      if(dataSourceSupport != null){
         throw new IllegalStateException("revoke non fait");
      }
      dataSourceSupport = createDataSourceSupport();
      dataSourceSupport.setDatasAvailable(prod);
   }
   
   /**
    * Does nothing when no data are published; the finally block clears the support even if
    * revocation throws, so setDatasAvailable can be called again.
    */
   public void revokeDatas() throws AppliException {
      if(dataSourceSupport == null){
         return;
      }
      try {
         dataSourceSupport.revokeDatas();
      }finally {
        dataSourceSupport = null;
      }
   }
/**
 * Reuses the current support when there is one and otherwise builds a new inner support bound to
 * this instance; subclasses can override it to supply another DataSourceSupport.
 */
protected DataSourceSupport createDataSourceSupport() {
    if(dataSourceSupport != null){
       return dataSourceSupport;
    }
    return new BufferAcquisitionManagementOptionsDataSourceSupport();
  }
  
  public boolean isDatasAvailable() {
    if(dataSourceSupport == null){
       return false;
    }
     return dataSourceSupport.isDatasAvailable();
  }
   /**
    * Gives the class name plus the sequence number, for example
    * BufferAcquisitionManagementOptions@3 for the third instance created; a clone shows the same
    * number as its original.
    */
   public String toString() {
    return getClass().getName() + '@' + Integer.toString(idNum);
   }
/**
 * Publishes the outer instance's two properties through the DataSourceSupport base, with the outer
 * object as the source.
 */
protected class BufferAcquisitionManagementOptionsDataSourceSupport extends DataSourceSupport {


   protected  BufferAcquisitionManagementOptionsDataSourceSupport() {
        super(BufferAcquisitionManagementOptions.this);
   }
   /**
    * General actions come from the outer object only when it implements ObjActionDescriptor;
    * otherwise it returns null.
    */
   protected DAbstractAction[] getActionsGenerales(){
      if(BufferAcquisitionManagementOptions.this instanceof ObjActionDescriptor) {
           return ((ObjActionDescriptor)BufferAcquisitionManagementOptions.this).getActionsGenerales();
      }
      return null;
   }
   /**
    * Creates one producer per property in declaration order, so the initial capacity of 2 matches
    * their count.
    */
   protected java.util.ArrayList createItemProducers() {
      java.util.ArrayList itemlist = new java.util.ArrayList(2);
      itemlist.add(createWriteTriggersLenghtDataItemProducer());
      itemlist.add(createAcquisitionRecoveryDataItemProducer());
      return itemlist;
   }
   /**
    * Bound to the property by its bean name and offered in the null, immediate and DIMMEDIATE
    * flavors as a DefaultImmediateDataItem.
    */
   protected DataItemProducer createWriteTriggersLenghtDataItemProducer(){
      DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(BufferAcquisitionManagementOptions.this,"writeTriggersLenght");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
      return itprod;
   }
   /**
    * Works like the string producer but uses NumberImmediateDataItem and adds the numeric
    * immediate flavor for the boolean value.
    */
   protected DataItemProducer createAcquisitionRecoveryDataItemProducer(){
      DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(BufferAcquisitionManagementOptions.this,"acquisitionRecovery");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
      return itprod;
   }

 }
}
