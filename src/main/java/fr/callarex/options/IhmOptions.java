/*
 * Holds the user-interface option values as a JavaBean whose every property change goes through
 * the same steps in this order: vetoable listeners, the IhmOptionsListener ...VetoChg callbacks,
 * the field assignment, the bound property listeners, then the IhmOptionsListener ...PropChg
 * callbacks. The constructor adds a DataChangedListener to the bound listeners. A separate
 * transient dataChanged flag is fired as its own property. equals, setEqualTo, isEqualProperty and
 * the inner data-source support all go through the same 48 options in the same order, so copying
 * one instance onto another replays every setter with its events. Publishing to the data bus is
 * started by setDatasAvailable and ended by revokeDatas, and the two calls must alternate.
 */
package fr.callarex.options;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

public class IhmOptions  implements fr.ralbetor.java.lang.DCloneable, DataChangedSupport, DPropertyChangeSupport, XmlEventListener, DataSource {
public static final String DTD2JAVA_VERSION = "1.0";
/**
 * Each of the following 48 non-static, non-transient fields backs one option, and its initializer
 * is the value a new instance starts with. The setters, equals, setEqualTo, isEqualProperty and
 * createItemProducers all go through this same set in this same declaration order.
 */
private boolean displayToolTips = false;
/**
 * Color options are plain ints that are stored and passed on unchanged. No setter checks or
 * converts them, so any int is accepted, including negative ones like this default.
 */
private int colorEchoDynAlarm = -65536;
/**
 * Thickness and size options are also unchecked ints, so a zero or negative value reaches the
 * listeners and the field exactly as given.
 */
private int thickContraste = 1;
private boolean displayMollyWTab = false;
private boolean displayMultiAppAlways = false;
private boolean displayAlarmTab = true;
private boolean displayThicknessTab = false;
private boolean showGPUWarning = true;
private int thicknessToolTofdCursor = 3;
private boolean crashRecoveryEnable = false;
private boolean brushAuto = true;
private int typeVisuView = 0;
private int thickCurveAd = 1;
private boolean filledGraph = false;
private int thickCurve = 1;
private boolean showDialSaveLastAcqui = true;
private boolean storageOverflowEnabled = false;
private int colorContrasteAd = 0;
private int colorEchoDynDistAd = 0;
/**
 * The double options are boxed as Double in their setters, so the equality guards there follow
 * Double.equals and not the == used by equals().
 */
private double brushManualTheta = 1.0D;
private int sizeToolTofdCross = 10;
private double brushManualY = 1.0D;
private double brushManualX = 1.0D;
private double multiPeakDuration = 1.0D;
private boolean autoSizeCartoWithOffset = true;
private int thickContrasteAd = 1;
private int thicknessProfilATFM = 3;
private boolean displayDiagnostic = false;
/**
 * Both palette file names start null. The String setters and equals handle null explicitly, and
 * their item producers use a different data item class from the numeric options.
 */
private String paletteDistDefaultFileName = null;
/**
 * Default executable path, kept until setAcrobatReaderPath replaces it. The stored string is never
 * checked against the file system.
 */
private String acrobatReaderPath = "C:/Program Files/Adobe/Reader 9.0/Reader/AcroRd32.exe";
private int thicknessToolTofdCross = 2;
private int colorToolTofdQuad = -20561;
private int colorMultiPeak = 8421504;
private int colorCourbeAd = 0;
private boolean displayDiameterTab = false;
private boolean hidePlotGrids = false;
private boolean displayAdvancedTrigg = false;
private int colorToolTofdCross = -3407872;
private int colorFond = -16777216;
private int colorCourbe = -256;
private int colorProfilATFM = 0;
private int colorContraste = 0;
private int colorFondAd = 0;
private boolean displayHWDetection = true;
private int colorToolTofdCursor = -3407872;
private String paletteAmpDefaultFileName = null;
private int colorEchoDynDist = -5782120;
private boolean saveAcquiWithCustomTable = false;
/**
 * Static counter shared by all instances. Each constructor pre-increments it before copying it, so
 * the first instance gets 1, the second 2, and so on. Nothing ever decrements it.
 */
private static int occNum = 0;
/**
 * Per-instance number taken from occNum and read only by toString. Being transient, it is outside
 * equals and default serialization, and clone copies it unchanged.
 */
private transient int idNum;
/**
 * Bound-listener support whose event source is this instance. It is created during field
 * initialization, so it already exists when the constructor body registers the
 * DataChangedListener.
 */
protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
/** codes specifiques*/
private transient Vector myClasseListeners = (Vector)null;
/**
 * Vetoable-listener support, consulted first by every setter. A veto here ends the setter before
 * any callback runs and before the field changes.
 */
protected transient VetoableChangeSupport vetoableChangeListeners=new VetoableChangeSupport(this);
/**
 * constructeur*/
public IhmOptions ()
{
 super();
 // The pre-increment makes numbering start at 1 and gives each constructed instance the next
 // counter value.
 idNum = ++occNum;
 {
  // A new DataChangedListener is attached to every instance, so it hears each bound property
  // change fired by the setters.
  fr.ralbetor.application.etat.DataChangedListener lis0 = new fr.ralbetor.application.etat.DataChangedListener();
  // It is also added as a class listener only when its runtime type implements IhmOptionsListener.
  // Otherwise myClasseListeners stays null until another listener is registered.
  if (lis0 instanceof IhmOptionsListener) 
   {
   addIhmOptionsListener((IhmOptionsListener)lis0);
   }
  // Registered for all property names, so it also receives the dataChanged event fired by
  // setDataChanged.
  addPropertyChangeListener(lis0);
 }
 
}
/** getters et setters des variables */
public void setDisplayToolTips(final boolean b) throws PropertyVetoException
{
 // Every setter takes the same five steps in this order: vetoable listeners, the ...VetoChg
 // callbacks, assignment, bound listeners, then the ...PropChg callbacks. An exception in the
 // first two steps leaves displayToolTips unchanged and skips the rest. An exception in the last
 // two propagates after the field has already changed.
 final boolean olddisplayToolTips=this.displayToolTips;
 // Autoboxing through Boolean.valueOf gives wrappers that the veto support, the bound support and
 // getClassListeners compare with equals. For example, old false and new false compare equal, so
 // no event or callback fires at all.
 final Object olddisplayToolTipsObj = olddisplayToolTips;
 final Object newdisplayToolTipsObj=b;
 // VetoableChangeSupport fires nothing when old and new are equal and non-null. When a listener
 // vetoes, it re-notifies the listeners already called with the values swapped, then rethrows the
 // PropertyVetoException out of this setter.
 vetoableChangeListeners.fireVetoableChange("displayToolTips", olddisplayToolTipsObj,newdisplayToolTipsObj);
 // Gets a snapshot copy of the class listeners, or null when the value is unchanged or none are
 // registered. Listeners added or removed by a callback therefore do not disturb this loop.
 Vector targets=getClassListeners(olddisplayToolTipsObj,newdisplayToolTipsObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   // Called before the assignment, so getDisplayToolTips still returns the old value inside this
   // callback. Any exception it throws propagates, and the field is not updated.
   target.displayToolTipsVetoChg(this,olddisplayToolTipsObj,newdisplayToolTipsObj);
  }
 }
 // The field is assigned only after every veto step has passed, so it never holds a value that a
 // listener refused.
 this.displayToolTips=b;
 // Bound listeners, including the DataChangedListener added by the constructor, see the new value
 // already stored in the field.
 doFirePropertyChange("displayToolTips", olddisplayToolTipsObj, newdisplayToolTipsObj);
 // Fetched again instead of reusing the first snapshot, so a listener added or removed during the
 // veto or bound steps counts for the after-change callbacks.
 targets=getClassListeners(olddisplayToolTipsObj,newdisplayToolTipsObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   // Runs last, so by now every bound listener has already reacted to the change.
   target.displayToolTipsPropChg(this,olddisplayToolTipsObj,newdisplayToolTipsObj);
  }
 }
}
public boolean getDisplayToolTips() {return this.displayToolTips;}
/**
 * couleur echo dynamique pour les alarmes couleur rouge
 */
public void setColorEchoDynAlarm(final int i) throws PropertyVetoException
{
 // Same five steps as setDisplayToolTips, with the int boxed by new Integer. Two separate Integer
 // objects with equal values still compare equal, so setColorEchoDynAlarm(-65536) on a fresh
 // instance fires nothing. Any other int reaches the vetoable listeners, both callback kinds and
 // the bound listeners.
 final int oldcolorEchoDynAlarm=this.colorEchoDynAlarm;
 final Object oldcolorEchoDynAlarmObj = new Integer(oldcolorEchoDynAlarm);
 final Object newcolorEchoDynAlarmObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorEchoDynAlarm", oldcolorEchoDynAlarmObj,newcolorEchoDynAlarmObj);
 Vector targets=getClassListeners(oldcolorEchoDynAlarmObj,newcolorEchoDynAlarmObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorEchoDynAlarmVetoChg(this,oldcolorEchoDynAlarmObj,newcolorEchoDynAlarmObj);
  }
 }
 this.colorEchoDynAlarm=i;
 doFirePropertyChange("colorEchoDynAlarm", oldcolorEchoDynAlarmObj, newcolorEchoDynAlarmObj);
 targets=getClassListeners(oldcolorEchoDynAlarmObj,newcolorEchoDynAlarmObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorEchoDynAlarmPropChg(this,oldcolorEchoDynAlarmObj,newcolorEchoDynAlarmObj);
  }
 }
}
public int getColorEchoDynAlarm() {return this.colorEchoDynAlarm;}
/**
 * epaisseur de trace des charactères de modification de contraste à l'écran
 */
public void setThickContraste(final int i) throws PropertyVetoException
{
 // Worked case: with thickContraste at its default 1, setThickContraste(2) boxes 1 and 2 and the
 // veto support fires. getClassListeners finds 1 not equal to 2 and returns the snapshot, the
 // field becomes 2, and bound listeners get old 1, new 2. No bound is applied, so 0 or -5 goes
 // through the same way.
 final int oldthickContraste=this.thickContraste;
 final Object oldthickContrasteObj = new Integer(oldthickContraste);
 final Object newthickContrasteObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("thickContraste", oldthickContrasteObj,newthickContrasteObj);
 Vector targets=getClassListeners(oldthickContrasteObj,newthickContrasteObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thickContrasteVetoChg(this,oldthickContrasteObj,newthickContrasteObj);
  }
 }
 this.thickContraste=i;
 doFirePropertyChange("thickContraste", oldthickContrasteObj, newthickContrasteObj);
 targets=getClassListeners(oldthickContrasteObj,newthickContrasteObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thickContrastePropChg(this,oldthickContrasteObj,newthickContrasteObj);
  }
 }
}
public int getThickContraste() {return this.thickContraste;}
/**
 * Affichage ou non des etats de SondeDeMollyWindow dans les raccourcis de Multi2000WRapper
 */
public void setDisplayMollyWTab(final boolean b) throws PropertyVetoException
{
 // Toggling from the default false to true produces one vetoable event, the
 // displayMollyWTabVetoChg callbacks, the assignment, one bound event and the
 // displayMollyWTabPropChg callbacks. Each step receives Boolean.FALSE as old and Boolean.TRUE as
 // new.
 final boolean olddisplayMollyWTab=this.displayMollyWTab;
 final Object olddisplayMollyWTabObj = olddisplayMollyWTab;
 final Object newdisplayMollyWTabObj=b;
 vetoableChangeListeners.fireVetoableChange("displayMollyWTab", olddisplayMollyWTabObj,newdisplayMollyWTabObj);
 Vector targets=getClassListeners(olddisplayMollyWTabObj,newdisplayMollyWTabObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayMollyWTabVetoChg(this,olddisplayMollyWTabObj,newdisplayMollyWTabObj);
  }
 }
 this.displayMollyWTab=b;
 doFirePropertyChange("displayMollyWTab", olddisplayMollyWTabObj, newdisplayMollyWTabObj);
 targets=getClassListeners(olddisplayMollyWTabObj,newdisplayMollyWTabObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayMollyWTabPropChg(this,olddisplayMollyWTabObj,newdisplayMollyWTabObj);
  }
 }
}
public boolean getDisplayMollyWTab() {return this.displayMollyWTab;}
/**
 * Affichage ou non des etats des autres Multi2000Window dans les raccourcis de Multi2000WRapper
 */
