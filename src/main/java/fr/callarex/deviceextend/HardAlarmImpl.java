package fr.callarex.deviceextend;

import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.multims8.MultiMs8Exception;

/**
 * Alarmes d'un appareil MS8 sans entrées de validation : l'image de la RAM du PPC est écrite par
 * le pilote, et le PPC est simulé dans le pilote quand l'appareil n'en a pas (simulPPC).
 */
public class HardAlarmImpl extends HardAlarmExtend {

  public HardAlarmImpl(GenericNativeDevice dll) {
    super(dll);
  }

  public HardAlarmImpl(GenericNativeDevice dll, boolean simulPPC) {
    super(dll);
    if (simulPPC) {
      DEBUG_PPC = true;
      initThreadDebug();
    }
  }

  /** l'appareil n'a pas d'entrées de validation des alarmes */
  @Override
  public void initInput() throws MultiMs8Exception {
    setInputsEnable(false);
  }
}
