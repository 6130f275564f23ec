/*
 * Holds the settings and state of one chassis as a JavaBean whose every property change is
 * announced to three audiences: VetoableChangeListeners that may refuse it, ChassisListeners kept
 * in the class's own Vector, and ordinary PropertyChangeListeners. Each setter follows the same
 * order (veto, class veto callbacks, assignment, property event, class change callbacks), and a
 * change of name is also emitted as "titre" and refreshes the chassis's Swing tree node. The array
 * of AbstractUsMDevice children is grown, shrunk, cloned, compared and fed XML events alongside
 * the scalar properties. An inner DataSourceSupport publishes the properties as infobus data items
 * between setDatasAvailable and revokeDatas. getComponentEditor binds a lazily built editor
 * component to those items through a SwingPlugger, and releaseComponentEditor stops that binding.
 */
package fr.callarex.chassis;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjIconDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.StringRange;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.device.DeviceFactory;

/**
 * Implements ten interfaces and extends only Object, so the super calls in clone() and equals()
 * reach Object's own versions. The inner ChassisDataSourceSupport reaches the outer instance
 * through Chassis.this.
 */
public class Chassis
 implements fr.ralbetor.java.lang.DCloneable
           ,DataChangedSupport
           ,DPropertyChangeSupport
           ,TreeNodeElement
           ,XmlEventListener
           ,ObjTextDescriptor
           ,ObjActionDescriptor
           ,ObjIconDescriptor
           ,DataSource
           ,ObjEditor
{

// ---------------------------------------------------------------------
// Bloc tokens XmlBridgeToken

/**
 * Version de la dtd dtd2java wrappee dans cette classe.
 */
public static final String DTD2JAVA_VERSION = "1.0";

/**
 * fonction executee actuellement par le Chassis: jeu de valeurs.
 */
public static final String RUNNINGMODE[] = {
   "STAND_ALONE",
   "MASTER",
   "SLAVE"
};
/**
 * fonction executee actuellement par le Chassis: 
 * valeur STAND_ALONE, actuellement : "STAND_ALONE"
 */
public static final int RUNNINGMODE_STAND_ALONE = 0;
/**
 * fonction executee actuellement par le Chassis: 
 * valeur MASTER, actuellement : "MASTER"
 */
public static final int RUNNINGMODE_MASTER = 1;
/**
 * fonction executee actuellement par le Chassis: 
 * valeur SLAVE, actuellement : "SLAVE"
 */
public static final int RUNNINGMODE_SLAVE = 2;

/**
 * Mode de chargement des microprogrammes: jeu de valeurs.
 */
public static final String FIRMWARELOADING[] = {
   "AUTO",
   "STANDARD",
   "MOYENNAGE",
   "HD"
};
/**
 * Mode de chargement des microprogrammes: 
 * valeur AUTO, actuellement : "AUTO"
 */
public static final int FIRMWARELOADING_AUTO = 0;
/**
 * Mode de chargement des microprogrammes: 
 * valeur STANDARD, actuellement : "STANDARD"
 */
public static final int FIRMWARELOADING_STANDARD = 1;
/**
 * Mode de chargement des microprogrammes: 
 * valeur MOYENNAGE, actuellement : "MOYENNAGE"
 */
public static final int FIRMWARELOADING_MOYENNAGE = 2;
/**
 * Mode de chargement des microprogrammes: 
 * valeur HD, actuellement : "HD"
 */
public static final int FIRMWARELOADING_HD = 3;

/**
 * Bulle d'aide par defaut.
 */
public static final String TOOLTIP = "Ensemble des appareils de mesure distants";

/**
 * Transient, like most of the display and acquisition flags below: Java serialization skips it,
 * and equals, setEqualTo and isEqualProperty do not cover it either, since those three handle
 * exactly the non-transient properties.
 */
private transient boolean reconstructionParallele = false;

/**
 * Every setter of this class runs the same sequence. The vetoable listeners are asked first, and a
 * PropertyVetoException thrown there reaches the caller with the field untouched. Then each
 * ChassisListener gets its ...VetoChg callback, the field is assigned, a PropertyChangeEvent goes
 * out through doFirePropertyChange, and each ChassisListener gets ...PropChg. Setting the current
 * value again, say false over false, still calls both supports, which drop equal non-null values,
 * while getClassListeners returns null and so skips the class callbacks.
 */
public void setReconstructionParallele(boolean val) throws java.beans.PropertyVetoException
{
  // Autoboxing gives Boolean objects, so the same two objects travel through the veto, class and
  // property notifications.
  Object oldValue = reconstructionParallele;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("reconstructionParallele",oldValue,newValue);
  // First snapshot, taken only after the vetoable listeners have accepted the value; it is null
  // when the values are equal or when no ChassisListener was ever added.
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).reconstructionParalleleVetoChg(this,oldValue,newValue);
    }
  }
  // Assigned only after both veto rounds have passed, so a ...VetoChg callback that reads the
  // getter still sees the old value.
  reconstructionParallele = val;
  doFirePropertyChange("reconstructionParallele",oldValue,newValue);
  // A second snapshot rather than the first one reused, so a ChassisListener added or removed
  // during the veto round or by a property listener is reflected in the PropChg round.
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).reconstructionParallelePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getReconstructionParallele()
{
  return reconstructionParallele;
}

/**
 * Numero d'appareil.
 */
private String numAppareil;

/**
 * String properties pass their old and new values as they are. A null on either side makes
 * getClassListeners treat the call as a change, so setting null over null still reaches every
 * ChassisListener.
 */
public void setNumAppareil(String val) throws java.beans.PropertyVetoException
{
  String oldValue = numAppareil;
  vetoableChangeListeners.fireVetoableChange("numAppareil",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).numAppareilVetoChg(this,oldValue,val);
    }
  }
  numAppareil = val;
  doFirePropertyChange("numAppareil",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).numAppareilPropChg(this,oldValue,val);
    }
  }
}

public String getNumAppareil()
{
  return numAppareil;
}

/**
 * Non-transient, so equals compares it and setEqualTo copies it; the two metadata getters below
 * describe it as read-only with a fixed display pattern.
 */
private int nbVoieElectronique = 0;
/**
 * Integers are boxed with new Integer, so equality is by value: setting 4 while the field holds 4
 * produces no ChassisListener callback even though the two objects are distinct.
 */
public void setNbVoieElectronique(int val) throws java.beans.PropertyVetoException
{
  Object oldValue = new Integer(nbVoieElectronique);
  Object newValue = new Integer(val);
  vetoableChangeListeners.fireVetoableChange("nbVoieElectronique",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nbVoieElectroniqueVetoChg(this,oldValue,newValue);
    }
  }
  nbVoieElectronique = val;
  doFirePropertyChange("nbVoieElectronique",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nbVoieElectroniquePropChg(this,oldValue,newValue);
    }
  }
}

public int getNbVoieElectronique()
{
  return nbVoieElectronique;
}

/**
 * Always false, whatever the value; the setter above does not consult it and still accepts
 * changes.
 */
public boolean getNbVoieElectroniqueEditable()
{
  return false;
}
/**
 * The same pattern string is returned on every call, independent of the current value.
 */
public String getNbVoieElectroniqueFormatStr()
{
  return "###";
}

/**
 * Version du driver.
 */
private String driverVersion;
/**
 * Same notification sequence as setNumAppareil; driverVersion is one of the strings compared by
 * equals and copied by setEqualTo.
 */
public void setDriverVersion(String val) throws java.beans.PropertyVetoException
{
  String oldValue = driverVersion;
  vetoableChangeListeners.fireVetoableChange("driverVersion",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).driverVersionVetoChg(this,oldValue,val);
    }
  }
  driverVersion = val;
  doFirePropertyChange("driverVersion",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).driverVersionPropChg(this,oldValue,val);
    }
  }
}

public String getDriverVersion()
{
  return driverVersion;
}

/**
 * No initialiser, so the flag starts false; it is transient and left out of equality and copying.
 */
private transient boolean reconstructionParalleleVisible;

