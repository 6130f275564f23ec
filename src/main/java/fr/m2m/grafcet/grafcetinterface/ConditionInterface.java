package fr.m2m.grafcet.grafcetinterface;

import fr.m2m.grafcet.grafcetimpl.Grafcet;

/**
 * A condition whose waitEtat blocks until it holds or pTimeOut runs out.
 */
public interface ConditionInterface
{


    /**
     * attend que la condition sur le temps, les propertyListener soit verifiée
     * @param pTimeOut
     */
    public void waitEtat(int pTimeOut);


    public void init(Grafcet pGrafcet);
}
