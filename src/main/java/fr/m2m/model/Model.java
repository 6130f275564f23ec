package fr.m2m.model;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Base bean with property and vetoable change support, a data changed flag and a per-instance id
 * used by toString.
 */
public class Model
    implements
        DCloneable,
        DataChangedSupport,
        XmlEventListener
{

/** version du code généré par le générateur DTD2JAVA utilisé pour cette classe.
    sert à la cohérence entre un fichier xml et la classe associée. **/
  static public final String DTD2JAVA_VERSION = "1.0";
  
/** compteur d'occurrences **/
  private static int occNum = 0;

/** numero de l'occurrence courante **/
  private transient int idNum;

/** Supports pour les écouteurs de propriétés **/
  protected transient PropertyChangeSupport propertyChangeListeners;
  protected transient VetoableChangeSupport vetoableChangeListeners;

/** Etat de l'objet. **/
  private transient boolean dataChanged;



/** constructeur par defaut **/
  public Model() {
    super();
    // The counter is static and not synchronized, so ids are unique only when instances are built
    // on one thread.
    idNum = ++occNum;

    propertyChangeListeners = new PropertyChangeSupport(this);
    vetoableChangeListeners = new VetoableChangeSupport(this);

    
    DataChangedListener listener = new DataChangedListener();
    // Registered at construction so any fired property change reaches the data changed tracking.
    addPropertyChangeListener(listener);
  }

/**                                                                             
 *Add a PropertyChangeListener to the listener list.                          
 *The listener is registered for all properties.                              
 *@param l  The PropertyChangeListener to be added                      
 */
  public synchronized void addPropertyChangeListener(final PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(l);
  }

/**                                                                             
 *Add a PropertyChangeListener for a specific property.  The listener         
 *will be invoked only when a call on firePropertyChange names that           
 *specific property.                                                          
 *@param propertyName  The name of the property to listen on.                    
 *@param l  The PropertyChangeListener to be added                      
 */
  public synchronized void addPropertyChangeListener(final String propertyName, final PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
  }

/**                                                                             
 * Remove a PropertyChangeListener from the listener list.
 * @param l The PropertyChangeListener to be removed                       
 */
  public synchronized void removePropertyChangeListener(final PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(l);
  }

/**                                                                             
 * Remove a PropertyChangeListener for a specific property.                     
 * @param propertyName The name of the property that was listened on.             
 * @param l  The PropertyChangeListener to be removed                     
 */
  public synchronized void removePropertyChangeListener(final String propertyName, final PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(propertyName, l);
  }

/**                                                                             
 * Check if there are any listeners for a specific property value.              
 * @param propertyName The name of the property                                  
 */
  public synchronized boolean hasListeners(final String propertyName) {
    return propertyChangeListeners.hasListeners(propertyName);
  }

/**                                                                             
 * Reports a bound property update to any registered listeners. No event is     
 * fired if old and new are equal.                                              
 * @param evt The PropertyChange event
 */
  public void firePropertyChange(final PropertyChangeEvent evt) {
    propertyChangeListeners.firePropertyChange(evt);
  }

/**
 * Reports a bound property update to any registered listeners. No event is
 * fired if old and new are equal and non-null.                
 * @param propertyName The programmatic name of the property that was changed.
 * @param oldValue The old value of the property.
 * @param newValue The new value of the property.
 */
  public void firePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
/**
 * Reports a bound property update to any registered listeners. No event is
 * fired if old and new are equal and non-null.
 * @param propertyName The programmatic name of the property that was changed.
 * @param oldValue The old value of the property.
 * @param newValue The new value of the property.
 */
  public void firePropertyChange(final String propertyName, final int oldValue, final int newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

/**
 * Reports a bound property update to any registered listeners. No event is
 * fired if old and new are equal and non-null.
 * @param propertyName The programmatic name of the property that was changed.
 * @param oldValue The old value of the property.
 * @param newValue The new value of the property.
 */
  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }




/**
 * Add a VetoableChangeListener to the listener list.
 * The listener is registered for all properties.
 * @param l An object to be invoked when a VetoableChange event is fired.
 */
  public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
    vetoableChangeListeners.addVetoableChangeListener(l);
   }

/**
 * Remove a VetoableChangeListener from the listener list.
 * @param l The VetoableChangeListener to be removed.
 */
  public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
    vetoableChangeListeners.removeVetoableChangeListener(l);
   }

  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
    // Values are boxed so all variants end in the Object version, which subclasses can override in
    // one place.
    doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
  }

  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
  }
  
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

/** clonage standard ! à revoir selon les cas ! **/
  public Object clone() throws CloneNotSupportedException {
    try {
      // Shallow copy: the clone gets its own change supports, with itself as source and its own
      // data changed tracking.
      Model leclone = (Model)super.clone();
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      leclone.addPropertyChangeListener(new DataChangedListener());
      return leclone;
    } catch (CloneNotSupportedException ce) {
      new AppliError(ce).processException();
      throw ce;
    }
  }

  /** on interdit le hashcode ! car redéfinition de equals (standard Object utilise les adresses mémoires pour générer un hashCode)! **/
  public int hashCode() {
    // Any use as a hash key, in a HashMap or HashSet for instance, throws.
    throw new RuntimeException("hashCode undefined !");
  }

/** comparaison sur la totalité des champs. **/
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if ((obj == null) || !(obj instanceof Model)) return false;

    //Si la classe dont hérite cet objet implémente l'interface, alors CALL super.equals **/
    if (DCloneable.class.isAssignableFrom(Model.class.getSuperclass())) {
      if (!super.equals(obj)) return false;
    }

    return true;
  }

  public void setEqualTo(Object objclone) {
  }


  public boolean isEqualProperty(String propertyname) {
    return false;
  }

  public boolean isDataChanged() {
    return dataChanged;
  }

  public boolean getDataChanged() {
    return isDataChanged();
  }

  public void setDataChanged(boolean b) {
   Boolean oldb = dataChanged;
   dataChanged = b;
   // Equal old and new values fire no event, so setting the same state twice notifies once.
   propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
  }
 
public void xmlEvent(XmlEvent xev) {
}
  
  
 public String toString() {
   return getClass().getName() + '@' + Integer.toString(idNum);
 }

}