/**
 * Routes through the same veto and notification sequence as every other boolean setter, even
 * though the flag only describes visibility.
 */
public void setReconstructionParalleleVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = reconstructionParalleleVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("reconstructionParalleleVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).reconstructionParalleleVisibleVetoChg(this,oldValue,newValue);
    }
  }
  reconstructionParalleleVisible = val;
  doFirePropertyChange("reconstructionParalleleVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).reconstructionParalleleVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getReconstructionParalleleVisible()
{
  return reconstructionParalleleVisible;
}

/**
 * Transient and outside equals; published as a numeric data item like the other boolean flags.
 */
private transient boolean declenchementTriggerResynch = false;

public void setDeclenchementTriggerResynch(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = declenchementTriggerResynch;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("declenchementTriggerResynch",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).declenchementTriggerResynchVetoChg(this,oldValue,newValue);
    }
  }
  declenchementTriggerResynch = val;
  doFirePropertyChange("declenchementTriggerResynch",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).declenchementTriggerResynchPropChg(this,oldValue,newValue);
    }
  }
}

public boolean getDeclenchementTriggerResynch()
{
  return declenchementTriggerResynch;
}

/**
 * Fonction de simulation cote chassis.
 */
private boolean simulationCoteChassis = false;

/**
 * The change goes through even though getSimulationCoteChassisEnabled reports false; that getter
 * only describes the property and does not gate this setter.
 */
public void setSimulationCoteChassis(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = simulationCoteChassis;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("simulationCoteChassis",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).simulationCoteChassisVetoChg(this,oldValue,newValue);
    }
  }
  simulationCoteChassis = val;
  doFirePropertyChange("simulationCoteChassis",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).simulationCoteChassisPropChg(this,oldValue,newValue);
    }
  }
}

public boolean getSimulationCoteChassis()
{
  return simulationCoteChassis;
}

/**
 * Constant false, as are getNumAppareilAutorisedSimulationEnabled, getSimulationCoteConsoleEnabled
 * and getConnectedEnabled.
 */
public boolean getSimulationCoteChassisEnabled()
{
  return false;
}

/**
 * Non-transient and compared in equals, unlike the transient flags declared around it.
 */
private boolean numAppareilAutorisedSimulation = false;

public void setNumAppareilAutorisedSimulation(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = numAppareilAutorisedSimulation;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("numAppareilAutorisedSimulation",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).numAppareilAutorisedSimulationVetoChg(this,oldValue,newValue);
    }
  }
  numAppareilAutorisedSimulation = val;
  doFirePropertyChange("numAppareilAutorisedSimulation",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).numAppareilAutorisedSimulationPropChg(this,oldValue,newValue);
    }
  }
}

public boolean getNumAppareilAutorisedSimulation()
{
  return numAppareilAutorisedSimulation;
}

public boolean getNumAppareilAutorisedSimulationEnabled()
{
  return false;
}

/**
 * Transient String; setPortChassis does not consult the DataRange returned for it, so only the
 * registered veto listeners stand between a caller and the stored value.
 */
private transient String portChassis;

/**
 * Same sequence as the other String setters; portChassis is left out of equals and setEqualTo
 * because it is transient.
 */
public void setPortChassis(String val) throws java.beans.PropertyVetoException
{
  String oldValue = portChassis;
  vetoableChangeListeners.fireVetoableChange("portChassis",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).portChassisVetoChg(this,oldValue,val);
    }
  }
  portChassis = val;
  doFirePropertyChange("portChassis",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).portChassisPropChg(this,oldValue,val);
    }
  }
}

public String getPortChassis()
{
  return portChassis;
}
/**
 * Builds a new StringRange on each call, from the same literal as getNomChassisDataRange, so
 * callers get a fresh instance every time.
 */
public DataRange getPortChassisDataRange() throws AppliError
{
  return new StringRange("25");
}

/**
 * Starts true; non-transient, so compared by equals and copied by setEqualTo.
 */
private boolean acquiLimiter = true;

public void setAcquiLimiter(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = acquiLimiter;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("acquiLimiter",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).acquiLimiterVetoChg(this,oldValue,newValue);
    }
  }
  acquiLimiter = val;
  doFirePropertyChange("acquiLimiter",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).acquiLimiterPropChg(this,oldValue,newValue);
    }
  }
}

public boolean getAcquiLimiter()
{
  return acquiLimiter;
}

/**
 * Starts true, unlike the other ...Visible flags, which start false.
 */
private transient boolean declenchementVisible = true;

public void setDeclenchementVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = declenchementVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("declenchementVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).declenchementVisibleVetoChg(this,oldValue,newValue);
    }
  }
  declenchementVisible = val;
  doFirePropertyChange("declenchementVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).declenchementVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getDeclenchementVisible()
{
  return declenchementVisible;
}

/**
 * Starts false; shares the generic notification sequence and is published as a numeric item.
 */
private transient boolean synchroVisible = false;

public void setSynchroVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = synchroVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("synchroVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).synchroVisibleVetoChg(this,oldValue,newValue);
    }
  }
  synchroVisible = val;
  doFirePropertyChange("synchroVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).synchroVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getSynchroVisible()
{
  return synchroVisible;
}

/**
 * Transient flag with its own visibility companion fonctionsAvanceesVisible; the two are stored
 * and notified independently, and neither setter touches the other.
 */
private transient boolean fonctionsAvancees = false;

public void setFonctionsAvancees(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = fonctionsAvancees;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("fonctionsAvancees",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).fonctionsAvanceesVetoChg(this,oldValue,newValue);
    }
  }
  fonctionsAvancees = val;
  doFirePropertyChange("fonctionsAvancees",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).fonctionsAvanceesPropChg(this,oldValue,newValue);
    }
  }
}

public boolean getFonctionsAvancees()
{
  return fonctionsAvancees;
}

/**
 * Starts false; transient, so a cloned chassis copies its value but equals ignores it.
 */
private transient boolean synchroMasterSlaveVisible = false;

public void setSynchroMasterSlaveVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = synchroMasterSlaveVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("synchroMasterSlaveVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).synchroMasterSlaveVisibleVetoChg(this,oldValue,newValue);
    }
  }
  synchroMasterSlaveVisible = val;
  doFirePropertyChange("synchroMasterSlaveVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).synchroMasterSlaveVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getSynchroMasterSlaveVisible()
{
  return synchroMasterSlaveVisible;
}

/**
 * Transient int with no initialiser, so 0 until set; unlike nbVoieElectronique it has no editable
 * or format getter.
 */
private transient int nbOutputs;
public void setNbOutputs(int val) throws java.beans.PropertyVetoException
{
  Object oldValue = new Integer(nbOutputs);
  Object newValue = new Integer(val);
  vetoableChangeListeners.fireVetoableChange("nbOutputs",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nbOutputsVetoChg(this,oldValue,newValue);
    }
  }
  nbOutputs = val;
  doFirePropertyChange("nbOutputs",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nbOutputsPropChg(this,oldValue,newValue);
    }
  }
}

public int getNbOutputs()
{
  return nbOutputs;
}

/**
 * Counterpart of nbOutputs with the same defaults and notifications; no link between the two
 * counts is enforced here.
 */
private transient int nbInputs;
public void setNbInputs(int val) throws java.beans.PropertyVetoException
{
  Object oldValue = new Integer(nbInputs);
  Object newValue = new Integer(val);
  vetoableChangeListeners.fireVetoableChange("nbInputs",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nbInputsVetoChg(this,oldValue,newValue);
    }
  }
  nbInputs = val;
  doFirePropertyChange("nbInputs",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nbInputsPropChg(this,oldValue,newValue);
    }
  }
}

public int getNbInputs()
{
  return nbInputs;
}

/**
 * Non-transient int starting at 0; equals compares it, so two chassis differing only in status are
 * not equal.
 */
private int status = 0;
public void setStatus(int val) throws java.beans.PropertyVetoException
{
  Object oldValue = new Integer(status);
  Object newValue = new Integer(val);
  vetoableChangeListeners.fireVetoableChange("status",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).statusVetoChg(this,oldValue,newValue);
    }
  }
  status = val;
  doFirePropertyChange("status",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).statusPropChg(this,oldValue,newValue);
    }
  }
}

