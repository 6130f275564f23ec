package fr.m2m.nativeaccess;

import fr.callarex.multims8.MultiMs8Exception;

/**
 * Accès au pilote natif du Panther (modules reliés en USB ou en fibre/UDP).
 */
public class PantherNativeAccess extends GenericNativeDevice {

  /** nombre d'erreurs de la liaison UDP du module */
  public int getUDPErrorCount(int module) throws MultiMs8Exception {
    return call("GetUDPErrorCount", Integer.valueOf(module));
  }
}
