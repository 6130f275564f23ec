package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.callarex.deviceextend.ChainedConstructor;
import fr.callarex.deviceinterface.SignalConstructor;

// Works out which sequences can be emitted together, by checking the pastille
// channels of each sequence against the sommateur groups already in use.
public class ReglageM2KEx extends ReglageM2K {
    
    /**
     * Fills seqCompatibles from index 1 onward, with sequences of the burst that can be emitted
     * together with the seed in seqCompatibles[0]. Returns how many entries are valid, seed
     * included, so the result is always at least 1.
     */
    private int getCompatibleEmission(IModelUS mod,int numRafale,int[] seqCompatibles,boolean[][] signalPris)
        throws InterruptedException
    {
        int numVoieMin=Integer.MAX_VALUE;
        int numVoieMax=Integer.MIN_VALUE;
        int numSequenceCompatible=1;
        int[] nbSommeBySommateur=new int[4];
        int ouvertureSommateur=32;
        int nbSommeMaxBySommateur=2;
        int nbSeqEmission=mod.getNbSequences(numRafale);
        //TODO verifier ancienne fonction
        int[] pastilles=mod.getListVoiesEmissions(numRafale,seqCompatibles[0]);
        for (int i=0;i<pastilles.length;i++)
            {
            if (pastilles[i]>numVoieMax)
                numVoieMax=pastilles[i];
            if (pastilles[i]<numVoieMin) 
                numVoieMin=pastilles[i];
            }
        // The sommateur group is the channel divided by 32. For example, channel 70 gives group 2.
        // With four groups, channels 0 to 127 map inside the array.
        int numSommateurMin= (int)numVoieMin/ouvertureSommateur;
        nbSommeBySommateur[numSommateurMin]=1;
        int numSommateurMax=(int)numVoieMax/ouvertureSommateur;
        // A seed whose channels lie within one group counts once in that group, not twice.
        if (numSommateurMax!=numSommateurMin)
            nbSommeBySommateur[numSommateurMax]=1;
       
        for (int seq=0;seq<nbSeqEmission;seq++)
            if (numSequenceCompatible==seqCompatibles.length)//on a atteint la taille max, bouh
                break;
            else
                {
                boolean deja=false;
                // Every slot of seqCompatibles is checked, including slots not yet written in this
                // call. A sequence whose number is already present anywhere in the array is
                // skipped.
                for (int i=0;i<seqCompatibles.length;i++)
                    if (seq==seqCompatibles[i])
                    {
                    deja=true;
                    break;
                    }//on skip la fonction
                if (deja==false)
                    {
                    int numVoieMinCour=Integer.MAX_VALUE;
                    int numVoieMaxCour=Integer.MIN_VALUE;
                    pastilles=mod.getListVoiesEmissions(numRafale,seq);
                    boolean sequenceOk=true;
                    for (int i=0;i<pastilles.length;i++)
                        {
                        // A candidate is rejected if any of its channels falls between the seed's
                        // lowest channel and the highest channel accepted so far. Since numVoieMin
                        // never changes and numVoieMax only grows, each accepted sequence pushes
                        // the upper bound further for the ones that follow.
                        if (pastilles[i]>=numVoieMin&pastilles[i]<=numVoieMax)//pas de jambe de force
                            {
                            sequenceOk=false;
                            break;
                            }
                        if (pastilles[i]>numVoieMaxCour)
                            numVoieMaxCour=pastilles[i];
                        if (pastilles[i]>numVoieMax)
                            numVoieMax=pastilles[i];
                        if (pastilles[i]<numVoieMinCour) 
                            numVoieMinCour=pastilles[i];
                        }
                    if (sequenceOk)
                        if (nbSommeBySommateur[(int)numVoieMinCour/ouvertureSommateur]<2)
                            if (nbSommeBySommateur[(int)numVoieMaxCour/ouvertureSommateur]<2)
                                {
                                //on change seuleument si on a un numero de signal pour cette sequence
                                int numSig=getFirstSignal(signalPris[seq]);
                                // A sequence is taken only when it still has a free signal.
                                // Without one, the group counts and the result stay unchanged.
                                if (numSig>=0)
                                    {
                                    seqCompatibles[numSequenceCompatible++]=seq;
                                    numSommateurMin= (int)numVoieMinCour/ouvertureSommateur;
                                    // Each end group of an added sequence gains one sum. If both
                                    // ends fall in the same group, that group is counted once.
                                    nbSommeBySommateur[numSommateurMin]++;
                                    numSommateurMax=(int)numVoieMaxCour/ouvertureSommateur;
                                    if (numSommateurMax!=numSommateurMin)
                                        nbSommeBySommateur[numSommateurMax]++;
                                    }   
                                }
                    }
                
                }
        return numSequenceCompatible;
    }
    