public int getStatus()
{
  return status;
}

/**
 * Transient int starting at 0; no range is checked here, so a negative delay is stored as given
 * unless a veto listener refuses it.
 */
private transient int synchroDelay = 0;
public void setSynchroDelay(int val) throws java.beans.PropertyVetoException
{
  Object oldValue = new Integer(synchroDelay);
  Object newValue = new Integer(val);
  vetoableChangeListeners.fireVetoableChange("synchroDelay",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).synchroDelayVetoChg(this,oldValue,newValue);
    }
  }
  synchroDelay = val;
  doFirePropertyChange("synchroDelay",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).synchroDelayPropChg(this,oldValue,newValue);
    }
  }
}

public int getSynchroDelay()
{
  return synchroDelay;
}

/**
 * Starts false; published as a numeric data item like the other visibility flags.
 */
private transient boolean diagnosticVisible = false;

public void setDiagnosticVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = diagnosticVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("diagnosticVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).diagnosticVisibleVetoChg(this,oldValue,newValue);
    }
  }
  diagnosticVisible = val;
  doFirePropertyChange("diagnosticVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).diagnosticVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getDiagnosticVisible()
{
  return diagnosticVisible;
}

/**
 * Version du microprogramme du chassis.
 */
private String cpuVersion;

/**
 * Same String sequence as driverVersion; cpuVersion is also part of equals and setEqualTo.
 */
public void setCpuVersion(String val) throws java.beans.PropertyVetoException
{
  String oldValue = cpuVersion;
  vetoableChangeListeners.fireVetoableChange("cpuVersion",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).cpuVersionVetoChg(this,oldValue,val);
    }
  }
  cpuVersion = val;
  doFirePropertyChange("cpuVersion",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).cpuVersionPropChg(this,oldValue,val);
    }
  }
}

public String getCpuVersion()
{
  return cpuVersion;
}

/**
 * Fonction de simulation cote console.
 */
private boolean simulationCoteConsole = false;

/**
 * Accepted even though getSimulationCoteConsoleEnabled reports false; non-transient, so it is
 * compared and copied.
 */
public void setSimulationCoteConsole(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = simulationCoteConsole;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("simulationCoteConsole",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).simulationCoteConsoleVetoChg(this,oldValue,newValue);
    }
  }
  simulationCoteConsole = val;
  doFirePropertyChange("simulationCoteConsole",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).simulationCoteConsolePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getSimulationCoteConsole()
{
  return simulationCoteConsole;
}

public boolean getSimulationCoteConsoleEnabled()
{
  return false;
}

/**
 * fonction executee actuellement par le Chassis
 *
 *
 * @see #RUNNINGMODE
 */
private transient int runningMode = 0;
/**
 * Accepts any int; nothing here checks it against the RUNNINGMODE indexes, so
 * RUNNINGMODE[getRunningMode()] only resolves for 0 to 2, e.g. RUNNINGMODE_SLAVE gives "SLAVE".
 */
public void setRunningMode(int val) throws java.beans.PropertyVetoException
{
  Object oldValue = new Integer(runningMode);
  Object newValue = new Integer(val);
  vetoableChangeListeners.fireVetoableChange("runningMode",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).runningModeVetoChg(this,oldValue,newValue);
    }
  }
  runningMode = val;
  doFirePropertyChange("runningMode",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).runningModePropChg(this,oldValue,newValue);
    }
  }
}

public int getRunningMode()
{
  return runningMode;
}

/**
 * No initialiser, so it starts false; independent of fonctionsAvancees.
 */
private transient boolean fonctionsAvanceesVisible;

public void setFonctionsAvanceesVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = fonctionsAvanceesVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("fonctionsAvanceesVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).fonctionsAvanceesVisibleVetoChg(this,oldValue,newValue);
    }
  }
  fonctionsAvanceesVisible = val;
  doFirePropertyChange("fonctionsAvanceesVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).fonctionsAvanceesVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getFonctionsAvanceesVisible()
{
  return fonctionsAvanceesVisible;
}

/**
 * Backs both the name property and the ObjTextDescriptor title: getTitre reads it and setTitre
 * writes it through setName.
 */
private String name;
/**
 * Besides the usual notifications, doFirePropertyChange re-emits this change under "titre" and
 * then calls TreeNodeSupport.updateNode on the chassis's tree node.
 */
public void setName(String val) throws java.beans.PropertyVetoException
{
  String oldValue = name;
  vetoableChangeListeners.fireVetoableChange("name",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nameVetoChg(this,oldValue,val);
    }
  }
  name = val;
  doFirePropertyChange("name",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).namePropChg(this,oldValue,val);
    }
  }
}

public String getName()
{
  return name;
}

/**
 * No initialiser, so false at creation, while its companion sommeMoyenne starts true.
 */
private transient boolean sommeMoyenneVisible;

public void setSommeMoyenneVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = sommeMoyenneVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("sommeMoyenneVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).sommeMoyenneVisibleVetoChg(this,oldValue,newValue);
    }
  }
  sommeMoyenneVisible = val;
  doFirePropertyChange("sommeMoyenneVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).sommeMoyenneVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getSommeMoyenneVisible()
{
  return sommeMoyenneVisible;
}

/**
 * Transient count kept apart from the abstractUsMDevices array: setting it neither resizes the
 * array, nor is it updated by addAbstractUsMDevices or removeAbstractUsMDevices.
 */
private transient int usDeviceNumber;
public void setUsDeviceNumber(int val) throws java.beans.PropertyVetoException
{
  Object oldValue = new Integer(usDeviceNumber);
  Object newValue = new Integer(val);
  vetoableChangeListeners.fireVetoableChange("usDeviceNumber",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).usDeviceNumberVetoChg(this,oldValue,newValue);
    }
  }
  usDeviceNumber = val;
  doFirePropertyChange("usDeviceNumber",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).usDeviceNumberPropChg(this,oldValue,newValue);
    }
  }
}

public int getUsDeviceNumber()
{
  return usDeviceNumber;
}

/**
 * Starts false; tempsMasqueVisible is a separate flag changed only by its own setter.
 */
private transient boolean tempsMasque = false;

public void setTempsMasque(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = tempsMasque;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("tempsMasque",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).tempsMasqueVetoChg(this,oldValue,newValue);
    }
  }
  tempsMasque = val;
  doFirePropertyChange("tempsMasque",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).tempsMasquePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getTempsMasque()
{
  return tempsMasque;
}

/**
 * Indication de connexion
 */
private boolean connected = false;
/**
 * Connection state, non-transient and compared by equals; getConnectedEnabled reports false but
 * this setter still accepts changes.
 */
public void setConnected(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = connected;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("connected",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).connectedVetoChg(this,oldValue,newValue);
    }
  }
  connected = val;
  doFirePropertyChange("connected",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).connectedPropChg(this,oldValue,newValue);
    }
  }
}

public boolean getConnected()
{
  return connected;
}

public boolean getConnectedEnabled()
{
  return false;
}

/**
 * Nom du chassis
 */
private transient String nomChassis;

/**
 * A second, transient name distinct from name: it triggers no "titre" re-emission, which is keyed
 * on the exact property name "name".
 */
public void setNomChassis(String val) throws java.beans.PropertyVetoException
{
  String oldValue = nomChassis;
  vetoableChangeListeners.fireVetoableChange("nomChassis",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nomChassisVetoChg(this,oldValue,val);
    }
  }
  nomChassis = val;
  doFirePropertyChange("nomChassis",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).nomChassisPropChg(this,oldValue,val);
    }
  }
}

public String getNomChassis()
{
  return nomChassis;
}
public DataRange getNomChassisDataRange() throws AppliError
{
  return new StringRange("25");
}

/**
 * Starts true; transient, so not part of equals.
 */
private transient boolean sommeMoyenne = true;

