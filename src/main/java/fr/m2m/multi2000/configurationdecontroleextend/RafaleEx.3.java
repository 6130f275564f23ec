package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ModeMixteConverter;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GetTrajet3DCEA;
import fr.callarex.configurationdecontroleextend.IGetTrajet3D;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbePart;
import fr.callarex.systemconfig.SystemConfig;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import fr.callarex.tofdsave.TofdSave;
import fr.callarex.tofdsave.TofdsaveFactory;
import fr.callarex.tofdsaveextend.TofdSaveEx;
import java.awt.Container;
import java.beans.PropertyVetoException;
import java.util.Vector;

@SuppressWarnings("serial")
public class RafaleEx extends Rafale {

    private MS8UsMDevice app;

    // Flag d'interdiction d'envoi de message pour les evenements de classe
    // manager
    private boolean flagSendEventEnable = false;

    /**
     * Procédure de contrôle des trajets. Evite que certains rayons ne soient
     * invalides (NAN ou nombre de points de trajets < 2)
     */
    public void verifyPath() throws PropertyVetoException, AppliError {

        // Without a probe frame there is nothing to check, and the paths are left untouched.
        if (getRepereSonde() == null)
            return;

        // These four flags are shared by every shot of every sequence: one invalid path family in
        // any reception clears that family everywhere in phase 2, so all receptions stay
        // consistent.
        boolean removeAll_L = false;
        boolean removeAll_L_R = false;

        boolean removeAll_T = false;
        boolean removeAll_T_R = false;

        /* phase 1 : Detection des origines invalides */
        for (int i = 0; i < getSequencesLength(); i++)
            for (int j = 0; j < getSequences(i).getTirsLength(); j++) {
                Tir tir = getSequences(i).getTirs(j);
                Reception r = tir.getReception();
                /* si reception non nulle */
                if (r != null) {
                    TrajetSonde trajetSonde = r.getTrajetSonde();
                    double[] x, y, z, t;
                    Vector<Boolean> supprime;

                    x = trajetSonde.getPathLXs();
                    y = trajetSonde.getPathLYs();
                    z = trajetSonde.getPathLZs();
                    t = trajetSonde.getPathLTs();

                    supprime = new Vector<Boolean>();

                    // If any of the four coordinate arrays is missing, the whole L family is
                    // marked for removal rather than repaired point by point.
                    if ((x == null) || (y == null) || (z == null)
                        || (t == null))
                        removeAll_L = true;
                    else {
                        // The mask is built over x's length, so y, z and t are expected to hold at
                        // least as many points as x.
                        for (int k = 0; k < x.length; k++) {
                            if (Double.isNaN(x[k]) || Double.isNaN(y[k])
                                || Double.isNaN(z[k]) || Double.isNaN(t[k]))
                                supprime.add(true);
                            else
                                supprime.add(false);
                        }
                        // Points are removed from all four arrays at the same index so that x, y,
                        // z and t stay aligned point by point.
                        for (int k = 0; k < supprime.size(); k++) {
                            if (supprime.get(k)) {
                                trajetSonde.removePathLXs(k);
                                trajetSonde.removePathLYs(k);
                                trajetSonde.removePathLZs(k);
                                trajetSonde.removePathLTs(k);
                            }
                        }
                        // A path needs at least two points to form a segment; fewer, including
                        // zero after removing NaN points, invalidates the family.
                        if (trajetSonde.getPathLXsLength() < 2)
                            removeAll_L = true;
                    }

                    // Same check for the T paths, tracked by removeAll_T.
                    x = trajetSonde.getPathTXs();
                    y = trajetSonde.getPathTYs();
                    z = trajetSonde.getPathTZs();
                    t = trajetSonde.getPathTTs();
                    supprime = new Vector<Boolean>();
                    if ((x == null) || (y == null) || (z == null)
                        || (t == null))
                        removeAll_T = true;
                    else {
                        for (int k = 0; k < x.length; k++) {
                            if (Double.isNaN(x[k]) || Double.isNaN(y[k])
                                || Double.isNaN(z[k]) || Double.isNaN(t[k]))
                                supprime.add(true);
                            else
                                supprime.add(false);
                        }
                        for (int k = 0; k < supprime.size(); k++) {
                            if (supprime.get(k)) {
                                trajetSonde.removePathTXs(k);
                                trajetSonde.removePathTYs(k);
                                trajetSonde.removePathTZs(k);
                                trajetSonde.removePathTTs(k);
                            }
                        }
                        if (trajetSonde.getPathTXsLength() < 2)
                            removeAll_T = true;
                    }

                    // Same check for the L rebound paths, tracked by removeAll_L_R.
                    x = trajetSonde.getPathLXRebonds();
                    y = trajetSonde.getPathLYRebonds();
                    z = trajetSonde.getPathLZRebonds();
                    t = trajetSonde.getPathLTRebonds();
                    supprime = new Vector<Boolean>();

                    if ((x == null) || (y == null) || (z == null)
                        || (t == null))
                        removeAll_L_R = true;
                    else {
                        for (int k = 0; k < x.length; k++) {
                            if (Double.isNaN(x[k]) || Double.isNaN(y[k])
                                || Double.isNaN(z[k]) || Double.isNaN(t[k]))
                                supprime.add(true);
                            else
                                supprime.add(false);
                        }
                        for (int k = 0; k < supprime.size(); k++) {
                            if (supprime.get(k)) {
                                trajetSonde.removePathLXRebonds(k);
                                trajetSonde.removePathLYRebonds(k);
                                trajetSonde.removePathLZRebonds(k);
                                trajetSonde.removePathLTRebonds(k);
                            }
                        }
                        if (trajetSonde.getPathLXRebondsLength() < 2)
                            removeAll_L_R = true;
                    }

                    // Same check for the T rebound paths, tracked by removeAll_T_R.
                    x = trajetSonde.getPathTXRebonds();
                    y = trajetSonde.getPathTYRebonds();
                    z = trajetSonde.getPathTZRebonds();
                    t = trajetSonde.getPathTTRebonds();
                    supprime = new Vector<Boolean>();
                    if ((x == null) || (y == null) || (z == null)
                        || (t == null))
                        removeAll_T_R = true;
                    else {
                        for (int k = 0; k < x.length; k++) {
                            if (Double.isNaN(x[k]) || Double.isNaN(y[k])
                                || Double.isNaN(z[k]) || Double.isNaN(t[k]))
                                supprime.add(true);
                            else
                                supprime.add(false);
                        }
                        for (int k = 0; k < supprime.size(); k++) {
                            if (supprime.get(k)) {
                                trajetSonde.removePathTXRebonds(k);
                                trajetSonde.removePathTYRebonds(k);
                                trajetSonde.removePathTZRebonds(k);
                                trajetSonde.removePathTTRebonds(k);
                            }
                        }
                        if (trajetSonde.getPathTXRebondsLength() < 2)
                            removeAll_T_R = true;
                    }
                }
            }

        /* phase 2 : application des resultats sur les parcours correspondants */
        for (int i = 0; i < getSequencesLength(); i++)
            for (int j = 0; j < getSequences(i).getTirsLength(); j++) {
                Tir tir = getSequences(i).getTirs(j);
                Reception r = tir.getReception();
                if (r != null) {
                    // Clearing is done by setting all four arrays to null, the same state that
                    // phase 1 treats as invalid.
                    if (removeAll_L) {
                        r.getTrajetSonde().setPathLXs(null);
                        r.getTrajetSonde().setPathLYs(null);
                        r.getTrajetSonde().setPathLZs(null);
                        r.getTrajetSonde().setPathLTs(null);

                    }
                    if (removeAll_T) {
                        r.getTrajetSonde().setPathTXs(null);
                        r.getTrajetSonde().setPathTYs(null);
                        r.getTrajetSonde().setPathTZs(null);
                        r.getTrajetSonde().setPathTTs(null);
                    }
                    if (removeAll_L_R) {
                        r.getTrajetSonde().setPathLXRebonds(null);
                        r.getTrajetSonde().setPathLYRebonds(null);
                        r.getTrajetSonde().setPathLZRebonds(null);
                        r.getTrajetSonde().setPathLTRebonds(null);
                    }
                    if (removeAll_T_R) {
                        r.getTrajetSonde().setPathTXRebonds(null);
                        r.getTrajetSonde().setPathTYRebonds(null);
                        r.getTrajetSonde().setPathTZRebonds(null);
                        r.getTrajetSonde().setPathTTRebonds(null);
                    }
                    /* les deux paths L sont null */
                    if (r.getPath_origine_L()) {
                        // A reception that uses the L paths switches to T only when both L paths,
                        // direct and with rebounds, were cleared; a single cleared L path keeps
                        // the current origin.
                        if (removeAll_L && removeAll_L_R)
                            r.setPath_origine_L(false);
                    }
                    /* les deux paths T sont null */
                    else {
                        // Mirror rule: a reception on the T paths switches back to L only when
                        // both T paths were cleared.
                        if (removeAll_T && removeAll_T_R)
                            r.setPath_origine_L(true);
                    }
                }
            }

    }

