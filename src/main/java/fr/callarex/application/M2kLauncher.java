/*
 * Turns "langue=xx" arguments into JVM locale system properties, then hands the unchanged
 * arguments to the main application entry point.
 */
package fr.callarex.application;

/**
 * Classe de lancement, distincte de la classe principale du programme.
 */
public class M2kLauncher {

  public static void main(String[] args) {
    String language = null;
    String langueM2k = null;
    // Every argument is checked, so with several language arguments the last one wins; any other
    // value leaves the properties untouched.
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("langue=us")) {
        language = "en"; //$NON-NLS$
        langueM2k = "en";
        // Setting these before M2k.main runs lets code that reads the default locale afterwards
        // see the chosen language and country.
        System.setProperty("user.language", language);
        System.setProperty("user.country", "GB");
      }
      if (args[i].equals("langue=fr")) {
        language = "fr"; //$NON-NLS$
        langueM2k = "fr";
        System.setProperty("user.language", language);
        System.setProperty("user.country", "FR");
      }
      if (args[i].equals("langue=zh")) {
        language = "zh"; //$NON-NLS$
        langueM2k = "zh";
        System.setProperty("user.language", "zh");
        System.setProperty("user.country", "ZH");
      }
      if (args[i].equals("langue=jp")) {
        language = "jp"; //$NON-NLS$
        langueM2k = "jp";
        System.setProperty("user.language", "jp");
        System.setProperty("user.country", "JP");
      }
      if (args[i].equals("langue=de")) {
        language = "de"; //$NON-NLS$
        langueM2k = "de";
        System.setProperty("user.language", "de");
        System.setProperty("user.country", "DE");
      }
    }
    M2k.main(args);
  }

}