public void setSommeMoyenne(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = sommeMoyenne;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("sommeMoyenne",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).sommeMoyenneVetoChg(this,oldValue,newValue);
    }
  }
  sommeMoyenne = val;
  doFirePropertyChange("sommeMoyenne",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).sommeMoyennePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getSommeMoyenne()
{
  return sommeMoyenne;
}

/**
 * No initialiser, so it starts false.
 */
private transient boolean tempsMasqueVisible;

public void setTempsMasqueVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = tempsMasqueVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("tempsMasqueVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).tempsMasqueVisibleVetoChg(this,oldValue,newValue);
    }
  }
  tempsMasqueVisible = val;
  doFirePropertyChange("tempsMasqueVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).tempsMasqueVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getTempsMasqueVisible()
{
  return tempsMasqueVisible;
}

/**
 * Starts true, as does declenchementVisible; transient.
 */
private transient boolean declenchementTrigger = true;

public void setDeclenchementTrigger(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = declenchementTrigger;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("declenchementTrigger",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).declenchementTriggerVetoChg(this,oldValue,newValue);
    }
  }
  declenchementTrigger = val;
  doFirePropertyChange("declenchementTrigger",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).declenchementTriggerPropChg(this,oldValue,newValue);
    }
  }
}

public boolean getDeclenchementTrigger()
{
  return declenchementTrigger;
}

/**
 * Starts false; published as a numeric data item.
 */
private transient boolean multiAppVisible = false;

public void setMultiAppVisible(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = multiAppVisible;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("multiAppVisible",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).multiAppVisibleVetoChg(this,oldValue,newValue);
    }
  }
  multiAppVisible = val;
  doFirePropertyChange("multiAppVisible",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).multiAppVisiblePropChg(this,oldValue,newValue);
    }
  }
}

public boolean getMultiAppVisible()
{
  return multiAppVisible;
}

/**
 * Numéros d'appareils autorisés.
 */
private String numAppareilAutorised;

/**
 * Non-transient String compared by equals; paired with the boolean numAppareilAutorisedSimulation,
 * but neither setter reads the other field.
 */
public void setNumAppareilAutorised(String val) throws java.beans.PropertyVetoException
{
  String oldValue = numAppareilAutorised;
  vetoableChangeListeners.fireVetoableChange("numAppareilAutorised",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).numAppareilAutorisedVetoChg(this,oldValue,val);
    }
  }
  numAppareilAutorised = val;
  doFirePropertyChange("numAppareilAutorised",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).numAppareilAutorisedPropChg(this,oldValue,val);
    }
  }
}

public String getNumAppareilAutorised()
{
  return numAppareilAutorised;
}

/**
 * Transient, starts false.
 */
private transient boolean numeriseDixBits = false;

public void setNumeriseDixBits(boolean val) throws java.beans.PropertyVetoException
{
  Object oldValue = numeriseDixBits;
  Object newValue = val;
  vetoableChangeListeners.fireVetoableChange("numeriseDixBits",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).numeriseDixBitsVetoChg(this,oldValue,newValue);
    }
  }
  numeriseDixBits = val;
  doFirePropertyChange("numeriseDixBits",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).numeriseDixBitsPropChg(this,oldValue,newValue);
    }
  }
}

public boolean getNumeriseDixBits()
{
  return numeriseDixBits;
}

/**
 * Mode de chargement des microprogrammes.
 *
 * @see #FIRMWARELOADING
 */
private transient int firmwareLoading = 0;
/**
 * Accepts any int; FIRMWARELOADING[getFirmwareLoading()] resolves only for 0 to 3, e.g.
 * FIRMWARELOADING_HD gives "HD".
 */
public void setFirmwareLoading(int val) throws java.beans.PropertyVetoException
{
  Object oldValue = new Integer(firmwareLoading);
  Object newValue = new Integer(val);
  vetoableChangeListeners.fireVetoableChange("firmwareLoading",oldValue,newValue);
  java.util.Vector targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).firmwareLoadingVetoChg(this,oldValue,newValue);
    }
  }
  firmwareLoading = val;
  doFirePropertyChange("firmwareLoading",oldValue,newValue);
  targets = getClassListeners(oldValue,newValue);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).firmwareLoadingPropChg(this,oldValue,newValue);
    }
  }
}

public int getFirmwareLoading()
{
  return firmwareLoading;
}

/**
 * URL des paramètres du mux.
 */
private transient String muxParametersUrlStr;

/**
 * Stored as a plain String: no URL parsing happens here, so a malformed value is kept as given.
 */
public void setMuxParametersUrlStr(String val) throws java.beans.PropertyVetoException
{
  String oldValue = muxParametersUrlStr;
  vetoableChangeListeners.fireVetoableChange("muxParametersUrlStr",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).muxParametersUrlStrVetoChg(this,oldValue,val);
    }
  }
  muxParametersUrlStr = val;
  doFirePropertyChange("muxParametersUrlStr",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).muxParametersUrlStrPropChg(this,oldValue,val);
    }
  }
}

public String getMuxParametersUrlStr()
{
  return muxParametersUrlStr;
}

/**
 * Child devices; null rather than an empty array when there are none, which
 * getAbstractUsMDevicesLength maps to 0 and which removeAbstractUsMDevices produces when the last
 * device goes.
 */
private AbstractUsMDevice[] abstractUsMDevices;

/**
 * Stores the caller's array itself, not a copy, so later writes into that array bypass every
 * notification. Arrays compare by identity, so any different array counts as a change even with
 * identical contents.
 */
public void setAbstractUsMDevices(AbstractUsMDevice[] val) throws java.beans.PropertyVetoException
{
  AbstractUsMDevice[] oldValue = abstractUsMDevices;
  vetoableChangeListeners.fireVetoableChange("abstractUsMDevices",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).abstractUsMDevicesVetoChg(this,oldValue,val);
    }
  }
  abstractUsMDevices = val;
  doFirePropertyChange("abstractUsMDevices",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).abstractUsMDevicesPropChg(this,oldValue,val);
    }
  }
}

public AbstractUsMDevice[] getAbstractUsMDevices()
{
  return abstractUsMDevices;
}

/**
 * Replaces one slot in the current array. The events carry the whole array's property name but the
 * old and new elements, not arrays. An idx outside the array, or a null array, throws before any
 * listener is told.
 */
public void setAbstractUsMDevicesAt(AbstractUsMDevice val,int idx) throws java.beans.PropertyVetoException
{
  AbstractUsMDevice oldValue = abstractUsMDevices[idx];
  vetoableChangeListeners.fireVetoableChange("abstractUsMDevices",oldValue,val);
  java.util.Vector targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).abstractUsMDevicesVetoChg(this,oldValue,val);
    }
  }
  // The array object stays the same, so a listener holding a reference from getAbstractUsMDevices
  // sees the new element as well.
  abstractUsMDevices[idx] = val;
  doFirePropertyChange("abstractUsMDevices",oldValue,val);
  targets = getClassListeners(oldValue,val);
  if (targets != null) {
    for (int i = 0; i < targets.size(); i++) {
      ((ChassisListener) targets.elementAt(i)).abstractUsMDevicesPropChg(this,oldValue,val);
    }
  }
}

/**
 * Wraps the device in a one-element array and delegates, so a single add gets the same growth and
 * notification as a batch.
 */
public void addAbstractUsMDevices(AbstractUsMDevice val) throws java.beans.PropertyVetoException
{
AbstractUsMDevice[] addVal = new AbstractUsMDevice[1];
  addVal[0] = val;
  addAbstractUsMDevices(addVal);
}

/**
 * Returns 0 for a null array, so callers can loop without a null check.
 */
public int getAbstractUsMDevicesLength()
{
int ret = 0;
  if (abstractUsMDevices != null) {
    ret = abstractUsMDevices.length;
  }
  return ret;
}

/**
 * Always builds a fresh array of old length plus val.length with val appended: with 2 devices and
 * val of 3, the result holds 5 and val lands at indices 2 to 4. The new array differs by identity
 * from the old one, so listeners are notified even for an empty val; val itself must not be null.
 */