    public void updateNameApp(boolean forceNameMultiDevice)
        throws AppliException {
        M2kIhm ihm = M2k.getIhmStatic();
        try {

            // The device name is only reconciled when a user interface exists and no replay is in
            // progress.
            if ((ihm != null) && (!M2k.isRelecture)) {
                ChassisEx ch = (ChassisEx) ihm.getChassis();
                String name = this.getDeviceName();
                SystemConfig cfg = M2k.getSystemConfig();
                // A negative serial means the current name matches no active device in the system
                // configuration.
                if (ch.getActiveSerialFromName(M2k.getSystemConfig(), name) < 0) {
                    // With several devices, the default name is applied only on request, so that a
                    // valid choice among several devices is not overwritten.
                    if ((ch.getAbstractUsMDevicesLength() == 1)
                        || forceNameMultiDevice) {
                        String nameDefault = ch.getNameDefaultApp(cfg);
                        this.setDeviceName(nameDefault);

                        // Mets à jour le Nom de la sonde liée
                        Probe probe = ConfigurationDeControle
                            .getConfigurationDeControle(this).getProbe();
                        // The probe part with the same index as this burst is renamed too, so
                        // probe and burst keep naming the same device; the bound check skips
                        // probes with fewer parts.
                        if (probe.getProbePartsLength() > this.getIndex()) {
                            ProbePart pp = probe.getProbeParts(this.getIndex());
                            pp.setDeviceName(nameDefault);
                        }
                    }
                }
            }
        } catch (PropertyVetoException pve) {
            // The veto is wrapped so callers only handle the application exception type.
            throw new AppliException(pve);
        }
    }

