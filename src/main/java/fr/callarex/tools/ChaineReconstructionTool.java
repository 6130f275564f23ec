/*
 * Numbers the reconstruction signals of every Tir in every Sequence of a Rafale. Each signal gets
 * a flux index that cycles from 0 up to a channel count, plus a running reconstruction order. The
 * sequential path uses the application's sequential channel count, or hands the whole job to the
 * parallel path when isParallele is true. The parallel path uses the parallel channel count and
 * then marks parallel reconstruction enabled in the Rafale's general parameters. Numbering
 * restarts for each Tir.
 */
package fr.callarex.tools;

import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.deviceextend.MultixPP;

import java.beans.PropertyVetoException;

public class ChaineReconstructionTool {
       
    public static void updateChaineReconstruction(MultixPP app, Rafale raf, boolean isParallele) throws PropertyVetoException {
        
        // When isParallele is true, the sequential numbering below is skipped entirely.
        if (isParallele) {
            updateReconstructionParallele(app, raf, isParallele);
            return;
        }
        
        int nbCanauxSomme = app.getNbCanauxSequenciel();
        Sequence []tabSeq = raf.getSequences();
        
        for (Sequence seq : tabSeq) {
            
            Tir []tabTir = seq.getTirs();

            for (Tir tir : tabTir) { 
               
                Reconstruction rec = tir.getReception().getReconstruction();
                SequenceReconstruction []sRec = rec.getSequenceReconstructions();
            
                // Both counters reset per Tir, so each Tir's signals are numbered from zero
                // independently.
                int numFlux = 0;
                int ordre = 0;

                // The order keeps running across all SequenceReconstructions of one Tir rather
                // than restarting for each.
                for (int numSRec=0; numSRec<sRec.length; numSRec++) {  
                    Signal []tabSignal = sRec[numSRec].getSignals();
                
                    for (int numSignal=0; numSignal<tabSignal.length; numSignal++) {
                        tabSignal[numSignal].setIndexFlux(numFlux);
                        tabSignal[numSignal].setOrdreReconstruction(ordre++);
                        numFlux++;
                        // With nbCanauxSomme 4 and six signals, flux indices are 0,1,2,3,0,1 and
                        // orders 0 to 5; a count of 0 or less never matches, so the index just
                        // keeps rising.
                        if (numFlux == nbCanauxSomme)
                            numFlux = 0;
                    }
                }
            }
        }
    }
    
    public static void updateReconstructionParallele(MultixPP app, Rafale raf, boolean isParallele) throws PropertyVetoException {
         
        int nbCanauxSomme = app.getNbCanauxParallel();
        int nbFluxParUniteCalcul = app.getNbUniteCalculParCarte();
        int nbCartes = app.getNbCarte();
        int ouvertureMin = app.getOuvertureMin();
        Sequence []tabSeq = raf.getSequences();
        
        for (Sequence seq : tabSeq) {
            
            Tir []tabTir = seq.getTirs();

            for (Tir tir : tabTir) {
                
                Reconstruction rec = tir.getReception().getReconstruction();
                SequenceReconstruction []sRec = rec.getSequenceReconstructions();
            
                int numFlux = 0;
                int ordre = 0;

                for (int numSRec=0; numSRec<sRec.length; numSRec++) {  
                    Signal []tabSignal = sRec[numSRec].getSignals();
                
                    for (int numSignal=0; numSignal<tabSignal.length; numSignal++) {
                        tabSignal[numSignal].setIndexFlux(numFlux);
                        tabSignal[numSignal].setOrdreReconstruction(ordre++);
                        numFlux++;
                        // Same wrap as the sequential path, but bounded by the parallel channel
                        // count.
                        if (numFlux == nbCanauxSomme){
                            numFlux = 0;
                        }
                    }
                }
            }
        }
        
        // Set after all signals are numbered, and set even when the Rafale has no sequences.
        raf.getParametresGeneraux().setIsReconstructionParalleleEnable(true);
    }
}
