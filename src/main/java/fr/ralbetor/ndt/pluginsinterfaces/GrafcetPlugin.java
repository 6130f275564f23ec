package fr.ralbetor.ndt.pluginsinterfaces;

import fr.m2m.grafcet.grafcetinterface.ActionGrafcet;
import fr.m2m.grafcet.grafcetinterface.Capteur;
import fr.m2m.grafcet.grafcetinterface.GrafcetInterface;

/**
 * Plugin donnant accès à un grafcet, à ses capteurs et à ses actions.
 */
public interface GrafcetPlugin {
    /**
     * Returns the grafcet this plugin gives access to.
     */
    GrafcetInterface getGrafcet();

    /**
     * Looks up a capteur by its id.
     */
    Capteur getCapteur(String id);

    /**
     * Looks up an action by its id.
     */
    ActionGrafcet getAction(String id);
}
