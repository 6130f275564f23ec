/*
 * Extends the reception settings of one shot so that each change to reception channels,
 * per-channel gains, the digital gain and the digital DAC curve is first sent to an attached
 * ultrasound device, then stored through the parent class. The device is attached by
 * initUsParameters, which pushes the current values to it; until then setters only store values.
 * setDacNumeriqueGains and setDacNumeriqueProfs share the cached dB curve in gainsdB, so the
 * hardware curve is sent only once both arrays exist with matching lengths. Other methods rebuild
 * channel arrays from reconstruction signals, clamp the DAC start, find the current salvo, and
 * deep-copy trajectory arrays on setEqualTo.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontroleextend.GainPropertyVetoException;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.beans.PropertyVetoException;

public class ReceptionEx extends fr.m2m.multi2000.configurationdecontrole.Reception {

    /**
     * Parent shot of this reception, set by setTirPere; setGainsAt passes it to the active control
     * as the channel being edited.
     */
    private fr.m2m.multi2000.configurationdecontrole.Tir peer;

    public void setTirPere( Tir tir ) {
        this.peer = tir;
    }

    /**
     * Device that receives settings; null until initUsParameters, and every hardware call below is
     * skipped while it is null.
     */
    private MS8UsMDevice appareil;

    /**
     * Sends the single channel change to the device before storing it, so a device error leaves
     * the stored value unchanged; the device error is rethrown as a PropertyVetoException with the
     * original as its cause.
     */
    public void setVoieReceptionsAt( int i0, int indx0 ) throws java.beans.PropertyVetoException {

        try {
            if ( this.appareil != null ) {
                this.appareil.setPastilleReception( getIndex(), indx0, i0 );
            }
            super.setVoieReceptionsAt( i0, indx0 );
        } catch ( AppliException ex ) {
            PropertyVetoException pve = new PropertyVetoException( "err", null );
            pve.initCause( ex );
            throw pve;
        }
    }

    @Override
    public void setVoieReceptions( int[] i0 ) throws java.beans.PropertyVetoException {
        try {
            if ( this.appareil != null ) {
                this.appareil.setPastilleReception( getIndex(), i0 );
            }
            super.setVoieReceptions( i0 );
        } catch ( AppliException ex ) {
            PropertyVetoException pve = new PropertyVetoException( "err", null );
            pve.initCause( ex );
            throw pve;
        }
    }

    /**
     * Copies the current delays, replaces one entry and stores the copy, so the stored array is
     * never changed in place and listeners of setRetardReceptions see the update; an index outside
     * the current length throws ArrayIndexOutOfBoundsException.
     */
    public void setRetardReceptionsAt( double i0, int indx0 ) throws java.beans.PropertyVetoException {

        int l = this.getRetardReceptionsLength();
        double[] newRetardR = new double[l];
        System.arraycopy( this.getRetardReceptions(), 0, newRetardR, 0, l );
        newRetardR[indx0] = i0;

        this.setRetardReceptions( newRetardR );

    }

    /**
     * Same copy-replace-store pattern as setRetardReceptionsAt for the per-element save flags.
     */
    public void setSaveElemEnablesAt( boolean i0, int indx0 ) throws java.beans.PropertyVetoException {

        int l = this.getSaveElemEnablesLength();
        boolean[] newSaveElem = new boolean[l];
        System.arraycopy( this.getSaveElemEnables(), 0, newSaveElem, 0, l );
        newSaveElem[indx0] = i0;

        this.setSaveElemEnables( newSaveElem );
    }

    /**
     * Same copy-replace-store pattern for the per-element summing flags.
     */
    public void setSommeEnablesAt( boolean i0, int indx0 ) throws java.beans.PropertyVetoException {

        int l = this.getSommeEnablesLength();
        boolean[] newSommeEnables = new boolean[l];
        System.arraycopy( this.getSommeEnables(), 0, newSommeEnables, 0, l );
        newSommeEnables[indx0] = i0;

        this.setSommeEnables( newSommeEnables );
    }

    /**
     * Lets listeners on the active control veto a gain change for one channel before it is stored;
     * the control must be told which shot and channel are being edited while the event fires.
     */
    public void setGainsAt( double i0, int indx0 ) throws java.beans.PropertyVetoException {
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData()
                .getConfigurationDeControle();
        ControleEx controle = (ControleEx) cdc.getReglageActif().getControle();

        try {
            // The channel in edition is always reset in the finally block, even when a veto other
            // than GainPropertyVetoException propagates out of this method.
            controle.setChannelInEdition( this.peer, indx0 );
            controle.getVetoableChangeSupport().fireVetoableChange( "channelGains", new Double( this.getGains( indx0 ) ), new Double( i0 ) );

        } catch ( GainPropertyVetoException err ) {
            // A gain veto does not abort the change: the gain suggested by the veto replaces the
            // requested one and is then stored.
            i0 = err.getSuggestedGain();
        } finally {
            controle.setChannelInEdition( null, -1 );
        }

        int l = this.getGainsLength();
        double[] newGains = new double[l];
        System.arraycopy( this.getGains(), 0, newGains, 0, l );
        newGains[indx0] = i0;

        // When the device has no per-element gain, every channel takes the new gain, e.g. gains
        // {10, 12, 14} with i0 = 20 on channel 1 become {20, 20, 20}.
        if ( appareil != null && !appareil.isGainElemAvailable() )
            for ( int i = 0; i < newGains.length; i++ )
                newGains[i] = i0;

        this.setGains( newGains );
    }

    /**
     * Sends each gain to the device and writes back the value the device returns, so the caller's
     * array is changed in place and the stored gains are the device values; device errors become
     * AppliRuntimeException.
     */
    public void setGains( double[] gains ) throws java.beans.PropertyVetoException {
        try {
            int numTir = this.getIndex();
            if ( this.appareil != null ) {
                boolean startStop = true;
                // In packet mode the caller brackets the transfer, so start and stop are not sent
                // here; otherwise each call is wrapped in its own start/stop pair.
                if ( ((Boolean) this.appareil.getParam( "modeReglageParPaquet" )).booleanValue() )
                    startStop = false;
                if ( startStop )
                    this.appareil.startSendParam();
                for ( int i = 0; i < gains.length; i++ ) {
                    gains[i] = this.appareil.setGain( numTir, i, gains[i] );
                }
                if ( startStop )
                    this.appareil.stopSendParam();
            }
            super.setGains( gains );
        } catch ( AppliException ae ) {
            throw new AppliRuntimeException( ae );
        }
    }

    @Override
    public void setGainNumerique( double gain ) throws java.beans.PropertyVetoException {
        try {
            int numTir = this.getIndex();
            if ( this.appareil != null ) {
                boolean startStop = true;
                if ( ((Boolean) this.appareil.getParam( "modeReglageParPaquet" )).booleanValue() )
                    startStop = false;
                if ( startStop )
                    this.appareil.startSendParam();
                this.appareil.setGainNumeriqueTir( numTir, gain );
                if ( startStop )
                    this.appareil.stopSendParam();
            }
            super.setGainNumerique( gain );
        } catch ( AppliException ae ) {
            throw new AppliRuntimeException( ae );
        }
    }

    /**
     * Last dB curve built by setDacNumeriqueGains; setDacNumeriqueProfs reuses it, so depth
     * changes are only sent to the device after gains have been set at least once.
     */
    double[] gainsdB = null;

    /**
     * Highest number of DAC points the device accepts: 31 for a Panther device, otherwise 15;
     * callers must check that appareil is not null first.
     */
    private int getDacNumeriqueSegmentCount() {
        if ( !ChassisServerEx.isDeviceTypePanther( this.appareil.getType() ) )
            return 15;
        else
            return 31;
    }

    /**
     * Truncates, clamps and formats the digital DAC gains, sends the curve to the device when
     * depths match, then stores the clamped gains; device errors become AppliRuntimeException.
     */
    public void setDacNumeriqueGains( double[] dgain ) throws PropertyVetoException {
        try {
            if ( this.appareil != null ) {
                // Longer curves are cut to the segment count, e.g. 20 points on a non-Panther
                // device keep the first 15; shorter curves are kept as they are.
                if ( dgain != null && dgain.length > getDacNumeriqueSegmentCount() ) {
                    double[] newCourbe = new double[getDacNumeriqueSegmentCount()];
                    for ( int i = 0; i < getDacNumeriqueSegmentCount(); i++ ) {
                        newCourbe[i] = dgain[i];
                    }
                    dgain = newCourbe;
                }

                // Par defaut on envoie sur la tablette 0 - pour les autres on appelle setDacNumerique
                // directement
                int numTir = this.getIndex();
                boolean actif = this.getDacNumeriqueActive();
                // Asked once per call from the current salvo; true whenever the salvo cannot be
                // found.
                boolean computeLastPoint = computeLastPointDacNum();

                // Mise en forme courbe gains et profs
                if ( dgain != null ) {

                    // Courbe en dB
                    if ( gainsdB == null || gainsdB.length != dgain.length )
                        gainsdB = new double[dgain.length];

                    for ( int i = 0; i < dgain.length; i++ ) {

                        // When the DAC is active each gain is clamped in dgain itself, so the
                        // caller's array and the stored gains hold the clamped values; when
                        // inactive every point is set to 1 in gainsdB only.
                        if ( actif ) {
                            // Limitation entre DAC_NUM_MIN_DB et 48dB
                            if ( dgain[i] < DacEx.DAC_NUM_MIN_DB )
                                dgain[i] = DacEx.DAC_NUM_MIN_DB;
                            if ( dgain[i] > 48.0 )
                                dgain[i] = 48.0;

                            gainsdB[i] = dgain[i];
                        } else {
                            gainsdB[i] = 1;
                        }

                        // The last point copies the one before it in gainsdB but not in dgain,
                        // e.g. gains {10, 20, 30} give gainsdB {10, 20, 20} and store {10, 20,
                        // 30}; a single-point curve keeps its own value.
                        if ( i == dgain.length - 1 ) { // Duplicatage de l'avant dernier point

                            if ( i > 0 ) {
                                gainsdB[i] = gainsdB[i - 1];
                            }

                        }
                    }

                    double[] prof = this.getDacNumeriqueProfs();
                    // Sent only when depths exist, match the gain count and the first depth is not
                    // zero; otherwise the gains are still stored but the device keeps its previous
                    // curve.
                    if ( prof != null && gainsdB != null && prof.length == gainsdB.length && prof[0] != 0 ) {

                        RafaleEx.Courbe2D cb = RafaleEx.getDacNumeriqueHard( gainsdB, prof, computeLastPoint );

                        this.appareil.setDacNumerique( numTir, 0, cb.value, cb.time );
                    }
                }
            }
            super.setDacNumeriqueGains( dgain );
        } catch ( AppliException ae ) {
            throw new AppliRuntimeException( ae );
        }
    }

    /**
     * Truncates the depths to the segment count like setDacNumeriqueGains, then sends the curve
     * built from the cached gainsdB when both lengths match, and stores the depths.
     */
    public void setDacNumeriqueProfs( double[] profs ) throws PropertyVetoException {
        try {
            if ( this.appareil != null ) {
                if ( profs != null && profs.length > getDacNumeriqueSegmentCount() ) {
                    double[] newCourbe = new double[getDacNumeriqueSegmentCount()];
                    for ( int i = 0; i < getDacNumeriqueSegmentCount(); i++ ) {
                        newCourbe[i] = profs[i];
                    }
                    profs = newCourbe;
                }

                // Par defaut on envoie sur la tablette 0 - pour les autres on appelle setDacNumerique
                // directement
                int numTir = this.getIndex();
                boolean computeLastPoint = computeLastPointDacNum();

                // Mise en forme courbe gains et profs

                if ( gainsdB != null && profs != null && gainsdB.length == profs.length ) {
                    RafaleEx.Courbe2D cb = RafaleEx.getDacNumeriqueHard( gainsdB, profs, computeLastPoint );

                    this.appareil.setDacNumerique( numTir, 0, cb.value, cb.time );
                }
            }
            super.setDacNumeriqueProfs( profs );
        } catch ( AppliException ae ) {
            throw new AppliRuntimeException( ae );
        }
    }

    /**
     * Soft DAC curves are only stored; nothing is sent to the device here.
     */
    public void setDacNumeriqueSoftGains( double[] dgain ) throws PropertyVetoException {
        super.setDacNumeriqueSoftGains( dgain );
    }

    public void setDacNumeriqueSoftProfs( double[] profs ) throws PropertyVetoException {
        super.setDacNumeriqueSoftProfs( profs );
    }

    /**
     * Attaches the device and pushes the current channels, gains, digital gain and, if present,
     * DAC gains to it by calling each setter with its own stored value; the device is kept even if
     * a later step fails, and a veto becomes AppliException.
     */
    public void initUsParameters( MS8UsMDevice appareil ) throws AppliException {

        this.appareil = appareil;
        try {
            this.appareil.setPastilleReception( getIndex(), this.getVoieReceptions() );
            this.setGains( this.getGains() );
            this.setGainNumerique( this.getGainNumerique() );
            if ( getDacNumeriqueGainsLength() > 0 ) {
                setDacNumeriqueGains( getDacNumeriqueGains() );
            }

        } catch ( PropertyVetoException pve ) {
            throw new AppliException( pve );
        }
    }

    /**
     * retourne les voies de numérisations demandés
     */
    public int[] getVoiesNumerisationPhysique() {
        // Maps the logical reception channels to the device's hardware channels; needs
        // initUsParameters to have been called.
        return this.appareil.getHardwareChannelReception( this.getVoieReceptions() );
    }

    /**
     * If any element used by a reconstruction signal is missing from the reception channels,
     * rebuilds the channel list and resizes the per-channel gains, delays, save flags and summing
     * flags to match.
     */
    public void updateReceptionFromPastilles() throws java.beans.PropertyVetoException {
        if ( this.getReconstruction() == null )
            return;
        SequenceReconstruction[] tabSR = this.getReconstruction().getSequenceReconstructions();

        int[] tabPastilles = this.getVoieReceptions();

        if ( tabSR == null )
            return;
        boolean manqueVoie = false;
        // On regarde si il manque au moins une pastille dans la réception
        for ( int i = 0; i < tabSR.length; i++ ) {
            Signal[] tabS = tabSR[i].getSignals();
            for ( int numSignal = 0; numSignal < tabS.length; numSignal++ ) {
                int[] tabP = tabS[numSignal].getPastillesReconstructions();
                for ( int numP = 0; numP < tabP.length; numP++ ) {
                    boolean found = false;
                    for ( int numV = 0; numV < tabPastilles.length; numV++ ) {
                        if ( tabPastilles[numV] == tabP[numP] ) {
                            found = true;
                            break;
                        }
                    }
                    // The break only leaves the element loop of the current signal; once a missing
                    // element is seen the remaining scan cannot change the result.
                    if ( !found ) {
                        manqueVoie = true;
                        break;
                    }
                }
            }
        }

        // The new list is every element used by any signal, in first-seen order without
        // duplicates, and elements no signal uses are dropped, e.g. channels {1, 2} with signals
        // using {2, 3} and {3, 4} become {2, 3, 4}.
        if ( manqueVoie ) {
            int[] tabPastilleCour = null;
            // On recalcule la liste des pastilles
            for ( int i = 0; i < tabSR.length; i++ ) {
                Signal[] tabS = tabSR[i].getSignals();
                for ( int numSignal = 0; numSignal < tabS.length; numSignal++ ) {
                    int[] tabP = tabS[numSignal].getPastillesReconstructions();
                    for ( int numP = 0; numP < tabP.length; numP++ ) {
                        if ( tabPastilleCour != null ) {
                            boolean found = false;
                            for ( int numV = 0; numV < tabPastilleCour.length; numV++ ) {
                                if ( tabPastilleCour[numV] == tabP[numP] ) {
                                    found = true;
                                    break;
                                }
                            }
                            if ( !found ) {
                                int[] tmp = tabPastilleCour;
                                tabPastilleCour = new int[tmp.length + 1];
                                System.arraycopy( tmp, 0, tabPastilleCour, 0, tmp.length );
                                tabPastilleCour[tmp.length] = tabP[numP];
                            }
                        } else {
                            tabPastilleCour = new int[1];
                            tabPastilleCour[0] = tabP[numP];
                        }
                    }
                }
            }
            // On modifie les pastilles
            this.setVoieReceptions( tabPastilleCour );
            int nbVoiesNew = tabPastilleCour.length;
            this.setNbVoiesReception( nbVoiesNew );

            // On adapte les gains :
            double[] gain = getGains();
            double[] gainNew = new double[nbVoiesNew];
            // Existing gains are kept up to the new count; in the example above gains {5, 6}
            // become {5, 6, 5}, the first added slot taking the first old gain.
            int nbVoiesCopie = gain.length;
            if ( gain.length > nbVoiesNew )
                nbVoiesCopie = nbVoiesNew;
            System.arraycopy( gain, 0, gainNew, 0, nbVoiesCopie );
            // Si nouveau gain ajouter premier gain
            if ( nbVoiesNew > nbVoiesCopie )
                gainNew[nbVoiesCopie] = gain[0];
            this.setGains( gainNew );

            // On adapte les retards
            double[] retards = getRetardReceptions();
            double[] retardsNew = new double[nbVoiesNew];
            // Delays reuse the copy count worked out from the gains, and the first added slot
            // takes the first old delay.
            System.arraycopy( retards, 0, retardsNew, 0, nbVoiesCopie );
            if ( nbVoiesNew > nbVoiesCopie )
                retardsNew[nbVoiesCopie] = retards[0];
            this.setRetardReceptions( retardsNew );

            // On adapte les saves elements
            boolean[] saveElem = getSaveElemEnables();
            boolean[] saveElemNew = new boolean[nbVoiesNew];
            // The copy count is recomputed from the save flags and then reused for the summing
            // flags; added flags are false.
            nbVoiesCopie = saveElem.length;
            if ( saveElem.length > nbVoiesNew )
                nbVoiesCopie = nbVoiesNew;
            System.arraycopy( saveElem, 0, saveElemNew, 0, nbVoiesCopie );
            if ( nbVoiesNew > nbVoiesCopie )
                saveElemNew[nbVoiesCopie] = false;
            this.setSaveElemEnables( saveElemNew );

            // On adapte les sommeEnable
            boolean[] sommeEnable = getSommeEnables();
            boolean[] sommeEnableNew = new boolean[nbVoiesNew];
            System.arraycopy( sommeEnable, 0, sommeEnableNew, 0, nbVoiesCopie );
            if ( nbVoiesNew > nbVoiesCopie )
                sommeEnableNew[nbVoiesCopie] = false;
            this.setSommeEnables( sommeEnableNew );
        }
    }

    public void setDacNumeriqueDebut(double newBeginValue) throws PropertyVetoException {
        // Negative DAC start values are stored as 0, e.g. -2.5 becomes 0.
        if(newBeginValue < 0)
            newBeginValue = 0;
        super.setDacNumeriqueDebut(newBeginValue);
    }

    /**
     * Any exception while looking up the current salvo, including a null salvo or one that is not
     * a RafaleEx, gives true.
     */
    private boolean computeLastPointDacNum() {
        boolean compute = true;
        try {
            RafaleEx rafale = (RafaleEx) getRafaleCour();
            compute = rafale.computeLastPointCurveDacNum();
        } catch ( Exception err ) {
            compute = true;
        }

        return compute;

    }

    /**
     * Same rule as computeLastPointDacNum, reading the soft DAC setting of the salvo.
     */
    private boolean computeLastPointDacNumSoft() {
        boolean compute = true;
        try {
            RafaleEx rafale = (RafaleEx) getRafaleCour();
            compute = rafale.computeLastPointCurveDacNumSoft();
        } catch ( Exception err ) {
            compute = true;
        }

        return compute;

    }

    /**
     * Returns null when the interface, its data, the source manager or the active settings are
     * missing, or no salvo is selected (id -1); otherwise the salvo with that id in control zone
     * 0.
     */
    private Rafale getRafaleCour() {
        M2kIhm root = M2k.getIhmStatic();
        if ( root == null || root.getM2kData() == null )
            return null;

        // Recherche de la bonne rafale
        SourceManagerREx smr = (SourceManagerREx) root.getM2kData().getConfigurationDeControle().getSourceManagerR();
        if ( smr == null )
            return null;

        int numRaf = smr.getCurrentSalvoId();
        if ( smr.getReglagesUsActif() == null )
            return null;

        if ( numRaf == -1 )
            return null;

        return smr.getReglagesUsActif().getControle().getControleZones( 0 ).getRafales( numRaf );
    }

    /**
     * After the parent copy, gives this reception its own copies of every non-null trajectory
     * array, so later edits to one reception do not reach the other; null arrays are left as the
     * parent copy set them.
     */
    public void setEqualTo( Object objclone ) {
        super.setEqualTo( objclone );
        try {
            Reception recep = (Reception) objclone;
            if ( recep.getPathXs() != null ) {
                float[] pathX = new float[recep.getPathXsLength()];
                System.arraycopy( recep.getPathXs(), 0, pathX, 0, pathX.length );
                this.setPathXs( pathX );
            }

            if ( recep.getPathYs() != null ) {
                float[] pathY = new float[recep.getPathYsLength()];
                System.arraycopy( recep.getPathYs(), 0, pathY, 0, pathY.length );
                this.setPathYs( pathY );
            }

            if ( recep.getPathZs() != null ) {
                float[] pathZ = new float[recep.getPathZsLength()];
                System.arraycopy( recep.getPathZs(), 0, pathZ, 0, pathZ.length );
                this.setPathZs( pathZ );
            }

            if ( recep.getPathTs() != null ) {
                float[] pathT = new float[recep.getPathTsLength()];
                System.arraycopy( recep.getPathTs(), 0, pathT, 0, pathT.length );
                this.setPathTs( pathT );
            }

            if ( recep.getPathXAvecRebond_Ls() != null ) {
                float[] pathX = new float[recep.getPathXAvecRebond_LsLength()];
                System.arraycopy( recep.getPathXAvecRebond_Ls(), 0, pathX, 0, pathX.length );
                this.setPathXAvecRebond_Ls( pathX );
            }

            if ( recep.getPathYAvecRebond_Ls() != null ) {
                float[] pathY = new float[recep.getPathYAvecRebond_LsLength()];
                System.arraycopy( recep.getPathYAvecRebond_Ls(), 0, pathY, 0, pathY.length );
                this.setPathYAvecRebond_Ls( pathY );
            }

            if ( recep.getPathZAvecRebond_Ls() != null ) {
                float[] pathZ = new float[recep.getPathZAvecRebond_LsLength()];
                System.arraycopy( recep.getPathZAvecRebond_Ls(), 0, pathZ, 0, pathZ.length );
                this.setPathZAvecRebond_Ls( pathZ );
            }

            if ( recep.getPathTAvecRebond_Ls() != null ) {
                float[] pathT = new float[recep.getPathTAvecRebond_LsLength()];
                System.arraycopy( recep.getPathTAvecRebond_Ls(), 0, pathT, 0, pathT.length );
                this.setPathTAvecRebond_Ls( pathT );
            }

            if ( recep.getPathXAvecRebond_Ts() != null ) {
                float[] pathX = new float[recep.getPathXAvecRebond_TsLength()];
                System.arraycopy( recep.getPathXAvecRebond_Ts(), 0, pathX, 0, pathX.length );
                this.setPathXAvecRebond_Ts( pathX );
            }

            if ( recep.getPathYAvecRebond_Ts() != null ) {
                float[] pathY = new float[recep.getPathYAvecRebond_TsLength()];
                System.arraycopy( recep.getPathYAvecRebond_Ts(), 0, pathY, 0, pathY.length );
                this.setPathYAvecRebond_Ts( pathY );
            }

            if ( recep.getPathZAvecRebond_Ts() != null ) {
                float[] pathZ = new float[recep.getPathZAvecRebond_TsLength()];
                System.arraycopy( recep.getPathZAvecRebond_Ts(), 0, pathZ, 0, pathZ.length );
                this.setPathZAvecRebond_Ts( pathZ );
            }

            if ( recep.getPathTAvecRebond_Ts() != null ) {
                float[] pathT = new float[recep.getPathTAvecRebond_TsLength()];
                System.arraycopy( recep.getPathTAvecRebond_Ts(), 0, pathT, 0, pathT.length );
                this.setPathTAvecRebond_Ts( pathT );
            }

            if ( recep.getPathXSansRebond_Ts() != null ) {
                float[] pathX = new float[recep.getPathXSansRebond_TsLength()];
                System.arraycopy( recep.getPathXSansRebond_Ts(), 0, pathX, 0, pathX.length );
                this.setPathXSansRebond_Ts( pathX );
            }

            if ( recep.getPathYSansRebond_Ts() != null ) {
                float[] pathY = new float[recep.getPathYSansRebond_TsLength()];
                System.arraycopy( recep.getPathYSansRebond_Ts(), 0, pathY, 0, pathY.length );
                this.setPathYSansRebond_Ts( pathY );
            }

            if ( recep.getPathZSansRebond_Ts() != null ) {
                float[] pathZ = new float[recep.getPathZSansRebond_TsLength()];
                System.arraycopy( recep.getPathZSansRebond_Ts(), 0, pathZ, 0, pathZ.length );
                this.setPathZSansRebond_Ts( pathZ );
            }

            if ( recep.getPathTSansRebond_Ts() != null ) {
                float[] pathT = new float[recep.getPathTSansRebond_TsLength()];
                System.arraycopy( recep.getPathTSansRebond_Ts(), 0, pathT, 0, pathT.length );
                this.setPathTSansRebond_Ts( pathT );
            }
        } catch ( PropertyVetoException pve ) {
            // nop
        }
    }

}
