package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.sourcemanagerr.SourceManagerR;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class SourceManagerEx extends SourceManager implements M2kSourceManager,
PropertyChangeListener, ActionListener, AcqAccessorOwner {

    public static boolean updateEncours = false;
    private boolean[] seqRealEnable = null;
    private double[] sequenceVraiScale = null;
    private double[][] posSequencesXs = null;
    private double[][] posSequencesYs = null;
    private boolean loaded = false;
    private static int sourceOccNum = 0;
    private ReglagesUs reglageUSCour = null;
    private int nbLigne;
    private int nbColonne;
    private double offsetLigne;
    private double offsetColonne;
    private double pasLigne;
    private double pasColonne;
    private boolean updateDataFromReglage = true;
    private String[][] namePorte = null;
    private int[] nbPorteN = null;
    private int[][] modePorte = null;
    private int[][] settingModePorte = null;
    private double[][][] debutPorte = null;
    private double[][][] largeurPorte = null;
    private double[][][] hauteurPorte = null;
    private boolean[][] visuAscanPorte = null;
    private boolean[][] saveAscanPorte = null;
    private boolean[][] saveADPorte = null;
    private boolean[][] saveVoiesElem = null;
    private boolean[][] saveTfm = null;
    private boolean[][] saveTfmEchDyn = null;
    private int[][] nbEchoPorte = null;
    private boolean[] isPostBuild = null;
    private boolean[] isPostBuildMixed = null;
    private boolean[] isTfm = null;
    private boolean[] isTfmOriented = null;
    private boolean[] isATfm = null;
    private ScenarioEx scenarioCour;

    /* getOffsetCartoScanning: get the scanning point of origin in the carto
     */
    public double getOffsetCartoScanning(int numRafale) {
        M2kData mdata = M2k.getIhmStatic().getM2kData();
        // Returns 0 when no setting is loaded or the salvo index is past the last salvo of control
        // zone 0.
        if (reglageUSCour == null) {
            return (0.0);
        }
        Controle controle = reglageUSCour.getControle();
        ScenarioEx sc = (ScenarioEx) mdata.getAcquisition().getScenario();
        int nbRaf = controle.getControleZones(0).getRafalesLength();
        if (numRafale >= nbRaf) {
            return (0.0);
        }

        // -1 selects the plan on the stage reference; any other index uses the probe reference of
        // that salvo.
        if (numRafale == -1) {
            // Plan de controle sur le repère platine. On utilis l'offsetScanning du repère platine
            return (controle.getReperePlatine().getOffsetScanning());
        } else {
            // Plan de controle sur la sonde (ou en axe). On utilise l'offsetScanning de la sonde
            Rafale rafCour = controle.getControleZones(0).getRafales(numRafale);
            return (ProbeReference.getOffsetScanning(controle.getReperePlatine(), rafCour.getRepereSonde()));
        }
    }

    /**
     * Requires a loaded setting; reglageUSCour is not checked here.
     */
    public boolean isPlanControleBalayage(int numRafale) {
        RepereSonde rSonde = reglageUSCour.getControle().getControleZones(0).getRafales(numRafale).getRepereSonde();
        return ProbeReference.isPlanControleBalayage(rSonde);
    }

    /* correctValueWithOffsetCartoBalayage
    Add the offset from coder 0 to the coder used in the displays.
     */
    public double correctValueWithOffsetCartoBalayage(int numRafale, double value) {
        // With time as primary axis the value is not a coder position, so no offset or rotation
        // wrap is applied; the reverse conversion skips it the same way.
        if (scenarioCour.isPrimaryAxisTime()) {
            return (value);
        }
        value += getOffsetCartoScanning(numRafale);
        // Scanning values are always wrapped; increment values only when a secondary trajectory
        // exists.
        value = valideRotationValue(value, true);

        return (value);
    }

    /* correctValueWithOffsetCartoIncrement
    Add the offset from coder 0 to the coder used in the displays.
     */
    public double correctValueWithOffsetCartoIncrement(int numRafale, double value) {
        value += getOffsetCartoIncrement(numRafale);
        if (scenarioCour.getHasTrajSecondaire()) {
            value = valideRotationValue(value, false);
        }
        return (value);
    }

    /* getCoderValueFromCartoBalayage
    Calculate the coder 0 value from the coder use in the display.
     */
    public double getCoderValueFromCartoScanning(int numRafale, double value) {
        if (scenarioCour.isPrimaryAxisTime()) {
            return (value);
        }
        // No rotation wrap is undone here, so a value wrapped by
        // correctValueWithOffsetCartoBalayage may not come back to the coder value it came from.
        value -= getOffsetCartoScanning(numRafale);
        return (value);
    }

    /* getCoderValueFromCartoIncrement
    Calculate the coder 0 value from the coder use in the display.
     */
    public double getCoderValueFromCartoIncrement(int numRafale, double value) {
        value -= getOffsetCartoIncrement(numRafale);
        return (value);
    }

    public double getGateHeight(Source source) {
        int[] efficientShotIds = getEfficientShotIds(source, -1, -1, false);
        if (efficientShotIds == null) {
            // Returns -1 when the source has no efficient shot.
            return (-1.0f);
        }
        // With several efficient shots only the first shot's height is returned.
        int efficientShotId = efficientShotIds[0]; // We take the first one if there are several.

        // The gate index is the rank among enabled gates, the same numbering used when the arrays
        // are filled.
        return (hauteurPorte[source.getNumRafale()][source.getNumPorte()][efficientShotId]);
    }

    public int getNbPorte(int numRaf) {
        if (nbPorteN == null) {
            return (0);
        }
        // A salvo index past the cache gives 0 gates instead of an out-of-bounds error.
        if (numRaf >= nbPorteN.length) {
            return (0);
        }
        return (nbPorteN[numRaf]);
    }

    public boolean[] getVisuAscanPorte(int numRaf) {
        // These getters have no null or range check; they need updateDataSave to have filled the
        // arrays first.
        return (visuAscanPorte[numRaf]);
    }

    public boolean[] getSaveAscanPorte(int numRaf) {
        return (saveAscanPorte[numRaf]);
    }

    public boolean[] getSaveADPorte(int numRaf) {
        return (saveADPorte[numRaf]);
    }

    public boolean[] getSaveVoiesElemPorte(int numRaf) {
        return (saveVoiesElem[numRaf]);
    }

    public int[] getNbEchoPorte(int numRaf) {
        if (nbEchoPorte == null) {
            return (null);
        }
        return (nbEchoPorte[numRaf]);
    }

    public boolean[] getSaveTfm(int numRaf) {
        return (saveTfm[numRaf]);
    }

    public boolean[] getSaveTfmEchDyn(int numRaf) {
        return (saveTfmEchDyn[numRaf]);
    }

    /* initPositions: initialise the drawing position of every source.
     */
    public void initPositions() throws PropertyVetoException {
        Source[] tabS = getSources();
        if (tabS != null) {
            for (int i = 0; i < tabS.length; i++) {
                ((SourceEx) tabS[i]).initPosition();
            }
        }
    }

    /* resetBrush: Mise à jour du brush = 0 et des brush X/Y à -1 pour toutes les sources.
     */
    public void resetBrush() throws PropertyVetoException {
        Source[] tabS = getSources();
        if (tabS != null) {
            for (int i = 0; i < tabS.length; i++) {
                ((SourceEx) tabS[i]).setBrushMm(0);
                tabS[i].setBrushMmX(-1.0);
                tabS[i].setBrushMmY(-1.0);
            }
        }
    }

    /* getListTableModelDim: Route getListTableModelDim call to construct the returned object
     */
    public Iterable<TableModelDim> getListTableModelDim() {
        return (new ModelViewTools.BrowserTableModel(getSources()));
    }

    public void update(int nbLigne, int nbColonne, double offsetLigne, double offsetColonne, double pasLigne, double pasColonne)
            throws AppliException {
        try {

            if (reglageUSCour == null) {
                return;
            }

            // Static flag raised for the whole update and always cleared in finally, even when a
            // veto or another exception escapes.
            updateEncours = true;
            // Gate and salvo caches must be refreshed before sources check their data against
            // them.
            updateDataSave();
            if (sequenceVraiScale != null) {
                // The unit converter follows the scale of salvo 0 only.
                M2k.getIhmStatic().updateSequenceUnitConverter(sequenceVraiScale[0]);
            }
            this.nbLigne = nbLigne;
            this.nbColonne = nbColonne;
            this.offsetLigne = offsetLigne;
            this.offsetColonne = offsetColonne;
            this.pasLigne = pasLigne;
            this.pasColonne = pasColonne;

            if (getSources() != null) {
                for (int i = 0; i < getSources().length; i++) {
                    SourceEx s = (SourceEx) getSources(i);
                    // Each source revalidates its indices before the grid is changed, so the later
                    // update works on indices that exist.
                    s.controlDataAndUpdateIfNecessary(s.getNumRafale(), s.getNumSequence(), s.getNumTir(),
                            s.getNumSequenceRec(),
                            s.getNumSignalRec(), s.getNumVoie(), s.getNumPorte(), s.getNumBigle(), s.getNumSkew());
                }
            }

            SourceManagerR srcR = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
            updateViewerBuildingApplicationType(srcR.getViewerBuildingApplicationType());
            if (getSources() != null) {

                int numRafSel = getNumRafaleSelected();
                int nbPorteRafSel = getNbPorte(numRafSel);
                if (nbPorteRafSel > 0) {
                    int numPorteSel = getNumPorteSelected();
                    // Resets the selected gate to 0 when the selected salvo has fewer enabled
                    // gates than the selected index; nothing is reset when that salvo has no gate.
                    if (numPorteSel >= nbPorteRafSel) {
                        setNumPorteSelected(0);
                    }
                }

                for (int i = 0; i < getSources().length; i++) {
                    SourceEx s = (SourceEx) getSources(i);
                    s.update(nbLigne, nbColonne, offsetLigne, offsetColonne, pasLigne, pasColonne);
                    s.updatePalette();
                }
                updatePorteComboBoxModel();
            }
            if (M2k.getVisibleMainComponent()) {
                // Assumes a current source exists whenever the main component is visible.
                setCurrentSourceHasUTPath(((SourceEx) getCurrentSource()).hasUTPathReceptionAvailable(getCurrentSource().getNumRafale()));
            }
            updatePaletteDistance();
            updateSpeedManager();
            firePropertyChange("numBigleDisplayEnabled", null, getNumBigleDisplayEnabled());
            firePropertyChange("numSkewDisplayEnabled", null, getNumSkewDisplayEnabled());
            firePropertyChange("currentBigleAvailable", null, getCurrentBigleAvailable());
            firePropertyChange("currentSkewAvailable", null, getCurrentSkewAvailable());
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        } finally {
            updateEncours = false;
        }
    }

    public void updateDataSave() {
        // Lazily picks the current ultrasonic setting from the scenario; each early return leaves
        // every cached array unchanged.
        if (reglageUSCour == null) {
            M2kData mdata = M2k.getIhmStatic().getM2kData();
            if (mdata == null) {
                return;
            }
            if (mdata.getConfigurationDeControle() == null) {
                return;
            }

            if (mdata.getConfigurationDeControle().getReglagesUsLength() > 0) {
                int numReg = mdata.getAcquisition().getScenario().getReglageUsCour();
                // A negative setting index means no setting is selected yet.
                if (numReg < 0) {
                    return;
                }
                ReglagesUs reg = mdata.getConfigurationDeControle().getReglagesUs(numReg);
                reglageUSCour = reg;
            }
            if (reglageUSCour == null) {
                return;
            }
        }
        if (updateDataFromReglage && reglageUSCour != null) {
            // Per-salvo gate data is rebuilt only once; the flag is cleared first and never set
            // back to true here, so later calls only refresh the sequence scale and position
            // arrays below.
            updateDataFromReglage = false;
            int nbRaf = reglageUSCour.getControle().getControleZones(0).getRafalesLength();
            isPostBuild = new boolean[nbRaf];
            isPostBuildMixed = new boolean[nbRaf];
            isTfm = new boolean[nbRaf];
            isTfmOriented = new boolean[nbRaf];
            isATfm = new boolean[nbRaf];
            nbPorteN = new int[nbRaf];
            namePorte = new String[nbRaf][];
            modePorte = new int[nbRaf][];
            settingModePorte = new int[nbRaf][];
            debutPorte = new double[nbRaf][][];
            largeurPorte = new double[nbRaf][][];
            hauteurPorte = new double[nbRaf][][];
            visuAscanPorte = new boolean[nbRaf][];
            saveAscanPorte = new boolean[nbRaf][];
            saveADPorte = new boolean[nbRaf][];
            saveVoiesElem = new boolean[nbRaf][];
            nbEchoPorte = new int[nbRaf][];
            saveTfm = new boolean[nbRaf][];
            saveTfmEchDyn = new boolean[nbRaf][];

            for (int numRaf = 0; numRaf < nbRaf; numRaf++) {
                Rafale rafCour = getRafales(numRaf);
                ParametresGenerauxEx pgen = (ParametresGenerauxEx) rafCour.getParametresGeneraux();
                isPostBuild[numRaf] = pgen.getIsReconstructionMultiple();
                // Mixed post-build needs both multiple reconstruction and more than one sequence
                // in the salvo.
                if (isPostBuild[numRaf] && rafCour.getSequencesLength() > 1) {
                    isPostBuildMixed[numRaf] = true;
                }
                isTfm[numRaf] = pgen.getIsTfm();
                if (isTfm[numRaf]) {
                    isTfmOriented[numRaf] = (pgen.getTFMSettings().getAngleYDeg() != 0);
                } else {
                    isTfmOriented[numRaf] = false;
                }
                // Stored as a plain comparison with the enum ordinal, so the mode values must keep
                // the ETFMMode declaration order.
                isATfm[numRaf] = (pgen.getTfmMode() == ETFMMode.ATFM_FULL_RECEPT.ordinal());
                Porte[] tabP = pgen.getDefPortes().getPortes();
                // With no gate table the per-gate rows of this salvo stay null, so per-gate
                // getters return null for it while getNbPorte returns 0.
                if (tabP != null) {
                    // First pass counts only enabled gates so every per-gate array of this salvo
                    // is sized to them; a salvo with no enabled gate gets zero-length arrays.
                    int nbPorteLocal = 0;
                    for (int i = 0; i < tabP.length; i++) {
                        if (tabP[i].getEtat()) {
                            nbPorteLocal++;
                        }
                    }
                    nbPorteN[numRaf] = nbPorteLocal;
                    namePorte[numRaf] = new String[nbPorteLocal];
                    modePorte[numRaf] = new int[nbPorteLocal];
                    settingModePorte[numRaf] = new int[nbPorteLocal];
                    visuAscanPorte[numRaf] = new boolean[nbPorteLocal];
                    saveAscanPorte[numRaf] = new boolean[nbPorteLocal];
                    saveADPorte[numRaf] = new boolean[nbPorteLocal];
                    saveVoiesElem[numRaf] = new boolean[nbPorteLocal];
                    nbEchoPorte[numRaf] = new int[nbPorteLocal];
                    saveTfm[numRaf] = new boolean[nbPorteLocal];
                    saveTfmEchDyn[numRaf] = new boolean[nbPorteLocal];
                    debutPorte[numRaf] = new double[nbPorteLocal][];
                    largeurPorte[numRaf] = new double[nbPorteLocal][];
                    hauteurPorte[numRaf] = new double[nbPorteLocal][];
                    int numPorteLocal = 0;
                    Porte porte = null;
                    int activatedGateId = -1;
                    for (int i = 0; i < tabP.length; i++) {
                        porte = tabP[i];
                        if (porte.getEtat()) {
                            activatedGateId++;
                            int nbShots = porte.getDebutsLength();
                            // activatedGateId and numPorteLocal both start at the first enabled
                            // gate and step once per enabled gate, so they always hold the same
                            // value; disabled gates take no slot.
                            debutPorte[numRaf][activatedGateId] = new double[nbShots];
                            largeurPorte[numRaf][activatedGateId] = new double[nbShots];
                            hauteurPorte[numRaf][activatedGateId] = new double[nbShots];
                            namePorte[numRaf][numPorteLocal] = porte.getNom();
                            modePorte[numRaf][numPorteLocal] = porte.getMode();
                            settingModePorte[numRaf][numPorteLocal] = porte.getSettingMode();
                            saveAscanPorte[numRaf][numPorteLocal] = porte.getSaveAscan();
                            saveADPorte[numRaf][numPorteLocal] = porte.getSaveAD();
                            saveVoiesElem[numRaf][numPorteLocal] = porte.getSaveVoiesElem();
                            saveTfm[numRaf][numPorteLocal] = porte.getSaveTfm();
                            boolean b = visuAscanPorte[numRaf][numPorteLocal] = porte.getVisuAscan();
                            // The echo count is only filled for gates without A-scan display; the
                            // others keep 0.
                            if (!b) {
                                nbEchoPorte[numRaf][numPorteLocal] = DefPortesEx.getNbEchoOutStatic(porte);
                            }
                            for (int s = 0; s < nbShots; s++) {
                                debutPorte[numRaf][numPorteLocal][s] = porte.getDebuts(s);
                                largeurPorte[numRaf][numPorteLocal][s] = porte.getLargeurs(s);
                                if (porte.getSynchroEnd() > 0) {
                                    // A non-zero synchro end is the 1-based index into the full
                                    // gate table, so 3 selects tabP[2]; the width then becomes
                                    // that gate's end, start plus width (e.g. 12.0 + 4.5 = 16.5),
                                    // instead of this gate's own width.
                                    int sFin = porte.getSynchroEnd() - 1;
                                    largeurPorte[numRaf][numPorteLocal][s] = tabP[sFin].getDebuts(s) + tabP[sFin].getLargeurs(s);
                                }
                                hauteurPorte[numRaf][numPorteLocal][s] = porte.getHauteurs(s);
                            }
                            numPorteLocal++;
                        }
                    }
                }
            }
            // Have to remove not owned source
            try {
                Source source = null;
                // Walks backwards so removing index i does not shift the sources still to be
                // checked.
                for (int i = getSourcesLength() - 1; i >= 0; i--) {
                    boolean remove = false;

                    source = getSources(i);
                    // Sources that integrate all salvoes are dropped when fewer than two salvoes
                    // exist, and any source pointing past the last salvo is dropped too.
                    if (nbRaf < 2 && source.getSourceIntegraleAllSalvoes()) {
                        remove = true;
                    } else if (source.getNumRafale() > nbRaf - 1) {
                        remove = true;
                    }

                    if (remove) {
                        removeSources(i);
                    }
                }
            } catch (AppliError err) {
                throw new AppliRuntimeException(err);
            } catch (PropertyVetoException e) {
                throw new AppliRuntimeException(e);
            }
        }
        // Rebuilt on every call, one slot per salvo of control zone 0.
        if (reglageUSCour != null) {
            Rafale[] raf = reglageUSCour.getControle().getControleZones(0).getRafales();
            seqRealEnable = new boolean[raf.length];
            sequenceVraiScale = new double[raf.length];
            posSequencesXs = new double[raf.length][];
            posSequencesYs = new double[raf.length][];
            for (int i = 0; i < raf.length; i++) {
                seqRealEnable[i] = raf[i].getSequenceVraiEnable();
                sequenceVraiScale[i] = raf[i].getSequenceVraiScale();
                posSequencesXs[i] = raf[i].getPosSequencesXs();
                posSequencesYs[i] = raf[i].getPosSequencesYs();
            }
        }
    }

    /* addNewSource: Add a new sources in the list
     */
    public Source addNewSource(boolean update) throws PropertyVetoException {
        // Uses the running counter so default names do not reuse a number already given.
        return (addNewSource(update, sourceOccNum));
    }

    public Source addNewSource(boolean update, int srcId) throws PropertyVetoException {
        SourceEx sourceEx = null;
        try {
            // Redraw is stopped while the source is created and added, and always restarted in
            // finally.
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            sourceEx = (SourceEx) SourcemanagerFactory.createSource();
            sourceEx.setNameSrc("Source_" + srcId);
            // The shown title is 1-based: id 0 gives "Source_0" shown as "Source 1".
            sourceEx.setTitreAff("Source " + (srcId + 1));
            srcId++;
            // The counter only grows, so an explicit low id cannot make later default names repeat
            // higher ones.
            sourceOccNum = Math.max(sourceOccNum, srcId);
            addSources(sourceEx);
            if (update) {
                sourceEx.update(nbLigne, nbColonne, offsetLigne, offsetColonne, pasLigne, pasColonne);
            }
        } finally {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
        }

        return (sourceEx);
    }

    @Override
    public void setSources(Source[] newSrc) throws PropertyVetoException {
        // Detaches this listener from the old sources so replaced sources no longer notify the
        // manager.
        Source[] oldSrc = getSources();
        if (oldSrc != null) {
            for (int i = 0; i < oldSrc.length; i++) {
                oldSrc[i].removePropertyChangeListener(this);
            }
        }
        resetOldFlag();
        super.setSources(newSrc);
        // Sources are only initialised once loading is done; before that they are stored as given.
        if ((newSrc != null) && loaded) {
            for (int i = 0; i < newSrc.length; i++) {
                ((SourceEx) newSrc[i]).init();
            }
        }
        if (newSrc != null) {
            for (int i = 0; i < newSrc.length; i++) {
                newSrc[i].addPropertyChangeListener(this);
            }
        }
    }

    private void updateSelectedSource() {
        try {
            int selectedIndex = getIndexSelected();
            // Does nothing on an empty list; the selected index is assumed valid otherwise.
            if (getSourcesLength() > 0) {
                Source select = getSources(selectedIndex);

                // Calls the super setters to copy the selection without this class's own setter
                // handling.
                super.setTitreSelected(select.getTitreAff());
                super.setNumPorteSelected(select.getNumPorte());
                super.setNumVoieSelected(select.getNumVoie());
                super.setNumTirSelected(select.getNumTir());
                super.setNumSequenceSelected(select.getNumSequence());
                super.setNumRafaleSelected(select.getNumRafale());
                super.setIntegraleAllSalvoesSelected(select.getSourceIntegraleAllSalvoes());
                super.setNumSignalRecSelected(select.getNumSignalRec());
                super.setNumSequenceRecSelected(select.getNumSequenceRec());
                firePropertyChange("numRafaleDisplay", null, new Integer(getNumRafaleDisplay()));
                firePropertyChange("numSequenceDisplay", null, new Integer(getNumSequenceDisplay()));
                firePropertyChange("numTirDisplay", null, new Integer(getNumTirDisplay()));
                firePropertyChange("numSequenceRecDisplay", null, new Integer(getNumSequenceRecDisplay()));
                firePropertyChange("numSignalRecDisplay", null, new Integer(getNumSignalRecDisplay()));
                firePropertyChange("numBigleDisplay", null, new Float(getNumBigleDisplay()));
                firePropertyChange("numSkewDisplay", null, new Float(getNumSkewDisplay()));
                firePropertyChange("currentBigleAvailable", null, getCurrentBigleAvailable());
                firePropertyChange("currentSkewAvailable", null, getCurrentSkewAvailable());
                firePropertyChange("numBigleDisplayEnabled", null, getNumBigleDisplayEnabled());
                firePropertyChange("numSkewDisplayEnabled", null, getNumSkewDisplayEnabled());

                super.setCurrentLinkR(select.getLinkedR());
                super.setCurrentLinkS(select.getLinkedS());
                super.setCurrentLinkBigle(select.getLinkedBigle());
                super.setCurrentLinkSkew(select.getLinkedSkew());
                super.setCurrentLinkT(select.getLinkedT());
                super.setCurrentLinkC(select.getLinkedC());
                super.setCurrentLinkSequenceRec(select.getLinkedSequenceRec());
                super.setCurrentLinkSignalRec(select.getLinkedSignalRec());

                super.setCurrentLinkX(select.getLinkedX());
                super.setCurrentLinkY(select.getLinkedY());

                super.setCurrentCombinated(select.getCombinated());
                if (reglageUSCour != null) {
                    setCurrentSourceHasUTPath(((SourceEx) select).hasUTPathReceptionAvailable(select.getNumRafale()));
                }
                boolean state = getCurrentCombinatedEnabled();
                // Old value is the negation so the event is always fired.
                firePropertyChange("currentCombinatedEnabled", !state, state);
                calculPosX(select.getNumCol());
                calculPosY(select.getNumRow());
                updateImageSelectedSource(selectedIndex);
                firePropertyChange("numPorteSelectedComboBoxModel", null, getNumPorteSelectedComboBoxModel());
                updateViewerBuildingApplicationType();
                updatePaletteDistance();
                setTypeRafale(getTypeRafale());
            }
        } catch (Exception exc) {
            // Any failure is reported through AppliException and not passed to the caller.
            new AppliException(exc).process();
        }
    }
}
