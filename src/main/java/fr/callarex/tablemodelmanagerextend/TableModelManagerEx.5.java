package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.MultiRowPacket;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReceptionEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import fr.callarex.tools.TableModelCalculator;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.util.Arrays;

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

    public class TableModelParametresDetaillesReception extends DCloneableAbstractTableModel implements
                                                                                             DIncrementalTableModel,
                                                                                             ActionListener,
                                                                                             UnitTableModel,
                                                                                             TableCellRendererColorChooser,
                                                                                             PropertyChangeListener,
                                                                                             MultiRowPacket,
                                                                                             AssynchronousDisplay,
                                                                                             TableModelCalculator {
        private int[] selectedRows;
        private boolean delayRecepEnable = true;
        private boolean gainEnable = true;
        private float[] outValues;
        private long timeAffichage;

        private boolean isRowSelected(int rowId, int[] selectedRows) {
            for (int i = 0; i < selectedRows.length; i++) {
                if (selectedRows[i] == rowId) {
                    return true;
                }
            }
            return false;
        }

        protected void setShotValue(double operand, int operationId, int[] rowIds, int selectedColumn,
                                    boolean withStopSequencer) throws PropertyVetoException {
            double value = 0;
            boolean booleanValue = false;
            try {
                final M2kIhm ihm = M2k.getIhmStatic();
                if (withStopSequencer) {
                    DataDownloadAdapter.getInstance().stop();
                }
                // Positions the per-row fields on the first row before the shot, device and signal
                // constructor are resolved; all rows are assumed to belong to the same shot.
                updateIdsRe(rowIds[0]); // à mettre pour que "tirUsed", "receptionUsedObject ", etc soit à jour
                final ReglagesUsEx rActif = getReglageUsActif();
                final RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
                final int numApp = ((ChassisEx) ihm.getChassis()).getIndexFromName(M2k.getSystemConfig(),
                                                                                   raf.getDeviceName());
                SignalConstructor sc = ((MS8UsMDevice) ihm.getChassis()
                                                          .getAbstractUsMDevices(numApp))
                                           .getSignalConstructor(rafCourUsed);
                UsMDeviceParamEx param = null;
                // Parameter sending is opened here and closed by stopSendParam near the end; an
                // exception escaping before that point leaves it open.
                ihm.getChassis().getAbstractUsMDevices(numApp).startSendParam();
                // Changes are flagged as temporary while cells are written, and the flag is
                // cleared once the loop finishes, both on success and in the rollback path.
                param = new UsMDeviceParamEx("temporarySettings", Boolean.valueOf(true));
                ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
                // Old reception channels are captured before any change so the catch block can put
                // them back if a write fails partway through a multi-row edit.
                int[] oldValues = new int[rowIds.length];
                if (selectedColumn == 3) {
                    for (int i = 0; i < rowIds.length; i++) {
                        updateIdsRe(rowIds[i]);
                        oldValues[i] = receptionUsed.getVoieReceptions(voieCourUsed);
                    }
                }
                try {
                    for (int i = 0; i < rowIds.length; i++) {
                        // updateIdsRe rewrites the shared fields receptionUsed, loiUsed,
                        // signalUsed and the channel indices, so reading and writing them is
                        // guarded by the same lock that other users of receptionUsedObject take.
                        synchronized (receptionUsedObject) {
                            updateIdsRe(rowIds[i]);
                            // With operationId 1 (assign) the current value is not needed, so it
                            // is not read.
                            if (operationId != 1) {
                                switch (selectedColumn) {
                                case 1: // Retards
                                    if (loiUsed != null) {
                                        value = loiUsed
                                                    .getRetardReconstructions()[voieCourUsed];
                                    } else {
                                        value = receptionUsed.getRetardReceptions()[voieCourUsed];
                                    }
                                    break;
                                case 2: // Gains
                                    value = receptionUsed.getGains()[voieReceptionGain];
                                    break;
                                case 3: // Receptions
                                    if (signalUsed != null) {
                                        value = signalUsed.getPastillesReconstructions()[voieCourUsed];
                                    } else {
                                        value = receptionUsed.getVoieReceptions()[voieCourUsed];
                                    }
                                    break;
                                case 4: // Sommes
                                    booleanValue = receptionUsed.getSommeEnables()[voieCourUsed];
                                    break;
                                default:
                                    throw new UnsupportedOperationException();
                                }
                            }
                        }
                        // Operation ids: 1 assigns, 2 adds, 3 subtracts, 4 multiplies, 5 divides.
                        // Dividing by zero gives an infinite or NaN double and does not throw.
                        if (operationId == 1) {
                            if (calculator.isBooleanCalculator()) {
                                booleanValue = calculator.getOperandBooleanValue(operand);
                            } else {
                                value = operand;
                                if (selectedColumn == 3) { // Décalage de l'echelle dane le cas des pastilles
                                    // A typed value is one-based for pastilles, so it is shifted
                                    // to the zero-based stored scale; typing 1 stores 0.
                                    value -= 1.0;
                                }
                            }
                        } else if (operationId == 2) {
                            value += operand;
                        } else if (operationId == 3) {
                            value -= operand;
                        } else if (operationId == 4) {
                            if (selectedColumn == 3) { // Opération sur les pastilles
                                // Pastille values are stored zero-based but shown one-based, so
                                // the value is shifted up by one before scaling and back down
                                // after; stored 3 (shown 4) times 2 gives shown 8, stored 7.
                                value = (value + 1.0) * operand;
                                value -= 1.0;
                            } else {
                                value *= operand;
                            }
                        } else if (operationId == 5) {
                            if (selectedColumn == 3) { // Opération sur les pastilles
                                // Same one-based shift as for multiplication: stored 5 (shown 6)
                                // divided by 2 gives shown 3, stored 2.
                                value = (value + 1.0) / operand;
                                value -= 1.0;
                            } else {
                                value /= operand;
                            }
                        } else {
                            // The message reports the calculator's id, which can differ from the
                            // operationId argument that was actually checked.
                            throw new IllegalStateException(
                                                           "unexpected operation id : " + calculator.getOperationId());
                        }

                        synchronized (receptionUsedObject) {
                            switch (selectedColumn) {
                            case 1: // Retards
                                if (loiUsed != null) {
                                    loiUsed.setRetardReconstructionsAt(value, voieCourUsed);
                                    // The whole delay array of the law is sent again to the signal
                                    // constructor for this shot and absolute reception index.
                                    sc.setRetardsLoi(tirUsed.getIndex(), numRecepAbsolue, 0,
                                                     loiUsed.getRetardReconstructions());
                                } else {
                                    receptionUsed.setRetardReceptionsAt(value, voieCourUsed);
                                }
                                break;
                            case 2: // Gains
                                // On device type 5 gain edits are skipped entirely, but the cell
                                // is still reported as updated.
                                if (ihm.getChassis()
                                       .getAbstractUsMDevices(0)
                                       .getType() == 5)
                                    break;
                                receptionUsed.setGainsAt(value, voieReceptionGain);
                                break;
                            case 3: // Receptions
                                int nbOuvR = ((Integer) ihm.getChassis()
                                                           .getAbstractUsMDevices(numApp)
                                                           .getParam("ouvertureCapteur")).intValue();
                                // Out-of-range pastille numbers, including negatives produced by
                                // the shift above, are silently ignored; the cell keeps its
                                // previous value.
                                if (value >= 0 && value < nbOuvR) {
                                    if (signalUsed != null) {
                                        signalUsed.setPastillesReconstructionsAt((int) value, voieCourUsed);
                                        ((ReceptionEx) receptionUsed).updateReceptionFromPastilles();
                                        sc.setPastillesReconstruction(tirUsed.getIndex(), numRecepAbsolue,
                                                                      signalUsed.getPastillesReconstructions());
                                    } else
                                        receptionUsed.setVoieReceptionsAt((int) value, voieCourUsed);
                                }
                                break;
                            case 4: // Sommes
                                receptionUsed.setSommeEnablesAt(booleanValue, voieCourUsed);
                                break;
                            default:
                                throw new UnsupportedOperationException();
                            }
                        }
                        fireTableCellUpdated(rowIds[i], selectedColumn);
                    }
                    param = new UsMDeviceParamEx("temporarySettings", Boolean.valueOf(false));
                    ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
                    // Reconstruction is refreshed only when the last row processed had a law.
                    if (sc != null && loiUsed != null) {
                        sc.updateReconstruction();
                    }

                } catch (Exception e) {
                    boolean renvoiParamRe = false;
                    param = new UsMDeviceParamEx("temporarySettings", Boolean.valueOf(true));
                    ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
                    if (selectedColumn == 3) {
                        for (int i = 0; i < rowIds.length; i++) {
                            updateIdsRe(rowIds[i]);
                            receptionUsed.setVoieReceptionsAt(oldValues[i], voieCourUsed);
                        }
                        renvoiParamRe = true;
                    }
                    // After the channels are restored, channel 0's delay, gain and sum are written
                    // back to themselves, which makes the reception parameters get resent.
                    if (renvoiParamRe) {
                        receptionUsed.setRetardReceptionsAt(tirUsed.getReception().getRetardReceptions(0), 0);
                        receptionUsed.setGainsAt(tirUsed.getReception().getGains(0), 0);
                        receptionUsed.setSommeEnablesAt(receptionUsed.getSommeEnables(0), 0);
                    }
                    param = new UsMDeviceParamEx("temporarySettings", Boolean.valueOf(false));
                    ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
                }

                ProbeEx probe = (ProbeEx) M2k.getIhmStatic()
                                             .getM2kData()
                                             .getConfigurationDeControle()
                                             .getProbe();
                // Any edit may break probe calibration compatibility, so the user is warned, but
                // the edit is kept.
                boolean isOk = probe.isCalibCompatible(getReglageUsActif(), true);
                if (!isOk) {
                    MJOptionPane.showMessageDialog(null, res.getString("calib_desactive"),
                                                   res.getString("warning"), 2);
                }
                ihm.getChassis().getAbstractUsMDevices(numApp).stopSendParam();

            } catch (AppliException ae) {
                // Application exceptions are turned into a veto so callers can refuse the edit;
                // the original error stays available as the cause.
                PropertyVetoException pve = new PropertyVetoException(null, null);
                pve.initCause(ae);
                throw pve;
            } finally {
                // The sequencer is restarted only when this method stopped it, even when the edit
                // fails.
                if (withStopSequencer) {
                    try {
                        DataDownloadAdapter.getInstance().start();
                    } catch (AppliException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        private boolean isFullPara() {
            final M2kIhm ihm = M2k.getIhmStatic();
            if (ihm.getChassis().getAbstractUsMDevices(0).getType() == 6
                || ihm.getChassis().getAbstractUsMDevices(0).getType() == 3
                || ihm.getChassis().getAbstractUsMDevices(0).getType() == 7)
                return true;
            return false;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            try {
                if (evt.getPropertyName().equals("gainApodisation")) {
                    fireTableDataChanged();
                }
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }

        // Met à jour les retards de réception et gains courants à partir des settings UT 19 et 20 reçus.
        @Override
        public void dataChanged(FifoOutDesc outDesc) {
            try {
                int numTirAbsolu = 0;
                DataDesc dd = null;
                final ReglagesUs rActif = getReglageUsActif();
                if (rActif == null)
                    return;

                boolean delayReceptionFound = false;
                int numToFind = outDesc.getIndiceFirstData(0, 19); // retard de réception
                if (numToFind >= 0) {
                    delayReceptionFound = true;
                }
                boolean gainFound = false;
                numToFind = outDesc.getIndiceFirstData(0, 20); // gain
                if (numToFind >= 0) {
                    gainFound = true;
                }

                // Cells are editable only while the acquisition stream does not itself supply
                // delays (setting 19) or gains (setting 20).
                delayRecepEnable = !delayReceptionFound;
                gainEnable = !gainFound;
                if (!delayReceptionFound && !gainFound) {
                    return;
                }
                final ControleEx controle = (ControleEx) rActif.getControle();
                final Rafale raf = controle.getCurrentRafale();
                ReceptionEx reception = (ReceptionEx) raf.getSequences(0).getTirs(0).getReception();
                // The current-value arrays are created on first use, so the writes below always
                // have a target.
                if (delayReceptionFound && (reception.getCurrentRetardReceptions() == null)) {
                    controle.createCurrentRetardReceptions(raf.getIndex());
                }
                if (gainFound && (reception.getCurrentGains() == null)) {
                    controle.createCurrentGains(raf.getIndex());
                }

                final ByteBuffer bb = outDesc.fifoData.buff;

                int nbVoiesApp = 0;
                try {
                    nbVoiesApp = ((Integer) M2k.getIhmStatic()
                                               .getChassis()
                                               .getAbstractUsMDevices(0)
                                               .getParam("nbVoies")).intValue();
                    int type = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
                    // For these device types the stream carries twice the channel count of the
                    // nbVoies parameter.
                    if (type == 7 || type == 10)
                        nbVoiesApp *= 2;
                } catch (AppliException ae) {
                    ae.process();
                }

                int nbVoies = 0;
                if (raf.getIndex() > 0) {
                    // Counts the shots of all earlier bursts, so numTirAbsolu starts at the first
                    // shot of the current burst; for earlier bursts of 3 and 5 shots it starts at
                    // 8.
                    for (int i = 1; i < raf.getIndex() + 1; i++) {
                        numTirAbsolu += controle.getControleZones(0).getRafales(i - 1).getNbTirsTotal();
                    }
                }
                if (delayReceptionFound && !raf.getIsTCI()) {
                    // Outside TCI, the presence of data type 1000 means reception delays are not
                    // taken from setting 19.
                    final int i = outDesc.getIndiceFirstData(0, 1000);
                    if (i != -1) {
                        delayReceptionFound = false;
                    }
                }
                final Sequence[] tabS = raf.getSequences();

                for (int numS = 0; numS < tabS.length; numS++) {
                    final Tir[] tabTir = tabS[numS].getTirs();
                    for (int numTir = 0; numTir < tabTir.length; numTir++) {
                        if (delayReceptionFound || gainFound) {
                            reception = (ReceptionEx) tabTir[numTir].getReception();
                            nbVoies = reception.getNbVoiesReception();
                            final int[] voiesPhysiques = reception.getVoiesNumerisationPhysique();
                            if (delayReceptionFound) {
                                outValues = getOutValues(bb, outValues, outDesc,
                                                         19, numTirAbsolu,
                                                         nbVoiesApp);
                                final double[] values = reception.getCurrentRetardReceptions();
                                for (int numVoie = 0; numVoie < nbVoies; numVoie++) {
                                    final int v = voiesPhysiques[numVoie];
                                    // Physical channels past the end of the received array are
                                    // skipped and keep their previous value.
                                    if (v < outValues.length) {
                                        values[numVoie] = outValues[v];
                                    }
                                }
                            } else {
                                final double[] values = reception.getCurrentRetardReceptions();
                                // When delays are not read, they are set to NaN so stale delays
                                // are not shown as current.
                                Arrays.fill(values, Double.NaN);
                            }
                            if (gainFound) {
                                outValues = getOutValues(bb, outValues, outDesc, 20,
                                                         numTirAbsolu, nbVoiesApp);
                                final double[] values = reception.getCurrentGains();
                                for (int numVoie = 0; numVoie < nbVoies; numVoie++) {
                                    final int v = voiesPhysiques[numVoie];
                                    if (v < outValues.length) {
                                        values[numVoie] = outValues[v];
                                    }
                                }
                            }
                        }
                        // Incremented for every shot, including shots where nothing is read, so
                        // the index stays aligned with the FIFO shot order.
                        numTirAbsolu++;
                    }
                }
            } catch (PropertyVetoException pve) {
                throw new AppliRuntimeException(pve);
            }
        }

        private float[] getOutValues(ByteBuffer bufSrc, float[] outValues, FifoOutDesc fifoOutDesc, int type,
                                     int numTirAbsolu, int nbVoies) {
            // The index is looked up for this absolute shot, not shot 0, because each shot has its
            // own descriptor table inside the FIFO output.
            final int numToFind = fifoOutDesc.getIndiceFirstData(numTirAbsolu, type); // le ièmes tirs/voies avec retard de reception, gain
            DataDesc dd = fifoOutDesc.fifoDataDesc[numTirAbsolu].datasDesc[numToFind];
            // Each entry is read as a 4-byte float, so the descriptor size must be exactly 4 ×
            // nbVoies; with 8 channels, dd.size must be 32, otherwise the read below would run
            // past or fall short of this entry.
            if (dd.size / 4 != nbVoies) { // 4 connu pour float car setting UT (19 et 20)
                throw new IllegalStateException("dd.size/4 != nbVoies, (type UT setting == " + type + ")");
            }
            // The caller's array is reused when its length already matches, so the returned array
            // may be the same object that was passed in; a fresh one is allocated only on first
            // use or when the channel count changes.
            if (outValues == null || outValues.length != nbVoies) {
                outValues = new float[nbVoies];
            }
            ByteBufferUtil.get(outValues, 0, nbVoies, bufSrc, dd.offset);
            return outValues;
        }

        @Override
        public void draw() {
            final long t = System.currentTimeMillis();
            // Handles a clock that has moved backwards, so that display refreshes do not stop.
            if (t < timeAffichage) {
                timeAffichage = t;
            }
            // Limits redraws to roughly one every 300 ms.
            if (t - timeAffichage > 300) {
                fireTableRowsUpdated(0, getRowCount());
                timeAffichage = t;
            }
        }
    }
}
