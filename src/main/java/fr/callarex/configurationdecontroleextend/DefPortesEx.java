/*
 * Keeps the gate definitions of one burst in step with the live acquisition chain and decodes live
 * gate results. setPortes swaps the gate array: it moves listeners from the old gates to the new
 * ones, programs the chassis device and informs the hardware-gate plugin. After that,
 * propertyChange pushes each edited gate field to that device. dataChanged walks acquisition FIFO
 * descriptors as a state machine over active gate, signal and echo, filling each gate's current
 * start, width, amplitude and distance. The parent burst, control and active settings are found
 * again on every call by scanning the settings tree for the burst whose general parameters hold
 * this instance. XML loading migrates older mode numbers and per-shot arrays. A static flag caches
 * the isDeviceTypePanther result, which the echo-count and symmetry helpers depend on.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.HRConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.ndt.pluginsinterfaces.HardGateTreatmentPlugin;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.java.beans.AdvancedPropertyChangeListener;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.beans.DefaultAdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.EchoConverter;
import fr.callarex.porteextend.PorteEx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;

import ucar.units.ConversionException;

/**
 * extends DefPortes
 * transient : AdvancedPropertyChangeSupport
 */
public class DefPortesEx extends DefPortes implements PropertyChangeListener, AdvancedPropertyChangeSupport, AssynchronousDisplay,EchoConverter{

    /**
     * Supplies the message and title of the dialog shown by adaptGatesArrayToDevice when hardware
     * gates are demoted.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(DefPortesEx.class);

    /**
     * Marked transient, so default Java serialization skips it. setPortes fires a change request
     * on the "portes" property before any work and a terminated event afterwards.
     */
    private transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeSupport = new DefaultAdvancedPropertyChangeSupport(this);

    private final String[] namesGates = null;

    /**
     * Both units are built once, on the first amplitude datum decoded by dataChanged. They convert
     * raw memory amplitude into percent.
     */
    private  DUnit memUnitRapide = null;
    private  DUnit pcUnitRapide = null;
    /**
     * Set once the amplitude units are built, so the clone and converter setup in dataChanged run
     * only once per instance.
     */
    private boolean unitRapideInitMemToPcent = false;

    // versions du format des portes
    private static final int VERSION_GATE_BEFORE_HARD = 0;
    /**
     * xmlEvent applies every migration whose threshold is at or above the stored version. A
     * version 0 file therefore goes through both the hardware and the absolute mode shifts.
     */
    private static final int VERSION_GATE_BEFORE_ABS = 1;
    /**
     * Written back by xmlEvent after migration, so a reloaded file is not shifted a second time.
     */
    private static final int VERSION_GATE_CURRENT = 2;


    public void revokeDatas() throws AppliException {
        super.revokeDatas();
    }

    /**
     * A single zero-length array returned by both action getters, so neither getter allocates.
     */
    private final DAbstractAction[] supportActionList = new DAbstractAction[0];
    /**
     * @return les actions valides dans toutes les configurations
     * possibles de foctionnement de l'application
     *
     */
    public DAbstractAction[] getActionsGenerales(){
        return supportActionList;
    }

    /**
     * @return les actions a activer pour toutes les vues de l'ihm
     */
    public DAbstractAction[] getActionsIhm(){
        // The UI views get exactly the same array as the general actions.
        return getActionsGenerales();
    }

    /**
     * Looks up HardGateTreatmentPlugin services and does nothing if there is no plugin support or
     * the lookup returns null. More than one plugin raises a runtime exception. Otherwise the
     * first plugin receives the current gate array through porteChanged.
     */
    public  void setPorteToPlugin(){

        PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
        if (pluginsSupport != null)  {
            GenericPlugin[] listPlugin = pluginsSupport.getService(HardGateTreatmentPlugin.class);
            if (listPlugin != null) {
                if(listPlugin.length>1){
                    throw new AppliRuntimeException("Erreur : Nombre de plugins non correct.");
                }
                else {
                    ((HardGateTreatmentPlugin) listPlugin[0]).porteChanged(getPortes());
                }
            }
        }
    }

    /**
     * Order matters here. Old gates lose their listeners, the chassis device is programmed, the
     * parent stores the array, the parent burst count is updated, the new gates get listeners,
     * selection and tables are reset, and the plugin is told last. If device programming fails,
     * the gates are never stored.
     */
    public void setPortes(Porte[] portes) 
        throws PropertyVetoException
    {
        // Active settings, parent burst and old gates are captured before the swap, because the
        // same listeners must be removed from the gates about to be replaced.
        ReglagesUs reglagesUs = getReglagesActif();
        Rafale rafalePere  = getRafalePere();
        Porte oldP[] = getPortes();
        try {
            // Change request first. The finally at the end sends fireChangeTerminated with
            // whatever getPortes returns, even after an early return or an exception.
            advancedPropertyChangeSupport.fireChangeRequest("portes",oldP,portes);

            if(reglagesUs!=null) reglagesUs.getControle().getNumSelecteds();
            // suppression des ecouteurs des anciennes portes
            if(oldP!=null){
                // Each old gate is detached from this listener, the edit table model and the burst
                // alarms, so replaced gates no longer program the device or refresh the UI.
                for(int i=0;i<oldP.length;i++){
                    oldP[i].removePropertyChangeListener(this);
                    if(reglagesUs!=null) oldP[i].removePropertyChangeListener((PropertyChangeListener)reglagesUs.getControle().getTableModelEditionPorte());
                    if(rafalePere!=null){
                        Alarmes al = rafalePere.getParametresGeneraux().getAlarmes();
                        if(al!=null)oldP[i].removePropertyChangeListener((PropertyChangeListener)al);
                    }
                }
            }

            //Programmation des portes dans le chassis s'il y en a un de controler
            try{

                // With no UI root the method returns here, before super.setPortes. The array is
                // not stored, and only the terminated event in the finally runs.
                if(M2k.getIhmStatic()==null) return;

                ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();

                if(ch!=null){
                    int nbApp = ch.getAbstractUsMDevicesLength();
                    int indiceRafale  = getIndiceRafalePere();

                    // The device is left untouched while M2k.reglageEncours is set, when the
                    // chassis has no device, or when no burst holds this instance (index -1).
                    if(!M2k.reglageEncours){
                        if(nbApp>0){
                            if(indiceRafale>=0){
                                // The device index comes from the parent burst. The gates are sent
                                // together with this burst's position in its control zone.
                                UsMDevice app = ch.getAbstractUsMDevices(((RafaleEx)rafalePere).getIndiceAppareil());
                                app.setPorte(portes,indiceRafale);}
                        }}
                }
            }catch(Exception ae){
                // Any failure while programming the chassis becomes a PropertyVetoException
                // carrying the cause. Because super.setPortes comes later, the stored gates stay
                // unchanged.
                PropertyVetoException ex = new PropertyVetoException("Erreur sur setPortes durant la programmation du chassis",null);
                ex.initCause(ae);
                throw ex;

            }

            // Reached only after device programming succeeded or was skipped.
            super.setPortes(portes);
            // dans le cas ou le controle est chargé,
            // on met à jour le nombre de porte present ds grandrafale
            if(portes==null) occurenceMaxCour=0;

            // Keeps the parent burst's gate count equal to the array length, or 0 for null.
            if(rafalePere!=null){
                if(portes==null) rafalePere.getParametresGeneraux().setNbPorte(0);
                else rafalePere.getParametresGeneraux().setNbPorte(portes.length);
            }

            Porte newP[] = getPortes();
            if(newP!=null){
                for(int i=0;i<newP.length;i++){
                    // Each new gate gets the same three listeners that were removed from the old
                    // gates. Later per-field edits then reach propertyChange, the edit table and
                    // the alarms.
                    newP[i].addPropertyChangeListener(this);
                    if(reglagesUs!=null) newP[i].addPropertyChangeListener((PropertyChangeListener)reglagesUs.getControle().getTableModelEditionPorte());
                    if(rafalePere!=null){
                        Alarmes al = rafalePere.getParametresGeneraux().getAlarmes();
                        if(al!=null)newP[i].addPropertyChangeListener((PropertyChangeListener)al);
                    }
                }
                // A zero-filled array with one slot per gate, so every new gate starts unselected.
                int select[] = new int[newP.length];
                if(reglagesUs!=null) {
                    reglagesUs.getControle().setNumSelecteds(select);
                }
            } else {
                if(reglagesUs!=null)
                    reglagesUs.getControle().setNumSelecteds(null);
            }


            if(reglagesUs!=null){
                // A whole-table change event, so the edit table rebuilds its rows for the new gate
                // count.
                reglagesUs.getControle().getTableModelEditionPorte().fireTableChanged
                        (new TableModelEvent(reglagesUs.getControle().getTableModelEditionPorte()));
            }

            // The plugin is told last, so it sees the array already stored by the parent.
            setPorteToPlugin();

        } finally {advancedPropertyChangeSupport.fireChangeTerminated("portes",null,getPortes());}
    }


