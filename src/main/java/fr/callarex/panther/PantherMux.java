package fr.callarex.panther;

/**
 * Multiplexeur d'un Panther : son registre donne le mode de réception programmé.
 */
public class PantherMux {

  /** registre de configuration du multiplexeur */
  public static class PantherRegister {
    private int receptionMode;

    /** 0 : normal, 1 : par séquence, 2 : réception forcée */
    public int getReceptionMode() {
      return receptionMode;
    }

    public void setReceptionMode(int mode) {
      receptionMode = mode;
    }
  }

  private final PantherRegister register = new PantherRegister();

  public PantherRegister getPantherRegister() {
    return register;
  }
}
