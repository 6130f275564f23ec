package fr.m2m.nativeaccess;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.jdll.CFunc;
import fr.ralbetor.jdll.Dll;
import fr.m2m.multi2000.tools.RollerScanTools;
import fr.callarex.multims8.MultiMs8Exception;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Accès à la bibliothèque native d'un appareil d'acquisition (pilote de la carte MS8 et de ses
 * dérivés). La bibliothèque est nommée par la propriété système
 * fr.m2m.nativeaccess.&lt;classe&gt;, sinon par le nom de la classe (chemin des bibliothèques).
 * <p>Chaque fonction native rend un code négatif en cas d'erreur. Une bibliothèque ou un
 * appareil absent lève MultiMs8Exception, l'exception que les appelants rapportent.</p>
 */
public class GenericNativeDevice extends Dll {

  /** numéro de l'appareil dans le pilote, -1 tant qu'aucun n'est ouvert */
  protected int deviceIndex = -1;

  private final HashMap<String, CFunc> functions = new HashMap<String, CFunc>();

  /**
   * pilote d'un appareil simulé : les appels à l'appareil réussissent sans pilote ; seuls la
   * mesure du débit de sa liaison, son chemin et ses autotests sont faits par simulatedCall
   */
  private boolean simulation;

  /** déclenchement de l'appareil simulé, tel qu'il le rend au séquenceur : ce que sa liaison transfère */
  private Supplier<byte[]> simulatedTrigger = () -> new byte[0];

  /** compte rendu du dernier test lancé sur l'appareil simulé */
  private String simulatedTestReport = "";

  /** autotests que fait le pilote d'un appareil simulé (RunTest) */
  public static final String[] SIMULATED_TESTS = {"Liaison", "Debit"};

  /** chemin de la liaison d'un appareil simulé : il est dans le programme */
  public static final String SIMULATED_PATH = "simulation";

  /** taille (octets) d'un bloc transféré par la mesure du débit d'un appareil simulé */
  static final int SIMULATED_BLOCK_SIZE = 1 << 20;

  /** blocs transférés par TestDebit sur un appareil simulé */
  static final int SIMULATED_NB_BLOCKS = 64;

  public void setSimulation(boolean simulation) {
    this.simulation = simulation;
  }

  public void setSimulatedTrigger(Supplier<byte[]> trigger) {
    simulatedTrigger = trigger;
  }

  public GenericNativeDevice() {
    setDllPropertyName(getClass().getName());
  }

  /**
   * Résultat d'une mesure de débit de la liaison avec l'appareil, par module pour les appareils
   * à plusieurs modules.
   */
  public static class TestUSBResult {
    private final double[] debits;
    private final String[] paths;

    public TestUSBResult(double[] debits, String[] paths) {
      this.debits = debits;
      this.paths = paths;
    }

    public int getNbModule() {
      return debits.length;
    }

    /** débit mesuré du module, en Mo/s */
    public double getDebitForModule(int module) {
      return debits[module];
    }

    /** chemin (port) de la liaison du module */
    public String getPathForModule(int module) {
      return paths[module];
    }

    /** somme des débits des modules, en Mo/s */
    public double getDebitTotal() {
      double total = 0;
      for (int i = 0; i < debits.length; i++) {
        total += debits[i];
      }
      return total;
    }
  }

  /**
   * Appelle la fonction native function avec l'index de l'appareil en premier argument ; pour un
   * appareil simulé, la fait faire par simulatedCall.
   * @return le code rendu, positif ou nul
   * @exception MultiMs8Exception bibliothèque absente ou code d'erreur négatif
   */
  protected int call(String function, Object... args) throws MultiMs8Exception {
    if (simulation) {
      int code = simulatedCall(function, args);
      if (code < 0) {
        throw new MultiMs8Exception(function + " : erreur " + code + " de l'appareil");
      }
      return code;
    }
    Object[] all = new Object[args.length + 1];
    all[0] = Integer.valueOf(deviceIndex);
    System.arraycopy(args, 0, all, 1, args.length);
    return callGlobal(function, all);
  }