    /**
     * Dispatches gate events. Some refresh tables, "selected" updates the selection array, and
     * device fields are pushed to the chassis device. Nothing happens while a file is being read.
     * Current-value properties are filtered first, because names beginning with "debutCour" or
     * "largeurCour" would otherwise match the "debut" and "largeur" prefixes below and reprogram
     * the device.
     */
    public void  propertyChange(PropertyChangeEvent evt){
        try{
            if(M2k.lectureFichierEncours) return;
            String eventName = evt.getPropertyName();

            if(eventName.startsWith("debutCour")) return;
            if(eventName.startsWith("distanceCourNews")) return;
            if(eventName.startsWith("distanceHDCourNews")) return;
            if (eventName.startsWith("amplitudeCourNews")) return;

            if(eventName.startsWith("largeurCour")) return;
            if(eventName.startsWith("hauteurCour")) return;
            // Exact-name match here, unlike the prefix tests above.
            if(eventName.compareTo("longueurNumerisation")==0) return;
            // A digitisation delay change only refreshes the edit table data; nothing is sent to
            // the device.
            if(eventName.compareTo("retardNumerisation")==0){
                getReglagesActif().getControle().getTableModelEditionPorte().fireTableDataChanged();
                return;
            }

            // When rectification is switched on, any gate whose first height is negative has every
            // entry of its getHauteurs array negated; for example {-20, -30} becomes {20, 30}.
            // Every gate then receives the new rectification flag, whether it was switched on or
            // off.
            if(eventName.equals("modeRedresse")){
                Porte tabPorte[] = getPortes();
                if(tabPorte!=null){
                    boolean newVal;
                    for(int j=0;j<tabPorte.length;j++){
                        double tabH[];
                        // The event's new value must be a Boolean, otherwise the cast fails and
                        // the catch below wraps the error.
                        newVal = ((Boolean)evt.getNewValue()).booleanValue();

                        if(tabPorte[j].getHauteurs()[0]<0&&newVal){
                            tabH = tabPorte[j].getHauteurs();
                            for(int k=0;k<tabH.length;k++) tabH[k] = -tabH[k];

                        }

                        tabPorte[j].setRedresseResultHard(newVal);
                    }
                }
                getReglagesActif().getControle().getTableModelEditionPorte().fireTableDataChanged();
                return;
            }

            // Finds the source gate's position by identity and writes 1 or 0 into the control's
            // selection array. Only cell row 0, column 5 of the selection table is refreshed. The
            // event then falls through to the device section, where no prefix matches "selected".
            if(eventName.equals("selected")){
                // on recupere la porte source.
                Porte p = (Porte)evt.getSource();
                // on recherche son indice ds le tableau.
                Porte tabPorte[] = getPortes();
                int indice = -1,val=0;
                if(tabPorte==null) return;
                for(int i =0;i<tabPorte.length;i++){
                    if(p==tabPorte[i]){
                        indice = i;
                        if(p.getSelected()) val = 1;
                        break;
                    }
                }

                // on selectionne ou deselectionne la porte.
                ReglagesUs r = getReglagesActif();
                if(r!=null) if(r.getControle().getNumSelecteds()!=null){

                    r.getControle().setNumSelectedsAt(val,indice);
                    r.getControle().getTableModelSelectionPorte().
                            fireTableChanged(new TableModelEvent(r.getControle().getTableModelSelectionPorte(),0,0,5));
                }
            }

            // Device section. It needs a UI root, a chassis with at least one device and a parent
            // burst, and the chosen device must be an MS8UsMDevice.
            if(M2k.getIhmStatic()==null) return;

            ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();

            int nbApp = ch.getAbstractUsMDevicesLength();
            if(nbApp==0) return;
            if(getRafalePere()==null) return;
            MS8UsMDevice app = (MS8UsMDevice)ch.getAbstractUsMDevices(getRafalePere().getIndiceAppareil());
            Porte p = (Porte)evt.getSource();
            String id = p.getId();
            // verification pour eviter que la porte appartienne
            // a un reglage autre que celui de reference...
            Porte tabP[] = getPortes();
            boolean found=false;
            for(int numP =0;numP<tabP.length;numP++){
                if(tabP[numP]==p) found=true;
            }
            if(!found) return;

            // The burst number is parsed from the text starting two characters after the first
            // underscore of the gate id; for example "x_y12" gives 12. An id with no underscore
            // uses 0. Non-numeric text throws, and the catch below wraps the error.
            int numRafale = 0;
            int index = id.indexOf('_');
            if(index>=0){
                numRafale = Integer.parseInt(id.substring(index+2));
            }

            // Prefixes are tested in this order and the first match wins. "modeRedresse" never
            // gets here because it returned earlier.
            if(eventName.startsWith("debut")){
                app.setDebutPorte(id,p.getDebuts(),numRafale);
            } else if(eventName.startsWith("largeur")){
                app.setLargeurPorte(id,p.getLargeurs(),numRafale);

            } else if(eventName.startsWith("hauteur")){
                app.setHauteurPorte(id,p.getHauteurs(),numRafale);

            } else if(eventName.startsWith("deltaT")){
                app.setDeltaTPorte(id,p.getDeltaTs(),numRafale);

            } else if(eventName.startsWith("mode")){
                // Mode, state and echo-count changes are sent to the device and also re-notify the
                // hardware-gate plugin.
                app.setModePorte(id,p.getMode(),numRafale);
                setPorteToPlugin();

            } else if(eventName.startsWith("synchroStart")){
                app.setSynchroStartPorte(id,p.getSynchroStart(),numRafale);

            } else if(eventName.startsWith("synchroEnd")){
                app.setSynchroEndPorte(id,p.getSynchroEnd(),numRafale);

            } else if(eventName.startsWith("etat")){
                app.setEtatPorte(id,p.getEtat(),numRafale);
                setPorteToPlugin();

            }else if(eventName.startsWith("nbEcho")){
                app.setNbEcho(id,p.getNbEcho(),numRafale);
                setPorteToPlugin();
            }
        }catch(Exception e){
            // PropertyChangeListener cannot throw checked exceptions, so every failure, including
            // cast and parse errors, leaves as an AppliRuntimeException.
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * @see AssynchronousDisplay#getAssynchronousDisplay
     */
    public AssynchronousDisplay [] getAssynchronousDisplay(){
        // Returns a one-element array holding this instance as its own asynchronous display.
        AssynchronousDisplay [] dd  = new AssynchronousDisplay[1];
        dd[0] = this;
        return dd;
    }

    //*************************************************
    // Associations
    //*************************************************

    ReglagesUs getReglagesActif(){
        // Returns the first settings entry whose getActif is true. Returns null when there is no
        // M2k data, no settings array or no active entry.
        ReglagesUs rActif = null;
        if(M2k.getIhmStatic().getM2kData()!=null){
            ReglagesUs[] reg = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
            if(reg==null) return null;
            else{
                for(int i=0;i<reg.length;i++){
                    if(reg[i].getActif()){
                        rActif = reg[i];
                        break;
                    }
                }
                return rActif;
            }
        }else return null;
    }

    /**
     * Scans control zone 0 of every settings entry for the burst whose general parameters hold
     * this exact instance. The loop does not stop early, so the last match wins. Returns null when
     * nothing matches or there is no data.
     */
    RafaleEx getRafalePere(){
        RafaleEx pg = null;
        if(M2k.getIhmStatic().getM2kData()!=null){
            ReglagesUs[] reg = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
            if(reg==null) return null;
            else{
                // une recherche dans tous les reglages
                // devant etre exécutée dans tous les cas
                for(int i=0;i<reg.length;i++){
                    // recuperation de la rafale concernee
                    Rafale[] raf = reg[i].getControle().getControleZones(0).getRafales();
                    if(raf!=null){
                        for(int j=0;j<raf.length;j++){
                            if(raf[j].getParametresGeneraux().getDefPortes()==this){
                                pg =  (RafaleEx)raf[j];
                            }
                        }
                    }
                }
            }
        }
        if(pg==null) return pg;
        return pg;
    }

    /**
     * Same scan as getRafalePere, but returns the control of the settings entry whose burst holds
     * this instance (again the last match).
     */
    Controle getControlePere(){
        Controle controle = null;
        if(M2k.getIhmStatic().getM2kData()!=null){
            ReglagesUs[] reg = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
            if(reg==null) return null;
            else{
                // une recherche dans tous les reglages
                // devant etre exécutée dans tous les cas
                for(int i=0;i<reg.length;i++){
                    // recuperation de la rafale concernee
                    Rafale[] raf = reg[i].getControle().getControleZones(0).getRafales();
                    if(raf!=null){
                        for(int j=0;j<raf.length;j++){
                            if(raf[j].getParametresGeneraux().getDefPortes()==this){
                                controle =  reg[i].getControle();
                            }
                        }
                    }
                }
            }
        }
        return controle;
    }


    /**
     * Reads the source gate's synchroB burst and gate indexes and returns that gate from control
     * zone 0 of the parent control.
     */
    private Porte getPorteSynchroB(Porte source){

        Rafale [] tabRaf = getControlePere().getControleZones(0).getRafales();
        return tabRaf[source.getSynchroBRafale()].getParametresGeneraux().getDefPortes().getPortes(source.getSynchroBPorte());

    }
    /**
     * Flat signal number equals the physical shot times the signals per shot, plus the signal
     * within the shot. The signal count comes from the first shot of the first sequence. Example:
     * 4 signals per shot, shot 2, signal 1 gives 9.
     */
    private int getNumSignalSynchroB(Porte source){

        Rafale [] tabRaf = getControlePere().getControleZones(0).getRafales();
        int nbSignauxDansTir = tabRaf[source.getSynchroBRafale()].getSequences(0).getTirs(0).getNbSignaux();
        int numSignal = source.getSynchroBTirPhy()*nbSignauxDansTir + source.getSynchroBSignalDansTir();
        return numSignal;
    }


    // recuperation de l'indice de la rafale d'un
    // controle
    int getIndiceRafalePere(){
        // Returns the position of the first burst holding this instance, stopping at the first
        // match, or -1 when none is found or there is no data.
        int indice = -1;
        if(M2k.getIhmStatic().getM2kData()!=null){
            ReglagesUs[] reg = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
            if(reg==null) return indice;
            else{
                // une recherche dans tous les reglages
                // devant etre exécutée dans tous les cas
                for(int i=0;i<reg.length;i++){
                    // recuperation de la rafale concernee
                    Rafale[] raf = reg[i].getControle().getControleZones(0).getRafales();
                    if(raf!=null){
                        for(int j=0;j<raf.length;j++){
                            if(raf[j].getParametresGeneraux().getDefPortes()==this){
                                indice = j;
                                return indice;
                            }
                        }
                    }
                }
            }
        }
        return indice;
    }
    // renvoi du nombre de rafale d'un controle.
    int getNbRafale(){
        // Returns the length of the burst array that holds this instance, or 0 when none is found.
        int nb = 0;
        if(M2k.getIhmStatic().getM2kData()!=null){
            ReglagesUs[] reg = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
            if(reg==null) return nb;
            else{
                // une recherche dans tous les reglages
                // devant etre exécutée dans tous les cas
                for(int i=0;i<reg.length;i++){
                    // recuperation de la rafale concernee
                    Rafale[] raf = reg[i].getControle().getControleZones(0).getRafales();
                    if(raf!=null){
                        for(int j=0;j<raf.length;j++){
                            if(raf[j].getParametresGeneraux().getDefPortes()==this){
                                nb =  raf.length;
                                return nb;
                            }
                        }
                    }
                }
            }
        }
        return nb;
    }


    /**
     * @return le decalage entre le debut de numerisation reel du tir et le retard
     * de numerisation du controle, quand le DAC numerique synchronise est pris en compte
     */
    public double getOffsetRealBetweenShotandViewMicroSec(Rafale raf,int indiceSeq,int indiceTir) {
        // Non-zero only when the burst is not in multiple reconstruction, counts the scan
        // digitisation delay, and has both an active and a synchronised digital DAC. Negative
        // indexes fall back to sequence 0 and shot 0, which is what dataChanged passes. Example:
        // digitisation start 12.5 and delay 10.0 give 2.5.
        double offsetRetardVisu = 0.0;
        
        if(
                !raf.getParametresGeneraux().getIsReconstructionMultiple() &&
                raf.getParametresGeneraux().getPriseEnCompteRetardNumBalayage()&&
                raf.getParametresGeneraux().getDac().getDacNumActif() &&
                raf.getParametresGeneraux().getDac().getDacNumSynchro()
        ) {
            if(indiceSeq < 0) indiceSeq = 0;
            if(indiceTir < 0) indiceTir = 0; 
            int shotIndexAbsolu = getRafalePere().getNumTirPhysique(indiceSeq, indiceTir);
            float digitStart = getRafalePere().getAppareil().getDigitStartTime(shotIndexAbsolu) ;     
            offsetRetardVisu = digitStart - getRafalePere().getParametresGeneraux().getRetardNumerisation();
        }
        return offsetRetardVisu;
    }

    /**
     * Event id 1 runs the gate migration and normalisation, and id 2 only stamps the current
     * version. super.xmlEvent runs for every event, after this handling.
     */
    public void xmlEvent(XmlEvent xev){

        if(xev.getId()==1){
            try{
                // adapte le tableau de portes aux portes de l'appareil
                adaptGatesArrayToDevice();

                int versionGate = getVersionGate();
                // For version 0 files, modes 5 and above move up by 3 and their echo count becomes
                // 1. Example: mode 5 becomes 8.
                if(versionGate<=VERSION_GATE_BEFORE_HARD){
                    // ajout des portes hardware sur compatibilité
                    for(int i=0;i<getPortesLength();i++){
                        int mode = getPortes(i).getMode();
                        if(mode>=5){
                            getPortes(i).setMode(mode+3);
                            getPortes(i).setNbEcho(1);
                        }
                    }
                }

                // For files up to version 1, modes 8 and above move up by 4. A version 0 gate in
                // mode 5 therefore ends at 12 after both steps.
                if(versionGate<=VERSION_GATE_BEFORE_ABS){
                    // ajout des portes absolu sur compatibilité
                    for(int i=0;i<getPortesLength();i++){
                        int mode = getPortes(i).getMode();
                        if(mode>=8){
                            getPortes(i).setMode(mode+4);
                        }
                    }
                }


                // Per-shot current arrays are sized to the number of starts. Missing deltaTs or
                // empty storage conditions are created zero-filled with that same length.
                for(int i=0;i<getPortesLength();i++){
                    // tableaux par tir non sauvegardés (valeurs courantes) : un par début
                    ((PorteEx)getPortes(i)).adaptPorteToTir(getPortes(i).getDebutsLength());
                    //init deltaTs
                    if(getPortes(i).getDeltaTs()==null) getPortes(i).setDeltaTs(new double[getPortes(i).getDebutsLength()]);
                    if(getPortes(i).getConditionStockages()==null||
                            getPortes(i).getConditionStockagesLength()<=0){
                        getPortes(i).setConditionStockages(new int[getPortes(i).getDebutsLength()]);
                    }

                    // update nbEcho previous xml version
                    int mode = getPortes(i).getMode();

                    boolean multiEcho = false;
                    // Modes 4 to 7 and 12 upward count as multi-echo. Any other mode has its echo
                    // count forced to 1; for example mode 3 with 4 echoes becomes 1.
                    if((mode>=4&&mode<=7)||
                            mode>=12) multiEcho = true;

                    // verifie que le nombre de pics est bien 1 quand la porte est mono-echo
                    if(!multiEcho){
                        int nbEcho = getPortes(i).getNbEcho();
                        if(nbEcho!=1)
                            getPortes(i).setNbEcho(1);
                    }

                    // Gates with visuAscan set are put back to mode 0.
                    if(getPortes(i).getVisuAscan()) getPortes(i).setMode(0);

                }

                // The version is stamped before validVisuGate moves the visu gates to the end of
                // the array.
                setVersionGate(VERSION_GATE_CURRENT);
                validVisuGate();

            }catch(Exception e){
                // Errors are handed to AppliException.process instead of propagating, so
                // super.xmlEvent below still runs.
                new AppliException(e).process();
            }
        } else if(xev.getId()==2){
            try{
                // on force la version actuelle
                setVersionGate(VERSION_GATE_CURRENT);
            }catch(Exception e){
                new AppliException(e).process();
            }
        }
        super.xmlEvent(xev);
    }

    public void reseteNameGates() throws AppliException{
    }

    /**
     * Builds a double from eight bytes in little-endian order: b0 is the lowest byte and b7 the
     * highest. The bytes are made unsigned, shifted, summed, then reinterpreted with
     * Double.longBitsToDouble. Example: b7 = 0x3F, b6 = 0xF0 and the rest 0 give bits
     * 0x3FF0000000000000, which is 1.0.
     */
    private double byteToDouble(byte b0,byte b1,byte b2,byte b3,byte b4,byte b5,byte b6,byte b7){
        long l0 = 0,l1=0,l2=0,l3=0,l4=0,l5=0,l6=0,l7=0;
        // creation de valeur longues à partir des 8 octets.
        long [] values = new long[8];
        long high;
        double result=0;

        values[7]=b7;values[6]=b6;values[5]=b5;values[4]=b4;values[3]=b3;values[2]=b2;values[1]=b1;values[0]=b0;

        // depasse Byte.MAX_VALUE
        // et devient donc negatif
        // -> 256+negatif => les bits sont preserves.
        for(int k=0;k<values.length;k++){
            // Java bytes are signed. Adding 256 turns -128..-1 into 128..255; otherwise the
            // sign-extended long would subtract from the sum.
            if(values[k]<0) values[k] = 256 + values[k];
        }

        l7 = values[7]<<56;
        l6 = values[6]<<48;
        l5 = values[5]<<40;
        l4 = values[4]<<32;
        l3 = values[3]<<24;
        l2 = values[2]<<16;
        l1 = values[1]<<8;
        l0 = values[0];

        high = l0;
        high +=l1;
        high += l2;
        high += l3;
        high += l4;
        high += l5;
        high += l6;
        high += l7;

        result = Double.longBitsToDouble(high);

        return result;

    }



    private M2kIhmEx getRoot(){
        return M2k.getIhmStatic();
    }

    /**
     * Retourne une approximation de la taille acqDataOneShotCell en un seul shot
     */
    public long getFixedAcqDataOneShotCellSize(M2mUnitConverter m2mUnitConverter) throws AppliException {

        // Nb moyen des voies elementaires acquises par tir
        int nbVoiesElemMoy = 0, nbShotTotal = 0;
        // Averages reception channels over every shot of every sequence of the parent burst, with
        // integer division; shots with 8, 8 and 9 channels give 25 / 3 = 8. Then sums each gate's
        // fixed cell size for that average.
        Sequence[] tabS = getRafalePere().getSequences();
        for(int numSequence = 0;numSequence < tabS.length; numSequence++) {
            Tir[] tabTir = tabS[numSequence].getTirs();
            int nbTir =tabTir.length;
            for(int numTir = 0; numTir < nbTir;numTir++)  {
                nbVoiesElemMoy += tabTir[numTir].getReception().getNbVoiesReception();
                nbShotTotal++;
            }
        }

        nbVoiesElemMoy = nbVoiesElemMoy / nbShotTotal;

        long size = 0;

        for (int i = 0; i < getPortesLength(); i++) {
            size += ((PorteEx)getPortes(i)).getFixedAcqDataCellSize(nbVoiesElemMoy,m2mUnitConverter,this);
        }

        return  size;
    }

    public long getOptAcqDataOneShotCellSize(M2mUnitConverter m2mUnitConverter) throws AppliException {
        // Only the first shot of the first sequence gives the channel count here, unlike the
        // averaged fixed size.
        int nbVoiesElems = getRafalePere().getSequences(0).getTirs(0).getReception().getNbVoiesReception();
        long size = 0;

        for (int i = 0; i < getPortesLength(); i++) {
            size += ((PorteEx)getPortes(i)).getOptionnalAcqDataCellSize(nbVoiesElems,m2mUnitConverter);
        }

        return size;
    }


    ////////////////
    // Proprietes //
    ////////////////
    public void	addAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l){
        // Listeners are registered per property name with the transient support object.
        advancedPropertyChangeSupport.addAdvancedPropertyChangeListener(propertyName,l);
    }
    public void	removeAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l){
        advancedPropertyChangeSupport.removeAdvancedPropertyChangeListener(propertyName,l);
    }


