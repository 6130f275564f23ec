package fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl;

import fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimplextend.GatesDataManagerEx;

/**
 * Factory class
 */
public class GatesdatamanagerimplFactory {

  /**
   * Private constructor
   * Factory class, it does not need to access to this constructor
   */
  private GatesdatamanagerimplFactory() {
  }

  /**
   * Returns the public id of the xml file
   *
   * @return the public id
   */
  public static String getDtdPublicId() {
    // Must match the public id declared in the xml files read for this data manager.
    return "-//FR.DELI//DTD plugins.gatesprocessingplugin.gatesdatamanagerimpl.gatesdatamanager_1_0//FR";
  }

  /**
   * Returns the name of the dtd file
   *
   * @return the name
   */
  public static String getDtdName() {
    return "gatesdatamanager_1_0.dtd";
  }

  /**
   * Creates a new GatesDataManagerEx object
   *
   * @return the GatesDataManagerEx
   */
  public static GatesDataManager createGatesDataManager() {
    // Always hands out the extended subclass, so its index and synchro rules apply to every
    // manager built here.
    return new GatesDataManagerEx();
  }

}