  /**
   * Simple remplaçant du pilote pour un appareil simulé (ce n'est pas le pilote) : l'appareil
   * simulé est dans le programme, sa liaison est la remise de ses déclenchements au séquenceur.
   * TestDebit et TestDebitDuration chronomètrent le transfert de blocs de ses déclenchements dans
   * un tampon de lecture direct comme celui du séquenceur (64 blocs, ou pendant la durée donnée) ;
   * GetDevicePath rend SIMULATED_PATH ; RunTest fait les tests de SIMULATED_TESTS sur ce transfert
   * ("Liaison" : les blocs arrivent intacts, "Debit" : un débit est mesuré) et refuse les autres,
   * GetTestReport rend le compte rendu du dernier. Les autres appels réussissent sans rien faire.
   */
  private int simulatedCall(String function, Object[] args) {
    if ("TestDebit".equals(function)) {
      ((double[]) args[0])[0] = simulatedDebit(0);
    }
    else if ("TestDebitDuration".equals(function)) {
      ((double[]) args[1])[0] = simulatedDebit(((Integer) args[0]).intValue());
    }
    else if ("GetDevicePath".equals(function) || "GetTestReport".equals(function)) {
      byte[] s = cString("GetDevicePath".equals(function) ? SIMULATED_PATH : simulatedTestReport);
      System.arraycopy(s, 0, (byte[]) args[0], 0, Math.min(s.length, ((byte[]) args[0]).length - 1));
    }
    else if ("RunTest".equals(function)) {
      String name = fromCString((byte[]) args[0]);
      if (SIMULATED_TESTS[0].equals(name)) {
        ByteBuffer dst = ByteBuffer.allocateDirect(SIMULATED_BLOCK_SIZE);
        ByteBuffer block = ByteBuffer.wrap(simulatedBlock());
        dst.put(block);
        boolean ok = dst.flip().equals(block.flip());
        simulatedTestReport = "bloc de " + SIMULATED_BLOCK_SIZE + " octets de déclenchements " + (ok ? "transféré intact" : "altéré au transfert");
        return ok ? 0 : -1;
      }
      if (SIMULATED_TESTS[1].equals(name)) {
        double debit = simulatedDebit(0);
        simulatedTestReport = "débit de la liaison : " + Math.round(debit) + " Mo/s";
        return debit > 0 ? 0 : -1;
      }
      simulatedTestReport = "test inconnu : " + name;
      return -1;
    }
    return 0;
  }

  /** bloc rempli de déclenchements de l'appareil simulé */
  private byte[] simulatedBlock() {
    byte[] trigger = simulatedTrigger.get();
    byte[] block = new byte[SIMULATED_BLOCK_SIZE];
    for (int i = 0; trigger.length > 0 && i < block.length; i += trigger.length) {
      System.arraycopy(trigger, 0, block, i, Math.min(trigger.length, block.length - i));
    }
    return block;
  }

  /**
   * débit (Mo/s) du transfert de blocs de déclenchements de l'appareil simulé dans un tampon de
   * lecture : SIMULATED_NB_BLOCKS blocs, ou autant qu'il en passe pendant dureeMs
   */
  private double simulatedDebit(int dureeMs) {
    byte[] block = simulatedBlock();
    ByteBuffer dst = ByteBuffer.allocateDirect(block.length);
    long bytes = 0;
    long t0 = System.nanoTime();
    long end = t0 + dureeMs * 1000000L;
    for (int n = 0; dureeMs > 0 ? System.nanoTime() < end : n < SIMULATED_NB_BLOCKS; n++) {
      dst.clear();
      dst.put(block);
      bytes += block.length;
    }
    return bytes / ((System.nanoTime() - t0) / 1e9) / (1024 * 1024);
  }

  /** appel d'une fonction dont les appelants n'attendent pas d'exception contrôlée */
  protected int callUnchecked(String function, Object... args) {
    try {
      return call(function, args);
    }
    catch (MultiMs8Exception e) {
      throw new AppliRuntimeException(e);
    }
  }

