package fr.m2m.grafcet.grafcetinterface;

import fr.m2m.grafcet.grafcetimpl.Grafcet;

//permet la declaration de methode declarées dans la classe etape
public interface EtapeInterface
{
    /**
     * Gives the step a reference to the Grafcet that owns it.
     */
    public void init(Grafcet pGrafcet);
}
