package fr.m2m.nativeaccess;

import fr.callarex.multims8.MultiMs8Exception;

/**
 * Accès au pilote natif du Panther (modules reliés en USB ou en fibre/UDP).
 */
public class PantherNativeAccess extends GenericNativeDevice {

  /** nombre d'erreurs de la liaison UDP du module */
  public int getUDPErrorCount(int module) {
    return callUnchecked("GetUDPErrorCount", Integer.valueOf(module));
  }

  /** drapeaux d'état du module (64 mots) */
  public int[] readFlags(int module) throws MultiMs8Exception {
    int[] flags = new int[64];
    call("ReadFlags", Integer.valueOf(module), flags, Integer.valueOf(flags.length));
    return flags;
  }
}