  /** appel d'une fonction native du pilote qui ne vise pas un appareil */
  protected int callGlobal(String function, Object... args) throws MultiMs8Exception {
    int code;
    try {
      CFunc f;
      synchronized (functions) {
        f = functions.get(function);
        if (f == null) {
          f = new CFunc(this, function, getCallingConvention());
          functions.put(function, f);
        }
      }
      code = f.callInt(args);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new MultiMs8Exception(ule, "pilote de l'appareil absent (" + getDllPropertyName() + ", " + function + ")");
    }
    if (code < 0) {
      throw new MultiMs8Exception(function + " : erreur " + code + " de l'appareil");
    }
    return code;
  }

  /** nombre d'appareils que le pilote voit */
  public int getDevicesCount() throws MultiMs8Exception {
    return callGlobal("GetDevicesCount");
  }

  /** type (3 à 21), numéro de série et nombre de voies de l'appareil index du pilote */
  public int[] getDeviceDescription(int index) throws MultiMs8Exception {
    int[] desc = new int[3];
    callGlobal("GetDeviceDescription", Integer.valueOf(index), desc);
    return desc;
  }

  /** ouvre l'appareil index du pilote */
  public void openDevice(int index) throws MultiMs8Exception {
    callGlobal("OpenDevice", Integer.valueOf(index));
    deviceIndex = index;
  }

  public void closeDevice() throws MultiMs8Exception {
    if (deviceIndex >= 0) {
      try {
        call("CloseDevice");
      }
      finally {
        deviceIndex = -1;
      }
    }
  }

  public boolean isDeviceOpen() {
    return deviceIndex >= 0;
  }

  /** écrit dans l'appareil les réglages envoyés ; wait attend la fin de l'écriture */
  public void writeSettings(boolean wait) throws MultiMs8Exception {
    call("WriteSettings", Integer.valueOf(wait ? 1 : 0));
  }

  /** écrit un réglage nommé (entier, réel ou tableau) pour le tir numTir (-1 : tous) et la voie numVoie (-1 : toutes) */
  public void setParam(String name, int numTir, int numVoie, Object value) throws MultiMs8Exception {
    call("SetParam", cString(name), Integer.valueOf(numTir), Integer.valueOf(numVoie), value);
  }

  public void start(int maxAcq) throws MultiMs8Exception {
    call("Start", Integer.valueOf(maxAcq));
  }

  /** lit dans buf les données acquises disponibles, rend le nombre d'octets lus */
  public int readData(byte[] buf) throws MultiMs8Exception {
    return call("ReadData", buf, Integer.valueOf(buf.length));
  }

  public void stop() throws MultiMs8Exception {
    call("Stop");
  }

  // ---- PPC (alarmes calculées par le processeur de l'appareil)

  public void setRamPPC(int adresse, int[] ram, int offset) throws MultiMs8Exception {
    call("SetRamPPC", Integer.valueOf(adresse), ram, Integer.valueOf(offset), Integer.valueOf(ram.length - offset));
  }

  /** écrit la mémoire programme du PPC */
  public void setRamPPC2(int adresse, int[] ram, int offset) throws MultiMs8Exception {
    call("SetRamPPC2", Integer.valueOf(adresse), ram, Integer.valueOf(offset), Integer.valueOf(ram.length - offset));
  }

  /** 1 : PPC maintenu en reset, 0 : relâché */
  public void resetPPC(int reset) throws MultiMs8Exception {
    call("ResetPPC", Integer.valueOf(reset));
  }

  /** exécute le programme du PPC dans le pilote, pour les appareils sans PPC ; rend à son arrêt */
  public void launchSimulPPC() throws MultiMs8Exception {
    call("LaunchSimulPPC");
  }

  public void setAlarmValid(int[] alarmByShot) throws MultiMs8Exception {
    call("SetAlarmValid", alarmByShot, Integer.valueOf(alarmByShot.length));
  }

  public void setContextShotOutput(int[] outputByShot) throws MultiMs8Exception {
    call("SetContextShotOutput", outputByShot, Integer.valueOf(outputByShot.length));
  }