    public TofdSave getTofdSettings() throws PropertyVetoException {
        // The factory result is cast to the extended type, which the setters below require.
        TofdSaveEx tofdSave = (TofdSaveEx) TofdsaveFactory.createTofdSave();

        tofdSave.setCalibration(getCalibration());
        tofdSave.setPieceThickness(getTofdPieceThickness());
        tofdSave.setProbesSpacing(getTofdProbesSpacing());
        tofdSave.setTofw(getTofdTofw());
        tofdSave.setTofdDelay(getTofdDelay());
        tofdSave.setTofdDynamicGainActive(getTofdDynamicGainActive());
        tofdSave.setTofdDynamicGainTargetAmplitude(getTofdDynamicGainTargetAmplitude());
        tofdSave.setTofdDynamicGainDefault(getTofdDynamicGainDefault());

        return tofdSave;
    }

    public String getLocalizedNameMillimeter() {
        // A localized name exists only in TOFD mode; otherwise null lets the caller use its
        // default name.
        if (getTofdSelected())
            return "mmTOFD";
        return null;
    }

    public String getLocalizedNameInch() {
        if (this.getTofdSelected())
            return "inTOFD";
        return null;
    }

    public float getPositionXinRP() throws AppliException {
        return getProbePositionX();
    }

    public float getPositionYinRP(boolean hasTrajSecondaire)
        throws AppliException {
        // When the CEA option is available and the part is a cylinder, the Y position is taken in
        // cylindrical coordinates.
        if (!(M2k.isOptionNoCeaDefined())) {
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            if (csPiece != null && csPiece.getCylindre() != null)
                return getProbePositionYCylindrical();
        }
        if (!(M2k.isOptionNoCeaDefined())) {
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            if (csPiece != null && csPiece.getCylindre() != null)
                return getProbePositionYCylindrical();
        }
        if (!(M2k.isOptionNoCeaDefined())) {
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            if (csPiece != null && csPiece.getCylindre() != null)
                return getProbePositionYCylindrical();
        }
        // Flat parts, or runs without the CEA option, use the plain Y position.
        return (getProbePositionY());
    }

