package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.units.DataRange;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReceptionEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

public class TableModelManagerEx extends TableModelManager implements PropertyChangeListener {

    private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);

    private Calculator calculator = null;
    private int rafCourUsed = -1;
    private int voieCourUsed = -1;
    private Reception receptionUsed;
    private Loi loiUsed;
    private Signal signalUsed;
    private int numRecepAbsolue;
    private int voieReceptionGain;
    public Object receptionUsedObject = new Object();
    private Tir tirUsed;

    /**
     * Detailed reception table with one extra column, the digital gain, at index 5.
     */
    public class TableModelParametresDetaillesReceptionReconstructionMultiple extends TableModelParametresDetaillesReception {

        /**
         * numero de lc colonne du gain numérique
         */
        public static final int COLUMN_GAIN_NUM = 5;
        public static final int COLUMN_COUNT = 6;

        String[] nomsColonne = {res.getString("gain_numerique")};

        @Override
        public int getColumnCount() {
            return COLUMN_COUNT;
        }

        @Override
        public DUnit getColumnUnit(final int columnIndex) {
            if (columnIndex == COLUMN_GAIN_NUM) {
                return getGainUnit();
            }
            return super.getColumnUnit(columnIndex);
        }

        @Override
        public Class getColumnClass(final int column) {
            if (column == COLUMN_GAIN_NUM) {
                return Double.class;
            }
            return super.getColumnClass(column);
        }

        @Override
        public String getColumnName(final int column) {
            if (column != COLUMN_GAIN_NUM) {
                return super.getColumnName(column);

            }
            int complement = 0;
            String unitAliasStr = null;
            String name = nomsColonne[0];
            unitAliasStr = getDetailsGainNumeriqueCurrentUnit();
            name = name + "\n" + getCurrentUnit(unitAliasStr);
            name = StringUtil.resize(name, null, 20, 0);
            return name;
        }

        @Override
        public double getIncrement(final int column) {
            if (column != COLUMN_GAIN_NUM) {
                return super.getIncrement(column);
            }
            final M2kIhm ihm = M2k.getIhmStatic();
            // type d'appareil 5 : gain numérique non modifiable
            if (ihm.getChassis().getAbstractUsMDevices(0).getType() == 5) {
                return 0;
            }
            return 0.1;
        }

        @Override
        public boolean isCellEditable(final int rowIndex, final int columnIndex) {
            if (columnIndex != COLUMN_GAIN_NUM) {
                return super.isCellEditable(rowIndex, columnIndex);
            }
            final M2kIhm ihm = M2k.getIhmStatic();
            if (ihm.getChassis().getAbstractUsMDevices(0).getType() == 5) {
                return false;
            }
            return true;
        }

        @Override
        public boolean isCellEnabled(final int rowIndex, final int columnIndex) {
            if (columnIndex != COLUMN_GAIN_NUM) {
                return super.isCellEnabled(rowIndex, columnIndex);
            }
            final M2kIhm ihm = M2k.getIhmStatic();
            if (ihm.getChassis().getAbstractUsMDevices(0).getType() == 5) {
                return false;
            }
            return true;
        }

        @Override
        public Object getValueAt(final int row, final int column) {
            if (column != COLUMN_GAIN_NUM) {
                return super.getValueAt(row, column);
            }
            // The lock guards the shared reception, law, signal and shot fields that updateIdsRe
            // sets for a row. Reading them without the lock could mix fields from two rows.
            synchronized (receptionUsedObject) {
                updateIdsRe(row);
                // Outside wavescan mode no signal exists, so the digital gain reads 0.0.
                if (signalUsed != null) { // on est en mode wavescan
                    return new Double(signalUsed.getGainNumerique());
                }
                return new Double(0.0);
            }
        }

        @Override
        public void setValueAt(final Object aValue, final int row, final int column) {
            // A null value is ignored for every column, including the ones handled by the parent
            // model.
            if (aValue == null) {
                return;
            }
            if (column != COLUMN_GAIN_NUM) {
                super.setValueAt(aValue, row, column);
                return;
            }
            // Without active US settings, nothing is changed and the table is not refreshed.
            final ReglagesUsEx rActif = getReglageUsActif();
            if (rActif == null) {
                return;
            }
            synchronized (receptionUsedObject) {
                updateIdsRe(row);
                if (signalUsed != null) { // on est en mode wavescan
                    double delta = ((Double) aValue).doubleValue();
                    double oldDelta = signalUsed.getGainNumerique();

                    Rafale rafale = getReglageUsActif().getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId());
                    try {
                        final int numApp = ((ChassisEx) M2k.getIhmStatic().getChassis()).getIndexFromName(M2k.getSystemConfig(), rafale.getDeviceName());
                        final DataRange dataRange = (DataRange) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(numApp).getParam("dataRangeDigitalGain");
                        // If the simulated digital gain differs from the requested value, the
                        // request is out of the device range and the previous value is kept
                        // instead of a clamped one.
                        if (delta != ParametresGenerauxEx.simulateDeltaValueDigitalGain(dataRange, rafale.getParametresGeneraux().getGainNumerique(), delta)) {
                            delta = oldDelta;
                        }

                        signalUsed.setGainNumerique(delta);
                    } catch (final PropertyVetoException e) {
                        e.printStackTrace();
                    } catch (final AppliException e) {
                        e.printStackTrace();
                    }

                    // Panther devices take digital gain through a separate call; any other device
                    // reprograms it from the signals.
                    if (!isPantherDevice()) {
                        ((ParametresGenerauxEx) rafale.getParametresGeneraux()).programDigitalGainBySignal(null);
                    } else {
                        ((ParametresGenerauxEx) rafale.getParametresGeneraux()).addDigitalGainBySignalPanther(null);
                    }
                }
                // Refreshes the whole table even when no signal was set, so the display always
                // follows the stored values.
                fireTableDataChanged();
            }
        }

        /**
         * lance la calculatrice sur une colonne
         *
         * @param button button appuyé
         * @param column numéro de la colonne
         */
        @Override
        public void doOperationOnColumn(int button, int column, int[] selectedRows) {
            super.doOperationOnColumn(button, column, selectedRows);
            if (column != COLUMN_GAIN_NUM) {
                return;
            }
            // Only button 3 opens a new calculator; other buttons reuse one only if it already
            // exists.
            if (button != 3 && TableModelManagerEx.this.calculator == null) {
                return;
            }
            if (TableModelManagerEx.this.calculator == null) {
                TableModelManagerEx.this.calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());
            } else if (TableModelManagerEx.this.calculator.isBooleanCalculator()) { // passage d'une calculatrice boolean à une calculatrice normale
                TableModelManagerEx.this.calculator.dispose();
                TableModelManagerEx.this.calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());
            }
            String comment = null;
            TableModelManagerEx.this.calculator.setTheCalculatorListener(this);
            if (comment == null) {
                comment = getColumnName(column);
            }
            if (comment != null) {
                TableModelManagerEx.this.calculator.setComment(comment);
                TableModelManagerEx.this.calculator.setModal(false);
                TableModelManagerEx.this.calculator.show();
                TableModelManagerEx.this.calculator.toFront();
            } else {
                if (TableModelManagerEx.this.calculator != null) {
                    TableModelManagerEx.this.calculator.hide();
                }
            }
        }

        /**
         * méthode appelé lors de la validation d'un operation via un
         * calculatriceListener
         *
         * @param operand operande
         * @param operationId identifiant de l'operation (1 affectation,
         * 2 addition, 3 soustraction, 4 multiplication, 5 division)
         * @param rowIds les index des ligne sélectionnées dans la table
         * @param selectedColumn index de la colonne modifiée
         */
        @Override
        protected void setShotValue(double operand, int operationId, int[] rowIds, int selectedColumn, boolean withStopSequenceur) throws PropertyVetoException {
            // Digital gain edits never stop the sequencer, whatever the caller asked for.
            if (selectedColumn == COLUMN_GAIN_NUM) {
                withStopSequenceur = false;
            }
            super.setShotValue(operand, operationId, rowIds, selectedColumn, withStopSequenceur);
            if (selectedColumn != COLUMN_GAIN_NUM) {
                return;
            }

            double value = 0.0;
            updateIdsRe(rowIds[0]);

            // Rows are handled one at a time under the lock, so the shared fields are reloaded for
            // each row.
            for (int i = 0; i < rowIds.length; i++) {

                synchronized (receptionUsedObject) {
                    updateIdsRe(rowIds[i]);
                    // Assignment ignores the current value; the other operations start from the
                    // stored digital gain of each row. For example, 2 applied to rows holding 1.0
                    // and 3.0 gives 3.0 and 5.0.
                    if (operationId != 1) {
                        value = signalUsed.getGainNumerique();
                    }
                    if (operationId == 1) {
                        value = operand;
                    } else if (operationId == 2) {
                        value += operand;
                    } else if (operationId == 3) {
                        value -= operand;
                    } else if (operationId == 4) {
                        value *= operand;
                    } else if (operationId == 5) {
                        value /= operand;
                    } else {
                        throw new IllegalStateException("unexpected operation id : " + TableModelManagerEx.this.calculator.getOperationId());
                    }
                    // Each result goes through setValueAt, so the device range check and the
                    // reprogramming run for every row.
                    setValueAt(new Double(value), rowIds[i], selectedColumn);
                }
            }
        }
    }

    /**
     * associe l'état "enable" pour la pastille courante
     *
     * @param enable valeur de l'état souhaité
     * @param multiRowModification true si il y a modification multiple, dans ce
     * cas il faudra appeler stop/start sur l'objet StreamThread
     */
    public void setSommeEnableReception(final boolean enable, final boolean multiRowModification) throws AppliException, PropertyVetoException {

        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        // All these setters act on the salvo and channel selected last by updateIdsRe
        // (rafCourUsed, voieCourUsed); those must be set before the call.
        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);

        final boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        // On a single-row change the data download is stopped here and restarted at the end only
        // if it was running. On a multi-row change the caller is expected to handle stop and start
        // once for all rows.
        if (!multiRowModification && isStarted) {
            DataDownloadAdapter.getInstance().stop();
        }

        // Summation enables are only changed when no signal is in use; in wavescan mode only the
        // reconstruction update and the write below take place.
        if (signalUsed == null) {
            boolean autorise = true;
            if (!enable) {
                final boolean[] tabEnable = receptionUsed.getSommeEnables();
                int nbEnable = 0;
                int lastIndex = -1;
                for (int i = 0; i < tabEnable.length; i++) {
                    if (tabEnable[i]) {
                        nbEnable++;
                        lastIndex = i;
                    }
                }
                // Refuses to disable the last channel still enabled in the sum, so a reception
                // always keeps at least one enabled channel. Disabling any other channel, or
                // enabling one, is always allowed.
                if ((nbEnable == 1) && (lastIndex == voieCourUsed)) {
                    autorise = false;
                }
            }
            if (autorise) {
                receptionUsed.setSommeEnablesAt(enable, voieCourUsed);
            }
        }

        if (sc != null) {
            sc.updateReconstruction();
            if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                ihm.getChassis().getAbstractUsMDevices(numApp).writeReglage();
            }
        }
        if (!multiRowModification && isStarted) {
            DataDownloadAdapter.getInstance().start();
        }
    }

    /**
     * associe le numéro de pastille de la réception numPas
     *
     * @param numPas numéro de la pastille
     * @param multiRowModification true si il y a modification multiple, dans ce
     * cas il faudra appeler stop/start sur l'objet StreamThread
     */
    public void setPastilleReception(final int numPas, final boolean multiRowModification) throws AppliException, PropertyVetoException {

        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);

        final int nbOuvertureMax = ((Integer) ihm.getChassis().getAbstractUsMDevices(numApp).getParam("ouvertureCapteur")).intValue();
        // Out-of-range element numbers, whether negative or at least the probe aperture, are
        // ignored silently without touching the download.
        if ((numPas >= 0) && (numPas < nbOuvertureMax)) {
            // Outside packet mode parameter sending is opened here and closed after the write, and
            // only if this method opened it.
            boolean stopSendParam = false;
            if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                ihm.getChassis().getAbstractUsMDevices(numApp).startSendParam();
                stopSendParam = true;
            }
            final boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
            if (!multiRowModification && isStarted) {
                DataDownloadAdapter.getInstance().stop();
            }

            // In wavescan mode the element is stored on the signal and pushed to the signal
            // constructor; otherwise it goes to the reception channel.
            if (signalUsed != null) {
                signalUsed.setPastillesReconstructionsAt(numPas, voieCourUsed);
                ((ReceptionEx) receptionUsed).updateReceptionFromPastilles();
                sc.setPastillesReconstruction(tirUsed.getIndex(), numRecepAbsolue, signalUsed.getPastillesReconstructions());
            } else {
                receptionUsed.setVoieReceptionsAt(numPas, voieCourUsed);
            }

            if (sc != null) {
                sc.updateReconstruction();
                if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                    ihm.getChassis().getAbstractUsMDevices(numApp).writeReglage();
                }
            }
            if (stopSendParam) {
                ihm.getChassis().getAbstractUsMDevices(numApp).stopSendParam();
            }
            if (!multiRowModification && isStarted) {
                DataDownloadAdapter.getInstance().start();
            }
        }
    }

    /**
     * associe le retard de la réception numPas
     *
     * @param valueCour valeur du retard associé à la reception
     * @param multiRowModification true si il y a modification multiple, dans ce
     * cas il faudra appeler stop/start sur l'objet StreamThread
     */
    public void setRetardReception(double valueCour, final boolean multiRowModification) throws AppliException, PropertyVetoException {

        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);

        boolean isStarted = false;
        // The download is stopped only for devices that need it for a delay change. isStarted
        // stays false otherwise, so no restart happens.
        if (((MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(numApp)).isStopNeededStopForDelay()) {
            isStarted = DataDownloadAdapter.getInstance().isStarted();
            if (isStarted && !multiRowModification) {
                DataDownloadAdapter.getInstance().stop();
            }
        }
        try {
            // on veut que le retard soit un multiple de la résolution du ReceptionSequencer....
            double scale = raf.getAppareil().getRetardReceptionUnitDef().scale / 1000.0;
            // Rounds the delay to the nearest multiple of the device resolution, where scale is
            // the delay unit scale divided by 1000. With a scale of 10, giving a step of 0.01, a
            // value of 1.237 becomes 124 steps, that is 1.24.
            valueCour = Math.round(valueCour / scale) * scale;
            if (loiUsed != null) {
                loiUsed.setRetardReconstructionsAt(valueCour, voieCourUsed);
                sc.setRetardsLoi(tirUsed.getIndex(), numRecepAbsolue, 0, loiUsed.getRetardReconstructions());
            } else {
                receptionUsed.setRetardReceptionsAt(valueCour, voieCourUsed);
            }
            if (sc != null) {
                sc.updateReconstruction();
                if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                    ihm.getChassis().getAbstractUsMDevices(numApp).writeReglage();
                }
            }
        } finally {
            if (isStarted && !multiRowModification) {
                DataDownloadAdapter.getInstance().start();
            }
        }
    }

    /**
     * associe le gain de la réception courante
     *
     * @param db1 valeur en db
     * @param withCompensation true si on ajoute la compensation de gains, false
     * sinon
     */
    public void setGainReception(double db1, final boolean withCompensation) throws AppliException, PropertyVetoException {

        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);

        // The compensation is indexed by the element wired to the gain channel. An element outside
        // the table gets no compensation.
        final double[] gainC = ((ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()).getGainCompensationMerged(raf.getDeviceName());
        final int numPa = receptionUsed.getVoieReceptions(voieReceptionGain);
        double db2 = 0.0;
        if (withCompensation && (numPa < gainC.length) && (numPa >= 0)) {
            db2 = gainC[numPa];
        }
        // The stored gain excludes the compensation: a display of 20 dB with a 2 dB compensation
        // stores 18 dB. The getter adds the compensation back.
        if (!isPantherDevice()) {
            double gain = db1 - db2;
            receptionUsed.setGainsAt(gain, voieReceptionGain);
        } else {
            // Panther devices store one checked digital gain for the reception instead of a gain
            // per channel.
            double gain = raf.checkGainNumerique(db1, false);
            receptionUsed.setGainNumerique(gain);
        }

        if (sc != null) {
            if (!((ChassisEx) ihm.getChassis()).getAbstractUsMDevices(numApp).getModePaquetEnable()) {
                ihm.getChassis().getAbstractUsMDevices(numApp).writeReglage();
            }
        }
    }

    public void setPastilleEmission(final int numPas, final boolean multiRowModification) throws AppliException, PropertyVetoException {

        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return;
        }

        final M2kIhm ihm = M2k.getIhmStatic();

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());

        final int nbOuv = ((Integer) ihm.getChassis().getAbstractUsMDevices(numApp).getParam("ouvertureCapteur")).intValue();
        final boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        // The element number must be within the probe aperture; otherwise nothing is changed.
        if ((numPas >= 0) && (numPas < nbOuv)) {
            if (isStarted && !multiRowModification) {
                DataDownloadAdapter.getInstance().stop();
            }
            // The restart sits in finally so the download resumes even if setting the channel
            // throws.
            try {
                tirUsed.getEmission().setVoieEmissionsAt(numPas, voieCourUsed);
            } finally {
                if (isStarted && !multiRowModification) {
                    DataDownloadAdapter.getInstance().start();
                }
            }
        }
    }

    public boolean getEnableReception() {
        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return false;
        }

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final boolean[] pastillesMortes = ((ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()).getPastillesMortesMerged(raf.getDeviceName());

        if (signalUsed != null) {
            final int pastille = signalUsed.getPastillesReconstructions(voieCourUsed);
            // A dead element always reports as disabled. An element outside the dead-element table
            // counts as live.
            if ((pastille < pastillesMortes.length) && (pastillesMortes[pastille])) {
                return false;
            }
            return true;
        }
        final int pastille = receptionUsed.getVoieReceptions(voieCourUsed);
        if ((pastille < pastillesMortes.length) && (pastillesMortes[pastille])) {
            return false;
        }
        // Outside wavescan mode a live element reports its summation enable flag.
        return receptionUsed.getSommeEnables(voieCourUsed);
    }

    public int getPastilleReception() {
        if (signalUsed != null) {
            return signalUsed.getPastillesReconstructions(voieCourUsed);
        }
        return receptionUsed.getVoieReceptions(voieCourUsed);
    }

    public double getGainReception(final boolean useCompensation) {
        // Current gains, when present, take priority and are returned without compensation.
        if (receptionUsed.getCurrentGains() != null) {
            return new Double(receptionUsed.getCurrentGains(voieReceptionGain)).doubleValue();
        }
        final ReglagesUsEx rActif = getReglageUsActif();
        if (rActif == null) {
            return 0.0;
        }

        final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
        final int numP = receptionUsed.getVoieReceptions(voieReceptionGain);
        double gainCalib = 0.0;

        if (useCompensation) {
            final double[] gainC = ((ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()).getGainCompensationMerged(raf.getDeviceName());
            if ((numP < gainC.length) && (numP >= 0)) {
                gainCalib = gainC[numP];
            }
        }
        if (!isPantherDevice()) {
            double db1 = receptionUsed.getGains(voieReceptionGain);
            double gain = db1 + gainCalib;
            return gain;
        }
        if (signalUsed != null) {
            return signalUsed.getGainNumerique();
        }
        return receptionUsed.getGainNumerique();
    }

    public double getRetardReception() {
        double valueRR = 0;
        // Priority order: current delays, then the law delays, then the stored reception delays.
        if (receptionUsed.getCurrentRetardReceptions() != null) {
            valueRR = receptionUsed.getCurrentRetardReceptions(voieCourUsed);
        } else if (loiUsed != null) {
            valueRR = loiUsed.getRetardReconstructions(voieCourUsed);
        } else {
            valueRR = receptionUsed.getRetardReceptions(voieCourUsed);
        }
        return valueRR;
    }

    public int getPastilleEmission() {
        // Returns -1 when no shot is selected.
        if (tirUsed != null) {
            return tirUsed.getEmission().getVoieEmissions(voieCourUsed);
        }
        return -1;
    }

    /**
     * renvoi la liste des indexers utilisés par ce tableau
     *
     * @return la liste des indexers utilisés par ce tableau
     */
    protected synchronized ArrayList<ElectronicIndexerUT> getIndexerList(boolean reception) {
        int numS = getSourceManagerREx().getCurrentSource();
        SourceREx source = (SourceREx) getSourceManagerREx().getSourceRs(numS);
        ISourceIndexer.IndexerConsign consign = getConsign(reception);
        ArrayList<ElectronicIndexerUT> list = source.getIndexerFactory().getsourceIndexer().getIndexerList(consign);
        return list;
    }
}
