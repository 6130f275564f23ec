package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.alarminput.AlarmInput;
import fr.callarex.alarminput.Input;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.multims8.MultiMs8Exception;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Keeps a word image of the PPC parameter RAM, sized to hold the per-shot sum table for
 * MAX_SHOT_QTTY shots. Setters edit the image and push it whole to the native device unless
 * buffered mode is on.
 */
public class HardAlarmExtend implements HardAlarm {


    protected GenericNativeDevice ms8dll;
    /**
     * Layout: words 0..7 are global settings, then one 16-word block per alarm from word 8. Gate
     * offsets start at 72 and per-shot sum counts at 76, one word per shot up to MAX_SHOT_QTTY.
     */
    protected int[] ramPPC = new int[OFFSET_SOMMES_DESC + MAX_SHOT_QTTY];
    // Les valeurs suivantes concernent le ThreadSimulPPC, elles seront par conséquent ignorées le plus souvent.
    int NB_GATE_MAX=4;
    protected int INPUT_NOT_USED=-1;
    int NB_MAX_SEQUENCE_INPUT=128;


    public static boolean DEBUG_PPC=true;
    protected boolean updateHard=true; //utilisé pour déterminer si l'on envoi directement la ram PPC vers la dll

    
    public static final int SIZE_RAM=256;
    public static int ALARME_NB_MAX=4;
    public static final int ALARME_INACTIVE=255;
    public static final int ALARME_SETTINGS_SIZE=16;
    public static final int OFFSET_MODE=0;
    public static final int OFFSET_RAZ=1;
    public static final int OFFSET_INIT=2;
    public static final int OFFSET_NB_SHOT=3;
    public static final int OFFSET_DELTA_SHOT=4;
    public static final int OFFSET_NB_SOMMES=5;
    public static final int OFFSET_NB_PORTES=6;
    public static final int OFFSET_SIZE_PORTES=7;
    public static final int OFFSET_ALARME_DESC=8;
    public static final int OFFSET_GATE_DESC=72;
    public static final int OFFSET_SOMMES_DESC=76;//On suppose qu'il y'a autant de somme que d'alarme
    public static final int OFFSET_GATE=0;
    public static final int OFFSET_ANALOGIQUE1=1;
    public static final int OFFSET_ANALOGIQUE2=2;
    public static final int OFFSET_TTL1=3;
    public static final int OFFSET_TTL2=4;
    public static final int OFFSET_ALTERNANCE=5;
    public static final int OFFSET_APPARITION=6;
    public static final int OFFSET_LOW_COUNT=7;
    public static final int OFFSET_HIGH_COUNT=8;
    public static final int OFFSET_HIGH_THRESHOLD=9;
    public static final int OFFSET_LOW_THRESHOLD=10;
    public static final int OFFSET_DELAY=11;
    public static final int OFFSET_DELAY_MAX=12;
    public static final int OFFSET_DATAS=13;
    private static final int NB_MAX_ADRESSE_INPUT=256;
    private static final int SOMMES_DIFFERENTES=99999999;

    protected static final DresourceBundle res= DresourceBundle.getBundle(HardAlarmImpl.class);
    protected static int ADRESSE_ECRITURE_RAM_PPC=0;  //Ces adresses de base sont connues du PPC
    protected static final int MAX_SHOT_QTTY = 512;

    protected boolean inputUsed = false ;
    protected FullParaDevice appareil; // nécessaire pour savoir si l'on doit, ou non, valider les modification d'inputUsed dans la dll
    private static ThreadSimulPPC threadPPC = null; //Ce thread simulera le fonctionnement du PPC et inclus par conséquent l'IHMPPv4.m68k.elf

    /** Ce flag permet d'afficher une seul fois l'exception lors de l'utilisation des ttl quand il n'y en a pas de disponible */
    protected boolean afficheException = true;

    protected int memorySize = 4096;


    long adressBase=4294950912L;
    long adressOffset;


    // Initialisés à false par défaut
    boolean outputSaved=false;


