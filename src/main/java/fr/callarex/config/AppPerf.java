/*
 * Holds one configuration record: two rates, three counters, a type code, two paths and an array
 * of ModulePerf entries, all as a bound and constrained JavaBean. Each setter first offers the
 * change to vetoable listeners, which can throw PropertyVetoException before the field is touched,
 * then stores the value and fires a property change. The constructor and clone register a
 * DataChangedListener on the object's own change events. clone, equals, setEqualTo and
 * isEqualProperty all cover the same nine properties. The record can be published through an
 * InfoBus DataSourceSupport created by setDatasAvailable, and it must be released by revokeDatas
 * before it can be published again.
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
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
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

public class AppPerf implements DCloneable, DataChangedSupport, DPropertyChangeSupport, XmlEventListener, DataSource {

  public static final String DTD2JAVA_VERSION = "1.0";

  /** remplissage des fields par avec le nom des ObjDataSource suporté */
  protected static final String[] OBJDATASOURCENAMES = { "modulePerfs" } ;


  private double debitUsb;
  /**
   * Starts at 1, but nothing in this class keeps it equal to the length of modulePerfs; the two
   * are set independently.
   */
  private int nbModule = 1;
  private int nbAppDuringTest;
  private int serial;
  private int typeApp;
  private double debitFibre;
  private String fibrePath;
  private String usbPath;
  /**
   * Null stands for no modules, and getModulePerfsLength reports 0 in that case; removing the last
   * entry sets this back to null rather than to an empty array.
   */
  private ModulePerf[] modulePerfs;
  /**
   * Shared by all instances; each constructor call takes the next value, so the first object gets
   * 1, the second 2, and so on.
   */
  private static int occNum = 0;
  /**
   * Used only by toString; super.clone copies it even though it is transient, so a clone prints
   * the same number as its source.
   */
  private transient int idNum;

  /**
   * Transient, so it is not serialized; clone replaces both supports so that the copy does not
   * share the original's listeners.
   */
  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
  /**
   * Not compared by equals and not listed by isEqualProperty; only setEqualTo copies it.
   */
  private transient boolean dataChanged;
  /**
   * Null while the record is not published; it is non-null from setDatasAvailable until
   * revokeDatas.
   */
  protected DataSourceSupport dataSourceSupport;

  /** 
   *  Objet fiche de parametrage globals applications et modules de paramétrage
   */
  public AppPerf() {
    idNum = ++occNum;
    DataChangedListener listener = new DataChangedListener();
    // Receives every change the setters fire, including the "dataChanged" event from
    // setDataChanged.
    this.addPropertyChangeListener(listener);
  }

  /**
   *  débit USB
   */
  public void setDebitUsb(double debit) throws PropertyVetoException {
    // Boxed old and new values are built once and passed to both events; PropertyChangeSupport and
    // VetoableChangeSupport fire nothing when the two are equal and non-null, so setDebitUsb(2.5)
    // on a value already 2.5 is silent.
    double olddebitUsb = debitUsb;
    Object olddebitUsbObj = new Double(olddebitUsb);
    Object newdebitUsbObj = new Double(debit);
    // The veto comes before the assignment, so a PropertyVetoException leaves debitUsb at its old
    // value and fires no change event.
    vetoableChangeListeners.fireVetoableChange("debitUsb", olddebitUsbObj, newdebitUsbObj);
    debitUsb = debit;
    
    doFirePropertyChange("debitUsb", olddebitUsbObj, newdebitUsbObj);
  }
  public double getDebitUsb() {
    return debitUsb;
  }

  /**
   * Same veto-then-store-then-fire order as setDebitUsb; setNbModule(3) from 1 sends "nbModule"
   * 1→3 to the vetoers first, then to the property listeners.
   */
  public void setNbModule(int count) throws PropertyVetoException {
    int oldnbModule = nbModule;
    Object oldnbModuleObj = new Integer(oldnbModule);
    Object newnbModuleObj = new Integer(count);
    vetoableChangeListeners.fireVetoableChange("nbModule", oldnbModuleObj, newnbModuleObj);
    nbModule = count;
    
    doFirePropertyChange("nbModule", oldnbModuleObj, newnbModuleObj);
  }
  public int getNbModule() {
    return nbModule;
  }

  public void setNbAppDuringTest(int count) throws PropertyVetoException {
    int oldnbAppDuringTest = nbAppDuringTest;
    Object oldnbAppDuringTestObj = new Integer(oldnbAppDuringTest);
    Object newnbAppDuringTestObj = new Integer(count);
    vetoableChangeListeners.fireVetoableChange("nbAppDuringTest", oldnbAppDuringTestObj, newnbAppDuringTestObj);
    nbAppDuringTest = count;
    
    doFirePropertyChange("nbAppDuringTest", oldnbAppDuringTestObj, newnbAppDuringTestObj);
  }
  public int getNbAppDuringTest() {
    return nbAppDuringTest;
  }

  public void setSerial(int number) throws PropertyVetoException {
    int oldserial = serial;
    Object oldserialObj = new Integer(oldserial);
    Object newserialObj = new Integer(number);
    vetoableChangeListeners.fireVetoableChange("serial", oldserialObj, newserialObj);
    serial = number;
    
    doFirePropertyChange("serial", oldserialObj, newserialObj);
  }
  public int getSerial() {
    return serial;
  }

  public void setTypeApp(int type) throws PropertyVetoException {
    int oldtypeApp = typeApp;
    Object oldtypeAppObj = new Integer(oldtypeApp);
    Object newtypeAppObj = new Integer(type);
    vetoableChangeListeners.fireVetoableChange("typeApp", oldtypeAppObj, newtypeAppObj);
    typeApp = type;
    
    doFirePropertyChange("typeApp", oldtypeAppObj, newtypeAppObj);
  }
  public int getTypeApp() {
    return typeApp;
  }

  public void setDebitFibre(double debit) throws PropertyVetoException {
    double olddebitFibre = debitFibre;
    Object olddebitFibreObj = new Double(olddebitFibre);
    Object newdebitFibreObj = new Double(debit);
    vetoableChangeListeners.fireVetoableChange("debitFibre", olddebitFibreObj, newdebitFibreObj);
    debitFibre = debit;
    
    doFirePropertyChange("debitFibre", olddebitFibreObj, newdebitFibreObj);
  }
  public double getDebitFibre() {
    return debitFibre;
  }

  /**
   * Strings are passed unboxed; a null-to-null call still fires, because the equality skip applies
   * only to non-null values.
   */
  public void setFibrePath(String path) throws PropertyVetoException {
    String oldfibrePath = fibrePath;
    vetoableChangeListeners.fireVetoableChange("fibrePath", oldfibrePath, path);
    fibrePath = path;
    
    doFirePropertyChange("fibrePath", oldfibrePath, path);
  }
  public String getFibrePath() {
    return fibrePath;
  }

  public void setUsbPath(String path) throws PropertyVetoException {
    String oldusbPath = usbPath;
    vetoableChangeListeners.fireVetoableChange("usbPath", oldusbPath, path);
    usbPath = path;
    
    doFirePropertyChange("usbPath", oldusbPath, path);
  }
  public String getUsbPath() {
    return usbPath;
  }
  /**
   * Stores the caller's array itself; the old and new arrays are compared by identity, so passing
   * the same array again fires nothing, while a fresh array with equal contents fires.
   */
  public void setModulePerfs(ModulePerf[] modules) throws PropertyVetoException {
    ModulePerf[] oldmodulePerfs = modulePerfs;
    vetoableChangeListeners.fireVetoableChange("modulePerfs", oldmodulePerfs, modules);
    modulePerfs = modules;
    
    doFirePropertyChange("modulePerfs", oldmodulePerfs, modules);
  }
  /**
   * Returns the internal array, so writing into it changes the record without any veto or change
   * event.
   */
  public ModulePerf[] getModulePerfs() {
    return modulePerfs;
  }
  /**
   * Writes into the existing array in place, so an array already obtained from getModulePerfs sees
   * the change. Listeners of "modulePerfs" receive single ModulePerf values here, not arrays. A
   * null array or an index out of range throws before any event is fired.
   */
  public void setModulePerfsAt(ModulePerf module, int index) throws PropertyVetoException {
    ModulePerf oldmodulePerfs = modulePerfs[index];
    vetoableChangeListeners.fireVetoableChange("modulePerfs", oldmodulePerfs, module);
    modulePerfs[index] = module;
    
    doFirePropertyChange("modulePerfs", oldmodulePerfs, module);
  }
  /**
   * Wraps the entry in a one-element array so that the growth, veto and event logic of the array
   * overload applies.
   */
  public void addModulePerfs(ModulePerf module) throws PropertyVetoException {
    ModulePerf[] mtab = new ModulePerf[1];
    mtab[0] = module;
    addModulePerfs(mtab);
  }
  public int getModulePerfsLength() {
    int ln = 0;
    if (modulePerfs != null) ln = modulePerfs.length;
    return ln;
  }
  /**
   * Builds a new array so the previous array, passed as the old value, stays intact for listeners.
   * With 2 existing entries and 3 added, the result has 5 entries: old ones at 0–1 and new ones at
   * 2–4. A null argument throws NullPointerException on modules.length.
   */
  public void addModulePerfs(ModulePerf[] modules) throws PropertyVetoException {
    ModulePerf[] oldmodulePerfs = modulePerfs;
    ModulePerf[] newmodulePerfs;
    int indxdeb = 0;
    if (oldmodulePerfs != null) {
      indxdeb = oldmodulePerfs.length;
      newmodulePerfs = new ModulePerf[indxdeb+modules.length];
      System.arraycopy(oldmodulePerfs,0,newmodulePerfs,0,indxdeb);
      System.arraycopy(modules,0,newmodulePerfs,indxdeb,modules.length);
    } else {
      newmodulePerfs = new ModulePerf[modules.length];
      System.arraycopy(modules,0,newmodulePerfs,0,modules.length);
    }

    // Going through the setter gives vetoable listeners a chance to refuse the whole addition.
    setModulePerfs(newmodulePerfs);
  }

  public ModulePerf getModulePerfs(int index) {
    return modulePerfs[index];
  }

  /**
   * Removing index 1 from 4 entries gives a 3-entry array: entry 0 is copied first, then entries
   * 2–3 shift down to positions 1–2. Removing the only entry yields null. On a null array nothing
   * is checked, and setModulePerfs(null) still fires, since both values are null.
   */
  public void removeModulePerfs(int index) throws AppliError, PropertyVetoException {
    ModulePerf[] oldmodulePerfs = modulePerfs;
    ModulePerf[] newmodulePerfs = null;
    if (oldmodulePerfs != null) {
      // The message is one-based: index 3 on a 3-entry array reports element n° 4.
      if (index >= oldmodulePerfs.length) throw new AppliError("l'élément n° "+(index+1)+" n'existe pas");
      if (oldmodulePerfs.length > 1) {
        newmodulePerfs = new ModulePerf[oldmodulePerfs.length-1];
        if (index > 0)
          System.arraycopy(oldmodulePerfs,0,newmodulePerfs,0,index);
        if (index < oldmodulePerfs.length-1)
          System.arraycopy(oldmodulePerfs,index+1,newmodulePerfs,index,oldmodulePerfs.length-index-1);
      }
    }
    setModulePerfs(newmodulePerfs);
  }


  /**
   * The listener methods only delegate to PropertyChangeSupport; a listener added with a property
   * name receives only events of that name.
   */
  @Override
  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeListeners.addPropertyChangeListener(listener);
  }

  @Override
  public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
  }

  @Override
  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeListeners.removePropertyChangeListener(listener);
  }

  @Override
  public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
  }

  /**
   * True if a listener exists for that name, or if a listener was added for all properties.
   */
  public synchronized boolean hasListeners(String propertyName) {
    return propertyChangeListeners.hasListeners(propertyName);
  }

  /**
   * The public fire methods send an event directly, without asking vetoable listeners and without
   * changing any field.
   */
  public void firePropertyChange(PropertyChangeEvent event) {
    propertyChangeListeners.firePropertyChange(event);
  }

  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(String propertyName, int oldValue, int newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Each setter calls these listeners before storing; throwing PropertyVetoException aborts that
   * setter.
   */
  public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
    vetoableChangeListeners.addVetoableChangeListener(listener);
  }

  public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
    vetoableChangeListeners.removeVetoableChangeListener(listener);
  }

   /**
    * The int and boolean variants box their values and pass them to the Object variant, so all
    * setter events go through one method.
    */
   protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
     doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
  }
  
   protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
     doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
  }

  /**
   * The single path for setter events; a subclass can override it to intercept every property
   * change.
   */
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    try {
      AppPerf leclone;
      // super.clone copies fields shallowly, so the clone gets its own listener supports and no
      // dataSourceSupport. Only modulePerfs is copied in depth.
      leclone = (AppPerf)super.clone();
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      leclone.dataSourceSupport = null;
      // The clone gets its own DataChangedListener; listeners registered on the original are not
      // carried over.
      leclone.addPropertyChangeListener(new DataChangedListener());
      if (modulePerfs != null) {
        leclone.modulePerfs = new ModulePerf[modulePerfs.length];
        for (int i = 0; i < modulePerfs.length; i++) {
          // Each entry is cloned separately so the copies share no ModulePerf; a null entry makes
          // this line throw NullPointerException.
          leclone.modulePerfs[i] = (ModulePerf)modulePerfs[i].clone();
        }
      }

    return leclone;
    } catch (CloneNotSupportedException ce) {
      // The failure is reported through AppliError and then rethrown, so the caller still sees
      // CloneNotSupportedException.
      new AppliError(ce).processException();
      throw ce;
    }
  }

  /**
   * cette classe n'est pas destinée à être utilisée dans un HashMap !
   */
  @Override
  public int hashCode() {
    // Every call throws, including the implicit calls made by HashMap or HashSet.
    throw new RuntimeException("hashCode undefined !");
  }

  @Override
  public boolean equals(Object obj) {
      if (this == obj) return true;
      if ((obj == null) || (!(obj instanceof AppPerf))) return false;
      // AppPerf's superclass is Object, which does not implement DCloneable, so this condition is
      // false here and the identity-based Object.equals is skipped.
      if (DCloneable.class.isAssignableFrom(AppPerf.class.getSuperclass()) && !super.equals(obj))
         return false;

      AppPerf o = (AppPerf)obj;
      // Arrays match only if both are null, or if they have the same length and equal entries in
      // each position; a null entry matches only null.
      if (modulePerfs == null) {
        if (o.modulePerfs != null) return false;
      } else {
        if (o.modulePerfs == null) return false;
        if (modulePerfs.length != o.modulePerfs.length) return false;
        for (int i = 0; i < modulePerfs.length; i++) {
          if (modulePerfs[i] == null) {
            if (o.modulePerfs[i] != null) return false;
          } else if (!modulePerfs[i].equals(o.modulePerfs[i]))
            return false;
        }
      }
      // Doubles are compared with !=, so 0.0 equals -0.0, and a NaN rate makes an object unequal
      // to a copy of itself (though still equal to itself through the identity test).
      if (debitUsb != o.debitUsb) return false;
      if (nbModule != o.nbModule) return false;
      if (nbAppDuringTest != o.nbAppDuringTest) return false;
      if (serial != o.serial) return false;
      if (typeApp != o.typeApp) return false;
      if (debitFibre != o.debitFibre) return false;
      if (fibrePath == null) {
        if (o.fibrePath != null) return false;
      } else if (!fibrePath.equals(o.fibrePath)) return false;
      if (usbPath == null) {
        if (o.usbPath != null) return false;
      } else if (!usbPath.equals(o.usbPath)) return false;



    return true;
  }

  /**
   * recopie les valeurs d'un objet '=='
   * @param objclone l'objet à recopier
   */
  public void setEqualTo(Object objclone) {
    // The argument is cast without a check, so a different type throws ClassCastException. Each
    // value goes through its setter, so every copied value is offered to the vetoers and fires
    // change events.
    try {
      AppPerf o = (AppPerf)objclone;
      if (o.modulePerfs == null) {
        setModulePerfs(null);
      } else {
        // New entries come from ConfigFactory and copy the source's values, so the two records
        // share no ModulePerf objects.
        ModulePerf[] newO = new ModulePerf[o.modulePerfs.length];
        for (int i = 0; i < o.modulePerfs.length; i++) {
          ModulePerf c = ConfigFactory.createModulePerf();
          c.setEqualTo(o.modulePerfs[i]);
          newO[i] = c;
        }
        setModulePerfs(newO);
      }
      setDebitUsb(o.debitUsb);
      setNbModule(o.nbModule);
      setNbAppDuringTest(o.nbAppDuringTest);
      setSerial(o.serial);
      setTypeApp(o.typeApp);
      setDebitFibre(o.debitFibre);
      setFibrePath(o.fibrePath);
      setUsbPath(o.usbPath);

      // Copied last, so the source's flag is the final value, whatever the setter events above did
      // to it.
      this.setDataChanged(o.isDataChanged());
    } catch (PropertyVetoException pe) {
      // A veto stops the remaining copies; values set before it keep their new values, and the
      // error is reported but not rethrown.
      new AppliError(pe).processException();
    }
  }

  /**
   * indique si la propriété fait partie des valeurs comparées et recopiées
   * @param propertyname le nom de la propriété
   */
  public boolean isEqualProperty(String propertyname) {
    // Lists exactly the properties that equals compares and setEqualTo copies; dataChanged is left
    // out. A new property must be added in all three places.
    if ("modulePerfs".equals(propertyname)) return true;
    if ("debitUsb".equals(propertyname)) return true;
    if ("nbModule".equals(propertyname)) return true;
    if ("nbAppDuringTest".equals(propertyname)) return true;
    if ("serial".equals(propertyname)) return true;
    if ("typeApp".equals(propertyname)) return true;
    if ("debitFibre".equals(propertyname)) return true;
    if ("fibrePath".equals(propertyname)) return true;
    if ("usbPath".equals(propertyname)) return true;


    return false;
  }

  /** 
   *  indique si l'objet a subi des modifications
   */
  public boolean isDataChanged() {
    return dataChanged;
  }
  public boolean getDataChanged() {
    return isDataChanged();
  }
  /** 
   *  assigne l'indicateur de modification
   */
  public void setDataChanged(boolean changed){
    // Fires straight through the property support, without a veto step, and fires nothing when the
    // flag does not change, since equal non-null Booleans are skipped.
    Boolean oldb = this.dataChanged;
    this.dataChanged = changed;
    propertyChangeListeners.firePropertyChange("dataChanged", 
                                               oldb, Boolean.valueOf(this.dataChanged));
  }

  /** transmet l'evenement XML aux modulePerfs */
  @Override
  public void xmlEvent(XmlEvent xev) {
    // Forwards the event to each non-null entry in array order; a null array does nothing.
    if (modulePerfs != null) {
      for (int i = 0; i < modulePerfs.length; i++) {
        if (modulePerfs[i] != null)
          modulePerfs[i].xmlEvent(xev);
      }
    }
  }


  /**
   * initialise le mode d'acces InfoBus au objet
   * @param prod le DDataProducer parent
   */
  public void setDatasAvailable(DDataProducer prod) throws AppliException {
    // A second call without revokeDatas throws IllegalStateException.
    if (this.dataSourceSupport != null) {
      throw new IllegalStateException("revoke non fait");
    }
    // The field is assigned before setDatasAvailable runs, so if that call throws, the support
    // stays set and revokeDatas is still needed.
    this.dataSourceSupport = createDataSourceSupport();
    this.dataSourceSupport.setDatasAvailable(prod);
  }

  /**
   * reinitialise le mode d'accès via InfoBus
   */
  public void revokeDatas() throws AppliException {
    // Does nothing when the record is not published.
    if (this.dataSourceSupport == null) {
      return;
    }
    try {
      this.dataSourceSupport.revokeDatas();
    } finally {
      this.dataSourceSupport = null;
    }
  }

  /**
   * cette méthode peut être surchargée par une sous classe qui désire
   * créer sa propre instance de DataSourceSupport
   */
  protected DataSourceSupport createDataSourceSupport() {
    // setDatasAvailable calls this only while the field is null, so on that path a new
    // AppPerfDataSourceSupport is always built.
    if (this.dataSourceSupport != null) {
      return this.dataSourceSupport;
    }
    return new AppPerfDataSourceSupport();
  }

  /**
   * @return true si les accesseurs DDataFlavor sont disponibles
   */
  public boolean isDatasAvailable() {
      // Without a support the record reports no data available; otherwise the support decides.
      if (this.dataSourceSupport == null) return false;
      return this.dataSourceSupport.isDatasAvailable();
  }

  @Override
  public String toString() {
    // For example, the second instance created prints fr.callarex.config.AppPerf@2; a subclass
    // prints its own class name.
    return this.getClass().getName() + '@' + Integer.toString(idNum);
  }

  /**
   * implémentation de DataSourceSupport pour la classe AppPerf
   */
  protected class AppPerfDataSourceSupport extends DataSourceSupport {
    /**
     * An inner class, so every producer it creates reads and writes the enclosing AppPerf.
     */
    protected AppPerfDataSourceSupport() {
      super(AppPerf.this);
    }

    /**
     * The module array is exposed under the single name "modulePerfs" instead of through an item
     * producer.
     */
    protected String[] getObjDataSourceNames() {
      return OBJDATASOURCENAMES;
    }

    protected DAbstractAction[] getActionsGenerales() {
      // AppPerf itself does not implement ObjActionDescriptor, so this returns null unless a
      // subclass does.
      if (AppPerf.this instanceof ObjActionDescriptor) {
        return ((ObjActionDescriptor)AppPerf.this).getActionsGenerales();
      }
      return null;
    }

    /**
     * Builds one producer per scalar property, eight in all, which matches the initial capacity.
     */
    protected ArrayList createItemProducers() {
      ArrayList itemlist = new ArrayList(8);
      itemlist.add(createDebitUsbDataItemProducer());
      itemlist.add(createNbModuleDataItemProducer());
      itemlist.add(createNbAppDuringTestDataItemProducer());
      itemlist.add(createSerialDataItemProducer());
      itemlist.add(createTypeAppDataItemProducer());
      itemlist.add(createDebitFibreDataItemProducer());
      itemlist.add(createFibrePathDataItemProducer());
      itemlist.add(createUsbPathDataItemProducer());
      return itemlist;
    }

    /**
     * Numeric properties map the null, immediate, D-immediate and number-immediate flavors to
     * NumberImmediateDataItem; the four numeric factories that follow use the same setup.
     */
    protected DataItemProducer createDebitUsbDataItemProducer() {
        DefaultBeanDataItemProducer itprod;
        itprod = new DefaultBeanDataItemProducer(AppPerf.this, "debitUsb");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      return itprod;
    }

    protected DataItemProducer createNbModuleDataItemProducer() {
        DefaultBeanDataItemProducer itprod;
        itprod = new DefaultBeanDataItemProducer(AppPerf.this, "nbModule");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      return itprod;
    }

    protected DataItemProducer createNbAppDuringTestDataItemProducer() {
        DefaultBeanDataItemProducer itprod;
        itprod = new DefaultBeanDataItemProducer(AppPerf.this, "nbAppDuringTest");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      return itprod;
    }

    protected DataItemProducer createSerialDataItemProducer() {
        DefaultBeanDataItemProducer itprod;
        itprod = new DefaultBeanDataItemProducer(AppPerf.this, "serial");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      return itprod;
    }

    protected DataItemProducer createTypeAppDataItemProducer() {
        DefaultBeanDataItemProducer itprod;
        itprod = new DefaultBeanDataItemProducer(AppPerf.this, "typeApp");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      return itprod;
    }

    protected DataItemProducer createDebitFibreDataItemProducer() {
        DefaultBeanDataItemProducer itprod;
        itprod = new DefaultBeanDataItemProducer(AppPerf.this, "debitFibre");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      return itprod;
    }

    /**
     * The path properties use DefaultImmediateDataItem and do not offer the number-immediate
     * flavor.
     */
    protected DataItemProducer createFibrePathDataItemProducer() {
        DefaultBeanDataItemProducer itprod;
        itprod = new DefaultBeanDataItemProducer(AppPerf.this, "fibrePath");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
      return itprod;
    }

    protected DataItemProducer createUsbPathDataItemProducer() {
        DefaultBeanDataItemProducer itprod;
        itprod = new DefaultBeanDataItemProducer(AppPerf.this, "usbPath");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
      return itprod;
    }
  }

}