    private int getCompatibleSequence(SignalConstructor sc,SequenceReconstruction[] tabSeq,int[] seqCompatibles,boolean[][] signalPris)
    {
        // Chained constructors use their own group limit and count only the top group of each
        // sequence.
        if (sc instanceof ChainedConstructor)
            return getChainedCompatibleSequence(sc,tabSeq,seqCompatibles,signalPris);
        else
            {
            int numVoieMin=Integer.MAX_VALUE;
            int numVoieMax=Integer.MIN_VALUE;
            int numSequenceCompatible=1;
            int[] nbSommeBySommateur=new int[4];
            int ouvertureSommateur=32;
            int nbSommeMaxBySommateur=2;

            //TODO verifier ancienne fonction
            int[] pastilles=tabSeq[seqCompatibles[0]].getSignals(0).getPastillesReconstructions();
            for (int i=0;i<pastilles.length;i++)
                {
                if (pastilles[i]>numVoieMax)
                    numVoieMax=pastilles[i];
                if (pastilles[i]<numVoieMin) 
                    numVoieMin=pastilles[i];
                }
            int numSommateurMin= (int)numVoieMin/ouvertureSommateur;
            nbSommeBySommateur[numSommateurMin]=1;
            int numSommateurMax=(int)numVoieMax/ouvertureSommateur;
            if (numSommateurMax!=numSommateurMin)
                nbSommeBySommateur[numSommateurMax]=1;

            for (int seq=0;seq<tabSeq.length;seq++)
                if (numSequenceCompatible==seqCompatibles.length)//on a atteint la taille max, bouh
                    break;
                else
                    {
                    boolean deja=false;
                    for (int i=0;i<seqCompatibles.length;i++)
                        if (seq==seqCompatibles[i])
                        {
                        deja=true;
                        break;
                        }//on skip la fonction
                    if (deja==false)
                        {
                        int numVoieMinCour=Integer.MAX_VALUE;
                        int numVoieMaxCour=Integer.MIN_VALUE;
                        pastilles=tabSeq[seq].getSignals(0).getPastillesReconstructions();
                        boolean sequenceOk=true;
                        for (int i=0;i<pastilles.length;i++)
                            {
                            // This uses the same window rule as the emission case. The seed's
                            // lowest channel stays fixed, and the upper bound rises with each
                            // accepted candidate.
                            if (pastilles[i]>=numVoieMin&pastilles[i]<=numVoieMax)//pas de jambe de force
                                {
                                sequenceOk=false;
                                break;
                                }
                            if (pastilles[i]>numVoieMaxCour)
                                numVoieMaxCour=pastilles[i];
                            if (pastilles[i]>numVoieMax)
                                numVoieMax=pastilles[i];
                            if (pastilles[i]<numVoieMinCour) 
                                numVoieMinCour=pastilles[i];
                            }
                        if (sequenceOk)
                            if (nbSommeBySommateur[(int)numVoieMinCour/ouvertureSommateur]<2)
                                if (nbSommeBySommateur[(int)numVoieMaxCour/ouvertureSommateur]<2)
                                    {
                                    //on change seuleument si on a un numero de signal pour cette sequence
                                    int numSig=getFirstSignal(signalPris[seq]);
                                    if (numSig>=0)
                                        {
                                        seqCompatibles[numSequenceCompatible++]=seq;
                                        numSommateurMin= (int)numVoieMinCour/ouvertureSommateur;
                                        nbSommeBySommateur[numSommateurMin]++;
                                        numSommateurMax=(int)numVoieMaxCour/ouvertureSommateur;
                                        if (numSommateurMax!=numSommateurMin)
                                            nbSommeBySommateur[numSommateurMax]++;
                                        }   
                                    }
                        }

                    }
            return numSequenceCompatible;
            }
        
    }
    
