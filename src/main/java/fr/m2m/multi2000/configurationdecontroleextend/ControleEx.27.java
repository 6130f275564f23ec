package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.HardAlarmPP;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Control configuration extended with per-salvo DAC access, filtering of options by device type,
 * and alarm inhibition per physical shot.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {
    private final AjouterDacAction ajouterDacAction = new AjouterDacAction();
    private final OpenDacAction openDacAction = new OpenDacAction();
    private final SaveDacAction saveDacAction = new SaveDacAction();
    private final TableModelEditionDacNumSoft tmEditionDacNumSoft = new TableModelEditionDacNumSoft(this);

    @Override
    public DDefaultComboBoxModel getCurrentValFiltreRedresseComboBoxModel() throws AppliError {
        Object[] colCombo = (Object[]) Tables.getColumn("M2kListValeurRedresse", "typeStr");
        // Entry 0 of the column is never offered, and Panther devices also lose the last entry. A
        // 5-entry column gives items 1..4, or items 1..3 on Panther.
        int nbValFinal = colCombo.length-1;
		if (ChassisServerEx.isDeviceTypePanther(getAppareil().getType()) ) {
			nbValFinal--;
		}

        Object newTab[] = new Object[nbValFinal];
        int idx = 0;
        for (int i = 0; i < colCombo.length; i++) {
            if (i != 0)
                newTab[idx++] = (Object) colCombo[i];
            // Copying stops once the shortened length is reached, which is how the trailing
            // Panther entry is left out.
            if (idx == nbValFinal)
                break;
        }
        colCombo = newTab;
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        // Selection is matched by value because list positions are shifted by one from the table
        // indices.
        combomod.setSelectedItem(getCurrentValFiltreRedresseComboValue());
        return combomod;
    }

    @Override
    public Object getCurrentValFiltreRedresseComboValue() {
        try {
            Object[] colCombo = (Object[]) Tables.getColumn("M2kListValeurRedresse", "typeStr");
            int currentSel = getCurrentValFiltreRedresse();
            // Index 0 is never a valid choice here. It is replaced by 1 and written back, so
            // reading this value can change the stored setting.
            if (currentSel == 0) {
                currentSel += 1;
                setCurrentValFiltreRedresse(currentSel);
            }
            Object mt = colCombo[currentSel];
            return mt;
        } catch (AppliError ae) {
            ae.processException();
        }
        return null;
    }

    /**
     * Turns compression off in every salvo of zone 0 when the device at the current index has no
     * compression. Does nothing when zones, salvos, IHM or the device list are missing.
     */
    private void updateCompression() throws PropertyVetoException {
        if (getControleZonesLength() <= 0) {
            return;
        }
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null) {
            return;
        }

        // Actualisation pour les compressions
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm != null) {
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            if (devices != null) {
                // The device list is indexed by getCurrentIndiceApp, and that entry must be an
                // MS8UsMDevice.
                if (!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasCompression()) {
                    for (int i = 0; i < r.length; i++) {
                        ParametresGeneraux pgNew = r[i].getParametresGeneraux();
                        if (pgNew.getCompressionActif()) {
                            pgNew.setCompressionActif(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Forces off numeric DAC options when the chassis is not made only of MultixPP. Does nothing
     * when there are no control zones, salvos, IHM or chassis.
     */
    private void updateTempDac() throws PropertyVetoException {
        if (getControleZonesLength() <= 0) {
            return;
        }
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null) {
            return;
        }

        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm == null || ihm.getChassis() == null) {
            return;
        }
        // Vérifie si tous les appareils du chassis sont des MultixPP
        AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
        // An empty device array counts as all MultixPP.
        boolean hasOnlyMxpp = true;
        for (AbstractUsMDevice device : devices) {
            if (!(device instanceof MultixPP)) {
                hasOnlyMxpp = false;
            }
        }
        // Applies only under parallel reconstruction. Synchro is cleared in every salvo, but the
        // active flag only in salvos with multiple reconstruction.
        if (ihm != null && ihm.getChassis() != null && ihm.getChassis().getReconstructionParallele()) {
            for (int i = 0; i < r.length; i++) {
                if (r[i].getParametresGeneraux() != null) {
                    if (r[i].getParametresGeneraux().getDac() != null) {
                        boolean synchro = r[i].getParametresGeneraux().getDac().getDacNumSynchro();
                        if (synchro && !hasOnlyMxpp) {
                            r[i].getParametresGeneraux().getDac().setDacNumSynchro(false);
                        }
                    }

                    boolean recMul = r[i].getParametresGeneraux().getIsReconstructionMultiple();
                    if (recMul) {
                        if (r[i].getParametresGeneraux().getDac() != null) {
                            boolean actif = r[i].getParametresGeneraux().getDac().getDacNumActif();
                            if (actif && !hasOnlyMxpp) {
                                r[i].getParametresGeneraux().getDac().setDacNumActif(false);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean getSynchroDacNumAvailable() {
        // Reported available for every device here. updateTempDac clears numeric synchro under
        // parallel reconstruction when some device is not a MultixPP.
        return true;
    }

    /**
     * Inhibits alarms for the signals of one physical shot, found by counting shots across the
     * salvos of zone 0 and then across their sequences.
     */
    public void setInhibitionAlarm(int numTirPhysique, int numSeqRec, int inputUsed) throws AppliException {
        int numRafCour = 0;
        Rafale[] tabRaf = getControleZones(0).getRafales();
        RafaleEx rafCour = (RafaleEx) tabRaf[numRafCour];

        int numTirCour = rafCour.getNbTirRafalesPrecedentes();
        while (numTirCour + rafCour.getNbTirsTotal() < numTirPhysique) {
            numRafCour++;
            rafCour = (RafaleEx) tabRaf[numRafCour];
            numTirCour += rafCour.getNbTirsTotal();
        }

        Tir tirCour = null;
        Sequence[] tabS = rafCour.getSequences();
        // The label lets the first shot whose running number equals numTirPhysique end both loops.
        // Shots are numbered through the sequences in order.
        seqLoop:
        for (int numSeq = 0; numSeq < tabS.length; numSeq++) {
            Tir[] tabTir = tabS[numSeq].getTirs();
            for (int numTir = 0; numTir < tabTir.length; numTir++) {
                if (numTirCour == numTirPhysique) {
                    tirCour = tabTir[numTir];
                    break seqLoop;
                }
                numTirCour++;
            }
        }
        int nbSignaux = tirCour.getReception().getReconstruction().getSequenceReconstructions(numSeqRec)
                .getSignalsLength();
        int numFirst = ((TirEx) tirCour).getNumSignalDansTir(numSeqRec, 0);
        ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
        int numApp = ch.getIndexFromName(M2k.getSystemConfig(), rafCour.getDeviceName());
        // The cast comes before the type check, so the device must be an MS8UsMDeviceEx even when
        // it is not a MultixPP.
        MS8UsMDeviceEx device = (MS8UsMDeviceEx) ch.getAbstractUsMDevices(numApp);
		if (!(device instanceof MultixPP)) {
            return;
        }
        // Inhibition with inputUsed is set for signal indices from numFirst up to nbSignaux,
        // exclusive.
        for (int i = numFirst; i < nbSignaux; i++) {
            ((HardAlarmPP) (device.getAlarmAccessor())).setInhibitionAlarm(i, inputUsed);
        }
    }

    /**
     * Each DAC override below falls back to the base class while there are no control zones or no
     * root, and otherwise uses the current DAC. Setters write to the DAC only when a source
     * manager exists, then always call super so the base property stays in step.
     */
    @Override
    public boolean getCurrentDacAnaSynchro() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaSynchro();
        }

        return getCurrentDac().getSynchro();
    }

    @Override
    public void setCurrentDacAnaSynchro(boolean b) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaSynchro(b);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDac().setSynchro(b);
        }
        super.setCurrentDacAnaSynchro(b);
        // The event carries the value read back, not the argument.
        firePropertyChange("currentDacAnaSynchro", null, new Boolean(getCurrentDacAnaSynchro()));
    }

    @Override
    public String getCurrentDacAnaPositionPtCurrentUnit() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaPositionPtCurrentUnit();
        }
        return getCurrentDac().getPositionPtCurrentUnit();
    }

    @Override
    public void setCurrentDacAnaPositionPtCurrentUnit(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaPositionPtCurrentUnit(s);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDac().setPositionPtCurrentUnit(s);
        }
        super.setCurrentDacAnaPositionPtCurrentUnit(s);
    }

    @Override
    public void setCurrentDacNumPositionPtCurrentUnit(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacNumPositionPtCurrentUnit(s);
            return;
        }

        // The numeric DAC position is stored on the reception of the first shot of the first
        // sequence of the current salvo. The guard is the current salvo rather than the source
        // manager.
        if (this.getCurrentRafale() != null) {
            getCurrentRafale().getSequences(0).getTirs(0).getReception().setDacNumeriqueProfCurrentUnit(s);
        }
        super.setCurrentDacNumPositionPtCurrentUnit(s);
    }

    @Override
    public void setCurrentDacNumSoftPositionPtCurrentUnit(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacNumSoftPositionPtCurrentUnit(s);
            return;
        }

        if (this.getCurrentRafale() != null) {
            getCurrentRafale().getSequences(0).getTirs(0).getReception().setDacNumeriqueSoftProfCurrentUnit(s);
        }
        super.setCurrentDacNumSoftPositionPtCurrentUnit(s);
    }

    @Override
    public String getCurrentDacAnaAmplitudePtCurrentUnit() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaAmplitudePtCurrentUnit();
        }
        // Amplitude reads and writes go to the reference salvo's DAC, unlike the other analog DAC
        // properties.
        return getCurrentDacForCurve().getAmplitudePtCurrentUnit();
    }

    @Override
    public void setCurrentDacAnaAmplitudePtCurrentUnit(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaAmplitudePtCurrentUnit(s);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDacForCurve().setAmplitudePtCurrentUnit(s);
        }
        super.setCurrentDacAnaAmplitudePtCurrentUnit(s);
    }

    @Override
    public int getCurrentDacAnaDacEditionMode() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaDacEditionMode();
        }
        return getCurrentDac().getDacEditionMode();
    }

    @Override
    public int getCurrentDacNumDacEditionMode() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacNumDacEditionMode();
        }
        return getCurrentParametresGeneraux().getDac().getDacNumEditionMode();
    }

    @Override
    public void setCurrentDacAnaDacEditionMode(int i) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaDacEditionMode(i);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDac().setDacEditionMode(i);
        }
        super.setCurrentDacAnaDacEditionMode(i);
    }

    @Override
    public void setCurrentDacNumDacEditionMode(int i) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacNumDacEditionMode(i);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentParametresGeneraux().getDac().setDacNumEditionMode(i);
        }
        super.setCurrentDacNumDacEditionMode(i);
    }

    @Override
    public boolean getCurrentDacTypeSynchro() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacTypeSynchro();
        }
        return getCurrentDac().getDacTypeSynchro();
    }

    @Override
    public boolean getCurrentDacTypeSynchroNum() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacTypeSynchroNum();
        }
        return getCurrentParametresGeneraux().getDac().getDacTypeSynchro();
    }

    @Override
    public void setCurrentDacTypeSynchro(boolean b) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacTypeSynchro(b);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDac().setDacTypeSynchro(b);
        }
        super.setCurrentDacTypeSynchro(b);
    }

    /**
     * Both branches return the same fixed name, while setCurrentDacAnaNom still stores a name on
     * the DAC.
     */
    @Override
    public String getCurrentDacAnaNom() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return "TCG A.";
        }
        return "TCG A.";
    }

    @Override
    public void setCurrentDacAnaNom(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaNom(s);
            return;
        }
        if (this.getSourceManagerR() != null) {
            getCurrentDac().setNom(s);
        }
        super.setCurrentDacAnaNom(s);
    }

    @Override
    public boolean getCurrentDacAnaEtat() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaEtat();
        }
        return getCurrentDac().getEtat();
    }

    /**
     * Méthode qui retourne false si le champ "etat" n'est pas modifiable
     * (présence d'au moins un convertisseur dans le salvo, sauf si la
     * vérification est désactivée par la propriété système).
     *
     * @return true si le champ "etat" est modifiable
     */
    public boolean getCurrentDacAnaEtatEnabled() {
        ControleZone[] cz = getControleZones();
        if (cz != null && this.getRoot() != null) {
            String check = System
                    .getProperty("fr.m2m.multi2000.configurationdecontroleextend.ControleEx.doCheckSalvoParrallel");
            // Operator precedence makes this (property set and not "yes") OR no current converter.
            // With the property unset the converter check applies, so the field is locked only
            // when a converter exists and the property is absent or "yes".
            if (check != null && !check.equals("yes") || getCurrentRafale().getRafaleConverterCour() == null) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void setCurrentDacAnaEtat(boolean b) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaEtat(b);
            return;
        }
        // A state change alters the table columns and which DAC actions apply, so both are
        // refreshed before super is called.
        if (this.getSourceManagerR() != null) {
            getCurrentDac().setEtat(b);
            this.getCurrentTableModelEditionDac().fireTableStructureChanged();
            ajouterDacAction.setEnabled(ajouterDacAction.evalEnabled());
            openDacAction.setEnabled(openDacAction.evalEnabled());
            saveDacAction.setEnabled(saveDacAction.evalEnabled());
        }
        super.setCurrentDacAnaEtat(b);
    }

    @Override
    public double getCurrentDacAnaOffsetGain() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaOffsetGain();
        }
        return getCurrentDac().getDacOffsetGain();
    }

    @Override
    public void setCurrentDacAnaOffsetGain(double gain) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaOffsetGain(gain);
            return;
        }
        // The offset gain is never written to the DAC here; both branches only update the base
        // class.
        super.setCurrentDacAnaOffsetGain(gain);
    }

    @Override
    public int getCurrentDacAnaColorRGB() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaColorRGB();
        }
        return getCurrentDac().getColorRGB();
    }

    @Override
    public void setCurrentDacAnaColorRGB(int i) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaColorRGB(i);
            return;
        }
        if (this.getSourceManagerR() != null) {
            getCurrentDac().setColorRGB(i);
        }
        super.setCurrentDacAnaColorRGB(i);
    }

    public void updateCurrentValueDacAna() {
        // Nothing is fired while the main component is not visible.
        if (M2k.getVisibleMainComponent() == false) {
            return;
        }
        // Every event has a null old value. The table structure and the action states are
        // refreshed after the events.
        firePropertyChange("currentDacAnaPositionPtCurrentUnit", null, new String(getCurrentDacAnaPositionPtCurrentUnit()));
        firePropertyChange("currentDacAnaAmplitudePtCurrentUnit", null, new String(
                getCurrentDacAnaAmplitudePtCurrentUnit()));
        firePropertyChange("currentDacAnaDacEditionMode", null, new Integer(getCurrentDacAnaDacEditionMode()));
        firePropertyChange("currentDacAnaNom", null, new String(getCurrentDacAnaNom()));
        firePropertyChange("currentDacAnaColorRGB", null, new Integer(getCurrentDacAnaColorRGB()));
        firePropertyChange("currentDacAnaEtat", null, new Boolean(getCurrentDacAnaEtat()));
        firePropertyChange("currentDacAnaSynchro", null, new Boolean(getCurrentDacAnaSynchro()));
        firePropertyChange("currentDacTypeSynchro", null, new Boolean(getCurrentDacTypeSynchro()));
        firePropertyChange("currentDacTypeSynchroNum", null, new Boolean(getCurrentDacTypeSynchroNum()));
        firePropertyChange("synchroSumDacNumAvailable", null, new Boolean(this.getSynchroSumDacNumAvailable()));
        firePropertyChange("synchroSumDacAnaAvailable", null, new Boolean(this.getSynchroSumDacAnaAvailable()));
        this.getCurrentTableModelEditionDac().fireTableStructureChanged();
        ajouterDacAction.setEnabled(ajouterDacAction.evalEnabled());
        openDacAction.setEnabled(openDacAction.evalEnabled());
        saveDacAction.setEnabled(saveDacAction.evalEnabled());
    }
    private final CurrentTableModelEditionDac tmEditionDac = new CurrentTableModelEditionDac();

    private Object lock = new Object();

    /**
     * Access method for the lock property.
     *
     * @return the current value of the lock property
     */
    public Object getLock() {
        return lock;
    }

    /**
     * Sets the value of the lock property.
     *
     * @param aLock the new value of the lock property
     */
    public void setLock(Object aLock) {
        // Replacing the lock does not affect threads already synchronized on the previous object,
        // so callers must fetch it again after a change.
        lock = aLock;
    }

    @Override
    public DCloneableAbstractTableModel getCurrentTableModelEditionDac() {
        return tmEditionDac;
    }

    @Override
    public DCloneableAbstractTableModel getCurrentTableModelEditionDacNumSoft() {
        return tmEditionDacNumSoft;
    }

    /**
     * Returns the DAC that holds the displayed curve, or null without a root. When M2k.isRelecture
     * is set, or the first device has no analog DAC by salvo, salvo 0 is used. Otherwise the
     * current salvo id is taken, with 0 when there is no source manager or the id is negative.
     * That id is then redirected to its reference salvo.
     */
    public DacEx getCurrentDacForCurve() {

        DacEx dacEx = null;
        boolean isMr = false;

        if (getRoot() != null) {

            if (M2k.isRelecture) {
                isMr = false;
            } else {

                AbstractUsMDevice usDevice = this.getRoot().getChassis().getAbstractUsMDevices(0);
                if (((MS8UsMDevice) usDevice).hasAnalogDacBySalvo()) {
                    isMr = true;
                }
            }
            ParametresGenerauxEx parametresGenerauxEx = null;
            if (!isMr) {

                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(0).getParametresGeneraux();
            } else {

                int numRaf = 0;
                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();
                if (this.getSourceManagerR() != null) {
                    numRaf = this.getSourceManagerR().getCurrentSalvoId();
                }


                if (numRaf < 0) {
                    numRaf = 0;
                }


                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();
                // The reference lookup is made on the current salvo's DAC, and the index it
                // returns picks the salvo whose DAC is returned.
                numRaf = ((DacEx) parametresGenerauxEx.getDac()).getNumRafaleReference(numRaf);
                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();
            }

            dacEx = (DacEx) parametresGenerauxEx.getDac();
            return dacEx;
        } else {
            return null;
        }

    }

    /**
     * Picks the salvo the same way as getCurrentDacForCurve but without the reference redirection,
     * so edits land on the current salvo's own DAC.
     */
    public DacEx getCurrentDac() {
        DacEx dacEx = null;
        boolean isMr = false;

        if (this.getRoot() != null) {

            if (M2k.isRelecture) {
                isMr = false;
            } else {

                AbstractUsMDevice usDevice = this.getRoot().getChassis().getAbstractUsMDevices(0);
                if (((MS8UsMDevice) usDevice).hasAnalogDacBySalvo()) {
                    isMr = true;
                }
            }
            ParametresGenerauxEx parametresGenerauxEx = null;
            if (!isMr) {

                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(0).getParametresGeneraux();
            } else {

                int numRaf = 0;
                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();
                if (this.getSourceManagerR() != null) {
                    numRaf = this.getSourceManagerR().getCurrentSalvoId();
                }


                if (numRaf < 0) {
                    numRaf = 0;
                }


                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();

            }

            dacEx = (DacEx) parametresGenerauxEx.getDac();
            return dacEx;
        } else {
            return null;
        }

    }

    /**
     * Always follows the current salvo, whatever the device supports. A negative id or no source
     * manager means salvo 0.
     */
    private DacNumSoftEx getCurrentDacNumSoft() {
        if (getRoot() == null) {
            return null;
        }
        int numRaf = 0;
        if (this.getSourceManagerR() != null) {
            numRaf = this.getSourceManagerR().getCurrentSalvoId();
        }
        if (numRaf < 0) {
            numRaf = 0;
        }

        return (DacNumSoftEx) getControleZones(0).getRafales(numRaf).getDacNumSoft();
    }

    private DacTFMEx getCurrentDacTFM() {
        if (getRoot() == null) {
            return null;
        }
        int numRaf = 0;
        if (this.getSourceManagerR() != null) {
            numRaf = this.getSourceManagerR().getCurrentSalvoId();
        }
        if (numRaf < 0) {
            numRaf = 0;
        }

        // A salvo without TFM parameters gives null.
        if (getControleZones(0).getRafales(numRaf).getTFMParam() == null) {
            return null;
        }
        return (DacTFMEx) getControleZones(0).getRafales(numRaf).getTFMParam().getDacTFM();
    }

    public class CurrentTableModelEditionDac extends DgeneralUnitTableModel implements ActionListener {
        private DUnit positionPtUnit;
        private DUnit amplitudePtUnit;
    }
}
