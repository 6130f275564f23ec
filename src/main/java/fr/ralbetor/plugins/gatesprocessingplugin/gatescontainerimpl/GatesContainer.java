/*
 * Holds a bean with an int voieCour, a name and a GatesDataManager, and publishes each change
 * through three channels: standard vetoable listeners, standard property listeners and the class's
 * own GatesContainerListener list. Every setter follows the same order (vetoes, then the field
 * store, then notifications), so a veto leaves the field untouched. XML events go to the data
 * manager, while clone, equals and setEqualTo treat the manager and name as the content and leave
 * voieCour out. A nested DataSourceSupport, created by setDatasAvailable and dropped by
 * revokeDatas, exposes the properties as infobus data items.
 */
package fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager;

import java.util.ArrayList;
import java.util.HashMap;

public class GatesContainer implements
			fr.ralbetor.java.lang.DCloneable,
			DPropertyChangeSupport,
			fr.ralbetor.xml.dtd2java.XmlEventListener,
			fr.ralbetor.infobus.DataSource{
  public static final String DTD2JAVA_VERSION = "1.0";



/**
 * Transient, so it is not part of serialized state; equals does not compare it and setEqualTo does
 * not copy it.
 */
private transient int voieCour;
  /**
   * Default name; the data source support also uses it as the value of the GatesContainer_ID
   * macro.
   */
  private String name = "GatesContainer";
    /**
     * Both DTD getters return static constants, so the result is the same for every instance.
     */
    public String getDtdGateSystemId() {
        return dtdGateSystemId;
    }
    public String getDtdGatePublicId() {
        return dtdGatePublicId;
    }
  /**
   * Vetoable listeners run first and may throw PropertyVetoException before anything changes, and
   * the class listeners' voieCourVetoChg callbacks can veto the same way. Only then is the field
   * stored, after which property listeners and voieCourPropChg are notified. Example:
   * setVoieCour(3) while voieCour is 3 gives equal Integer values, so getClassListeners returns
   * null and no class callback runs, and the standard supports fire nothing for equal non-null
   * values.
   */
  public void setVoieCour(int i) throws java.beans.PropertyVetoException {
    int oldvoieCour = voieCour;
    Object oldvoieCourObj = new Integer(oldvoieCour);
    Object newvoieCourObj = new Integer(i);
    vetoableChangeListeners.fireVetoableChange("voieCour", oldvoieCourObj, newvoieCourObj);
    // Snapshot for the veto phase only; a separate one is taken for the change phase.
    java.util.Vector targets = getClassListeners(oldvoieCourObj, newvoieCourObj);
    if (targets != null) {
        for(int ii = 0; ii<targets.size(); ii++) {
            fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener target = (fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener)targets.elementAt(ii);
            target.voieCourVetoChg(this, oldvoieCourObj, newvoieCourObj);
        }
    }
    voieCour = i;
    doFirePropertyChange("voieCour", oldvoieCourObj, newvoieCourObj);
    // Fresh snapshot, so a listener added during the veto phase also receives the change callback.
    targets = getClassListeners(oldvoieCourObj, newvoieCourObj);
    if (targets != null) {
        for(int ii = 0; ii<targets.size(); ii++) {
            fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener target = (fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener)targets.elementAt(ii);
            target.voieCourPropChg(this, oldvoieCourObj, newvoieCourObj);
        }
    }
  }
  public int getVoieCour() {
    return voieCour;
  }
  /**
   * Same veto, store, notify order as setVoieCour. A null old or new name always reaches the class
   * listeners, because getClassListeners filters out only equal non-null values.
   */
  public void setName(String s) throws java.beans.PropertyVetoException {
    String oldname = name;
    vetoableChangeListeners.fireVetoableChange("name", oldname, s);
    java.util.Vector targets = getClassListeners(oldname, s);
    if (targets != null) {
        for(int ii = 0; ii<targets.size(); ii++) {
            fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener target = (fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener)targets.elementAt(ii);
            target.nameVetoChg(this, oldname, s);
        }
    }
    name = s;
    doFirePropertyChange("name", oldname, s);
    targets = getClassListeners(oldname, s);
    if (targets != null) {
        for(int ii = 0; ii<targets.size(); ii++) {
            fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener target = (fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener)targets.elementAt(ii);
            target.namePropChg(this, oldname, s);
        }
    }
  }
  public String getName() {
    return name;
  }
  private GatesDataManager gatesDataManager;
  /**
   * Same order as the other setters; the manager is stored by reference, not copied.
   */
  public void setGatesDataManager(GatesDataManager g) throws java.beans.PropertyVetoException {
    GatesDataManager oldgatesDataManager = gatesDataManager;
    vetoableChangeListeners.fireVetoableChange("gatesDataManager", oldgatesDataManager, g);
    java.util.Vector targets = getClassListeners(oldgatesDataManager, g);
    if (targets != null) {
        for(int ii = 0; ii<targets.size(); ii++) {
            fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener target = (fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener)targets.elementAt(ii);
            target.gatesDataManagerVetoChg(this, oldgatesDataManager, g);
        }
    }
    gatesDataManager = g;
    doFirePropertyChange("gatesDataManager", oldgatesDataManager, g);
    targets = getClassListeners(oldgatesDataManager, g);
    if (targets != null) {
        for(int ii = 0; ii<targets.size(); ii++) {
            fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener target = (fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener)targets.elementAt(ii);
            target.gatesDataManagerPropChg(this, oldgatesDataManager, g);
        }
    }
  }
  public GatesDataManager getGatesDataManager() {
    return gatesDataManager;
  }
    /**
     * Counter shared by all instances; each constructor call increments it and takes the new value
     * as idNum, which toString uses.
     */
    private static int occNum = 0;
    private transient int idNum;
  /**
   * Registers a DataChangedListener for property changes, and also as a class listener when it
   * implements GatesContainerListener, so setter calls on a new container reach it.
   */
  public GatesContainer() {
      idNum = ++occNum;
          fr.ralbetor.application.etat.DataChangedListener listener0 = new fr.ralbetor.application.etat.DataChangedListener();
          if (listener0 instanceof fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener) {
              addGatesContainerListener((fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener) listener0);
          }
          addPropertyChangeListener(listener0);
  }
  /**
   * Created per instance with this bean as the event source; clone replaces it so the clone fires
   * to its own listeners.
   */
  protected transient java.beans.PropertyChangeSupport propertyChangeListeners = new java.beans.PropertyChangeSupport(this);
    public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
        propertyChangeListeners.addPropertyChangeListener(l);
    }
    public synchronized void addPropertyChangeListener(String propertyName, java.beans.PropertyChangeListener l) {
        propertyChangeListeners.addPropertyChangeListener(propertyName, l);
    }
    public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
        propertyChangeListeners.removePropertyChangeListener(l);
    }
    public synchronized void removePropertyChangeListener(String propertyName, java.beans.PropertyChangeListener l) {
        propertyChangeListeners.removePropertyChangeListener(propertyName, l);
    }
    public synchronized boolean hasListeners(String propertyName) {
        return propertyChangeListeners.hasListeners(propertyName);
    }
    public void firePropertyChange(java.beans.PropertyChangeEvent evt) {
        propertyChangeListeners.firePropertyChange(evt);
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
   * Created on the first addGatesContainerListener call, and null means no class listeners. Access
   * is guarded by this object's lock.
   */
  private transient java.util.Vector myClasseListeners = null;
    public synchronized void addGatesContainerListener(fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener l) {
        if (myClasseListeners == null) {
            myClasseListeners = new java.util.Vector();
        }
        myClasseListeners.addElement(l);
    }
    /**
     * Does nothing when no listener was ever added, and removes only the first matching entry if
     * the same listener was added twice.
     */
    public synchronized void removeGatesContainerListener(fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainerListener l) {
        if (myClasseListeners == null) {
            return;
        }
        myClasseListeners.removeElement(l);
    }
  protected transient java.beans.VetoableChangeSupport vetoableChangeListeners = new java.beans.VetoableChangeSupport(this);
    public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener l) {
        vetoableChangeListeners.addVetoableChangeListener(l);
    }
    public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener l) {
        vetoableChangeListeners.removeVetoableChangeListener(l);
    }
  /**
   * Returns null, meaning skip notification, when both values are non-null and equal, or when
   * there is no class listener. Otherwise it returns a copy of the list taken under the lock, so
   * callbacks can add or remove listeners without disturbing the caller's loop.
   */
  private java.util.Vector getClassListeners(Object oldValue, Object newValue) {
    if ((oldValue!=null) && (newValue!=null) && oldValue.equals(newValue))
      return null;
    java.util.Vector targets = null;
    synchronized(this) {
      if (myClasseListeners != null) {
        targets = (java.util.Vector)myClasseListeners.clone();
      }
    }
    return targets;
  }

  ////////////////////////////////////////////////////////////
  //                 Methodes de service                     /
  //////////////////////////////////////////////////////////
  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
    doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
  }

  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
  }

  /**
   * Setters notify through this method rather than the public firePropertyChange overloads, so a
   * subclass that overrides it changes how every setter notifies.
   */
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
     propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue) ;
  }