    /**
     * The per-group capacity and the number of groups both come from getNbFluxParalleleMax(). Only
     * the group of each sequence's highest channel is counted, so a sequence spanning several
     * groups uses one slot.
     */
    private int getChainedCompatibleSequence(SignalConstructor sc,SequenceReconstruction[] tabSeq,int[] seqCompatibles,boolean[][] signalPris)
    {
       
        int numVoieMin=Integer.MAX_VALUE;
        int numVoieMax=Integer.MIN_VALUE;
        int numSequenceCompatible=1;
        // The group index is the highest channel divided by 32. It has to stay below
        // getNbFluxParalleleMax().
        int[] nbSommeBySommateur=new int[sc.getNbFluxParalleleMax()];
        int ouvertureSommateur=32;
        int nbSommeMaxBySommateur=sc.getNbFluxParalleleMax();

        //TODO verifier ancienne fonction
        int[] pastilles=tabSeq[seqCompatibles[0]].getSignals(0).getPastillesReconstructions();
        for (int i=0;i<pastilles.length;i++)
            {
            if (pastilles[i]>numVoieMax)
                numVoieMax=pastilles[i];
            if (pastilles[i]<numVoieMin) 
                numVoieMin=pastilles[i];
            }
        int numSommateurMin= (int)numVoieMin/ouvertureSommateur;
        int numSommateurMax=(int)numVoieMax/ouvertureSommateur;
        // Only the seed's top group is marked. Its lowest group is not counted here.
        nbSommeBySommateur[numSommateurMax]=1;

        for (int seq=0;seq<tabSeq.length;seq++)
            if (numSequenceCompatible==seqCompatibles.length)//on a atteint la taille max, bouh
                break;
            else
                {
                boolean deja=false;
                for (int i=0;i<seqCompatibles.length;i++)
                    if (seq==seqCompatibles[i])
                    {
                    deja=true;
                    break;
                    }//on skip la fonction
                if (deja==false)
                    {
                    int numVoieMinCour=Integer.MAX_VALUE;
                    int numVoieMaxCour=Integer.MIN_VALUE;
                    pastilles=tabSeq[seq].getSignals(0).getPastillesReconstructions();
                    boolean sequenceOk=true;
                    for (int i=0;i<pastilles.length;i++)
                        {
                        if (pastilles[i]>=numVoieMin&pastilles[i]<=numVoieMax)//pas de jambe de force
                            {
                            sequenceOk=false;
                            break;
                            }
                        if (pastilles[i]>numVoieMaxCour)
                            numVoieMaxCour=pastilles[i];
                        if (pastilles[i]>numVoieMax)
                            numVoieMax=pastilles[i];
                        if (pastilles[i]<numVoieMinCour) 
                            numVoieMinCour=pastilles[i];
                        }
                    if (sequenceOk)
                        if (nbSommeBySommateur[(int)numVoieMaxCour/ouvertureSommateur]<nbSommeMaxBySommateur)
                            {
                            //on change seuleument si on a un numero de signal pour cette sequence
                            int numSig=getFirstSignal(signalPris[seq]);
                            if (numSig>=0)
                                {
                                seqCompatibles[numSequenceCompatible++]=seq;
                                //on ajoute juste le bout
                                numSommateurMax=(int)numVoieMaxCour/ouvertureSommateur;
                                nbSommeBySommateur[numSommateurMax]++;
                                }   
                            }
                    }

                }
        return numSequenceCompatible;
    
    }
    
    /**
     * Returns the index of the first signal not yet taken, meaning the first false entry. It
     * returns -1 when every entry is true or the array is empty.
     */
    private int getFirstSignal(boolean[] tabValid)
    {
        for (int i=0;i<tabValid.length;i++)
            if (tabValid[i]==false)
                return i;
        return -1;
    }
}