    public void applyNewReglage() throws Exception {
        // An index of -1 is passed to request a global update of the laws.
        VueDynamique.appliquerUpdateLoisPressed(-1);
    }

    @Override
    public float getProbePositionZ() {
        float z = super.getProbePositionZ();
        return z;
    }

    /**
     * Spécifique CEA
     */
    public Object getV3DTrajets(int numRaf, boolean acquisition,
        boolean loadIfNecessary) throws Exception {

        // Path computation goes through the shared CEA instance behind the IGetTrajet3D interface.
        IGetTrajet3D t = GetTrajet3DCEA.getInstance();
        return t.getV3DTrajets(this, numRaf, acquisition, loadIfNecessary);
    }

    public void removeControlV3DModelReglage() {

    }

    private final M2mJPanel v3DReglageEditor = null;

    public Container getV3DReglageEdition() {

        if (v3DReglageEditor != null)
            return v3DReglageEditor;

        ReglagesUs reglageActif = null;
        ReglagesUs[] regs = null;
        ConfigurationDeControleEx con = (ConfigurationDeControleEx) ConfigurationDeControle
            .getConfigurationDeControle(this);
        reglageActif = con.getReglageActif();
        regs = con.getReglagesUs();
        int indiceReglage = 0;
        // Finds the index of the active setting by identity; if none matches, index 0 is used.
        for (int j = 0; j < regs.length; j++) {
            if (regs[j] == reglageActif) {
                indiceReglage = j;
                break;
            }
        }
        // The burst count is read from the first control zone of the active setting.
        int nbRaf = regs[indiceReglage].getControle().getControleZones(0)
            .getRafalesLength();
        // A temporary file is only reloaded when several bursts or settings exist and the loaded
        // one is not this burst, which avoids a reload in the single case.
        if (nbRaf > 1 || regs.length > 1) {
            int indiceActuel = CivaConfigurationManager.getInstance()
                .getNumRafCsCharger();
            if (indiceActuel != this.getIndex()) {
                CivaConfigurationManager.getInstance().chargerFichierCsTmp(
                    indiceReglage, this.getIndex(), false);
            }
        }
        Container c = VueDynamique.getV3DReglageEdition();
        return c;
    }

    private boolean setEqualEnCours = false;
    ModeMixteConverter mmcCourant;

    /**
     * Copie l'objet en désactivant l'affichage des messages pendant la
     * copie.
     */
    @Override
    public void setEqualTo(Object objclone) {

        // Messages and events are silenced during the copy so the many intermediate property
        // changes do not reach the user or the managers.
        TableModelManagerEx.displayMessage = false;
        flagSendEventEnable = true;

        // This flag lets overridden setters know that a copy is in progress.
        setEqualEnCours = true;

        super.setEqualTo(objclone);
        setEqualEnCours = false;

        // The unit converters are rebuilt after the copy with their own in-progress flag; the
        // finally block makes sure that flag is reset even if an update fails.
        getParametresGeneraux().setSetEqualToEncours(true);
        try {
            getParametresGeneraux().updateParcoursSonoreUnitsConverters();
            getParametresGeneraux().updateDistanceCorrigeeUnitsConverters();
        } finally {
            getParametresGeneraux().setSetEqualToEncours(false);
        }

        // These flags are restored only when the copy completes; an exception from the parent copy
        // leaves messages disabled.
        flagSendEventEnable = false;

        TableModelManagerEx.displayMessage = true;
    }

    /**
     * 
     * Rend vrai si des sommes cumulées doivent être disponibles. Les sommes
     * cumulées ne sont pas calculées s'il n'existe pas de portes.
     * 
     */
    public boolean isCumulSumsAvailable() {
        // Without gate definitions there are no cumulative sums.
        DefPortes defPortes = this.getParametresGeneraux().getDefPortes();
        if (defPortes == null)
            return false;

        for (int i = 0; i < defPortes.getPortesLength(); i++) {
            // One gate that saves its A-scan is enough to make cumulative sums available.
            if (defPortes.getPortes(i).getSaveAscan())
                return true;
        }
        return false;

    }

