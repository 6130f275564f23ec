/*
 * Receives property changes as a VetoableChangeListener and turns each eligible one into a device
 * parameter. vetoableChange builds an MS8UsMDeviceParamEx from the event and hands it to setParam,
 * turning any AppliException into a PropertyVetoException so the change is refused. Whether a
 * change is accepted therefore rests on setParam, which throws here unless a subclass overrides
 * it. Many operations throw AppliException, while the porte setters, the modified/saved flags and
 * update do nothing, and several getters return false or null.
 */
package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.device.AbstractMS8UsMDevice;
import fr.callarex.deviceinterface.EmbeddedDevice;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.deviceinterface.MDeviceParam;
import fr.callarex.deviceinterface.PorteInterface;
import fr.callarex.m2kdatainterface.ArrayElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;


public abstract class AbstractMS8UsMDeviceEx
    extends AbstractMS8UsMDevice
    implements VetoableChangeListener {

  public void writeReglage() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void open() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void close() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public int initialize(String f) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void start(int maxAcq) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void stop() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void startSendParam() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }


  public void stopSendParam() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void vetoableChange(PropertyChangeEvent evt)
      throws java.beans.PropertyVetoException {
    try {
      Object source = evt.getSource();
      Object newVal = evt.getNewValue();
      // numSequence is never changed here, so every parameter built below carries -1; numVoie
      // stays -1 unless the source is an ArrayElement.
      int numSequence = -1;
      int numVoie = -1;
      String propertyName = evt.getPropertyName();

      // porteDefs changes are accepted without producing a parameter.
      if (propertyName.compareTo("porteDefs") == 0) {

        return;
      }

      if (source instanceof ArrayElement) {
        numVoie = ( (ArrayElement) source).getIndex();
      }

      // a plural property name maps to the singular parameter name
      if (propertyName.lastIndexOf("s") == propertyName.length() - 1) {
        char[] name = propertyName.toCharArray();
        propertyName = new String(name, 0, name.length - 1);
      }
      // A null or non-Serializable new value is let through without a parameter being sent.
      if (!(newVal instanceof Serializable)) {
        return;
      }
      // The property name, after any trailing s was removed, and the new value go into the
      // parameter with both indices.
      MS8UsMDeviceParamEx p = new MS8UsMDeviceParamEx(propertyName, newVal,
          numSequence, numVoie);
      setParam(p);
      return;

    }
    catch (AppliException ae) {
      // Rethrowing as a veto makes the firing VetoableChangeSupport refuse the change; a source
      // whose setter fires the veto before assigning, as AbstractDevice's do, keeps its old value.
      // The AppliException message becomes the veto message.
      throw new PropertyVetoException(ae.getMessage(), evt);
    }
  }

  public Object getParam(String param, int numSequence, int numVoie) throws
      AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public Object getParam(String param) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void setParam(MDeviceParam p) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void setParam(MDeviceParam[] p) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void addPlage(int rafaleEnDbInt, int[] numRafale) throws
      AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void removeAllPlage() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void setPorte(PorteInterface[] porteInt, int numRafale) throws
      AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void addPorte(PorteInterface p, int numRafale) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void removePorte(String nomPorte, int numRafale) throws
      AppliException {
    throw new AppliException("Non implemente");
  }

  public int getNbPlage() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public int[] getNumTirPlage(int numRafale) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public boolean getSaveReglage() {
    return false;
  }

  /**
   * The array forms of the porte setters accept and discard their values without error, unlike
   * setPorte and addPorte, which throw.
   */
  public void setDeltaTPorte(String nom, double[] deltaTMin, int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  public void setHauteurPorte(String nom, double[] hauteur, int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  public void setDebutPorte(String nom, double[] debut, int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  public void setConditionStockagePorte(String nom, int[] conditionStockage,
                                        int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  public void setLargeurPorte(String nom, double[] largeur, int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  /**
   * Each modified/saved flag getter returns false and each setter ignores its argument, so these
   * flags never change here.
   */
  public boolean getGainModified() {
    return false;
  }

  public void setGainModified(boolean p) {}

  public boolean getGainSaved() {
    return false;
  }

  public void setGainSaved(boolean p) {}

  public boolean getDelayEmissionModified() {
    return false;
  }

  public void setDelayEmissionModified(boolean p) {}

  public boolean getDelayEmissionSaved() {
    return false;
  }

  public void setDelayEmissionSaved(boolean p) {}

  public boolean getDelayReceptionModified() {
    return false;
  }

  public void setDelayReceptionModified(boolean p) {}

  public boolean getDelayReceptionSaved() {
    return false;
  }

  public void setDelayReceptionSaved(boolean p) {}

  /**
   * No alarm accessor or embedded device is provided; callers get null.
   */
  public HardAlarm getAlarmAccessor() {
    return null;
  }

  public EmbeddedDevice getEmbeddedDevice() throws AppliException {
    return null;
  }

  public Object getParamPorte(String param, int numSequence, int numPorte) throws
      AppliException {
    return null;
  }

  /**
   * Both channel mappings return null rather than an array, for any input.
   */
  public int[] getHardwareChannelEmission(int[] pastillesEmission) {
    return null;
  }

  public int[] getHardwareChannelReception(int[] pastillesReception) {
    return null;
  }

  /**
   * This and the per-index porte setters below discard their values, like the array forms.
   */
  public void setConditionStockagePorte(String nom, int i, int conditionStockage,
                                        int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  /**
   * Returns the requested rate d unchanged without storing it, so the caller sees its request as
   * applied.
   */
  public double setFrequenceNumerisaton(int numRafale, double d) throws
      AppliException {
    return d;
  }

  public boolean hasFrequenceNumerisationBySalvo() {
    return false;
  }

  public void setDebutPorte(String nom, int i, double debut, int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  public void setDeltaTPorte(String nom, int i, double deltaT, int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  public void setHauteurPorte(String nom, int i, double h, int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  public void setLargeurPorte(String nom, int i, double h, int nbRafale) throws
      fr.ralbetor.application.errtrace.AppliException {}

  /**
   * Does nothing with b.
   */
  public void update(boolean b) {}
}
