package fr.m2m.grafcet.grafcetinterface;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.grafcet.grafcetimpl.Grafcet;

/**
 * declaration de methodes a utiliser dans les classes métier
 */
public interface ActionInterface
{
    /**
     * Starting an action may fail with AppliException; stopping it declares no checked exception.
     */
    public void start() throws AppliException;

    public void stop();

    public String getNom();

    /**
     * permet de grafcet source à l'action
     * @param pGrafcet
     */
    public void init(Grafcet pGrafcet);
}
