package fr.callarex.cmr;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.jdll.CFunc;
import fr.ralbetor.jdll.Dll;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;

import java.nio.charset.StandardCharsets;

/**
 * Gestionnaire des codeurs et des déclencheurs de l'acquisition (CMR), bibliothèque native
 * installée avec les pilotes des appareils : objets désignés par un handle, créés par leur classe
 * CMR ("class:devCodTime", "class:triggerMxCoder"...), dont on règle les membres et appelle les
 * méthodes par leur nom.
 * <p>Sans la bibliothèque (propriété système fr.callarex.cmr.CMR, sinon bibliothèque CMR du
 * chemin des bibliothèques), openCMR prend le gestionnaire simulé (CMRSimulation), qui gère les
 * codeurs du châssis simulé ; avant openCMR, chaque appel qui a besoin d'elle lève CMRException.</p>
 */
public class CMR {

  /** propriété système qui nomme la bibliothèque native du CMR */
  public static final String DLL_PROPERTY = "fr.callarex.cmr.CMR";

  private final Dll dll = new Dll();
  /** gestionnaire simulé pris quand la bibliothèque est absente, null sinon */
  private CMRSimulation simulation;
  private boolean open;
  private boolean available;
  private boolean modeReglage;
  private String[] codersDescription;
  private String[] codersClassName;
  private long[] coders;

  public CMR() {
    dll.setDllPropertyName(DLL_PROPERTY);
  }

  /**
   * Ouvre le CMR et relève les codeurs qu'il gère. Sans la bibliothèque native, le gestionnaire
   * simulé prend sa place (une fois, et annoncé une fois).
   */
  public void openCMR() {
    if (open) {
      return;
    }
    codersDescription = null;
    codersClassName = null;
    coders = null;
    try {
      try {
        check(call("CMR_Open"), "CMR_Open");
      }
      catch (CMRException e) {
        if (!(e.getCause() instanceof UnsatisfiedLinkError)) {
          throw e;
        }
        simulation = new CMRSimulation();
        Trace.logWarn("bibliothèque CMR absente, codeurs simulés : " + e.getMessage());
        check(call("CMR_Open"), "CMR_Open");
      }
      available = true;
      int nb = call("CMR_GetCodersCount");
      codersDescription = new String[nb];
      codersClassName = new String[nb];
      coders = new long[nb];
      for (int i = 0; i < nb; i++) {
        codersDescription[i] = callString("CMR_GetCoderDescription", i);
        codersClassName[i] = callString("CMR_GetCoderClassName", i);
        coders[i] = call("CMR_GetCoderHandle", Integer.valueOf(i));
      }
      open = true;
      call("CMR_SetModeReglage", Integer.valueOf(modeReglage ? 1 : 0));
    }
    catch (CMRException e) {
      available = false;
      Trace.logWarn("CMR non disponible, aucun codeur : " + e.getMessage());
    }
  }

  public void closeCMR() {
    if (open) {
      open = false;
      try {
        call("CMR_Close");
      }
      catch (CMRException e) {
        Trace.logWarn(e.getMessage());
      }
    }
  }

  /** vrai quand le CMR a été ouvert, par sa bibliothèque ou simulé */
  public boolean isAvailable() {
    return available;
  }

  /** noms des codeurs gérés, null quand le CMR n'est pas ouvert */
  public String[] getCodersDescription() {
    return codersDescription;
  }

  /** classes CMR des codeurs gérés, dans l'ordre de getCodersDescription */
  public String[] getCodersClassName() {
    return codersClassName;
  }

  /** handles des codeurs gérés, null quand le CMR n'est pas ouvert */
  public long[] getCoders() {
    return coders;
  }

  /** mode réglage (true) ou acquisition (false) des déclencheurs */
  public void setModeReglage(boolean b) {
    modeReglage = b;
    if (open) {
      try {
        call("CMR_SetModeReglage", Integer.valueOf(b ? 1 : 0));
      }
      catch (CMRException e) {
        Trace.logWarn(e.getMessage());
      }
    }
  }

  public boolean getModeReglage() {
    return modeReglage;
  }

  /** noms des modes de porte : les modes logiciels puis ceux calculés par le matériel */
  public String[] getModePorteDescription() {
    return ChassisManagerImplMulti2000Chassis.getAllGateModeDescription();
  }

  public long createCoder(double offset, double coeff, String className) throws CMRException {
    long h = createObject(className);
    setMember(h, "coder:offset", offset);
    setMember(h, "coder:scale", coeff);
    return h;
  }

  public long openDeviceCoder(long handleCoder) throws CMRException {
    return check(call("CMR_OpenDeviceCoder", handle(handleCoder)), "CMR_OpenDeviceCoder");
  }

