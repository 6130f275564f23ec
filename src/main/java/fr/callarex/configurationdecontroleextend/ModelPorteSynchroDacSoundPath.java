/*
 * Passes its own dimension names, D_profondeurNumSoundpath and D_amplitude, together with the
 * source and settings, to the ModelPorteSynchroDacDebutFin constructor.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.sourcemanagerr.SourceR;

/**
 * Porte de synchronisation du DAC.
 */
public class ModelPorteSynchroDacSoundPath extends ModelPorteSynchroDacDebutFin
{
    private static String[] dimId = { "D_profondeurNumSoundpath", "D_amplitude" };

    public ModelPorteSynchroDacSoundPath(SourceR s, ReglagesUs r)
    {
        super(dimId, s, r);
    }  
}
