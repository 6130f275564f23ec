package fr.m2m.application.main;

import fr.m2m.lib.tools.ApplicationServer;

/**
 * <p>
 * Titre : ApplicationProperty</p>
 * <p>
 * Description : Propriétés globales du lancement de l'application</p>
 */
public class ApplicationProperty
{
  /**
   * Vrai quand l'application est chargée au travers de l'API (fr.m2m.m2kapi.Launcher)
   */
  public static boolean loadedThroughAPI = false;

  /**
   * Initialise le serveur d'application
   */
  public static void initApplication()
  {
    ApplicationServer.initApplication();
  }
}
