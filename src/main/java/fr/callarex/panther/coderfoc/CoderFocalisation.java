package fr.callarex.panther.coderfoc;

/**
 * Focalisation pilotée par codeur du Panther : les lois focales d'une rafale changent avec la
 * position du codeur, lues dans un fichier de lois. Activée par la propriété système
 * fr.callarex.panther.coderfoc.CoderFocalisation.active=true.
 */
public final class CoderFocalisation {

  public static final String ACTIVE_PROPERTY = CoderFocalisation.class.getName() + ".active";

  private CoderFocalisation() {
  }

  public static boolean isCoderFocalisationActive() {
    return Boolean.parseBoolean(System.getProperty(ACTIVE_PROPERTY, "false"));
  }
}
