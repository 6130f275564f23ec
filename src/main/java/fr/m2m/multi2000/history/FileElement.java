/*
 * Abstract bean for a file opened by an application, holding its short name, path, application
 * type, description and name. The setters only assign, so property-change events go out only when
 * a caller or subclass fires them through the fire methods. Instances compare field by field and
 * copy into one another with setEqualTo. setDatasAvailable publishes the five properties as
 * infobus data items through an inner data source support, and revokeDatas must run before they
 * are published again. Each instance also gets a sequence number that toString shows.
 */
package fr.m2m.multi2000.history;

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
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.multi2000.filedescriptorextend.IFileDesc;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

/**
* Represente les param&egrave;tres liés à un fichier qui a &eacute;t&eacute;
* ouvert par une application (nom court, chemin...)
*/
public abstract class FileElement implements IFileDesc, fr.ralbetor.java.lang.DCloneable, DataChangedSupport, XmlEventListener, DataSource {

   public final static String DTD2JAVA_VERSION = "1.0";  

  /**
  * nom court du fichier.
  */
  private String shortName;

  /**
  * emplacement du fichier.
  */
  private String filePath;

  /**
  * type d'application avec laquel ce fichier à &eacute;t&eacute; ouvert.
  */
  private int applicationType;

  /**
  * description du fichier et de ses propri&eacute;t&eacute;s.
  */
  private String description;

  /**
  * nom du fichier.
  */
  private String name;

      /**
       * Sequence number taken from occNum and shown by toString; clone copies it, so a clone
       * prints the same number as its original.
       */
      private transient int idNum;

  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
  private transient boolean dataChanged;
 
  public FileElement() {
    idNum = ++occNum;
    // Registered on every instance at construction, so changes fired through
    // propertyChangeListeners reach it.
    DataChangedListener listener0 = new DataChangedListener();
    addPropertyChangeListener(listener0);
  }
  public void setShortName(String shortName) {
    this.shortName = shortName;
  }
  public String getShortName() {
    return this.shortName;
  }
  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }
  public String getFilePath() {
    return this.filePath;
  }
  public void setApplicationType(int applicationType) {
    this.applicationType = applicationType;
  }
  public int getApplicationType() {
    return this.applicationType;
  }
  public void setDescription(String description) {
    this.description = description;
  }
  public String getDescription() {
    return this.description;
  }
  public void setName(String name) {
    this.name = name;
  }
  public String getName() {
    return this.name;
  }
  /**
   * Methode liée au support de PropertyChangeListener 
   * @param l objet à prevenir lors d'un changement d'une propriété.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(l);
  }
  public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
  }
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(l);
  }
  public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(propertyName, l);
  }
  public synchronized boolean hasListeners(String propertyName) {
    return propertyChangeListeners.hasListeners(propertyName);
  }
  public void firePropertyChange(PropertyChangeEvent evt) {
    // en global
    propertyChangeListeners.firePropertyChange(evt);
  }
  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  public void firePropertyChange(String propertyName, int oldValue, int newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
    vetoableChangeListeners.addVetoableChangeListener(l);
  }
  public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
    vetoableChangeListeners.removeVetoableChangeListener(l);
  }
  /**
   * Boxes the values and goes through the Object version, so overriding that one method catches
   * every typed change made through these methods.
   */
  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {

    this.doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
  }
  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {

    this.doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
  }

  /**
  * méthode liée au support de PropertyChangeListener.
  */
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // en global
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);

  }

  public Object clone() throws CloneNotSupportedException {
    try {
      // Object.clone makes a shallow copy: the clone shares the listener supports and any data
      // source support with the original, and those supports still name the original as their
      // source.
      FileElement leclone =  (FileElement) super.clone();

        return leclone;
    }
    catch(CloneNotSupportedException ce) {
      new AppliError(ce).processException();
      throw ce;

    }
  }
