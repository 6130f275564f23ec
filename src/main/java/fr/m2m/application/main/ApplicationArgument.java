package fr.m2m.application.main;

import fr.m2m.lib.application.control.IArgument.ArgumentVisibility;
import fr.m2m.lib.application.control.StringArgument;

/**
 * <p>
 * Titre : ApplicationArgument</p>
 * <p>
 * Description : Contient les arguments pour le lancement de l'application</p>
 */
public class ApplicationArgument
{

  /**
   * Desactivation de CIVA
   */
  public static class ArgNocea extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgNocea()
    {
      // Argument names below are case-sensitive keys as passed to StringArgument; renaming one
      // changes what must be typed on the command line.
      super("nocea", "Désactivation de CIVA.");
      // Set after super() so this visibility overrides whatever default the base constructor
      // gives.
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Creation de la configuration de documentation
   */
  public static class ArgDocumentation extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgDocumentation()
    {
      // No visibility is assigned here, so this argument keeps the StringArgument default
      // visibility.
      super("documentation", "Génération des fonctionalités de l'application.");
    }
  }

  /**
   * Application en mode relecture
   */
  public static class ArgRelecture extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgRelecture()
    {
      super("relecture", "Application en mode relecture.");
      // Marked internal, so it is grouped with the other M2M_INTERNE arguments rather than the
      // developer ones.
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Lancement de l'application en version developpeur V7
   */
  public static class ArgVersionDevV7 extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgVersionDevV7()
    {
      super("versionDevV7", "A compléter.");
      // Developer-level visibility, like debugAcquisition, xTest and QFTest.
      visibility = ArgumentVisibility.M2M_DEVELOPPEUR;
    }
  }

  /**
   * Creation de l'argument pour le mode test fabrication.
   */
  public static class ArgTestfabrication extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgTestfabrication()
    {
      super("testfabrication", "A compléter.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Creation de l'argument de configuration du PC.
   */
  public static class ArgConfigurationPc extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgConfigurationPc()
    {
      super("configurationPc", "A compléter.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Debug de l'acquisition
   */
  public static class ArgDebugAcquisition extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgDebugAcquisition()
    {
      super("debugAcquisition", "A compléter.");
      visibility = ArgumentVisibility.M2M_DEVELOPPEUR;
    }
  }

  /**
   * Debug Multi2000
   */
  public static class ArgMulti2000Debug extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgMulti2000Debug()
    {
      // The key starts with an upper-case letter, unlike the other keys; callers must match it
      // exactly.
      super("Multi2000Debug", "A compléter.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Mode test run
   */
  public static class ArgModeTestRun extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgModeTestRun()
    {
      super("modeTestRun", "A compléter.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Lancement du mode xTest de l'application
   */
  public static class ArgXTest extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgXTest()
    {
      super("xTest", "A compléter.");
      visibility = ArgumentVisibility.M2M_DEVELOPPEUR;
    }
  }

  /**
   * Lancement du mode QFTest de l'application
   */
  public static class ArgQFTest extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgQFTest()
    {
      // The key is spelled with upper-case letters and must be given exactly so.
      super("QFTest", "A compléter.");
      visibility = ArgumentVisibility.M2M_DEVELOPPEUR;
    }
  }

  /**
   * Verification de la configuration
   */
  public static class ArgCheckConfig extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgCheckConfig()
    {
      super("checkConfig", "A compléter.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Creation de la configuration de debug du signal
   */
  public static class ArgSignalDebug extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgSignalDebug()
    {
      super("signalDebug", "A compléter.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Creation de la configuration de debug de paralleleme des acquisitions
   */
  public static class ArgDebugParal extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgDebugParal()
    {
      super("debugParal", "A compléter.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Utilisation d'un ByteBuffer virtuel
   */
  public static class ArgVirtualByteBuffer extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgVirtualByteBuffer()
    {
      // Like documentation, this argument sets no visibility and so keeps the base default.
      super("virtualByteBuffer", "A compléter.");
    }
  }

  /**
   * Creation de la configuration de simulation TCI
   */
  public static class ArgTciSimul extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgTciSimul()
    {
      super("tciSimul", "Simulation TCI.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }

  /**
   * Usine M2M
   */
  public static class ArgM2mFactory extends StringArgument
  {
    /**
     * Constructeur
     */
    public ArgM2mFactory()
    {
      super("m2mFactory", "A compléter.");
      visibility = ArgumentVisibility.M2M_INTERNE;
    }
  }
}