    public void setDacNumActif(boolean b) throws PropertyVetoException,
        AppliException {
        // The hardware is programmed right after the flag changes so that the device matches the
        // new state.
        this.getParametresGeneraux().getDac().setDacNumActif(b);
        this.programmerDacNumerique(false);
    }

    public void setDacNumSoftActif(boolean b) throws PropertyVetoException,
        AppliException {
        // Without a software DAC, the call does nothing.
        if (this.getDacNumSoft() == null)
            return;
        this.getDacNumSoft().setDacNumSoftActif(b);
        // Active and state are set together to the same value.
        this.getDacNumSoft().setDacNumSoftEtat(b);
        this.programmerDacNumeriqueSoft();

    }

    public void setDacNumSynchro(boolean b) throws PropertyVetoException,
        AppliException {

        boolean isStarted = false;
        // Acquisition is stopped during reprogramming and restarted in the finally block only if
        // it was running before.
        isStarted = DataDownloadAdapter.getInstance().isStarted();
        try {

            if (isStarted)
                DataDownloadAdapter.getInstance().stop();

            boolean old = this.getParametresGeneraux().getDac()
                .getDacNumSynchro();
            this.getParametresGeneraux().getDac().setDacNumSynchro(b);

            double debut, fin;

            // Bounds are only checked on a transition to synchronized mode; setting the same value
            // again keeps the current bounds.
            if (b && b != old) {
                debut = getSequences(0).getTirs(0).getReception()
                    .getDacNumeriqueDebut();
                fin = getSequences(0).getTirs(0).getReception()
                    .getDacNumeriqueFin();
                double longueurNum = getParametresGeneraux()
                    .getLongueurNumerisation();
                // Bounds are reset when they are equal or fall past the digitization length.
                // Example: delay 10 and length 100 give start 10 + 100 * 0.1 = 20 and end 10 + 100
                // * 0.5 = 60.
                if ((debut == fin) || (fin > longueurNum)
                    || (debut > longueurNum)) {
                    DacNumParam param = new DacNumParam();
                    debut = getParametresGeneraux().getRetardNumerisation()
                        + longueurNum * 0.1;
                    param.setIndexGlobal(this);
                    setDacNumSynchroDebut(param, debut);

                    fin = getParametresGeneraux().getRetardNumerisation()
                        + longueurNum * 0.5;
                    setDacNumSynchroFin(param, fin);
                }
            }

            programmerDacNumerique(false);
            app.requestComputeDesc();
            ((DefPortesEx) getParametresGeneraux().getDefPortes()).updateSycnhroStartGate(false);
        } catch (AppliException ae) {
            // Application errors are processed here instead of being passed to the caller, so
            // acquisition is still restarted.
            ae.process();
        } finally {
            try {
                if (isStarted)
                    DataDownloadAdapter.getInstance().start();
            } catch (AppliException ae) {
                ae.process();
            }
        }

    }

    public void setDacNumTfmCommon(boolean b, int numColonne) {

        try {

            // When the curve becomes common, the chosen column's curve is copied to the others
            // before the common flag is set, so all columns start from the same curve.
            if (b) {
                // copie de la courbe de la colonne sur les autres
                ((DacTFMEx) this.getTFMParam().getDacTFM())
                    .copyCurve(numColonne);
            }
            this.getTFMParam().getDacTFM().setCommune(b);
        } catch (PropertyVetoException e) {
            // The veto is rethrown unchecked because this method declares no checked exceptions.
            throw new RuntimeException(e);
        }

    }

    public void setDacNumCommon(boolean b, int numSequence, int numTir,
        int numSequenceRec, int numSignalRec) throws PropertyVetoException,
        AppliException {
        boolean isStarted = false;
        isStarted = DataDownloadAdapter.getInstance().isStarted();
        try {

            if (isStarted)
                DataDownloadAdapter.getInstance().stop();

            this.getParametresGeneraux().getDac().setDacNumCommon(b);
            // The source curve depends on the mode: with multiple reconstruction it is a
            // reconstruction signal, otherwise a shot's reception.
            if (b) {
                // copie de la courbe source sur les autres
                boolean recMul = this.getParametresGeneraux()
                    .getIsReconstructionMultiple();
                if (recMul) {
                    this.copyAllDacNumRecMul(numSequence, numTir,
                        numSequenceRec, numSignalRec);
                } else {
                    this.copyAllDacNum(numSequence, numTir);
                }
            }
            this.programmerDacNumerique(false);
        } catch (AppliException ae) {
            ae.process();
        } finally {
            try {
                if (isStarted)
                    DataDownloadAdapter.getInstance().start();
            } catch (AppliException ae) {
                ae.process();
            }
        }

    }

