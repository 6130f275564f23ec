/*
 * Remote actions that fetch Ascan signals from acquisition and describe or return the TFM image of
 * a salvo. GetAscan is the base of the Ascan actions. Its doExecute calls computeIndex, which
 * subclasses override to pick the salvo, sequence, shot and channel and to count the Ascans. When
 * the channel is non-zero, it stops the DataDownloadAdapter read loop and installs a special
 * request. It then asks GateTreatment, or GateTreatmentPanther when the first device is a
 * PantherDevice, to gather the Ascans, restarts the loop, and blocks on synchroFin until the
 * completion listener fires. Finally setResult rebuilds the result list, with addResultAction
 * letting subclasses put a count first. The Int variants clear sendLengthWithShort so sizes and
 * counts go out as int. The other actions set raw data Ascan requests, change the displayed Ascan,
 * and return TFM image values and zone geometry.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.remote.RemoteParameter.ByteArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.FloatArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.FloatParameter;
import fr.m2m.multi2000.remote.RemoteParameter.IntArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.IntParameter;
import fr.m2m.multi2000.remote.RemoteParameter.ShortArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.ShortParameter;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.GateTreatment;
import fr.m2m.multi2000.sequencer.GateTreatmentPanther;
import fr.callarex.application.M2k;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.remote.IControleThread;
import fr.callarex.sourcemanagerr.SourceManagerR;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.util.Arrays;

import javax.swing.SwingUtilities;

/**
 * Actions groupées pour la récupération des Ascans et du TFM
 */
public class GetDatasAction implements IRemoteGroup{


	/**
	 * Renvoi le nom du groupe.
	 * @return nom du groupe
	 */
	@Override
    public String getGroupName() {
		return "Ascans and TFM retrieve Actions";
	}

	/**
	 * Obtient la descrition de l'introduction du groupe d'action pour la documentation
	 * @return String la description
	 */
	@Override
    public String getDocIntroduction() {
		return "";
	}

	/**
	 * Défini s'il faut apparaitre dans la doc des fonctionalités par groupe.
	 * @return true s'il doit apparaitre
	 */
	@Override
    public boolean isGroupInDoc(){
		return true;
	}


    /**
     * action pour obtenir un ascan.
     */
    public static class GetAscan extends MRemoteAction{
        boolean ascanLengthWithInt = false;

        /**
         * Selection indices written by computeIndex before each run. The subclasses use -1 for
         * every salvo, sequence or shot, and channel 0 for the sum Ascan, as their javadoc says.
         * doExecute and the completion listener read these fields.
         */
        short rafAscanRemote = -1;
        short seqAscanRemote = -1;
        short tirAscanRemote = -1;
        short voieAscanRemote = -1;

        /**
         * How many Ascans the gatherer must collect, starting at firstShot. Subclasses also write
         * this value as the "Nb Ascan Send" header.
         */
        int nbAscanRequested = 1;

        /** premier index du shot a rechercher.*/
        int firstShot ;

        /**
         * When true, sizes and counts are written as ShortParameter after a (short) cast, so a
         * value such as 40000 would become -25536. The Int subclasses set it to false in their
         * constructors, so the full int value is sent.
         */
        protected boolean sendLengthWithShort = true;

        /** flag de gestion de synchro / erreur*/
        protected boolean RC_getAscanFinish = true;

        /** objet de synchronisation pour le récuperation des ascans */
        private final Object synchroFin = new Object();

        /**
         * Used by subclasses. It does not call init or declare results, so each subclass adds its
         * own input and documented result parameters. Like the no-arg constructor, it requests
         * Swing execution.
         */
        public GetAscan(short actionID, String desc){
            super(actionID, desc);
            executeInSwing(true);
        }

        /**
         * Action 115. init supplies the four index inputs. The result parameters declared here
         * document the wire layout only: setResult clears and rebuilds them on every execution.
         */
        public GetAscan(){
            super((short)115,"GetAscan");
            executeInSwing(true);
            init();

            addResultParameter(new ShortParameter("Ascan Length"));
            getResultParameter(listResultParameter.size()-1).setComment("Size of the Ascan in point. Syze Byte = Length *2\\nValue is -1 in case of error (no array return)");
            addResultParameter(new ShortArrayParameter("Ascan values"));
        }
        /**
         * Adds the inputs in the order salvo, sequence, shot, channel. GetAscan.computeIndex reads
         * them by position 0 to 3, so the order must stay in step with it.
         */
        protected void init(){
            addParameter(new ShortParameter("Index salvo"));
            addParameter(new ShortParameter("Index sequence"));
            addParameter(new ShortParameter("Index shot"));
            addParameter(new ShortParameter("Index channel"));
        }
        @Override
        public String getDocDescription() {
            return "Obtains the Ascan signal. If the signal is not available, return an error. "+
                    "Else, return a byte buffer. Ascan are coded on 2 bytes (16 bits). The Ascan is available even if not "+
                    "displayed on the screen. However, when you ask for an Ascan not displayed on the screen "+
                    "there might be some delay to obtain it because Acquire must program the hardware to get it.\\n"+
                    " See also the GetAllAscans action.";
        }