  /** entrée qui valide les portes de chaque tir, null : aucune */
  public void setInputUseForValidGate(int[] inputByShot) throws MultiMs8Exception {
    call("SetInputUseForValidGate", inputByShot == null ? new int[0] : inputByShot, Integer.valueOf(inputByShot == null ? 0 : inputByShot.length));
  }

  // ---- autofocalisation

  public void setAutoFocusParam(int numTir, float[] paramsFloat, int[] paramsInt) {
    callUnchecked("SetAutoFocusParam", Integer.valueOf(numTir), paramsFloat, Integer.valueOf(paramsFloat.length), paramsInt, Integer.valueOf(paramsInt.length));
  }

  /** 1 quand l'autofocalisation du tir est active */
  public int getAutoFocusParamActif(int numTir) {
    return callUnchecked("GetAutoFocusParamActif", Integer.valueOf(numTir));
  }

  /** 1 quand les données supplémentaires de ce type sont rendues pour le tir */
  public int isSaulDataSupAvailable(int numTir, int type) {
    return callUnchecked("IsSaulDataSupAvailable", Integer.valueOf(numTir), Integer.valueOf(type));
  }

  // ---- codeurs, déclenchement

  public int readCodeur(int numCodeur) throws MultiMs8Exception {
    int[] val = new int[1];
    call("ReadCodeur", Integer.valueOf(numCodeur), val);
    return val[0];
  }

  public int readCodeurDuringAcqui(int numCodeur) throws MultiMs8Exception {
    int[] val = new int[1];
    call("ReadCodeurDuringAcqui", Integer.valueOf(numCodeur), val);
    return val[0];
  }

  /** temps (en pas des timers) de la dernière position lue pendant l'acquisition */
  public int readCodeurTimeDuringAcqui() throws MultiMs8Exception {
    int[] val = new int[1];
    call("ReadCodeurTimeDuringAcqui", val);
    return val[0];
  }

  /**
   * Lit l'état du bouton du balayage à roulettes ; rend previous quand l'état n'a pas changé,
   * pour garder l'instant de l'appui.
   */
  public RollerScanTools.StateRollerScan readStateRollerScan(boolean enAcquisition, RollerScanTools.StateRollerScan previous) throws MultiMs8Exception {
    int[] state = new int[1];
    call("ReadStateRollerScan", Integer.valueOf(enAcquisition ? 1 : 0), state);
    if (previous != null && previous.state == state[0]) {
      return previous;
    }
    return new RollerScanTools.StateRollerScan(state[0]);
  }

  public void setTriggerSource(int source) throws MultiMs8Exception {
    call("SetTriggerSource", Integer.valueOf(source));
  }

  public void setRollerScanSwitchInput(int input) throws MultiMs8Exception {
    call("SetRollerScanSwitchInput", Integer.valueOf(input));
  }

  public void setRollerScanSwitchTimeLength(int length) throws MultiMs8Exception {
    call("SetRollerScanSwitchTimeLength", Integer.valueOf(length));
  }

  public void setShotConverterExternal(int numTir, boolean external) {
    callUnchecked("SetShotConverterExternal", Integer.valueOf(numTir), Integer.valueOf(external ? 1 : 0));
  }

  public void setShotConverterTransmissionMode(int numTir, int mode) {
    callUnchecked("SetShotConverterTransmissionMode", Integer.valueOf(numTir), Integer.valueOf(mode));
  }

  /** tirs réels, reconstructions et premières voies logicielles de chaque tir de la rafale (convertisseur de tirs) */
  public void setShotConverterValues(int numRafale, int[] indexTirReals, int[] indexReconstructions, int[] indexFirstVoies) {
    callUnchecked("SetShotConverterValues", Integer.valueOf(numRafale), indexTirReals, indexReconstructions, indexFirstVoies, Integer.valueOf(indexTirReals.length));
  }

  /** nombre de voies de chaque tir de la rafale */
  public void setNbChannelByShot(int numRafale, int[] nbChannels) {
    callUnchecked("SetNbChannelByShot", Integer.valueOf(numRafale), nbChannels, Integer.valueOf(nbChannels.length));
  }