public void setDisplayMultiAppAlways(final boolean b) throws PropertyVetoException
{
 // Setting the same value twice in a row costs little. The second call sees equal Boolean objects,
 // so the veto support, getClassListeners and the bound support all skip, and only the assignment
 // of the identical value runs.
 final boolean olddisplayMultiAppAlways=this.displayMultiAppAlways;
 final Object olddisplayMultiAppAlwaysObj = olddisplayMultiAppAlways;
 final Object newdisplayMultiAppAlwaysObj=b;
 vetoableChangeListeners.fireVetoableChange("displayMultiAppAlways", olddisplayMultiAppAlwaysObj,newdisplayMultiAppAlwaysObj);
 Vector targets=getClassListeners(olddisplayMultiAppAlwaysObj,newdisplayMultiAppAlwaysObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayMultiAppAlwaysVetoChg(this,olddisplayMultiAppAlwaysObj,newdisplayMultiAppAlwaysObj);
  }
 }
 this.displayMultiAppAlways=b;
 doFirePropertyChange("displayMultiAppAlways", olddisplayMultiAppAlwaysObj, newdisplayMultiAppAlwaysObj);
 targets=getClassListeners(olddisplayMultiAppAlwaysObj,newdisplayMultiAppAlwaysObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayMultiAppAlwaysPropChg(this,olddisplayMultiAppAlwaysObj,newdisplayMultiAppAlwaysObj);
  }
 }
}
public boolean getDisplayMultiAppAlways() {return this.displayMultiAppAlways;}
/**
 * affichage des onglets sondes dans les raccourcis de Multi2000Wrapper
 */
public void setDisplayAlarmTab(final boolean b) throws PropertyVetoException
{
 // Defaults to true. If a veto refuses a change to false, PropertyVetoException reaches the caller
 // and the field stays true. Because the veto support reverts, its listeners see true to false and
 // then false to true.
 final boolean olddisplayAlarmTab=this.displayAlarmTab;
 final Object olddisplayAlarmTabObj = olddisplayAlarmTab;
 final Object newdisplayAlarmTabObj=b;
 vetoableChangeListeners.fireVetoableChange("displayAlarmTab", olddisplayAlarmTabObj,newdisplayAlarmTabObj);
 Vector targets=getClassListeners(olddisplayAlarmTabObj,newdisplayAlarmTabObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayAlarmTabVetoChg(this,olddisplayAlarmTabObj,newdisplayAlarmTabObj);
  }
 }
 this.displayAlarmTab=b;
 doFirePropertyChange("displayAlarmTab", olddisplayAlarmTabObj, newdisplayAlarmTabObj);
 targets=getClassListeners(olddisplayAlarmTabObj,newdisplayAlarmTabObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayAlarmTabPropChg(this,olddisplayAlarmTabObj,newdisplayAlarmTabObj);
  }
 }
}
public boolean getDisplayAlarmTab() {return this.displayAlarmTab;}
/**
 * affichage des onglets epaisseur dans les raccourcis de Multi2000Wrapper
 */
public void setDisplayThicknessTab(final boolean b) throws PropertyVetoException
{
 // Callbacks receive this instance as their first argument, so a listener can read other options
 // through the getters. During the VetoChg loop, getDisplayThicknessTab still reports the previous
 // value. During PropChg it reports the new one.
 final boolean olddisplayThicknessTab=this.displayThicknessTab;
 final Object olddisplayThicknessTabObj = olddisplayThicknessTab;
 final Object newdisplayThicknessTabObj=b;
 vetoableChangeListeners.fireVetoableChange("displayThicknessTab", olddisplayThicknessTabObj,newdisplayThicknessTabObj);
 Vector targets=getClassListeners(olddisplayThicknessTabObj,newdisplayThicknessTabObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayThicknessTabVetoChg(this,olddisplayThicknessTabObj,newdisplayThicknessTabObj);
  }
 }
 this.displayThicknessTab=b;
 doFirePropertyChange("displayThicknessTab", olddisplayThicknessTabObj, newdisplayThicknessTabObj);
 targets=getClassListeners(olddisplayThicknessTabObj,newdisplayThicknessTabObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayThicknessTabPropChg(this,olddisplayThicknessTabObj,newdisplayThicknessTabObj);
  }
 }
}
public boolean getDisplayThicknessTab() {return this.displayThicknessTab;}
/**
 * Affichage d'un avertissement au lancement de l'application indiquant que la carte graphique n'est pas compatible autoscaling
 */
public void setShowGPUWarning(final boolean b) throws PropertyVetoException
{
 // The setter declares PropertyVetoException, so a caller that only wants to store a value must
 // still catch it. setEqualTo catches it once around a whole batch of setters.
 final boolean oldshowGPUWarning=this.showGPUWarning;
 final Object oldshowGPUWarningObj = oldshowGPUWarning;
 final Object newshowGPUWarningObj=b;
 vetoableChangeListeners.fireVetoableChange("showGPUWarning", oldshowGPUWarningObj,newshowGPUWarningObj);
 Vector targets=getClassListeners(oldshowGPUWarningObj,newshowGPUWarningObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.showGPUWarningVetoChg(this,oldshowGPUWarningObj,newshowGPUWarningObj);
  }
 }
 this.showGPUWarning=b;
 doFirePropertyChange("showGPUWarning", oldshowGPUWarningObj, newshowGPUWarningObj);
 targets=getClassListeners(oldshowGPUWarningObj,newshowGPUWarningObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.showGPUWarningPropChg(this,oldshowGPUWarningObj,newshowGPUWarningObj);
  }
 }
}
public boolean getShowGPUWarning() {return this.showGPUWarning;}
/**
 * <b>*PRIVE*</b> epaisseur du curseur de distance zoom de TOFDWindow
 */
public void setThicknessToolTofdCursor(final int i) throws PropertyVetoException
{
 // Listeners get boxed Integer objects, so a listener that casts the old or new value must cast to
 // Integer. Any other cast raises a ClassCastException from inside this setter.
 final int oldthicknessToolTofdCursor=this.thicknessToolTofdCursor;
 final Object oldthicknessToolTofdCursorObj = new Integer(oldthicknessToolTofdCursor);
 final Object newthicknessToolTofdCursorObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("thicknessToolTofdCursor", oldthicknessToolTofdCursorObj,newthicknessToolTofdCursorObj);
 Vector targets=getClassListeners(oldthicknessToolTofdCursorObj,newthicknessToolTofdCursorObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thicknessToolTofdCursorVetoChg(this,oldthicknessToolTofdCursorObj,newthicknessToolTofdCursorObj);
  }
 }
 this.thicknessToolTofdCursor=i;
 doFirePropertyChange("thicknessToolTofdCursor", oldthicknessToolTofdCursorObj, newthicknessToolTofdCursorObj);
 targets=getClassListeners(oldthicknessToolTofdCursorObj,newthicknessToolTofdCursorObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thicknessToolTofdCursorPropChg(this,oldthicknessToolTofdCursorObj,newthicknessToolTofdCursorObj);
  }
 }
}
public int getThicknessToolTofdCursor() {return this.thicknessToolTofdCursor;}
/**
 * Sauvegarde automatique de l'acquisition en cours afin de récupérer les données si l'appli se ferme brutalement
 */
public void setCrashRecoveryEnable(final boolean b) throws PropertyVetoException
{
 // Only records the flag and announces it. Code that reacts to it does so through the listeners
 // notified here, in the order veto, VetoChg, bound, PropChg.
 final boolean oldcrashRecoveryEnable=this.crashRecoveryEnable;
 final Object oldcrashRecoveryEnableObj = oldcrashRecoveryEnable;
 final Object newcrashRecoveryEnableObj=b;
 vetoableChangeListeners.fireVetoableChange("crashRecoveryEnable", oldcrashRecoveryEnableObj,newcrashRecoveryEnableObj);
 Vector targets=getClassListeners(oldcrashRecoveryEnableObj,newcrashRecoveryEnableObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.crashRecoveryEnableVetoChg(this,oldcrashRecoveryEnableObj,newcrashRecoveryEnableObj);
  }
 }
 this.crashRecoveryEnable=b;
 doFirePropertyChange("crashRecoveryEnable", oldcrashRecoveryEnableObj, newcrashRecoveryEnableObj);
 targets=getClassListeners(oldcrashRecoveryEnableObj,newcrashRecoveryEnableObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.crashRecoveryEnablePropChg(this,oldcrashRecoveryEnableObj,newcrashRecoveryEnableObj);
  }
 }
}
public boolean getCrashRecoveryEnable() {return this.crashRecoveryEnable;}
/**
 * Type de calage des amplitudes : Le curseur du brush pour la sélection d'amplitude requise peut être réglé automatiquement avec la position de la sonde ou manuellement à partir d'un menu
 */
public void setBrushAuto(final boolean b) throws PropertyVetoException
{
 // Only this flag changes here. brushManualX, brushManualY and brushManualTheta keep their values
 // whichever way it is switched, and each needs its own setter.
 final boolean oldbrushAuto=this.brushAuto;
 final Object oldbrushAutoObj = oldbrushAuto;
 final Object newbrushAutoObj=b;
 vetoableChangeListeners.fireVetoableChange("brushAuto", oldbrushAutoObj,newbrushAutoObj);
 Vector targets=getClassListeners(oldbrushAutoObj,newbrushAutoObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.brushAutoVetoChg(this,oldbrushAutoObj,newbrushAutoObj);
  }
 }
 this.brushAuto=b;
 doFirePropertyChange("brushAuto", oldbrushAutoObj, newbrushAutoObj);
 targets=getClassListeners(oldbrushAutoObj,newbrushAutoObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.brushAutoPropChg(this,oldbrushAutoObj,newbrushAutoObj);
  }
 }
}
public boolean getBrushAuto() {return this.brushAuto;}
/**
 * parmi oscillo, TOFD et A Mieux en temps reel
 */
public void setTypeVisuView(final int i) throws PropertyVetoException
{
 // Stored as a plain int starting at 0. Nothing limits it to a set of codes, so any int is boxed,
 // offered for veto and stored.
 final int oldtypeVisuView=this.typeVisuView;
 final Object oldtypeVisuViewObj = new Integer(oldtypeVisuView);
 final Object newtypeVisuViewObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("typeVisuView", oldtypeVisuViewObj,newtypeVisuViewObj);
 Vector targets=getClassListeners(oldtypeVisuViewObj,newtypeVisuViewObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.typeVisuViewVetoChg(this,oldtypeVisuViewObj,newtypeVisuViewObj);
  }
 }
 this.typeVisuView=i;
 doFirePropertyChange("typeVisuView", oldtypeVisuViewObj, newtypeVisuViewObj);
 targets=getClassListeners(oldtypeVisuViewObj,newtypeVisuViewObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.typeVisuViewPropChg(this,oldtypeVisuViewObj,newtypeVisuViewObj);
  }
 }
}
public int getTypeVisuView() {return this.typeVisuView;}
/**
 * epaisseur de la courbe du filtre dans Niveau Inspection
 */
public void setThickCurveAd(final int i) throws PropertyVetoException
{
 // Independent of thickCurve: changing one never touches or notifies the other, and each has its
 // own pair of IhmOptionsListener callbacks.
 final int oldthickCurveAd=this.thickCurveAd;
 final Object oldthickCurveAdObj = new Integer(oldthickCurveAd);
 final Object newthickCurveAdObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("thickCurveAd", oldthickCurveAdObj,newthickCurveAdObj);
 Vector targets=getClassListeners(oldthickCurveAdObj,newthickCurveAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thickCurveAdVetoChg(this,oldthickCurveAdObj,newthickCurveAdObj);
  }
 }
 this.thickCurveAd=i;
 doFirePropertyChange("thickCurveAd", oldthickCurveAdObj, newthickCurveAdObj);
 targets=getClassListeners(oldthickCurveAdObj,newthickCurveAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thickCurveAdPropChg(this,oldthickCurveAdObj,newthickCurveAdObj);
  }
 }
}
public int getThickCurveAd() {return this.thickCurveAd;}
/**
 * La courbe du filtre dans Niveau Inspection peut etre simplement tracé ou remplie avec la couleur de courbe. La courbe du TOFD peut également etre tracé ou remplie. Le réglage est effectué par une boîte de dialogue TOFD
 */
public void setFilledGraph(final boolean b) throws PropertyVetoException
{
 // Worked case: with filledGraph false, setFilledGraph(true) boxes Boolean.FALSE and Boolean.TRUE.
 // They are not equal, so every step runs, and filledGraphPropChg receives those two objects.
 final boolean oldfilledGraph=this.filledGraph;
 final Object oldfilledGraphObj = oldfilledGraph;
 final Object newfilledGraphObj=b;
 vetoableChangeListeners.fireVetoableChange("filledGraph", oldfilledGraphObj,newfilledGraphObj);
 Vector targets=getClassListeners(oldfilledGraphObj,newfilledGraphObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.filledGraphVetoChg(this,oldfilledGraphObj,newfilledGraphObj);
  }
 }
 this.filledGraph=b;
 doFirePropertyChange("filledGraph", oldfilledGraphObj, newfilledGraphObj);
 targets=getClassListeners(oldfilledGraphObj,newfilledGraphObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.filledGraphPropChg(this,oldfilledGraphObj,newfilledGraphObj);
  }
 }
}
public boolean getFilledGraph() {return this.filledGraph;}
/**
 * l'épaisseur de la courbe mesure
 */