        @Override
        protected void doExecute(IControleThread controle) throws Exception{
            getControleZone();

            ActionListener listener = null;

            //freque de tire pour la rafale 0 !!!
            int freqTir = getControleZone().getRafales(0).
                    getParametresGeneraux().getFrequenceTir();
            
            // Must run before anything below reads the index fields or nbAscanRequested. The
            // override picks the selection, and the channel it sets decides which branch follows.
            computeIndex();

            //reinit du sempahore de synchro
            RC_getAscanFinish = false;

            // Snapshot of the values taken right after computeIndex. These finals are what the
            // gatherer call receives. The local firstShot hides the field of the same name.
            final int nbAscansToFind = nbAscanRequested;
            final int firstShot = GetAscan.this.firstShot;
            final short voieAscanRemotefinal = voieAscanRemote;
            // A non-zero channel selects elementary Ascans, so the acquisition must be told to
            // deliver them. Channel 0 (sum) takes the simpler branch, with no request to install
            // or undo.
            if (voieAscanRemote != 0){
                // The listener is handed to sendAllAscanToOutputNew and run once gathering
                // completes. It releases the waiting doExecute, then queues the hardware reset on
                // the Swing event queue. The reset clears the special request and sends the
                // frequency read from salvo 0 to salvo rafAscanRemote.
                listener = new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e){
                        try{
                            //indique que c'est fini
                            synchronized(synchroFin){
                                RC_getAscanFinish = true;
                                synchroFin.notifyAll();
                            }
                            // invokeLater runs the reset later on the Swing thread. By then the
                            // read loop has already been restarted by doExecute.
                            SwingUtilities.invokeLater(new Runnable(){
                                @Override
                                public void run() {
                                    try{
                                        DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();

                                        //désactive flag recup Ascan.
                                        ddla.setSpecialRequest(-2 , -2 , -2, -2 , null , true);

                                        //on re-envoi la bonne frequence de tir
                                        ((ControleEx)getReglageActif().getControle()).doSetFrequenceTir(freqTir,rafAscanRemote );
                                    }catch (Exception e) {
                                        // A failing reset is reported and the task ends. The
                                        // waiting thread was already released, so the action still
                                        // completes.
                                        new AppliException(e).process();
                                        return;
                                    }
                                }
                            });
                        } catch (Exception ex){
                            // Any exception while signalling or queueing is reported here, so it
                            // never propagates out of the listener.
                            new AppliException(ex).process();
                        }
                    }
                };
                // The read loop is stopped before the special request is set, and it is restarted
                // only after gathering.
                try{
                    DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();

                    //on attend si la boucle de lecture est terminée.
                    ddla.stop();

                    //active le flag recup Ascan.
                    ddla.setSpecialRequest(rafAscanRemote , seqAscanRemote , tirAscanRemote , voieAscanRemote , null , true);
                } catch(AppliException e1){
                    // If stopping or installing the request fails, the error is reported and
                    // gathering still proceeds with whatever request is in place.
                    new AppliException(e1).process();
                }
            } else {
                // For the sum channel, the listener only raises the flag and wakes the waiter,
                // since nothing was changed on the hardware.
                listener = new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e){
                        synchronized(synchroFin){
                            RC_getAscanFinish = true;
                            synchroFin.notifyAll();
                        }
                    }
                };

            } //fin if

            //nb shot total
            AbstractUsMDevice[] app=getM2kIhm().getChassis().getAbstractUsMDevices();
            // Total shot count over every device, each cast to MS8UsMDeviceEx, so every device
            // must be of that type. For example, devices with 8 and 16 shots give 24, which is
            // passed to the gatherer.
            int nbShotTotal= 0;
            for(int i=0;i< app.length;i++){
                 nbShotTotal += ((MS8UsMDeviceEx) app[i]).getNbShot();
            }
            
            // The gatherer is chosen from the type of the first device alone, so the chassis must
            // hold at least one device.
            GateTreatment.AscanRemoteBuffer ascanBuff=null;
            if(app[0] instanceof PantherDevice ){
                ascanBuff = GateTreatmentPanther.sendAllAscanToOutputNew(listener , firstShot, nbAscansToFind, nbShotTotal ,voieAscanRemotefinal);
            }
            else{
                ascanBuff = GateTreatment.sendAllAscanToOutputNew(listener , firstShot, nbAscansToFind, nbShotTotal ,voieAscanRemotefinal);
            }

            //reactive la boucle de lecture DDLA
            if (voieAscanRemote!= 0){
                // Restarts the loop only on the branch that stopped it, so the sum channel path
                // leaves the adapter untouched.
                DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();

                //relance la lecture
                ddla.start();
            }

            //attent la fin de récup de ascan
            synchronized (synchroFin){
                // The loop tests the flag under the same lock the listener uses. If the listener
                // fired before this point, no wait happens; otherwise notifyAll ends the wait, and
                // the loop guards against spurious wakeups.
                while (!RC_getAscanFinish){
                    synchroFin.wait();
                }
            }
            // Results are built only after the wait, once the gatherer has signalled completion.
            setResult(ascanBuff);
        }

        /**
         * Puts the flag back to true after each execution, including ones that ended with an
         * error. doExecute sets it to false again at the start of the next run.
         */
        @Override
        public void finished(IControleThread controle){
            //cas d'appel avec erreur, assure que la synchro est plantée
            RC_getAscanFinish = true;
        }

        //calcul l'indice de salvo, sequence, shot et voie
        //un donne par setParameter, a recopier dans les donnée Remote,
        //plus nb total de shot recup et première salvo
        protected void computeIndex(){
            // Positional reads of the four inputs added by init. Each value must be a Short, or
            // the cast fails.
            rafAscanRemote = ((Short)listParameter.get(0).getValue()).shortValue();
            seqAscanRemote = ((Short)listParameter.get(1).getValue()).shortValue();
            tirAscanRemote = ((Short)listParameter.get(2).getValue()).shortValue();
            voieAscanRemote = ((Short)listParameter.get(3).getValue()).shortValue();

            //init les indice pour le données a recuperer 
            nbAscanRequested = 1;

            //trouve l'indice du 1e shot à rechercher.
            Tir tir = getControleZone().getRafales(rafAscanRemote).getSequences(seqAscanRemote).getTirs(tirAscanRemote);
            // Global index of the chosen shot, used as the gatherer's starting shot. GetAscan
            // therefore needs valid non-negative salvo, sequence and shot indices in the first
            // control zone.
            this.firstShot = tir.getIndex();

        }


        /**
         * Hook run by setResult right after clearing, so anything added here gets index 0.
         * GetAscan adds nothing; its subclasses add the Ascan count.
         */
        protected void addResultAction(){
            //par défault ne fait rien car pas de header
        }

        /**
         * met en place les donnée de retours et les transfert sur la pile de sortie.
         * @param buff the buffer containing all ascan information
         */
        protected void setResult(GateTreatment.AscanRemoteBuffer buff){

            // Drops both the documentation layout declared in the constructor and the results of
            // the previous run.
            clearResultParameterList();

            // The header goes in first, so numParam starts at 0 for GetAscan and at 1 for
            // subclasses that add a count.
            addResultAction();

            //pour chaque voie
            int numParam = listResultParameter.size();
            // Each Ascan adds an optional channel, a size and the data. For example, with a count
            // header and two Ascans that carry channels, the indices are 0 count, 1 channel, 2
            // size, 3 data, 4 channel, 5 size, 6 data.
            for (int i=0; i< buff.nbAscanOutput; i++){

                //envoi de l'indice du channel si nécessaire
                if (buff.ascanChannelPresent[i]){
                    addResultParameter(new ShortParameter("channel index"));
                    getResultParameter(numParam).setValue(buff.ascanChannel[i]);
                    numParam++;
                }

                //gére le type de taille d'envoi
                if (sendLengthWithShort){
                    // Short form: the size is cast to short, so it is exact only up to 32767.
                    addResultParameter(new ShortParameter("ascan size"));
                    getResultParameter(numParam).setValue((short)buff.ascanSize[i]);
                } else {
                    // Int form, used when sendLengthWithShort is false.
                    addResultParameter(new IntParameter("ascan size"));
                    getResultParameter(numParam).setValue(buff.ascanSize[i]);
                }
                numParam++;
                //envoi le tableau de données
                addResultParameter(new ByteArrayParameter("ascans Datas"));
                // The Ascan is sent as raw bytes; the action descriptions give 2 bytes per point.
                getResultParameter(numParam).setValue(buff.ascanData[i]);
                numParam++;
            }
        }
    }
    
    /**
     * Action pour demander ou non le transfert des données pour les ascans en mode quiet
     */
    public static class setReadAllAscanInQuietMode extends MRemoteAction{

        /**
         * Action 1199 with one short flag input, forwarded to the DataDownloadAdapter.
         */
        public setReadAllAscanInQuietMode(){
            super((short)1199,"setReadAllAscanInQuietMode");

            addParameter(new ShortParameter("Retrieve flag"));
            getParameter(listParameter.size()-1).setComment("0 : Not retrieve\\n 1 : Retrieve");
        }

        @Override
        public String getDocDescription() {
            return "This action could be used only in quiet mode. "+
                    "Sets or not the ascans to be retrieved from the electronic. By default, "+
                    "Ascans are always retrieved. Set to 0 to not retrieve.";
        }

        @Override
        public void doExecute(IControleThread controle) throws Exception{
            // Any value other than 0 enables reading, so 1 and 5 both give true and only 0 gives
            // false.
            short state = (Short)getParameter(0).getValue();

            //activation du flux
            DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();

            //decode le flag
            if (state == 0){
                ddla.setReadAllAscanInQuietMode(false);
            } else {
                ddla.setReadAllAscanInQuietMode(true);
            }
        }
    }


    /**
     * Action pour obtenir tout les Ascans obtenus
     */

    public static class GetAllAscans extends GetAscan{

        /**
         * Action 117. The (id, desc) constructor adds no inputs, so this action takes no
         * parameters. The results declared here document the layout that setResult rebuilds.
         */
        public GetAllAscans(){
            super((short)117,"GetAllAscans");

            addResultParameter(new ShortParameter("Ascan Number"));
            getResultParameter(listResultParameter.size()-1).setComment("The number of Ascan, -1 or 0 if error");
            addResultParameter(new ShortParameter("Ascan Length"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Size of the Ascan in point. Present in a loop of Ascan Number iteration");

            addResultParameter(new ShortArrayParameter("Ascan values"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Ascan values (short). Present in a loop of Ascan Number iteration");
        }

        /**
         * Used by GetAllAscansInt, which declares its own int results.
         */
        public GetAllAscans(short actionID, String desc){
            super(actionID,desc);
        }

        @Override
        public String getDocDescription(){
            return "Obtains all the Ascan signals. If a signal is not available, return an error. "+
                    "Else, return byte buffers. Ascans are coded on 2 bytes (16 bits). "+
                    "Ascans are available even if there are not displayed on screen. "+
                    "Only Sum Ascans are sent. To obtain elementary channel Ascans, use the GetAscan action."+
                    "For each Ascan, Ascan Length and Ascan values are present.";
        }

        /**
         * calcul l'indice de salvo, sequence, shot et voie
         * ici salvo, sequence et shot à -1 => tous, voie 0 => somme...
         */
        @Override
        protected void computeIndex(){

            //tout a -1 ... pour selectionner tout
            rafAscanRemote = -1;
            // Every salvo, sequence and shot, on channel 0. Because the channel is 0, doExecute
            // takes the sum branch and never touches the DataDownloadAdapter.
            seqAscanRemote = -1;
            tirAscanRemote = -1;
            voieAscanRemote = 0;

            //init les indice pour le données a recuperer

            //si en reconstruction multiple, fait la somme des signaux de toutes les salvo
            ReglagesUsEx r = getReglageActif();

            // The multiple-reconstruction flag is read from salvo 0 of zone 0 only, and it drives
            // the count for every salvo.
            boolean recMul = r.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getIsReconstructionMultiple();

            // Without multiple reconstruction the count is the active settings' total shot count.
            // With it, getNbSignauxTotal is summed over each salvo of zone 0; for example, salvos
            // with 3 and 5 signals give 8.
            if (!recMul)
                this.nbAscanRequested = r.getNbTirsTotal();
            else
            {
                // Start from zero before summing the per-salvo signal counts.
                this.nbAscanRequested = 0;

                for(int i = 0;i<r.getControle().getControleZones(0).getRafalesLength();i++)
                {
                    this.nbAscanRequested+= r.getControle().getControleZones(0).getRafales(i).getNbSignauxTotal();
                }

            }

            //trouve l'indice du 1e shot à rechercher.
            this.firstShot = 0;
        }

        /**
         * Puts the Ascan count at index 0. In the short form it goes through the same (short) cast
         * as the sizes.
         */
        @Override
        protected void addResultAction(){
            //ajoute le nombre de voies reçues
            if (sendLengthWithShort){
                addResultParameter(new ShortParameter("Nb Ascan Send"));
                // Index 0 is valid here because setResult cleared the list just before calling
                // this hook.
                getResultParameter(0).setValue((short)this.nbAscanRequested);
            } else {
                addResultParameter(new IntParameter("Nb Ascan Send"));
                getResultParameter(0).setValue(this.nbAscanRequested);
            }
        }

    }

    /**
     * Action pour obtenir tout les Ascans élémentaires obtenus
     */

    public static class GetAllAscansElementary extends GetAscan{

        /**
         * Action 183, with no inputs. It documents a count followed by channel, length and values
         * for each Ascan.
         */
        public GetAllAscansElementary(){
            super((short)183,"GetAllAscansElementary");

            addResultParameter(new ShortParameter("Ascan Number"));
            getResultParameter(listResultParameter.size()-1).setComment("The number of Ascan, -1 or 0 if error");
            addResultParameter(new ShortParameter("Channel index"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Channel index of the Ascan");
            addResultParameter(new ShortParameter("Ascan Length"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Size of the Ascan in point. Present in a loop of Ascan Number iteration");

            addResultParameter(new ShortArrayParameter("Ascan values"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Ascan values (short). Present in a loop of Ascan Number iteration");
        }

        public GetAllAscansElementary(short actionID, String desc){
            super(actionID,desc);
        }

        @Override
        public String getDocDescription() {
            return "Obtains all elementary Ascan signals of all Salvoes, all sequences and all shots. If a signal is not available, return an error. "+
                    "Else, return byte buffers. Ascans are coded on 2 bytes (16 bits). "+
                    "Ascans are available even if there are not displayed on screen."+
                    "Be careful, the length of the Elementary Ascan is limited. (Generally limited at 4096 points). "+
                    "In case of length over this limit, the length is sent with a value of 0."+
                    "Only Elementary Ascans are sent. To obtain Sum Ascan, use the GetAllAscansSalvo action."+
                    "For each Ascan, channel index, Ascan Length and Ascan values are present.";
        }

        /**
         * calcul l'indice de salvo, sequence, shot et voie
         * ici tout à -1 => toutes les voies...
         */
        @Override
        protected void computeIndex(){

            //tout a -1 ... pour selectionner tout
            rafAscanRemote = -1;
            // All four set to -1. The channel is non-zero, so doExecute stops the read loop and
            // installs a special request with every index at -1.
            seqAscanRemote = -1;
            tirAscanRemote = -1;
            voieAscanRemote = -1;

            //init les indice pour le données a recuperer
            ReglagesUsEx r = getReglageActif();
            // The count is the sum of reception channels over each shot of each sequence of each
            // salvo in zone 0. For example, 2 salvos of one sequence with 2 shots each, at 16
            // channels per shot, give 2 × 2 × 16 = 64.
            nbAscanRequested = 0;
            Rafale[] raf = r.getControle().getControleZones(0).getRafales();
            for (int i=0;i<raf.length;i++){
                for (int j=0;j<raf[i].getSequencesLength();j++){
                    for (int k=0;k<raf[i].getSequences(j).getTirsLength();k++){
                        nbAscanRequested += raf[i].getSequences(j).getTirs(k).getReception().getNbVoiesReception();
                    }
                }
            }

            //trouve l'indice du 1e shot à rechercher.
            this.firstShot = 0;
        }

        /**
         * Same count header as GetAllAscans, using this subclass's elementary count.
         */
        @Override
        protected void addResultAction(){
            //ajoute le nombre de voies reçues
            if (sendLengthWithShort){
                addResultParameter(new ShortParameter("Nb Ascan Send"));
                getResultParameter(0).setValue((short)this.nbAscanRequested);
            } else {
                addResultParameter(new IntParameter("Nb Ascan Send"));
                getResultParameter(0).setValue(this.nbAscanRequested);
            }
        }
    }

    /**
     * Action pour obtenir tout les Ascans obtenus d'une salvo
     */

    public static class GetAllAscansSalvo extends GetAscan{

        /**
         * Action 156. The (id, desc) super constructor adds no inputs, so "Index salvo" is input
         * 0, which is what computeIndex reads.
         */
        public GetAllAscansSalvo(){
            super((short)156,"GetAllAscansSalvo");

            addParameter(new ShortParameter("Index salvo"));

            addResultParameter(new ShortParameter("Ascan Number"));
            getResultParameter(listResultParameter.size()-1).setComment("The number of Ascan, -1 or 0 if error");
            addResultParameter(new ShortParameter("Ascan Length"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Size of the Ascan in point. Present in a loop of Ascan Number iteration");

            addResultParameter(new ShortArrayParameter("Ascan values"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Ascan values (short). Present in a loop of Ascan Number iteration");
        }

        @Override
        public String getDocDescription() {
            return "Obtains all Ascan signasl of the specified Salvo. If a signal is not available, return an error. "+
                    "Else, return byte buffers. Ascans are coded on 2 bytes (16 bits). "+
                    "Ascans are available even if there are not displayed on screen."+
                    "Only Sum Ascan are sent. To obtain elementary channel Ascans, use the GetAscan action."+
                    "For each Ascan, Ascan Length and Ascan values are present.";
        }

        /**
         * This constructor also adds the salvo input, so GetAllAscansSalvoInt keeps the same
         * single parameter.
         */
        public GetAllAscansSalvo(short actionID, String desc){
            super(actionID,desc);
            addParameter(new ShortParameter("Index salvo"));
        }

        /**
         * calcul l'indice de salvo, sequence, shot et voie
         * ici sequence et shot à -1 => tous, voie 0 => somme...
         */
        @Override
        protected void computeIndex(){

            //l'index de salvo est le premier parametre
            rafAscanRemote = ((Short)listParameter.get(0).getValue()).shortValue();
            // Every sequence and shot of the chosen salvo, on the sum channel, so the sum branch
            // of doExecute is used.
            seqAscanRemote = -1;
            tirAscanRemote = -1;
            voieAscanRemote = 0;

            //init les indice pour le données a recuperer
            ReglagesUsEx r = getReglageActif();

            // Here the flag comes from the requested salvo, not from salvo 0 as in GetAllAscans.
            boolean recMul = r.getControle().getControleZones(0).getRafales(rafAscanRemote).getParametresGeneraux().getIsReconstructionMultiple();

            // Shot count of that salvo, or its signal count when multiple reconstruction is on.
            if (!recMul)
                this.nbAscanRequested = r.getControle().getControleZones(0).getRafales(rafAscanRemote).getNbTirsTotal();
            else
                this.nbAscanRequested = r.getControle().getControleZones(0).getRafales(rafAscanRemote).getNbSignauxTotal();

            //trouve l'indice du 1e shot à rechercher.
            //premier shot de la seq...
            Tir tir = r.getControle().getControleZones(0).getRafales(rafAscanRemote).getSequences(0).getTirs(0);
            // Gathering starts at the global index of shot 0 of sequence 0, so the salvo needs at
            // least one sequence with one shot.
            this.firstShot = tir.getIndex();

        }

        @Override
        protected void addResultAction(){
            //ajoute le nombre de voies reçues
            if (sendLengthWithShort){
                // Count header for this salvo; the short form casts the count to short.
                addResultParameter(new ShortParameter("Nb Ascan Send"));
                getResultParameter(0).setValue((short)this.nbAscanRequested);
            } else {
                addResultParameter(new IntParameter("Nb Ascan Send"));
                getResultParameter(0).setValue(this.nbAscanRequested);
            }
        }

    }

    /**
     * Defini la même action que la version de base mais en get Ascan retourne une taille de
     * type INT au lieu d'un short. va etre utile en cas de short dépassé...
     *
     *
     */
    public static class GetAscanInt extends GetAscan{

        /**
         * Action 1237. The (id, desc) super constructor skips init, so it is called here to add
         * the four index inputs that computeIndex reads.
         */
        public GetAscanInt(){
            super((short)1237,"GetAscanInt");
            init();

            addResultParameter(new IntParameter("Ascan Length"));
            getResultParameter(listResultParameter.size()-1).setComment("Size of the Ascan in point. Syze Byte = Length *2\\nValue is -1 in case of error (no array return)");
            addResultParameter(new ShortArrayParameter("Ascan values"));
            // Set during construction, so every run of this action writes the size as an int.
            this.sendLengthWithShort = false;
        }

        @Override
        public String getDocDescription() {
            return "Obtains the Ascan signal. If the signal is not available, return an error. "+
                    "Else, return a byte buffer. Ascan are coded on 2 bytes (16 bits). The Ascan is available even if not "+
                    "displayed on the screen. However, when you ask for an Ascan not displayed on the screen "+
                    "there might be some delay to obtain it because Acquire must program the hardware to get it.\\n"+
                    " See also the GetAllAscans action.";
        }
    }

    /**
     * Action pour obtenir tout les Ascans obtenus, taille en int
     */

    public static class GetAllAscansInt extends GetAllAscans{

        /**
         * Action 1238. It inherits GetAllAscans.computeIndex and addResultAction; only the
         * short/int choice and the documented result types differ.
         */
        public GetAllAscansInt(){
            super((short)1238,"GetAllAscansInt");
            this.sendLengthWithShort = false;

            addResultParameter(new IntParameter("Ascan Number"));
            getResultParameter(listResultParameter.size()-1).setComment("The number of Ascan, -1 or 0 if error");
            addResultParameter(new IntParameter("Ascan Length"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Size of the Ascan in point. Present in a loop of Ascan Number iteration");

            addResultParameter(new ShortArrayParameter("Ascan values"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Ascan values (short). Present in a loop of Ascan Number iteration");
        }

        @Override
        public String getDocDescription() {
            return "Obtains all the Ascan signals. If a signal is not available, return an error. "+
                    "Else, return byte buffers. Ascans are coded on 2 bytes (16 bits). "+
                    "Ascans are available even if there are not displayed on screen. "+
                    "Only Sum Ascans are sent. To obtain elementary channel Ascans, use the GetAscan action."+
                    "For each Ascan, Ascan Length and Ascan values are present.";
        }
    }

    /**
     * Action pour obtenir tout les Ascans élémentaires obtenus, taille en int
     */

    public static class GetAllAscansElementaryInt extends GetAllAscansElementary{

        /**
         * Action 1240: elementary selection with int count and sizes. The channel index stays a
         * short.
         */
        public GetAllAscansElementaryInt(){
            super((short)1240,"GetAllAscansElementaryInt");
            this.sendLengthWithShort = false;
            addResultParameter(new IntParameter("Ascan Number"));
            getResultParameter(listResultParameter.size()-1).setComment("The number of Ascan, -1 or 0 if error");
            addResultParameter(new ShortParameter("Channel index"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Channel index of the Ascan");
            addResultParameter(new IntParameter("Ascan Length"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Size of the Ascan in point. Present in a loop of Ascan Number iteration");

            addResultParameter(new ShortArrayParameter("Ascan values"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Ascan values (short). Present in a loop of Ascan Number iteration");
        }

        @Override
        public String getDocDescription() {
            return "Obtains all elementary Ascan signals of all Salvoes, all sequences and all shots. If a signal is not available, return an error. "+
                    "Else, return byte buffers. Ascans are coded on 2 bytes (16 bits). "+
                    "Ascans are available even if there are not displayed on screen."+
                    "Be careful, the length of the Elementary Ascan is limited. (Generally limited at 4096 points). "+
                    "In case of length over this limit, the length is sent with a value of 0."+
                    "Only Elementary Ascans are sent. To obtain Sum Ascan, use the GetAllAscansSalvo action."+
                    "For each Ascan, channel index, Ascan Length and Ascan values are present.";
        }
    }

    /**
     * Action pour obtenir tout les Ascans obtenus d'une salvo, taille en int
     */

    public static class GetAllAscansSalvoInt extends GetAllAscansSalvo{

        /**
         * Action 1239: the single salvo input is added by the GetAllAscansSalvo (id, desc)
         * constructor, and the count and sizes are sent as int.
         */
        public GetAllAscansSalvoInt(){
            super((short)1239,"GetAllAscansSalvoInt");
            this.sendLengthWithShort = false;
            addResultParameter(new IntParameter("Ascan Number"));
            getResultParameter(listResultParameter.size()-1).setComment("The number of Ascan, -1 or 0 if error");
            addResultParameter(new IntParameter("Ascan Length"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Size of the Ascan in point. Present in a loop of Ascan Number iteration");

            addResultParameter(new ShortArrayParameter("Ascan values"));
            getResultParameter(listResultParameter.size()-1).setIsConditionnal(true);
            getResultParameter(listResultParameter.size()-1).setComment("Ascan values (short). Present in a loop of Ascan Number iteration");
        }

        @Override
        public String getDocDescription() {
            return "Obtains all Ascan signasl of the specified Salvo. If a signal is not available, return an error. "+
                    "Else, return byte buffers. Ascans are coded on 2 bytes (16 bits). "+
                    "Ascans are available even if there are not displayed on screen."+
                    "Only Sum Ascan are sent. To obtain elementary channel Ascans, use the GetAscan action."+
                    "For each Ascan, Ascan Length and Ascan values are present.";
        }
    }

    /** action pour les données brutes de calibrage */
    public static class RawDataAscanCalibration extends MRemoteAction{

        /**
         * Action 135 with five short inputs, read by position in doExecute: salvo, sequence, shot,
         * channel, set value.
         */
        public RawDataAscanCalibration (){
            super((short)135,"RawDataAscanCalibration");
            addParameter(new ShortParameter(" Index Salvo "));
            addParameter(new ShortParameter(" Index Sequence "));
            addParameter(new ShortParameter(" Index Shot "));
            addParameter(new ShortParameter(" Index Channel "));
            addParameter(new ShortParameter(" Value set "));
        }

        @Override
        public String getDocDescription() {
            return "<b>Action used only with Raw Data Server.</b>\\n This action is used to set the hardware "+
                    "to get Ascan during calibration mode. By default, in Raw Data mode, all Ascans are requested "+
                    "from the hardware. Setting is set to 1 to get Ascans and set to 0 to stop receiving it. "+
                    "N°: If you specify a number of -1, it will be all of them. You can call this action successively as many times "+
                    "as you want to get all the ascans you want."+
                    "For example, to obtain one Ascan on salvo N°0, seq n°0, shot n°0 and sum:\\n "+
                    "Salvoes: 0\\n Sequences: 0\\n Shots: 0\\n Channels: 0\\n Setting: 1.\\n "+
                    "For example, to obtain all Ascan of all the sequences on salvo N°0, shot n°0 and sum:\\n "+
                    "Salvoes: 0\\n Sequences: -1\\n Shots: 0\\n Channels: 0\\n Setting: 1.\\n "+
                    "For example, to obtain no Ascan:\\n "+
                    "Salvoes: -1\\n Sequences: -1\\n Shots: -1\\n Channels: -1\\n Setting: 0.";
        }

        @Override
        public void doExecute(IControleThread controle) throws Exception {
            // The indices and set value are passed unchanged, -1 included, to
            // rawDataAscanCalibration together with the current scenario.
            short raf= ((Short)getParameter(0).getValue()).shortValue();
            short seq= ((Short)getParameter(1).getValue()).shortValue();
            short shot= ((Short)getParameter(2).getValue()).shortValue();
            short channel= ((Short)getParameter(3).getValue()).shortValue();
            short set= ((Short)getParameter(4).getValue()).shortValue();
            getM2kIhm().rawDataAscanCalibration(getScenario() , raf, seq, shot, channel, set);
        }
    }

    /** action pour les données brutes d'acquisition */
    public static class RawDataAscanAcquisition extends MRemoteAction{

        /** le tableau d'acquisition*/
        private byte[] rawDataAscanAcquisitionArray = null;

        /**
         * Action 154 with four inputs: salvo, sequence and shot, plus the set value. There is no
         * channel input.
         */
        public RawDataAscanAcquisition (){
            super((short)154,"RawDataAscanAcquisition");
            addParameter(new ShortParameter(" Index Salvo "));
            addParameter(new ShortParameter(" Index Sequence "));
            addParameter(new ShortParameter(" Index Shot "));
            addParameter(new ShortParameter(" Value set "));
        }

        @Override
        public String getDocDescription() {
            return "<b>Action used only with Raw Data Server.</b>\\n This action is used to set the hardware " +
                    "to get Ascan during acquisition mode. This action permits to realize acquisition "+
                    "without definition of gates, or specified exactly which Ascans will be requested. "+
                    "By default, in Raw Data mode, All Ascans are requested from the hardware if only one software gate is defined " +
                    "and no Ascan are requested from the hardware if there is only hardware gates. " +
                    "With this action, you can choose in any case (except if there is at least one software gate) " +
                    "the Ascans that will be requested from the hardware. " +
                    "Setting is set to 1 to get Ascans and set to 0 to stop to receiving it. " +
                    "N°: If you specify a number of -1, it will be all of them. You can call this action successively as many times "+
                    "as you want to get all the ascans you want.\\n "+
                    "For example, to obtain one Ascan on salvo N°0, seq n°0, shot n°0 and sum:\\n "+
                    "Salvoes: 0\\n Sequences: 0\\n Shots: 0\\n Channels: 0\\n Setting: 1.\\n "+
                    "For example, to obtain all Ascan of all the sequences on salvo N°0, shot n°0 and sum:\\n "+
                    "Salvoes: 0\\n Sequences: -1\\n Shots: 0\\n Channels: 0\\n Setting: 1.\\n "+
                    "For example, to obtain no Ascan:\\n "+
                    "Salvoes: -1\\n Sequences: -1\\n Shots: -1\\n Channels: -1\\n Setting: 0.";
        }

        @Override
        public void doExecute(IControleThread controle) throws Exception {
            short raf= ((Short)getParameter(0).getValue()).shortValue();
            short seq= ((Short)getParameter(1).getValue()).shortValue();
            short shot= ((Short)getParameter(2).getValue()).shortValue();
            short set= ((Short)getParameter(3).getValue()).shortValue();
            MS8UsMDevice app=null;

            try{
                // Only the first device receives the per-shot table.
                app = (MS8UsMDevice)getM2kIhm().getChassis().getAbstractUsMDevices(0);
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)getM2kIhm().getM2kData().getConfigurationDeControle();
                ReglagesUsEx r = (ReglagesUsEx)c.getReglageActif();
                // One byte per shot of the active settings; the array index is the shot's position
                // in salvo, sequence, shot order.
                int sizeTir = r.getNbTirsTotal();

                //si absent ou de taille différente, init le tableau
                if ((rawDataAscanAcquisitionArray == null) || (rawDataAscanAcquisitionArray.length != sizeTir)){
                    rawDataAscanAcquisitionArray = new byte[sizeTir];
                }

                //set ou non si tout a -1
                if (raf == -1 && seq == -1 && shot == -1 && set == 0){
                    //set tout a 0
                    for (int i=0;i<rawDataAscanAcquisitionArray.length;i++) rawDataAscanAcquisitionArray[i] = 0;
                } else {
                    //cherche les indice
                    ControleZone cz = r.getControle().getControleZones(0);
                    // Running flat index that walks shots in salvo, sequence, shot order. For
                    // example, with salvo 0 holding sequences of 2 and 3 shots, salvo 0, sequence
                    // 1, shot 0 is index 2.
                    int numShotCur = 0;
                    for (int i=0;i<cz.getRafalesLength() ;i++){
                        for (int j=0;j<cz.getRafales(i).getSequencesLength() ;j++){
                            for (int k=0;k<cz.getRafales(i).getSequences(j).getTirsLength() ;k++){

                                // -1 acts as a wildcard for its level. Salvo 0, sequence -1, shot
                                // 0 matches shot 0 of each sequence in salvo 0.
                                if (   (raf == -1 || raf == i)   &&   (seq == -1 || seq == j)   &&   (shot == -1 || shot == k)   ){
                                    // Only matching entries are written, so set 0 with a selection
                                    // clears just those shots and leaves the others unchanged.
                                    rawDataAscanAcquisitionArray[numShotCur] = (byte)set;
                                }
                                numShotCur++;
                            }
                        }
                    }
                }

                // envoi
                app.setParam(new UsMDeviceParamEx("updateSequencerShotsAcqui", rawDataAscanAcquisitionArray));
            }
            catch(Exception e){
               //erreur ignorée, l'icône est mise à jour dans tous les cas
            }
            finally{
                // Runs whether or not building or sending the table succeeded, so the icon is
                // refreshed after every call.
                M2k m = (M2k) ApplicationServeur.getApplication();
                m.updateIcon( m2k.getMaxChargeLevel());
            }
        }
    }

    /**
     * Action pour changer l'ascan courant affiché.
     */
    public static class SetCurrentAscanDisplay extends MRemoteAction{

        /**
         * Action 242, run in Swing, with four short indices and a status result.
         */
        public SetCurrentAscanDisplay (){
            super((short)242,"SetCurrentAscanDisplay");
            executeInSwing(true);
            addParameter(new ShortParameter("Salvo index"));
            addParameter(new ShortParameter("Sequence index"));
            addParameter(new ShortParameter("Shot index"));
            addParameter(new ShortParameter("Channel index"));
            addResultParameter(status);
        }

        @Override
        public String getDocDescription() {
            return "Sets current ascan on Acquire sw display.\\n" +
                    "Salvo index: [1, NbSalvoes]\\n" +
                    "Sequence index: [1, NbSequences]\\n" +
                    "Shot index: [1, NbShots]\\n" +
                    "Channels index: [0, NbChannels] (0 for sum)";
        }

        @Override
        protected void doExecute(IControleThread control) throws Exception{
            try {
            // The four display indices are applied in order salvo, sequence, shot, channel; status
            // 0 means all were applied.
            SourceManagerR s = getM2kData().getConfigurationDeControle().getSourceManagerR();
            s.setCurrentSalvoDisplay(((Short)listParameter.get(0).getValue()).shortValue());
            s.setCurrentSequenceDisplay(((Short)listParameter.get(1).getValue()).shortValue());
            s.setCurrentShotDisplay(((Short)listParameter.get(2).getValue()).shortValue());
            s.setCurrentChannelId(((Short)listParameter.get(3).getValue()).shortValue());
            status.setValue((short)0);
            }
            catch (AppliRuntimeException ex){
                // An AppliRuntimeException from any setter gives status -1. Setters that ran
                // before it keep their new values.
                status.setValue((short)-1);
            }

        }
    }

    /** Action pour obtenir l'image TFM
     */
    public static class GetTFMImage extends MRemoteAction{

        /** le tableau des valeur d'image, mis en pieces pour ne pas recréer le tableau a chaque coups.*/
        private int[] tabValues;

        /**
         * Action 1274, run outside Swing. It takes a salvo index and returns width, height and the
         * image values.
         */
        public GetTFMImage(){
            super((short)1274,"GetTFMImage");

            //force l'execution hors swing.
            executeInSwing(false);
            addParameter(new ShortParameter("Salvo index"));
            addResultParameter(new IntParameter("Image Width in pixel"));
            addResultParameter(new IntParameter("Image Height in pixel"));

            addResultParameter(new IntArrayParameter("Image datas (width*height values)"));
        }

        @Override
        public String getDocDescription() {
            return "Return TFM Image in an array of integer values corresponding to the amplitudes of the image grid. "+
                    "First width and height if the imgae are send. Numer of image values is equal to width*height.";
        }

        @Override
        protected void doExecute(IControleThread control) throws Exception{
            ConfigurationDeControleEx cdc =(ConfigurationDeControleEx)getM2kData().getConfigurationDeControle();
            ReglagesUs reg =  cdc.getReglageActif();

            // The salvo index selects a salvo in control zone 0 of the active settings.
            short numRaf = (Short) listParameter.get(0).getValue();
            Rafale raf = reg.getControle().getControleZones(0).getRafales(numRaf);

            //teste le type de reglage,
            if (!ReglagesUsEx.isTypeTFMOrATFM(raf.getParametresGeneraux().getTypeReglage())){
                // For a salvo that is not TFM or ATFM, the results are zero width, zero height and
                // an empty array.
                getResultParameter(0).setValue(0);
                getResultParameter(1).setValue(0);
                getResultParameter(2).setValue(new int[0]);
                return;
            }

            TFMParam tfm = reg.getControle().getControleZones(0).getRafales(numRaf).getTFMParam();
            if (tfm == null){
                // With no TFM parameters, the action returns without writing any result.
                return;
            }
            // Image dimensions in points; the values array holds width × height entries.
            int width = tfm.getZoneWidthPt();
            int height = tfm.getZoneHeightPt();

            getResultParameter(0).setValue(width);
            getResultParameter(1).setValue(height);

            //cree le buffer si pas encore fait.
            if (tabValues == null || tabValues.length != (width*height)){
                tabValues = new int[width*height];
            }

            //recup tab en courant.
            if (AcquisitionEngine.getInstance().getTFMTreatment() != null){
                int[] values = AcquisitionEngine.getInstance().getTFMTreatment().getTFMSettingInfo(numRaf).tfmValues;
                System.arraycopy(values, 0, tabValues, 0, values.length);
            } else {
                Arrays.fill(tabValues,0);
            }

            // The same array instance is returned on each call, so its contents are overwritten by
            // the next execution.
            getResultParameter(2).setValue(tabValues);
        }

    }

    /**
     * Action 1273, run outside Swing. It returns the four corners of a salvo's TFM zone in mm, the
     * row and column steps, and the image size in pixels.
     */
    public static class GetTFMDesc extends MRemoteAction{

        /** le tableau des valeur d'image, mis en pieces pour ne pas recréer le tableau a chaque coups.*/
        private int[] tabValues;

        public GetTFMDesc(){
            super((short)1273,"GetTFMDesc");

            //force l'execution hors swing.
            executeInSwing(false);
            addParameter(new ShortParameter("Salvo index"));
            // 12 floats: X, Y, Z for each of the 4 zone corners.
            addResultParameter(new FloatArrayParameter("Zone edges position (mm).",12));
            getResultParameter(0).setComment("X Y, and Z position for the 4 edges of TFM Zone from probe reference.");

            addResultParameter(new FloatParameter("TFM along raw Step in mm (generally X axis)"));
            addResultParameter(new FloatParameter("TFM along col Step in mm(generally Z axis)"));
            addResultParameter(new IntParameter("Image width in pixel"));
            addResultParameter(new IntParameter("Image height in pixel"));
        }

        @Override
        public String getDocDescription() {
            return "Return the TFM zone description. The TFM can be set with an angle, so the "+
                    "position of each edge of the TFM rectangle is send. Position is send in Probe reference, "+
                    "all values are in mm.";
        }

        @Override
        protected void doExecute(IControleThread control) throws Exception{
            ConfigurationDeControleEx cdc =(ConfigurationDeControleEx)getM2kData().getConfigurationDeControle();
            ReglagesUs reg =  cdc.getReglageActif();

            short numRaf = (Short) listParameter.get(0).getValue();
            Rafale raf = reg.getControle().getControleZones(0).getRafales(numRaf);

            // The corner array comes from the result parameter itself and is filled in place.
            float[] tabPos =(float[]) getResultParameter(0).getValue();

            //teste le type de reglage,
            if (!ReglagesUsEx.isTypeTFMOrATFM(raf.getParametresGeneraux().getTypeReglage())){
                //si ce n'est pas le cas, met des valeur indeterminé
                for (int i=0;i<tabPos.length;i++) tabPos[i] = Float.NaN;
                // For a salvo that is not TFM or ATFM, positions and steps are NaN and the sizes
                // are 0.
                getResultParameter(1).setValue(Float.NaN);
                getResultParameter(2).setValue(Float.NaN);
                getResultParameter(3).setValue(0);
                getResultParameter(4).setValue(0);
                return;
            }

            TFMParam tfm = raf.getTFMParam();
            if (tfm == null){
                // With no TFM parameters, the action returns and leaves the results untouched.
                return;
            }
            int width = tfm.getZoneWidthPt();
            int height = tfm.getZoneHeightPt();

            TFMSettings settings = ((ParametresGenerauxEx)raf.getParametresGeneraux()).getTFMSettings();
            //recupere les 4 coins pour le correct Mat, et change en mm.
            Point2D[] tabPoint = settings.getZoneMmCorrectedMateriau().getPoint2D();

            // met a jour le tableau...
            for (int i = 0; i < tabPoint.length; i++){
                // Each 2D corner maps its X to X, sets Y to 0 and maps its 2D Y to Z. Corner i
                // fills slots i*3 to i*3+2, so corner 2 uses slots 6, 7 and 8.
                tabPos[i*3] = (float)tabPoint[i].getX();
                tabPos[i*3+1] = 0f;
                tabPos[i*3+2] = (float)tabPoint[i].getY();
            }
            // Steps come from the same material-corrected zone as the corners, along rows and then
            // columns.
            getResultParameter(1).setValue(settings.getZoneMmCorrectedMateriau().getStepX());
            getResultParameter(2).setValue(settings.getZoneMmCorrectedMateriau().getStepY());
            getResultParameter(3).setValue(width);
            getResultParameter(4).setValue(height);

            //cree le buffer si pas encore fait.
            if (tabValues == null || tabValues.length != (width*height)){
                tabValues = new int[width*height];
            }
        }
    }
}