  /** début et longueur (µs) des données lues de chaque tir ; null : tout le tir */
  public void setStartAndLength(double[] start, double[] length) throws MultiMs8Exception {
    int n = start == null ? 0 : start.length;
    call("SetStartAndLength", start == null ? new double[0] : start, length == null ? new double[0] : length, Integer.valueOf(n));
  }

  /** lit dans les tableaux donnés les états des sorties TTL et analogiques du PPC */
  public void getOutputPPC(int[] ttl, int[] analog) throws MultiMs8Exception {
    call("GetOutputPPC", ttl, Integer.valueOf(ttl.length), analog == null ? new int[0] : analog, Integer.valueOf(analog == null ? 0 : analog.length));
  }

  /** vrai quand le mode mixte se règle rafale par rafale (après l'ajout des plages) */
  public boolean hasModeMixteMultiRafale() {
    return false;
  }

  // ---- mesures

  /**
   * tensions (V, de 0 à 5) des 16 entrées analogiques de l'appareil, celles que montrent la table
   * des entrées et GetInputsVoltage ; à 0 pour un appareil simulé, qui n'a rien de branché
   */
  public double[] getCurrentTensions() throws MultiMs8Exception {
    double[] t = new double[16];
    call("GetCurrentTensions", t, Integer.valueOf(t.length));
    return t;
  }

  /**
   * mesure le débit de la liaison avec l'appareil ; quand le pilote ou l'appareil manque, rien ne
   * passe : le débit mesuré est nul (le test système au démarrage attend toujours un résultat)
   */
  public TestUSBResult testDebitUSB() {
    double[] debit = new double[1];
    String path = "";
    try {
      call("TestDebit", debit);
      path = getDevicePath();
    }
    catch (MultiMs8Exception e) {
      Trace.logWarn(e.getMessage());
      debit[0] = 0;
    }
    return new TestUSBResult(debit, new String[] {path});
  }

  /** mesure le débit de la liaison pendant la durée donnée (ms) */
  public TestUSBResult setDebit(int dureeMs) throws MultiMs8Exception {
    double[] debit = new double[1];
    call("TestDebitDuration", Integer.valueOf(dureeMs), debit);
    return new TestUSBResult(debit, new String[] {getDevicePath()});
  }

  /** chemin (port USB) de l'appareil ouvert */
  public String getDevicePath() throws MultiMs8Exception {
    byte[] buf = new byte[256];
    call("GetDevicePath", buf, Integer.valueOf(buf.length));
    return fromCString(buf);
  }

  /** information nommée de l'appareil (caractéristique, registre lu) */
  public int getInfo(String name) throws MultiMs8Exception {
    int[] val = new int[1];
    call("GetInfo", cString(name), val);
    return val[0];
  }

  public void setInfo(String name, int value) throws MultiMs8Exception {
    call("SetInfo", cString(name), Integer.valueOf(value));
  }

  /** lance le test nommé du pilote (connexion des sondes, phases de mise au point) */
  public void runTest(String name) throws MultiMs8Exception {
    call("RunTest", cString(name));
  }

  /** compte rendu du dernier test lancé par runTest */
  public String getTestReport() throws MultiMs8Exception {
    byte[] buf = new byte[8192];
    call("GetTestReport", buf, Integer.valueOf(buf.length));
    return fromCString(buf);
  }

  /** écrit dans un fichier de simulation les signaux programmés (mise au point) */
  public void ecrireFichierSimu() {
    callUnchecked("EcrireFichierSimu");
  }

  protected static byte[] cString(String s) {
    byte[] b = (s == null ? "" : s).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    byte[] z = new byte[b.length + 1];
    System.arraycopy(b, 0, z, 0, b.length);
    return z;
  }

  protected static String fromCString(byte[] buf) {
    int len = 0;
    while (len < buf.length && buf[len] != 0) {
      len++;
    }
    return new String(buf, 0, len, java.nio.charset.StandardCharsets.ISO_8859_1);
  }
}