public void addAbstractUsMDevices(AbstractUsMDevice[] val) throws java.beans.PropertyVetoException
{
  AbstractUsMDevice[] oldVal = abstractUsMDevices;
  int indxdeb = 0;
  if (oldVal != null) {
    indxdeb = oldVal.length;
    AbstractUsMDevice[] newVal = new AbstractUsMDevice[indxdeb + val.length];
    System.arraycopy(oldVal,0,newVal,0,indxdeb);
    System.arraycopy(val,0,newVal,indxdeb,val.length);
    oldVal = newVal;
  } else {
    AbstractUsMDevice[] newVal = new AbstractUsMDevice[val.length];
    // Copied rather than stored, so the caller keeps ownership of the passed array.
    System.arraycopy(val,0,newVal,0,val.length);
    oldVal = newVal;
  }
  setAbstractUsMDevices(oldVal);
}

/**
 * No bounds or null check: an invalid idx throws ArrayIndexOutOfBoundsException and a null array
 * throws NullPointerException.
 */
public AbstractUsMDevice getAbstractUsMDevices(int idx)
{
  return abstractUsMDevices[idx];
}

/**
 * Removes one device by rebuilding a shorter array. With 3 devices and idx 1, element 0 is copied,
 * then element 2 moves to index 1, giving length 2. Removing the only device leaves null, not an
 * empty array. An idx at or past the length throws AppliError whose message counts from 1, so idx
 * 3 on 3 devices reports element 4.
 */
public void removeAbstractUsMDevices(int idx) throws AppliError,java.beans.PropertyVetoException
{
  AbstractUsMDevice[] oldVal = abstractUsMDevices;
  AbstractUsMDevice[] newVal = null;
  if (oldVal != null) {
    if (idx >= oldVal.length) throw new AppliError("l'élément n° " + (idx + 1) + " n'existe pas");
    if (oldVal.length > 1) {
      newVal = new AbstractUsMDevice[oldVal.length - 1];
      if (idx > 0) System.arraycopy(oldVal,0,newVal,0,idx);
      if (idx < (oldVal.length - 1)) System.arraycopy(oldVal,idx + 1,newVal,idx,oldVal.length - idx - 1);
      oldVal = newVal;
    } else {
      newVal = null;
    }
  }
  // Reached even when the array was already null, so listeners still receive a null-to-null
  // notification.
  setAbstractUsMDevices(newVal);
}

// ---------------------------------------------------------------------
// Initialisation des membres de l'implementation

/**
 * Compteur d'instances d'occurrences crees, pour ObjEditor.toString().
 */
private static int occNum = 0;
/**
 * Per-instance number drawn from the static occNum counter in the constructor; toString prints it,
 * so it also names the editor's item base path.
 */
private transient int idNum;

/**
 * Enveloppe d'ecouteurs proprietes gerees classiquement.
 *
 */
protected transient java.beans.PropertyChangeSupport propertyChangeListeners;

/**
 * Ecouteurs propriétés gérées par la classe elle-même.
 *
 */
private transient java.util.Vector myClasseListeners = null;

/**
 * Enveloppe d'écouteurs VetoableChange.
 *
 */
protected transient java.beans.VetoableChangeSupport vetoableChangeListeners;

/**
 * Noeud de l'arbre.
 */
private transient javax.swing.tree.DefaultMutableTreeNode treeNode;

/**
 * Etat.
 */
private transient boolean dataChanged;

// ---------------------------------------------------------------------
// Initialisation

public Chassis()
{
  super();
  // Pre-increment, so the first instance gets 1 and the second 2; the counter is static and shared
  // by every instance.
  idNum = ++occNum;
  // Both supports use this chassis as event source and must exist before any setter runs, because
  // each setter calls them.
  propertyChangeListeners = new java.beans.PropertyChangeSupport(this);
  vetoableChangeListeners = new java.beans.VetoableChangeSupport(this);
  // The node holds this chassis as its user object and is created with allowsChildren false, so it
  // refuses child nodes.
  treeNode = new javax.swing.tree.DefaultMutableTreeNode(this,false);
  // Every setter consults this listener through vetoableChangeListeners before any ChassisListener
  // hears of the change.
  addVetoableChangeListener(new ChassisRangeVetoListener());
  // Instancier un "processor" automatique de l'état (dataChanged) et l'intégrer.
  DataChangedListener stateListener = new DataChangedListener();
  // Added as a ChassisListener only if the DataChangedListener type also implements that
  // interface; it is always added as a property change listener just below.
  if (stateListener instanceof ChassisListener) {
    addChassisListener((ChassisListener) stateListener);
  }
  addPropertyChangeListener(stateListener);
}

// ---------------------------------------------------------------------
// Services


/**
 *  Ecouteurs propriétés gérées classiquement comme si extends PropertyChangeSupport.
 */
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
{
  // Listeners added here receive every event passed to doFirePropertyChange, including the derived
  // "titre" events and the "dataChanged" events.
  propertyChangeListeners.addPropertyChangeListener(listener);
}

public synchronized void addPropertyChangeListener(String propertyName,java.beans.PropertyChangeListener listener)
{
  // Per-name registration: a listener for "name" does not receive the derived "titre" event unless
  // it is also registered for "titre".
  propertyChangeListeners.addPropertyChangeListener(propertyName,listener);
}

public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
{
  propertyChangeListeners.removePropertyChangeListener(listener);
}

public synchronized void removePropertyChangeListener(String propertyName,java.beans.PropertyChangeListener listener)
{
  propertyChangeListeners.removePropertyChangeListener(propertyName,listener);
}

public synchronized boolean hasListeners(String propertyName)
{
  // Answers for the PropertyChangeSupport only; ChassisListeners and veto listeners are not
  // counted.
  return propertyChangeListeners.hasListeners(propertyName);
}

public void firePropertyChange(java.beans.PropertyChangeEvent evt)
{
  // These public fire methods go straight to the support, bypassing the "titre" re-emission, the
  // tree refresh and the ChassisListener callbacks that the setters trigger.
  propertyChangeListeners.firePropertyChange(evt);
}

public void firePropertyChange(String propertyName,boolean oldValue,boolean newValue)
{
  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}
public void firePropertyChange(String propertyName,int oldValue,int newValue)
{
  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}

public void firePropertyChange(String propertyName,Object oldValue,Object newValue)
{
  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}
/**
 *  Ecouteurs propriétés gérées par la classe elle-même.
 *
 */
public synchronized void addChassisListener(ChassisListener listener)
{
  // The Vector is created on the first add, so getClassListeners finds null until a
  // ChassisListener is registered.
  if (myClasseListeners == null) {
    myClasseListeners = new java.util.Vector();
  }
  // No duplicate check: adding the same listener twice makes it receive each callback twice.
  myClasseListeners.addElement(listener);
}
public synchronized void removeChassisListener(ChassisListener listener)
{
  if (myClasseListeners == null) return;
  // removeElement drops only the first matching occurrence; before any add the method does
  // nothing.
  myClasseListeners.removeElement(listener);
}


public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener listener)
{
  // A veto listener refuses a change by throwing PropertyVetoException, which aborts the setter
  // before the field changes.
  vetoableChangeListeners.addVetoableChangeListener(listener);
}

public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener listener)
{
  vetoableChangeListeners.removeVetoableChangeListener(listener);
}

/**
 * Returns the ChassisListeners to notify, or null when there are none or when old and new are both
 * non-null and equal. Example: setStatus(3) while status is 3 compares Integer 3 with Integer 3
 * and returns null, so no callback runs; a null on either side always counts as a change. The
 * Vector is cloned under the object lock, so callbacks run unlocked on a snapshot that adds or
 * removes during dispatch cannot disturb.
 */
