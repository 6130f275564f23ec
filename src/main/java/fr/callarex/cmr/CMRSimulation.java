/*
 * Plain stand-in for the coder manager (CMR) of the acquisition hardware's drivers, whose native
 * library is not in the tree. Not the coder manager itself: it manages the coders of the
 * simulated chassis (the time coder and two encoder inputs that no encoder turns), keeps the
 * objects it creates and their members, and drives no hardware.
 */
package fr.callarex.cmr;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gestionnaire de codeurs simulé, que CMR prend quand la bibliothèque native est absente : il
 * répond aux fonctions de la bibliothèque (CMR_xxx, mêmes arguments, code négatif en cas
 * d'erreur, dont le texte se relit par CMR_PopTextError).
 * <p>Le châssis simulé a le codeur temps (codeur 0) et deux entrées de codeurs incrémentaux. Les
 * objets créés (codeurs, déclencheurs et leurs objets membres) sont gardés avec leurs membres. La
 * position d'un codeur temps est son offset plus le temps écoulé (s) depuis sa création ou sa
 * remise à zéro ; celle d'un codeur incrémental reste à son offset, aucun codeur ne tournant.</p>
 */
class CMRSimulation {

  /** noms des codeurs du châssis simulé, le codeur temps d'abord */
  static final String[] CODERS_DESCRIPTION = {"Temps", "Codeur 1", "Codeur 2"};
  /** classes CMR des codeurs du châssis simulé, dans l'ordre de CODERS_DESCRIPTION */
  static final String[] CODERS_CLASS_NAME = {"class:devCodTime", "class:devCodInc1", "class:devCodInc2"};
  private static final List<String> TRIGGER_CLASS_NAME = Arrays.asList("class:triggerMxTime",
      "class:triggerMxCoder", "class:triggerMxCoderReturn", "class:triggerMxCount");

  /** objet du CMR */
  private static class CmrObject {
    final String className;
    final Map<String, Double> members = new HashMap<String, Double>();
    /** objets membres (classe:membre) et leurs handles */
    final Map<String, Integer> attributes = new HashMap<String, Integer>();
    /** classe du codeur d'un déclencheur sur codeur */
    String coderClassName;
    /** origine du temps d'un codeur temps */
    long origin = System.currentTimeMillis();

    CmrObject(String className) {
      this.className = className;
    }
  }

  private final Map<Integer, CmrObject> objects = new HashMap<Integer, CmrObject>();
  private int nextHandle = 1;
  private String lastError = "";

  int call(String function, Object[] args) {
    switch (function) {
      case "CMR_Open":
      case "CMR_Close":
      case "CMR_SetModeReglage":
        return 0;
      case "CMR_GetCodersCount":
        return CODERS_CLASS_NAME.length;
      case "CMR_GetCoderDescription":
        return text(args, CODERS_DESCRIPTION);
      case "CMR_GetCoderClassName":
        return text(args, CODERS_CLASS_NAME);
      case "CMR_GetCoderHandle":
        return ((Integer) args[0]).intValue() + 1;
      case "CMR_PopTextError":
        put(lastError, args);
        lastError = "";
        return 0;
      case "CMR_CreateObject": {
        String className = string(args[0]);
        if (!isCoderClass(className) && !TRIGGER_CLASS_NAME.contains(className)) {
          return error("classe inconnue " + className);
        }
        return create(className);
      }
      case "CMR_DestroyObject":
        return objects.remove(args[0]) == null ? error("objet inconnu " + args[0]) : 0;
      case "CMR_OpenDeviceCoder": {
        // handle du codeur du châssis de la classe de l'objet
        CmrObject o = objects.get(args[0]);
        return o == null || !isCoderClass(o.className) ? error("pas de codeur " + args[0]) : Arrays.asList(CODERS_CLASS_NAME).indexOf(o.className) + 1;
      }
      case "CMR_CloseDeviceCoder":
        return objects.containsKey(args[0]) ? 0 : error("objet inconnu " + args[0]);
      case "CMR_LinkTrigger":
      case "CMR_InitTrigger": {
        Object unknown = !objects.containsKey(args[0]) ? args[0] : !objects.containsKey(args[1]) ? args[1] : null;
        return unknown == null ? 0 : error("objet inconnu " + unknown);
      }
      case "CMR_GetHandleAttribute": {
        CmrObject o = objects.get(args[0]);
        if (o == null) {
          return error("objet inconnu " + args[0]);
        }
        String attribute = string(args[1]);
        if (!o.attributes.containsKey(attribute)) {
          o.attributes.put(attribute, Integer.valueOf(create(o.coderClassName)));
        }
        return o.attributes.get(attribute).intValue();
      }
      case "CMR_SetMemberDouble": {
        CmrObject o = objects.get(args[0]);
        if (o == null) {
          return error("objet inconnu " + args[0]);
        }
        o.members.put(string(args[1]), (Double) args[2]);
        return 0;
      }
      case "CMR_CallMethod":
        return callMethod(objects.get(args[0]), string(args[1]), (double[]) args[2], (Object[]) args[3]);
      default:
        return error("fonction inconnue " + function);
    }
  }

  private int callMethod(CmrObject o, String method, double[] result, Object[] args) {
    if (o == null) {
      return error("objet inconnu (" + method + ")");
    }
    switch (method) {
      case "SetClassCoderTriggerMxCoder":
        if (!isCoderClass(string(args[0]))) {
          return error("classe inconnue " + string(args[0]));
        }
        o.coderClassName = string(args[0]);
        return 0;
      case "UnLinkTriggerMx":
        return 0;
      case "RazDevCoder":
        o.origin = System.currentTimeMillis();
        return 0;
      case "ValueDevCoder": {
        Double offset = o.members.get("coder:offset");
        double elapsed = CODERS_CLASS_NAME[0].equals(o.className) ? (System.currentTimeMillis() - o.origin) / 1000. : 0.;
        result[0] = (offset == null ? 0. : offset.doubleValue()) + elapsed;
        return 0;
      }
      default:
        return error("méthode inconnue " + method);
    }
  }

  private static boolean isCoderClass(String className) {
    return Arrays.asList(CODERS_CLASS_NAME).contains(className);
  }

  private int create(String className) {
    objects.put(Integer.valueOf(nextHandle), new CmrObject(className));
    return nextHandle++;
  }

  private int error(String text) {
    lastError = text;
    return -1;
  }

  /** écrit dans le tampon le texte d'index args[0] de la liste */
  private int text(Object[] args, String[] list) {
    int i = ((Integer) args[0]).intValue();
    if (i < 0 || i >= list.length) {
      return error("codeur inconnu " + i);
    }
    put(list[i], args);
    return 0;
  }

  /** chaîne terminée par 0 dans args[1], de taille args[2] */
  private static void put(String s, Object[] args) {
    byte[] buf = (byte[]) args[1];
    byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
    int len = Math.min(b.length, buf.length - 1);
    System.arraycopy(b, 0, buf, 0, len);
    buf[len] = 0;
  }

  /** chaîne terminée par 0 */
  private static String string(Object cString) {
    byte[] b = (byte[]) cString;
    int len = 0;
    while (len < b.length && b[len] != 0) {
      len++;
    }
    return new String(b, 0, len, StandardCharsets.ISO_8859_1);
  }
}