public void setThickCurve(final int i) throws PropertyVetoException
{
 // If a bound listener throws, the exception leaves this setter after thickCurve already holds the
 // new value and before any thickCurvePropChg callback runs.
 final int oldthickCurve=this.thickCurve;
 final Object oldthickCurveObj = new Integer(oldthickCurve);
 final Object newthickCurveObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("thickCurve", oldthickCurveObj,newthickCurveObj);
 Vector targets=getClassListeners(oldthickCurveObj,newthickCurveObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thickCurveVetoChg(this,oldthickCurveObj,newthickCurveObj);
  }
 }
 this.thickCurve=i;
 doFirePropertyChange("thickCurve", oldthickCurveObj, newthickCurveObj);
 targets=getClassListeners(oldthickCurveObj,newthickCurveObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thickCurvePropChg(this,oldthickCurveObj,newthickCurveObj);
  }
 }
}
public int getThickCurve() {return this.thickCurve;}
/**
 * appelé par appli au lancement afin de reouvrir la derniere acquisition si necessaire
 */
public void setShowDialSaveLastAcqui(final boolean b) throws PropertyVetoException
{
 // Defaults to true. Like every boolean option here, it is published to the data bus through the
 // same number data item class as the int options.
 final boolean oldshowDialSaveLastAcqui=this.showDialSaveLastAcqui;
 final Object oldshowDialSaveLastAcquiObj = oldshowDialSaveLastAcqui;
 final Object newshowDialSaveLastAcquiObj=b;
 vetoableChangeListeners.fireVetoableChange("showDialSaveLastAcqui", oldshowDialSaveLastAcquiObj,newshowDialSaveLastAcquiObj);
 Vector targets=getClassListeners(oldshowDialSaveLastAcquiObj,newshowDialSaveLastAcquiObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.showDialSaveLastAcquiVetoChg(this,oldshowDialSaveLastAcquiObj,newshowDialSaveLastAcquiObj);
  }
 }
 this.showDialSaveLastAcqui=b;
 doFirePropertyChange("showDialSaveLastAcqui", oldshowDialSaveLastAcquiObj, newshowDialSaveLastAcquiObj);
 targets=getClassListeners(oldshowDialSaveLastAcquiObj,newshowDialSaveLastAcquiObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.showDialSaveLastAcquiPropChg(this,oldshowDialSaveLastAcquiObj,newshowDialSaveLastAcquiObj);
  }
 }
}
public boolean getShowDialSaveLastAcqui() {return this.showDialSaveLastAcqui;}
/**
 * <b>*PRIVE*</b> autorisation de la sauvegarde a la volee d'une capture qui depasserait la memoire disponible
 */
public void setStorageOverflowEnabled(final boolean b) throws PropertyVetoException
{
 // A VetoableChangeListener registered through addVetoableChangeListener can refuse a change to
 // this flag. The refusal arrives as PropertyVetoException, and the previous value stays in place.
 final boolean oldstorageOverflowEnabled=this.storageOverflowEnabled;
 final Object oldstorageOverflowEnabledObj = oldstorageOverflowEnabled;
 final Object newstorageOverflowEnabledObj=b;
 vetoableChangeListeners.fireVetoableChange("storageOverflowEnabled", oldstorageOverflowEnabledObj,newstorageOverflowEnabledObj);
 Vector targets=getClassListeners(oldstorageOverflowEnabledObj,newstorageOverflowEnabledObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.storageOverflowEnabledVetoChg(this,oldstorageOverflowEnabledObj,newstorageOverflowEnabledObj);
  }
 }
 this.storageOverflowEnabled=b;
 doFirePropertyChange("storageOverflowEnabled", oldstorageOverflowEnabledObj, newstorageOverflowEnabledObj);
 targets=getClassListeners(oldstorageOverflowEnabledObj,newstorageOverflowEnabledObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.storageOverflowEnabledPropChg(this,oldstorageOverflowEnabledObj,newstorageOverflowEnabledObj);
  }
 }
}
public boolean getStorageOverflowEnabled() {return this.storageOverflowEnabled;}
/**
 * couleur de trace des characteres de modification de contraste
 */
public void setColorContrasteAd(final int i) throws PropertyVetoException
{
 // Default 0, like colorContraste, colorCourbeAd, colorFondAd, colorEchoDynDistAd and
 // colorProfilATFM. A change from 0 to any other int passes the equality guards and triggers both
 // callback kinds.
 final int oldcolorContrasteAd=this.colorContrasteAd;
 final Object oldcolorContrasteAdObj = new Integer(oldcolorContrasteAd);
 final Object newcolorContrasteAdObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorContrasteAd", oldcolorContrasteAdObj,newcolorContrasteAdObj);
 Vector targets=getClassListeners(oldcolorContrasteAdObj,newcolorContrasteAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorContrasteAdVetoChg(this,oldcolorContrasteAdObj,newcolorContrasteAdObj);
  }
 }
 this.colorContrasteAd=i;
 doFirePropertyChange("colorContrasteAd", oldcolorContrasteAdObj, newcolorContrasteAdObj);
 targets=getClassListeners(oldcolorContrasteAdObj,newcolorContrasteAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorContrasteAdPropChg(this,oldcolorContrasteAdObj,newcolorContrasteAdObj);
  }
 }
}
public int getColorContrasteAd() {return this.colorContrasteAd;}
/**
 * couleur de trace du fond de l'echo dynamique pour signifier que les niveaux sont hors alarme
 */
public void setColorEchoDynDistAd(final int i) throws PropertyVetoException
{
 // Paired in name with colorEchoDynDist, which has a different default. The two are stored, vetoed
 // and announced separately, each with its own callbacks and property name.
 final int oldcolorEchoDynDistAd=this.colorEchoDynDistAd;
 final Object oldcolorEchoDynDistAdObj = new Integer(oldcolorEchoDynDistAd);
 final Object newcolorEchoDynDistAdObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorEchoDynDistAd", oldcolorEchoDynDistAdObj,newcolorEchoDynDistAdObj);
 Vector targets=getClassListeners(oldcolorEchoDynDistAdObj,newcolorEchoDynDistAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorEchoDynDistAdVetoChg(this,oldcolorEchoDynDistAdObj,newcolorEchoDynDistAdObj);
  }
 }
 this.colorEchoDynDistAd=i;
 doFirePropertyChange("colorEchoDynDistAd", oldcolorEchoDynDistAdObj, newcolorEchoDynDistAdObj);
 targets=getClassListeners(oldcolorEchoDynDistAdObj,newcolorEchoDynDistAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorEchoDynDistAdPropChg(this,oldcolorEchoDynDistAdObj,newcolorEchoDynDistAdObj);
  }
 }
}
public int getColorEchoDynDistAd() {return this.colorEchoDynDistAd;}
/**
 * angle du curseur brush en mode manuel (degres)
 */
public void setBrushManualTheta(final double d) throws PropertyVetoException
{
 // Boxed with new Double, so the guards use Double.equals: setting 1.0 over the default 1.0 fires
 // nothing. Under Double.equals, 0.0 and -0.0 differ and NaN equals NaN, unlike the == comparison
 // in equals().
 final double oldbrushManualTheta=this.brushManualTheta;
 final Object oldbrushManualThetaObj = new Double(oldbrushManualTheta);
 final Object newbrushManualThetaObj=new Double(d);
 vetoableChangeListeners.fireVetoableChange("brushManualTheta", oldbrushManualThetaObj,newbrushManualThetaObj);
 Vector targets=getClassListeners(oldbrushManualThetaObj,newbrushManualThetaObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.brushManualThetaVetoChg(this,oldbrushManualThetaObj,newbrushManualThetaObj);
  }
 }
 this.brushManualTheta=d;
 doFirePropertyChange("brushManualTheta", oldbrushManualThetaObj, newbrushManualThetaObj);
 targets=getClassListeners(oldbrushManualThetaObj,newbrushManualThetaObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.brushManualThetaPropChg(this,oldbrushManualThetaObj,newbrushManualThetaObj);
  }
 }
}
public double getBrushManualTheta() {return this.brushManualTheta;}
/**
 * <b>*PRIVE*</b> taille du reticule en % de visuTOFD qui sert à la mesure de distance par marquage 2 points
 */
public void setSizeToolTofdCross(final int i) throws PropertyVetoException
{
 // Default 10. The int is handed on untouched, so any scaling into an actual size is left to the
 // code that reads getSizeToolTofdCross.
 final int oldsizeToolTofdCross=this.sizeToolTofdCross;
 final Object oldsizeToolTofdCrossObj = new Integer(oldsizeToolTofdCross);
 final Object newsizeToolTofdCrossObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("sizeToolTofdCross", oldsizeToolTofdCrossObj,newsizeToolTofdCrossObj);
 Vector targets=getClassListeners(oldsizeToolTofdCrossObj,newsizeToolTofdCrossObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.sizeToolTofdCrossVetoChg(this,oldsizeToolTofdCrossObj,newsizeToolTofdCrossObj);
  }
 }
 this.sizeToolTofdCross=i;
 doFirePropertyChange("sizeToolTofdCross", oldsizeToolTofdCrossObj, newsizeToolTofdCrossObj);
 targets=getClassListeners(oldsizeToolTofdCrossObj,newsizeToolTofdCrossObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.sizeToolTofdCrossPropChg(this,oldsizeToolTofdCrossObj,newsizeToolTofdCrossObj);
  }
 }
}
public int getSizeToolTofdCross() {return this.sizeToolTofdCross;}
/**
 * amplitude de sélection du brush en mode manuel
 */
public void setBrushManualY(final double d) throws PropertyVetoException
{
 // Worked case: from the default 1.0, setBrushManualY(2.5) boxes Double 1.0 and 2.5 and shows them
 // to the vetoable listeners, then brushManualYVetoChg runs. The field becomes 2.5, bound
 // listeners get the same two objects, and brushManualYPropChg runs last.
 final double oldbrushManualY=this.brushManualY;
 final Object oldbrushManualYObj = new Double(oldbrushManualY);
 final Object newbrushManualYObj=new Double(d);
 vetoableChangeListeners.fireVetoableChange("brushManualY", oldbrushManualYObj,newbrushManualYObj);
 Vector targets=getClassListeners(oldbrushManualYObj,newbrushManualYObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.brushManualYVetoChg(this,oldbrushManualYObj,newbrushManualYObj);
  }
 }
 this.brushManualY=d;
 doFirePropertyChange("brushManualY", oldbrushManualYObj, newbrushManualYObj);
 targets=getClassListeners(oldbrushManualYObj,newbrushManualYObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.brushManualYPropChg(this,oldbrushManualYObj,newbrushManualYObj);
  }
 }
}
public double getBrushManualY() {return this.brushManualY;}
/**
 * position du curseur brush en mode manuel
 */
public void setBrushManualX(final double d) throws PropertyVetoException
{
 // With brushManualX at 0.0, setBrushManualX(-0.0) fires every step because Double.equals tells
 // the two zeros apart. equals() still treats instances that differ only there as equal, since it
 // compares with !=.
 final double oldbrushManualX=this.brushManualX;
 final Object oldbrushManualXObj = new Double(oldbrushManualX);
 final Object newbrushManualXObj=new Double(d);
 vetoableChangeListeners.fireVetoableChange("brushManualX", oldbrushManualXObj,newbrushManualXObj);
 Vector targets=getClassListeners(oldbrushManualXObj,newbrushManualXObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.brushManualXVetoChg(this,oldbrushManualXObj,newbrushManualXObj);
  }
 }
 this.brushManualX=d;
 doFirePropertyChange("brushManualX", oldbrushManualXObj, newbrushManualXObj);
 targets=getClassListeners(oldbrushManualXObj,newbrushManualXObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.brushManualXPropChg(this,oldbrushManualXObj,newbrushManualXObj);
  }
 }
}
public double getBrushManualX() {return this.brushManualX;}
/**
 * duree en micro-s de la sélection multipics au dessus de la porte gnl
 */
public void setMultiPeakDuration(final double d) throws PropertyVetoException
{
 // Any double is accepted, including negative values. The display pattern from
 // getMultiPeakDurationFormatStr has no effect on what is stored here.
 final double oldmultiPeakDuration=this.multiPeakDuration;
 final Object oldmultiPeakDurationObj = new Double(oldmultiPeakDuration);
 final Object newmultiPeakDurationObj=new Double(d);
 vetoableChangeListeners.fireVetoableChange("multiPeakDuration", oldmultiPeakDurationObj,newmultiPeakDurationObj);
 Vector targets=getClassListeners(oldmultiPeakDurationObj,newmultiPeakDurationObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.multiPeakDurationVetoChg(this,oldmultiPeakDurationObj,newmultiPeakDurationObj);
  }
 }
 this.multiPeakDuration=d;
 doFirePropertyChange("multiPeakDuration", oldmultiPeakDurationObj, newmultiPeakDurationObj);
 targets=getClassListeners(oldmultiPeakDurationObj,newmultiPeakDurationObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.multiPeakDurationPropChg(this,oldmultiPeakDurationObj,newmultiPeakDurationObj);
  }
 }
}
public double getMultiPeakDuration() {return this.multiPeakDuration;}
/**
 * Returns the same constant pattern on every call, whatever multiPeakDuration holds. It is not a
 * bean property, so it has no setter, no event and no item producer.
 */