private java.util.Vector getClassListeners(Object oldValue,Object newValue)
{
  // Économie de ressources, on n'émet pas si les valeurs sont identiques.
  if (oldValue != null && newValue != null && oldValue.equals(newValue)) return null;
  java.util.Vector targets = null;
  synchronized (this) {
    if (myClasseListeners != null) {
      targets = (java.util.Vector) myClasseListeners.clone();
    }
  }
return targets;
}
protected void doFirePropertyChange(String propertyName,int oldValue,int newValue)
{
  // The int and boolean overloads only box their arguments and defer to the Object version; the
  // setters of this class already box and call that version directly.
  doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
}
protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue)
{
  // Uses the shared Boolean constants rather than new objects.
  doFirePropertyChange(propertyName,(oldValue) ? Boolean.TRUE : Boolean.FALSE,(newValue) ? Boolean.TRUE : Boolean.FALSE);
}
/**
 * Fires to the PropertyChangeSupport, then chains: a "name" event recurses once as "titre", and
 * the "titre" call refreshes the tree node. Renaming from "A" to "B" gives the events name A to B
 * and titre A to B, then one updateNode. Setting an equal name still reaches here; the support
 * drops both events, but the node is refreshed anyway.
 */
protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue)
{
  // Emettre le PropertyChange à toute l'enveloppe des ecouteurs.
  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
  // Un changement de name est aussi emis comme changement de titre.
  if ("name".equals(propertyName)) {
    doFirePropertyChange("titre",oldValue,newValue);
  }
  // Actualiser le noeud de l'arbre.
  if ("titre".equals(propertyName)) {
    // Goes through getTreeNode() rather than the field, so a subclass overriding getTreeNode has
    // its own node refreshed.
    TreeNodeSupport.updateNode(getTreeNode());
  }
}

// ---------------------------------------------------------------------
// Services TreeNode


public javax.swing.tree.DefaultMutableTreeNode getTreeNode()
{
  // The same node for the whole life of the instance; a clone shares it, because clone() copies
  // the reference.
  return treeNode;
}

/**
 * Retrouver depuis cette feuille, via l'arbre, la rubrique contenant le Chassis ;
 * lorsque l'element n'est pas affilie à un Chassis, la méthode renvoie null.
 */
public static Chassis getChassis(TreeNodeElement treeElement)
{
  // Walks the user-object path of the element's node from the leaf back to the root and returns
  // the nearest Chassis. The element itself is the last entry, so passing a Chassis returns that
  // chassis; with no Chassis on the path the result is null. The element's getTreeNode() must not
  // return null.
  javax.swing.tree.DefaultMutableTreeNode node = treeElement.getTreeNode();
  Object[] path = node.getUserObjectPath();
  // remonter jusqu'au Chassis
  for (int i = path.length - 1; i >= 0; i--) {
    if (path[i] instanceof Chassis) {
      return (Chassis) path[i];
    }
  }
return null;
}

// ---------------------------------------------------------------------
// Implementation interface DCloneable


/**
 * Copie superficielle, sauf le tableau abstractUsMDevices dont chaque
 * element est clone.
 */
public Object clone() throws CloneNotSupportedException
{
  try {
    // Object.clone copies every field, so the clone shares the original's listener supports,
    // ChassisListener Vector, tree node, data source support and editor, and even its idNum, which
    // makes both print the same toString.
    Chassis leclone = (Chassis) super.clone();
    {
      if (abstractUsMDevices != null) {
        // Only the device array is rebuilt: a new array filled with each device's clone(), so
        // replacing a slot in the clone leaves the original's array unchanged.
        leclone.abstractUsMDevices  = new AbstractUsMDevice[abstractUsMDevices.length];
        for (int i = 0; i < abstractUsMDevices.length; i++) {
          leclone.abstractUsMDevices[i] = (AbstractUsMDevice) abstractUsMDevices[i].clone();
        }
      }
    }
    return leclone;
  } catch (CloneNotSupportedException e) {
    (new AppliError(e)).processException();
    // The failure is first reported through AppliError.processException, then rethrown unchanged
    // to the caller.
    throw e;
  }
}

public int hashCode()
{
  // Throws on every call, so a Chassis cannot be used as a key in a HashMap or as an element of a
  // HashSet even though equals is overridden.
  throw new RuntimeException("hashCode undefined !");
}

public boolean equals(Object obj)
{
  if (this == obj) {
    return true;
  }
  if ((obj == null) || !(obj instanceof Chassis)) {
    return false;
  }
  // The superclass is Object, which is not a DCloneable, so this branch is skipped and Object's
  // identity comparison is not applied; it would only take effect if Chassis extended a DCloneable
  // class.
  if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(Chassis.class.getSuperclass())) {
    if (!super.equals(obj)) {
      return false;
    }
  }
  // From here the comparison covers the device array slot by slot, then the twelve non-transient
  // scalar properties; transient fields, listeners, tree node and dataChanged play no part.
  Chassis other = (Chassis) obj;
  if (abstractUsMDevices == null) {
    if (other.abstractUsMDevices != null) {
      return false;
    }
  } else {
    if (other.abstractUsMDevices == null) {
      return false;
    }
    if (abstractUsMDevices.length != other.abstractUsMDevices.length) {
      return false;
    }
    for (int i = 0; i < abstractUsMDevices.length; i++) {
      // A null slot matches only a null slot; other devices are compared with their own equals.
      if (abstractUsMDevices[i] == null) {
        if (other.abstractUsMDevices[i] != null) {
          return false;
        }
      } else {
        if (!abstractUsMDevices[i].equals(other.abstractUsMDevices[i])) {
          return false;
        }
      }
    }
  }
  if (numAppareil == null) {
    if (other.numAppareil != null) {
      return false;
    }
  } else {
    if (!numAppareil.equals(other.numAppareil)) {
      return false;
    }
  }
  if (nbVoieElectronique != other.nbVoieElectronique) {
    return false;
  }
  if (driverVersion == null) {
    if (other.driverVersion != null) {
      return false;
    }
  } else {
    if (!driverVersion.equals(other.driverVersion)) {
      return false;
    }
  }
  if (simulationCoteChassis != other.simulationCoteChassis) {
    return false;
  }
  if (numAppareilAutorisedSimulation != other.numAppareilAutorisedSimulation) {
    return false;
  }
  if (acquiLimiter != other.acquiLimiter) {
    return false;
  }
  if (status != other.status) {
    return false;
  }
  if (cpuVersion == null) {
    if (other.cpuVersion != null) {
      return false;
    }
  } else {
    if (!cpuVersion.equals(other.cpuVersion)) {
      return false;
    }
  }
  if (simulationCoteConsole != other.simulationCoteConsole) {
    return false;
  }
  if (name == null) {
    if (other.name != null) {
      return false;
    }
  } else {
    if (!name.equals(other.name)) {
      return false;
    }
  }
  if (connected != other.connected) {
    return false;
  }
  if (numAppareilAutorised == null) {
    if (other.numAppareilAutorised != null) {
      return false;
    }
  } else {
    if (!numAppareilAutorised.equals(other.numAppareilAutorised)) {
      return false;
    }
  }
// Reached only when every compared field matched; two freshly built instances are equal, since all
// those fields start at the same defaults.
return true;
}

public void setEqualTo(Object source)
{
  try {
    // Casts without a type check, so a source that is not a Chassis throws ClassCastException.
    Chassis other = (Chassis) source;
    // Copies the same properties equals compares, through the public setters, so each copy is
    // subject to the veto listeners and notifies every listener. A veto is reported by
    // AppliError.processException and ends the copy, leaving the properties already set in place.
    if (other.abstractUsMDevices == null) {
      setAbstractUsMDevices(null);
    } else {
      AbstractUsMDevice[] newDevices = new AbstractUsMDevice[other.abstractUsMDevices.length];
      for (int i = 0; i < other.abstractUsMDevices.length; i++) {
        // Each device is rebuilt by the factory and filled by setEqualTo rather than shared, so
        // this chassis never holds the source's device objects.
        AbstractUsMDevice device = DeviceFactory.createAbstractUsMDevice();
        device.setEqualTo(other.abstractUsMDevices[i]);
        newDevices[i] = device;
      } 
      setAbstractUsMDevices(newDevices);
    }
    setNumAppareil(other.numAppareil);
    setNbVoieElectronique(other.nbVoieElectronique);
    setDriverVersion(other.driverVersion);
    setSimulationCoteChassis(other.simulationCoteChassis);
    setNumAppareilAutorisedSimulation(other.numAppareilAutorisedSimulation);
    setAcquiLimiter(other.acquiLimiter);
    setStatus(other.status);
    setCpuVersion(other.cpuVersion);
    setSimulationCoteConsole(other.simulationCoteConsole);
    setName(other.name);
    setConnected(other.connected);
    setNumAppareilAutorised(other.numAppareilAutorised);
    // Copied last, after every setter has notified its listeners, so the flag ends as the source's
    // value whatever those notifications did to it.
    setDataChanged(other.isDataChanged());
  } catch (java.beans.PropertyVetoException e) {
    (new AppliError(e)).processException();
  }
}

