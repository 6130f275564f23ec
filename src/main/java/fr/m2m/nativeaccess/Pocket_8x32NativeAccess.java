package fr.m2m.nativeaccess;

import fr.callarex.deviceextend.Pocket_8x32_V2.AFEBitDesc;
import fr.callarex.multims8.MultiMs8Exception;

/**
 * Accès au pilote natif du Pocket 8x32 V2 : registres des frontaux analogiques (AFE) et réglage
 * du pulseur.
 */
public class Pocket_8x32NativeAccess extends GenericNativeDevice {

  /** écrit le champ reg des registres AFE (désigné par son rang dans AFEBitDesc) de la voie channel (-1 : toutes) */
  public void setValueAFE(AFEBitDesc reg, int value, int channel) throws MultiMs8Exception {
    call("SetValueAFE", Integer.valueOf(reg.ordinal()), Integer.valueOf(value), Integer.valueOf(channel));
  }

  public void setValuePulseIteration(int iteration) {
    callUnchecked("SetValuePulseIteration", Integer.valueOf(iteration));
  }

  public void setValuePulseMode(int mode) {
    callUnchecked("SetValuePulseMode", Integer.valueOf(mode));
  }

  /** durée de clampage du pulseur (ns) pour le tir et la voie (-1 : tous) */
  public void setValuePulseClampDuration(int numTir, int numVoie, double duration) {
    callUnchecked("SetValuePulseClampDuration", Integer.valueOf(numTir), Integer.valueOf(numVoie), Double.valueOf(duration));
  }
}