public int hashCode() {

        // Throws on every call, so instances cannot serve as keys of a HashMap or members of a
        // HashSet.
        throw new RuntimeException("hashCode undefined !");
}
public boolean equals(Object obj) {
  if (this == obj) return true ;
  if (obj == null || !(obj instanceof FileElement) )
        return false ;

   // The direct superclass is Object, which does not implement DCloneable, so super.equals is
   // skipped and equality rests on the five fields, where null matches only null.
   if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(FileElement.class.getSuperclass())){

        if( !super.equals( obj ) ) return false;
   }
 
   FileElement o = (FileElement)obj;
    if (this.shortName==null) {
      if (o.shortName!=null) return false;
    }
    else if (!this.shortName.equals(o.shortName)) return false;
    if (this.filePath==null) {
      if (o.filePath!=null) return false;
    }
    else if (!this.filePath.equals(o.filePath)) return false;
    if (this.applicationType != o.applicationType) return false;
    if (this.description==null) {
      if (o.description!=null) return false;
    }
    else if (!this.description.equals(o.description)) return false;
    if (this.name==null) {
      if (o.name!=null) return false;
    }
    else if (!this.name.equals(o.name)) return false;
 
   return true ;
}
public void setEqualTo(Object objclone) {
  // Copies the five properties through their setters, plus the data-changed flag; listeners,
  // sequence number and data source support stay those of this object. An argument that is not a
  // FileElement throws ClassCastException.
  FileElement o = (FileElement)objclone;
  this.setShortName(o.shortName);
  this.setFilePath(o.filePath);
  this.setApplicationType(o.applicationType);
  this.setDescription(o.description);
  this.setName(o.name);

      this.setDataChanged(o.isDataChanged());
 
}
public boolean isEqualProperty(String propertyname) {
  // Answers true for exactly the five properties that equals compares, and false for any other
  // name, null included.
  if ("shortName".equals(propertyname))
    return true;
  if ("filePath".equals(propertyname))
    return true;
  if ("applicationType".equals(propertyname))
    return true;
  if ("description".equals(propertyname))
    return true;
  if ("name".equals(propertyname))
    return true;

  return false;

}
 
  public boolean isDataChanged() {
      return dataChanged; 
  }
  
  /**
   * Bean-style getter for the same flag, so the property can also be read as dataChanged.
   */
  public boolean getDataChanged() {
      return isDataChanged();
  
  }
  /**
   * Sets the flag without firing any property-change event.
   */
  public void setDataChanged(boolean val) {
      dataChanged = val; 
  }

   public void xmlEvent(XmlEvent xev) {
   }
   
   public void setDatasAvailable(DDataProducer prod) throws AppliException
   {
      // Publishing twice without revokeDatas throws; because the field is null on this path,
      // createDataSourceSupport always builds a new support here.
      if (dataSourceSupport!=null)
         throw new IllegalStateException("revoke non fait");

      dataSourceSupport = createDataSourceSupport();
      dataSourceSupport.setDatasAvailable(prod);

   } 

   public void revokeDatas() throws AppliException
   {
      if (dataSourceSupport==null) {
          return;
      }

      // The field is cleared in finally, so the element can be published again even if revoking
      // fails.
      try {
         dataSourceSupport.revokeDatas();
      } finally {
         dataSourceSupport = null;
      }
   }

   protected DataSourceSupport createDataSourceSupport()
   {
      if (dataSourceSupport!=null)
          return dataSourceSupport;
      return new FileElementDataSourceSupport();
   }

   protected DataSourceSupport dataSourceSupport;

   public boolean isDatasAvailable()
   {
      // False before setDatasAvailable and after revokeDatas.
      if (dataSourceSupport==null)
         return false;

      return dataSourceSupport.isDatasAvailable();
   }
         
  

  protected class FileElementDataSourceSupport extends DataSourceSupport {
      protected FileElementDataSourceSupport() {
          super(FileElement.this);
      }

  protected DAbstractAction[] getActionsGenerales() 
  {
     // General actions come only from a concrete subclass that also implements
     // ObjActionDescriptor; otherwise the result is null.
     if (FileElement.this instanceof ObjActionDescriptor) {
         return ((ObjActionDescriptor)FileElement.this).getActionsGenerales();
     }
     return null;
  }

      protected ArrayList createItemProducers() {
          // One producer per property, in the order shortName, filePath, applicationType,
          // description, name; the initial capacity matches those five entries.
          ArrayList itemlist = new ArrayList(5);
         
          itemlist.add(createShortNameDataItemProducer());
          itemlist.add(createFilePathDataItemProducer());
          itemlist.add(createApplicationTypeDataItemProducer());
          itemlist.add(createDescriptionDataItemProducer());
          itemlist.add(createNameDataItemProducer());
          return itemlist;
      }

      protected DataItemProducer createShortNameDataItemProducer() {
          // The producer names its property by the string "shortName", which matches getShortName
          // and setShortName.
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(FileElement.this, "shortName");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        return itprod;
      }

      protected DataItemProducer createFilePathDataItemProducer() {
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(FileElement.this, "filePath");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        return itprod;
      }

      protected DataItemProducer createApplicationTypeDataItemProducer() {
          // applicationType is an int, so it uses NumberImmediateDataItem and adds the number
          // flavor that the string properties lack.
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(FileElement.this, "applicationType");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        return itprod;
      }

      protected DataItemProducer createDescriptionDataItemProducer() {
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(FileElement.this, "description");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        return itprod;
      }

      protected DataItemProducer createNameDataItemProducer() {
          DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(FileElement.this, "name");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        return itprod;
      }
   }
  public String toString() {
     // Overrides Object.toString, whose default would call hashCode, which throws here; the third
     // instance created prints its subclass name followed by "@3".
     return getClass().getName()+'@'+Integer.toString(idNum);
  }

  
  
  /**
   * Shared counter starting at 0 and incremented by each constructor, so the first instance gets
   * idNum 1.
   */
  private static int occNum = 0;
  
}
