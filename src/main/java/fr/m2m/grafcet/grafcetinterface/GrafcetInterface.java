/*
 * Base contract for a grafcet object: raw maps of its steps and conditions, sensor and action
 * lookup by name, software sensor registration, initialisation and start.
 */
package fr.m2m.grafcet.grafcetinterface;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.grafcet.grafcetimplextend.CapteurSoft;

import java.util.HashMap;

//interface donnant les méthodes de base pour un objet de classe grafcet
public interface GrafcetInterface
{
    public HashMap getMapEtapes();

    public HashMap getMapConditions();

    public Capteur getCapteur(String pNomCapteur);

    public ActionGrafcet getAction(String pNomAction);

    public void addCapteur(CapteurSoft pCapteurSoft);

    public void start() throws AppliException;

    /**
     * GrafcetAdapter declares the same getCapteur and getAction lookups as this interface.
     */
    public void init(GrafcetAdapter pGrafcetAdapter) throws AppliException;

    public void init() throws AppliException;

}