public boolean isEqualProperty(String propertyName)
{
  // Names exactly the properties compared by equals and copied by setEqualTo; any other name,
  // including null, gives false.
  if ("abstractUsMDevices".equals(propertyName)) {
    return true;
  }
  else if ("numAppareil".equals(propertyName)) {
    return true;
  }
  else if ("nbVoieElectronique".equals(propertyName)) {
    return true;
  }
  else if ("driverVersion".equals(propertyName)) {
    return true;
  }
  else if ("simulationCoteChassis".equals(propertyName)) {
    return true;
  }
  else if ("numAppareilAutorisedSimulation".equals(propertyName)) {
    return true;
  }
  else if ("acquiLimiter".equals(propertyName)) {
    return true;
  }
  else if ("status".equals(propertyName)) {
    return true;
  }
  else if ("cpuVersion".equals(propertyName)) {
    return true;
  }
  else if ("simulationCoteConsole".equals(propertyName)) {
    return true;
  }
  else if ("name".equals(propertyName)) {
    return true;
  }
  else if ("connected".equals(propertyName)) {
    return true;
  }
  else if ("numAppareilAutorised".equals(propertyName)) {
    return true;
  }
return false;
}

// ---------------------------------------------------------------------
// Implementation interface DataChangedSupport

/**
 * teste si l'objet a été modifié.
 *
 */
public boolean isDataChanged()
{
  return dataChanged;
}

/**
 * accesseur correspond à isDataChanged() seulement donné pour uniformiser les interfaces.
 */
public boolean getDataChanged()
{
  return isDataChanged();
}

/**
 * Affecter un état modifié.
 */
public void setDataChanged(boolean dataChanged)
{
  // Fires "dataChanged" through the PropertyChangeSupport only: no veto and no ChassisListener
  // callback. The support drops the event when the flag is unchanged, so calling
  // setDataChanged(true) twice yields one event.
  Boolean oldValue = this.dataChanged;
  this.dataChanged = dataChanged;
  propertyChangeListeners.firePropertyChange("dataChanged",oldValue,Boolean.valueOf(this.dataChanged));
}

// ---------------------------------------------------------------------
// Implementation de l'interface XmlEventListener

public void xmlEvent(XmlEvent evt)
{
  // Forwards the event to each non-null device in index order; with no devices it does nothing,
  // and the chassis keeps no state from the event.
  if (abstractUsMDevices != null) {
    for (int i = 0; i < abstractUsMDevices.length; i++) {
      if (abstractUsMDevices[i] != null) {
        abstractUsMDevices[i].xmlEvent(evt);
      }
    }
  }
}

// ---------------------------------------------------------------------
// Implementation interface ObjTextDescriptor


public void setTitre(String titre)
{
  // A veto on name is reported by AppliError.processException and swallowed, so a caller can only
  // detect the refusal by reading getTitre afterwards.
  try {
    setName(titre);
  } catch (java.beans.PropertyVetoException e) {
    (new AppliError(e)).processException();
  }
}

/**
 * Starts with the same text as TOOLTIP but is held per instance and replaced by setTooltip;
 * getToolTip returns this field, not the constant.
 */
protected String toolTip = "Ensemble des appareils de mesure distants";

public void setTooltip(String val)
{
  toolTip = val;
}

public String getTitre()
{
  // Title and name are one value, so a null name gives a null title.
  return getName();
}


public String getToolTip()
{
  return toolTip;
}

// ---------------------------------------------------------------------
// Implementation interface ObjActionDescriptor


protected String actionDescriptor;

public DAbstractAction[] getActionsGenerales()
{
  // Returns null rather than an empty array; the inner data source support passes this same null
  // on.
  return null;
}
public DAbstractAction[] getActionsIhm()
{
  return null;
}

// ---------------------------------------------------------------------
// Implementation interface ObjIconDescriptor


/**
 * URL de l'icône.
 */
protected java.net.URL iconFileName;

public javax.swing.ImageIcon getImageIcon()
{
  // Builds a new ImageIcon from the URL on each call; returns null while no icon URL is set.
  if (iconFileName != null) {
    return new javax.swing.ImageIcon(iconFileName);
  }
return null;
}

// ---------------------------------------------------------------------
// Implementation interface DataSource


protected DataSourceSupport dataSourceSupport;

protected DataSourceSupport createDataSourceSupport()
{
  // Réutiliser le support existant.
  if (dataSourceSupport != null) return dataSourceSupport;
return new ChassisDataSourceSupport();
}

public void setDatasAvailable(DDataProducer dataProducer) throws AppliException
{
  // Publishing twice without revokeDatas in between throws IllegalStateException; the calls must
  // alternate setDatasAvailable, revokeDatas, setDatasAvailable.
  if (dataSourceSupport != null) throw new IllegalStateException("revoke non fait");
  dataSourceSupport = createDataSourceSupport();
  // The support is assigned before this call, so if it throws AppliException revokeDatas is still
  // needed before another attempt.
  dataSourceSupport.setDatasAvailable(dataProducer);
}

public void revokeDatas() throws AppliException
{
  // Without a current support there is nothing to revoke, so repeated revokes are harmless.
  if (dataSourceSupport == null) return;
  // The finally clears the support even when revoking throws, so a new setDatasAvailable is always
  // possible afterwards.
  try {
    dataSourceSupport.revokeDatas();
  } finally {
    // Détruire.
    dataSourceSupport = null;
  }
}

public boolean isDatasAvailable()
{
  // False both before the first publication and after a revoke, because revoke discards the
  // support.
  if (dataSourceSupport == null) return false;
  return dataSourceSupport.isDatasAvailable();
}

/**
 * Support de source de données du Chassis.
 */
protected class ChassisDataSourceSupport extends DataSourceSupport
{
  protected ChassisDataSourceSupport()
  {
    // Hands the outer chassis to DataSourceSupport as the bean whose properties are published.
    super(Chassis.this);
  }

  /**
   * Déléguer les actions...
   */
  protected DAbstractAction[] getActionsGenerales()
  {
    // Chassis implements ObjActionDescriptor, so this test always holds and the outer
    // getActionsGenerales, which returns null, decides the result.
    if (Chassis.this instanceof ObjActionDescriptor) {
      return ((ObjActionDescriptor) Chassis.this).getActionsGenerales();
    }
  return null;
  }

