package fr.m2m.nativeaccess;

import fr.callarex.multims8.MultiMs8Exception;

/**
 * Accès au pilote natif du MultiX++ : moyenne glissante, diviseur de synchro externe, mode
 * mixte par rafale et fonctions de mise au point de la chaîne d'acquisition.
 */
public class MultixPPNativeAccess extends GenericNativeDevice {

  /** le MultiX++ règle le mode mixte rafale par rafale */
  @Override
  public boolean hasModeMixteMultiRafale() {
    return true;
  }

  public int getSlidingAverageNb() throws MultiMs8Exception {
    return call("GetSlidingAverageNb");
  }

  public void setSlidingAverageNb(short nb) throws MultiMs8Exception {
    call("SetSlidingAverageNb", Integer.valueOf(nb));
  }

  public int getSynchroExternDivider() throws MultiMs8Exception {
    return call("GetSynchroExternDivider");
  }

  public void setSynchroExternDivider(short divider) throws MultiMs8Exception {
    call("SetSynchroExternDivider", Integer.valueOf(divider));
  }

  /** court-circuite (true) ou rétablit le traitement processId de la chaîne */
  public void BypassProcess(int processId, boolean bypass) throws MultiMs8Exception {
    call("BypassProcess", Integer.valueOf(processId), Integer.valueOf(bypass ? 1 : 0));
  }

  public void shortcutADC(int value) {
    callUnchecked("ShortcutADC", Integer.valueOf(value));
  }

  public void shortcutEnableData(int value) {
    callUnchecked("ShortcutEnableData", Integer.valueOf(value));
  }

  public void shortcutFifoRam(int value) {
    callUnchecked("ShortcutFifoRam", Integer.valueOf(value));
  }

  /** écrit dans un fichier les signaux de la RAM des convertisseurs (0 ou 1 : banque) */
  public void ecrireFichierSignalRamADC(int bank) {
    callUnchecked("EcrireFichierSignalRamADC", Integer.valueOf(bank));
  }

  public void setDebugStreamTester(int headerSize, int dataSize, int mode, int period) {
    callUnchecked("SetDebugStreamTester", Integer.valueOf(headerSize), Integer.valueOf(dataSize), Integer.valueOf(mode), Integer.valueOf(period));
  }

  /** commande de mise au point nommée, avec ses arguments entiers */
  public int debugTunnel(String command, int... args) {
    return callUnchecked("DebugTunnel", cString(command), args, Integer.valueOf(args.length));
  }

  public void ouvrirSimu2() {
    callUnchecked("OuvrirSimu2");
  }

  public void closeSimu2() {
    callUnchecked("CloseSimu2");
  }
}
