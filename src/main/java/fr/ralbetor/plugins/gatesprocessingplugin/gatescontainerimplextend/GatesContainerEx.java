/*
 * Lazily builds one shared GatesContainerEx and gives it a data manager from
 * GatesdatamanagerimplFactory, so every later call to getInstance returns that same object.
 */
package fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimplextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.plugins.gatesprocessingplugin.gatescontainerimpl.GatesContainer;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesdatamanagerimplFactory;

/**
 * This class is a singleton.
 */
public final class GatesContainerEx extends GatesContainer {
  private static GatesContainerEx container=null;
  public static GatesContainer getInstance(){
    try {
      if (container==null) {
        container=new GatesContainerEx();
        GatesDataManager dpm=GatesdatamanagerimplFactory.createGatesDataManager();

        container.setGatesDataManager(dpm);

      }
    } catch (Exception e) {
      // The failure is not rethrown but handed to AppliException.process, and the method still
      // returns the field, which stays null if the constructor itself failed.
      new AppliException(e).process();
    }
    return container;
  }
}