    /**
     * Copies the source reception's DAC, start, threshold, gains and depths, to every reception of
     * every shot, including the source itself.
     */
    private void copyAllDacNum(int numSequence, int numTir)
        throws PropertyVetoException {

        Reception recepSource = this.getSequences(numSequence).getTirs(numTir)
            .getReception();
        Reception recepDest;
        Sequence[] tabSequence = this.getSequences();
        Tir tabTir[];
        double[] gains;
        double[] profs;

        for (Sequence seq : tabSequence) {
            tabTir = seq.getTirs();
            for (Tir tir : tabTir) {
                recepDest = tir.getReception();
                recepDest.setDacNumeriqueDebut(recepSource
                    .getDacNumeriqueDebut());
                recepDest.setDacNumeriqueSeuil(recepSource
                    .getDacNumeriqueSeuil());
                // New arrays are built for each destination so that receptions never share the
                // same gains or depths arrays.
                gains = new double[recepSource.getDacNumeriqueGainsLength()];
                System.arraycopy(recepSource.getDacNumeriqueGains(),
                    0,
                    gains,
                    0,
                    gains.length);
                recepDest.setDacNumeriqueGains(gains);
                profs = new double[recepSource.getDacNumeriqueProfsLength()];
                System.arraycopy(recepSource.getDacNumeriqueProfs(),
                    0,
                    profs,
                    0,
                    profs.length);
                recepDest.setDacNumeriqueProfs(profs);
            }
        }

    }

    /**
     * Copies the selected reconstruction signal's DAC to every signal of every reconstruction
     * sequence of every shot.
     */
    private void copyAllDacNumRecMul(int numSequence, int numTir,
        int numSequenceRec, int numSignalRec) throws PropertyVetoException {

        Signal signalSource = this.getSequences(numSequence).getTirs(numTir)
            .getReception().getReconstruction()
            .getSequenceReconstructions(numSequenceRec).getSignals(numSignalRec);

        Sequence[] tabSequence = this.getSequences();

        for (Sequence seq : tabSequence) {

            Tir tabTir[] = seq.getTirs();
            for (Tir tir : tabTir) {

                SequenceReconstruction[] tabSeqRec = tir.getReception()
                    .getReconstruction().getSequenceReconstructions();
                for (SequenceReconstruction seqRec : tabSeqRec) {

                    Signal[] tabSignal = seqRec.getSignals();
                    for (Signal signalDest : tabSignal) {

                        signalDest.setDacNumeriqueDebut(signalSource
                            .getDacNumeriqueDebut());
                        signalDest.setDacNumeriqueSeuil(signalSource
                            .getDacNumeriqueSeuil());
                        // Arrays are sized from the declared lengths; each destination receives
                        // its own copy.
                        double[] gains = new double[signalSource
                            .getDacNumeriqueGainsLength()];
                        System.arraycopy(signalSource.getDacNumeriqueGains(),
                            0,
                            gains,
                            0,
                            gains.length);
                        signalDest.setDacNumeriqueGains(gains);
                        double[] profs = new double[signalSource
                            .getDacNumeriqueProfsLength()];
                        System.arraycopy(signalSource.getDacNumeriqueProfs(),
                            0,
                            profs,
                            0,
                            profs.length);
                        signalDest.setDacNumeriqueProfs(profs);
                    }
                }
            }
        }
    }

    /**
     * Courbe 2D : temps et valeurs des points.
     */
    static class Courbe2D {

        double[] time;
        double[] value;

        /**
         * Builds a curve of nbrPoints points, all set to zero.
         */
        public Courbe2D(int nbrPoints) {
            time = new double[nbrPoints];
            value = new double[nbrPoints];
        }

        /**
         * Keeps the given arrays without copying them; note that the value comes first in the
         * parameter list.
         */
        public Courbe2D(double[] ivalue, double[] itime) {
            time = itime;
            value = ivalue;
        }

    }

}