public String getMultiPeakDurationFormatStr() {return "####.0";}
/**
 * Ajustement automatique de la taille du tracé carto en fonction de la taille du pinceau afin de satisfaire l'offset
 */
public void setAutoSizeCartoWithOffset(final boolean b) throws PropertyVetoException
{
 // Defaults to true. Switching it off stores false and fires the usual events, and nothing in this
 // class changes any other option in response.
 final boolean oldautoSizeCartoWithOffset=this.autoSizeCartoWithOffset;
 final Object oldautoSizeCartoWithOffsetObj = oldautoSizeCartoWithOffset;
 final Object newautoSizeCartoWithOffsetObj=b;
 vetoableChangeListeners.fireVetoableChange("autoSizeCartoWithOffset", oldautoSizeCartoWithOffsetObj,newautoSizeCartoWithOffsetObj);
 Vector targets=getClassListeners(oldautoSizeCartoWithOffsetObj,newautoSizeCartoWithOffsetObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.autoSizeCartoWithOffsetVetoChg(this,oldautoSizeCartoWithOffsetObj,newautoSizeCartoWithOffsetObj);
  }
 }
 this.autoSizeCartoWithOffset=b;
 doFirePropertyChange("autoSizeCartoWithOffset", oldautoSizeCartoWithOffsetObj, newautoSizeCartoWithOffsetObj);
 targets=getClassListeners(oldautoSizeCartoWithOffsetObj,newautoSizeCartoWithOffsetObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.autoSizeCartoWithOffsetPropChg(this,oldautoSizeCartoWithOffsetObj,newautoSizeCartoWithOffsetObj);
  }
 }
}
public boolean getAutoSizeCartoWithOffset() {return this.autoSizeCartoWithOffset;}
/**
 * epaisseur de trace des charactères de modification de contraste à l'ecran de ad8159
 */
public void setThickContrasteAd(final int i) throws PropertyVetoException
{
 // Separate from thickContraste, though both default to 1. setEqualTo copies each through its own
 // setter, so each produces its own events.
 final int oldthickContrasteAd=this.thickContrasteAd;
 final Object oldthickContrasteAdObj = new Integer(oldthickContrasteAd);
 final Object newthickContrasteAdObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("thickContrasteAd", oldthickContrasteAdObj,newthickContrasteAdObj);
 Vector targets=getClassListeners(oldthickContrasteAdObj,newthickContrasteAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thickContrasteAdVetoChg(this,oldthickContrasteAdObj,newthickContrasteAdObj);
  }
 }
 this.thickContrasteAd=i;
 doFirePropertyChange("thickContrasteAd", oldthickContrasteAdObj, newthickContrasteAdObj);
 targets=getClassListeners(oldthickContrasteAdObj,newthickContrasteAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thickContrasteAdPropChg(this,oldthickContrasteAdObj,newthickContrasteAdObj);
  }
 }
}
public int getThickContrasteAd() {return this.thickContrasteAd;}
/**
 * épaisseur du profil TOFD dans la zone du A Mieux en Temps Réel
 */
public void setThicknessProfilATFM(final int i) throws PropertyVetoException
{
 // Default 3, the same as thicknessToolTofdCursor, but the equal defaults do not link them: each
 // setter reads and writes only its own field.
 final int oldthicknessProfilATFM=this.thicknessProfilATFM;
 final Object oldthicknessProfilATFMObj = new Integer(oldthicknessProfilATFM);
 final Object newthicknessProfilATFMObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("thicknessProfilATFM", oldthicknessProfilATFMObj,newthicknessProfilATFMObj);
 Vector targets=getClassListeners(oldthicknessProfilATFMObj,newthicknessProfilATFMObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thicknessProfilATFMVetoChg(this,oldthicknessProfilATFMObj,newthicknessProfilATFMObj);
  }
 }
 this.thicknessProfilATFM=i;
 doFirePropertyChange("thicknessProfilATFM", oldthicknessProfilATFMObj, newthicknessProfilATFMObj);
 targets=getClassListeners(oldthicknessProfilATFMObj,newthicknessProfilATFMObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thicknessProfilATFMPropChg(this,oldthicknessProfilATFMObj,newthicknessProfilATFMObj);
  }
 }
}
public int getThicknessProfilATFM() {return this.thicknessProfilATFM;}
/**
 * Diagnostic des cartes Ad8159
 */
public void setDisplayDiagnostic(final boolean b) throws PropertyVetoException
{
 // The guards skip unchanged values, so a caller that writes back every option triggers events
 // only for the options that actually differ.
 final boolean olddisplayDiagnostic=this.displayDiagnostic;
 final Object olddisplayDiagnosticObj = olddisplayDiagnostic;
 final Object newdisplayDiagnosticObj=b;
 vetoableChangeListeners.fireVetoableChange("displayDiagnostic", olddisplayDiagnosticObj,newdisplayDiagnosticObj);
 Vector targets=getClassListeners(olddisplayDiagnosticObj,newdisplayDiagnosticObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayDiagnosticVetoChg(this,olddisplayDiagnosticObj,newdisplayDiagnosticObj);
  }
 }
 this.displayDiagnostic=b;
 doFirePropertyChange("displayDiagnostic", olddisplayDiagnosticObj, newdisplayDiagnosticObj);
 targets=getClassListeners(olddisplayDiagnosticObj,newdisplayDiagnosticObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayDiagnosticPropChg(this,olddisplayDiagnosticObj,newdisplayDiagnosticObj);
  }
 }
}
public boolean getDisplayDiagnostic() {return this.displayDiagnostic;}
/**
 * nom du fichier palette par defaut (distance)
 */
public void setPaletteDistDefaultFileName(final String s) throws PropertyVetoException
{
 // String option with no boxing: old and new strings are passed directly. The guards skip only
 // when both are non-null and equal, so setting null over null still notifies the vetoable
 // listeners, both callback kinds and the bound listeners.
 final String oldpaletteDistDefaultFileName=this.paletteDistDefaultFileName;
 final String oldpaletteDistDefaultFileNameObj = oldpaletteDistDefaultFileName;
 final String newpaletteDistDefaultFileNameObj=s;
 vetoableChangeListeners.fireVetoableChange("paletteDistDefaultFileName", oldpaletteDistDefaultFileNameObj,newpaletteDistDefaultFileNameObj);
 Vector targets=getClassListeners(oldpaletteDistDefaultFileNameObj,newpaletteDistDefaultFileNameObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.paletteDistDefaultFileNameVetoChg(this,oldpaletteDistDefaultFileNameObj,newpaletteDistDefaultFileNameObj);
  }
 }
 this.paletteDistDefaultFileName=s;
 doFirePropertyChange("paletteDistDefaultFileName", oldpaletteDistDefaultFileNameObj, newpaletteDistDefaultFileNameObj);
 targets=getClassListeners(oldpaletteDistDefaultFileNameObj,newpaletteDistDefaultFileNameObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.paletteDistDefaultFileNamePropChg(this,oldpaletteDistDefaultFileNameObj,newpaletteDistDefaultFileNameObj);
  }
 }
}
public String getPaletteDistDefaultFileName() {return this.paletteDistDefaultFileName;}
/**
 * chemin du lecteur acrobat
 */
public void setAcrobatReaderPath(final String s) throws PropertyVetoException
{
 // A null or empty path is stored as given. Equality is String.equals, so a path that differs only
 // in letter case or slash direction counts as a change and fires every step.
 final String oldacrobatReaderPath=this.acrobatReaderPath;
 final String oldacrobatReaderPathObj = oldacrobatReaderPath;
 final String newacrobatReaderPathObj=s;
 vetoableChangeListeners.fireVetoableChange("acrobatReaderPath", oldacrobatReaderPathObj,newacrobatReaderPathObj);
 Vector targets=getClassListeners(oldacrobatReaderPathObj,newacrobatReaderPathObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.acrobatReaderPathVetoChg(this,oldacrobatReaderPathObj,newacrobatReaderPathObj);
  }
 }
 this.acrobatReaderPath=s;
 doFirePropertyChange("acrobatReaderPath", oldacrobatReaderPathObj, newacrobatReaderPathObj);
 targets=getClassListeners(oldacrobatReaderPathObj,newacrobatReaderPathObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.acrobatReaderPathPropChg(this,oldacrobatReaderPathObj,newacrobatReaderPathObj);
  }
 }
}
public String getAcrobatReaderPath() {return this.acrobatReaderPath;}
/**
 * <b>*PRIVE*</b> epaisseur du curseur de profondeur zoom de TOFDWindow
 */
public void setThicknessToolTofdCross(final int i) throws PropertyVetoException
{
 // Default 2. Notified under the name thicknessToolTofdCross, which must match the string in
 // isEqualProperty and in its item producer.
 final int oldthicknessToolTofdCross=this.thicknessToolTofdCross;
 final Object oldthicknessToolTofdCrossObj = new Integer(oldthicknessToolTofdCross);
 final Object newthicknessToolTofdCrossObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("thicknessToolTofdCross", oldthicknessToolTofdCrossObj,newthicknessToolTofdCrossObj);
 Vector targets=getClassListeners(oldthicknessToolTofdCrossObj,newthicknessToolTofdCrossObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thicknessToolTofdCrossVetoChg(this,oldthicknessToolTofdCrossObj,newthicknessToolTofdCrossObj);
  }
 }
 this.thicknessToolTofdCross=i;
 doFirePropertyChange("thicknessToolTofdCross", oldthicknessToolTofdCrossObj, newthicknessToolTofdCrossObj);
 targets=getClassListeners(oldthicknessToolTofdCrossObj,newthicknessToolTofdCrossObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.thicknessToolTofdCrossPropChg(this,oldthicknessToolTofdCrossObj,newthicknessToolTofdCrossObj);
  }
 }
}
public int getThicknessToolTofdCross() {return this.thicknessToolTofdCross;}
/**
 * <b>*PRIVE*</b> couleur du reticule utilise à la mesure de distance par marquage 4 points
 */
public void setColorToolTofdQuad(final int i) throws PropertyVetoException
{
 // Any int is stored. Nothing masks bits or checks a range, so listeners receive exactly the
 // argument.
 final int oldcolorToolTofdQuad=this.colorToolTofdQuad;
 final Object oldcolorToolTofdQuadObj = new Integer(oldcolorToolTofdQuad);
 final Object newcolorToolTofdQuadObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorToolTofdQuad", oldcolorToolTofdQuadObj,newcolorToolTofdQuadObj);
 Vector targets=getClassListeners(oldcolorToolTofdQuadObj,newcolorToolTofdQuadObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorToolTofdQuadVetoChg(this,oldcolorToolTofdQuadObj,newcolorToolTofdQuadObj);
  }
 }
 this.colorToolTofdQuad=i;
 doFirePropertyChange("colorToolTofdQuad", oldcolorToolTofdQuadObj, newcolorToolTofdQuadObj);
 targets=getClassListeners(oldcolorToolTofdQuadObj,newcolorToolTofdQuadObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorToolTofdQuadPropChg(this,oldcolorToolTofdQuadObj,newcolorToolTofdQuadObj);
  }
 }
}
public int getColorToolTofdQuad() {return this.colorToolTofdQuad;}
/**
 * couleur des marqueurs multipeak
 */
public void setColorMultiPeak(final int i) throws PropertyVetoException
{
 // Bound listeners registered through the named addPropertyChangeListener filter on these name
 // strings. If the string no longer matches "colorMultiPeak", listeners registered under that name
 // stop being notified.
 final int oldcolorMultiPeak=this.colorMultiPeak;
 final Object oldcolorMultiPeakObj = new Integer(oldcolorMultiPeak);
 final Object newcolorMultiPeakObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorMultiPeak", oldcolorMultiPeakObj,newcolorMultiPeakObj);
 Vector targets=getClassListeners(oldcolorMultiPeakObj,newcolorMultiPeakObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorMultiPeakVetoChg(this,oldcolorMultiPeakObj,newcolorMultiPeakObj);
  }
 }
 this.colorMultiPeak=i;
 doFirePropertyChange("colorMultiPeak", oldcolorMultiPeakObj, newcolorMultiPeakObj);
 targets=getClassListeners(oldcolorMultiPeakObj,newcolorMultiPeakObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorMultiPeakPropChg(this,oldcolorMultiPeakObj,newcolorMultiPeakObj);
  }
 }
}
public int getColorMultiPeak() {return this.colorMultiPeak;}
/**
 * couleur de la courbe de niveau d'inspection
 */
