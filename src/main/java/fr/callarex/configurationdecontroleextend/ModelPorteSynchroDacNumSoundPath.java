/*
 * Digital DAC gate with start and end editing, identical to its parent except that its abscissa
 * dimension is named D_profondeurNumSoundpath.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.sourcemanagerr.SourceR;

/**
 * Porte de synchronisation du DAC numerique.
 */
public class ModelPorteSynchroDacNumSoundPath extends ModelPorteSynchroDacNumDebutFin
{
    private static String[] dimId = { "D_profondeurNumSoundpath", "D_amplitude" };

    public ModelPorteSynchroDacNumSoundPath(SourceR s, ReglagesUs r)
    {
        super(dimId, s, r);
    }
}
