package fr.callarex.cmr;

import fr.ralbetor.application.errtrace.AppliException;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Erreur rendue par le gestionnaire de codeurs et de déclencheurs (CMR), ou bibliothèque CMR
 * absente.
 */
public class CMRException extends AppliException {

  public CMRException(String message) {
    super(message);
  }

  public CMRException(Throwable cause, String message) {
    super(cause, message);
  }

  /** message et pile d'appel, pour les messages d'erreur des réglages des codeurs */
  public String getStackTraceAsString() {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }
}