public void setColorCourbeAd(final int i) throws PropertyVetoException
{
 // Distinct from colorCourbe, which has its own default and listeners. Changing one does not
 // notify listeners registered under the other's name.
 final int oldcolorCourbeAd=this.colorCourbeAd;
 final Object oldcolorCourbeAdObj = new Integer(oldcolorCourbeAd);
 final Object newcolorCourbeAdObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorCourbeAd", oldcolorCourbeAdObj,newcolorCourbeAdObj);
 Vector targets=getClassListeners(oldcolorCourbeAdObj,newcolorCourbeAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorCourbeAdVetoChg(this,oldcolorCourbeAdObj,newcolorCourbeAdObj);
  }
 }
 this.colorCourbeAd=i;
 doFirePropertyChange("colorCourbeAd", oldcolorCourbeAdObj, newcolorCourbeAdObj);
 targets=getClassListeners(oldcolorCourbeAdObj,newcolorCourbeAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorCourbeAdPropChg(this,oldcolorCourbeAdObj,newcolorCourbeAdObj);
  }
 }
}
public int getColorCourbeAd() {return this.colorCourbeAd;}
/**
 * affichage des onglets diametre dans les raccourcis de Multi2000Wrapper
 */
public void setDisplayDiameterTab(final boolean b) throws PropertyVetoException
{
 // A callback that calls setDisplayDiameterTab again from inside displayDiameterTabPropChg
 // re-enters this method. The nested call runs a full cycle before the outer loop moves on to the
 // remaining listeners.
 final boolean olddisplayDiameterTab=this.displayDiameterTab;
 final Object olddisplayDiameterTabObj = olddisplayDiameterTab;
 final Object newdisplayDiameterTabObj=b;
 vetoableChangeListeners.fireVetoableChange("displayDiameterTab", olddisplayDiameterTabObj,newdisplayDiameterTabObj);
 Vector targets=getClassListeners(olddisplayDiameterTabObj,newdisplayDiameterTabObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayDiameterTabVetoChg(this,olddisplayDiameterTabObj,newdisplayDiameterTabObj);
  }
 }
 this.displayDiameterTab=b;
 doFirePropertyChange("displayDiameterTab", olddisplayDiameterTabObj, newdisplayDiameterTabObj);
 targets=getClassListeners(olddisplayDiameterTabObj,newdisplayDiameterTabObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayDiameterTabPropChg(this,olddisplayDiameterTabObj,newdisplayDiameterTabObj);
  }
 }
}
public boolean getDisplayDiameterTab() {return this.displayDiameterTab;}
/**
 * Masquage de la grille dans les zones de tracés
 */
public void setHidePlotGrids(final boolean b) throws PropertyVetoException
{
 // If no IhmOptionsListener was ever registered, myClasseListeners is null. Both loops are then
 // skipped, leaving only the vetoable and bound steps around the assignment.
 final boolean oldhidePlotGrids=this.hidePlotGrids;
 final Object oldhidePlotGridsObj = oldhidePlotGrids;
 final Object newhidePlotGridsObj=b;
 vetoableChangeListeners.fireVetoableChange("hidePlotGrids", oldhidePlotGridsObj,newhidePlotGridsObj);
 Vector targets=getClassListeners(oldhidePlotGridsObj,newhidePlotGridsObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.hidePlotGridsVetoChg(this,oldhidePlotGridsObj,newhidePlotGridsObj);
  }
 }
 this.hidePlotGrids=b;
 doFirePropertyChange("hidePlotGrids", oldhidePlotGridsObj, newhidePlotGridsObj);
 targets=getClassListeners(oldhidePlotGridsObj,newhidePlotGridsObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.hidePlotGridsPropChg(this,oldhidePlotGridsObj,newhidePlotGridsObj);
  }
 }
}
public boolean getHidePlotGrids() {return this.hidePlotGrids;}
/**
 * Ajout dans l'onglet Acquisition de l'affichage de la position spatio-temporelle de la mesure déclenchant l'acquisition (en x et/ou y) et du choix du type de souris optique utilisé
 */
public void setDisplayAdvancedTrigg(final boolean b) throws PropertyVetoException
{
 // The instance lock is held only while getClassListeners copies the list, never while listeners
 // run. A callback may therefore call synchronized methods of this object, such as
 // addIhmOptionsListener.
 final boolean olddisplayAdvancedTrigg=this.displayAdvancedTrigg;
 final Object olddisplayAdvancedTriggObj = olddisplayAdvancedTrigg;
 final Object newdisplayAdvancedTriggObj=b;
 vetoableChangeListeners.fireVetoableChange("displayAdvancedTrigg", olddisplayAdvancedTriggObj,newdisplayAdvancedTriggObj);
 Vector targets=getClassListeners(olddisplayAdvancedTriggObj,newdisplayAdvancedTriggObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayAdvancedTriggVetoChg(this,olddisplayAdvancedTriggObj,newdisplayAdvancedTriggObj);
  }
 }
 this.displayAdvancedTrigg=b;
 doFirePropertyChange("displayAdvancedTrigg", olddisplayAdvancedTriggObj, newdisplayAdvancedTriggObj);
 targets=getClassListeners(olddisplayAdvancedTriggObj,newdisplayAdvancedTriggObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayAdvancedTriggPropChg(this,olddisplayAdvancedTriggObj,newdisplayAdvancedTriggObj);
  }
 }
}
public boolean getDisplayAdvancedTrigg() {return this.displayAdvancedTrigg;}
/**
 * <b>*PRIVE*</b> couleur des marqueurs utlise à la mesure de distance par marquage 2 points
 */
public void setColorToolTofdCross(final int i) throws PropertyVetoException
{
 // The default is a negative int, as for colorToolTofdCursor. Both are stored separately, and each
 // change is announced only under its own name.
 final int oldcolorToolTofdCross=this.colorToolTofdCross;
 final Object oldcolorToolTofdCrossObj = new Integer(oldcolorToolTofdCross);
 final Object newcolorToolTofdCrossObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorToolTofdCross", oldcolorToolTofdCrossObj,newcolorToolTofdCrossObj);
 Vector targets=getClassListeners(oldcolorToolTofdCrossObj,newcolorToolTofdCrossObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorToolTofdCrossVetoChg(this,oldcolorToolTofdCrossObj,newcolorToolTofdCrossObj);
  }
 }
 this.colorToolTofdCross=i;
 doFirePropertyChange("colorToolTofdCross", oldcolorToolTofdCrossObj, newcolorToolTofdCrossObj);
 targets=getClassListeners(oldcolorToolTofdCrossObj,newcolorToolTofdCrossObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorToolTofdCrossPropChg(this,oldcolorToolTofdCrossObj,newcolorToolTofdCrossObj);
  }
 }
}
public int getColorToolTofdCross() {return this.colorToolTofdCross;}
/**
 * Couleur de fond choisi pour appel de CourbeDAscan.setColorFond()
 */
public void setColorFond(final int i) throws PropertyVetoException
{
 // Fired under the name colorFond, so a listener added with addPropertyChangeListener("colorFond",
 // l) receives this event and no other option's.
 final int oldcolorFond=this.colorFond;
 final Object oldcolorFondObj = new Integer(oldcolorFond);
 final Object newcolorFondObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorFond", oldcolorFondObj,newcolorFondObj);
 Vector targets=getClassListeners(oldcolorFondObj,newcolorFondObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorFondVetoChg(this,oldcolorFondObj,newcolorFondObj);
  }
 }
 this.colorFond=i;
 doFirePropertyChange("colorFond", oldcolorFondObj, newcolorFondObj);
 targets=getClassListeners(oldcolorFondObj,newcolorFondObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorFondPropChg(this,oldcolorFondObj,newcolorFondObj);
  }
 }
}
public int getColorFond() {return this.colorFond;}
/**
 * Couleur de courbe choisi pour appel de CourbeDAscan.setColorCourbe()
 */
public void setColorCourbe(final int i) throws PropertyVetoException
{
 // The bound event carries the boxed Integer values, so a listener calling getNewValue gets an
 // Integer equal to the argument, while getColorCourbe returns the primitive.
 final int oldcolorCourbe=this.colorCourbe;
 final Object oldcolorCourbeObj = new Integer(oldcolorCourbe);
 final Object newcolorCourbeObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorCourbe", oldcolorCourbeObj,newcolorCourbeObj);
 Vector targets=getClassListeners(oldcolorCourbeObj,newcolorCourbeObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorCourbeVetoChg(this,oldcolorCourbeObj,newcolorCourbeObj);
  }
 }
 this.colorCourbe=i;
 doFirePropertyChange("colorCourbe", oldcolorCourbeObj, newcolorCourbeObj);
 targets=getClassListeners(oldcolorCourbeObj,newcolorCourbeObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorCourbePropChg(this,oldcolorCourbeObj,newcolorCourbeObj);
  }
 }
}
public int getColorCourbe() {return this.colorCourbe;}
/**
 * Couleur du profil TOFD pour appel de profilATF.setColorProfil()
 */
public void setColorProfilATFM(final int i) throws PropertyVetoException
{
 // Starts at 0. setEqualTo from an instance whose value is also 0 causes no events here, because
 // the Integer guards treat the two as equal.
 final int oldcolorProfilATFM=this.colorProfilATFM;
 final Object oldcolorProfilATFMObj = new Integer(oldcolorProfilATFM);
 final Object newcolorProfilATFMObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorProfilATFM", oldcolorProfilATFMObj,newcolorProfilATFMObj);
 Vector targets=getClassListeners(oldcolorProfilATFMObj,newcolorProfilATFMObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorProfilATFMVetoChg(this,oldcolorProfilATFMObj,newcolorProfilATFMObj);
  }
 }
 this.colorProfilATFM=i;
 doFirePropertyChange("colorProfilATFM", oldcolorProfilATFMObj, newcolorProfilATFMObj);
 targets=getClassListeners(oldcolorProfilATFMObj,newcolorProfilATFMObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorProfilATFMPropChg(this,oldcolorProfilATFMObj,newcolorProfilATFMObj);
  }
 }
}
public int getColorProfilATFM() {return this.colorProfilATFM;}
/**
 * couleur des characteres de modification de contraste
 */
public void setColorContraste(final int i) throws PropertyVetoException
{
 // Updates only colorContraste. Nothing keeps it consistent with colorContrasteAd or
 // thickContraste.
 final int oldcolorContraste=this.colorContraste;
 final Object oldcolorContrasteObj = new Integer(oldcolorContraste);
 final Object newcolorContrasteObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorContraste", oldcolorContrasteObj,newcolorContrasteObj);
 Vector targets=getClassListeners(oldcolorContrasteObj,newcolorContrasteObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorContrasteVetoChg(this,oldcolorContrasteObj,newcolorContrasteObj);
  }
 }
 this.colorContraste=i;
 doFirePropertyChange("colorContraste", oldcolorContrasteObj, newcolorContrasteObj);
 targets=getClassListeners(oldcolorContrasteObj,newcolorContrasteObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorContrastePropChg(this,oldcolorContrasteObj,newcolorContrasteObj);
  }
 }
}
public int getColorContraste() {return this.colorContraste;}
/**
 * couleur de trace du fond de l'echo dynamique signifier que les niveaux sont dans la norme
 */
public void setColorFondAd(final int i) throws PropertyVetoException
{
 // A veto here raises PropertyVetoException, which ends setEqualTo at this option. colorFondAd and
 // every option after it in copy order keep their previous values.
 final int oldcolorFondAd=this.colorFondAd;
 final Object oldcolorFondAdObj = new Integer(oldcolorFondAd);
 final Object newcolorFondAdObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorFondAd", oldcolorFondAdObj,newcolorFondAdObj);
 Vector targets=getClassListeners(oldcolorFondAdObj,newcolorFondAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorFondAdVetoChg(this,oldcolorFondAdObj,newcolorFondAdObj);
  }
 }
 this.colorFondAd=i;
 doFirePropertyChange("colorFondAd", oldcolorFondAdObj, newcolorFondAdObj);
 targets=getClassListeners(oldcolorFondAdObj,newcolorFondAdObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorFondAdPropChg(this,oldcolorFondAdObj,newcolorFondAdObj);
  }
 }
}
public int getColorFondAd() {return this.colorFondAd;}
/**
 * Modifications dans l'évènement de l'ouverture de l'appli. La détection de la carte graphique s'effectue en test de déclenchement.
 */
public void setDisplayHWDetection(final boolean b) throws PropertyVetoException
{
 // Defaults to true. equals() compares it like every option, so two instances that differ only in
 // this flag are unequal.
 final boolean olddisplayHWDetection=this.displayHWDetection;
 final Object olddisplayHWDetectionObj = olddisplayHWDetection;
 final Object newdisplayHWDetectionObj=b;
 vetoableChangeListeners.fireVetoableChange("displayHWDetection", olddisplayHWDetectionObj,newdisplayHWDetectionObj);
 Vector targets=getClassListeners(olddisplayHWDetectionObj,newdisplayHWDetectionObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayHWDetectionVetoChg(this,olddisplayHWDetectionObj,newdisplayHWDetectionObj);
  }
 }
 this.displayHWDetection=b;
 doFirePropertyChange("displayHWDetection", olddisplayHWDetectionObj, newdisplayHWDetectionObj);
 targets=getClassListeners(olddisplayHWDetectionObj,newdisplayHWDetectionObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.displayHWDetectionPropChg(this,olddisplayHWDetectionObj,newdisplayHWDetectionObj);
  }
 }
}
public boolean getDisplayHWDetection() {return this.displayHWDetection;}
/**
 * <b>*PRIVE*</b> couleur du curseur de profondeur zoom de TOFDWindow
 */
