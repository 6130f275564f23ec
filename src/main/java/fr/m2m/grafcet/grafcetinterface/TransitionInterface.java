/*
 * Contract for a grafcet transition, bound to its grafcet through init and validated against a
 * step.
 */
package fr.m2m.grafcet.grafcetinterface;

import fr.m2m.grafcet.grafcetimpl.Etape;
import fr.m2m.grafcet.grafcetimpl.Grafcet;

import java.beans.PropertyVetoException;

/**
 * Interface d'une transition de l'outil Grafcet
 */
public interface TransitionInterface
{
    /**
     * pForce asks for a forced validation; a java.beans veto can refuse it.
     */
    public void validTransition(Etape pEtape,boolean pForce) throws PropertyVetoException;

    public void init(Grafcet pGrafcet);
}
