package fr.callarex.sourcemanagerextend;

public class SourceEx
        extends fr.callarex.sourcemanager.Source
        implements fr.m2m.multi2000.modelextend.M2kUSSource, fr.ralbetor.javax.units.ConvertersProvider,
        fr.m2m.application.EditorFactory, fr.m2m.lib.application.control.IDisposable {

    // ----------------------------------------------------------------------
    // Variables membres
    // ----------------------------------------------------------------------

    // Labels et messages
    private static final fr.ralbetor.java.util.DresourceBundle res = fr.ralbetor.java.util.DresourceBundle.getBundle(SourceEx.class);

    private fr.ralbetor.palette.gradientpalette.GradientPalette gradientPaletteDistSource = null;

    private double lowerFftCursor;
    private double upperFftCursor;

    private double offsetColonne;
    private boolean updateEncours = false;
    private boolean checkUpdateSource = false;

    private final java.util.Vector<fr.callarex.sourcemanager.ModelSource> measureAreas = new java.util.Vector<fr.callarex.sourcemanager.ModelSource>();

    private fr.callarex.tools.FftUtil fftUtil;

    @Override
    public void setTitreAff(String titreAff) throws java.beans.PropertyVetoException {
        if (titreAff.equals(""))
            return;
        super.setTitreAff(titreAff);
        updateConsumersTitles();
    }

    transient int oldNumPorte = -1;

    @Override
    public void setNumPorte(int porte) throws java.beans.PropertyVetoException {
        java.beans.PropertyVetoException pve;
        try {
            fr.ralbetor.graphic.implextend.IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            // The early return still runs the finally block, so every stopRedraw here is paired
            // with startRedrawAndRedraw.
            if (porte == getNumPorte())
                return;
            // When the check changes the stored data, the current gate is kept in place of the
            // requested one.
            if (controlDataAndUpdateIfNecessary(getNumRafale(), getNumSequence(), getNumTir(), getNumSequenceRec(), getNumSignalRec(), getNumVoie(), porte, getNumBigle(), getNumSkew())) {
                porte = getNumPorte();
            }
            super.setNumPorte(porte);
            updateAllTableModelsSource();
            updateMeasureArea();

            firePropertyChange("treeModel", null, null);
            // A source that is not attached to the tree stops here, after the gate is stored but
            // before the graph refresh.
            if (getTreeNode().getParent() == null)
                return;
            fr.m2m.multi2000.m2kdata.M2kData data = ((fr.callarex.m2kihmextend.M2kIhmEx) fr.callarex.m2kihm.M2kIhm.getM2kIhm(this)).getM2kData();
            if (data == null)
                return;
            fr.callarex.acquisitionextend.ResultatAcquisitionEx r = (fr.callarex.acquisitionextend.ResultatAcquisitionEx) data.getAcquisition().getResultatAcquisition();
            if (r == null)
                return;
            r.updateGraph("fr.m2m.panels.DndDivisiblePanel.update");
        } catch (java.beans.PropertyVetoException pve2) {
            pve = pve2;
            // The property change is fired again with the current value so that listeners which
            // took the refused value return to it.
            firePropertyChange("numPorte", null, new Integer(getNumPorte()));
            throw pve;
        } catch (fr.ralbetor.application.errtrace.AppliException ae) {
            // Application errors come back as a veto, with the original error kept as the cause.
            pve = new java.beans.PropertyVetoException(ae.getMessage(), null);
            pve.initCause(ae);
            throw pve;
        } finally {
            fr.ralbetor.graphic.implextend.IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
        }
    }

    /**
     * Rebuilds the measure areas only when their count differs from the acquisition list. It then
     * pushes the current gate bounds to each measure model and re-places the scrolling cursors.
     */
    private void updateMeasureArea() throws fr.ralbetor.application.errtrace.AppliException, java.beans.PropertyVetoException {
        if (getTreeNode().getParent() == null)
            return;
        if (getMeasureAreaAcquisLength() != measureAreas.size()) {
            fr.callarex.sourcemanager.MeasureAreaAcqui[] tabMeasure = getMeasureAreaAcquis();
            removeMeasures();
            if (tabMeasure != null) {
                for (int i = 0; i < tabMeasure.length; i++) {
                    addMeasure(tabMeasure[i]);
                }
                // The same array is set again after the measures are rebuilt from it, so the
                // stored list and the measure list stay in step.
                setMeasureAreaAcquis(tabMeasure);
            }
        }
        fr.callarex.sourcemanager.ModelSource[] tabM = getModelSources();
        if (tabM != null) {
            for (int i = 0; i < tabM.length; i++) {
                fr.ralbetor.dimension.ModelND m = tabM[i].getModelND();
                if (m instanceof ModelMeasure) {
                    double deb = getSMPeer().getGateBegin(this);
                    // The gate end is the start plus the width, so a start of 10 and a width of 5
                    // give the range 10 to 15.
                    double fin = deb + getSMPeer().getGateWidth(this);
                    ((ModelMeasure) m).setPorte(deb, fin);
                }
            }
        }
        resetCurseurScrolling(true);
    }

    /**
     * Places the scrolling cursors at the column offset plus the smallest scanning offset. The
     * window width is kept, but it is never narrower than the widest offset spread plus 10%.
     */
    public void resetCurseurScrolling(boolean fireall) {
        if (getModelNDCurseurScrollingDebut() == null || getModelNDCurseurScrollingFin() == null)
            return;
        ModelCurseurScrolling mDebut = (ModelCurseurScrolling) getModelNDCurseurScrollingDebut();
        ModelCurseurScrolling mFin = (ModelCurseurScrolling) getModelNDCurseurScrollingFin();
        double largeurActuelle = mFin.getPos() - mDebut.getPos();
        double val = offsetColonne;
        // With no salvoes, min stays at Double.MAX_VALUE, and that value is added to the start
        // position.
        double min = Double.MAX_VALUE;
        for (int i = 0; i < getSMPeer().getRafalesLength(); i++) {
            if (getSMPeer().getOffsetCartoScanning(i) < min) {
                min = getSMPeer().getOffsetCartoScanning(i);
            }
        }
        val += min;
        if (getSMPeer().getRafalesLength() > 1) {
            double ecartementMax = Math.abs(getSMPeer().getOffsetCartoScanning(1) - getSMPeer().getOffsetCartoScanning(0));
            for (int i = 0; i < getSMPeer().getRafalesLength(); i++) {
                double offsetCour1 = getSMPeer().getOffsetCartoScanning(i);
                for (int j = i + 1; j < getSMPeer().getRafalesLength(); j++) {
                    if (Math.abs(getSMPeer().getOffsetCartoScanning(j) - offsetCour1) > ecartementMax) {
                        ecartementMax = Math.abs(getSMPeer().getOffsetCartoScanning(j) - offsetCour1);
                    }
                }
            }
            // For example, offsets 0, 4 and 10 give a spread of 10, so the width becomes at least
            // 11.
            if (largeurActuelle < ecartementMax + ecartementMax / 10.0) {
                largeurActuelle = ecartementMax + (ecartementMax / 10.0);
            }
        }
        mDebut.setPos(val);
        mFin.setPos(val + largeurActuelle);
        if (fireall)
            mDebut.fireAll();
    }

    private void positionFftCursors() throws fr.ralbetor.application.errtrace.AppliException {

        try {
            // Returns early when either FFT cursor is absent, so the offset is left unchanged and
            // neither cursor is moved.
            fr.ralbetor.dimension.implextend.PointNDImplEx c1 = fftUtil.getCursor1();
            fr.ralbetor.dimension.implextend.PointNDImplEx c2 = fftUtil.getCursor2();
            if (c1 == null || c2 == null)
                return;

            double lower = lowerFftCursor;
            double upper = upperFftCursor;
            // Both bounds at zero mean no range is set, so each stored bound is treated as lying
            // outside the gate and both cursors go to the gate edges.
            if (lower == 0 && upper == 0) {
                lower = -Double.MAX_VALUE;
                upper = Double.MAX_VALUE;
            }
            // Echanger si besoin
            if (lower > upper) {
                double d = lower;
                lower = upper;
                upper = d;
            }

            // Nous placons les curseurs sur la porte.

            fr.callarex.porte.Porte porte = getPorte();
            int shotId = getShotAbsoluId();
            double begin = getSMPeer().getGateBeginPt(this);
            // The end is rounded to a whole point count before the sum. For example, a begin of
            // 100 and a width of 49.6 points give an end of 150.
            double end = begin + (int) Math.round(getParametresGeneraux().convertMsToPoint0(porte.getLargeurs(shotId)));

            // Retard numerique
            if (getParametresGeneraux().getPriseEnCompteRetardNumBalayage()) {
                int retardPt = getParametresGeneraux().getRetardNumerisationBalayagePts();
                begin += retardPt;
                end += retardPt;
            }

            // The offset is set from the gate start in points, taken after the digitisation delay
            // shift, so it uses the same base as the cursor positions below.
            fftUtil.setOffset((int) begin);

            double position = lower;
            // A lower bound outside the gate snaps to one point after the gate start.
            if (lower < begin || lower > end)
                position = begin + 1;
            c1.setValue(new double[]{position});
            position = upper;
            // An upper bound outside the gate snaps to two points before the gate end.
            if (upper < begin || upper > end)
                position = end - 2;
            c2.setValue(new double[]{position});

        } catch (java.beans.PropertyVetoException e) {
            throw new fr.ralbetor.application.errtrace.AppliException(e);
        }

    }

    @Override
    public void setNumVoie(int numVoie) throws java.beans.PropertyVetoException {
        if (numVoie == getNumVoie())
            return;
        controlerValiditeDonnees(getNumRafale(), getNumSequence(), getNumTir(), getNumSequenceRec(), getNumSignalRec(), numVoie, getNumPorte(), getNumBigle(), getNumSkew());

        // When the current gate does not save element signals and the salvo is not TFM, only
        // channel 0, the sum, is accepted.
        if (getSMPeer() != null && getSMPeer().getNbPorte(getNumRafale()) != 0 && getNumPorte() < getSMPeer().getSaveVoiesElemPorte(getNumRafale()).length
                && !getSMPeer().getSaveVoiesElemPorte(getNumRafale())[getNumPorte()]) {
            if (!getSMPeer().getRafales(getNumRafale()).isTFM()) {
                if (numVoie != 0) {
                    throw new java.beans.PropertyVetoException(null, null);
                }
            }
        }

        super.setNumVoie(numVoie);
        updateConsumersTitles();
    }

    private void updateConsumersTitles() {

        for (int i = 0; i < getTableModelSourcesLength(); i++) {
            ((TableModelSourceEx) getTableModelSources(i)).updateTitle();
        }
    }

    @Override
    public void setNumSequence(int numSequence) throws java.beans.PropertyVetoException {

        if (numSequence == getNumSequence())
            return;

        // The validity check here stops the change without an error. The gate and salvo setters
        // instead let the veto reach the caller.
        boolean ok = true;
        try {
            controlerValiditeDonnees(getNumRafale(), numSequence, getNumTir(), getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
        } catch (java.beans.PropertyVetoException pve) {
            ok = false;
        }
        if (!ok)
            return;

        super.setNumSequence(numSequence);

        if (getCombinated()) {
            // Combined sources rebuild their structure on a sequence change only for application
            // type 1. Shot changes do the same for type 0.
            if ((getViewerBuildingApplicationType() == 1)) {
                SourceManagerEx sm = getSMPeer();
                if (sm != null) {
                    sm.notifyCombinatedSourceStructureChanged(false);
                }
            }
        }
    }

    @Override
    public void setNumRafale(int numRafale) throws java.beans.PropertyVetoException {
        java.beans.PropertyVetoException pve;
        boolean redraw = false;
        try {

            if (numRafale == getNumRafale())
                return;

            if (controlDataAndUpdateIfNecessary(numRafale, getNumSequence(), getNumTir(), getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew())) {
                numRafale = getNumRafale();
            }

            super.setNumRafale(numRafale);
            // During a bulk update the table and measure refresh is skipped, and the redraw flag
            // stays false.
            if (updateEncours)
                return;
            if (!getSourceIntegraleAllSalvoes()) {
                updateAllTableModelsSource();
                updateMeasureArea();

                firePropertyChange("treeModel", null, null);
                redraw = true;
            }
        } catch (java.beans.PropertyVetoException pve2) {
            pve = pve2;
            firePropertyChange("numRafale", null, new Integer(getNumRafale()));
            redraw = true;
            throw pve;
        } catch (fr.ralbetor.application.errtrace.AppliException ae) {
            pve = new java.beans.PropertyVetoException(ae.getMessage(), null);
            pve.initCause(ae);
            throw pve;
        } finally {
            // Redraw is paused and resumed only when something was refreshed or a veto was sent
            // back.
            if (redraw) {
                fr.ralbetor.graphic.implextend.IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                fr.ralbetor.graphic.implextend.IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
            }
        }
    }

    @Override
    public void setNumTir(int numTir) throws java.beans.PropertyVetoException {

        if (numTir == getNumTir())
            return;

        boolean ok = true;
        try {
            controlerValiditeDonnees(getNumRafale(), getNumSequence(), numTir, getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
        } catch (java.beans.PropertyVetoException pve) {
            ok = false;
        }
        if (!ok)
            return;

        super.setNumTir(numTir);
        if (getCombinated()) {
            if ((getViewerBuildingApplicationType() == 0)) {
                SourceManagerEx sm = getSMPeer();
                if (sm != null) {
                    sm.notifyCombinatedSourceStructureChanged(false);
                }

            }
        }
    }

    @Override
    public void setNumSequenceRec(int numSequenceRec) throws java.beans.PropertyVetoException {

        if (numSequenceRec == getNumSequenceRec())
            return;

        boolean ok = true;
        try {
            controlerValiditeDonnees(getNumRafale(), getNumSequence(), getNumTir(), numSequenceRec, getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
        } catch (java.beans.PropertyVetoException pve) {
            ok = false;
        }
        if (!ok)
            return;

        super.setNumSequenceRec(numSequenceRec);

    }

    @Override
    public void setNumSignalRec(int numSignalRec) throws java.beans.PropertyVetoException {

        if (numSignalRec == getNumSignalRec())
            return;

        boolean ok = true;
        try {
            controlerValiditeDonnees(getNumRafale(), getNumSequence(), getNumTir(), getNumSequenceRec(), numSignalRec, getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
        } catch (java.beans.PropertyVetoException pve) {
            ok = false;
        }
        if (!ok)
            return;

        super.setNumSignalRec(numSignalRec);

    }

    private void controlerValiditeDonnees(int numRaf, int numSeq, int numTir, int numSeqRec, int numSigRec, int numVoie, int numPorte, int numBigle, int numSkew)
            throws java.beans.PropertyVetoException {

        // While the manager runs a global update, checks are skipped unless this source has asked
        // for them.
        if (SourceManagerEx.updateEncours && !checkUpdateSource) {
            return;
        }


        if ((getSMPeer() == null) || (getSMPeer().getReglageUSCour() == null)) {
            return;
        }

        // test salvo
        if (getSMPeer().getRafalesLength() <= numRaf) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSalvo", Integer.toString(numRaf)), null);
        }

        // test sequence d'emission
        fr.m2m.multi2000.configurationdecontroleextend.RafaleEx rafale = getSMPeer().getRafales(numRaf);
        if (rafale.getSequencesLength() <= numSeq) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSequence", Integer.toString(numSeq)), null);
        } else if (numSeq < 0) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSequence", Integer.toString(numSeq)), null);
        }

        // test bigle
        if ((numBigle > 0) && (rafale.getShotBuildGroupsLength() == 0)) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentBigle", Integer.toString(numBigle)), null);
        }

        // test skew
        if ((numSkew > 0) && (rafale.getShotBuildGroupsLength() == 0)) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSkew", Integer.toString(numSkew)), null);
        }

        // test tir
        int max = rafale.getSequences(numSeq).getTirsLength();
        if (rafale.getBigleAvailable()) {
            // When bigle or skew is used, the shots are shared between the groups. For example, 12
            // shots with 2 bigles and 3 skews give 2 valid shot indices.
            max = max / rafale.getBigleNb();
        }
        if (rafale.getSkewAvailable()) {
            max = max / rafale.getSkewNb();
        }
        if (numTir >= max) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentShot", Integer.toString(numTir)), null);
        } else if (numTir < 0) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentShot", Integer.toString(numTir)), null);
        }

        // test sequence et signal de reception
        fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx pgen = rafale.getParametresGeneraux();

        if (pgen.getIsReconstructionMultiple()) {
            fr.m2m.multi2000.configurationdecontrole.Reconstruction reconstruction = rafale.getSequences(numSeq).getTirs(numTir).getReception().getReconstruction();
            if (reconstruction.getSequenceReconstructionsLength() <= numSeqRec) {
                throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSeqRec", Integer.toString(numSeqRec)), null);
            } else if (numSeqRec < 0) {
                throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSeqRec", Integer.toString(numSeqRec)), null);
            }

            if (reconstruction.getSequenceReconstructions(numSeqRec).getSignalsLength() <= numSigRec) {
                throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSigRec", Integer.toString(numSigRec)), null);
            } else if (numSigRec < 0) {
                throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSigRec", Integer.toString(numSigRec)), null);
            }
        }

        // test reception
        int nbVoies = rafale.getSequences(numSeq).getTirs(numTir).getReception().getNbVoiesReception();
        // The channel count itself passes as a channel number, because channel 0 is the sum and
        // element channels start at 1.
        if (nbVoies < numVoie) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSignal", Integer.toString(numVoie)), null);
        }
        // test existence porte
        if (getSMPeer().getNbPorte(numRaf) > 0) {
            if ((numPorte < 0) || (numPorte >= getSMPeer().getNbPorte(numRaf))) {
                throw new java.beans.PropertyVetoException(res.getString("nonexistentGateorSignal"), null);
            }

            boolean saveSomme = getSMPeer().getSaveAscanPorte(numRaf)[numPorte];
            boolean saveElem = getSMPeer().getSaveVoiesElemPorte(numRaf)[numPorte];

            // TFM salvoes always use element signals, so channel 0 is moved to 1, and that calls
            // setNumVoie again.
            if (getSMPeer().getRafales(numRaf).isTFM()) {
                saveElem = true;
                saveSomme = false;
                // on force la voie a 1 lors du passage au TFM
                if (numVoie == 0) {
                    setNumVoie(1);
                    numVoie = 1;
                }
            }
            // Channel 0 is refused only when the gate saves element signals but not the sum.
            if (numVoie == 0) {
                if (!saveSomme && saveElem) {
                    throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSignal", Integer.toString(numVoie)), null);
                }
            } else if (numVoie > 0) {
                if (!saveElem) {
                    throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSignal", Integer.toString(numVoie)), null);
                }
            }

        }
    }

    @Override
    public void setTableModelCurseur(fr.ralbetor.javax.swing.table.DimensionedTableModel f) throws java.beans.PropertyVetoException {
        // Before it is replaced, the old cursor model stops listening to this source and is
        // disposed.
        if (getTableModelCurseur() != null) {
            removePropertyChangeListener((java.beans.PropertyChangeListener) getTableModelCurseur());
        }
        if (getTableModelCurseur() instanceof TableModelCurseur)
            ((TableModelCurseur) getTableModelCurseur()).dispose();
        super.setTableModelCurseur(f);
        if (f != null)
            addPropertyChangeListener((java.beans.PropertyChangeListener) f);
    }

    @Override
    public void setTableModelSources(fr.callarex.sourcemanager.TableModelSource[] newTms) throws java.beans.PropertyVetoException {
        fr.callarex.sourcemanager.TableModelSource[] oldTms = getTableModelSources();
        boolean destroy;
        TableModelSourceEx tms = null;
        TableModelSourceEx subtms = null;
        // Collects every table model, and its sub-models, that is still referenced by the new set.
        // Only the others lose their listener or are destroyed.
        java.util.ArrayList<TableModelSourceEx> doNotDisconnect = new java.util.ArrayList<TableModelSourceEx>();
        java.util.ArrayList<TableModelSourceEx> alreadyConnected = new java.util.ArrayList<TableModelSourceEx>();
        if (newTms != null) {
            for (int i = 0; i < newTms.length; i++) {
                tms = (TableModelSourceEx) newTms[i];
                if (!doNotDisconnect.contains(tms))
                    doNotDisconnect.add(tms);
                for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
                    if (!doNotDisconnect.contains(tms.getTableModelSources(j))) {
                        doNotDisconnect.add((TableModelSourceEx) (tms.getTableModelSources(j)));
                    }
                }
            }
        }
        if (oldTms != null) {
            for (int i = 0; i < oldTms.length; i++) {
                tms = (TableModelSourceEx) oldTms[i];
                if (!doNotDisconnect.contains(tms))
                    removePropertyChangeListener(tms);
                else if (!alreadyConnected.contains(tms))
                    alreadyConnected.add(tms);
                for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
                    if (!doNotDisconnect.contains((subtms = (TableModelSourceEx) tms.getTableModelSources(j))))
                        removePropertyChangeListener(subtms);
                    else if (!alreadyConnected.contains(subtms))
                        alreadyConnected.add(subtms);

                }
            }
        }
        if (oldTms != null) {
            for (int i = 0; i < oldTms.length; i++) {
                tms = (TableModelSourceEx) oldTms[i];
                destroy = true;
                // An old model is kept alive when any of its sub-models is still in use, even if
                // the model itself is not.
                if (!doNotDisconnect.contains(tms)) {
                    for (int n = 0; n < tms.getTableModelSourcesLength(); n++) {
                        if (doNotDisconnect.contains(tms.getTableModelSources(n))) {
                            destroy = false;
                            break;
                        }
                    }
                } else {
                    destroy = false;
                }
                if (newTms != null) {
                    for (int n = 0; n < newTms.length; n++) {
                        if (newTms[n] == tms) {
                            destroy = false;
                            break;
                        }

                    }
                }
                if (destroy) {
                    try {
                        tms.destroy();
                    } catch (fr.ralbetor.application.errtrace.AppliException e) {
                        // A failure while destroying a model is turned into a veto with an empty
                        // message, and this stops the replacement before the new set is stored.
                        throw new java.beans.PropertyVetoException("", null);
                    }

                }
            }
        }
        if (newTms != null) {
            for (int i = 0; i < newTms.length; i++) {
                tms = (TableModelSourceEx) newTms[i];
                if (alreadyConnected.contains(tms)) {
                    // Models that carry over to the new set have their consumer counter reset.
                    tms.razNbConsumerAdded();
                }

                for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
                    if (alreadyConnected.contains(tms.getTableModelSources(j))) {
                        ((TableModelSourceEx) tms.getTableModelSources(j)).razNbConsumerAdded();
                    }
                }
                if (tms.getIdString() == null)
                    tms.setIdStringFromSrc(getNameSrc());
            }
        }

        super.setTableModelSources(newTms);

        // propagation du tm curseur sur les tms construits
        TableModelCurseur tmc = (TableModelCurseur) getTableModelCurseur();
        for (int i = 0; i < getTableModelSourcesLength(); i++) {
            tms = (TableModelSourceEx) getTableModelSources(i);
            if (tms != null && tms.getTableModelCurseurWrapper() instanceof TableModelCurseurWrapper) {
                TableModelCurseurWrapper tmcw = (TableModelCurseurWrapper) tms.getTableModelCurseurWrapper();

                if (tmcw.getTableModelCurseur() != tmc) {
                    tmcw.setTableModelCurseur(tmc);
                }

            }
        }
        for (int i = 0; i < getTableModelSourcesLength(); i++) {
            tms = (TableModelSourceEx) getTableModelSources(i);
            // Listeners are added only when missing, so models that carried over are not
            // registered twice.
            if (!java.util.Arrays.asList(propertyChangeListeners.getPropertyChangeListeners()).contains(tms)) {
                addPropertyChangeListener(tms);
            }
            for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {

                if (!java.util.Arrays.asList(propertyChangeListeners.getPropertyChangeListeners()).contains((subtms = (TableModelSourceEx) tms.getTableModelSources(j)))) {
                    addPropertyChangeListener(subtms);

                }

            }
        }

    }

    public void setGradientPaletteDist(fr.ralbetor.palette.gradientpalette.GradientPalette pal) {
        this.gradientPaletteDistSource = pal;
    }

}