    /**
     * Passes the value through the parent burst's convertMsToPoint0 and rounds to the nearest
     * point. Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
     */
    public int getValPt(double valUs)throws ConversionException{
        double valPt;
        M2mUnitConverter pgen = getRafalePere().getParametresGeneraux();
        valPt = pgen.convertMsToPoint0( valUs);
        return (int)Math.round(valPt);
    }
	  

    /**
     * Reset to 0 by setPortes when the gate array becomes null.
     */
    private int occurenceMaxCour = 0;

    /**
     * Two-slot scratch for dataChanged: slot 0 holds the raw amplitude and slot 1 the raw distance
     * or high-definition distance. tabI_AD holds one raw start or width. Both are reused across
     * calls.
     */
    private short[] tabS_AD = null;
    private final int[] tabI_AD =new int[1];

    /**
     * Monitor shared by dataChanged and waitNextDataChangedTerminated to signal that one decode
     * pass has finished.
     */
    private final Object synchroDataChanged = new Object();
    
    public void dataChanged(FifoOutDesc outDesc){
        // Holding this monitor for the whole decode stops two passes on the same instance from
        // sharing the scratch arrays at the same time.
        synchronized (this) {
        try{
        	if(getPortes() == null) return;
			
			M2mUnitConverter pgen = getRafalePere().getParametresGeneraux();
			// Number of points for one unit of time, computed once per call; time values are
			// multiplied by it. Example: a coefficient of 100 turns 0.5 into 50 points.
			double coeffMsToPt = pgen.convertMsToPoint0(1);

			Porte tab[] = getPortes();

			//debut et largeur
			if(outDesc.fifoADDesc==null){

                // With no AD descriptors, only the configured starts and widths are turned into
                // current values, for every shot index of every gate.
                for (int i = 0; i < tab.length; i++) {
                    int nbTir = tab[i].getDebutsLength();
                    for (int numTir = 0; numTir < nbTir; numTir++) {
                        updateDebutLargeurCourPorte(numTir, (PorteEx) tab[i], coeffMsToPt);
                    }
                }
				return;
			}
			int offset;
			int start,width;
			double dAmplitude = 0.0,dDistance=0.0,dDistanceHD=0.0;
			int dataType;
			int numSignal=0,numAd=0,numEcho=0,numPorte;
			PorteEx p;

            RafaleEx rafCour = getRafalePere();

			if(tabS_AD == null||tabS_AD.length!=2) tabS_AD = new short[2];

			// Each AD descriptor is decoded from the first active gate at echo 0. A descriptor
			// with no active gate is skipped.
			for( numAd=0;numAd<outDesc.fifoADDesc.length;numAd++){

				numPorte = 0;
                numEcho = 0;

				p = (PorteEx)getNexPortesAd(numPorte);
                if(p==null) continue;
                // Maps the active gate back to its position in the full array.
                for (int np = 0; np < tab.length; np++) {
                    if (tab[np] == p) numPorte = np;
                }
                // numPorte correspond au numéro de la porte active
				int numTirPhysique = outDesc.fifoADDesc[numAd].numTir;
				// Turns the physical shot into a shot within this burst; for example physical shot
				// 7 with 5 shots in earlier bursts gives 2. A negative result belongs to an
				// earlier burst and is skipped.
				int numTir = numTirPhysique - rafCour.getNbTirRafalesPrecedentes();
                if(numTir<0) continue;
                // Signals before this shot give the index into the gate's per-signal current
                // arrays. The descriptor is skipped when that index falls outside the gate's
                // starts.
                int offsetFirstSignal = rafCour.getNbSignauxAvant(numTir);
                {
                    if(offsetFirstSignal<0) continue;
                    if(offsetFirstSignal>=p.getDebutsLength()) continue;

                    // For the last shot, getNbSignauxAvant(numTir + 1) gives the burst's total signal count.
                    int nbSignaux = rafCour.getNbSignauxAvant(numTir + 1) - offsetFirstSignal;
                    // Echo count as laid out in the FIFO, which on isDeviceTypePanther hardware
                    // can differ from the gate's configured count.
                    int nbEcho = getNbEchoOutStatic(p);

                    numSignal = 0;

                    int nbDataDesc = outDesc.fifoADDesc[numAd].datasDesc.length;
                    // Descriptors are read in order. Each one first refreshes the configured start
                    // and width for the current signal, then stores its value at that signal and
                    // echo.
                    for(int numDataDesc = 0;numDataDesc<nbDataDesc;numDataDesc++){
                        updateDebutLargeurCourPorte(offsetFirstSignal+numSignal,p,coeffMsToPt);
                        DataDesc dd = outDesc.fifoADDesc[numAd].datasDesc[numDataDesc];
                        offset = dd.offset;
                        dataType = dd.dataType;
                        // debut
                        if(dataType == 57){
                            // Start is read as one int at the descriptor offset; the value 32765
                            // is stored as 0.
                            ByteBufferUtil.get(tabI_AD,0,1,outDesc.fifoAD.buff,offset);
                            start = tabI_AD[0];
                            if(start == 32765) p.setDebutCoursAt(0, offsetFirstSignal+numSignal);
                            else
                                p.setDebutCoursAt(start, offsetFirstSignal+numSignal);

                        }
                        // largeur
                        if(dataType == 58){
                            // Width is handled like start, with 32765 stored as 0.
                            ByteBufferUtil.get(tabI_AD,0,1,outDesc.fifoAD.buff,offset);
                            width = tabI_AD[0];
                            if(width == 32765) p.setLargeurCoursAt(0, offsetFirstSignal+numSignal);
                            else
                                p.setLargeurCoursAt(width, offsetFirstSignal+numSignal);
                        }
                        // amplitude
                        if(dataType==8){
                            ByteBufferUtil.get(tabS_AD,0,1,outDesc.fifoAD.buff,offset);
                            // The memory unit is cloned under the name "ampliPt", given every
                            // amplitude converter from the UI, and paired with the percent unit as
                            // target.
                            if(unitRapideInitMemToPcent==false){
                                memUnitRapide = (DUnit)fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
                                memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(),"ampliPt");
                                pcUnitRapide = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
                                HashMap hM = M2k.getIhmStatic().getAmplitudeUnitsConverters();
                                UnitsConverter[] tabC = new UnitsConverter[hM.size()];
                                hM.values().toArray(tabC);
                                memUnitRapide.setUnitsConverters(tabC);
                                unitRapideInitMemToPcent = true;
                            }
                            dAmplitude = tabS_AD[0];
                            // A raw amplitude of 3 resets the current start to 0 and is stored
                            // unconverted. Any other value is converted from memory units to
                            // percent.
                            if(dAmplitude == 3){
                                p.setDebutCoursAt(0, offsetFirstSignal+numSignal);
                            }else{
                                dAmplitude = memUnitRapide.convertTo(dAmplitude, pcUnitRapide);
                            }

                            p.setAmplitudeCourNewsAt(dAmplitude, offsetFirstSignal+numSignal,numEcho);

                        }
                        // distance
                        else if(dataType==9){

                            // The raw distance goes into slot 1, so the amplitude in slot 0 is
                            // kept.
                            ByteBufferUtil.get(tabS_AD,1,1,outDesc.fifoAD.buff,offset);
                            dDistance = tabS_AD[1];

                            // utilisation du DAC
                            if(p.getSynchroDacNum()){
                                // With the digital DAC synchronised, the first type-24 datum of
                                // this physical shot is located. The search runs forward from it
                                // for the entry whose indice equals the current signal, and that
                                // float is read from the data FIFO. A result of 0 or less skips
                                // this adjustment.
                                int numData = outDesc.getIndiceFirstData(numTirPhysique,24);
                                if(numData>0){

                                    float[] currentStartValue = new float[1];
                                    DataDesc desc = null;
                                    DataDesc[] tabDD = outDesc.fifoDataDesc[numTirPhysique].datasDesc;

                                    for(int i =numData;i<tabDD.length;i++){
                                        if(tabDD[i].dataType == 24 && tabDD[i].indice == numSignal) {desc = tabDD[i]; break;}
                                    }

                                    // recalage du debut de porte sur la valeur de synchro du DAC
                                    double offsetRetardVisu = getOffsetRealBetweenShotandViewMicroSec(getRafalePere(),-1,-1);

                                    if(desc!=null)
                                        ByteBufferUtil.get(currentStartValue,0,1,outDesc.fifoData.buff,desc.offset);
                                    else {
                                        currentStartValue[0] = (float)-1;
                                    }
                                    // A missing or negative DAC start gives distance 32765 and
                                    // current start 0. Otherwise start equals (DAC value + offset)
                                    // times coeff plus the configured start times coeff; for
                                    // example 1.5, 0.5, coeff 100 and configured start 2 give 400
                                    // points.
                                    if( currentStartValue[0] <0 ) {
                                        dDistance = 32765.0;
                                        p.setDebutCoursAt(0,offsetFirstSignal+numSignal);

                                    }
                                    else {
                                        currentStartValue[0] += offsetRetardVisu;
                                        currentStartValue[0] = (float)(currentStartValue[0]*coeffMsToPt);
                                        double debutPoint = p.getDebuts(offsetFirstSignal+numSignal)*coeffMsToPt;
                                        debutPoint+=currentStartValue[0];
                                        p.setDebutCoursAt(debutPoint,offsetFirstSignal+numSignal);
                                    }
                                }
                            }

                            // si on a un retour de dac sur camera rapide
                            // (valant 32767), on fait rien d'autre que l'afficher nul
                            if(tabS_AD[1] > 32762 && tabS_AD[1] < 32768) ;
                            else dDistance += p.getDebutCours(offsetFirstSignal+numSignal);

                            // Raw distances 32763 to 32767 are stored as they are. Any other value
                            // has the current start added, so the stored distance is absolute in
                            // points; for example raw 40 plus start 400 gives 440.
                            p.setDistanceCourNewsAt(dDistance, offsetFirstSignal+numSignal,numEcho);

                        }
                        // distance haute def
                        else if(dataType==23){
                            // The high-definition distance is ignored when its raw value, or the
                            // distance already stored for this signal and echo, is in 32763 to
                            // 32767. Otherwise it is divided by HRConverter.HR_PRECISION_DIVIDER
                            // before being stored.
                            ByteBufferUtil.get(tabS_AD,1,1,outDesc.fifoAD.buff,offset);
                            dDistanceHD = tabS_AD[1];

                            //si le DIG32 n a pas ete cable, on a 32768 en
                            //retour.
                            if(dDistanceHD > 32762 && dDistanceHD < 32768) ;
                            else {
                                double actualDistance =  p.getDistanceCourNews(offsetFirstSignal+numSignal,numEcho);
                                if(actualDistance > 32762 && actualDistance < 32768) ;
                                else
                                {
                                    double preciseDistance = dDistanceHD/HRConverter.HR_PRECISION_DIVIDER;
                                    p.setDistanceHDCourNewsAt(preciseDistance, offsetFirstSignal+numSignal , numEcho);
                                }
                            }

                        }


                        // on constitue completement  le point pr un echo avant de passer au suivant
                        // ou a la prochaine porte
                        boolean nextEcho = false;

                        // en fonction du mode on incemente le data...

                        if(p.getDistanceModeHRs() != null && p.getDistanceModeHRs(p.getMode())){
                            // The datum that closes an echo depends on the gate mode. Modes
                            // flagged in getDistanceModeHRs close on the high-definition distance;
                            // all others close on the plain distance.
                            if(dataType==23) nextEcho = true;
                        }else{
                            if(dataType==9) nextEcho = true;
                        }

                        if(nextEcho)
                        {
                            // Advances echo, then signal, then gate. For example, with 2 echoes
                            // and 3 signals, six closing data finish a gate. The next active gate
                            // then starts at signal 0 with its own echo count and refreshed start
                            // and width.
                            numEcho++;
                            if(numEcho>=nbEcho) {
                                numEcho = 0;
                                numSignal++;
                                if (numSignal >= nbSignaux){
                                    numSignal = 0;
                                    numPorte++;

                                    if(numPorte < getPortesLength() )
                                    {
                                        p = (PorteEx)getNexPortesAd(numPorte);

                                        if(p!=null) {
                                            for (int np = 0; np < tab.length; np++) {
                                                if (tab[np] == p) numPorte = np;
                                            }
                                            nbEcho = getNbEchoOutStatic(p);
                                            updateDebutLargeurCourPorte(offsetFirstSignal + numSignal, p, coeffMsToPt);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }

            // Sets the completion flag and wakes every thread blocked in
            // waitNextDataChangedTerminated.
            synchronized (synchroDataChanged) {
                dataChangedTerminated = true;
                synchroDataChanged.notifyAll();
            }
        }
        catch (Exception e)
        {
            // Any decode failure becomes an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
        }

	}
	private boolean dataChangedTerminated = false;
	/**
	 * Clears the flag and then waits, so only a pass that finishes after this call releases the
	 * caller. The while loop also absorbs spurious wakeups. An interruption is printed and the
	 * method returns.
	 */
	public void waitNextDataChangedTerminated(){
        try{
            synchronized (synchroDataChanged) {
                dataChangedTerminated = false;
                while (!dataChangedTerminated)
                    synchroDataChanged.wait();
            }
        }catch(Exception exc){
            exc.printStackTrace();
        }
	}
	
	/**
	 * Returns the first gate whose getEtat is true at or after the given position, or null when
	 * none remains. The starting position must be below the array length.
	 */
	Porte getNexPortesAd(int fromNumPorte){

        Porte p;
        p = getPortes(fromNumPorte);
        while(!p.getEtat()) {
            fromNumPorte++;
            if(fromNumPorte==getPortesLength()) return null;
            // on s'assure qu'une porte active
            // doit etre retournee "p"
            p = getPortes(fromNumPorte);
        }
        return p;
	}

	/**
	 * An index past the gate's starts falls back to 0. Configured start and width are turned into
	 * points; for example 1.2 with coeff 100 gives 120. Start is written only for gates without
	 * start synchro or DAC synchro, and width only without end synchro, so synchronised values set
	 * during decoding are kept.
	 */
	public void updateDebutLargeurCourPorte(int numTir,PorteEx p,double coeffMsToPt) throws Exception{

        if(numTir>=p.getDebutsLength())  numTir=0;

		double debutMs = p.getDebuts(numTir);
		double largeurMs = p.getLargeurs(numTir);
		double debutPoint = debutMs*coeffMsToPt;
		double largeurPoint = largeurMs*coeffMsToPt;
        if (p.getSynchroStart() == 0 && !p.getSynchroDacNum())
            p.setDebutCoursAt(debutPoint,numTir);
		
//pour reflexes etendues
		if(p.getSynchroEnd() == 0)
            p.setLargeurCoursAt(largeurPoint,numTir);
		}

  /***************
   * indice dans le tableau des donnees.......
   ***************/
    public int getIdInData(int gateId,int typeDataToFind){
        // Channel 0 adds no channel offset.
        return getIdInData(gateId,typeDataToFind,0);
    }

   /**
    * Among enabled gates, each one matching the data type takes the next slot, and every enabled
    * gate adds to the rank. Returns the slot of the matching gate whose rank equals gateId, plus
    * channelId - 1 when channelId > 0. For type 6, earlier matching gates reserve one slot per
    * elementary channel. Example: enabled gates A (saveAscan), B (neither flag), C (saveAscan),
    * type 5, gateId 2 gives 1. Returns -1 when nothing matches.
    */
   public int getIdInData(int gateId,int typeDataToFind,int channelId){
        int idData = -1,numPorteActive = 0;

        for(int i=0;i<getPortesLength();i++) {
            // on ne compte ic que les portes affichées.
            if(getPortes(i).getEtat()){

               boolean gateOfTypeFound = false;

           if (     getPortes(i).getVisuAscan() && (typeDataToFind == 15 ) ) {
                    idData++;
                    gateOfTypeFound = true;
                }
            // Absolu compte ds nbSaveAscan
            else if( getPortes(i).getSaveAscan() && (typeDataToFind == 5 || typeDataToFind == 21) ) {
                    idData++;
                    gateOfTypeFound = true;
            }
            // on verifie si la gate est de type saveVoieElem, soit la gate a une demande de sauvegarde des voies elementaires
            else if( getPortes(i).getSaveVoiesElem() && (typeDataToFind == 6) ) {
                idData++;
                gateOfTypeFound = true;
            }


               if(!gateOfTypeFound) {
                   // on continue
                   numPorteActive++;
               }
               else if(numPorteActive==gateId){
                   if(channelId>0) idData = idData+channelId-1;
                   return idData;
               }
               else {
                   // dans le cas des dataVoiesElem,
                   // on constitue idData en fonction du nb de voies
                   // sinon il ne s'incremente que de 1 ...
                   if(typeDataToFind == 6)
                       idData = idData + getPortes(i).getNbVoiesElems(0)-1;// on a deja incremente de 1 !
                   numPorteActive++;
               }
           }
        }

        return -1;
  }
    // renvoi l'id en fonction de la sequence et du tir enregistres
    public int getIdInData(int gateId,int typeDataToFind,int nbSeqRec, int nbShotRec[], int seqRec, int shotRec){

        // Each matching enabled gate reserves one slot per recorded shot over all recorded
        // sequences. Returns the slot for (seqRec, shotRec) of gate rank gateId. Example: shots
        // per sequence {3, 2} and the second matching gate at sequence 1, shot 0 give 8. Type 6
        // raises an exception.
        int idData = -1,numPorteActive =0;

        for(int i=0;i<getPortesLength();i++) {
            // on ne compte ici que les portes affichées.
            if(getPortes(i).getEtat()){
 
                boolean gateOfTypeFound = false;

                if( getPortes(i).getVisuAscan() && (typeDataToFind == 15 ) ) {
                    gateOfTypeFound = true;
                }
                // on ne compte ici que les gates stockées!!
                else if( getPortes(i).getSaveAscan() && (typeDataToFind == 5 || typeDataToFind == 21 )) {
                    gateOfTypeFound = true;
                }
                // on verifie si la gate est de type saveVoieElem, soit la gate a une demande de sauvegarde des voies elementaires
                else if( getPortes(i).getSaveVoiesElem() && (typeDataToFind == 6) ){
                	throw new AppliRuntimeException("Fonction non implémentée.");
                }


                if(!gateOfTypeFound) {
                    // on continue
                    numPorteActive++;
                }
                else {
                	// on boucle sur les signaux acquis pour parcourir les tir et incrementer le idData courant
					for(int j=0;j<nbSeqRec;j++){
						for(int k=0;k<nbShotRec[j];k++){
                          idData++;
                          if (gateId==numPorteActive &&
                              seqRec ==j && shotRec ==k) return idData;
                        }
                    }
                    numPorteActive++;
                }
            }
        }

        return -1;
    }

    public void draw(){
    }
    public Object clone()throws CloneNotSupportedException {
        Object clone = super.clone();
        return clone;
    }

    public void setOccurenceMaxCour(int occ){
        occurenceMaxCour = occ;
    }
    public int getOccurenceMaxCour(){
        return occurenceMaxCour;
    }

    /**
     * Sums each gate's fixed cell count, using the first shot's channel count and the given number
     * of rebuilt shots.
     */
    public int getFixedAcqDataOneShotCellNb(int nbRebuiltShots) throws AppliException {
        int nbVoiesElems = getRafalePere().getSequences(0).getTirs(0).getReception().getNbVoiesReception();
        int dataNb = 0;
        for (int i = 0; i < getPortesLength(); i++) {
            dataNb += ((PorteEx)getPortes(i)).getFixedAcqDataCellNb(nbVoiesElems,nbRebuiltShots);
        }

        return dataNb;
    }

 /**
  * Returns the smallest positive integer not used as a numeric gate name. Names for which
  * StringUtil.getInteger returns null are skipped. Example: names "1", "3" and "A" give 2.
  */
 public int getMinorAvailableGateNumber() throws AppliException {
         int number = 1;
         do {
             boolean affected = false;
             // on itere en boucle sur toutes les portes
             for(int i = 0; i < getPortesLength(); i++) {
                 // on recupere le nom de la porte affectee
                 Integer iobj = StringUtil.getInteger(getPortes(i).getNom());
                 // si le nom equivaut au nombre que l'on souhaite tester
                 // celui ci est deja attribue a une autre porte
                 // on passe donc au suivant
                 if(iobj != null && iobj.intValue() == number) {
                     affected = true;
                     break;
                 }
              }
             // si il n'est attribue a aucune porte, on s'arrete
             if(!affected) {
                 break;
             } else {
                 number++;
             }
            
         } while(true);
         // et on le retourne
         return number;
 }  

 /**
  * Position of the gate by identity, or -1 when it is absent or there is no array.
  */
 public int getPorteId(Porte porte) {
     Porte[] portes = getPortes();
     if(portes != null) {
         for(int i = 0; i < portes.length;i++) {
             if(portes[i] == porte) {
                 return i;
             }
         }
     }
     return -1;
 }

/** Fonction recursive obtenant l'ensemble des identifiants des gates
 * tributaires de la valeur de la gate maître.
 * Cette fonction modifie la liste passée en paramètre et doit etre lancee avec
 * masterId >= 1
 * @param masterId = le gateId de la gate maître + 1
 * @param list la liste dans laquelle doit etre stockée la liste des ids
 */
public void getSynchroDescendingGateIds(int masterId, ArrayList<Integer> list){

    // Synchro fields hold a gate index plus one. Each follower is explored before it is added, so
    // deeper descendants come first. Example: gate 1 synced on gate 0 and gate 2 synced on gate 1;
    // calling with 1 gives [2, 1]. A gate synced on both sides to the master is added twice.
    if(masterId<1){
        throw new IllegalStateException("masterId should be >= 1 ! (0 for emission) : "
                +masterId);
    }

    for(int i=0;i<getPortesLength();i++){
        // on regarde quelles portes sont synchronisées sur la porte masterId
        if(getPortes(i).getSynchroStart() == masterId) {
            //synchro a gauche
            // on recherche ensuite toutes les portes synchronisees sur celles ci
            // les parametre recursif du methode sont l'indice recherché +1
            getSynchroDescendingGateIds(i + 1,list);

            list.add(i);
        }
        if(getPortes(i).getSynchroEnd() == masterId) {
            //synchro a droite
            // on recherche ensuite toutes les portes synchronisees sur celles ci
            // les parametre recursif du methode sont l'indice recherché +1
            getSynchroDescendingGateIds(i + 1,list);

            list.add(i);
        }

    }
}

    /** Fonction recursive obtenant l'ensemble des identifiants des gates
     * ascendantes dont l'id de base est gateId.
     * Cette fonction modifie la liste passée en paramètre.
     * @param list la liste dans laquelle doit etre stockée la liste des ids
     */
    public void getSynchroAscendingGateIds(int gateId, ArrayList<Integer> list){
        if(list == null) {
            throw new IllegalArgumentException("list should not be null !");
        }

        // Follows the start link upward, then the end link, adding each master's index (field
        // minus one) before recursing. Example: gate 2 with synchroStart 2, gate 1 with
        // synchroStart 1 and gate 0 with none give [1, 0].
        final int synchroStart = getPortes(gateId).getSynchroStart();
        if(synchroStart > 0){
            list.add(new Integer(synchroStart - 1));
            getSynchroAscendingGateIds(synchroStart - 1, list);
        }

        final int synchroEnd = getPortes(gateId).getSynchroEnd();
        if(synchroEnd != 0){
            list.add(new Integer(synchroEnd - 1));
            getSynchroAscendingGateIds(synchroEnd - 1, list);
        }
    }

/**
 * Counts gates whose getEtat is true; a null array counts as 0.
 */
public int getPortesEnableLength(){
    int ln=0;
    Porte[] pp = getPortes();
    if(pp!=null){
        for(Porte p:pp){
            if(p.getEtat()) ln++;
        }
    }

    return ln;

}

/**
 * True when any other gate's start or end synchro equals gateId + 1, that is, when another gate
 * takes this one as its master.
 */
public boolean isSynchroGateSoundPath(int gateId){
    Porte p = null;
    for(int i=0;i<getPortesLength();i++){
        if(i!=gateId){
            p = getPortes(i);
            if(p.getSynchroStart()-1 == gateId ||
                    p.getSynchroEnd()-1 == gateId) return true;
        }
    }

    return false;
}

/**
 * Sets DAC synchro on every non-null gate. A veto is printed and the loop goes on with the next
 * gate.
 */
public void updateSycnhroStartGate(boolean etat){
    Porte p = null;
    if(getPortes()==null) return;
    for(int i=0;i<getPortesLength();i++){
        try{
            p = getPortes(i);
            if(p!=null)p.setSynchroDacNum(etat);
        }catch(PropertyVetoException pv){pv.printStackTrace();}
        }
    }

    /**
     * Reorders the array from getPortes in place so every visuAscan gate ends up after all the
     * others. When a non-visu gate is found after a visu gate, the scan restarts. The first visu
     * gate is then moved to the last non-visu position, with the gates in between shifted left.
     * This repeats until a full pass finds no disorder. Example: [V, A, B] becomes [A, B, V].
     */
    public void validVisuGate(){

        boolean visuNotOk = true;
        boolean visuFound;
        Porte porte;

        Porte tabP[] = getPortes();
        if(tabP==null) return;
        while(visuNotOk){
            visuNotOk = false;
            visuFound = false;
            for(int i=0;i<tabP.length;i++){
                porte = tabP[i];
                if(visuFound&&!porte.getVisuAscan()) {
                    visuNotOk = true;
                    visuFound = false;
                    // Setting the index to -1 makes the loop increment restart the scan at 0.
                    i = -1; // on redemarre la boucle

                } else if(porte.getVisuAscan()){
                    visuFound = true;
                    if(visuNotOk){
                        //deplace la porte visu à la fin
                        int indexDest = getIndexForVisu(tabP);
                        Porte tmp = tabP[i];
                        if(indexDest>=0){
                            for(int index = i + 1;index <= indexDest;index++){
                                tabP[index-1] = tabP[index];
                            }
                            tabP[indexDest] = tmp;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the absolute index of the n-th hardware gate (mode 12 or more), counted from 0;
     * modes {0, 12, 3, 13} with n = 1 give 3. Returns -1 when there are fewer hardware gates.
     */
    public int getNumPorteAbsolu(int numPorteHard){
        int indiceHard = 0;
        Porte tabP[] = getPortes();
        for(int numP =0;numP<tabP.length;numP++){
            // seules les portes hardware sont comptees
            if(tabP[numP].getMode()>=12) {
                if(numPorteHard==indiceHard) return numP;
                indiceHard++;
            }

        }
        return -1;

    }

    /**
     * Returns the last index whose gate is not a visu gate, or 0 when every gate is one.
     */
    public int getIndexForVisu(Porte [] tab){
        for(int i=tab.length-1;i>=0;i--){
            if(!tab[i].getVisuAscan()) return i;
}
        return 0;
    }


	 /**
	  * Clamps a gate start from below. For mode 12 and above on hardware that is not
	  * isDeviceTypePanther, a start-synced gate gets its master's deltaT plus 0.1 (master deltaT
	  * 2.0 makes 1.5 become 2.1), and DAC synchro sets the minimum to 0. Otherwise, a start-synced
	  * gate gets the negated getDebutMin of its master. Unsynced gates come back unchanged.
	  */
	 public double checkDebutPorteMin(Porte porte,int numTirInPorte,double debut){
	 	double debutMin = debut;

	 	if (!hardwareChecked) {
              checkHardware();
        }

		if(porte.getMode()>=12 && !isHardwarePanther) {
			if(porte.getSynchroStart() > 0) debutMin = getPortes(porte.getSynchroStart()-1).getDeltaT()+0.1;
			if(porte.getSynchroDacNum()) {
				debutMin = 0;
			}
		}
		else {
	 		if(porte.getSynchroStart() > 0) {
				debutMin = - ((PorteEx)(getPortes(porte.getSynchroStart()-1))).getDebutMin(numTirInPorte,getPortes());
			}

	 	}
	 	if(debut < debutMin) debut = debutMin;
	 	return debut;
	 }


    /**
     * An end-synced gate cannot start after its master's start for the same shot; with master
     * start 5, a start of 6 becomes 5. Unsynced gates come back unchanged.
     */
    public double checkDebutPorteMax(Porte porte,double debut,int numTir){
	 	double debutMax = debut;
	 	if(porte.getSynchroEnd() > 0) debutMax = getPortes(porte.getSynchroEnd()-1).getDebuts(numTir);
	 	if(debut > debutMax) debut = debutMax;
	 	return debut;
	}

	/**
	 * Does nothing with no UI, during M2k.isRelecture, with no gates, or when the device type
	 * gives no limit (-1). Device type 5 allows 0 hardware gates, 11 allows 2, and 19 to 21 use
	 * the first chassis device's maximum. Hardware gates past the limit, counted in array order,
	 * are set to mode 0 and the count is shown in a dialog. Example: limit 2 with three hardware
	 * gates demotes the third.
	 */
	public void adaptGatesArrayToDevice() throws AppliException {
		try {
		    M2kIhmEx ihm = M2k.getIhmStatic();
		    if (ihm == null
		        || M2k.isRelecture)
		        return;
	
		    Porte[] gates = getPortes();
		    if (gates == null)
		        return;
	
		    int maxHwGates = -1;
		    // look for max hw gates for current device
		    int deviceType = ihm.getDefaultDeviceType();
		    switch (deviceType) {
		        case 5:
		            maxHwGates = 0;
		            break;
		        case 11:
		            maxHwGates = 2;
		            break;
		        case 19:
		        case 20:
		        case 21:
		            ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
		            if(ch.getAbstractUsMDevicesLength()>0)
		                maxHwGates = ((MS8UsMDeviceEx)ch.getAbstractUsMDevices(0)).getGateHardMaxNb();
		            break;
		        default:
		            maxHwGates = -1;
		            break;
		    }
	
	        if(maxHwGates<0) return;
	
		    int hwFound = 0,
		        changed = 0;
		    PorteEx gate = null;
	
		    for (int i = 0; i < gates.length; i++) {
		        gate = (PorteEx)gates[i];
	
		        if(gate.isHw())
		            hwFound++;
	
		        if(gate.isHw() && hwFound > maxHwGates) {
		            changed++;
		            // put unsupported gate mode to default mode
		            gate.setMode(0);
		        }
		        //else leave selected mode
		    }
	
		    if (changed > 0) {
		        String msg = changed + " " + res.getString("adaptHwGatesMsg");
		        MJOptionPane.showMessageDialog(msg,
		        res.getString("adaptHwGatesTitle"),
		        1);
		    }
	
		} catch (PropertyVetoException pve) {
		    // A veto from setMode is rethrown as an AppliException.
		    throw new AppliException(pve);
		}
	}

    /**
     * True when every gate has mode 12 or more, so an empty set also gives true. Any exception,
     * such as a null argument, gives false.
     */
    public static boolean isAllHardGates(DefPortes defPortes){
        boolean isTrue = true;
        try{
            for(int j = 0; j<defPortes.getPortesLength();j++){
                if(defPortes.getPortes(j).getMode()<12)isTrue = false;
            }
        }catch (Exception e){
            isTrue = false;
        }
        return isTrue;
    }

    /**
     * Hardware index to absolute index, the same mapping as getNumPorteAbsolu. Example: modes {0,
     * 12} with index 0 give 1. Negative indexes are returned as they are, and -1 means not found.
     */
    public int getIndexAbsolutFromIndexHard(int indexHard){
        if(indexHard<0) return indexHard;
        int indexHardCour = -1;
        for(int j = 0; j<getPortesLength();j++){
            if(getPortes(j).getMode()>=12) indexHardCour++;
            if(indexHard==indexHardCour) return j;
        }
        return -1;
    }

    /**
     * Returns the number of hardware gates up to and including the given position, minus one. A
     * non-hardware gate therefore gets the index of the last hardware gate before it; modes {12,
     * 0, 13} map position 1 to 0 and position 2 to 1. Positions past the end give -1.
     */
    public int getIndexHardFromIndexAbsolut(int indexAbsolut){
        if(indexAbsolut<0) return indexAbsolut;
        int indexHardCour = -1;
        for(int j = 0; j<getPortesLength();j++){
            if(getPortes(j).getMode()>=12) indexHardCour++;
            if(j==indexAbsolut) return indexHardCour;
        }
        return -1;
    }



    /**
     * Static cache shared by every instance. It reads true until checkHardware runs, and the shown
     * code never clears hardwareChecked once it is set.
     */
    private static boolean isHardwarePanther = true;
    private static boolean hardwareChecked = false;

    /**
     * Reads the type of chassis device 0, so it needs a UI root and at least one device.
     */
    private static void checkHardware(){
        int type = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
        if(ChassisServerEx.isDeviceTypePanther(type))isHardwarePanther = true;
        else isHardwarePanther =  false;
        hardwareChecked = true;
    }

/**
 * Retourne le nombre d'echo tels qu'il est defini dans la fenetre de rafale.
 */
    public static int getNbEchoMultiPicDraw(Porte porte,ParametresGeneraux pg){
        // On hardware that is not isDeviceTypePanther, a rectified result halves the displayed
        // echo count with integer division; for example 5 becomes 2.
        if(!hardwareChecked) checkHardware();
        if(!isHardwarePanther && pg.getModeRedresse())
            return porte.getNbEcho()/2;
        else return porte.getNbEcho();
    }
    /**
     * Retourne le nombre d'echo tels qu'il est defini dans le OutFifo.
     * Dépend de la generation de materiel.
     * sur Panther, il vaut 1 pour les deux premiers modes hardware
     */
    public static int getNbEchoOutStatic(Porte porte){
        // On isDeviceTypePanther hardware, modes 12 and 13 report one echo in the FIFO. Every
        // other case uses the gate's configured echo count.
        if(!hardwareChecked) checkHardware();
        if(!isHardwarePanther) return porte.getNbEcho();
        else{
            int mode = porte.getMode();
            int nbEcho = porte.getNbEcho();
            if(mode >= 12 && mode - 12 < 2) nbEcho = 1;// pour les gates edges
            return nbEcho;
        }
    }

	/** Retourne le nombre d'echo de la porte tel qu'il est defini dans le OutFifo.
     */
    public int getNbEchoOut(Porte porte)	{
        // Instance access to the static FIFO echo count.
        return getNbEchoOutStatic(porte);
    }

    /**retourne true si par defaut le resultat est redresse sur Panther. La porte gère le cas inverse.*/
    public static boolean getRedresseResultHard(Porte porte){
        // On isDeviceTypePanther hardware this is always true; elsewhere it follows the gate's own
        // flag.
        if(!hardwareChecked) checkHardware();
        if(!isHardwarePanther) return porte.getRedresseResultHard();
        else return true;
    }

    /**
     * On isDeviceTypePanther hardware, a gate is multi-peak when its mode is 12 or more;
     * elsewhere, when it has more than two echoes.
     */
    public static boolean isPorteWithMultiPeak(Porte porte){
        if(!hardwareChecked) checkHardware();
        if(!isHardwarePanther) { return porte.getNbEcho() > 2;  }
        else {
            int mode = porte.getMode();
            if(mode >= 12)
                return true;
            else return false;
        }
    }

    /**
     * Modes 5, 7, 8, 9, 10, 11, 12, 14 and 15 count as symmetric on both hardware kinds. Mode 13
     * counts as symmetric only on hardware that is not isDeviceTypePanther.
     */
    public static boolean isPorteSymetrique(Porte porte){
        if(!hardwareChecked) checkHardware();
        if(!isHardwarePanther){
            boolean porteSymetrique = false;
                if (porte.getMode() == 7||porte.getMode() == 5
                    || porte.getMode()-12 == 2
                    ||porte.getMode()-12 == 0
                    ||porte.getMode()-12 == 3
                    ||porte.getMode()-12 == 1
                    || porte.getMode() == 8
                    || porte.getMode() == 9
                    || porte.getMode() == 11
                    || porte.getMode() == 10
                   ) {
                    porteSymetrique = true;
                }
                return porteSymetrique;
        }
        else {
            boolean porteSymetrique = false;
                         if (porte.getMode() == 7||porte.getMode() == 5
                             || porte.getMode()-12 == 2
                             ||porte.getMode()-12 == 0
                             ||porte.getMode()-12 == 3
                             || porte.getMode() == 8
                             || porte.getMode() == 9
                             || porte.getMode() == 11
                             || porte.getMode() == 10
                            ) {
                             porteSymetrique = true;
                         }
                         return porteSymetrique;
        }
    }

}
