/*
 * Builds the index tables of a ModeMixteConverter, which map each sequential shot of a burst to a
 * physical shot, a local reconstruction index, a first software channel and a channel count, so
 * that several shots or bursts can share one physical firing. adaptModeMixte is the entry point:
 * it fills a ModeMixteConsign through computeConsign and computeNbShot, lets adaptShot or
 * createPingPong fill the tables for the chosen mode, runs validModeMixte and validOuverture, and
 * restores the previous indexer and converters when a check fails. createRafaleParallele groups
 * bursts by device and physical index, and parallelise shifts each burst's tables so that bursts
 * of one group stack on shared physical shots. ModeMixteAppendTool concatenates converters, and
 * two declarations register the mixed-mode and parallel-burst functionalities under the chassis
 * functionality.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.lib.functionality.FunctionalityDeclarationDefault;
import fr.m2m.lib.functionality.IFunctionalityDeclaration;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Emission;
import fr.m2m.multi2000.configurationdecontrole.ModeMixteConverter;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.configurationdecontroleextend.ImportationCalcul;
import fr.callarex.deviceextend.M2kFunctionalityChassis;
import fr.callarex.deviceextend.MS8UsMDeviceEx;

import java.beans.PropertyVetoException;
import java.util.ArrayList;

public class ModeMixteTools
{
    
    /**
     * Declares the mixed-mode functionality with its title, objectives and function and bug
     * entries, attached under the chassis functionality.
     */
    public static class ModeMixteFunctionality extends FunctionalityDeclarationDefault
    {
        public ModeMixteFunctionality()
        {
            super();
            this.title.setTxt("Mode mixte");
            this.objectives.addTxtLn("Possibilité de faire du mode mixte, c'est à dire d'effectuer plusieurs tirs en parallèles dans une configuration séquentielle.");
            this.objectives.addTxtLn("Fonctionne pour les MultiX++ uniquement");
            dateCreation.setDate("01/01/2014");
            dateModification.setDate("05/01/2015");
            listFunc.addFunc(340, "Fonctionnement Dac analogique spécifique mode mixte avec déclenchement sur plusieurs voies.");
            listBug.addBug(54, "Interdiction du mode mixte sur firmware moyennage");
            listBug.addBug(0, "Le mode user ne fonctionne plus en mode mixte mais séquentiel.");
            listBug.addBug(310, "Bug sur l'agencement des séquences en mode mixte.");
        }
        
        
        /**
         * Makes M2kFunctionalityChassis the parent of this declaration.
         */
        @Override
        public Class <? extends IFunctionalityDeclaration> getFonctionnalityMaster()
        {
            return M2kFunctionalityChassis.class;
        }
    }
    
    /**
     * Declares the parallel-burst functionality with its title and objectives only; it has no
     * function or bug entries.
     */
    public static class RafaleParallelFunctionality extends FunctionalityDeclarationDefault
    {
        public RafaleParallelFunctionality()
        {
            super();
            this.title.setTxt("Rafales Parallèles");
            this.objectives.addTxtLn("Possibilité d'effectuer plusieurs rafales en parallèle, avec gestion multi-appareil.");
            this.objectives.addTxtLn("Fonctionne pour les MultiX++ uniquement");
            dateCreation.setDate("01/01/2014");
            dateModification.setDate("05/01/2015");
        }
        
        
        @Override
        public Class <? extends IFunctionalityDeclaration> getFonctionnalityMaster()
        {
            return M2kFunctionalityChassis.class;
        }
    }
    

    private static final DresourceBundle res = DresourceBundle.getBundle(ModeMixteTools.class);
    
    private int dialogResult;
    
    /**
     * Parameters of the requested mode. adaptShot picks its branch in this order: modeNormal, then
     * computeModePBG, then computeModeMixte, then pingPong. adaptModeMixte checks modeAdHoc first,
     * then computeModeMixte, computeModePBG, modeNormal and pingPong.
     */
    public static class ModeMixteConsign
    {
        public int nbElementsTotal;
        public int tailleOuverture;
        public float pas;
        /**
         * Number of shots fired together in mixed mode; computeNbShot forces it to 1 when pingPong
         * is set.
         */
        public int nbFaisceaux = 2;
        /**
         * Physical shot count; computeConsign sets it to computeNbShot times the shots per
         * sequence, and adaptShot sizes its per-physical-shot counters with it.
         */
        public int nbTirTotal;
        public boolean pingPong = true;
        public boolean modeNormal = false;
        /**
         * When above zero, adaptRafale sets every channel's shot delay to this value times the
         * shot's local reconstruction index.
         */
        public double deltaDelay = 0.0;
        public boolean modeAdHoc = false;
        public boolean computeModeMixte = true;
        public boolean computeModePBG = false;
        /**
         * Returned as the shot count by computeNbShot in PBG mode.
         */
        public int nbGroup = 2;
        public int nbTirParSequence;
        
        /**
         * The remaining fields keep their defaults: two beams, ping-pong on, mixed mode on, PBG
         * and normal mode off.
         */
        public ModeMixteConsign(int nbElemTotal, int tailleOuvertuure, float pas)
        {
            this.nbElementsTotal = nbElemTotal;
            this.tailleOuverture = tailleOuvertuure;
            this.pas = pas;
        }
    }
    
    
    /**
     * Returns the number of physical shot slots for one shot position of the sequences;
     * computeConsign multiplies it by the shots per sequence. PBG takes precedence over ping-pong,
     * which takes precedence over beam division.
     */
    public int computeNbShot(ModeMixteConsign consign, int nbSequences)
    {
        
        // A count of -1 means the sequences are derived from the aperture, truncated: 64 elements,
        // aperture 16 and step 8 give (64-16)/8+1 = 7.
        if (nbSequences == -1)
            nbSequences = (int)((consign.nbElementsTotal - consign.tailleOuverture)/consign.pas + 1);
        
        if (consign.computeModePBG)
        {
            return consign.nbGroup;
        }
        
        if (consign.pingPong)
        {
            // Side effect on the caller's consign: ping-pong fires one beam per physical shot, so
            // every sequence gets its own slot.
            consign.nbFaisceaux = 1;
            return nbSequences;
        }

        // Float division before ceil so a remainder adds a slot: 7 sequences over 2 beams give
        // ceil(3.5) = 4.
        int nbShot = (int)Math.ceil((float)nbSequences / consign.nbFaisceaux);
        return nbShot;
    }
    
    //Mode mixte
    public int computeNbFaisceauxMax(ModeMixteConsign consign)
    {
        // Float division because pas is a float, then floor: 64 elements over a step of 8 plus an
        // aperture of 16 gives floor(2.67) = 2.
        int nbFaisceau = (int)Math.floor(consign.nbElementsTotal / (consign.pas + consign.tailleOuverture));    
        return nbFaisceau; 
    }
    

    
    
    /**
     * Fills four arrays, one entry per signal of the burst, and stores them in the converter
     * picked below. nbReconsParTir and nbVoiesCour count, per physical shot, the entries already
     * assigned and the channels already stacked, and each new entry takes these counts as its
     * reconstruction index and first channel.
     */
    public void adaptShot(RafaleEx raf, ModeMixteConsign consign, ReglagesUsEx.RafaleIndexer rafIndexer) throws PropertyVetoException
    {
        int nbTirAbsolu = raf.getNbSignauxTotal();
        int[] indiceTirReal = new int[nbTirAbsolu];
        int[] indiceReconstructionReal = new int[nbTirAbsolu];
        int[] indiceFirstVoieSoft = new int[nbTirAbsolu];
        int[] nbChannelByShot = new int[nbTirAbsolu];
        // Except in normal mode this needs consign.nbTirTotal filled beforehand, as computeConsign
        // does; a larger physical index would overflow the per-physical-shot counters.
        int nbTirPhysique = consign.nbTirTotal;
        int[] nbReconsParTir =  new int[nbTirPhysique];
        int[] nbVoiesCour =  new int[nbTirPhysique];
        // The sequence and shot cursors below wrap to the next sequence after this many shots, so
        // every sequence is walked as if it had the shot count of sequence 0.
        int nbTir = raf.getSequences(0).getTirsLength();
        int numTirCour = 0;
        int numSeqCour = 0;
        
        // Each Tir keeps its own physical index (numTirReal grows once per Tir); the entries
        // written must not exceed getNbSignauxTotal, or the array writes throw.
        if (consign.modeNormal)  //Cas ou l'on demande le mode normal, les tirs sont sur une voie par défaut
        {
            nbTirPhysique = nbTirAbsolu;
            int numTirAbsolu = 0;
            int numTirReal = 0;
            Sequence[] tabSeq = raf.getSequences();
            
            for (Sequence seq : tabSeq)
            {
                Tir[] tabTir = seq.getTirs();
                for (Tir tir : tabTir)
                {        
                    // One entry per signal of every sequence reconstruction, with the signals
                    // numbered 0, 1, 2 as local reconstruction indices of the same physical shot.
                    if (tir.getReception().getReconstruction() != null)
                    {
                        Reconstruction recons = tir.getReception().getReconstruction();
                        SequenceReconstruction[] tabSeqRec = recons.getSequenceReconstructions();
                        int numRecons = 0;
                        for (SequenceReconstruction seqRec : tabSeqRec)
                        {
                            Signal[] tabSignal = seqRec.getSignals();
                            for (Signal signal : tabSignal)
                            {
                                indiceTirReal[numTirAbsolu] = numTirReal;
                                indiceReconstructionReal[numTirAbsolu] = numRecons;
                                indiceFirstVoieSoft[numTirAbsolu] = 0;  //Le Soft se chargera du routage des voies
                                nbChannelByShot[numTirAbsolu] = tir.getReception().getNbVoiesReception();
                                numTirAbsolu++;
                                numRecons ++;
                            }
                        }
                    }
                    else
                    {
                        indiceTirReal[numTirAbsolu] = numTirReal;
                        indiceFirstVoieSoft[numTirAbsolu] = 0;
                        nbChannelByShot[numTirAbsolu] = tir.getReception().getNbVoiesReception();
                        indiceReconstructionReal[numTirAbsolu] = 0;
                        numTirAbsolu++;
                    }
                    numTirReal++;
                 }
            }
        }
        else 
        {
            if (consign.computeModePBG)  // MOde PBG : Plane By Group
            {
                // Consecutive absolute shots form groups of ceil(total / physical) entries: 12
                // shots on 4 physical shots give 3 per group, so shots 0-2 go to 0, 3-5 to 1, and
                // so on.
                int nbTirByGroup = (int)Math.ceil( (double)nbTirAbsolu / (double) nbTirPhysique);
                int voieMin = Integer.MAX_VALUE;
                int voieMax = Integer.MIN_VALUE;
                int[] voiesMinTir = new int[nbTirPhysique];
                int[] voiesMaxTir = new int[nbTirPhysique];
                // Integer.MAX_VALUE in voiesMinTir marks a physical shot that has not received any
                // shot yet; see the test below.
                java.util.Arrays.fill(voiesMinTir, Integer.MAX_VALUE);
                java.util.Arrays.fill(voiesMaxTir, Integer.MAX_VALUE);
                
                boolean pingPong = consign.pingPong;
                
                for (int numTirAbsolu = 0; numTirAbsolu < nbTirAbsolu; numTirAbsolu++)
                {
                    voieMin = Integer.MAX_VALUE;
                    voieMax = Integer.MIN_VALUE;
                    int numTirReal = (numTirAbsolu / nbTirByGroup);
                    
                    // Reorders the slots to evens then odds: decal is n-1 for even n and n for odd
                    // n. With n=4 the groups 0,1,2,3 map to 0,2,1,3; with n=5 they map to
                    // 0,2,4,1,3.
                    if (pingPong)
                    {
                        numTirReal = (numTirReal % nbTirPhysique) * 2;
                        int decal = nbTirPhysique - (1 - (nbTirPhysique % 2));
                        if (numTirReal >= nbTirPhysique)
                            numTirReal -= decal;
                    }
                   
                    indiceTirReal[numTirAbsolu] = numTirReal;
                    // The local reconstruction index is the count of entries already placed on
                    // this physical shot.
                    indiceReconstructionReal[numTirAbsolu] = nbReconsParTir[numTirReal];
                    
                    // Channels are read at the sequence and shot cursor, which moves in step with
                    // numTirAbsolu.
                    int nbVoiesRecep = raf.getSequences(numSeqCour).getTirs(numTirCour).getReception().getNbVoiesReception();
                    int[] tabVoies = raf.getSequences(numSeqCour).getTirs(numTirCour).getReception().getVoieReceptions();
                    for (int voie : tabVoies)
                    {
                        if (voie < voieMin)
                            voieMin = voie;
                        if (voie > voieMax)
                            voieMax = voie; 
                    }
                    
                    // The first shot seen on a physical shot fixes its reference range, so that
                    // shot gets offset 0.
                    if (voiesMinTir[numTirReal] == Integer.MAX_VALUE)
                        {	
                    		voiesMinTir[numTirReal] = voieMin;
                    		voiesMaxTir[numTirReal] = voieMax;
                    	}
                    
                    numTirCour++;
                    if (numTirCour == nbTir)
                    {
                        numSeqCour++;
                        numTirCour = 0;                
                    }
                    // Offset of this shot's lowest channel from the physical shot's reference
                    // minimum, computed before the range is widened below: reference 10 and lowest
                    // 18 give 8.
                    indiceFirstVoieSoft[numTirAbsolu] = voieMin - voiesMinTir[numTirReal];   //Hack : premiere voie dans le groupe compte tenu des retards et ponderation deja calcule 
                    nbChannelByShot[numTirAbsolu] = nbVoiesRecep;  

                    
                    if (voieMin < voiesMinTir[numTirReal])
                        voiesMinTir[numTirReal] = voieMin;
                    if (voieMax > voiesMaxTir[numTirReal])
                        voiesMaxTir[numTirReal] = voieMax;
                    // Span of channels covered so far by the physical shot: minimum 10 and maximum
                    // 41 give 32.
                    nbVoiesCour[numTirReal] =  voiesMaxTir[numTirReal] - voiesMinTir[numTirReal] + 1;
                    nbReconsParTir[numTirReal]++;
                }
            }            
            else
            {
                if (consign.computeModeMixte)   //Mode mixte : les tirs sont parrallelisés.
                {
                    for (int numTirAbsolu = 0; numTirAbsolu < nbTirAbsolu; numTirAbsolu++)
                    {
                        // Round-robin spread: with 3 physical shots, absolute shots 0..5 map to
                        // 0,1,2,0,1,2.
                        int numTirReal = numTirAbsolu % nbTirPhysique;
                        
                        indiceTirReal[numTirAbsolu] = numTirReal;
                        indiceReconstructionReal[numTirAbsolu] = nbReconsParTir[numTirReal];
                        
                        int nbVoiesRecep = raf.getSequences(numSeqCour).getTirs(numTirCour).getReception().getNbVoiesReception();
        
                        numTirCour++;
                        if (numTirCour == nbTir)
                        {
                            numSeqCour++;
                            numTirCour = 0;                
                        }
                        // Channels of shots on the same physical shot are stacked: at 16 channels
                        // each, absolute shot 3 on physical 0 starts at channel 16 and the next
                        // one at 32.
                        indiceFirstVoieSoft[numTirAbsolu] = nbVoiesCour[numTirReal]; 
                        nbChannelByShot[numTirAbsolu] = nbVoiesRecep;  
                        nbVoiesCour[numTirReal] += nbVoiesRecep;
                        nbReconsParTir[numTirReal]++;
                    }
                }
                else
                {
                    if (consign.pingPong)    //Ping Pong compute
                    {
                        for (int numTirAbsolu = 0; numTirAbsolu < nbTirAbsolu; numTirAbsolu++)
                        {
                            // Same even-then-odd reorder as the PBG branch, applied to each
                            // absolute index modulo the physical count; with neither mode flag
                            // set, the arrays are stored as allocated, all zero.
                            int numTirReal = (numTirAbsolu % nbTirPhysique) * 2;
                            int decal = nbTirPhysique - (1 - (nbTirPhysique % 2));
                            if (numTirReal >= nbTirPhysique)
                                numTirReal -= decal;
                           
                            indiceTirReal[numTirAbsolu] = numTirReal;
                            indiceReconstructionReal[numTirAbsolu] = nbReconsParTir[numTirReal];
                            
                            int nbVoiesRecep = raf.getSequences(numSeqCour).getTirs(numTirCour).getReception().getNbVoiesReception();
            
                            numTirCour++;
                            if (numTirCour == nbTir)
                            {
                                numSeqCour++;
                                numTirCour = 0;                
                            }
                            // Channel stacking as in the mixed branch, on the reordered physical
                            // shot.
                            indiceFirstVoieSoft[numTirAbsolu] = nbVoiesCour[numTirReal]; 
                            nbChannelByShot[numTirAbsolu] = nbVoiesRecep;  
                            nbVoiesCour[numTirReal] += nbVoiesRecep;
                            nbReconsParTir[numTirReal]++;
                        }                 
                    }
                }
            }    
        }
        
        // Without an indexer the rafale's own converter is reused or created. With one, the
        // indexer's converter is used, and a new one is stored on both; an existing indexer
        // converter is not written back to the rafale.
        ModeMixteConverter modeMixte = null;        
        if (rafIndexer == null)
        {
            modeMixte = raf.getParametresGeneraux().getModeMixteConverter();      
            if (modeMixte == null)
            {
                modeMixte = ConfigurationdecontroleFactory.createModeMixteConverter();                   
                raf.getParametresGeneraux().setModeMixteConverter(modeMixte);
            }
        }
        else
        {
            modeMixte = rafIndexer.modeMixteConverter;      
            if (modeMixte == null)
            {
                modeMixte = ConfigurationdecontroleFactory.createModeMixteConverter();                   
                raf.getParametresGeneraux().setModeMixteConverter(modeMixte);
                rafIndexer.modeMixteConverter = modeMixte;
            }            
        }
        
        modeMixte.setIndexTirReals(indiceTirReal);
        modeMixte.setIndexReconstructionLocalReals(indiceReconstructionReal);
        modeMixte.setIndexFirstVoieSofts(indiceFirstVoieSoft);
        modeMixte.setNbChannelByShotSequencials(nbChannelByShot);
        modeMixte.setIsRealModeMixte(consign.computeModeMixte);
        modeMixte.setIsModePBG(consign.computeModePBG);
        // Always marked as computed automatically here, whichever branch filled the arrays.
        modeMixte.setIsComputeAuto(true);
        modeMixte.setIsPingPong(consign.pingPong);
    }
    
    /**
     * Runs adaptShot with no indexer so the converter lands on the rafale, then rebuilds every
     * shot's reception delays from the first shot's emission law, cuts each emission down to its
     * reception channels and optionally sets coarse shot delays.
     */
    public void adaptRafale(RafaleEx raf, ModeMixteConsign consign) throws PropertyVetoException
    {
        adaptShot(raf, consign, null);
        // Read back from the rafale's converter, where adaptShot has just stored them.
        int[] indiceReconstructionReal = raf.getParametresGeneraux().getModeMixteConverter().getIndexReconstructionLocalReals();
        
        // The emission law of sequence 0, shot 0 is the only source of delays; ImportationCalcul
        // turns it into reception delays.
        double[] retard = raf.getSequences(0).getTirs(0).getEmission().getRetardEmissions();
        retard = ImportationCalcul.calculReceptionFromEmission(retard);
        int[] voiesEmission = raf.getSequences(0).getTirs(0).getEmission().getVoieEmissions();
        double[] retardReceptionVoie = new double[voiesEmission.length];
        // firstVoie is the base that turns a channel number into an index of retardReceptionVoie
        // and of the emission arrays.
        int firstVoie = fr.m2m.java.lang.Math.min(voiesEmission);
        for (int numVoie = 0; numVoie < voiesEmission.length; numVoie++)
        {
            // Delays are reindexed by channel: emission channels 8..23 with base 8 fill indices
            // 0..15, so the channel span must fit voiesEmission.length.
            retardReceptionVoie[voiesEmission[numVoie] - firstVoie] = retard[numVoie];
        }
        
        Sequence[] tabSeq = raf.getSequences();  
        int numTirAbsolu = 0;
        for (Sequence sequence : tabSeq) 
        {
            Tir[] tabTir = sequence.getTirs();    
            for (Tir tir : tabTir) 
            {
                // Each reception channel takes the delay of the same channel from the reindexed
                // table, written into the array the reception returns.
                int[] voiesReception = tir.getReception().getVoieReceptions();
                double[] retardReception = tir.getReception().getRetardReceptions();
                for (int numVoie = 0; numVoie < voiesReception.length; numVoie++)
                {
                    retardReception[numVoie] = retardReceptionVoie[voiesReception[numVoie] - firstVoie];                   
                }
                // The reception channels are taken as a contiguous run starting at
                // voiesReception[0].
                limitEmission(tir.getEmission(), firstVoie, voiesReception[0], voiesReception.length);  //Suppression des voies indesirables en emission
                
                // Runs after limitEmission, so the fill covers the trimmed shot-delay array;
                // deltaDelay 2.5 on local reconstruction 3 gives 7.5 on every channel.
                if (consign.deltaDelay > 0.0D)
                {
                    double coarseDelay = consign.deltaDelay * indiceReconstructionReal[numTirAbsolu];
                    double shotDelay[] = tir.getEmission().getShotDelays();
                    java.util.Arrays.fill(shotDelay, coarseDelay);
                }
                numTirAbsolu++;
            }
        }
    }
       
    /**
     * Keeps, in all five per-channel emission arrays, the window of nbVoies channels starting at
     * numFirstVoieReception, where old index = channel - first emission channel. First emission
     * channel 0, first reception 16 and 32 channels keep old indices 16..47; the window must lie
     * inside the old arrays.
     */
    private void limitEmission(Emission emission, int numFirstvoieEmission, int numFirstVoieReception, int nbVoies) throws PropertyVetoException
    {
        double[] tabDoubleNew;
        double[] tabDoubleOld; 
        int indexOld;
        int indexNew;
        
        tabDoubleNew = new double[nbVoies];
        tabDoubleOld = emission.getLargeurPulses();
        indexOld = numFirstVoieReception;
        for (indexNew = 0; indexNew < nbVoies; indexNew++, indexOld++)
        {
            tabDoubleNew[indexNew] = tabDoubleOld[indexOld - numFirstvoieEmission];            
        }
        emission.setLargeurPulses(tabDoubleNew);
 
        tabDoubleNew = new double[nbVoies];
        tabDoubleOld = emission.getRetardEmissions();
        indexOld = numFirstVoieReception;
        for (indexNew = 0; indexNew < nbVoies; indexNew++, indexOld++)
        {
            tabDoubleNew[indexNew] = tabDoubleOld[indexOld - numFirstvoieEmission];            
        }
        emission.setRetardEmissions(tabDoubleNew);
        
        tabDoubleNew = new double[nbVoies];
        tabDoubleOld = emission.getShotDelays();
        indexOld = numFirstVoieReception;
        for (indexNew = 0; indexNew < nbVoies; indexNew++, indexOld++)
        {
            tabDoubleNew[indexNew] = tabDoubleOld[indexOld - numFirstvoieEmission];            
        }
        emission.setShotDelays(tabDoubleNew);

        boolean[] tabBoolNew = new boolean[nbVoies];
        boolean[] tabBoolOld = emission.getPulseEnables();
        indexOld = numFirstVoieReception;
        for (indexNew = 0; indexNew < nbVoies; indexNew++, indexOld++)
        {
            tabBoolNew[indexNew] = tabBoolOld[indexOld - numFirstvoieEmission];         
        }
        emission.setPulseEnables(tabBoolNew); 
        
        int[] tabIntNew = new int[nbVoies];
        int[] tabIntOld = emission.getVoieEmissions();
        indexOld = numFirstVoieReception;
        for (indexNew = 0; indexNew < nbVoies; indexNew++, indexOld++)
        {
            tabIntNew[indexNew] = tabIntOld[indexOld - numFirstvoieEmission];           
        }
        emission.setVoieEmissions(tabIntNew);
        
        emission.setNbVoiesEmission(nbVoies);            
    }
 
    
    /**
     * Physical shot count as the largest physical index plus one: {0,2,1,2} gives 3; an empty
     * array gives 1.
     */
    public static int getNbTirReel(ModeMixteConverter modeMixteConverter)
    {
        int[] tabTir = modeMixteConverter.getIndexTirReals();
        int nbTirRaf = 0;
        for (int numTir : tabTir)
            if (numTir > nbTirRaf)
                nbTirRaf = numTir;
        nbTirRaf += 1;
        return nbTirRaf;
    }
    
    /**
     * Accumulates converters by concatenating their four per-shot arrays onto a private copy of
     * the first one.
     */
    public static class ModeMixteAppendTool
    {
        /**
         * getResult hands out this instance, so appends made after that call modify the returned
         * converter too.
         */
        ModeMixteConverter converterInterne = null;

        public ModeMixteAppendTool(ModeMixteConverter firstConverter)
        {
            converterInterne = ConfigurationdecontroleFactory.createModeMixteConverter();
            converterInterne.setEqualTo(firstConverter);
        }
        
        public void append(ModeMixteConverter converter)
        {
            append(converter, false);    
        }
        
        public void appendParallel(ModeMixteConverter converter)
        {
            append(converter, true);    
        }
        
        /**
         * Channel offsets, reconstruction indices and channel counts are appended unchanged;
         * physical shot indices are shifted past the existing shots for a sequential append, or
         * left as they are for a parallel one. Internal {0,1,1} plus {0,1} gives {0,1,1,2,3} in
         * sequence and {0,1,1,0,1} in parallel.
         */
        protected void append(ModeMixteConverter converter, boolean parallel)
        {
            try
            {
                int[] tabFirstVoie = append(converterInterne.getIndexFirstVoieSofts(), converter.getIndexFirstVoieSofts(), 0);
                converterInterne.setIndexFirstVoieSofts(tabFirstVoie);
                int[] tabReclocal = append(converterInterne.getIndexReconstructionLocalReals(), converter.getIndexReconstructionLocalReals(), 0);
                converterInterne.setIndexReconstructionLocalReals(tabReclocal);
                // Read before setIndexTirReals below, so the count covers only the shots already
                // held.
                int nbTirCourant = ModeMixteTools.getNbTirReel(converterInterne);
                if (parallel)
                    nbTirCourant = 0;
                int[] tabIndexTir = append(converterInterne.getIndexTirReals(), converter.getIndexTirReals(), nbTirCourant);
                converterInterne.setIndexTirReals(tabIndexTir);
                int[] tabNbChannel = append(converterInterne.getNbChannelByShotSequencials(), converter.getNbChannelByShotSequencials(), 0);
                converterInterne.setNbChannelByShotSequencials(tabNbChannel);
            }
            catch (PropertyVetoException pve)
            {
                // The veto is rethrown unchecked so the public append methods declare no
                // exception.
                throw new RuntimeException(pve);
            }
        }
        
        public ModeMixteConverter getResult()
        {
            return converterInterne;
        }
        
        /**
         * New array holding tabSource followed by tabSupp with offset added to each of its values.
         */
        private int[] append(int[] tabSource, int[] tabSupp, int offset)
        {
            int[] tabDest = new int[tabSource.length + tabSupp.length];
            int idxDest = 0;
            for (int i = 0; i < tabSource.length; i++)
            {
                tabDest[idxDest] = tabSource[i];
                idxDest++;
            }
            for (int i = 0; i < tabSupp.length; i++)
            {
                tabDest[idxDest] = tabSupp[i] + offset;
                idxDest++;
            }
            return tabDest;
        }
    }
            
    
    /**
     * Reports true when, for some device, the physical indices of its bursts do not run 0, 1, 2 in
     * array order, skipping -1. Indices 0,1,2 give false; 0,0 or 5,6 give true. Every burst must
     * be a RafaleEx with a device index in [0, nbApp).
     */
    public boolean hasRafaleParallel(Rafale[] tabRafale, int nbApp)
    {
        int[] indicePhyByApp = new int[nbApp];
        boolean oneParallel = false;

        for (int i = 0; i < tabRafale.length - 1; i++)
        {
            int numAppCour = ((RafaleEx)tabRafale[i]).getIndiceAppareil();
            int indicePhy = tabRafale[i].getIndexPhysical();
            // Expected index of the next burst of this device, from the count of its bursts met so
            // far.
            int indicePhylogique = indicePhyByApp[numAppCour] + 1;  // Sera auto incrementer des la prochaine itération
            
                
            indicePhyByApp[numAppCour]++;

            
            // Each later burst of the same device, with or without an index, moves the expectation
            // on by one.
            for (int j = i + 1; j < tabRafale.length; j++)
            {
                if (((RafaleEx)tabRafale[j]).getIndiceAppareil() == numAppCour)
                {
                    // Bursts with index -1 are not compared, but still count at the increment
                    // below.
                    if (tabRafale[j].getIndexPhysical() != -1)
                    {
                        if (tabRafale[j].getIndexPhysical() == indicePhy)
                        {
                            oneParallel = true;
                            return oneParallel;
                        }
                        if (tabRafale[j].getIndexPhysical() != indicePhylogique)
                        {
                            oneParallel = true;
                            return oneParallel;
                        }
                    }
                    indicePhylogique++;
                }
            }
        }
        return oneParallel;
    }    
    
    
    /**
     * For each device, collects its bursts round by round with physical index 0, 1, 2 and so on,
     * and lets parallelise give each round its physical shots after those of the previous rounds.
     * Bursts of other devices or with index -1 count as done at once; the loop ends only when
     * every burst is done, so indices must be -1 or non-negative.
     */
    public void createRafaleParallele(Rafale[] tabRafale, int nbApp) throws PropertyVetoException
    {
        int indexPhysical = 0;
        boolean[] rafaleCompute = new boolean[tabRafale.length];
        int numTirPhysical = 0;

        // Computed once over all devices; it decides in parallelise whether a burst alone in its
        // round still gets a converter.
        boolean oneParallel = hasRafaleParallel(tabRafale, nbApp);
        
        for (int numApp = 0; numApp < nbApp; numApp++)
        {
            // Physical shot numbering restarts at 0 for each device.
            indexPhysical = 0;
            numTirPhysical = 0;
            java.util.Arrays.fill(rafaleCompute, false);
            
 
            while(!isAllTrue(rafaleCompute))
            {
                ArrayList<Rafale> listCour = new ArrayList<Rafale>(); 
                for (int i = 0; i < tabRafale.length; i++)
                {
                    if (((RafaleEx)tabRafale[i]).getIndiceAppareil() != numApp || tabRafale[i].getIndexPhysical() == -1)
                    {
                        rafaleCompute[i] = true;
                    }    
                    else 
                    {                
                        if (tabRafale[i].getIndexPhysical() == indexPhysical)
                        {
                            listCour.add(tabRafale[i]);                  
                            rafaleCompute[i] = true;
                         }
                    }
                }                
                // An index no burst uses yields an empty list, for which parallelise returns
                // numTirPhysical unchanged.
                numTirPhysical = parallelise(listCour, numTirPhysical, oneParallel);
                indexPhysical++;
            }
        }
    }
    
    
    /**
     * Gives every burst of one round a converter whose physical shots start at numTirPhysical.
     * Bursts of the same round share those shots, so each burst's reconstruction indices and
     * channel offsets continue from what the previous bursts left per physical shot. Returns
     * numTirPhysical plus the largest physical shot count in the round.
     */
    private int parallelise(ArrayList<Rafale> listRafale, int numTirPhysical, boolean oneParrallel) throws PropertyVetoException
    {
        int nbTirMax = 0;
        int[] nbReconsParTir =  new int[0];
        int[] nbChannelParTir = new int[0];
        int[] numFirstChannelPerShot = null;
        int[] numReconstructionPerShot = null;
        
        for (Rafale raf : listRafale)
        {
            RafaleEx rafEx = (RafaleEx) raf;
            int nbTirReal = rafEx.getNbTirsPhysiqueAvecMoyennageTotal();
            if (nbTirReal > nbTirMax)
                nbTirMax = nbTirReal;
            
            if (numReconstructionPerShot == null)
            {
                numReconstructionPerShot = new int[nbTirReal];
                numFirstChannelPerShot = new int[nbTirReal];
            }
            else 
                if (numReconstructionPerShot.length < nbTirReal)
                {
                    numReconstructionPerShot = fr.m2m.lib.java.lang.Arrays.extend(numReconstructionPerShot, nbTirReal, false);
                    numFirstChannelPerShot = fr.m2m.lib.java.lang.Arrays.extend(numFirstChannelPerShot, nbTirReal, false);
                }
                
            // With a lone burst and no parallel layout anywhere, the converter is cleared and the
            // burst takes its shots right after the previous rounds.
            if (listRafale.size() == 1 && !oneParrallel)
            {
                rafEx.setRafaleConverterCour(null);
                return numTirPhysical + nbTirReal;
            }
                    
            // Grows the per-physical-shot counters while keeping the counts left by earlier
            // bursts.
            if (nbTirReal > nbReconsParTir.length)
            {
                int[] newTab = new int[nbTirReal];
                for (int i = 0; i < nbReconsParTir.length; i++)
                    newTab[i] = nbReconsParTir[i];
                nbReconsParTir = newTab;
            }            
            
            // -1 marks physical shots this burst does not touch; the marks are rebuilt for every
            // burst and only the mixed branch uses them.
            int[] nextNbReconsParTir = new int[nbReconsParTir.length];
            java.util.Arrays.fill(nextNbReconsParTir, -1);         

            if (nbTirReal > nbChannelParTir.length)
            {
                int[] newTab = new int[nbTirReal];
                for (int i = 0; i < nbChannelParTir.length; i++)
                    newTab[i] = nbChannelParTir[i];
                nbChannelParTir = newTab;
            }            
            
            int[] nextNbChannelParTir = new int[nbChannelParTir.length];
            java.util.Arrays.fill(nextNbChannelParTir, -1);

            int nbTir = rafEx.getSequences(0).getTirsLength();
            int numTirCour = 0;
            int numSeqCour = 0;
            
            // Without its own converter, shot i of the burst maps one to one onto physical shot
            // numTirPhysical+i. If an earlier burst left 16 channels and one reconstruction on
            // shot 0, this burst's shot 0 starts at channel 16 with reconstruction 1.
            if (raf.getParametresGeneraux().getModeMixteConverter() == null)  // Si non mode mixte
            {
                int[] indiceTirReal = new int[nbTirReal];
                int[] indiceReconstructionReal = new int[nbTirReal];
                int[] indiceFirstVoieSoft = new int[nbTirReal];
                int[] nbChannelByShot = new int[nbTirReal];
                for (int i = 0; i < nbTirReal; i++)
                {
                    int nbVoiesRecep = rafEx.getSequences(numSeqCour).getTirs(numTirCour).getReception().getNbVoiesReception();
        
                    numTirCour++;
                    if (numTirCour == nbTir)
                    {
                        numSeqCour++;
                        numTirCour = 0;                
                    }
                    indiceTirReal[i] = numTirPhysical + i;
                    indiceReconstructionReal[i] = nbReconsParTir[i];
                    indiceFirstVoieSoft[i] = nbChannelParTir[i];
                    nbChannelByShot[i] = nbVoiesRecep;
                    nbReconsParTir[i]++;
                    nbChannelParTir[i] += nbVoiesRecep;
                }
        
                ModeMixteConverter mmc = ConfigurationdecontroleFactory.createModeMixteConverter(); 
                mmc.setIndexTirReals(indiceTirReal);
                mmc.setIndexReconstructionLocalReals(indiceReconstructionReal);
                mmc.setIndexFirstVoieSofts(indiceFirstVoieSoft);
                mmc.setNbChannelByShotSequencials(nbChannelByShot);
                rafEx.setRafaleConverterCour(mmc);
            }
            else  // Si mode mixte
            {
                ModeMixteConverter mmc = raf.getParametresGeneraux().getModeMixteConverter();
                ModeMixteConverter mmcRaf = ConfigurationdecontroleFactory.createModeMixteConverter();
                // Works on copies so the burst's own converter on its general parameters keeps its
                // unshifted tables.
                copyModeMixteConverterArray(mmc, mmcRaf);
                
                // Moves the burst's physical shots after those of earlier rounds.
                int[] indiceTirReal = mmcRaf.getIndexTirReals();
                for (int i = 0; i < indiceTirReal.length; i++)
                {
                    indiceTirReal[i] += numTirPhysical;
                }
                mmcRaf.setIndexTirReals(indiceTirReal);
                
                int[] indiceReconstructionReal = mmcRaf.getIndexReconstructionLocalReals();
                for (int i = 0; i < indiceReconstructionReal.length; i++)
                {
                    // Local physical index, which must stay below this burst's physical shot count
                    // to index the counters.
                    int indiceTirRealLocal = indiceTirReal[i] - numTirPhysical; 
                    // Shifts past reconstructions already on that physical shot and records the
                    // highest index reached per physical shot.
                    indiceReconstructionReal[i] += nbReconsParTir[indiceTirRealLocal];  
                    if (indiceReconstructionReal[i] > nextNbReconsParTir[indiceTirRealLocal])
                        nextNbReconsParTir[indiceTirRealLocal] = indiceReconstructionReal[i];
                }
                mmcRaf.setIndexReconstructionLocalReals(indiceReconstructionReal);
                
                int[] indiceFirstVoieSoft = mmcRaf.getIndexFirstVoieSofts();
                for (int i = 0; i < indiceFirstVoieSoft.length; i++)
                {
                    int indiceTirRealLocal = indiceTirReal[i] - numTirPhysical; 
                    indiceFirstVoieSoft[i] += nbChannelParTir[indiceTirRealLocal];
                    if (indiceFirstVoieSoft[i] > nextNbChannelParTir[indiceTirRealLocal])
                        nextNbChannelParTir[indiceTirRealLocal] = indiceFirstVoieSoft[i];
                }
                mmcRaf.setIndexFirstVoieSofts(indiceFirstVoieSoft);

                // The channel count of the first entry sizes the step for every physical shot:
                // highest first channel 16 with 16 channels moves the next burst's offset to 32.
                int nbVoies = mmcRaf.getNbChannelByShotSequencials(0);
                for (int i = 0; i < nbChannelParTir.length; i++)  // Changement d'indice pour prochaine itération
                {
                    if (nextNbChannelParTir[i] >= 0)
                        nbChannelParTir[i] = nextNbChannelParTir[i] + nbVoies;
                    if (nextNbReconsParTir[i] >= 0)
                        nbReconsParTir[i] = nextNbReconsParTir[i] + 1;
                }
                
                rafEx.setRafaleConverterCour(mmcRaf);      
            }      
        }
        // The round uses as many physical shots as its largest burst.
        numTirPhysical = numTirPhysical + nbTirMax;
        return numTirPhysical;
    }
    
    /**
     * True when no element is false, so an empty array gives true.
     */
    public static boolean isAllTrue(boolean[] tab)
    {
        for (int i = 0; i < tab.length; i++)
        {
            if (tab[i] == false)
                return false;
        }
        return true;
    }

    
    /**
     * Gives dest newly allocated copies of the four index arrays, sized by the source length
     * getters; the mode flags are not copied.
     */
    public static void copyModeMixteConverterArray(ModeMixteConverter source, ModeMixteConverter dest) throws PropertyVetoException
    {
        int[] indexFirstVoies = new int[source.getIndexFirstVoieSoftsLength()];
        System.arraycopy(source.getIndexFirstVoieSofts(), 0, indexFirstVoies, 0, indexFirstVoies.length);
        dest.setIndexFirstVoieSofts(indexFirstVoies);
        
        int[] indexReclocal = new int[source.getIndexReconstructionLocalRealsLength()];
        System.arraycopy(source.getIndexReconstructionLocalReals(), 0, indexReclocal, 0, indexReclocal.length);
        dest.setIndexReconstructionLocalReals(indexReclocal);
        
        int[] indexTirReal = new int[source.getIndexTirRealsLength()];
        System.arraycopy(source.getIndexTirReals(), 0, indexTirReal, 0, indexTirReal.length);
        dest.setIndexTirReals(indexTirReal);
        
        int[] nbChannel = new int[source.getNbChannelByShotSequencialsLength()];
        System.arraycopy(source.getNbChannelByShotSequencials(), 0, nbChannel, 0, nbChannel.length);
        dest.setNbChannelByShotSequencials(nbChannel);
    }
    
    /**
     * Applies the requested mode to the rafale and indexer. If validation fails, the previous
     * indexer state and converters are restored and false is returned. Without an indexer, a
     * local one carries the result, and the converter it creates is stored on the rafale.
     */
    public static boolean adaptModeMixte(RafaleEx raf, ModeMixteConsign consignLight, ReglagesUsEx.RafaleIndexer rafIndexer) throws PropertyVetoException
    {
        ModeMixteTools mmTool = new ModeMixteTools();
        // Remembers whether the caller passed an indexer, since ping-pong must then store its
        // converter on the rafale.
        boolean indexerLocal = (rafIndexer == null);
        if (rafIndexer == null)
            rafIndexer = new ReglagesUsEx.RafaleIndexer();
        
        // Snapshot of the indexer taken before any change, restored on failure.
        ReglagesUsEx.RafaleIndexer oldRafIndexer = rafIndexer.clone();
        if(rafIndexer != null)
            rafIndexer.modeMixteConverterModified = true;
        ModeMixteConverter oldMMC = null;
        ModeMixteConverter oldMMCRafIndex = null;
        // Converter snapshots are taken only when the rafale has a converter; setEqualTo is
        // followed by an array copy so the snapshot keeps arrays of its own.
        if(raf.getParametresGeneraux().getModeMixteConverter() != null)
        {
            oldMMC = ConfigurationdecontroleFactory.createModeMixteConverter();
            oldMMC.setEqualTo(raf.getParametresGeneraux().getModeMixteConverter());
            copyModeMixteConverterArray(raf.getParametresGeneraux().getModeMixteConverter(), oldMMC);
            if(rafIndexer.modeMixteConverter != null)
            {
                oldMMCRafIndex = ConfigurationdecontroleFactory.createModeMixteConverter();
                oldMMCRafIndex.setEqualTo(rafIndexer.modeMixteConverter);
                copyModeMixteConverterArray(rafIndexer.modeMixteConverter, oldMMCRafIndex);
            }
        }
        
        boolean adaptOk = true;
        
        // Only the PBG branch sets this back to true.
        rafIndexer.useModePBGConverter = false;
        // Ad hoc mode keeps the existing tables and only enables the converter.
        if (consignLight.modeAdHoc)
        {
            rafIndexer.useModeMixteConverter = true;
        }
        else 
        {
            if (consignLight.computeModeMixte)
            {
                // computeConsign fills the same consign object, or a new one when it is null, and
                // sets nbTirTotal needed by adaptShot.
                consignLight = mmTool.computeConsign(raf, consignLight);
                mmTool.adaptShot(raf, consignLight, rafIndexer);
                // Both checks run on the freshly stored converter; either one failing triggers the
                // rollback below.
                if (!validModeMixte(raf, rafIndexer.modeMixteConverter))
                    adaptOk = false;
                if (!validOuverture(raf, rafIndexer.modeMixteConverter))
                    adaptOk = false;
                rafIndexer.useModeMixteConverter = true;
            }
            else 
            {
                if (consignLight.computeModePBG)
                {
                    consignLight = mmTool.computeConsign(raf, consignLight);
                    mmTool.adaptShot(raf, consignLight, rafIndexer);
                    if (!validOuverture(raf, rafIndexer.modeMixteConverter))
                        adaptOk = false;
                    rafIndexer.useModeMixteConverter = true;
                    rafIndexer.useModePBGConverter = true;
                }
                else
                {
                    if (consignLight.modeNormal)
                    {
                        // Normal mode runs no check and leaves useModeMixteConverter as it was.
                        mmTool.adaptShot(raf, consignLight, rafIndexer);
                    }
                    else 
                    {
                        if (consignLight.pingPong)
                        {
                            createPingPong(raf, rafIndexer);
                            // A local indexer is dropped on return, so the converter must also be
                            // stored on the rafale.
                            if (indexerLocal)
                                raf.getParametresGeneraux().setModeMixteConverter(rafIndexer.modeMixteConverter);
                            rafIndexer.useModeMixteConverter = true;
                        }
                        else
                        {
                            // No mode requested: the indexer stops using any converter.
                            rafIndexer.modeMixteConverter = null;
                            rafIndexer.useModeMixteConverter = false;
                        }
                    }
                }
            }
        }
        
        // The indexer is restored from its clone, the rafale gets its snapshot back (null when it
        // had none), and the snapshot arrays are copied into the indexer's restored converter.
        if (!adaptOk)
        {
            rafIndexer.setEqualTo(oldRafIndexer);
            raf.getParametresGeneraux().setModeMixteConverter(oldMMC);
            if(oldMMCRafIndex != null)
                copyModeMixteConverterArray(oldMMCRafIndex, rafIndexer.modeMixteConverter);
        }
        return adaptOk;
    }
    
    public static ModeMixteConverter createPingPong(RafaleEx raf, ReglagesUsEx.RafaleIndexer rafIndexer) throws PropertyVetoException
    {
        ModeMixteConverter mmcRaf = rafIndexer.modeMixteConverter;
        // A new converter is always created and put on the indexer at the end.
        mmcRaf = ConfigurationdecontroleFactory.createModeMixteConverter();  
        mmcRaf.setIsRealModeMixte(false);
        mmcRaf.setIsPingPong(true);
        mmcRaf.setIsComputeAuto(true);
        
        // Every table has one entry per shot of the burst; first channels and local
        // reconstructions stay 0.
        int nbTirTotal = raf.getNbTirsTotal();
        
        int[] indexFirstVoies = new int[nbTirTotal];
        mmcRaf.setIndexFirstVoieSofts(indexFirstVoies);
        
        int[] tabNbChannel = new int[nbTirTotal];
        mmcRaf.setNbChannelByShotSequencials(tabNbChannel);
        
        int indexGlobal = 0;
        
        // Float division then ceil: 5 sequences put odd sequences from slot 3 on, 4 sequences from
        // slot 2.
        int numSeqForDecal = (int)java.lang.Math.ceil((float)raf.getSequencesLength() / 2 );
        

        // Per shot position, even sequences fill the first half of the slots and odd sequences the
        // second half. With 4 sequences and 1 shot, slots 0,2,1,3 get values 0,1,2,3, so
        // indexTirReel is {0,2,1,3}; a second shot position fills slots 4,6,5,7.
        int[] indexTirReel = new int[nbTirTotal];
        int nbShot = raf.getSequences(0).getTirsLength();
        for (int numShot = 0; numShot < nbShot; numShot++)
        {
        	int indexPingPong = indexGlobal;
            for (int numSeq = 0; numSeq < raf.getSequencesLength(); numSeq++)
            {
                int indiceSequentiel = (numSeq % 2) * numSeqForDecal + indexPingPong;
                if (numSeq % 2 == 1)
                	indexPingPong++;
                // The value is a running counter, so each slot gets a distinct physical index.
                indexTirReel[indiceSequentiel] = indexGlobal++;
                int nbVoiesLocal = raf.getSequences(numSeq).getTirs(numShot).getReception().getNbVoiesReception();  
                // Channel count of the slot, read from the sequence and shot that produced it.
                tabNbChannel[indiceSequentiel] = nbVoiesLocal;
                
            }                  
        }  
        mmcRaf.setIndexTirReals(indexTirReel);
         
        int[] indexLocal = new int[nbTirTotal];
        mmcRaf.setIndexReconstructionLocalReals(indexLocal);
        rafIndexer.modeMixteConverter = mmcRaf;
        return mmcRaf;
    }
    
    
    /**
     * Overwrites the aperture, element count, step and shot counts of the consign from the rafale;
     * only the mode flags, nbFaisceaux, nbGroup and deltaDelay come from the caller.
     */
    public ModeMixteConsign computeConsign(RafaleEx raf, ModeMixteConsign consign)
    {
        if (consign == null)
            consign = new ModeMixteConsign(0,0,0.0F);
        
        // The aperture is the larger receive channel count of the first shot of sequences 0 and 1.
        consign.tailleOuverture = raf.getSequences(0).getTirs(0).getReception().getNbVoiesReception();
        if (raf.getSequencesLength() > 1)
        {
        	int ouverture2 = raf.getSequences(1).getTirs(0).getReception().getNbVoiesReception();
        	if (ouverture2 > consign.tailleOuverture)
        		consign.tailleOuverture = ouverture2;
        }
        consign.nbElementsTotal = raf.getOuvertureTotaleRecep();
        consign.pas = raf.computePasSequence();
        // May set nbFaisceaux to 1 as a side effect; 8 sequences in ping-pong with 2 shots per
        // sequence give 8 * 2 = 16 physical shots.
        consign.nbTirTotal = computeNbShot(consign, raf.getSequencesLength());
        int nbShot = raf.getSequences(0).getTirsLength();
        consign.nbTirParSequence = nbShot;
        consign.nbTirTotal *= nbShot; 
        return consign;
    }
    
    /**
     * Groups the entries by physical shot index and hands each group of two or more to
     * RafaleEx.validShotParallel, returning false on the first rejection. Indices {0,1,0,1} give
     * groups {0,2} and {1,3}; shotValided keeps each entry in one group only.
     */
    public static boolean validModeMixte(Rafale raf, ModeMixteConverter mmc)
    {
        boolean[] shotValided = new boolean[mmc.getIndexTirRealsLength()];
        int[] indexTir = mmc.getIndexTirReals();
        for (int i = 0; i < indexTir.length; i++)
        {
            if (!shotValided[i])
            {
                ArrayList<Integer> listShotAbsolut = new ArrayList<Integer>();
                listShotAbsolut.add(i);
                int indexPhy = indexTir[i];                
                for (int j = i + 1; j < indexTir.length; j++)
                {
                    if (!shotValided[j] && indexTir[j] == indexPhy)
                    {
                        listShotAbsolut.add(j);
                        shotValided[j] = true;
                    }
                }
                if (listShotAbsolut.size() > 1)
                {
                    if (!((RafaleEx)raf).validShotParallel(listShotAbsolut))
                        return false;
                }
                shotValided[i] = true;
            }
        }
        return true;
    }
    
    public static boolean validOuverture(Rafale raf, ModeMixteConverter mmc)
    {
        return validOuverture(raf, mmc, null);
    }
    
    /**
     * Same grouping as validModeMixte, checked through validOuvertureParallel.
     */
    public static boolean validOuverture(Rafale raf, ModeMixteConverter mmc, MS8UsMDeviceEx device)
    {
        boolean[] shotValided = new boolean[mmc.getIndexTirRealsLength()];
        // With no device given, the rafale's own device is used, cast to MS8UsMDeviceEx.
        if(device == null)
            device = (MS8UsMDeviceEx)((RafaleEx)raf).getAppareil();
        int[] indexTir = mmc.getIndexTirReals();
        for (int i = 0; i < indexTir.length; i++)
        {
            if (!shotValided[i])
            {
                ArrayList<Integer> listShotAbsolut = new ArrayList<Integer>();
                listShotAbsolut.add(i);
                int indexPhy = indexTir[i];                
                for (int j = i + 1; j < indexTir.length; j++)
                {
                    if (!shotValided[j] && indexTir[j] == indexPhy)
                    {
                        listShotAbsolut.add(j);
                        shotValided[j] = true;
                    }
                }
                if (listShotAbsolut.size() > 1)
                {
                    if (!((RafaleEx)raf).validOuvertureParallel(listShotAbsolut, device))
                        return false;
                }
                shotValided[i] = true;
            }
        }
        return true;
    }
}
