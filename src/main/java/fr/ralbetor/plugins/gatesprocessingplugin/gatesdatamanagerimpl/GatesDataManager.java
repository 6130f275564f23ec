/*
 * Keeps the settings of a set of gates as a JavaBean: unit names for several measured quantities,
 * a flag, a display name and an array of GateImpl objects. Each property setter runs the same
 * sequence: vetoable listeners, then class-specific listeners in their veto phase, then the
 * assignment, then bound listeners and class-specific listeners in their change phase. clone,
 * equals, setEqualTo and isEqualProperty all cover the same ten properties, and xmlEvent forwards
 * to every gate. An inner DataSourceSupport publishes the nine scalar properties as data item
 * producers between setDatasAvailable and revokeDatas.
 */
package fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl;

import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.plugins.gatesprocessingplugin.gateimpl.GateImpl;
import fr.ralbetor.plugins.gatesprocessingplugin.gateimpl.GateimplFactory;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class GatesDataManager 
 implements fr.ralbetor.java.lang.DCloneable, DPropertyChangeSupport, XmlEventListener, DataSource {

    /**
     * Public constant; nothing in this class reads it.
     */
    public static final String DTD2JAVA_VERSION="1.0";
    /**
     * The single object data source name, returned by the inner support's getObjDataSourceNames,
     * so the gate array is published under "gateImpls" rather than through a scalar item producer.
     */
    protected static final String[] OBJDATASOURCENAMES={"gateImpls"};



    /**
     * Default unit names for each quantity; the setters below replace them, and equals and
     * setEqualTo compare and copy them as plain strings.
     */
    private String mecaEndCurrentUnit="UA_distance_mm";
    private String mecaStartCurrentUnit="UA_distance_mm";
    private String currentResultAMemCurrentUnit="UA_amplitudeMem";
    private String widthCurrentUnit="UA_psMicrosecond";
    private String startCurrentUnit="UA_psMicrosecond";
    /**
     * Only boolean property; its setter boxes it so it can go through the same Object-based veto
     * and change paths as the strings.
     */
    private boolean unloadGatesAfterUnloadData=true;
    private String currentResultDMemCurrentUnit="UA_psPoint";
    private String heightCurrentUnit="UA_amplitudeDB";
    private String name="GatesDataManager";
    /**
     * Starts null, not empty; getGateImplsLength returns 0 for null, while getGateImpls(int) and
     * setGateImplsAt need a non-null array.
     */
    private GateImpl[] gateImpls; 

    /**
     * Shared instance counter across the whole class; each constructor call increments it once,
     * and it is never decremented.
     */
    private static int occNum=0;

    /**
     * Per-instance number taken from occNum, used only by toString; clone keeps the original's
     * value because super.clone copies fields.
     */
    private transient int idNum;



    /**
     * The field initializers for propertyChangeListeners and vetoableChangeListeners run before
     * this body, so addDataChangedListener can register into them here.
     */
    public GatesDataManager() {
        super();
        // Pre-increment means the first instance gets 1, the second 2, and so on; the increment is
        // not synchronized.
        idNum=++occNum;
        addDataChangedListener();
    }

    /**
     * l'instance locale de DataChangedListener est ajoutée comme listener
     * aux changements de valeur de chacune des propriétés
     * définies dans le DTD.
     */
    private void addDataChangedListener() {
        // A new DataChangedListener is created for each instance, and clone calls this method
        // again so a copy never shares one with its original.
        DataChangedListener listener=new DataChangedListener();
        // The class-specific registration only happens if that listener type also implements
        // GatesDataManagerListener; the bound-property registration below happens in every case.
        if(listener instanceof GatesDataManagerListener) {
            addGatesDataManagerListener((GatesDataManagerListener)listener);
        }
        addPropertyChangeListener(listener);
    }

    /**
     * Like every setter here, a PropertyVetoException from a vetoable listener leaves this method
     * before the field is written, so a rejected value is never stored.
     */
    public void setMecaEndCurrentUnit(String value)
    throws PropertyVetoException {
        String oldmecaEndCurrentUnit=mecaEndCurrentUnit;
        // VetoableChangeSupport fires nothing when old and new are equal and non-null, matching
        // the early null that getClassListeners returns for the same case.
        vetoableChangeListeners.fireVetoableChange("mecaEndCurrentUnit",oldmecaEndCurrentUnit,value);
            // Snapshot of the class listeners; null either when there are none or when the value
            // does not change, which skips both loops.
            Vector targets=getClassListeners(oldmecaEndCurrentUnit,value);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).mecaEndCurrentUnitVetoChg(this,oldmecaEndCurrentUnit,value);
                }
            }
        // Assignment happens only after every veto-phase listener has returned normally; an
        // exception from any of them leaves the old value in place.
        mecaEndCurrentUnit=value;
        // Bound listeners are notified before the class-specific listeners below, so a
        // DataChangedListener registered both ways hears the generic event first.
        doFirePropertyChange("mecaEndCurrentUnit",oldmecaEndCurrentUnit,value);
            // A fresh snapshot is taken because veto-phase listeners may have added or removed
            // class listeners.
            targets=getClassListeners(oldmecaEndCurrentUnit,value);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).mecaEndCurrentUnitPropChg(this,oldmecaEndCurrentUnit,value);
              }
           }

    }
    public String getMecaEndCurrentUnit() {
        return mecaEndCurrentUnit;
    }

    /**
     * Same veto, assign, notify sequence as setMecaEndCurrentUnit, for the start position unit.
     */
    public void setMecaStartCurrentUnit(String value)
    throws PropertyVetoException {
        String oldmecaStartCurrentUnit=mecaStartCurrentUnit;
        vetoableChangeListeners.fireVetoableChange("mecaStartCurrentUnit",oldmecaStartCurrentUnit,value);
            Vector targets=getClassListeners(oldmecaStartCurrentUnit,value);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).mecaStartCurrentUnitVetoChg(this,oldmecaStartCurrentUnit,value);
                }
            }
        mecaStartCurrentUnit=value;
        doFirePropertyChange("mecaStartCurrentUnit",oldmecaStartCurrentUnit,value);
            targets=getClassListeners(oldmecaStartCurrentUnit,value);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).mecaStartCurrentUnitPropChg(this,oldmecaStartCurrentUnit,value);
              }
           }

    }
    public String getMecaStartCurrentUnit() {
        return mecaStartCurrentUnit;
    }

    /**
     * Same sequence for the A memory result unit; the old value is captured first so listeners
     * receive both values.
     */
    public void setCurrentResultAMemCurrentUnit(String value)
    throws PropertyVetoException {
        String oldcurrentResultAMemCurrentUnit=currentResultAMemCurrentUnit;
        vetoableChangeListeners.fireVetoableChange("currentResultAMemCurrentUnit",oldcurrentResultAMemCurrentUnit,value);
            Vector targets=getClassListeners(oldcurrentResultAMemCurrentUnit,value);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).currentResultAMemCurrentUnitVetoChg(this,oldcurrentResultAMemCurrentUnit,value);
                }
            }
        currentResultAMemCurrentUnit=value;
        doFirePropertyChange("currentResultAMemCurrentUnit",oldcurrentResultAMemCurrentUnit,value);
            targets=getClassListeners(oldcurrentResultAMemCurrentUnit,value);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).currentResultAMemCurrentUnitPropChg(this,oldcurrentResultAMemCurrentUnit,value);
              }
           }

    }
    public String getCurrentResultAMemCurrentUnit() {
        return currentResultAMemCurrentUnit;
    }

    /**
     * Same sequence for the width unit.
     */
    public void setWidthCurrentUnit(String value)
    throws PropertyVetoException {
        String oldwidthCurrentUnit=widthCurrentUnit;
        vetoableChangeListeners.fireVetoableChange("widthCurrentUnit",oldwidthCurrentUnit,value);
            Vector targets=getClassListeners(oldwidthCurrentUnit,value);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).widthCurrentUnitVetoChg(this,oldwidthCurrentUnit,value);
                }
            }
        widthCurrentUnit=value;
        doFirePropertyChange("widthCurrentUnit",oldwidthCurrentUnit,value);
            targets=getClassListeners(oldwidthCurrentUnit,value);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).widthCurrentUnitPropChg(this,oldwidthCurrentUnit,value);
              }
           }

    }
    public String getWidthCurrentUnit() {
        return widthCurrentUnit;
    }

    /**
     * Same sequence for the start unit.
     */
    public void setStartCurrentUnit(String value)
    throws PropertyVetoException {
        String oldstartCurrentUnit=startCurrentUnit;
        vetoableChangeListeners.fireVetoableChange("startCurrentUnit",oldstartCurrentUnit,value);
            Vector targets=getClassListeners(oldstartCurrentUnit,value);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).startCurrentUnitVetoChg(this,oldstartCurrentUnit,value);
                }
            }
        startCurrentUnit=value;
        doFirePropertyChange("startCurrentUnit",oldstartCurrentUnit,value);
            targets=getClassListeners(oldstartCurrentUnit,value);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).startCurrentUnitPropChg(this,oldstartCurrentUnit,value);
              }
           }

    }
    public String getStartCurrentUnit() {
        return startCurrentUnit;
    }

    /**
     * Boolean variant: the primitives are boxed once and those same objects go to every listener,
     * so a false-to-false set is equal and non-null and therefore silent.
     */
    public void setUnloadGatesAfterUnloadData(boolean value)
    throws PropertyVetoException {
        boolean oldunloadGatesAfterUnloadData=unloadGatesAfterUnloadData;
        // Autoboxing uses Boolean.valueOf, so equals between the boxed old and new values is
        // meaningful for the no-change check.
        Object oldunloadGatesAfterUnloadDataObj=oldunloadGatesAfterUnloadData;
        Object newunloadGatesAfterUnloadDataObj=value;
        vetoableChangeListeners.fireVetoableChange("unloadGatesAfterUnloadData",oldunloadGatesAfterUnloadDataObj,newunloadGatesAfterUnloadDataObj);
            Vector targets=getClassListeners(oldunloadGatesAfterUnloadDataObj,newunloadGatesAfterUnloadDataObj);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).unloadGatesAfterUnloadDataVetoChg(this,oldunloadGatesAfterUnloadDataObj,newunloadGatesAfterUnloadDataObj);
                }
            }
        unloadGatesAfterUnloadData=value;
        doFirePropertyChange("unloadGatesAfterUnloadData",oldunloadGatesAfterUnloadDataObj,newunloadGatesAfterUnloadDataObj);
            targets=getClassListeners(oldunloadGatesAfterUnloadDataObj,newunloadGatesAfterUnloadDataObj);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).unloadGatesAfterUnloadDataPropChg(this,oldunloadGatesAfterUnloadDataObj,newunloadGatesAfterUnloadDataObj);
              }
           }

    }
    public boolean getUnloadGatesAfterUnloadData() {
        return unloadGatesAfterUnloadData;
    }

    /**
     * Same sequence for the D memory result unit.
     */
    public void setCurrentResultDMemCurrentUnit(String value)
    throws PropertyVetoException {
        String oldcurrentResultDMemCurrentUnit=currentResultDMemCurrentUnit;
        vetoableChangeListeners.fireVetoableChange("currentResultDMemCurrentUnit",oldcurrentResultDMemCurrentUnit,value);
            Vector targets=getClassListeners(oldcurrentResultDMemCurrentUnit,value);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).currentResultDMemCurrentUnitVetoChg(this,oldcurrentResultDMemCurrentUnit,value);
                }
            }
        currentResultDMemCurrentUnit=value;
        doFirePropertyChange("currentResultDMemCurrentUnit",oldcurrentResultDMemCurrentUnit,value);
            targets=getClassListeners(oldcurrentResultDMemCurrentUnit,value);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).currentResultDMemCurrentUnitPropChg(this,oldcurrentResultDMemCurrentUnit,value);
              }
           }

    }
    public String getCurrentResultDMemCurrentUnit() {
        return currentResultDMemCurrentUnit;
    }

    /**
     * Same sequence for the height unit.
     */
    public void setHeightCurrentUnit(String value)
    throws PropertyVetoException {
        String oldheightCurrentUnit=heightCurrentUnit;
        vetoableChangeListeners.fireVetoableChange("heightCurrentUnit",oldheightCurrentUnit,value);
            Vector targets=getClassListeners(oldheightCurrentUnit,value);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).heightCurrentUnitVetoChg(this,oldheightCurrentUnit,value);
                }
            }
        heightCurrentUnit=value;
        doFirePropertyChange("heightCurrentUnit",oldheightCurrentUnit,value);
            targets=getClassListeners(oldheightCurrentUnit,value);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).heightCurrentUnitPropChg(this,oldheightCurrentUnit,value);
              }
           }

    }
    public String getHeightCurrentUnit() {
        return heightCurrentUnit;
    }

    /**
     * Besides being a bean property, name is also read at each getMacrosDefs call to fill the
     * GatesDataManager_ID macro.
     */
    public void setName(String value)
    throws PropertyVetoException {
        String oldname=name;
        vetoableChangeListeners.fireVetoableChange("name",oldname,value);
            Vector targets=getClassListeners(oldname,value);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).nameVetoChg(this,oldname,value);
                }
            }
        name=value;
        doFirePropertyChange("name",oldname,value);
            targets=getClassListeners(oldname,value);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).namePropChg(this,oldname,value);
              }
           }

    }
    public String getName() {
        return name;
    }

    /**
     * Stores the given array reference itself; listeners receive the old and new array references,
     * and arrays compare by identity here, so any new array counts as a change.
     */
    public void setGateImpls(GateImpl[] gates)
    throws PropertyVetoException {
        GateImpl[] oldgateImpls=gateImpls;
        vetoableChangeListeners.fireVetoableChange("gateImpls",oldgateImpls,gates);
            Vector targets=getClassListeners(oldgateImpls,gates);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).gateImplsVetoChg(this,oldgateImpls,gates);
                }
            }
        // The caller's array becomes the internal one, so later writes through that reference
        // change this object without any event.
        gateImpls=gates;
        doFirePropertyChange("gateImpls",oldgateImpls,gates);
            targets=getClassListeners(oldgateImpls,gates);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).gateImplsPropChg(this,oldgateImpls,gates);
              }
           }

    }
    /**
     * Returns the internal array, not a copy; changing its elements bypasses the veto and change
     * events, which setGateImplsAt fires.
     */
    public GateImpl[] getGateImpls() {
        return gateImpls;
    }

    /**
     * Replaces one element in place and fires under the "gateImpls" name, but with the old and new
     * elements as values rather than arrays; requires a non-null array and an index in range.
     */
    public void setGateImplsAt(GateImpl gateImpl,int index)
    throws PropertyVetoException {
        // Reading the old element first makes an out-of-range index throw before any listener is
        // called.
        GateImpl oldgateImpls=gateImpls[index];
        vetoableChangeListeners.fireVetoableChange("gateImpls",oldgateImpls,gateImpl);
            Vector targets=getClassListeners(oldgateImpls,gateImpl);
            if(targets!=null) {
                for (int ii=0; ii<targets.size();ii++) { 
                    ((GatesDataManagerListener)targets.elementAt(ii)).gateImplsVetoChg(this,oldgateImpls,gateImpl);
                }
            }
        gateImpls[index]=gateImpl;
        // GateImpl equality decides the no-change case here; if the elements are equal and
        // non-null, nothing is fired.
        doFirePropertyChange("gateImpls",oldgateImpls,gateImpl);
            targets=getClassListeners(oldgateImpls,gateImpl);
            if(targets!=null) {  
              for (int ii=0; ii<targets.size();ii++) { 
                  ((GatesDataManagerListener)targets.elementAt(ii)).gateImplsPropChg(this,oldgateImpls,gateImpl);
              }
           }

    }
    /**
     * Wraps the single gate in a one-element array so it goes through the same grow and notify
     * path.
     */
    public void addGateImpls(GateImpl gateImpl)
    throws PropertyVetoException {
        GateImpl[] gateArray={gateImpl};
        addGateImpls(gateArray);
    }
    /**
     * Treats a null array as length 0, so callers can loop without a null check.
     */
    public int getGateImplsLength() {
        int ln=0;
        if(gateImpls!=null) {
           ln=gateImpls.length;
        }
        return ln;
    }
    /**
     * Appends by building a new array and passing it to setGateImpls, so listeners see the old and
     * new arrays and a veto leaves the old array untouched.
     */
    public void addGateImpls(GateImpl[] gates)
    throws PropertyVetoException {
        GateImpl[] oldgateImpls=gateImpls;
        int indxdeb=0;
        GateImpl[] newgateImpls;
        if(oldgateImpls!=null) {
           indxdeb=oldgateImpls.length;
           // Example: 3 existing gates plus 2 new gives an array of 5, existing at 0..2 and new at
           // 3..4; a null gates argument throws here or at the else branch.
           newgateImpls=new GateImpl[indxdeb+gates.length];
           System.arraycopy(oldgateImpls,0,newgateImpls,0,indxdeb);
           System.arraycopy(gates,0,newgateImpls,indxdeb,gates.length);
        } else {
           newgateImpls=new GateImpl[gates.length];
           System.arraycopy(gates,0,newgateImpls,0,gates.length);
        }
        // Always a new array, so the identity comparison in the change check never suppresses this
        // event.
        setGateImpls(newgateImpls);
    }
    public GateImpl getGateImpls(int index) {
        return gateImpls[index];
    }
    /**
     * Removes by copying around the removed slot into an array one shorter, then goes through
     * setGateImpls so the change can be vetoed.
     */
    public void removeGateImpls(int indx)
    throws fr.ralbetor.application.errtrace.AppliError,PropertyVetoException {
        GateImpl[] oldgateImpls=gateImpls;
        GateImpl[] newgateImpls=null;
        if(oldgateImpls!=null) {
           // The message uses a 1-based number, so removing index 4 from a 4-gate array reports
           // element 5.
           if(indx>=oldgateImpls.length) {
              throw new fr.ralbetor.application.errtrace.AppliError("l'élément n° "+(indx+1)+" n'existe pas");
           } else {
             // With only one gate left, newgateImpls stays null, so removing the last gate leaves
             // the property null rather than an empty array.
             if(oldgateImpls.length>1) {
               newgateImpls=new GateImpl[oldgateImpls.length-1];
               if(indx>0) {
                  System.arraycopy(oldgateImpls,0,newgateImpls,0,indx);
               }
               if(indx<oldgateImpls.length-1) {
                  // Example: length 4 and indx 1 copies element 0 first, then elements 2..3 into
                  // slots 1..2; for the last index this second copy is skipped.
                  System.arraycopy(oldgateImpls,indx+1,newgateImpls,indx,oldgateImpls.length-indx-1);
               }
             }
         }
       }
        // When the array was already null this sets null again and still reaches the listeners,
        // since both values are null.
        setGateImpls(newgateImpls);
    }





    /**
     * Transient and bound to this instance as the event source; clone replaces it so the copy
     * fires with itself as source.
     */
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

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


    /**
     * With a property name, PropertyChangeSupport counts both the listeners for that name and the
     * listeners registered for all properties.
     */
    public synchronized boolean hasListeners(String propertyName) {
        return propertyChangeListeners.hasListeners(propertyName);
    }

    /**
    * Reports a bound property update to the registered listeners.
    */
    public void firePropertyChange(PropertyChangeEvent evt) {
        propertyChangeListeners.firePropertyChange(evt);
    }
    public void firePropertyChange(String propertyName,
                boolean oldValue, boolean newValue) {
        propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }
    public void firePropertyChange(String propertyName,
                int oldValue, int newValue) {
        propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue); 
    }
    public void firePropertyChange(String propertyName,
                Object oldValue, Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue); 
    }

    /**
     * Typed listeners for this class, created on first registration; transient and reset to null
     * by clone.
     */
    private transient Vector myClasseListeners=null;

    public synchronized void addGatesDataManagerListener(GatesDataManagerListener l) {
        if(myClasseListeners==null) {
          myClasseListeners=new Vector();
        }
        myClasseListeners.addElement(l);
    }
    public synchronized void removeGatesDataManagerListener(GatesDataManagerListener l) {
        // Removing before any registration is a no-op instead of a NullPointerException.
        if(myClasseListeners==null) return;
        myClasseListeners.removeElement(l);
    }


    /**
     * Supports the constrained side of every setter; like propertyChangeListeners it is rebuilt
     * for each clone.
     */
    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

    public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
        vetoableChangeListeners.addVetoableChangeListener(l);
    }
    public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
        vetoableChangeListeners.removeVetoableChangeListener(l);
    }


    /**
     * Gives the setters a copy of the class listeners, or null when old and new are equal and
     * non-null; null on either side is always treated as a change.
     */
    private Vector getClassListeners(Object oldValue,Object newValue) {

        // Example: setting "UA_psPoint" over "UA_psPoint" returns null here, while null to null
        // still notifies.
        if( (oldValue!=null)&&(newValue!=null) ) {
            if(oldValue.equals(newValue)) return null;
        }

        Vector targets=null;
        // The clone is taken under the same lock as add and remove, so listeners can register or
        // unregister during dispatch without disturbing the loop in progress.
        synchronized (this) {
          if (myClasseListeners != null) {
            targets = (Vector) myClasseListeners.clone();
          }
        }
        return targets;

    }




    
    /**
     * Boxes the ints so all three overloads end in the Object version; PropertyChangeSupport then
     * skips equal non-null values.
     */
    protected void doFirePropertyChange(String propertyName,int oldValue,int newValue) {
        doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue)); 
    }
    protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue) {
        doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue)); 
    }
    /**
     * Every setter goes through this method, so a subclass overriding it changes how all bound
     * events are delivered.
     */
    protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue); 
    }



    /**
     * Deep copy: primitives and strings are shared as copied by super.clone, listener supports are
     * rebuilt, and each gate is cloned.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
           // super.clone copies every field, including idNum and the dataSourceSupport reference.
           GatesDataManager leclone=(GatesDataManager)super.clone();
           // The clone gets its own listener holders, registered like in the constructor.
           leclone.propertyChangeListeners=new PropertyChangeSupport(leclone);
           leclone.vetoableChangeListeners=new VetoableChangeSupport(leclone);
           leclone.myClasseListeners=null;
           leclone.addDataChangedListener();
           // A null gate array stays null in the clone because super.clone already copied the null
           // reference.
           if(gateImpls!=null) {
               leclone.gateImpls=new GateImpl[gateImpls.length];
               for(int i=0;i<gateImpls.length;i++) {
                   // Each element is cloned separately so editing a gate in the copy does not
                   // change the original's gate.
                   leclone.gateImpls[i]=(GateImpl)gateImpls[i].clone();
               }
           }
           return leclone;
        } catch (CloneNotSupportedException ce) {
           new fr.ralbetor.application.errtrace.AppliError(ce).processException();
           throw ce;
        }
    }


    /**
     * Every call throws, so instances cannot be used as keys in hash-based collections even though
     * equals is overridden.
     */
    @Override
    public int hashCode() {
        throw new RuntimeException("hashCode undefined !");
    }



    @Override
    public boolean equals(Object obj) {
       if(this==obj) return true;
       if(obj==null) return false;
       if(obj instanceof GatesDataManager) {
          // The direct superclass is Object, which does not implement DCloneable, so super.equals
          // is never called here.
          if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(GatesDataManager.class.getSuperclass())) {
             if(!super.equals(obj)) return false;
          }
          GatesDataManager o=(GatesDataManager)obj;
       // Gate arrays match when both are null, or when they have the same length and each slot is
       // null in both or equal by GatesDataManager's element equals.
       if(gateImpls==null) {
          if(o.gateImpls!=null) return false;
       } else {
          if(o.gateImpls==null) return false;
          if(gateImpls.length!=o.gateImpls.length) return false;
          for(int i=0;i<gateImpls.length;i++) {
              if(gateImpls[i]==null) {
                 if(o.gateImpls[i]!=null) return false;
              } else {
                 if(!gateImpls[i].equals(o.gateImpls[i])) return false;
              }
          }
       }

       if(mecaEndCurrentUnit==null) {
          if(o.mecaEndCurrentUnit!=null) return false;
       } else {
          if(!mecaEndCurrentUnit.equals(o.mecaEndCurrentUnit)) return false;
       }

       if(mecaStartCurrentUnit==null) {
          if(o.mecaStartCurrentUnit!=null) return false;
       } else {
          if(!mecaStartCurrentUnit.equals(o.mecaStartCurrentUnit)) return false;
       }

       if(currentResultAMemCurrentUnit==null) {
          if(o.currentResultAMemCurrentUnit!=null) return false;
       } else {
          if(!currentResultAMemCurrentUnit.equals(o.currentResultAMemCurrentUnit)) return false;
       }

       if(widthCurrentUnit==null) {
          if(o.widthCurrentUnit!=null) return false;
       } else {
          if(!widthCurrentUnit.equals(o.widthCurrentUnit)) return false;
       }

       if(startCurrentUnit==null) {
          if(o.startCurrentUnit!=null) return false;
       } else {
          if(!startCurrentUnit.equals(o.startCurrentUnit)) return false;
       }

       // Only these ten property values count; idNum, the listeners and dataSourceSupport are
       // ignored.
       if(unloadGatesAfterUnloadData!=o.unloadGatesAfterUnloadData) return false;

       if(currentResultDMemCurrentUnit==null) {
          if(o.currentResultDMemCurrentUnit!=null) return false;
       } else {
          if(!currentResultDMemCurrentUnit.equals(o.currentResultDMemCurrentUnit)) return false;
       }

       if(heightCurrentUnit==null) {
          if(o.heightCurrentUnit!=null) return false;
       } else {
          if(!heightCurrentUnit.equals(o.heightCurrentUnit)) return false;
       }

       if(name==null) {
          if(o.name!=null) return false;
       } else {
          if(!name.equals(o.name)) return false;
       }




          return true;
       } else {
          return false;
       }
    }

    /**
     * Copies another instance's values onto this one through the public setters, so each change
     * fires veto and change events as usual.
     */
    public void setEqualTo(Object objclone) {
      try {
      GatesDataManager  o=(GatesDataManager)objclone;
       // The argument must be a GatesDataManager; any other type throws ClassCastException, which
       // is not caught here.
       if(o.gateImpls==null) {
          setGateImpls( (GateImpl[])null);
       } else {
          GateImpl[] newO=new GateImpl[o.gateImpls.length];
          for(int i=0;i<o.gateImpls.length;i++) {
             // Each gate is copied into a new factory-created GateImpl via its own setEqualTo, so
             // no gate object is shared with the source.
             GateImpl c=GateimplFactory.createGateImpl();
             c.setEqualTo(o.gateImpls[i]);
             newO[i]=c;
          }
          setGateImpls(newO);
       }

       // Properties are set in the same order as equals compares them; a veto on one stops the
       // remaining setters, leaving earlier properties already copied.
       setMecaEndCurrentUnit(o.mecaEndCurrentUnit);
       setMecaStartCurrentUnit(o.mecaStartCurrentUnit);
       setCurrentResultAMemCurrentUnit(o.currentResultAMemCurrentUnit);
       setWidthCurrentUnit(o.widthCurrentUnit);
       setStartCurrentUnit(o.startCurrentUnit);
       setUnloadGatesAfterUnloadData(o.unloadGatesAfterUnloadData);
       setCurrentResultDMemCurrentUnit(o.currentResultDMemCurrentUnit);
       setHeightCurrentUnit(o.heightCurrentUnit);
       setName(o.name);



      } catch (PropertyVetoException pe) {
         // A veto is reported through AppliError instead of propagating, so callers cannot tell
         // from the return that the copy was partial.
         new fr.ralbetor.application.errtrace.AppliError(pe).processException();
      }
    }

    /**
     * Returns true exactly for the ten property names that equals compares and setEqualTo copies;
     * any other name, including null, gives false.
     */
    public boolean isEqualProperty(String propertyname) {
       if("gateImpls".equals(propertyname)) return true;
       if("mecaEndCurrentUnit".equals(propertyname)) return true;
       if("mecaStartCurrentUnit".equals(propertyname)) return true;
       if("currentResultAMemCurrentUnit".equals(propertyname)) return true;
       if("widthCurrentUnit".equals(propertyname)) return true;
       if("startCurrentUnit".equals(propertyname)) return true;
       if("unloadGatesAfterUnloadData".equals(propertyname)) return true;
       if("currentResultDMemCurrentUnit".equals(propertyname)) return true;
       if("heightCurrentUnit".equals(propertyname)) return true;
       if("name".equals(propertyname)) return true;
       return false;
    }



    /**
     * Forwards the XML event to each non-null gate in array order; with a null array nothing
     * happens.
     */
    public void xmlEvent(fr.ralbetor.xml.dtd2java.XmlEvent xev) {



    if(gateImpls!=null) {
      GateImpl lu;
       for(int i=0;i<gateImpls.length;i++){
          lu=gateImpls[i];
          if(lu!=null) {
             lu.xmlEvent(xev);
          }
      }
    }



    }








    //OBJSERVER=====================================================


    protected DataSourceSupport dataSourceSupport;

    /**
    * Makes the data available to the given producer
    */
    public void setDatasAvailable(DDataProducer prod)
    throws fr.ralbetor.application.errtrace.AppliException {
        // Publishing twice without revokeDatas in between throws, so the calls must alternate.
        if(dataSourceSupport!=null) {
            throw new IllegalStateException("revoke non fait");
        }
        // Because the field is null at this point, createDataSourceSupport always builds a new
        // GatesDataManagerDataSourceSupport on this path.
        dataSourceSupport=createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    /**
    * Revokes the available data
    */
    public void revokeDatas()
    throws fr.ralbetor.application.errtrace.AppliException {
        // Revoking when nothing is published is a silent no-op.
        if(dataSourceSupport==null) return;
        try {
          dataSourceSupport.revokeDatas();
        } finally {
          // The field is cleared even if revoke throws, so setDatasAvailable can be called again
          // afterwards.
          dataSourceSupport=null;
        }
    }



   /**
    * Creates the DataSourceSupport, reusing the current one if any.
    * Override if necessary
    */
   protected DataSourceSupport createDataSourceSupport() {
     // Returns the existing support if one exists; subclasses can override to supply their own
     // support type.
     if(dataSourceSupport!=null) return dataSourceSupport;
     return new GatesDataManagerDataSourceSupport();
   }

    /**
    * Indicates whether the data are available
    */
    public boolean isDatasAvailable() {
        // Also false after revokeDatas, since that always clears the field.
        if(dataSourceSupport==null)return false;
        return dataSourceSupport.isDatasAvailable();
    }



    @Override
    public String toString() {
    	// Example: the first instance created prints the class name followed by @1; a clone prints
    	// the same number as its source.
    	return getClass().getName()+'@'+Integer.toString(idNum);
    }

      /**
       * Inner class, so each support instance is tied to one GatesDataManager and reads its
       * current name and properties.
       */
      protected class GatesDataManagerDataSourceSupport extends DataSourceSupport {

           protected GatesDataManagerDataSourceSupport() {
             super(GatesDataManager.this);
           }
           
           /**
            * Returns the shared static array itself, so callers must not modify it.
            */
           protected String[] getObjDataSourceNames() {
              return GatesDataManager.OBJDATASOURCENAMES;
           }

            protected HashMap getMacrosDefs() {
                // Clones the superclass map so adding the ID entry does not alter that map.
                HashMap  map=(HashMap)super.getMacrosDefs().clone();
                // The key matches the $GatesDataManager_ID token inside every producer's keyword
                // path below, and the name is read at each call, so a renamed manager yields the
                // new value.
                map.put("GatesDataManager_ID",GatesDataManager.this.getName());
                return map;
            }


           protected DAbstractAction[] getActionsGenerales() {
              // GatesDataManager itself does not implement ObjActionDescriptor, so this returns
              // null unless a subclass does.
              if(GatesDataManager.this instanceof ObjActionDescriptor) {
                 return ((ObjActionDescriptor)GatesDataManager.this).getActionsGenerales();
              } else {
                 return null;
              }
           }


           /**
            * Builds one producer per scalar property, nine in all; the gate array has no producer
            * here and is only named through getObjDataSourceNames.
            */
           protected ArrayList createItemProducers() {
              // The initial capacity matches the nine producers added below.
              ArrayList itemlist=new ArrayList(9);

                 itemlist.add( createMecaEndCurrentUnitDataItemProducer() );
                 itemlist.add( createMecaStartCurrentUnitDataItemProducer() );
                 itemlist.add( createCurrentResultAMemCurrentUnitDataItemProducer() );
                 itemlist.add( createWidthCurrentUnitDataItemProducer() );
                 itemlist.add( createStartCurrentUnitDataItemProducer() );
                 itemlist.add( createUnloadGatesAfterUnloadDataDataItemProducer() );
                 itemlist.add( createCurrentResultDMemCurrentUnitDataItemProducer() );
                 itemlist.add( createHeightCurrentUnitDataItemProducer() );
                 itemlist.add( createNameDataItemProducer() );

              return itemlist;
           }






           protected DataItemProducer createMecaEndCurrentUnitDataItemProducer() {
                       // Binds the bean property by name and attaches a keyword path under this
                       // class and the ID macro; every unit-name producer exposes only the combo
                       // box model flavor.
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"mecaEndCurrentUnit",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       itprod.addFlavor(InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor, UaComboBoxModelImmDataItem.class);

			return itprod;
           }

           protected DataItemProducer createMecaStartCurrentUnitDataItemProducer() {
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"mecaStartCurrentUnit",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       itprod.addFlavor(InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor, UaComboBoxModelImmDataItem.class);

			return itprod;
           }

           protected DataItemProducer createCurrentResultAMemCurrentUnitDataItemProducer() {
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"currentResultAMemCurrentUnit",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       itprod.addFlavor(InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor, UaComboBoxModelImmDataItem.class);

			return itprod;
           }

           protected DataItemProducer createWidthCurrentUnitDataItemProducer() {
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"widthCurrentUnit",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       itprod.addFlavor(InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor, UaComboBoxModelImmDataItem.class);

			return itprod;
           }

           protected DataItemProducer createStartCurrentUnitDataItemProducer() {
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"startCurrentUnit",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       itprod.addFlavor(InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor, UaComboBoxModelImmDataItem.class);

			return itprod;
           }

           protected DataItemProducer createUnloadGatesAfterUnloadDataDataItemProducer() {
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"unloadGatesAfterUnloadData",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       // The boolean flag is exposed through number flavors, including the null
                       // flavor, all served by NumberImmediateDataItem.
                       itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
                       itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
                       itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
                       itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);

			return itprod;
           }

           protected DataItemProducer createCurrentResultDMemCurrentUnitDataItemProducer() {
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"currentResultDMemCurrentUnit",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       itprod.addFlavor(InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor, UaComboBoxModelImmDataItem.class);

			return itprod;
           }

           protected DataItemProducer createHeightCurrentUnitDataItemProducer() {
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"heightCurrentUnit",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       itprod.addFlavor(InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor, UaComboBoxModelImmDataItem.class);

			return itprod;
           }

           protected DataItemProducer createNameDataItemProducer() {
                       DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(GatesDataManager.this,"name",/*keywords*/ "/fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager/$GatesDataManager_ID/*");
		       
                       // The name is exposed through the null, immediate and D-immediate flavors
                       // with the default immediate item, not as a combo box like the unit
                       // properties.
                       itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
                       itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
                       itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);

			return itprod;
           }





      } //end GatesDataManagerDataSourceSupport


} //end GatesDataManager