    /**
     * This constructor leaves appareil null, so methods that read it cannot be used on such an
     * instance.
     */
    protected HardAlarmExtend(GenericNativeDevice dll) {
        ms8dll=dll;
    }
    
    public HardAlarmExtend(GenericNativeDevice dll, FullParaDevice app) {
        this(dll,app,true);
    }

    
    protected HardAlarmExtend(GenericNativeDevice dll, FullParaDevice app,boolean debugPPC) {
        ms8dll=dll;
        appareil=app;
        // DEBUG_PPC is static, so the last constructed instance decides it for all instances.
        DEBUG_PPC=debugPPC;
        if(debugPPC){
            initThreadDebug();
        }
    }

    
    /** On démarre le thread contenu debug si besoin (Systèmes non ppc)*/
    public void initThreadDebug() {
        if (DEBUG_PPC) {
            // The simulation thread is static and started at most once per JVM, whatever the
            // number of instances.
            if (threadPPC == null) {
                threadPPC = new ThreadSimulPPC ();
                threadPPC.setName("Thread Simul PPC");
                threadPPC.start();
            }

            // On attend 100ms que le thread démarre vraiment
            try{
                // Gives the simulation time to start before the first RAM writes. Interruption is
                // ignored.
                Thread.sleep (100);
            }catch (Exception e){}

        }
    }
    
    /** Pour être conforme aux autres applis, on ne copie pas directement en hard */
    @Override
    public void setBufferedMode(boolean buffered) throws AppliException {
        // Leaving buffered mode flushes every change made while buffered in one write.
        updateHard=!buffered;
        if(updateHard){
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
        }
    }
    
    /** Cette fonction chargera, par défaut, le fichier ppcAlarm. */
    public void loadFile() throws IOException, MultiMs8Exception {
        // With the property unset, loadFile(String) returns without doing anything.
        String fileName = System.getProperty("fr.callarex.multims8.ppcAlarmFileName");
        loadFile(fileName);
    }
    

    /** A l'aide d'un fichier, Cette fonction charge le contenu en mémoire ppc */
    protected void loadFile(String fileName) throws IOException,MultiMs8Exception {

        if(fileName==null){
            return;
        }

        File file = new File (fileName);
        if (!file.exists()) {
            return;
        }

        FileReader r = new FileReader (file);
        BufferedReader br = new BufferedReader (r);

        String line;

        line = br.readLine ();
       
        while (line.startsWith ("//") || line.length () < 2) {
            line = br.readLine ();
        }
        int numBloc = 0;
        
        int[] adresses = new int[8];
        int[] memory = new int[memorySize];

        while (line != null) {

            String adr = line.substring (1);
            try {
                // On décale l'adresse, exemple : A0000000 6000000 et non plus A6000000
                adresses[numBloc] = (int) ((Long.parseLong (adr, 16) - adressBase) + adressOffset);

            } catch (Exception ex) {
                // A bad address line is not reported here; the previous value in adresses[numBloc]
                // is kept.
                new AppliException(ex);

            }

            // On peut faire la conversion 2 octets par 2 octets : FFF1 " " FFFF " " FFF2 " " ... 
            int adresseCour = (int) (adresses[numBloc] - adressOffset) / 4;

            line = br.readLine ();
            while (line != null && !line.startsWith ("//")) {
                // Data starts at column 4. Each byte is two hex characters followed by one
                // separator, hence the steps of 3.
                int index = 4;
                while (index < line.length ()) {
                    String valL = line.substring (index, index + 2);
                    index += 3;
                    String val = line.substring (index, index + 2);
                    valL = valL.concat (val);
                    index += 3;

                    // Two 16-bit halves are packed into one int. A line ending after only one half
                    // is padded, so "12 34" becomes 0x12340000.
                    if (index < line.length ()) {
                        val = line.substring (index, index + 2);
                        valL = valL.concat (val);
                        index += 3;
                        val = line.substring (index, index + 2);
                        valL = valL.concat (val);
                        index += 3;
                    } else { //Si on est en fin de ligne, on met à 0 le reste
                        valL += "0000";
                    }

                    // Overflows past memorySize (4096 words) throw ArrayIndexOutOfBoundsException.
                    memory[adresseCour++] = (int) Long.parseLong (valL, 16);
                }
                line = br.readLine ();
            }
            // Comment lines and lines shorter than 2 characters between blocks are skipped. The
            // next non-comment line is taken as the next block address.
            while (line != null && (line.startsWith ("//") || line.length () < 2)) {
                line = br.readLine ();
            }
            // At most 8 blocks fit in adresses.
            numBloc++;
        }

        // The PPC is held in reset while its program memory is rewritten, then released. init()
        // runs only after the release, so the parameter RAM is written to a running PPC.
        ms8dll.resetPPC(1);
        ms8dll.setRamPPC2 ((int) adressOffset, memory, 0);
        ms8dll.resetPPC(0);
        init ();


    }