public void setColorToolTofdCursor(final int i) throws PropertyVetoException
{
 // Calling this with its current default int fires nothing. Any other int runs the vetoable event,
 // colorToolTofdCursorVetoChg, the assignment, the bound event and colorToolTofdCursorPropChg, in
 // that order.
 final int oldcolorToolTofdCursor=this.colorToolTofdCursor;
 final Object oldcolorToolTofdCursorObj = new Integer(oldcolorToolTofdCursor);
 final Object newcolorToolTofdCursorObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorToolTofdCursor", oldcolorToolTofdCursorObj,newcolorToolTofdCursorObj);
 Vector targets=getClassListeners(oldcolorToolTofdCursorObj,newcolorToolTofdCursorObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorToolTofdCursorVetoChg(this,oldcolorToolTofdCursorObj,newcolorToolTofdCursorObj);
  }
 }
 this.colorToolTofdCursor=i;
 doFirePropertyChange("colorToolTofdCursor", oldcolorToolTofdCursorObj, newcolorToolTofdCursorObj);
 targets=getClassListeners(oldcolorToolTofdCursorObj,newcolorToolTofdCursorObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorToolTofdCursorPropChg(this,oldcolorToolTofdCursorObj,newcolorToolTofdCursorObj);
  }
 }
}
public int getColorToolTofdCursor() {return this.colorToolTofdCursor;}
/**
 * nom du fichier palette par defaut (amplitude)
 */
public void setPaletteAmpDefaultFileName(final String s) throws PropertyVetoException
{
 // Starts null. Setting "a.pal" over null fires every step because one side is null. Setting
 // "a.pal" again skips them all, since both are equal non-null strings. Setting null afterwards
 // fires again.
 final String oldpaletteAmpDefaultFileName=this.paletteAmpDefaultFileName;
 final String oldpaletteAmpDefaultFileNameObj = oldpaletteAmpDefaultFileName;
 final String newpaletteAmpDefaultFileNameObj=s;
 vetoableChangeListeners.fireVetoableChange("paletteAmpDefaultFileName", oldpaletteAmpDefaultFileNameObj,newpaletteAmpDefaultFileNameObj);
 Vector targets=getClassListeners(oldpaletteAmpDefaultFileNameObj,newpaletteAmpDefaultFileNameObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.paletteAmpDefaultFileNameVetoChg(this,oldpaletteAmpDefaultFileNameObj,newpaletteAmpDefaultFileNameObj);
  }
 }
 this.paletteAmpDefaultFileName=s;
 doFirePropertyChange("paletteAmpDefaultFileName", oldpaletteAmpDefaultFileNameObj, newpaletteAmpDefaultFileNameObj);
 targets=getClassListeners(oldpaletteAmpDefaultFileNameObj,newpaletteAmpDefaultFileNameObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.paletteAmpDefaultFileNamePropChg(this,oldpaletteAmpDefaultFileNameObj,newpaletteAmpDefaultFileNameObj);
  }
 }
}
public String getPaletteAmpDefaultFileName() {return this.paletteAmpDefaultFileName;}
/**
 * couleur de trace du fond de l'echo dynamique  pour signifier que soit les niveaux sont hors alarme et il n'y a pas de distance mesuree en distance, soit la distance n'est pas dans la norme
 */
public void setColorEchoDynDist(final int i) throws PropertyVetoException
{
 // The boxed values created at the top are the same objects handed to the veto, bound and
 // after-change steps. A callback can therefore compare them by identity across phases.
 final int oldcolorEchoDynDist=this.colorEchoDynDist;
 final Object oldcolorEchoDynDistObj = new Integer(oldcolorEchoDynDist);
 final Object newcolorEchoDynDistObj=new Integer(i);
 vetoableChangeListeners.fireVetoableChange("colorEchoDynDist", oldcolorEchoDynDistObj,newcolorEchoDynDistObj);
 Vector targets=getClassListeners(oldcolorEchoDynDistObj,newcolorEchoDynDistObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorEchoDynDistVetoChg(this,oldcolorEchoDynDistObj,newcolorEchoDynDistObj);
  }
 }
 this.colorEchoDynDist=i;
 doFirePropertyChange("colorEchoDynDist", oldcolorEchoDynDistObj, newcolorEchoDynDistObj);
 targets=getClassListeners(oldcolorEchoDynDistObj,newcolorEchoDynDistObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.colorEchoDynDistPropChg(this,oldcolorEchoDynDistObj,newcolorEchoDynDistObj);
  }
 }
}
public int getColorEchoDynDist() {return this.colorEchoDynDist;}
/**
 * sauvegarde de l'acquisition avec les données de la table d'acquisition elle meme si elle a été mise à jour (sauvegarde de la table active sinon)
 */
public void setSaveAcquiWithCustomTable(final boolean b) throws PropertyVetoException
{
 // Last option in the order used by equals, setEqualTo, isEqualProperty and createItemProducers. A
 // new option needs a field, setter, getter and producer, plus an entry in all four, to be handled
 // like this one.
 final boolean oldsaveAcquiWithCustomTable=this.saveAcquiWithCustomTable;
 final Object oldsaveAcquiWithCustomTableObj = oldsaveAcquiWithCustomTable;
 final Object newsaveAcquiWithCustomTableObj=b;
 vetoableChangeListeners.fireVetoableChange("saveAcquiWithCustomTable", oldsaveAcquiWithCustomTableObj,newsaveAcquiWithCustomTableObj);
 Vector targets=getClassListeners(oldsaveAcquiWithCustomTableObj,newsaveAcquiWithCustomTableObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.saveAcquiWithCustomTableVetoChg(this,oldsaveAcquiWithCustomTableObj,newsaveAcquiWithCustomTableObj);
  }
 }
 this.saveAcquiWithCustomTable=b;
 doFirePropertyChange("saveAcquiWithCustomTable", oldsaveAcquiWithCustomTableObj, newsaveAcquiWithCustomTableObj);
 targets=getClassListeners(oldsaveAcquiWithCustomTableObj,newsaveAcquiWithCustomTableObj);
 if(targets!=null) {
  for(int ii=0; ii<targets.size(); ii++)
  {
   final IhmOptionsListener target= (IhmOptionsListener)targets.elementAt(ii);
   target.saveAcquiWithCustomTablePropChg(this,oldsaveAcquiWithCustomTableObj,newsaveAcquiWithCustomTableObj);
  }
 }
}
public boolean getSaveAcquiWithCustomTable() {return this.saveAcquiWithCustomTable;}
/** gestionnaires d'evenements*/
public synchronized void addPropertyChangeListener(final PropertyChangeListener l) {
 // Generic registration: the listener receives every bound event, including dataChanged. A
 // listener added twice runs twice per change.
 propertyChangeListeners.addPropertyChangeListener(l);
}
/**
 * Named registration: the listener receives only events whose name equals propertyName, for
 * example "colorFond" and not "colorCourbe". Only the matching named remove takes it off again.
 */
public synchronized void addPropertyChangeListener(final String propertyName, final PropertyChangeListener l) {
 propertyChangeListeners.addPropertyChangeListener(propertyName, l);
}
public synchronized void removePropertyChangeListener(final PropertyChangeListener l){
 // Removes one registration of a listener added without a name. A registration made under a
 // property name stays in place.
 propertyChangeListeners.removePropertyChangeListener(l);
}
public synchronized void removePropertyChangeListener(final String propertyName, final PropertyChangeListener l) {
 propertyChangeListeners.removePropertyChangeListener(propertyName, l);
}
public synchronized boolean hasListeners(final String propertyName) {
 // True when a generic listener exists or one is registered for propertyName. Vetoable listeners
 // and IhmOptionsListener callbacks are not counted.
 return propertyChangeListeners.hasListeners(propertyName);
}
public void firePropertyChange(final PropertyChangeEvent evt) {
 // Forwards a ready-made event straight to the bound listeners. There is no veto step, no
 // IhmOptionsListener callback and no field change.
 propertyChangeListeners.firePropertyChange(evt);
}
public void firePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue) {
 // Boolean overload. PropertyChangeSupport fires only when the two values differ, so ("x", true,
 // true) notifies nobody.
 propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
public void firePropertyChange(final String propertyName, final int oldValue, final int newValue) {
 // Int overload with the same rule: 3 and 3 notify nobody, while 3 and 4 deliver Integer objects.
 propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
 // Object overload. It fires when either value is null or the two are not equal, the same guard
 // the setters rely on for their bound step.
 propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
/** methodes de la classe*/
public synchronized void addIhmOptionsListener(IhmOptionsListener l) {
 // Created on first registration. The Vector accepts duplicates and null, so a listener added
 // twice gets every callback twice, and a null entry makes the next changing setter throw
 // NullPointerException when it reaches that entry.
 if(myClasseListeners==(Vector)null) myClasseListeners= new Vector();
 myClasseListeners.addElement(l);
}
/**
 * Removes only the first matching entry, so a listener added twice needs two removals. Before any
 * registration the list is null and the call does nothing.
 */
public synchronized void removeIhmOptionsListener(IhmOptionsListener l) {
 if(myClasseListeners==(Vector)null) return;
 myClasseListeners.removeElement(l);
}
/** methodes du bean*/
public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
 // Listeners added here are consulted first by every setter and may throw PropertyVetoException to
 // block the change.
 vetoableChangeListeners.addVetoableChangeListener(l);
} 
public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
 vetoableChangeListeners.removeVetoableChangeListener(l);
}
/**
 * Shared by both callback loops of every setter. Returns null when old and new are non-null and
 * equal, which skips the loops for unchanged values. When either is null it proceeds, so null to
 * null still notifies.
 */
private java.util.Vector getClassListeners(Object oldValue, Object newValue) {
			 if (oldValue !=null && newValue!= null && oldValue.equals(newValue)) return null;
			 java.util.Vector targets=null;
			 synchronized (this)
			 {
			  // The copy is taken under the same lock as add and remove, then iterated outside it.
			  // Callbacks therefore run without the lock, and changes to the list during dispatch
			  // leave the running loop unaffected.
			  if(this.myClasseListeners!=(Vector)null) targets=(java.util.Vector)this.myClasseListeners.clone();
			 }
			 return targets;
 }
protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
{
 // Wraps the primitives and delegates to the Object form, which keeps the bound-support guard: 5
 // to 5 fires nothing.
 doFirePropertyChange(propertyName, new Integer(oldValue),new Integer(newValue));
}

protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
{
 // Boxes through Boolean.valueOf before delegating, with the same equality guard.
 doFirePropertyChange(propertyName, Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
}

protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
{
 // Every setter makes its bound announcement through this method. Overriding it in a subclass
 // changes how every option announces a change, without affecting the veto step or the
 // IhmOptionsListener callbacks.
 propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}

public Object clone() throws CloneNotSupportedException
 {
  // Object.clone copies fields by reference. The clone shares the original's listener supports,
  // class-listener vector and data-source support, and keeps the same idNum, so toString matches.
  // Its option values start equal to the original's.
  try {IhmOptions leclone=(IhmOptions)super.clone();
   return leclone;
  } catch (CloneNotSupportedException ce) 
  {
   // The error is reported through AppliError and then rethrown, so reporting does not swallow the
   // exception.
   final AppliError err=new AppliError(ce);
   err.processException();
   throw ce;
  }
 }
public int hashCode()
{
 // Every call throws, so instances cannot be put in hash-based collections or passed to anything
 // that hashes them, even though equals is defined.
 throw new RuntimeException("hashCode undefined !");
}
public boolean equals(Object obj)
{
 // Compares the 48 option values only, ignoring idNum, dataChanged, the listeners and the
 // data-source support. A clone, or a setEqualTo target with no veto, therefore compares equal to
 // its source.
 if(this==obj) return true;
 if(obj==null) return false;
 if(! (obj instanceof IhmOptions)) return false;
 // The declared superclass is Object, which implements no interfaces, so this condition is false
 // and Object.equals is not consulted.
 if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(IhmOptions.class.getSuperclass()))
 {
  if(! super.equals(obj)) return false;
 }
 IhmOptions o = (IhmOptions)obj ;
 if(this.displayToolTips!=o.displayToolTips) return false;
 if(this.colorEchoDynAlarm!=o.colorEchoDynAlarm) return false;
 if(this.thickContraste!=o.thickContraste) return false;
 if(this.displayMollyWTab!=o.displayMollyWTab) return false;
 if(this.displayMultiAppAlways!=o.displayMultiAppAlways) return false;
 if(this.displayAlarmTab!=o.displayAlarmTab) return false;
 if(this.displayThicknessTab!=o.displayThicknessTab) return false;
 if(this.showGPUWarning!=o.showGPUWarning) return false;
 if(this.thicknessToolTofdCursor!=o.thicknessToolTofdCursor) return false;
 if(this.crashRecoveryEnable!=o.crashRecoveryEnable) return false;
 if(this.brushAuto!=o.brushAuto) return false;
 if(this.typeVisuView!=o.typeVisuView) return false;
 if(this.thickCurveAd!=o.thickCurveAd) return false;
 if(this.filledGraph!=o.filledGraph) return false;
 if(this.thickCurve!=o.thickCurve) return false;
 if(this.showDialSaveLastAcqui!=o.showDialSaveLastAcqui) return false;
 if(this.storageOverflowEnabled!=o.storageOverflowEnabled) return false;
 if(this.colorContrasteAd!=o.colorContrasteAd) return false;
 if(this.colorEchoDynDistAd!=o.colorEchoDynDistAd) return false;
 // Doubles are compared with !=, so 0.0 and -0.0 count as equal here, even though the setters'
 // Double.equals guard treats them as different.
 if(this.brushManualTheta!=o.brushManualTheta) return false;
 if(this.sizeToolTofdCross!=o.sizeToolTofdCross) return false;
 if(this.brushManualY!=o.brushManualY) return false;
 if(this.brushManualX!=o.brushManualX) return false;
 if(this.multiPeakDuration!=o.multiPeakDuration) return false;
 if(this.autoSizeCartoWithOffset!=o.autoSizeCartoWithOffset) return false;
 if(this.thickContrasteAd!=o.thickContrasteAd) return false;
 if(this.thicknessProfilATFM!=o.thicknessProfilATFM) return false;
 if(this.displayDiagnostic!=o.displayDiagnostic) return false;
 // Null-safe string comparison: null matches only null, otherwise String.equals decides.
 if(this.paletteDistDefaultFileName==null) {if(o.paletteDistDefaultFileName!=null) return false;}
 else{ if(! this.paletteDistDefaultFileName.equals(o.paletteDistDefaultFileName)) return false;}
 if(this.acrobatReaderPath==null) {if(o.acrobatReaderPath!=null) return false;}
 else{ if(! this.acrobatReaderPath.equals(o.acrobatReaderPath)) return false;}
 if(this.thicknessToolTofdCross!=o.thicknessToolTofdCross) return false;
 if(this.colorToolTofdQuad!=o.colorToolTofdQuad) return false;
 if(this.colorMultiPeak!=o.colorMultiPeak) return false;
 if(this.colorCourbeAd!=o.colorCourbeAd) return false;
 if(this.displayDiameterTab!=o.displayDiameterTab) return false;
 if(this.hidePlotGrids!=o.hidePlotGrids) return false;
 if(this.displayAdvancedTrigg!=o.displayAdvancedTrigg) return false;
 if(this.colorToolTofdCross!=o.colorToolTofdCross) return false;
 if(this.colorFond!=o.colorFond) return false;
 if(this.colorCourbe!=o.colorCourbe) return false;
 if(this.colorProfilATFM!=o.colorProfilATFM) return false;
 if(this.colorContraste!=o.colorContraste) return false;
 if(this.colorFondAd!=o.colorFondAd) return false;
 if(this.displayHWDetection!=o.displayHWDetection) return false;
 if(this.colorToolTofdCursor!=o.colorToolTofdCursor) return false;
 if(this.paletteAmpDefaultFileName==null) {if(o.paletteAmpDefaultFileName!=null) return false;}
 else{ if(! this.paletteAmpDefaultFileName.equals(o.paletteAmpDefaultFileName)) return false;}
 if(this.colorEchoDynDist!=o.colorEchoDynDist) return false;
 if(this.saveAcquiWithCustomTable!=o.saveAcquiWithCustomTable) return false;
 return true;
}
/**
 * Copies another instance option by option through the public setters, so each value passes the
 * full veto and notification sequence, and the equality guards skip values that already match.
 */
public void setEqualTo(Object objclone)
 {
  // Only PropertyVetoException is caught. A non-IhmOptions argument throws ClassCastException out
  // of this method, and a null argument throws NullPointerException at the first field read.
  try {IhmOptions o = (IhmOptions)objclone;
   this.setDisplayToolTips( o.displayToolTips);
   this.setColorEchoDynAlarm( o.colorEchoDynAlarm);
   this.setThickContraste( o.thickContraste);
   this.setDisplayMollyWTab( o.displayMollyWTab);
   this.setDisplayMultiAppAlways( o.displayMultiAppAlways);
   this.setDisplayAlarmTab( o.displayAlarmTab);
   this.setDisplayThicknessTab( o.displayThicknessTab);
   this.setShowGPUWarning( o.showGPUWarning);
   this.setThicknessToolTofdCursor( o.thicknessToolTofdCursor);
   this.setCrashRecoveryEnable( o.crashRecoveryEnable);
   this.setBrushAuto( o.brushAuto);
   this.setTypeVisuView( o.typeVisuView);
   this.setThickCurveAd( o.thickCurveAd);
   this.setFilledGraph( o.filledGraph);
   this.setThickCurve( o.thickCurve);
   this.setShowDialSaveLastAcqui( o.showDialSaveLastAcqui);
   this.setStorageOverflowEnabled( o.storageOverflowEnabled);
   this.setColorContrasteAd( o.colorContrasteAd);
   this.setColorEchoDynDistAd( o.colorEchoDynDistAd);
   this.setBrushManualTheta( o.brushManualTheta);
   this.setSizeToolTofdCross( o.sizeToolTofdCross);
   this.setBrushManualY( o.brushManualY);
   this.setBrushManualX( o.brushManualX);
   this.setMultiPeakDuration( o.multiPeakDuration);
   this.setAutoSizeCartoWithOffset( o.autoSizeCartoWithOffset);
   this.setThickContrasteAd( o.thickContrasteAd);
   this.setThicknessProfilATFM( o.thicknessProfilATFM);
   this.setDisplayDiagnostic( o.displayDiagnostic);
   this.setPaletteDistDefaultFileName( o.paletteDistDefaultFileName);
   this.setAcrobatReaderPath( o.acrobatReaderPath);
   this.setThicknessToolTofdCross( o.thicknessToolTofdCross);
   this.setColorToolTofdQuad( o.colorToolTofdQuad);
   this.setColorMultiPeak( o.colorMultiPeak);
   this.setColorCourbeAd( o.colorCourbeAd);
   this.setDisplayDiameterTab( o.displayDiameterTab);
   this.setHidePlotGrids( o.hidePlotGrids);
   this.setDisplayAdvancedTrigg( o.displayAdvancedTrigg);
   this.setColorToolTofdCross( o.colorToolTofdCross);
   this.setColorFond( o.colorFond);
   this.setColorCourbe( o.colorCourbe);
   this.setColorProfilATFM( o.colorProfilATFM);
   this.setColorContraste( o.colorContraste);
   this.setColorFondAd( o.colorFondAd);
   this.setDisplayHWDetection( o.displayHWDetection);
   this.setColorToolTofdCursor( o.colorToolTofdCursor);
   this.setPaletteAmpDefaultFileName( o.paletteAmpDefaultFileName);
   this.setColorEchoDynDist( o.colorEchoDynDist);
   this.setSaveAcquiWithCustomTable( o.saveAcquiWithCustomTable);
   // Copied after all options, so the final flag equals the source's even if listeners changed it
   // while the setters above fired. It fires its own dataChanged event when the value differs.
   this.setDataChanged(o.isDataChanged());
  }catch(PropertyVetoException pe) 
  {
   // A veto stops the copy at the refused option: options already copied keep their new values and
   // the rest keep their old ones. The exception is reported but not rethrown, so the caller is
   // not informed through the return.
   final AppliError err= new AppliError(pe);
   err.processException();
  }
 }
/**
 * Returns true for the names of the 48 options, such as "colorFond". It returns false for anything
 * else, including "dataChanged" and null.
 */
public boolean isEqualProperty(String propertyname)
 {
  if("displayToolTips".equals(propertyname)) return true;
  if("colorEchoDynAlarm".equals(propertyname)) return true;
  if("thickContraste".equals(propertyname)) return true;
  if("displayMollyWTab".equals(propertyname)) return true;
  if("displayMultiAppAlways".equals(propertyname)) return true;
  if("displayAlarmTab".equals(propertyname)) return true;
  if("displayThicknessTab".equals(propertyname)) return true;
  if("showGPUWarning".equals(propertyname)) return true;
  if("thicknessToolTofdCursor".equals(propertyname)) return true;
  if("crashRecoveryEnable".equals(propertyname)) return true;
  if("brushAuto".equals(propertyname)) return true;
  if("typeVisuView".equals(propertyname)) return true;
  if("thickCurveAd".equals(propertyname)) return true;
  if("filledGraph".equals(propertyname)) return true;
  if("thickCurve".equals(propertyname)) return true;
  if("showDialSaveLastAcqui".equals(propertyname)) return true;
  if("storageOverflowEnabled".equals(propertyname)) return true;
  if("colorContrasteAd".equals(propertyname)) return true;
  if("colorEchoDynDistAd".equals(propertyname)) return true;
  if("brushManualTheta".equals(propertyname)) return true;
  if("sizeToolTofdCross".equals(propertyname)) return true;
  if("brushManualY".equals(propertyname)) return true;
  if("brushManualX".equals(propertyname)) return true;
  if("multiPeakDuration".equals(propertyname)) return true;
  if("autoSizeCartoWithOffset".equals(propertyname)) return true;
  if("thickContrasteAd".equals(propertyname)) return true;
  if("thicknessProfilATFM".equals(propertyname)) return true;
  if("displayDiagnostic".equals(propertyname)) return true;
  if("paletteDistDefaultFileName".equals(propertyname)) return true;
  if("acrobatReaderPath".equals(propertyname)) return true;
  if("thicknessToolTofdCross".equals(propertyname)) return true;
  if("colorToolTofdQuad".equals(propertyname)) return true;
  if("colorMultiPeak".equals(propertyname)) return true;
  if("colorCourbeAd".equals(propertyname)) return true;
  if("displayDiameterTab".equals(propertyname)) return true;
  if("hidePlotGrids".equals(propertyname)) return true;
  if("displayAdvancedTrigg".equals(propertyname)) return true;
  if("colorToolTofdCross".equals(propertyname)) return true;
  if("colorFond".equals(propertyname)) return true;
  if("colorCourbe".equals(propertyname)) return true;
  if("colorProfilATFM".equals(propertyname)) return true;
  if("colorContraste".equals(propertyname)) return true;
  if("colorFondAd".equals(propertyname)) return true;
  if("displayHWDetection".equals(propertyname)) return true;
  if("colorToolTofdCursor".equals(propertyname)) return true;
  if("paletteAmpDefaultFileName".equals(propertyname)) return true;
  if("colorEchoDynDist".equals(propertyname)) return true;
  if("saveAcquiWithCustomTable".equals(propertyname)) return true;
 return false;
}
/**
 * Modified flag outside the option set. equals does not compare it, isEqualProperty does not list
 * it, and no item producer publishes it. Being a transient boolean, it starts false.
 */
private transient boolean dataChanged;
public boolean isDataChanged() {return dataChanged;}


	/**
	 * Alias of isDataChanged, giving the flag a get and set pair.
	 */
	public boolean getDataChanged() {return this.isDataChanged();}
	public void setDataChanged(boolean b)
	{
	 // Uses the boolean overload, so setting the current value fires nothing. This property has no
	 // veto step and no IhmOptionsListener callback.
	 boolean oldb = dataChanged;
	 dataChanged=b;
	 propertyChangeListeners.firePropertyChange("dataChanged",oldb,dataChanged);
	}
/**
 * Incoming XML events are ignored, and no option changes here.
 */
public void xmlEvent(XmlEvent xev)
{}

/**
 * Non-null exactly while data is published: setDatasAvailable sets it and revokeDatas clears it.
 */
protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;

	/**
	 * impl du suport.*/
	public void setDatasAvailable(fr.ralbetor.infobus.DDataProducer prod) throws fr.ralbetor.application.errtrace.AppliException
	{
	  // Publishing twice without a revoke throws IllegalStateException, so calls must alternate
	  // setDatasAvailable and revokeDatas.
	  if (dataSourceSupport != null)
	    throw new IllegalStateException("revoke non fait");
	 // Assigned before delegating. If the support's setDatasAvailable throws, the field stays set,
	 // and every retry hits the IllegalStateException until revokeDatas runs.
	 dataSourceSupport = createDataSourceSupport ();
	 dataSourceSupport.setDatasAvailable(prod);
	}
	
	public void revokeDatas() throws fr.ralbetor.application.errtrace.AppliException
	{
	  // Nothing is published, so there is nothing to revoke and the call returns quietly.
	  if (dataSourceSupport == null) return;
	
	  // The finally clears the field even when revoking throws, so a later setDatasAvailable can
	  // start afresh.
	  try
	    { dataSourceSupport.revokeDatas(); }
	  finally
	    {dataSourceSupport = null;}
	}
	
	protected fr.ralbetor.infobus.DataSourceSupport createDataSourceSupport ()
	{
	  // Returns the current support when one exists, otherwise a new inner support bound to this
	  // instance. setDatasAvailable calls this only when the field is null, so from there it
	  // always builds a new one.
	  if (dataSourceSupport != null) return dataSourceSupport;
	  return new IhmOptionsDataSourceSupport();
	}
	
	public boolean isDatasAvailable()
	{
	  // A null support means data was never published or has been revoked.
	  if (dataSourceSupport == null) return false;
	  return dataSourceSupport.isDatasAvailable();
	}