  protected java.util.ArrayList createItemProducers()
  {
    // One producer per bean property, 37 in all, in the order the properties are declared,
    // matching the list's initial capacity; the device array and dataChanged get no producer. Each
    // call builds new producers.
    java.util.ArrayList itemlist = new java.util.ArrayList(37);
    itemlist.add(createReconstructionParalleleDataItemProducer());
    itemlist.add(createNumAppareilDataItemProducer());
    itemlist.add(createNbVoieElectroniqueDataItemProducer());
    itemlist.add(createDriverVersionDataItemProducer());
    itemlist.add(createReconstructionParalleleVisibleDataItemProducer());
    itemlist.add(createDeclenchementTriggerResynchDataItemProducer());
    itemlist.add(createSimulationCoteChassisDataItemProducer());
    itemlist.add(createNumAppareilAutorisedSimulationDataItemProducer());
    itemlist.add(createPortChassisDataItemProducer());
    itemlist.add(createAcquiLimiterDataItemProducer());
    itemlist.add(createDeclenchementVisibleDataItemProducer());
    itemlist.add(createSynchroVisibleDataItemProducer());
    itemlist.add(createFonctionsAvanceesDataItemProducer());
    itemlist.add(createSynchroMasterSlaveVisibleDataItemProducer());
    itemlist.add(createNbOutputsDataItemProducer());
    itemlist.add(createNbInputsDataItemProducer());
    itemlist.add(createStatusDataItemProducer());
    itemlist.add(createSynchroDelayDataItemProducer());
    itemlist.add(createDiagnosticVisibleDataItemProducer());
    itemlist.add(createCpuVersionDataItemProducer());
    itemlist.add(createSimulationCoteConsoleDataItemProducer());
    itemlist.add(createRunningModeDataItemProducer());
    itemlist.add(createFonctionsAvanceesVisibleDataItemProducer());
    itemlist.add(createNameDataItemProducer());
    itemlist.add(createSommeMoyenneVisibleDataItemProducer());
    itemlist.add(createUsDeviceNumberDataItemProducer());
    itemlist.add(createTempsMasqueDataItemProducer());
    itemlist.add(createConnectedDataItemProducer());
    itemlist.add(createNomChassisDataItemProducer());
    itemlist.add(createSommeMoyenneDataItemProducer());
    itemlist.add(createTempsMasqueVisibleDataItemProducer());
    itemlist.add(createDeclenchementTriggerDataItemProducer());
    itemlist.add(createMultiAppVisibleDataItemProducer());
    itemlist.add(createNumAppareilAutorisedDataItemProducer());
    itemlist.add(createNumeriseDixBitsDataItemProducer());
    itemlist.add(createFirmwareLoadingDataItemProducer());
    itemlist.add(createMuxParametersUrlStrDataItemProducer());
  return itemlist;
  }

  protected DataItemProducer createReconstructionParalleleDataItemProducer()
  {
    // Each producer is bound by name to a property of the outer chassis. Boolean and plain int
    // properties are offered as NumberImmediateDataItem under four flavours: null, immediate,
    // D-immediate and number-immediate.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"reconstructionParallele");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNumAppareilDataItemProducer()
  {
    // String properties get DefaultImmediateDataItem under three flavours and no number flavour.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"numAppareil");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNbVoieElectroniqueDataItemProducer()
  {
    // The int count uses the same four flavours as the booleans.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"nbVoieElectronique");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createDriverVersionDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"driverVersion");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createReconstructionParalleleVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"reconstructionParalleleVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createDeclenchementTriggerResynchDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"declenchementTriggerResynch");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createSimulationCoteChassisDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"simulationCoteChassis");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNumAppareilAutorisedSimulationDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"numAppareilAutorisedSimulation");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createPortChassisDataItemProducer()
  {
    // portChassis is published even though it is transient; transience affects serialization and
    // equality, not publication.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"portChassis");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createAcquiLimiterDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"acquiLimiter");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createDeclenchementVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"declenchementVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createSynchroVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"synchroVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createFonctionsAvanceesDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"fonctionsAvancees");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createSynchroMasterSlaveVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"synchroMasterSlaveVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNbOutputsDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"nbOutputs");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNbInputsDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"nbInputs");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createStatusDataItemProducer()
  {
    // status is published like any other int, with all four numeric flavours.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"status");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createSynchroDelayDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"synchroDelay");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createDiagnosticVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"diagnosticVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createCpuVersionDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"cpuVersion");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createSimulationCoteConsoleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"simulationCoteConsole");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createRunningModeDataItemProducer()
  {
    // runningMode gets only the combo-box model flavour, unlike the plain int properties;
    // firmwareLoading, the other property with a string table, is set up the same way.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"runningMode");
    itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,ComboBoxModelImmDataItem.class);
  return itprod;
  }

  protected DataItemProducer createFonctionsAvanceesVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"fonctionsAvanceesVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNameDataItemProducer()
  {
    // The name item carries the same value as the title, so editing it through the data item also
    // renames the tree entry.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"name");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createSommeMoyenneVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"sommeMoyenneVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createUsDeviceNumberDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"usDeviceNumber");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createTempsMasqueDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"tempsMasque");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createConnectedDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"connected");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNomChassisDataItemProducer()
  {
    // nomChassis is published as a String item separate from name.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"nomChassis");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createSommeMoyenneDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"sommeMoyenne");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createTempsMasqueVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"tempsMasqueVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createDeclenchementTriggerDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"declenchementTrigger");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createMultiAppVisibleDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"multiAppVisible");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNumAppareilAutorisedDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"numAppareilAutorised");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createNumeriseDixBitsDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"numeriseDixBits");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
  return itprod;
  }

  protected DataItemProducer createFirmwareLoadingDataItemProducer()
  {
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"firmwareLoading");
    // Single combo-box flavour, as for runningMode.
    itprod.addFlavor(InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,ComboBoxModelImmDataItem.class);
  return itprod;
  }

  protected DataItemProducer createMuxParametersUrlStrDataItemProducer()
  {
    // Last producer in the list, matching the last property declared.
    DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(Chassis.this,"muxParametersUrlStr");
    itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
    itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
  return itprod;
  }
}
// ---------------------------------------------------------------------
// Implementation interface ObjEditor


/**
 * Composant éditeur, créé au premier usage.
 */
protected java.awt.Component componentEditor;
/**
 * Moteur d'injection du modèle de cet éditeur.
 */
protected fr.ralbetor.infobus.SwingPlugger swingPlugger;

protected java.awt.Component createComponentEditor()
{
  // Creates a new ChassisEditor on each call; getComponentEditor calls it only while
  // componentEditor is null, which keeps one editor per chassis.
  return new fr.callarex.chassiseditor.ChassisEditor();
}
protected java.util.HashMap getMacrosDefs()
{
  // No macros: null is what getComponentEditor hands to pushMacrosDefs.
  return null;
}
public java.awt.Component getComponentEditor()
{
  // The component is built once, but each call of getComponentEditor creates and starts a fresh
  // SwingPlugger, replacing the reference to any earlier one.
  if (componentEditor == null) {
    componentEditor = createComponentEditor();
  }
  // Reached when createComponentEditor, possibly overridden, returns null; then no plugger is
  // created.
  if (componentEditor == null) return null;
  // Instancier un moteur d'injection.
  swingPlugger = new fr.ralbetor.infobus.SwingPlugger();
  // Déclarer le premier nommage.
  swingPlugger.setRelativeItemBasePath('/' + toString());
  // Installer éventuellement des macros spécifiques.
  swingPlugger.pushMacrosDefs(getMacrosDefs());
  // Déléguer la gestion Swing.
  swingPlugger.traverse(componentEditor);
  // Installer enfin le modèle.
  try {
    // start comes after traverse, so the model is installed once the component tree has been
    // walked; an AppliException is rethrown unchecked because getComponentEditor declares no
    // checked exception.
    swingPlugger.start();
  } catch (AppliException e) {
    throw new AppliRuntimeException(e);
  }
// Returned already bound, with its items named under '/' plus toString(), e.g.
// "/fr.callarex.chassis.Chassis@1" for the first chassis created.
return componentEditor;
}
public boolean isReleasableComponentEditor(java.awt.Component componentEditor)
{
  // Always true: the editor may be released at any time.
  return true;
}
public void releaseComponentEditor(java.awt.Component componentEditor)
{
  // Uniquement si le swingPlugger s'est activé.
  if (swingPlugger != null) {
    try {
      // Stops the binding; the component stays in componentEditor and is bound again by the next
      // getComponentEditor.
      swingPlugger.stop();
    } catch (AppliException e) {
      throw new AppliRuntimeException(e);
    }
    // Cleared only after stop succeeds; if stop throws, swingPlugger stays set and a later release
    // tries again.
    swingPlugger = null;
  }
}
// L'instance peut satisfaire à la foi une fenêtre et un éditeur, un seul toString() satisfera ces deux entités.
public String toString()
{
  // Uses getClass, so a subclass prints its own name, and idNum rather than the identity hash; a
  // clone copies idNum and therefore prints the same text.
  return getClass().getName() + '@' + Integer.toString(idNum);
}

// ---------------------------------------------------------------------
// Fin d'implementation

} // End of Chassis
