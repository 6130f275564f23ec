package fr.m2m.model;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.GenericImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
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

/**
 * Generated bean holding a type and a transient ModelND, published as a data source through a
 * ModelNdContainerDataSourceSupport.
 */
public class ModelNdContainer
  implements DCloneable, DataChangedSupport, DPropertyChangeSupport, XmlEventListener , DataSource
  {

/** version du code généré par le générateur DTD2JAVA utilisé pour cette classe.
    sert à la cohérence entre un fichier xml et la classe associée. **/
  static public final String DTD2JAVA_VERSION = "1.0";
  
/** propriété type**/
  private int type;

/** propriété fonction/ constante **/
  private transient ModelND modelND;

/** compteur d'occurrences **/
  private static int occNum = 0;

/** numero de l'occurrence courante **/
  private transient int idNum;

/** Supports pour les écouteurs de propriétés **/
  protected transient PropertyChangeSupport propertyChangeListeners;
  protected transient VetoableChangeSupport vetoableChangeListeners;

/** Etat de l'objet. **/
  private transient boolean dataChanged;
  /** Support de la fourniture de données (datasource). **/
protected DataSourceSupport dataSourceSupport;


/** constructeur par defaut **/
  public ModelNdContainer() {
    super();
    // Same static, unsynchronized id counter pattern as Model.
    idNum = ++occNum;

    propertyChangeListeners = new PropertyChangeSupport(this);
    vetoableChangeListeners = new VetoableChangeSupport(this);

    
    DataChangedListener listener = new DataChangedListener();
    addPropertyChangeListener(listener);
  }

/**
* type
* @param t int type
* @throws PropertyVetoException
*/
  public void setType(int t)
    throws
      PropertyVetoException
   {
    int oldtype = type;
    final Object oldtypeObj = new Integer(oldtype);
    final Object newtypeObj = new Integer(t);
    // The veto check comes before the assignment, so a veto leaves type unchanged and fires no
    // change event.
    vetoableChangeListeners.fireVetoableChange("type",  oldtypeObj, newtypeObj);

    type = t;
    doFirePropertyChange("type", oldtypeObj, newtypeObj);
  }

/**
* Accesseur de type (type)
* @return int type
*/
  public int getType() {
    return type;
  }

/**
* fonction/ constante
* @param f ModelND fonction/ constante
* @throws PropertyVetoException
*/
  public void setModelND(ModelND f)
    throws
      PropertyVetoException
   {
    ModelND oldmodelND = modelND;
    // modelND is transient, so it is not part of serialized state, equals or setEqualTo.
    vetoableChangeListeners.fireVetoableChange("modelND",  oldmodelND, f);

    modelND = f;
    doFirePropertyChange("modelND", oldmodelND, f);
  }

/**
* Accesseur de fonction/ constante (modelND)
* @return ModelND fonction/ constante
*/
  public ModelND getModelND() {
    return modelND;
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
      // Shallow copy: shares modelND with the original; the clone gets its own change supports and no data source.
      ModelNdContainer leclone = (ModelNdContainer)super.clone();
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      leclone.addPropertyChangeListener(new DataChangedListener());
      leclone.dataSourceSupport = null;
      return leclone;
    } catch (CloneNotSupportedException ce) {
      new AppliError(ce).processException();
      throw ce;
    }
  }

  /** on interdit le hashcode ! car redéfinition de equals (standard Object utilise les adresses mémoires pour générer un hashCode)! **/
  public int hashCode() {
    throw new RuntimeException("hashCode undefined !");
  }

/** comparaison sur la totalité des champs. **/
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if ((obj == null) || !(obj instanceof ModelNdContainer)) return false;

    //Si la classe dont hérite cet objet implémente l'interface, alors CALL super.equals **/
    if (DCloneable.class.isAssignableFrom(ModelNdContainer.class.getSuperclass())) {
      if (!super.equals(obj)) return false;
    }
    ModelNdContainer o = (ModelNdContainer)obj;
  
    // Only type is compared; modelND and dataChanged do not affect equality.
    if (this.type != o.type) {// champ final ou type primitif !!!
      return false;
    }
    return true;
  }

  public void setEqualTo(Object objclone) {
    try {
      ModelNdContainer o = (ModelNdContainer)objclone;
      // Goes through setType so vetoes and change events apply as for any other change; a veto is
      // reported and the data changed flag is then not copied.
      setType(o.type);
      setDataChanged(o.isDataChanged());
    } catch (PropertyVetoException pe) {
      new AppliError(pe).processException();
    }
  }


  public boolean isEqualProperty(String propertyname) {
    if ("type".equals(propertyname)) {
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

  public void setDataChanged(boolean b) {
   Boolean oldb = dataChanged;
   dataChanged = b;
   propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
  }

  
  






  /**
   * classe supportant la fourniture de données du modèle.
   */
  protected class ModelNdContainerDataSourceSupport extends DataSourceSupport {

    protected ModelNdContainerDataSourceSupport() {
      super(ModelNdContainer.this);
    }

    protected DAbstractAction[] getActionsGenerales() {
      if (ModelNdContainer.this instanceof ObjActionDescriptor) {
        return ((ObjActionDescriptor)ModelNdContainer.this).getActionsGenerales();
      }
      return null;
    }

    /** retourne la liste (un ArrayList) des producteurs de données.
     */
    protected ArrayList createItemProducers() {
      // Order matches the registration order: type first, then modelND.
      ArrayList itemlist = new ArrayList(2);
      itemlist.add(createTypeDataItemProducer());
      itemlist.add(createModelNDDataItemProducer());
      return itemlist;
    }

    /** producteur de données pour la propriété type.
     */
    protected DataItemProducer createTypeDataItemProducer() {
      DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ModelNdContainer.this, "type");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      return itprod;
    }

    /** producteur de données pour la propriété ModelND.
     */
    protected DataItemProducer createModelNDDataItemProducer() {
      DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ModelNdContainer.this, "modelND");
      itprod.addFlavor(InfobusFlavors.MODELND_IMMEDIATE_AccessFlavor, GenericImmediateDataItem.class);
      return itprod;
    }
  }

  
  public void xmlEvent(XmlEvent xev) {
  }
  
  
  /* delegate DataSource Methods */

  public void setDatasAvailable(DDataProducer prod) throws AppliException {
    if (dataSourceSupport != null) {
      // Publishing twice without revoking first is rejected.
      throw new IllegalStateException("revoke non fait");
    }
    // dataSourceSupport is null here, so this always builds a new support.
    dataSourceSupport = createDataSourceSupport();
    dataSourceSupport.setDatasAvailable(prod);
  }

  public void revokeDatas() throws AppliException {
    if (dataSourceSupport == null) {
      return;
    }
    try {
      dataSourceSupport.revokeDatas();
    } finally {
      // Cleared even if revoking throws, so a later setDatasAvailable can publish again.
      dataSourceSupport = null;
    }
  }

  protected DataSourceSupport createDataSourceSupport() {
    if (dataSourceSupport != null) {
      return dataSourceSupport;
    }

    return new ModelNdContainerDataSourceSupport();
  }

  public boolean isDatasAvailable() {
    if (dataSourceSupport == null) {
      return false;
    }
    return dataSourceSupport.isDatasAvailable();
  }

  /** methode identique dans toutes les classes objet ! **/
  public String toString() {
   return getClass().getName() + '@' + Integer.toString(idNum);
  }
}