public String toString(){
 // Built from the runtime class name and idNum, for example fr.callarex.options.IhmOptions@3 for
 // the third instance created. A clone shows the same number as its original.
 return this.getClass().getName() + '@'+Integer.toString(idNum);
}

/**
 * Classe d'implemenatation de l'infobus*/
protected class IhmOptionsDataSourceSupport extends fr.ralbetor.infobus.DataSourceSupport
{
  
  /**
   * Hands the enclosing options object to the superclass as the data source this support serves.
   */
  protected IhmOptionsDataSourceSupport()
  { super(IhmOptions.this); }
  
  protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
  {
  // Delegates to the enclosing object only when it is an ObjActionDescriptor. Otherwise there are
  // no general actions and null is returned.
  if(IhmOptions.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor) return ((fr.ralbetor.application.objet.ObjActionDescriptor)IhmOptions.this).getActionsGenerales();
  return (fr.ralbetor.javax.swing.DAbstractAction[])null;
  }
  
  protected java.util.ArrayList createItemProducers()
  {
   // Builds one producer per option, 48 in all, in the same order as the fields and equals. The
   // initial capacity matches that count.
   java.util.ArrayList itemlist = new java.util.ArrayList(48);
   itemlist.add(createDisplayToolTipsDataItemProducer());
   itemlist.add(createColorEchoDynAlarmDataItemProducer());
   itemlist.add(createThickContrasteDataItemProducer());
   itemlist.add(createDisplayMollyWTabDataItemProducer());
   itemlist.add(createDisplayMultiAppAlwaysDataItemProducer());
   itemlist.add(createDisplayAlarmTabDataItemProducer());
   itemlist.add(createDisplayThicknessTabDataItemProducer());
   itemlist.add(createShowGPUWarningDataItemProducer());
   itemlist.add(createThicknessToolTofdCursorDataItemProducer());
   itemlist.add(createCrashRecoveryEnableDataItemProducer());
   itemlist.add(createBrushAutoDataItemProducer());
   itemlist.add(createTypeVisuViewDataItemProducer());
   itemlist.add(createThickCurveAdDataItemProducer());
   itemlist.add(createFilledGraphDataItemProducer());
   itemlist.add(createThickCurveDataItemProducer());
   itemlist.add(createShowDialSaveLastAcquiDataItemProducer());
   itemlist.add(createStorageOverflowEnabledDataItemProducer());
   itemlist.add(createColorContrasteAdDataItemProducer());
   itemlist.add(createColorEchoDynDistAdDataItemProducer());
   itemlist.add(createBrushManualThetaDataItemProducer());
   itemlist.add(createSizeToolTofdCrossDataItemProducer());
   itemlist.add(createBrushManualYDataItemProducer());
   itemlist.add(createBrushManualXDataItemProducer());
   itemlist.add(createMultiPeakDurationDataItemProducer());
   itemlist.add(createAutoSizeCartoWithOffsetDataItemProducer());
   itemlist.add(createThickContrasteAdDataItemProducer());
   itemlist.add(createThicknessProfilATFMDataItemProducer());
   itemlist.add(createDisplayDiagnosticDataItemProducer());
   itemlist.add(createPaletteDistDefaultFileNameDataItemProducer());
   itemlist.add(createAcrobatReaderPathDataItemProducer());
   itemlist.add(createThicknessToolTofdCrossDataItemProducer());
   itemlist.add(createColorToolTofdQuadDataItemProducer());
   itemlist.add(createColorMultiPeakDataItemProducer());
   itemlist.add(createColorCourbeAdDataItemProducer());
   itemlist.add(createDisplayDiameterTabDataItemProducer());
   itemlist.add(createHidePlotGridsDataItemProducer());
   itemlist.add(createDisplayAdvancedTriggDataItemProducer());
   itemlist.add(createColorToolTofdCrossDataItemProducer());
   itemlist.add(createColorFondDataItemProducer());
   itemlist.add(createColorCourbeDataItemProducer());
   itemlist.add(createColorProfilATFMDataItemProducer());
   itemlist.add(createColorContrasteDataItemProducer());
   itemlist.add(createColorFondAdDataItemProducer());
   itemlist.add(createDisplayHWDetectionDataItemProducer());
   itemlist.add(createColorToolTofdCursorDataItemProducer());
   itemlist.add(createPaletteAmpDefaultFileNameDataItemProducer());
   itemlist.add(createColorEchoDynDistDataItemProducer());
   itemlist.add(createSaveAcquiWithCustomTableDataItemProducer());
   return itemlist;
  }
   /**
    * Producer bound to the enclosing instance under the name displayToolTips, which must match the
    * setter's event name. All four flavors map to NumberImmediateDataItem, although the value is a
    * boolean.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayToolTipsDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayToolTips");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorEchoDynAlarm is published through NumberImmediateDataItem under NULL_FLAVOR,
    * IMMEDIATE_AccessFlavor, DIMMEDIATE_AccessFlavor and NUMBER_IMMEDIATE_AccessFlavor.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorEchoDynAlarmDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorEchoDynAlarm");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * Same four-flavor number mapping for thickContraste. A new producer is built on every call,
    * with nothing cached.
    */
   protected fr.ralbetor.infobus.DataItemProducer createThickContrasteDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"thickContraste");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * Registers each flavor one by one on a fresh DefaultBeanDataItemProducer, so each call returns
    * an independent producer for displayMollyWTab.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayMollyWTabDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayMollyWTab");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * displayMultiAppAlways is exposed with the number item class, like every boolean option here.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayMultiAppAlwaysDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayMultiAppAlways");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * Producer for displayAlarmTab. Like every non-String option, it includes the fourth flavor,
    * NUMBER_IMMEDIATE_AccessFlavor.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayAlarmTabDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayAlarmTab");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * The name string "displayThicknessTab" is the only link to the field, so it must stay
    * identical to the setter's event name.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayThicknessTabDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayThicknessTab");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * showGPUWarning is published with the number item class under the four flavors.
    */
   protected fr.ralbetor.infobus.DataItemProducer createShowGPUWarningDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"showGPUWarning");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * thicknessToolTofdCursor, an int, uses the same four flavors as the boolean producers.
    */
   protected fr.ralbetor.infobus.DataItemProducer createThicknessToolTofdCursorDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"thicknessToolTofdCursor");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * crashRecoveryEnable producer, built on the enclosing object through IhmOptions.this, not on
    * this support object.
    */
   protected fr.ralbetor.infobus.DataItemProducer createCrashRecoveryEnableDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"crashRecoveryEnable");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * Publishes only the brushAuto flag. The manual brush values have producers of their own.
    */
   protected fr.ralbetor.infobus.DataItemProducer createBrushAutoDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"brushAuto");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * typeVisuView is published as a number item, and nothing here maps the int to a label.
    */
   protected fr.ralbetor.infobus.DataItemProducer createTypeVisuViewDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"typeVisuView");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * thickCurveAd producer, separate from the thickCurve producer below.
    */
   protected fr.ralbetor.infobus.DataItemProducer createThickCurveAdDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"thickCurveAd");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * filledGraph uses the same number item mapping as the other booleans.
    */
   protected fr.ralbetor.infobus.DataItemProducer createFilledGraphDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"filledGraph");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * thickCurve producer. Its place in createItemProducers, after thickCurveAd and filledGraph,
    * follows field order.
    */
   protected fr.ralbetor.infobus.DataItemProducer createThickCurveDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"thickCurve");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * showDialSaveLastAcqui maps all four flavors to NumberImmediateDataItem.
    */
   protected fr.ralbetor.infobus.DataItemProducer createShowDialSaveLastAcquiDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"showDialSaveLastAcqui");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * storageOverflowEnabled is published like the other flags.
    */
   protected fr.ralbetor.infobus.DataItemProducer createStorageOverflowEnabledDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"storageOverflowEnabled");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorContrasteAd is published as a number item, not as a color type.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorContrasteAdDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorContrasteAd");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorEchoDynDistAd uses the number item mapping.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorEchoDynDistAdDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorEchoDynDistAd");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * brushManualTheta is a double but still maps to NumberImmediateDataItem for all four flavors.
    */
   protected fr.ralbetor.infobus.DataItemProducer createBrushManualThetaDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"brushManualTheta");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * sizeToolTofdCross producer for the int size option.
    */
   protected fr.ralbetor.infobus.DataItemProducer createSizeToolTofdCrossDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"sizeToolTofdCross");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * brushManualY, a double, is published through number items.
    */
   protected fr.ralbetor.infobus.DataItemProducer createBrushManualYDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"brushManualY");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * brushManualX producer, placed just after brushManualY in the list.
    */
   protected fr.ralbetor.infobus.DataItemProducer createBrushManualXDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"brushManualX");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * multiPeakDuration producer. The pattern from getMultiPeakDurationFormatStr is not attached
    * here.
    */
   protected fr.ralbetor.infobus.DataItemProducer createMultiPeakDurationDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"multiPeakDuration");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * autoSizeCartoWithOffset, a boolean, is published as a number item.
    */
   protected fr.ralbetor.infobus.DataItemProducer createAutoSizeCartoWithOffsetDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"autoSizeCartoWithOffset");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * thickContrasteAd producer, separate from the thickContraste one.
    */
   protected fr.ralbetor.infobus.DataItemProducer createThickContrasteAdDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"thickContrasteAd");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * thicknessProfilATFM uses the four number flavors.
    */
   protected fr.ralbetor.infobus.DataItemProducer createThicknessProfilATFMDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"thicknessProfilATFM");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * displayDiagnostic is published as a number item.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayDiagnosticDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayDiagnostic");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * A String option maps to DefaultImmediateDataItem under NULL_FLAVOR, IMMEDIATE_AccessFlavor
    * and DIMMEDIATE_AccessFlavor only, with no NUMBER_IMMEDIATE_AccessFlavor, because the value is
    * a file name that may be null.
    */
   protected fr.ralbetor.infobus.DataItemProducer createPaletteDistDefaultFileNameDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"paletteDistDefaultFileName");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    return itprod;
   }
   /**
    * acrobatReaderPath is the second of the three String options and uses the same three-flavor
    * default item mapping.
    */
   protected fr.ralbetor.infobus.DataItemProducer createAcrobatReaderPathDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"acrobatReaderPath");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    return itprod;
   }
   /**
    * thicknessToolTofdCross uses the four number flavors.
    */
   protected fr.ralbetor.infobus.DataItemProducer createThicknessToolTofdCrossDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"thicknessToolTofdCross");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorToolTofdQuad is published as a number item.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorToolTofdQuadDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorToolTofdQuad");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorMultiPeak producer, with the same number item mapping.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorMultiPeakDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorMultiPeak");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorCourbeAd producer, separate from the colorCourbe one.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorCourbeAdDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorCourbeAd");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * displayDiameterTab, a boolean, is published as a number item.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayDiameterTabDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayDiameterTab");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * hidePlotGrids producer with the four number flavors.
    */
   protected fr.ralbetor.infobus.DataItemProducer createHidePlotGridsDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"hidePlotGrids");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * displayAdvancedTrigg is published like the other flags.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayAdvancedTriggDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayAdvancedTrigg");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorToolTofdCross producer, separate from colorToolTofdCursor.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorToolTofdCrossDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorToolTofdCross");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorFond is published as a number item under the four flavors.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorFondDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorFond");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorCourbe producer.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorCourbeDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorCourbe");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorProfilATFM uses the number item mapping.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorProfilATFMDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorProfilATFM");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorContraste producer.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorContrasteDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorContraste");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorFondAd producer.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorFondAdDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorFondAd");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * displayHWDetection is published as a number item.
    */
   protected fr.ralbetor.infobus.DataItemProducer createDisplayHWDetectionDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"displayHWDetection");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * colorToolTofdCursor producer.
    */
   protected fr.ralbetor.infobus.DataItemProducer createColorToolTofdCursorDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorToolTofdCursor");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   /**
    * paletteAmpDefaultFileName is the last of the three String producers and is mapped like
    * paletteDistDefaultFileName.
    */
   protected fr.ralbetor.infobus.DataItemProducer createPaletteAmpDefaultFileNameDataItemProducer()
   {
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"paletteAmpDefaultFileName");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
    return itprod;
   }
   protected fr.ralbetor.infobus.DataItemProducer createColorEchoDynDistDataItemProducer()
   {
    // colorEchoDynDist producer, separate from colorEchoDynDistAd.
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"colorEchoDynDist");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
   protected fr.ralbetor.infobus.DataItemProducer createSaveAcquiWithCustomTableDataItemProducer()
   {
    // Final producer, for saveAcquiWithCustomTable, completing the 48 entries.
    fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod= new fr.ralbetor.infobus.DefaultBeanDataItemProducer(IhmOptions.this,"saveAcquiWithCustomTable");
    itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
    return itprod;
   }
}

}
