/*
 * Digital DAC gate with start and end editing, identical to its parent except that its abscissa
 * dimension is named D_profondeurNumTruedepth.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.sourcemanagerr.SourceR;

/**
 * Porte de synchronisation du DAC numerique.
 */
public class ModelPorteSynchroDacNumTrueDepth extends ModelPorteSynchroDacNumDebutFin
{
    private static String[] dimId = { "D_profondeurNumTruedepth", "D_amplitude" };

    public ModelPorteSynchroDacNumTrueDepth(SourceR s, ReglagesUs r)
    {
        super(dimId, s, r);
    }
}