    public void init() throws MultiMs8Exception {
        initInput();
        initRam();
    }

    @Override
    public void initInput() throws MultiMs8Exception {
        // On vérifie la validité des séquences d'entrées, en même temps on recence les séquences
        // utilisées
        // Le flag "inputUsed" est activé dans appareil si l'on détecte un erreur sur les entrées
        try{
            // On an invalid configuration the error is reported and inputs are disabled rather
            // than rethrown. Configuration still continues.
            validInputs();
        }catch(MultiMs8Exception ex){
            ex.process();
            try {
                appareil.getAlarmInput().setUseInputs(false);
            } catch (java.beans.PropertyVetoException pve) {
                throw new MultiMs8Exception(pve, pve.getMessage());
            }
        }
        // puisque l'on peut être dans 2 cas différents lorsqu'il n'y a pas "inputUsed", on est obligé d'exploiter la variable publique
        setInputsEnable(appareil.getAlarmInput().getUseInputs());
    }

    @Override
    public void raz() {
        try {
            // Bit 0 of the RAZ word is a pulse. It is set, written, then cleared locally, so the
            // next write of the image releases it. Other bits of the word are kept.
            ramPPC[OFFSET_RAZ] |= 1; //Si besoin on peut remplacer par ramPPC[1]=1 ... mais on perdra les données que l'on a pu initialiser
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
            ramPPC[OFFSET_RAZ] &= 0xfe;
            // Re-arms the one-time "no TTL available" message.
            afficheException = true ;
        } catch (Exception e) {//Inutile de renvoyer une exception sur un RAZ
        }
    }

    @Override
    public void start() {
        try {
            // Makes sure the RAZ pulse bit is low in the image sent to the PPC.
            ramPPC[OFFSET_RAZ] &= 0xfe;
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
            afficheException = true;
        } catch (Exception e) {//Inutile de renvoyer une exception sur un start
        }
    }

    // Vérifie que les entrées sont correctes.
    // Une seul expérience ne peut avoir 1 ou plusieurs séquences vers des masques différents(sauf si c'est vers le masque 0xFFFFFFFFFFFFFFFF)
    protected void validInputs() throws MultiMs8Exception{
        validInputs(appareil.getAlarmInput().getInputs());
    }
    
    protected void validInputs(Input[] tabInput) throws MultiMs8Exception {
        // inputMax is computed but not used below.
        int inputMax=0;
        for(int i=0;i<tabInput.length;i++){
            if(tabInput[i].getIndiceInput()>inputMax){
                inputMax=tabInput[i].getIndiceInput();
            }
        }

        //Déclaration de variables surdimensionnées de manière à comprendre les séquences présentent sur les entrées analogiques
        //et TTL, ainsi que leurs demultiplexages
        boolean[] sequenceFound = new boolean[NB_MAX_ADRESSE_INPUT*NB_GATE_MAX];
        for(int i=0;i<tabInput.length;i++){
            int[] indiceGate=tabInput[i].getLinkedGates();
            int[] tabSeq=tabInput[i].getLinkedSequences();
            if(tabSeq!=null){
                for(int j=0;j<tabSeq.length;j++){
                    sequenceFound=validSequence(tabSeq[j],indiceGate,sequenceFound);
                }
            }
           int[] tabPlage = tabInput[i].getLinkedSequencePlages();
            if(tabPlage!=null){
                // Ranges come as start/end pairs, so an odd length means the last range has no
                // end.
                if(tabPlage.length%2!=0){
                    throw new MultiMs8Exception("Bad sequence range definition, last range is not complete");
                }
                for(int j=0;j<tabPlage.length;j+=2){
                    int firstSeq=tabPlage[j];
                    int lastSeq=tabPlage[j+1];
                    // Here the end of a range is excluded; createInputMap includes it.
                    for(int numSeq=firstSeq;numSeq<lastSeq;numSeq++){
                        sequenceFound=validSequence(numSeq,indiceGate,sequenceFound);
                    }
                }
            }
        }
    }

