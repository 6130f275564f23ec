/*
 * Holds fourteen hardware option values (enumerated ints, plain ints and booleans) and publishes
 * each change on three channels: vetoable listeners, standard property listeners and a typed list
 * of HardOptionsListener objects. Every setter runs the same order: veto round, then the class
 * listeners' veto hooks, then the assignment, then the property event, then the class listeners'
 * change hooks. Nothing is notified when the value is unchanged. equals compares the fourteen
 * values, and setEqualTo copies them through the setters so that listeners see the copy. The
 * values are also exposed as bus data items through an inner DataSourceSupport, which
 * setDatasAvailable creates and revokeDatas drops, in that order.
 */
package fr.callarex.options;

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
import fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem;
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
import java.util.Vector;

/**
 *  des options HARD
 **/
public class HardOptions implements DCloneable, DataChangedSupport, DPropertyChangeSupport, XmlEventListener, DataSource 
    {

    public static final String DTD2JAVA_VERSION = "1.0";

    /**
     * Each index constant below is the position of its label in this array, so
     * FIRMWARELOADING[FIRMWARELOADING_MOYENNAGE] is "MOYENNAGE"; setFirmwareLoading stores any int
     * without checking it against this range.
     */
    public static final String[] FIRMWARELOADING = new String[] { "AUTO", "STANDARD", "MOYENNAGE", "HD" };
    public static final int FIRMWARELOADING_AUTO = 0;
    public static final int FIRMWARELOADING_STANDARD = 1;
    public static final int FIRMWARELOADING_MOYENNAGE = 2;
    public static final int FIRMWARELOADING_HD = 3;
    /**
     * Same layout as FIRMWARELOADING: RUNNINGMODE[RUNNINGMODE_SLAVE] is "SLAVE", and runningMode
     * starts at index 0.
     */
    public static final String[] RUNNINGMODE = new String[] { "STAND_ALONE", "MASTER", "SLAVE" };
    public static final int RUNNINGMODE_STAND_ALONE = 0;
    public static final int RUNNINGMODE_MASTER = 1;
    public static final int RUNNINGMODE_SLAVE = 2;
    /**
     * Same layout again; receptionMode starts at RECEPTIONMODE_UNDEFINE, index 0.
     */
    public static final String[] RECEPTIONMODE = new String[] { "UNDEFINE", "MONO_CIRCULAR", "DOUBLE_BANK" };
    public static final int RECEPTIONMODE_UNDEFINE = 0;
    public static final int RECEPTIONMODE_MONO_CIRCULAR = 1;
    public static final int RECEPTIONMODE_DOUBLE_BANK = 2;

    /**
     * These fourteen fields are the whole state that equals compares and setEqualTo copies; the
     * initialisers are the values of a new instance.
     */
    private int firmwareLoading = FIRMWARELOADING_AUTO; // firmwareLoading
    private boolean sommeMoyennee = true; // sommeMoyennee
    private int modeReglagePRF = 0; // modeReglagePRF
    private boolean declenchementTriggerResynch = false; // declenchementTriggerResynch
    private boolean acqLimit = true; // acqLimit
    private boolean samplingByDevice = false; // samplingByDevice
    private int runningMode = RUNNINGMODE_STAND_ALONE; // runningMode
    private boolean declenchementTrigger = true; // declenchementTrigger
    /**
     * Starts at -1, not 0, so a fresh instance and one whose setter was called with 0 differ under
     * equals.
     */
    private int synchroInputInSetting = -1; // synchroInputInSetting
    private int extendSynchroLostDuration = 0; // extendSynchroLostDuration
    private int receptionMode = RECEPTIONMODE_UNDEFINE; // receptionMode
    private boolean fonctionsAvancees = false; // fonctionsAvancees
    private int synchroDelay = 0; // synchroDelay
    private boolean doubleBankForUI = false; // doubleBankForUI

    /**
     * Numbers the instance, then registers one default listener so that property events fired by
     * the setters and by setDataChanged reach it from the start.
     */
    public HardOptions () {
        // Pre-increment, so the first instance gets 1 and the second gets 2; a clone keeps its
        // source's number because clone does not run this constructor.
        idNum = ++occNum;
        // le listener par defaut declare le ChangedEvent a jour
        DataChangedListener listener = new DataChangedListener();
        // The listener joins the class listener list only if its runtime type is also a
        // HardOptionsListener; otherwise only the property channel below receives it.
        if(listener instanceof HardOptionsListener) {
            addHardOptionsListener( (HardOptionsListener)listener);
        }
        // Registered for all property names, so after construction hasListeners returns true for
        // any name until this listener is removed.
        addPropertyChangeListener( (PropertyChangeListener) listener);
    }
    /**
     * Every setter in this class follows this sequence. Veto listeners see the change first, and a
     * PropertyVetoException from them leaves the field untouched. Then class listeners get the
     * VetoChg hook, the field is assigned, the property event is fired and class listeners get the
     * PropChg hook. When old and new values are equal nothing is notified, but the field is still
     * rewritten.
     */
    public void setFirmwareLoading(int value) throws PropertyVetoException {
        int oldfirmwareLoading = firmwareLoading;
        // Boxed once and reused for every notification, so all listeners of one change receive the
        // same old and new objects.
        Object oldfirmwareLoadingObj  = new Integer(oldfirmwareLoading);
    	Object newfirmwareLoadingObj = new Integer(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "firmwareLoading", 
        	oldfirmwareLoadingObj, newfirmwareLoadingObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldfirmwareLoadingObj, newfirmwareLoadingObj);
	    // Null when the value is unchanged or no class listener was ever added; the Vector is a
	    // snapshot, so listeners added or removed inside a callback do not alter this loop.
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.firmwareLoadingVetoChg(this, oldfirmwareLoadingObj, newfirmwareLoadingObj );
		    }
		}
	    // Assignment happens only after both veto rounds return normally;
	    // setFirmwareLoading(FIRMWARELOADING_HD) from the default AUTO sends Integer 0 then
	    // Integer 3 as old and new values.
	    firmwareLoading = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "firmwareLoading", oldfirmwareLoadingObj, newfirmwareLoadingObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldfirmwareLoadingObj, newfirmwareLoadingObj);
	    // Fetched again rather than reused, so a class listener added or removed during the veto
	    // round or the property event is taken into account here.
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.firmwareLoadingPropChg(this, oldfirmwareLoadingObj, newfirmwareLoadingObj );
		    }
		}
    }
    public int getFirmwareLoading() {
        return firmwareLoading;
    }
    /**
     * Same sequence as setFirmwareLoading, with Boolean values: switching the default true to
     * false notifies with Boolean.TRUE then Boolean.FALSE, while setSommeMoyennee(true) on a new
     * instance notifies no one.
     */
    public void setSommeMoyennee(boolean value) throws PropertyVetoException {
        boolean oldsommeMoyennee = sommeMoyennee;
        Object oldsommeMoyenneeObj  = Boolean.valueOf(oldsommeMoyennee);
    	Object newsommeMoyenneeObj = Boolean.valueOf(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "sommeMoyennee", 
        	oldsommeMoyenneeObj, newsommeMoyenneeObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldsommeMoyenneeObj, newsommeMoyenneeObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.sommeMoyenneeVetoChg(this, oldsommeMoyenneeObj, newsommeMoyenneeObj );
		    }
		}
	    sommeMoyennee = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "sommeMoyennee", oldsommeMoyenneeObj, newsommeMoyenneeObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldsommeMoyenneeObj, newsommeMoyenneeObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.sommeMoyenneePropChg(this, oldsommeMoyenneeObj, newsommeMoyenneeObj );
		    }
		}
    }
    public boolean getSommeMoyennee() {
        return sommeMoyennee;
    }
    /**
     * Plain int with no label constants and no combo-box flavour in its data item; the value is
     * stored as given, negatives included.
     */
    public void setModeReglagePRF(int value) throws PropertyVetoException {
        int oldmodeReglagePRF = modeReglagePRF;
        Object oldmodeReglagePRFObj  = new Integer(oldmodeReglagePRF);
    	Object newmodeReglagePRFObj = new Integer(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "modeReglagePRF", 
        	oldmodeReglagePRFObj, newmodeReglagePRFObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldmodeReglagePRFObj, newmodeReglagePRFObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.modeReglagePRFVetoChg(this, oldmodeReglagePRFObj, newmodeReglagePRFObj );
		    }
		}
	    modeReglagePRF = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "modeReglagePRF", oldmodeReglagePRFObj, newmodeReglagePRFObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldmodeReglagePRFObj, newmodeReglagePRFObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.modeReglagePRFPropChg(this, oldmodeReglagePRFObj, newmodeReglagePRFObj );
		    }
		}
    }
    public int getModeReglagePRF() {
        return modeReglagePRF;
    }
    /**
     * Same veto, assign, notify sequence; a veto listener that throws PropertyVetoException stops
     * the call before the class listeners' declenchementTriggerResynchVetoChg hooks run.
     */
    public void setDeclenchementTriggerResynch(boolean value) throws PropertyVetoException {
        boolean olddeclenchementTriggerResynch = declenchementTriggerResynch;
        Object olddeclenchementTriggerResynchObj  = Boolean.valueOf(olddeclenchementTriggerResynch);
    	Object newdeclenchementTriggerResynchObj = Boolean.valueOf(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "declenchementTriggerResynch", 
        	olddeclenchementTriggerResynchObj, newdeclenchementTriggerResynchObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(olddeclenchementTriggerResynchObj, newdeclenchementTriggerResynchObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.declenchementTriggerResynchVetoChg(this, olddeclenchementTriggerResynchObj, newdeclenchementTriggerResynchObj );
		    }
		}
	    declenchementTriggerResynch = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "declenchementTriggerResynch", olddeclenchementTriggerResynchObj, newdeclenchementTriggerResynchObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(olddeclenchementTriggerResynchObj, newdeclenchementTriggerResynchObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.declenchementTriggerResynchPropChg(this, olddeclenchementTriggerResynchObj, newdeclenchementTriggerResynchObj );
		    }
		}
    }
    public boolean getDeclenchementTriggerResynch() {
        return declenchementTriggerResynch;
    }
    /**
     * Same sequence; acqLimit starts true, so on a new instance the first call that notifies
     * anyone is setAcqLimit(false).
     */
    public void setAcqLimit(boolean value) throws PropertyVetoException {
        boolean oldacqLimit = acqLimit;
        Object oldacqLimitObj  = Boolean.valueOf(oldacqLimit);
    	Object newacqLimitObj = Boolean.valueOf(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "acqLimit", 
        	oldacqLimitObj, newacqLimitObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldacqLimitObj, newacqLimitObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.acqLimitVetoChg(this, oldacqLimitObj, newacqLimitObj );
		    }
		}
	    acqLimit = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "acqLimit", oldacqLimitObj, newacqLimitObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldacqLimitObj, newacqLimitObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.acqLimitPropChg(this, oldacqLimitObj, newacqLimitObj );
		    }
		}
    }
    public boolean getAcqLimit() {
        return acqLimit;
    }
    /**
     * Same sequence; each class listener receives this object as first argument, so one listener
     * can serve several instances and tell them apart.
     */
    public void setSamplingByDevice(boolean value) throws PropertyVetoException {
        boolean oldsamplingByDevice = samplingByDevice;
        Object oldsamplingByDeviceObj  = Boolean.valueOf(oldsamplingByDevice);
    	Object newsamplingByDeviceObj = Boolean.valueOf(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "samplingByDevice", 
        	oldsamplingByDeviceObj, newsamplingByDeviceObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldsamplingByDeviceObj, newsamplingByDeviceObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.samplingByDeviceVetoChg(this, oldsamplingByDeviceObj, newsamplingByDeviceObj );
		    }
		}
	    samplingByDevice = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "samplingByDevice", oldsamplingByDeviceObj, newsamplingByDeviceObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldsamplingByDeviceObj, newsamplingByDeviceObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.samplingByDevicePropChg(this, oldsamplingByDeviceObj, newsamplingByDeviceObj );
		    }
		}
    }
    public boolean getSamplingByDevice() {
        return samplingByDevice;
    }
    /**
     * Same sequence with an enumerated int: from the default RUNNINGMODE_STAND_ALONE,
     * setRunningMode(RUNNINGMODE_SLAVE) sends Integer 0 and Integer 2; setRunningMode(5) is
     * accepted too, since nothing checks the RUNNINGMODE range.
     */
    public void setRunningMode(int value) throws PropertyVetoException {
        int oldrunningMode = runningMode;
        Object oldrunningModeObj  = new Integer(oldrunningMode);
    	Object newrunningModeObj = new Integer(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "runningMode", 
        	oldrunningModeObj, newrunningModeObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldrunningModeObj, newrunningModeObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.runningModeVetoChg(this, oldrunningModeObj, newrunningModeObj );
		    }
		}
	    runningMode = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "runningMode", oldrunningModeObj, newrunningModeObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldrunningModeObj, newrunningModeObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.runningModePropChg(this, oldrunningModeObj, newrunningModeObj );
		    }
		}
    }
    public int getRunningMode() {
        return runningMode;
    }
    /**
     * Same sequence; declenchementTrigger and declenchementTriggerResynch are separate fields with
     * separate event names and hooks, so changing one never notifies the other's named listeners.
     */
    public void setDeclenchementTrigger(boolean value) throws PropertyVetoException {
        boolean olddeclenchementTrigger = declenchementTrigger;
        Object olddeclenchementTriggerObj  = Boolean.valueOf(olddeclenchementTrigger);
    	Object newdeclenchementTriggerObj = Boolean.valueOf(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "declenchementTrigger", 
        	olddeclenchementTriggerObj, newdeclenchementTriggerObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(olddeclenchementTriggerObj, newdeclenchementTriggerObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.declenchementTriggerVetoChg(this, olddeclenchementTriggerObj, newdeclenchementTriggerObj );
		    }
		}
	    declenchementTrigger = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "declenchementTrigger", olddeclenchementTriggerObj, newdeclenchementTriggerObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(olddeclenchementTriggerObj, newdeclenchementTriggerObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.declenchementTriggerPropChg(this, olddeclenchementTriggerObj, newdeclenchementTriggerObj );
		    }
		}
    }
    public boolean getDeclenchementTrigger() {
        return declenchementTrigger;
    }
    /**
     * Same sequence; from the initial -1, setSynchroInputInSetting(0) notifies with Integer -1 and
     * Integer 0, because getClassListeners and the support classes compare the boxed values with
     * equals.
     */
    public void setSynchroInputInSetting(int value) throws PropertyVetoException {
        int oldsynchroInputInSetting = synchroInputInSetting;
        Object oldsynchroInputInSettingObj  = new Integer(oldsynchroInputInSetting);
    	Object newsynchroInputInSettingObj = new Integer(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "synchroInputInSetting", 
        	oldsynchroInputInSettingObj, newsynchroInputInSettingObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldsynchroInputInSettingObj, newsynchroInputInSettingObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.synchroInputInSettingVetoChg(this, oldsynchroInputInSettingObj, newsynchroInputInSettingObj );
		    }
		}
	    synchroInputInSetting = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "synchroInputInSetting", oldsynchroInputInSettingObj, newsynchroInputInSettingObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldsynchroInputInSettingObj, newsynchroInputInSettingObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.synchroInputInSettingPropChg(this, oldsynchroInputInSettingObj, newsynchroInputInSettingObj );
		    }
		}
    }
    public int getSynchroInputInSetting() {
        return synchroInputInSetting;
    }
    /**
     * Same sequence for a plain int starting at 0; a listener added with
     * addPropertyChangeListener("extendSynchroLostDuration", l) hears only this setter's events.
     */
    public void setExtendSynchroLostDuration(int value) throws PropertyVetoException {
        int oldextendSynchroLostDuration = extendSynchroLostDuration;
        Object oldextendSynchroLostDurationObj  = new Integer(oldextendSynchroLostDuration);
    	Object newextendSynchroLostDurationObj = new Integer(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "extendSynchroLostDuration", 
        	oldextendSynchroLostDurationObj, newextendSynchroLostDurationObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldextendSynchroLostDurationObj, newextendSynchroLostDurationObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.extendSynchroLostDurationVetoChg(this, oldextendSynchroLostDurationObj, newextendSynchroLostDurationObj );
		    }
		}
	    extendSynchroLostDuration = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "extendSynchroLostDuration", oldextendSynchroLostDurationObj, newextendSynchroLostDurationObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldextendSynchroLostDurationObj, newextendSynchroLostDurationObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.extendSynchroLostDurationPropChg(this, oldextendSynchroLostDurationObj, newextendSynchroLostDurationObj );
		    }
		}
    }
    public int getExtendSynchroLostDuration() {
        return extendSynchroLostDuration;
    }
    /**
     * Same sequence with the RECEPTIONMODE constants; its bus data item also offers the combo-box
     * model flavour, like firmwareLoading and runningMode.
     */
    public void setReceptionMode(int value) throws PropertyVetoException {
        int oldreceptionMode = receptionMode;
        Object oldreceptionModeObj  = new Integer(oldreceptionMode);
    	Object newreceptionModeObj = new Integer(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "receptionMode", 
        	oldreceptionModeObj, newreceptionModeObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldreceptionModeObj, newreceptionModeObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.receptionModeVetoChg(this, oldreceptionModeObj, newreceptionModeObj );
		    }
		}
	    receptionMode = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "receptionMode", oldreceptionModeObj, newreceptionModeObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldreceptionModeObj, newreceptionModeObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.receptionModePropChg(this, oldreceptionModeObj, newreceptionModeObj );
		    }
		}
    }
    public int getReceptionMode() {
        return receptionMode;
    }
    /**
     * Same sequence; if a class listener throws an unchecked exception from its VetoChg hook, the
     * field stays unchanged even though the veto listeners already accepted the change.
     */
    public void setFonctionsAvancees(boolean value) throws PropertyVetoException {
        boolean oldfonctionsAvancees = fonctionsAvancees;
        Object oldfonctionsAvanceesObj  = Boolean.valueOf(oldfonctionsAvancees);
    	Object newfonctionsAvanceesObj = Boolean.valueOf(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "fonctionsAvancees", 
        	oldfonctionsAvanceesObj, newfonctionsAvanceesObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldfonctionsAvanceesObj, newfonctionsAvanceesObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.fonctionsAvanceesVetoChg(this, oldfonctionsAvanceesObj, newfonctionsAvanceesObj );
		    }
		}
	    fonctionsAvancees = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "fonctionsAvancees", oldfonctionsAvanceesObj, newfonctionsAvanceesObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldfonctionsAvanceesObj, newfonctionsAvanceesObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.fonctionsAvanceesPropChg(this, oldfonctionsAvanceesObj, newfonctionsAvanceesObj );
		    }
		}
    }
    public boolean getFonctionsAvancees() {
        return fonctionsAvancees;
    }
    /**
     * Same sequence; a RuntimeException thrown by a property listener after the assignment
     * propagates out, leaving the new value stored but the class PropChg hooks not called.
     */
    public void setSynchroDelay(int value) throws PropertyVetoException {
        int oldsynchroDelay = synchroDelay;
        Object oldsynchroDelayObj  = new Integer(oldsynchroDelay);
    	Object newsynchroDelayObj = new Integer(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "synchroDelay", 
        	oldsynchroDelayObj, newsynchroDelayObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(oldsynchroDelayObj, newsynchroDelayObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.synchroDelayVetoChg(this, oldsynchroDelayObj, newsynchroDelayObj );
		    }
		}
	    synchroDelay = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "synchroDelay", oldsynchroDelayObj, newsynchroDelayObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(oldsynchroDelayObj, newsynchroDelayObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.synchroDelayPropChg(this, oldsynchroDelayObj, newsynchroDelayObj );
		    }
		}
    }
    public int getSynchroDelay() {
        return synchroDelay;
    }
    /**
     * Last of the fourteen setters, with the same sequence; setEqualTo calls it last, just before
     * copying dataChanged.
     */
    public void setDoubleBankForUI(boolean value) throws PropertyVetoException {
        boolean olddoubleBankForUI = doubleBankForUI;
        Object olddoubleBankForUIObj  = Boolean.valueOf(olddoubleBankForUI);
    	Object newdoubleBankForUIObj = Boolean.valueOf(value);
        // envoi du vetoableChange
        vetoableChangeListeners.fireVetoableChange( "doubleBankForUI", 
        	olddoubleBankForUIObj, newdoubleBankForUIObj );
    	// appel des listeners de classe vetoableChange
    	Vector targets = getClassListeners(olddoubleBankForUIObj, newdoubleBankForUIObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.doubleBankForUIVetoChg(this, olddoubleBankForUIObj, newdoubleBankForUIObj );
		    }
		}
	    doubleBankForUI = value;
    	// envoi du propertyChange
    	doFirePropertyChange( "doubleBankForUI", olddoubleBankForUIObj, newdoubleBankForUIObj );
    	// appel des listeners de classe propertyChange
    	targets = getClassListeners(olddoubleBankForUIObj, newdoubleBankForUIObj);
	    if( targets!=null )
	        {
		    for( int ii=0; ii<targets.size();ii++) {
    		    HardOptionsListener target = (HardOptionsListener) targets.elementAt(ii);
    	        target.doubleBankForUIPropChg(this, olddoubleBankForUIObj, newdoubleBankForUIObj );
		    }
		}
    }
    public boolean getDoubleBankForUI() {
        return doubleBankForUI;
    }
    // le numero d'instanciation
    private static int occNum = 0;
    /**
     * Set only by the constructor; used by toString, which for the third instance gives
     * "fr.callarex.options.HardOptions@3".
     */
    private transient int idNum;

    // BeanProducer
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport (this);

    /**
     * Generic listener for every property, dataChanged included; standard PropertyChangeSupport
     * allows the same listener to be added more than once and then notifies it once per
     * registration.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeListeners.addPropertyChangeListener(l);
    }

    /**
     * Named registration: the listener hears only events whose property name equals propertyName,
     * such as "runningMode".
     */
    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
        this.propertyChangeListeners.addPropertyChangeListener(propertyName, l);
    }

    /**
     * Removes one generic registration; a listener added under a property name is not removed by
     * this form.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeListeners.removePropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
        this.propertyChangeListeners.removePropertyChangeListener(propertyName, l);
    }

    /**
     * True if any generic listener exists or one was added under this name; the constructor's
     * default listener makes this true for every name on a new instance.
     */
    public synchronized boolean hasListeners(String propertyName) {
        return propertyChangeListeners.hasListeners(propertyName);
    }

    /**
     * Forwards the event as the caller built it, source included; equal non-null old and new
     * values suppress it as in the other overloads.
     */
    public void firePropertyChange(PropertyChangeEvent evt) {
        this.propertyChangeListeners.firePropertyChange(evt);
    }

    /**
     * The String overloads build events whose source is this object; the int and boolean forms
     * fire nothing when old equals new.
     */
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Equal non-null values are dropped, but null on either side always fires.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    //
    // HardOptionsListenerSupport
    //
    private transient Vector myClasseListeners = null;

    /**
     * The Vector is created on first use, under the same lock getClassListeners holds while
     * copying it; duplicates are kept, so a listener added twice gets each hook twice per change.
     */
    public synchronized void addHardOptionsListener(HardOptionsListener l) {
        if (myClasseListeners == null) {
	        myClasseListeners = new Vector();
	    }
	    myClasseListeners.addElement(l);
    }

    /**
     * Does nothing if no listener was ever added; removeElement drops only the first matching
     * entry, so a twice-added listener needs two calls.
     */
    public synchronized void removeHardOptionsListener(HardOptionsListener l) {
        if (myClasseListeners == null) {
	        return;
	    }
	    myClasseListeners.removeElement(l);
    }

    //
    // VetoableChangeSupport
    //

    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport (this);

    /**
     * Veto listeners are consulted before every setter assignment; one that throws
     * PropertyVetoException cancels the change, and standard VetoableChangeSupport then sends a
     * reverting event to those already asked.
     */
    public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
        this.vetoableChangeListeners.addVetoableChangeListener(l);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
        this.vetoableChangeListeners.removeVetoableChangeListener(l);
    }

    //
    // methodes auxiliaires
    //
    /**
     * copie des listeners de classe, ou null si la valeur ne change pas
     */
    private Vector getClassListeners(Object oldValue, Object newValue) {
	    // Equal boxed values, for example Integer 2 and Integer 2, return null so the setters skip
	    // their loops; a null on either side never takes this branch, though the setters always
	    // pass non-null boxes.
	    if( oldValue!=null && newValue!=null
	    	&& oldValue.equals(newValue))
	        {
	    	return null;
	    	}
	    else
	        {
    	    Vector targets = null;
    	    // The lock matches add and remove; the copy is returned so callers iterate outside the
    	    // lock and do not see later additions.
    	    synchronized (this) {
        		if (myClasseListeners != null) {
        			// copie de la liste des listeners
        			targets = (Vector) myClasseListeners.clone();
        		}
    	    }
    	    if( targets!=null )
	            {
		        // retour des listeners
		        return targets;
		        }
		    else
		        {
    	        return null;
    	        }
    	    }
    	}

    /**
     * Boxes and delegates to the Object form; the setters already hold boxed values and reach the
     * Object form directly.
     */
    protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
        doFirePropertyChange( propertyName, new Integer(oldValue), new Integer(newValue) );
    }

    protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        doFirePropertyChange( propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue) );
    }

    /**
     * Only route the setters use for their property events; a subclass that overrides it changes
     * how every setter announces its change.
     */
    protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
        this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * methode de clonage par defaut : renvoi du clonage "bas-niveau"
     * @return le clonage "bas-niveau"
     **/
    public Object clone() throws CloneNotSupportedException{
        // Object.clone copies every field, transient ones included, so the clone shares the
        // original's listener supports, class listener Vector and data source support, and keeps
        // its idNum; events the clone fires still name the original as source.
        try {
            HardOptions leclone = (HardOptions) super.clone();
            return leclone;
        }
        catch(java.lang.CloneNotSupportedException ce) {
            // The failure is reported through AppliError before it is rethrown to the caller.
            new AppliError(ce).processException();
            throw ce;
        }
    }

    /**
     * la methode hashCode doit etre surchargee !!
     **/
    public int hashCode() {
        // Every call throws, so putting an instance in a HashMap or HashSet, or any other hashCode
        // call, fails with this RuntimeException.
        throw new RuntimeException("hashCode undefined !");
    }

    /**
     * methode d'egalite par defaut comparant les proprietes "de base" des objets
     */
    public boolean equals(Object obj) {
        // The same reference is equal at once; null or an object that is not a HardOptions is
        // never equal.
        if(this == obj) {
            return true;
        }
        else if(obj == null || (obj instanceof HardOptions) == false) {
                return false;
        }
        else {
            // The superclass is Object, and an interface implemented by this class is not
            // assignable from Object, so this is false and super.equals is skipped; it would count
            // only if HardOptions extended a DCloneable class.
            boolean cloneableType = (DCloneable.class.isAssignableFrom(HardOptions.class.getSuperclass()));
            if(cloneableType) {
                boolean egalite = super.equals(obj);
                if(egalite == false) {
                    return false;
                }
            }
            HardOptions o = (HardOptions) obj;

            // Only the fourteen option fields are compared; dataChanged, idNum, listeners and data
            // source support are ignored, so two instances differing only in dataChanged are
            // equal.
            if(this.firmwareLoading != o.firmwareLoading) {
                return  false;
            }
            if(this.sommeMoyennee != o.sommeMoyennee) {
                return  false;
            }
            if(this.modeReglagePRF != o.modeReglagePRF) {
                return  false;
            }
            if(this.declenchementTriggerResynch != o.declenchementTriggerResynch) {
                return  false;
            }
            if(this.acqLimit != o.acqLimit) {
                return  false;
            }
            if(this.samplingByDevice != o.samplingByDevice) {
                return  false;
            }
            if(this.runningMode != o.runningMode) {
                return  false;
            }
            if(this.declenchementTrigger != o.declenchementTrigger) {
                return  false;
            }
            if(this.synchroInputInSetting != o.synchroInputInSetting) {
                return  false;
            }
            if(this.extendSynchroLostDuration != o.extendSynchroLostDuration) {
                return  false;
            }
            if(this.receptionMode != o.receptionMode) {
                return  false;
            }
            if(this.fonctionsAvancees != o.fonctionsAvancees) {
                return  false;
            }
            if(this.synchroDelay != o.synchroDelay) {
                return  false;
            }
            if(this.doubleBankForUI != o.doubleBankForUI) {
                return  false;
            }
            return true;
        }
    }

    /**
     * recopie les proprietes de l'objet passe via les setters
     */
    public void setEqualTo(Object objclone)  {

        // Each value goes through its setter, so veto, property and class listeners of this object
        // see every copied change; fields that already match send nothing.
        try {
            // An argument that is not a HardOptions throws ClassCastException, and null throws
            // NullPointerException at the first field read; neither is caught here.
            HardOptions o = (HardOptions) objclone;

            // Copying follows field order; a veto on one setter ends the copy there, leaving
            // earlier fields copied and later ones, plus dataChanged, as they were.
            this.setFirmwareLoading(o.firmwareLoading);
            this.setSommeMoyennee(o.sommeMoyennee);
            this.setModeReglagePRF(o.modeReglagePRF);
            this.setDeclenchementTriggerResynch(o.declenchementTriggerResynch);
            this.setAcqLimit(o.acqLimit);
            this.setSamplingByDevice(o.samplingByDevice);
            this.setRunningMode(o.runningMode);
            this.setDeclenchementTrigger(o.declenchementTrigger);
            this.setSynchroInputInSetting(o.synchroInputInSetting);
            this.setExtendSynchroLostDuration(o.extendSynchroLostDuration);
            this.setReceptionMode(o.receptionMode);
            this.setFonctionsAvancees(o.fonctionsAvancees);
            this.setSynchroDelay(o.synchroDelay);
            this.setDoubleBankForUI(o.doubleBankForUI);

            // Copied after all setters, so the final flag is the source's value whatever the
            // setters' notifications did to it; it fires its own dataChanged event.
            this.setDataChanged(o.isDataChanged());
        }
        catch(PropertyVetoException pe) {
            // The veto is reported and swallowed, so the caller gets no exception when only part
            // of the values was copied.
            new AppliError(pe).processException();
        }
    }

    /*
     * vrai si le nom designe une propriete de l'objet
     */
    public boolean isEqualProperty(String propertyname) {
        // True only for the fourteen option names, with exact case; "dataChanged", null or any
        // other name gives false.
        if("firmwareLoading".equals(propertyname)) {
            return true;
        }
        if("sommeMoyennee".equals(propertyname)) {
            return true;
        }
        if("modeReglagePRF".equals(propertyname)) {
            return true;
        }
        if("declenchementTriggerResynch".equals(propertyname)) {
            return true;
        }
        if("acqLimit".equals(propertyname)) {
            return true;
        }
        if("samplingByDevice".equals(propertyname)) {
            return true;
        }
        if("runningMode".equals(propertyname)) {
            return true;
        }
        if("declenchementTrigger".equals(propertyname)) {
            return true;
        }
        if("synchroInputInSetting".equals(propertyname)) {
            return true;
        }
        if("extendSynchroLostDuration".equals(propertyname)) {
            return true;
        }
        if("receptionMode".equals(propertyname)) {
            return true;
        }
        if("fonctionsAvancees".equals(propertyname)) {
            return true;
        }
        if("synchroDelay".equals(propertyname)) {
            return true;
        }
        if("doubleBankForUI".equals(propertyname)) {
            return true;
        }

        // mmm ! il ne doit pas y avoir d'autre propriete !
        return false;
    }

    /**
     * Transient and left out of equals; only setDataChanged assigns it, including the copy made in
     * setEqualTo.
     */
    private transient boolean dataChanged;

    public boolean isDataChanged() {
        return dataChanged;
    }

    /**
     * Bean-style alias that returns the same value as isDataChanged.
     */
    public boolean getDataChanged() {
        return isDataChanged();
    }

	/**
	 * Fires "dataChanged" straight through the property support, with no veto round and no class
	 * listener hooks; setting the current value fires nothing.
	 */
	public void setDataChanged(boolean value)  {
        Boolean oldb = Boolean.valueOf(dataChanged);
        this.dataChanged = value;
        this.propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(this.dataChanged));
    }

    // XmlEventListener
    public void xmlEvent(XmlEvent xev){
        // aucun traitement
    }

    //
    // DataSource default API
    //
    protected DataSourceSupport dataSourceSupport;

    /**
     * Only one production at a time: a second call before revokeDatas throws IllegalStateException
     * and keeps the current support.
     */
    public void setDatasAvailable(DDataProducer prod)
		throws AppliException {
        if (dataSourceSupport != null) {
            throw new IllegalStateException("revoke non fait");
        }
        // dataSourceSupport is null here, so the default factory builds a new
        // HardOptionsDataSourceSupport; it is stored before setDatasAvailable runs, so if that
        // call throws, the field stays set and revokeDatas is needed before a retry.
        dataSourceSupport = createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    public void revokeDatas()
		throws AppliException {
        // Without a current production this does nothing, so a second revokeDatas call has no
        // effect.
        if (dataSourceSupport == null) {
            return;
        }
        try {
            dataSourceSupport.revokeDatas();
        }
        // on libere la production meme en cas d'erreur
        finally {
            // Cleared in finally, so even when revoking fails with AppliException, the next
            // setDatasAvailable is allowed.
            dataSourceSupport = null;
        }
    }

    /**
     * Protected factory a subclass can override; it returns the current support when one exists, a
     * case setDatasAvailable never reaches because it checks for null first.
     */
    protected DataSourceSupport createDataSourceSupport() {
        if (dataSourceSupport != null) {
            return dataSourceSupport;
        }
        return new HardOptionsDataSourceSupport();
    }

    /**
     * False when no support exists; otherwise the support's own answer.
     */
    public boolean isDatasAvailable() {
        if (dataSourceSupport == null) {
            return false;
        }
        return dataSourceSupport.isDatasAvailable();
    }

    /**
     * Binds the data source machinery to the enclosing instance and builds one item producer per
     * option, each tied to a property name and to the data-item classes it can deliver.
     */
    protected class HardOptionsDataSourceSupport extends DataSourceSupport {
        protected HardOptionsDataSourceSupport() {
            super(HardOptions.this);
        }
        protected DAbstractAction[] getActionsGenerales() {
            // True only when the runtime object also implements ObjActionDescriptor; otherwise
            // null is returned, meaning no general actions.
            if (HardOptions.this instanceof ObjActionDescriptor) {
                return ((ObjActionDescriptor) HardOptions.this).getActionsGenerales();
            }
            return null;
        }
        protected ArrayList createItemProducers() {
            // Capacity 14 for the fourteen properties, added in field order, so position 0 is
            // firmwareLoading and position 13 is doubleBankForUI.
            ArrayList itemlist = new ArrayList(14);
            // firmwareLoading
            itemlist.add( createFirmwareLoadingDataItemProducer() );
            // sommeMoyennee
            itemlist.add( createSommeMoyenneeDataItemProducer() );
            // modeReglagePRF
            itemlist.add( createModeReglagePRFDataItemProducer() );
            // declenchementTriggerResynch
            itemlist.add( createDeclenchementTriggerResynchDataItemProducer() );
            // acqLimit
            itemlist.add( createAcqLimitDataItemProducer() );
            // samplingByDevice
            itemlist.add( createSamplingByDeviceDataItemProducer() );
            // runningMode
            itemlist.add( createRunningModeDataItemProducer() );
            // declenchementTrigger
            itemlist.add( createDeclenchementTriggerDataItemProducer() );
            // synchroInputInSetting
            itemlist.add( createSynchroInputInSettingDataItemProducer() );
            // extendSynchroLostDuration
            itemlist.add( createExtendSynchroLostDurationDataItemProducer() );
            // receptionMode
            itemlist.add( createReceptionModeDataItemProducer() );
            // fonctionsAvancees
            itemlist.add( createFonctionsAvanceesDataItemProducer() );
            // synchroDelay
            itemlist.add( createSynchroDelayDataItemProducer() );
            // doubleBankForUI
            itemlist.add( createDoubleBankForUIDataItemProducer() );
            // retour
            return itemlist;
        }
        // firmwareLoading : int
        protected DataItemProducer createFirmwareLoadingDataItemProducer()  {
            // The property name given here is the same string the setter uses for its events; each
            // added flavour maps to the data-item class that serves it, numbers through
            // NumberImmediateDataItem.
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "firmwareLoading");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            // Extra combo-box model flavour, given only to the three properties with label arrays:
            // firmwareLoading, runningMode and receptionMode.
            itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor, ComboBoxModelImmDataItem.class);
            return itprod;
        }
        // sommeMoyennee : boolean
        protected DataItemProducer createSommeMoyenneeDataItemProducer()  {
            // Boolean property, yet every flavour maps to NumberImmediateDataItem, as for the
            // other booleans, and there is no combo-box flavour.
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "sommeMoyennee");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // modeReglagePRF : int
        protected DataItemProducer createModeReglagePRFDataItemProducer()  {
            // Plain int, so only the four numeric flavours and no combo-box model.
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "modeReglagePRF");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // declenchementTriggerResynch : boolean
        protected DataItemProducer createDeclenchementTriggerResynchDataItemProducer()  {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "declenchementTriggerResynch");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // acqLimit : boolean
        protected DataItemProducer createAcqLimitDataItemProducer()  {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "acqLimit");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // samplingByDevice : boolean
        protected DataItemProducer createSamplingByDeviceDataItemProducer()  {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "samplingByDevice");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // runningMode : int
        protected DataItemProducer createRunningModeDataItemProducer()  {
            // Same flavours as firmwareLoading, combo-box model included.
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "runningMode");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor, ComboBoxModelImmDataItem.class);
            return itprod;
        }
        // declenchementTrigger : boolean
        protected DataItemProducer createDeclenchementTriggerDataItemProducer()  {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "declenchementTrigger");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // synchroInputInSetting : int
        protected DataItemProducer createSynchroInputInSettingDataItemProducer()  {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "synchroInputInSetting");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // extendSynchroLostDuration : int
        protected DataItemProducer createExtendSynchroLostDurationDataItemProducer()  {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "extendSynchroLostDuration");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // receptionMode : int
        protected DataItemProducer createReceptionModeDataItemProducer()  {
            // Third and last producer with the combo-box model flavour.
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "receptionMode");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor, ComboBoxModelImmDataItem.class);
            return itprod;
        }
        // fonctionsAvancees : boolean
        protected DataItemProducer createFonctionsAvanceesDataItemProducer()  {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "fonctionsAvancees");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // synchroDelay : int
        protected DataItemProducer createSynchroDelayDataItemProducer()  {
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "synchroDelay");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
        // doubleBankForUI : boolean
        protected DataItemProducer createDoubleBankForUIDataItemProducer()  {
            // Last producer, at index 13 of the list built by createItemProducers.
            DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer
                (HardOptions.this, "doubleBankForUI");
            itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
            return itprod;
        }
    }

    /**
     * Uses getClass, so a subclass prints its own name; a clone prints the same number as its
     * source since idNum is copied.
     */
    public String toString() {
        return getClass().getName() + '@' + Integer.toString(idNum);
    }

}
