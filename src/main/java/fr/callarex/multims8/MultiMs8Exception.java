package fr.callarex.multims8;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Erreur d'un appareil MS8 : réglage refusé par le matériel, séquence hors bornes, ou appareil
 * et bibliothèque d'accès absents.
 */
public class MultiMs8Exception extends AppliException {

  public MultiMs8Exception(String message) {
    super(message);
  }

  public MultiMs8Exception(Throwable cause, String message) {
    super(cause, message);
  }
}