    private boolean[] validSequence(int numSequence, int[] linkedGate, boolean[] sequenceFound) throws MultiMs8Exception {

        // No gate list means the input applies to all gates 0..3.
        if(linkedGate==null){
            linkedGate=new int[NB_GATE_MAX];
            for(int numGate=0;numGate<NB_GATE_MAX;numGate++){
                linkedGate[numGate]=numGate;
            }
        }

        for(int numGate : linkedGate){
            // Flat index: sequence 3 on gate 2 gives 3*4+2 = 14. A pair met twice means two inputs
            // claim the same sequence on the same gate.
            int indice=numSequence*NB_GATE_MAX+numGate;
            if(sequenceFound[indice]){
                throw new MultiMs8Exception(res.getString("sequence_redefinition")+" "+res.getString("use_ttl_impossible"));
            }
            sequenceFound[indice] = true;
        }
        
        return sequenceFound;
    }

    // 	Définir les valeurs par défaut en mémoire ppc
    public void initRam() throws MultiMs8Exception {
        // Clears everything, including the RAZ and mode words, before setting the defaults.
        Arrays.fill(ramPPC, 0);
        ramPPC[ OFFSET_MODE]=0;
        // On invalide toutes les alarmes
        for(int i=0;i<ALARME_NB_MAX; i++){
            // 255 in the gate field marks the alarm as inactive.
            ramPPC[ OFFSET_ALARME_DESC + ALARME_SETTINGS_SIZE*i + OFFSET_GATE]=ALARME_INACTIVE;
            ramPPC[ OFFSET_ALARME_DESC + ALARME_SETTINGS_SIZE*i + OFFSET_DELAY]=2;

        }
        ramPPC[OFFSET_NB_SOMMES]=1;
        // initRam always writes through, even if buffered mode was set before.
        updateHard=true;
        ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setAnalogOutput(int numAlarm, int numSortie, int numOutput) throws AppliException {

        // Output numbers are 1-based for callers. 0 or less becomes 255, meaning no output.
        int sortie=numOutput-1;
        if(sortie<0)
            sortie=255;

        if ( numSortie == 0 ) {
            ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_ANALOGIQUE1 ] = sortie;
            // When the second output is unset, it follows the first one, so a single output drives
            // both.
            if(ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_ANALOGIQUE2 ]==255)
                ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_ANALOGIQUE2 ] = sortie;
        } else {
            // Clearing the second output makes it fall back to the first rather than stay at 255.
            if ( sortie == 255 )
                sortie = ramPPC [ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_ANALOGIQUE1];
            ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_ANALOGIQUE2 ] = sortie;
        }
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);

    }

    @Override
    public void setTTLOutput(int numAlarm, int numTTL, int numOutput) throws AppliException {

        // Same 1-based numbering and 255 "none" convention as setAnalogOutput.
        int sortie=numOutput-1;
        if(sortie<0)
            sortie=255;

        if ( numTTL == 0 ) {
            ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_TTL1 ] = sortie;
            // The second TTL follows the first while it is still unset.
            if(ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_TTL2 ]==255)
                ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_TTL2 ] = sortie;
        } else {
            if ( sortie == 255 )
                sortie = ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_TTL1 ];
            ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_TTL2 ] = sortie;
        }
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }
    
    
    @Override
    public void setTTLOutputDuration(int numAlarm, int duration) throws AppliException {
        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_DELAY ] = duration;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }


    @Override
    public void setMaxDuration(int numAlarm, int duration) throws AppliException {
        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_DELAY_MAX] = duration;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setHighTreshold(int numAlarm, int threshold) throws AppliException {
        // Shifts a signed 16-bit threshold into 0..65535 for the PPC: -32768 gives 0, 0 gives
        // 32768.
        threshold=threshold+32768;
        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_HIGH_THRESHOLD] = threshold;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setLowTreshold(int numAlarm ,int threshold) throws AppliException {
        threshold=threshold+32768;
        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_LOW_THRESHOLD] = threshold;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setLowParasitCount(int numAlarm ,int nbCount) throws AppliException {
        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_LOW_COUNT]=nbCount;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setHighParasitCount(int numAlarm, int nbCount) throws AppliException {
        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_HIGH_COUNT]=nbCount;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setOffsetRead(int numAlarm, int offset) throws AppliException {

        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_DATAS]=offset;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);

    }

    @Override
    public void setNumGate(int numAlarm, int numGate) throws AppliException {
        // Any negative gate detaches the alarm, using the same 255 as initRam.
        if(numGate<0)
            numGate=255;

        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_GATE]=numGate;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    //La résolution des valeurs crête est définie par un offset à retrancher aux valeurs
    @Override
    public void setGateOffset(int numGate, int offset) throws AppliException {
        ramPPC[ OFFSET_GATE_DESC+ numGate]=offset;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setAlternance(int numAlarm ,int alternance) throws AppliException {
        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_ALTERNANCE]=alternance;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setMode(int numAlarm ,int mode) throws AppliException {
        ramPPC[ OFFSET_ALARME_DESC + 16 * numAlarm + OFFSET_APPARITION]=mode;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setNbSommesInShot(int numShot, int nbSomme) throws AppliException {
        // -1 sets one sum count for all shots; a count of 0 is stored as 1.
        if(numShot==-1){
            if(nbSomme==0)
                nbSomme=1;
            ramPPC[OFFSET_NB_SOMMES]=nbSomme;
        }
        else{
            // A per-shot count puts a marker in the global word, so the PPC uses the table at
            // OFFSET_SOMMES_DESC + numShot instead.
            ramPPC[OFFSET_NB_SOMMES]=SOMMES_DIFFERENTES;//La création du multimap étant effectué au Retour du PPC ...
            //  il nous faudra dans ce cas sortir par nous même le même nombre que le tableau ramPPC[OFFSET_SOMMES_DESC]
            ramPPC[OFFSET_SOMMES_DESC+numShot]=nbSomme;
        }
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);

    }

    @Override
    public void setNbShot(int nbShot) throws AppliException {
        ramPPC[OFFSET_NB_SHOT]=nbShot;
        int delta=0;
        // Spreads the shots over 0..255. For example, 4 shots gives a step of 85, and 0 or 1 shot
        // gives 0.
        if(nbShot>1)
            delta=255/(nbShot-1);

        ramPPC[OFFSET_DELTA_SHOT] = delta;

        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setNbGate(int nbGate) throws AppliException {
        ramPPC[OFFSET_NB_PORTES]=nbGate;
        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }

    @Override
    public void setGateSize(int size) throws AppliException {
        // Rounds up to a multiple of 32: 33 gives 64, 64 stays 64, and 0 stays 0.
        if (size%32!=0) {
            size = (size/32+1)*32; //On arrondi à la surface de gate en multiple de 32 (cad 32*16 bits = un chunk)
        }

        ramPPC[OFFSET_SIZE_PORTES]= size;

        if(size==0){
            // This overwrites the whole RAZ word with 1, not just bit 0.
            ramPPC[OFFSET_RAZ]=1; //Permet d'exploiter les flaggs ppc
        }

        if(updateHard)
            ms8dll.setRamPPC (ADRESSE_ECRITURE_RAM_PPC, ramPPC, 0);
    }



    // Si modifie à getUserInput() dans AlarmInput ...
    public void setInputsEnable(boolean used) throws MultiMs8Exception {
        inputUsed = used;
    }

    // Met à jour les tableaux de shot afin de connaître le numéro de la séquence
    // active par tir
    @Override
    public void setNumSequenceForTir(int[] numSeqByTir) throws AppliException {

       // Sequence numbers are turned into 0-based input numbers per shot. An unknown sequence gets
       // 255 (no input).
       if(inputUsed && numSeqByTir!=null){
            int[] inputByShot = new int[numSeqByTir.length];
            boolean throwException=false;
            for(int i=0;i<numSeqByTir.length;i++){
                int numSeq=numSeqByTir[i];
                int numInput=getNumInput(numSeq);
                
                if(numInput<0){                    
                    numInput=255;
                    throwException=true;
                }
                inputByShot[i]=numInput;
                
            }
            // The error is shown once, until raz() or start() re-arms it.
            if(throwException && afficheException){
                new AppliException(res.getString("use_ttl_impossible")).process();
                afficheException=false;
            }
            ms8dll.setInputUseForValidGate (inputByShot);
            // In packet-setting mode the settings write is left to the caller.
            if(!appareil.getModeReglageParPaquet()){
                ms8dll.writeSettings (false);
            }
        }
       else{
           // Passing null removes any input gating in the device.
           ms8dll.setInputUseForValidGate (null);
       }
    }

    @Override
    public void setAlarmValid(int[][] alarmValid) throws AppliException {
        // Each row is an alarm and each column a shot, so all rows must be as long as row 0. Row 0
        // must exist.
        int[] alarmByShot=new int[alarmValid[0].length];
        for(int i=0;i<alarmByShot.length;i++){
            int val=0;
            for(int j=0;j<alarmValid.length;j++){
                // Bit j holds alarm j. With alarms 0 and 2 valid for a shot, the value is 5.
                // Entries are expected to be 0 or 1.
                val|=alarmValid[j][i]<<j; // On décale le 3eme bit de la 7eme alarme par exemple
            }
            alarmByShot[i]=val;
        }
        ms8dll.setAlarmValid (alarmByShot);
    }

    // Permet de récupèrer l'indice de l'entrée en fonction de la séquence
    protected int getNumInput(int numSeq) throws AppliException {
        AlarmInput ai = appareil.getAlarmInput ();
        Input[] tabInput = ai.getInputs ();
        for (int i=0;i<tabInput.length ;i++ ) {
            int[] tabS=tabInput[i].getLinkedSequences ();
            int[] tabP=tabInput[i].getLinkedSequencePlages ();
            if (tabP != null) {
                // Ranges are 1-based start/end pairs, end included as in createInputMap.
                for (int j=0;j+1<tabP.length ;j+=2 ) {
                    if (numSeq>=tabP[j]-1 && numSeq<=tabP[j+1]-1) {
                        return tabInput[i].getIndiceInput ()-1;
                    }
                }
            }
            // Une entrée peut n'être définie que par des plages de séquences
            if (tabS == null) {
                // Inputs defined only by ranges were already searched above.
                continue;
            }
            for (int j=0;j<tabS.length ;j++ ) {
                // Configured sequences are 1-based and numSeq is 0-based. The returned input is
                // 0-based, or -1 if none is found.
                if (tabS[j]-1==numSeq) {
                    return tabInput[i].getIndiceInput ()-1;
                }
            }
        }
        return -1;
    }

    @Override
    public void setTTLOutputByShot(int[] outputByShot) throws AppliException {

        ms8dll.setContextShotOutput(outputByShot);
    }


    private class ThreadSimulPPC extends Thread {

        @Override
        public void run (){
            try{
                ms8dll.launchSimulPPC ();

            }catch(Exception ex ){
                new AppliException(ex).process();
            }
        }
    }

    @Override
    public void frequenceTirChanged() throws AppliException {
    }

    @Override
    public boolean getOutputSaved() {
        return outputSaved;
    }

    @Override
    public void setOutputSaved(boolean outputSaved) throws AppliException {
        this.outputSaved=outputSaved;
        if(appareil!=null) {
            // A changed save flag forces the descriptor to be recomputed.
            appareil.computeDesc = true;
        }
    }

    @Override
    public boolean getOutputSavedEnabled() {
        return false;
    }

    @Override
    public boolean getOutputSetEnabled() {
        return false;
    }

    @Override
    public void setOutputValue(int numOutput, int value) {
        throw new AppliRuntimeException("Fonction non supportée.");
    }
    
    public boolean hasThreadPPC() {
        if(threadPPC!=null)
            return true;
        return false;
    }

    public HashMap<Integer, int[]> createInputMap(AlarmInput ai) {
        // 2**4=16, un MAP{key,value} se remplit par défaut à 0.75 ... Ainsi, si l'on souhaite ne pas faire de modification,
        // Un MAP dimensionné à 12=12/0.75=16
        // Car sinon, le MAP se mettra à la dimension 32=2**5 soit le mm cas qu'un MAP(0)
        HashMap<Integer,int[]> mapSequence = new HashMap<Integer,int[]>(16);


        Input[] tabInput = ai.getInputs();
        for (Input input : tabInput) {
            int indiceInput = input.getIndiceInput();
            if(input.getLinkedSequences()!=null){
                for (int numSeq : input.getLinkedSequences()) {
                    addSequence(mapSequence, numSeq, indiceInput, input.getLinkedGates());
                }
            }

            if (input.getLinkedSequencePlages() != null) {
                if (input.getLinkedSequencePlagesLength()%2 != 0) {
                    throw new AppliRuntimeException("AlarmInput.xml : bad sequence plage definition. Check parameter linkedSequencePlage");
                }
                int[] plages=input.getLinkedSequencePlages();
                // Here the range end is included. Each sequence in the range is mapped like a
                // listed one.
                for (int indiceSeq=0;indiceSeq<plages.length;indiceSeq+=2 ) {
                    int sequenceDeb=plages[indiceSeq];
                    int sequenceFin=plages[indiceSeq+1];
                    for (int numSeq = sequenceDeb; numSeq <= sequenceFin; numSeq++) {
                        addSequence(mapSequence, numSeq, indiceInput, input.getLinkedGates());
                    }
                }

            }

        }

        return mapSequence;
    }

    // On ajoute la sequence dans le map, s'il existe unn tableau associé à la clef, ce tableau est retourné
    // Sinon Un tableau de taille NB_GATE_MAX est créé
    // avec par défaut -1
    protected HashMap<Integer,int[]> addSequence(HashMap<Integer, int[]> mapSequence, int numSequence, int indiceInput, int[] indiceGate) {
        // Keys and stored input numbers are 0-based, while the arguments are 1-based.
        numSequence--;
        indiceInput--;

        int[] tab = mapSequence.get(numSequence);
        if (tab == null) {
            tab = new int[NB_GATE_MAX];
            Arrays.fill(tab, INPUT_NOT_USED);
            mapSequence.put(numSequence, tab);
        }
        if (indiceGate == null) {
            // No gate list means gates 1..4, all of them.
            indiceGate = new int[NB_GATE_MAX];
            for (int i = 0; i < indiceGate.length; i++) {
                indiceGate[i] = i + 1;
            }
        }
        for (int gate : indiceGate) {
            if (gate < 1 || gate > NB_GATE_MAX) {
                throw new AppliRuntimeException("Bad gate number : " + gate);
            }
            // A later input for the same sequence and gate overwrites the earlier one without
            // error.
            tab[gate - 1] = indiceInput;
        }
        return mapSequence;
    }

    @Override
    public void setModeBank(boolean b) {
        if(b) {
            // Bit 1 of the mode word selects bank mode. Clearing it with 0xfffd also drops any
            // bits above 15. The image is not written here; the next write sends it.
            ramPPC[ OFFSET_MODE ] |= 2;
        }
        else{
            ramPPC[ OFFSET_MODE ] &= 0xfffd;
        }

    }

    @Override
    public void resetAll() throws AppliException {
    }

    @Override
    public int getMaxShotAvailable() {
        return MAX_SHOT_QTTY;
    }

}