  public void closeDeviceCoder(long handleCoder, long handleDevice) throws CMRException {
    check(call("CMR_CloseDeviceCoder", handle(handleCoder), handle(handleDevice)), "CMR_CloseDeviceCoder");
  }

  public void destroyCoder(long handleCoder) throws CMRException {
    destroyObject(handleCoder);
  }

  /** crée un déclencheur de classe className de begin à end par pas de step */
  public long createTrigger(double begin, double end, double step, String className) throws CMRException {
    long h = createObject(className);
    setMember(h, "trigger:begin", begin);
    setMember(h, "trigger:end", end);
    setMember(h, "trigger:step", step);
    return h;
  }

  public void destroyTrigger(long handleTrigger) throws CMRException {
    destroyObject(handleTrigger);
  }

  /** lie le déclencheur secondaire au principal */
  public void linkTrigger(long handleSecondary, long handlePrimary) throws CMRException {
    check(call("CMR_LinkTrigger", handle(handleSecondary), handle(handlePrimary)), "CMR_LinkTrigger");
  }

  public void initTrigger(long handleSecondary, long handlePrimary) throws CMRException {
    check(call("CMR_InitTrigger", handle(handleSecondary), handle(handlePrimary)), "CMR_InitTrigger");
  }

  /** handle de l'objet membre attribute ("classe:membre") de l'objet handle */
  public long getHandleAttributeObject(long handle, String attribute) throws CMRException {
    return check(call("CMR_GetHandleAttribute", handle(handle), cString(attribute)), attribute);
  }

  public void setMember(long handle, String member, double value) throws CMRException {
    check(call("CMR_SetMemberDouble", handle(handle), cString(member), Double.valueOf(value)), member);
  }

  /** appelle la méthode method de l'objet handle avec les arguments args (peut être null) */
  public void apiCallMethodObject(long handle, String method, Object[] args) throws CMRException {
    check(call("CMR_CallMethod", handle(handle), cString(method), new double[1], packArgs(args)), method);
  }

  /** appelle la méthode method de l'objet handle et rend son résultat réel */
  public double doubleCallMethodObject(long handle, String method, Object[] args) throws CMRException {
    double[] result = new double[1];
    check(call("CMR_CallMethod", handle(handle), cString(method), result, packArgs(args)), method);
    return result[0];
  }

  /** dernier message d'erreur du CMR, vide s'il n'y en a pas */
  public String popTextError() {
    if (!open) {
      return "";
    }
    try {
      return callString("CMR_PopTextError", -1);
    }
    catch (CMRException e) {
      return e.getMessage();
    }
  }

  private long createObject(String className) throws CMRException {
    return check(call("CMR_CreateObject", cString(className)), className);
  }

  private void destroyObject(long handle) throws CMRException {
    check(call("CMR_DestroyObject", handle(handle)), "CMR_DestroyObject");
  }

  private int call(String function, Object... args) throws CMRException {
    if (simulation != null) {
      return simulation.call(function, args);
    }
    try {
      return new CFunc(dll, function, Dll.CALLING_CONV_C).callInt(args);
    }
    catch (UnsatisfiedLinkError ule) {
      throw new CMRException(ule, "bibliothèque CMR absente (" + function + ")");
    }
  }

  private String callString(String function, int index) throws CMRException {
    byte[] buf = new byte[256];
    check(call(function, Integer.valueOf(index), buf, Integer.valueOf(buf.length)), function);
    int len = 0;
    while (len < buf.length && buf[len] != 0) {
      len++;
    }
    return new String(buf, 0, len, StandardCharsets.ISO_8859_1);
  }

  /** un code négatif est une erreur du CMR */
  private int check(int code, String what) throws CMRException {
    if (code < 0) {
      String err = popTextError();
      throw new CMRException(what + " : erreur " + code + (err.length() > 0 ? " (" + err + ")" : ""));
    }
    return code;
  }

  private static Integer handle(long h) {
    return Integer.valueOf((int) h);
  }

  private static byte[] cString(String s) {
    byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.ISO_8859_1);
    byte[] z = new byte[b.length + 1];
    System.arraycopy(b, 0, z, 0, b.length);
    return z;
  }

  /** arguments d'un appel de méthode : chaînes terminées par 0, nombres en réels */
  private static Object[] packArgs(Object[] args) {
    if (args == null) {
      return new Object[0];
    }
    Object[] r = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      Object a = args[i];
      r[i] = a instanceof String ? cString((String) a) : a instanceof Number ? Double.valueOf(((Number) a).doubleValue()) : a;
    }
    return r;
  }
}
