/*
 * Holds a PC configuration made of two optional option objects, cache storage and buffer
 * acquisition management, and exposes them as bean properties. Each setter runs in two stages:
 * vetoable listeners and the per-class ConfigurationPcListener veto callbacks may reject the
 * change before the field is assigned, and afterwards property-change listeners and the class
 * callbacks are told of it. A dataChanged flag is reported as a property of its own. The object
 * also copies itself (clone, setEqualTo), relays XML events to its children, publishes itself as a
 * data source between setDatasAvailable and revokeDatas, and builds a Swing editor wired by a
 * SwingPlugger.
 */
package fr.callarex.configurationpc;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.m2kvisuviewer.ConfigurationPcEditor;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * created with dtd2java version 1.0 from file
 * configurationpc_1_0.dtd
 * public Id : -//FR.MULTI2000//DTD configurationpc.configurationpc_1_0//FR
 */
public class ConfigurationPc implements fr.ralbetor.java.lang.DCloneable,
                                        DataChangedSupport,
                                        DPropertyChangeSupport,
                                        XmlEventListener,
                                        ObjActionDescriptor,
                                        DataSource,
                                        ObjEditor {

    public static final String DTD2JAVA_VERSION = "1.0";

    /**
     * Names handed to the inner data source support by getObjDataSourceNames; they match the two
     * child property names.
     */
    protected static final String[] OBJDATASOURCENAMES = {"cacheStorageOptions","bufferAcquisitionManagementOptions"};

    private CacheStorageOptions cacheStorageOptions;
    private BufferAcquisitionManagementOptions bufferAcquisitionManagementOptions;

    /**
     * Static counter shared by the constructor and clone; each new instance or copy takes the next
     * value, starting at 1, as its idNum.
     */
    private static int occNum=0;
    /**
     * Instance number used by toString, and through it by the editor's plugger path.
     */
    private transient int idNum;

    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

    /**
     * Per-class listeners, created on the first add; stays null until then.
     */
    private transient Vector myClasseListeners = null;

    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

    private transient boolean dataChanged;

    protected String actionDescriptor;
    protected DataSourceSupport dataSourceSupport;
    protected Component componentEditor;
    protected SwingPlugger swingPlugger;

    /** constructeur
     */
    public ConfigurationPc() {
        // Registers a DataChangedListener for every property change; it is also added as a class
        // listener only if its type implements ConfigurationPcListener.
        idNum=++occNum;
        DataChangedListener listener=new DataChangedListener();
        if (listener instanceof ConfigurationPcListener)
            addConfigurationPcListener((ConfigurationPcListener) listener);
        addPropertyChangeListener(listener);
    }

    public void setCacheStorageOptions(CacheStorageOptions c) throws PropertyVetoException {
        CacheStorageOptions oldcacheStorageOptions=cacheStorageOptions;
        // A PropertyVetoException thrown here or by a class listener's veto callback leaves the
        // old value in place, because the assignment comes after both.
        vetoableChangeListeners.fireVetoableChange("cacheStorageOptions",oldcacheStorageOptions,c);
        Vector targets=getClassListeners(oldcacheStorageOptions,c);
        if (targets!=null) {
            for (int ii=0; ii<targets.size(); ii++) {
                ConfigurationPcListener target=(ConfigurationPcListener) targets.elementAt(ii);
                target.cacheStorageOptionsVetoChg(this,oldcacheStorageOptions,c);
            }
        }
        cacheStorageOptions=c;
        // PropertyChangeSupport sends nothing when old and new values are equal and non-null, so
        // setting an equal value is silent.
        doFirePropertyChange("cacheStorageOptions",oldcacheStorageOptions,c);
        // The listener list is fetched again, so listeners added or removed by the veto callbacks
        // are taken into account.
        targets=getClassListeners(oldcacheStorageOptions,c);
        if (targets!=null) {
            for (int ii=0; ii<targets.size(); ii++) {
                ConfigurationPcListener target=(ConfigurationPcListener) targets.elementAt(ii);
                target.cacheStorageOptionsPropChg(this,oldcacheStorageOptions,c);
            }
        }
    }
    public CacheStorageOptions getCacheStorageOptions() {
        return cacheStorageOptions;
    }
    public void setBufferAcquisitionManagementOptions(BufferAcquisitionManagementOptions b) throws PropertyVetoException {
        BufferAcquisitionManagementOptions oldbufferAcquisitionManagementOptions=bufferAcquisitionManagementOptions;
        // Same order as setCacheStorageOptions: veto listeners, class veto callbacks, assignment,
        // property change, class change callbacks.
        vetoableChangeListeners.fireVetoableChange("bufferAcquisitionManagementOptions",oldbufferAcquisitionManagementOptions,b);
        Vector targets=getClassListeners(oldbufferAcquisitionManagementOptions,b);
        if (targets!=null) {
            for (int ii=0; ii<targets.size(); ii++) {
                ConfigurationPcListener target=(ConfigurationPcListener) targets.elementAt(ii);
                target.bufferAcquisitionManagementOptionsVetoChg(this,oldbufferAcquisitionManagementOptions,b);
            }
        }
        bufferAcquisitionManagementOptions=b;
        doFirePropertyChange("bufferAcquisitionManagementOptions",oldbufferAcquisitionManagementOptions,b);
        targets=getClassListeners(oldbufferAcquisitionManagementOptions,b);
        if (targets!=null) {
            for (int ii=0; ii<targets.size(); ii++) {
                ConfigurationPcListener target=(ConfigurationPcListener) targets.elementAt(ii);
                target.bufferAcquisitionManagementOptionsPropChg(this,oldbufferAcquisitionManagementOptions,b);
            }
        }
    }
    public BufferAcquisitionManagementOptions getBufferAcquisitionManagementOptions() {
        return bufferAcquisitionManagementOptions;
    }


    // EVT : Evénements des propriétes du système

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
        propertyChangeListeners.firePropertyChange(evt);
    }

    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }

    // EVT : Evénements spécifiques associés à la classe

    public synchronized void addConfigurationPcListener(ConfigurationPcListener l) {
        // Vector is not a set, so adding the same listener twice makes it receive each
        // notification twice.
        if (myClasseListeners==null)
            myClasseListeners=new Vector();
        myClasseListeners.addElement(l);
    }

    public synchronized void removeConfigurationPcListener(ConfigurationPcListener l) {
        if (myClasseListeners==null)
            return;
        myClasseListeners.removeElement(l);
    }

    // EVT : Evénements vetos sur les propriétes
    public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
        vetoableChangeListeners.addVetoableChangeListener(l);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
        vetoableChangeListeners.removeVetoableChangeListener(l);
    }

    // dispatch d'un evenement sur une propriete de la classe
    private Vector getClassListeners(Object oldValue, Object newValue) {
        // Returns null to skip dispatch when both values are non-null and equal; if either is
        // null, listeners are still called, even for a null-to-null change.
        if (oldValue!=null && newValue!=null && oldValue.equals(newValue))
          return null;
        Vector targets=null;
        synchronized (this) {
            if (myClasseListeners!=null) {
                // The copy is taken under the lock and iterated outside it, so a listener can add
                // or remove listeners during dispatch without disturbing the loop.
                targets=(Vector) myClasseListeners.clone();
            }
        }
        return targets;
    }

    protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
        // Boxes the ints so the Object overload and PropertyChangeSupport's equality test apply.
        doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
    }

    protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
    }

    protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }

    // DCloneable

    public Object clone() throws CloneNotSupportedException {
        // Child options are cloned deeply so the copy can be edited without touching the source;
        // the copy gets its own id, listener supports, data source support and editor plugger.
        try {
            // super.clone copies field references, so without the resets below the copy would
            // notify the source's listeners and share its editor and data source state.
            ConfigurationPc leclone=(ConfigurationPc) super.clone();
            leclone.idNum=++occNum;
            leclone.propertyChangeListeners=new PropertyChangeSupport(leclone);
            leclone.vetoableChangeListeners=new VetoableChangeSupport(leclone);
            leclone.myClasseListeners=null;
            leclone.dataSourceSupport=null;
            leclone.componentEditor=null;
            leclone.swingPlugger=null;
            DataChangedListener listener=new DataChangedListener();
            if (listener instanceof ConfigurationPcListener)
                leclone.addConfigurationPcListener((ConfigurationPcListener) listener);
            leclone.addPropertyChangeListener(listener);
            if (cacheStorageOptions!=null)
                leclone.cacheStorageOptions=(CacheStorageOptions) cacheStorageOptions.clone();
            if (bufferAcquisitionManagementOptions!=null)
                leclone.bufferAcquisitionManagementOptions=(BufferAcquisitionManagementOptions) bufferAcquisitionManagementOptions.clone();
            return leclone;
        } catch (CloneNotSupportedException ce) {
            // The failure is reported through AppliError and then rethrown to the caller.
            new AppliError(ce).processException();
            throw ce;
        }
    }

    public int hashCode() {
        throw new RuntimeException("hashCode undefined !");
    }

    public boolean equals(Object obj) {
        if (this==obj)
            return true;
        if (obj!=null && obj instanceof ConfigurationPc) {
            // The class declares no superclass, so getSuperclass is Object, the test is false and
            // super.equals is never called; equality rests on the two child options.
            if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(ConfigurationPc.class.getSuperclass()) && !super.equals(obj))
                return false;
            ConfigurationPc o=(ConfigurationPc) obj;
            if (cacheStorageOptions==null) {
                if (o.cacheStorageOptions!=null)
                    return false;
            } else {
                if (!cacheStorageOptions.equals(o.cacheStorageOptions))
                    return false;
            }
            if (bufferAcquisitionManagementOptions==null) {
                if (o.bufferAcquisitionManagementOptions!=null)
                    return false;
            } else {
                if (!bufferAcquisitionManagementOptions.equals(o.bufferAcquisitionManagementOptions))
                    return false;
            }
            return true;
        }
        return false;
    }

    public void setEqualTo(Object objclone) {
        try {
            // A non-ConfigurationPc argument fails here with ClassCastException, which is not
            // caught.
            ConfigurationPc o=(ConfigurationPc) objclone;
            if (cacheStorageOptions==null) {
                if (o.cacheStorageOptions!=null) {
                    // When only the source has this child, a fresh instance from the factory is
                    // filled in and installed through the setter, so veto and change listeners see
                    // it.
                    CacheStorageOptions c=fr.callarex.configurationpc.ConfigurationpcFactory.createCacheStorageOptions();
                    c.setEqualTo(o.cacheStorageOptions);
                    setCacheStorageOptions(c);
                }
            } else {
                if (o.cacheStorageOptions==null) {
                    setCacheStorageOptions(null);
                } else {
                    // When both sides have the child, it is updated in place, so no setter or
                    // listener on this object runs for the reference.
                    cacheStorageOptions.setEqualTo(o.cacheStorageOptions);
                }
            }
            if (bufferAcquisitionManagementOptions==null) {
                if (o.bufferAcquisitionManagementOptions!=null) {
                    BufferAcquisitionManagementOptions c=fr.callarex.configurationpc.ConfigurationpcFactory.createBufferAcquisitionManagementOptions();
                    c.setEqualTo(o.bufferAcquisitionManagementOptions);
                    setBufferAcquisitionManagementOptions(c);
                }
            } else {
                if (o.bufferAcquisitionManagementOptions==null) {
                    setBufferAcquisitionManagementOptions(null);
                } else {
                    bufferAcquisitionManagementOptions.setEqualTo(o.bufferAcquisitionManagementOptions);
                }
            }
            // The dataChanged flag is copied last; if a setter was vetoed, control jumps to the
            // catch and this and any later steps are skipped.
            setDataChanged(o.isDataChanged());
        } catch (PropertyVetoException pe) {
            // A veto is reported and swallowed, so the caller is not told that the copy is
            // partial.
            new AppliError(pe).processException();
        }
    }

    public boolean isEqualProperty(String propertyname) {
        // Returns true only for the two child property names and false for any other name,
        // including null.
        if ("cacheStorageOptions".equals(propertyname))
            return true;
        if ("bufferAcquisitionManagementOptions".equals(propertyname))
            return true;
        return false;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    public boolean getDataChanged() {
        return isDataChanged();
    }

    public void setDataChanged(boolean b) {
        // Keeps the old value so listeners get both values; no event goes out when the flag does
        // not change.
        Boolean oldb=dataChanged;
        dataChanged=b;
        propertyChangeListeners.firePropertyChange("dataChanged",oldb,Boolean.valueOf(dataChanged));
    }


    // XmlEventListener

    public void xmlEvent(XmlEvent xev) {
        // Forwards the event to each child that is present, cache storage first; absent children
        // are skipped.
        if (cacheStorageOptions!=null) {
            cacheStorageOptions.xmlEvent(xev);
        }
        if (bufferAcquisitionManagementOptions!=null) {
            bufferAcquisitionManagementOptions.xmlEvent(xev);
        }
    }

    // ObjEditor

    public void releaseComponentEditor(Component c) {
        // The argument is not used; only the plugger started by the latest getComponentEditor is
        // stopped, while componentEditor is kept for reuse.
        if (swingPlugger!=null) {
            try {
                swingPlugger.stop();
            } catch (AppliException ae) {
                // AppliException is checked, so it is wrapped in an unchecked exception for
                // callers of this interface method.
                throw new AppliRuntimeException(ae);
            }
            swingPlugger=null;
        }
    }

    // DataSource

    public void setDatasAvailable(DDataProducer prod) throws AppliException {
        // Calls must alternate: a second call without revokeDatas throws IllegalStateException.
        if (dataSourceSupport!=null)
            throw new IllegalStateException("revoke non fait");
        dataSourceSupport=createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    public void revokeDatas() throws AppliException {
        if (dataSourceSupport==null)
            return;
        try {
            dataSourceSupport.revokeDatas();
        } finally {
            // The field is cleared even if revoking throws, so a later setDatasAvailable is not
            // blocked.
            dataSourceSupport=null;
        }
    }

    public DAbstractAction[] getActionsGenerales() {
        return null;
    }

    public DAbstractAction[] getActionsIhm() {
        return null;
    }

    protected DataSourceSupport createDataSourceSupport() {
        // Returns the existing support if one is set; setDatasAvailable only calls this when the
        // field is null, so there it always builds a new one.
        if (dataSourceSupport!=null)
            return dataSourceSupport;
        return new ConfigurationPcDataSourceSupport();
    }

    public boolean isDatasAvailable() {
        if (dataSourceSupport==null)
            return false;
        return dataSourceSupport.isDatasAvailable();
    }

    protected Component createComponentEditor(){
        return new ConfigurationPcEditor();
    }

    protected HashMap getMacrosDefs() {
        return null;
    }

    public Component getComponentEditor() {
        // The editor is built once and kept; a null from createComponentEditor makes this return
        // null without creating a plugger.
        if (componentEditor==null)
            componentEditor=createComponentEditor();
        if (componentEditor==null)
            return null;
        // Each call builds and starts a new plugger; the path uses toString, e.g.
        // "/fr.callarex.configurationpcextend.ConfigurationPcEx@3" for the third instance of that
        // class.
        swingPlugger=new SwingPlugger();
        swingPlugger.setRelativeItemBasePath("/"+toString());
        swingPlugger.pushMacrosDefs(getMacrosDefs());
        swingPlugger.traverse(componentEditor);
        try {
            swingPlugger.start();
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        }
        return componentEditor;
    }

    public boolean isReleasableComponentEditor(Component c) {
        return true;
    }

    // spécifique

    public String toString() {
        // Uses the instance number rather than a hash, so each object has a distinct name, and a
        // clone gets a new one.
        return getClass().getName()+'@'+Integer.toString(idNum);
    }

    // CLASSES INTERNES

    protected class ConfigurationPcDataSourceSupport extends DataSourceSupport {

        protected ConfigurationPcDataSourceSupport() {
            super(ConfigurationPc.this);
        }

        protected String[] getObjDataSourceNames() {
            return ConfigurationPc.OBJDATASOURCENAMES;
        }

        protected DAbstractAction[] getActionsGenerales() {
            // Always true, since the outer class implements ObjActionDescriptor, so the outer
            // object's actions are returned.
            if (ConfigurationPc.this instanceof ObjActionDescriptor) {
                return ((ObjActionDescriptor) ConfigurationPc.this).getActionsGenerales();
            } else {
                return null;
            }
        }

        protected ArrayList createItemProducers() {
            return null;
        }
    }
}