////////////////////
// clone et egal //
///////////////////
  public Object clone()  throws CloneNotSupportedException {
    try {
        // super.clone() copies fields shallowly, so the data manager is cloned separately to keep
        // the two containers from sharing it. The clone gets its own listener supports,
        // registered like in the constructor, so it does not notify the original's listeners.
        GatesContainer leclone = (GatesContainer)super.clone();
        leclone.propertyChangeListeners = new java.beans.PropertyChangeSupport(leclone);
        leclone.vetoableChangeListeners = new java.beans.VetoableChangeSupport(leclone);
        // Class listeners are dropped rather than shared, so the clone starts with none.
        leclone.myClasseListeners = null;
        leclone.addPropertyChangeListener(new fr.ralbetor.application.etat.DataChangedListener());
        if (gatesDataManager!=null)
            leclone.gatesDataManager = ( GatesDataManager)gatesDataManager.clone();
        return leclone;
    }
    catch(CloneNotSupportedException ce) {
        // The failure is reported through AppliError and then rethrown to the caller.
        new AppliError(ce).processException();
        throw ce;
    }
  }
  public int hashCode() {
    throw new RuntimeException("hashCode undefined !");
  }

  /**
   * Compares the data manager and the name, each null-safe; voieCour plays no part, so two
   * containers that differ only in voieCour are equal. The super.equals check is skipped because
   * the superclass, Object, is not a DCloneable.
   */
  public boolean equals(Object obj) {
    if(this == obj) return true;
    if (obj == null || (!(obj instanceof GatesContainer))) return false;
    if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(GatesContainer.class.getSuperclass()) && (!super.equals(obj))) 
        return false;
    GatesContainer o = (GatesContainer) obj;
    if (gatesDataManager==null) {
        if (o.gatesDataManager!=null) return false;
    } else if (!gatesDataManager.equals(o.gatesDataManager)) return false;
    if (name==null) {
        if (o.name!=null) return false;
    } else if (!name.equals(o.name)) return false;
    return true;
  }
  /**
   * Copies the manager content and the name from another GatesContainer through the setters, so
   * listeners are notified; any other argument type raises ClassCastException. When both sides
   * hold a manager, the existing one is updated in place and no gatesDataManager event fires. A
   * veto is reported through AppliError and not rethrown, so earlier steps stay applied: if the
   * manager was replaced and the name change is then vetoed, the container keeps the new manager
   * and the old name.
   */
  public void setEqualTo(Object objclone) {
    try {
        GatesContainer o = (GatesContainer) objclone;
        if (gatesDataManager==null) {
            if (o.gatesDataManager!=null) {
                // With no manager yet, a fresh one from the factory receives the other's content,
                // so the two containers do not share a manager object.
                fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager c = fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesdatamanagerimplFactory.createGatesDataManager();
                c.setEqualTo(o.gatesDataManager);
                setGatesDataManager(c);
            }
        } else {
            if (o.gatesDataManager==null) {
                setGatesDataManager(null);
            } else {
                gatesDataManager.setEqualTo(o.gatesDataManager);
            }
        }
        setName(o.name);
    }
    catch(java.beans.PropertyVetoException pe) {
        new AppliError(pe).processException();
    }
  }
  /**
   * Lists the property names treated as content for equality; voieCour is absent, in line with
   * equals and setEqualTo.
   */
  public boolean isEqualProperty(String propertyname) {
    if("gatesDataManager".equals(propertyname)) return true;
    if("dtdGateSystemId".equals(propertyname)) return true;
    if("dtdGatePublicId".equals(propertyname)) return true;
    if("name".equals(propertyname)) return true;
    return false;
  }

  /**
   * Events are dropped while no data manager is set.
   */
  public void xmlEvent(fr.ralbetor.xml.dtd2java.XmlEvent xev) {
    if(gatesDataManager!=null) gatesDataManager.xmlEvent(xev);
  }
    /**
     * Non-null only between setDatasAvailable and revokeDatas.
     */
    protected DataSourceSupport dataSourceSupport;
    /**
     * Calling this twice without revokeDatas in between makes the second call throw
     * IllegalStateException.
     */
    public void setDatasAvailable(DDataProducer prod) throws fr.ralbetor.application.errtrace.AppliException {
        if (dataSourceSupport!=null) throw new IllegalStateException("revoke non fait");
        dataSourceSupport = createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    public void revokeDatas() throws fr.ralbetor.application.errtrace.AppliException {
        if (dataSourceSupport==null) return;
        // The finally block clears the support even when revoking throws, so setDatasAvailable can
        // be called again.
        try {
            dataSourceSupport.revokeDatas();
        } finally {
            dataSourceSupport = null;
        }
    }

    /**
     * Returns the current support if one exists. setDatasAvailable calls this only while the field
     * is null, so on that path it always builds a new GatesContainerDataSourceSupport.
     */
    protected DataSourceSupport createDataSourceSupport() {
        if (dataSourceSupport!=null) return dataSourceSupport;
        return new GatesContainerDataSourceSupport();
    }


    public boolean isDatasAvailable() {
        if (dataSourceSupport==null) return false;
        return dataSourceSupport.isDatasAvailable();
    }

    public String toString() {
       return getClass().getName() + '@' + Integer.toString(idNum);
   }


    /**
     * Data source support bound to the enclosing container; it exposes the container's properties
     * as item producers and gatesDataManager as an object data source.
     */
    protected class GatesContainerDataSourceSupport extends fr.ralbetor.infobus.DataSourceSupport {

  protected GatesContainerDataSourceSupport() {
        super(GatesContainer.this);
    }

    protected String[] getObjDataSourceNames() {
        return OBJDATASOURCENAMES;
    }

    /**
     * Adds GatesContainer_ID, set to the container's current name, to a copy of the inherited
     * macros, which leaves the inherited map unchanged. The item producer paths below contain
     * $GatesContainer_ID.
     */
    protected HashMap getMacrosDefs() {
        HashMap map = (HashMap)super.getMacrosDefs().clone();
        map.put("GatesContainer_ID", GatesContainer.this.getName());
        return map;
    }


    protected DAbstractAction[] getActionsGenerales() {
        // GatesContainer itself is not an ObjActionDescriptor, so this returns null unless a
        // subclass implements that interface.
        if (GatesContainer.this instanceof ObjActionDescriptor) {
            return ((ObjActionDescriptor)GatesContainer.this).getActionsGenerales();
        }
        return null;
    }


  /**
   * One producer per simple property; gatesDataManager is not among them and is exposed through
   * OBJDATASOURCENAMES instead.
   */
  protected ArrayList createItemProducers() {
    ArrayList itemlist = new ArrayList(4);
    itemlist.add(createDtdGateSystemIdDataItemProducer());
    itemlist.add(createDtdGatePublicIdDataItemProducer());
    itemlist.add(createVoieCourDataItemProducer());
    itemlist.add(createNameDataItemProducer());
    return itemlist;
  }

    protected DataItemProducer createDtdGateSystemIdDataItemProducer() {
        DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(GatesContainer.this, "dtdGateSystemId", "/fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainer/$GatesContainer_ID/*");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        return itprod;
    }

    protected DataItemProducer createDtdGatePublicIdDataItemProducer() {
        DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(GatesContainer.this, "dtdGatePublicId", "/fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainer/$GatesContainer_ID/*");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        return itprod;
    }

    /**
     * voieCour is an int, so it uses NumberImmediateDataItem and adds the number flavor, which the
     * three String properties do not offer.
     */
    protected DataItemProducer createVoieCourDataItemProducer() {
        DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(GatesContainer.this, "voieCour", "/fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainer/$GatesContainer_ID/*");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
        return itprod;
    }

    protected DataItemProducer createNameDataItemProducer() {
        DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(GatesContainer.this, "name", "/fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainer/$GatesContainer_ID/*");
        itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
        return itprod;
    }

  }


protected static final String[] OBJDATASOURCENAMES = {
    "gatesDataManager"
};

/**
 * Static constants, so the DTD ids are the same for every instance and no setter in this class
 * changes them.
 */
public static final String dtdGateSystemId = "/multi2000/plugins/dtd_gates_processing_plugin/gatesdatamanager_1_0.dtd";

public static final String dtdGatePublicId = "-//FR.DELI//DTD plugins.gatesprocessingplugin.gatesdatamanagerimpl.gatesdatamanager_1_0//FR";
}
