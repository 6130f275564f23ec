/*
 * Holds the thickness-measurement settings and sends them to the thickness hardware. Each setter
 * that changes a value calls initActiveParameters. That method clamps the stored values, converts
 * millimetre values to sample points using the general parameters of the first selected burst,
 * fills the Thickness object from hardManager, and sends it in one update while data download is
 * paused. Four Swing actions open dialogs for the burst and sequence choice, analog outputs, TTL
 * outputs and speed adjustment; each one pushes again on OK. updateComboIndicePorte fills
 * offsetGate, and initActiveParameters reads it, so gates must be listed before a gate index above
 * 0 is pushed.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.table.DmutableAbstractTableModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.mesureepaisseur.Epaisseur;
import fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory;
import fr.m2m.multi2000.mesureepaisseur.SequenceEpParam;
import fr.m2m.thickness.IThicknessManager;
import fr.m2m.thickness.Thickness;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ucar.units.ConversionException;

/**
 * Each overridden setter follows one pattern: read the old value, store the new one through super,
 * and push only on a real change. initActiveParameters writes clamped values back through super
 * setters, so it does not call itself again.
 */
public class EpaisseurEx extends Epaisseur {

    /**
     * Supplies the Thickness object written by initActiveParameters, which does nothing while this
     * is null. getTypeAlgo reads its computing mode directly, so it needs this to be set first.
     */
    IThicknessManager hardManager;

    /**
     * The four actions are built once per instance and are exposed only through the actions array
     * below.
     */
    ChoixRafaleAction choixRafaleAction = new ChoixRafaleAction();

    AnalogChoiceAction analogChoiceAction = new AnalogChoiceAction();

    TTLChoiceAction ttlChoiceAction = new TTLChoiceAction();

    SpeedAdjustmentAction speedAdjustmentAction = new SpeedAdjustmentAction();

    /**
     * Returns the instance's own array rather than a copy, so a caller that changes an element
     * changes it for this instance.
     */
    public DAbstractAction[] getActionsGenerales() {
        return actions;
    }

    /**
     * Field initializers run in source order, so the four actions declared above already exist
     * when this array is filled.
     */
    DAbstractAction[] actions = { choixRafaleAction, analogChoiceAction, ttlChoiceAction, speedAdjustmentAction };

    /**
     * Labels for the calculation modes, where the element position equals the getModeCalcul value;
     * built by initComboMode.
     */
    DDefaultComboBoxModel comboMode;

    /**
     * Element 0 is always the "aucune" entry, so combo index 0 means no gate and index n is the
     * n-th gate listed by updateComboIndicePorte.
     */
    DDefaultComboBoxModel comboPorte;

    /**
     * TTL output labels; the selected position is the getSortie value.
     */
    DDefaultComboBoxModel comboSortie;

    /**
     * One running offset per gate listed in comboPorte, where entry 0 belongs to combo index 1.
     * initActiveParameters reads offsetGate[numPorte - 1], so this must be filled before a gate is
     * selected.
     */
    int[] offsetGate = null;

    private static DresourceBundle res = DresourceBundle.getBundle(EpaisseurEx.class);

    /**
     * While false, setters only store values and initActiveParameters returns early;
     * sendValueToHardware forces a single push anyway.
     */
    boolean sendValuesToHardware = true;

    static final int MAX_ANALOG_OUTPUT_SCALE = 1000;

    /**
     * Integer codes 0 to 18 for remote get and set operations; each get has its own code, separate
     * from the matching set.
     */
    public static final int ACTION_REMOTE_GET_ANALOG_OUTPUT = 0;

    public static final int ACTION_REMOTE_SET_ANALOG_OUTPUT = 1;

    public static final int ACTION_REMOTE_GET_OUTPUT_NAME = 2;

    public static final int ACTION_REMOTE_GET_HD_COMPUTE = 3;

    public static final int ACTION_REMOTE_GET_INDEX_PORTE = 4;

    public static final int ACTION_REMOTE_SET_COUNT_NO_ECHO = 5;

    public static final int ACTION_REMOTE_GET_COUNT_NO_ECHO = 6;

    public static final int ACTION_REMOTE_SET_OUTPUT_ACTIVE = 7;

    public static final int ACTION_REMOTE_GET_OUTPUT_ACTIVE = 8;

    public static final int ACTION_REMOTE_GET_OUTPUT_DURATION = 9;

    public static final int ACTION_REMOTE_SET_OUTPUT_DURATION = 10;

    public static final int ACTION_REMOTE_GET_SEQUENCE_ACTIVE = 11;

    public static final int ACTION_REMOTE_SET_SEQUENCE_ACTIVE = 12;

    public static final int ACTION_REMOTE_GET_TTL_OUTPUT = 13;

    public static final int ACTION_REMOTE_SET_TTL_OUTPUT = 14;

    public static final int ACTION_REMOTE_GET_SPEED_SEQ = 15;

    public static final int ACTION_REMOTE_SET_SPEED_SEQ = 16;

    public static final int ACTION_REMOTE_GET_SPEED_SEQ_OFFSET = 17;

    public static final int ACTION_REMOTE_SET_SPEED_SEQ_OFFSET = 18;


    /**
     * When the application option debugEpaisseur is defined, creates the single static debug frame
     * on the first call and points it at this instance; later calls only repoint it, so the frame
     * acts on the instance set last. No push happens here; values reach the hardware on the next
     * change or on sendValueToHardware.
     */
    public void setHardManager(IThicknessManager tm) {
        hardManager = tm;

        if(ApplicationServer.getInstance().isOptionDefined("debugEpaisseur")) {
            if(frame == null) {
                frame = new FrameDebugEpaisseur();
                frame.pack();
                frame.setVisible(true);
                frame.setAlwaysOnTop(true);

                frame.epaisseur = this;
            } else {
                frame.epaisseur = this;
            }
        }
    }

    /**
     * Comparing with the old value first means setting an unchanged value does not pause download
     * and resend everything.
     */
    @Override
    public void setActif(boolean b) throws PropertyVetoException {
        boolean old = getActif();
        super.setActif(b);
        if(old != b) {
            initActiveParameters();
        }
    }

    /**
     * The != comparison on floats means any change, however small, triggers a full push.
     * Out-of-range values are not rejected here; initActiveParameters clamps them and writes them
     * back.
     */
    @Override
    public void setEpaisseurNominale(float f) throws PropertyVetoException {
        float oldF = getEpaisseurNominale();
        super.setEpaisseurNominale(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setNbMesIdentique(int f) throws PropertyVetoException {
        int oldF = getNbMesIdentique();
        super.setNbMesIdentique(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setTolEpaisseur(float f) throws PropertyVetoException {
        float oldF = getTolEpaisseur();
        super.setTolEpaisseur(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setTolLngOnde(float f) throws PropertyVetoException {
        float oldF = getTolLngOnde();
        super.setTolLngOnde(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setFreqPalpeur(float f) throws PropertyVetoException {
        float oldF = getFreqPalpeur();
        super.setFreqPalpeur(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setTrtEchoDecroissance(boolean f) throws PropertyVetoException {
        boolean oldF = getTrtEchoDecroissance();
        super.setTrtEchoDecroissance(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    /**
     * This setter pauses download itself around the push. initActiveParameters then sees download
     * stopped and leaves it stopped, so the restart comes from here. AppliException from stop or
     * start is processed rather than thrown.
     */
    @Override
    public void setNumPorte(int i) throws PropertyVetoException {
        int old = getNumPorte();
        super.setNumPorte(i);
        if(old != i) {
            boolean started = DataDownloadAdapter.getInstance().isStarted();
            try {
                if(started) {
                    DataDownloadAdapter.getInstance().stop();
                }
                initActiveParameters();
                if(started) {
                    DataDownloadAdapter.getInstance().start();
                }
            } catch(AppliException ae) {
                ae.process();
            }
        }
    }

    @Override
    public void setMargeFiltrage(float f) throws PropertyVetoException {
        float oldF = getMargeFiltrage();
        super.setMargeFiltrage(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setDynamiqueFiltrage(float f) throws PropertyVetoException {
        float oldF = getDynamiqueFiltrage();
        super.setDynamiqueFiltrage(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setMargeMax(float f) throws PropertyVetoException {
        float oldF = getMargeMax();
        super.setMargeMax(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setMargeMin(float f) throws PropertyVetoException {
        float oldF = getMargeMin();
        super.setMargeMin(f);
        if(oldF != f) {
            initActiveParameters();
        }
    }

    /**
     * The mode is an index into comboMode, so 0, 1 and 2 match its three labels in order.
     */
    @Override
    public void setModeCalcul(int i) throws PropertyVetoException {
        int old = getModeCalcul();
        super.setModeCalcul(i);
        if(old != i) {
            initActiveParameters();
        }
    }

    @Override
    public void setNbMoyennageMax(int i) throws PropertyVetoException {
        int old = getNbMoyennageMax();
        super.setNbMoyennageMax(i);
        if(old != i) {
            initActiveParameters();
        }
    }

    @Override
    public void setNbMoyennageMin(int i) throws PropertyVetoException {
        int old = getNbMoyennageMin();
        super.setNbMoyennageMin(i);
        if(old != i) {
            initActiveParameters();
        }
    }

    @Override
    public void setNbMoyennageMoy(int i) throws PropertyVetoException {
        int old = getNbMoyennageMoy();
        super.setNbMoyennageMoy(i);
        if(old != i) {
            initActiveParameters();
        }
    }

    @Override
    public void setSortie(int i) throws PropertyVetoException {
        int old = getSortie();
        super.setSortie(i);
        if(old != i) {
            initActiveParameters();
        }
    }

    @Override
    public void setVitesse(float f) throws PropertyVetoException {
        float old = getVitesse();
        super.setVitesse(f);
        if(old != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setOffsetConversionmm(float f) throws PropertyVetoException {
        float old = getOffsetConversionmm();
        super.setOffsetConversionmm(f);
        if(old != f) {
            initActiveParameters();
        }
    }

    @Override
    public void setCalculHDEnable(boolean b) throws PropertyVetoException {
        boolean oldMode = getCalculHDEnable();
        super.setCalculHDEnable(b);
        if(oldMode != b) {
            initActiveParameters();
        }
    }

    /**
     * Turning the flag back on does not push anything; call sendValueToHardware to send values
     * changed while it was off.
     */
    public void setSendValueToHardware(boolean b) {
        sendValuesToHardware = b;
    }

    /**
     * Forces the flag to true for one push, then restores the caller's previous setting.
     */
    public void sendValueToHardware() throws PropertyVetoException {
        boolean oldVal = sendValuesToHardware;
        sendValuesToHardware = true;

        initActiveParameters();

        sendValuesToHardware = oldVal;
    }

    /**
     * Converts an absolute thickness in mm to a sample position. It subtracts the global offset
     * plus the sequence speed offset, scales by 1000 divided by (vitesse times sequence speed
     * coefficient), and pg.convertMsToPoint0 turns the result into points. Example: 10 mm, offsets
     * 0, vitesse 5000, coefficient 1 gives 10 * 1000 / 5000 = 2 before the point conversion.
     */
    private float getValPoint(float valmm, ParametresGenerauxEx pg, int numSeq) throws ConversionException {
        valmm -= getOffsetConversionmm() + getSequenceEpParams(numSeq).getSpeedOffset();
        valmm = (valmm * 1000f / (getVitesse() * getSequenceEpParams(numSeq).getSpeedCoeff()));
        valmm = (float) pg.convertMsToPoint0(valmm);
        return valmm;
    }

    /**
     * Same scaling as getValPoint, but without subtracting an offset, for widths and margins where
     * an offset cancels out of a difference. Example: 0.5 with vitesse 5000 and coefficient 1.2
     * gives 0.5 * 1000 / 6000, about 0.083, before the point conversion.
     */
    private float getValPointDelta(float valmm, ParametresGenerauxEx pg, int numSeq) throws ConversionException {
        valmm = (valmm * 1000f / (getVitesse() * getSequenceEpParams(numSeq).getSpeedCoeff()));
        valmm = (float) pg.convertMsToPoint0(valmm);
        return valmm;
    }

    /**
     * This is the only path to the hardware. After three early exits it pauses download and turns
     * off Thickness hardware writes. It then sets every field, clamping the stored values and
     * converting them to points, and finally sends everything with one updateHardware call. An
     * AppliException is processed, and download restarts in finally in every case.
     */
    void initActiveParameters() throws PropertyVetoException {
        if(hardManager == null) {
            return;
        }
        // NoThickness
        if(hardManager.getThicknessComputingMode() == IThicknessManager.THICKNESS_COMPUTING_MODE.NO_THICKNESS) {
            return;
        }

        // This check comes after the null and no-thickness checks, so with the flag off nothing is
        // paused or touched.
        if(sendValuesToHardware == false) {
            return;
        }

        DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
        boolean isStarted = dda.isStarted();

        try {
            if(isStarted) {
                dda.stop();
            }

            Thickness thickness = hardManager.getThickness();
            // Stops each Thickness setter from writing on its own, so the many settings below go
            // out together in updateHardware at the end.
            thickness.setUpdateHardware(false);

            thickness.setActif(getActif());
            thickness.setDebug(debugEpaisseurPPC);

            // An active measurement with no burst chosen gets a one-element selection, which is
            // burst 0, so the burst lookup below has an index.
            if(getActif() && getRafaleSelections() == null) {
                setRafaleSelections(new int[1]);
            }

            thickness.setActivePlages(getRafaleSelections());

            // Gates, shot frequency and point conversion come only from the first selected burst,
            // or from burst 0 when the selection is empty; bursts are always read from control
            // zone 0.
            int numRaf = 0;
            if(getRafaleSelectionsLength() > 0) {
                numRaf = getRafaleSelections(0);
            }

            RafaleEx rafale = (RafaleEx) Controle.getControle(this).getControleZones(0).getRafales(numRaf);

            ParametresGenerauxEx pg = rafale.getParametresGeneraux();

            // Nominal thickness is kept between 0.8 and 1500. The clamped value is written through
            // super, so the stored setting matches what is sent without calling this method again.
            float val = getEpaisseurNominale();
            if(val < 0.8d) {
                val = 0.8f;
                super.setEpaisseurNominale(val);
            }
            if(val > 1500.0f) {
                val = 1500.0f;
                super.setEpaisseurNominale(val);
            }

            // Both margins are kept between 0.1 and 1500 and stored back the same way; they are
            // sent only after per-sequence conversion.
            val = getMargeMin();
            if(val < 0.1d) {
                val = 0.1f;
                super.setMargeMin(val);
            }
            if(val > 1500.0f) {
                val = 1500.0f;
                super.setMargeMin(val);
            }

            val = getMargeMax();
            if(val < 0.1d) {
                val = 0.1f;
                super.setMargeMax(val);
            }
            if(val > 1500.0f) {
                val = 1500.0f;
                super.setMargeMax(val);
            }

            // These two values are sent as stored; setNbCountNoEcho already limits the count to
            // 0..65535.
            thickness.setNoEchoCount(getNbCountNoEcho());
            thickness.setOutputActive(getOutputActive());

            // Each averaging setter on Thickness returns the count it actually took, and that
            // count replaces the stored setting, so all three settings match what the hardware
            // uses.
            int realValueInt = thickness.setNbMoyenneForMax(getNbMoyennageMax());
            super.setNbMoyennageMax(realValueInt);
            realValueInt = thickness.setNbMoyenneForMin(getNbMoyennageMin());
            super.setNbMoyennageMin(realValueInt);
            realValueInt = thickness.setNbMoyenneForMoy(getNbMoyennageMoy());
            super.setNbMoyennageMoy(realValueInt);

            // Filtering dynamics and margin are kept between 0.1 and 1024; they are converted to
            // points per sequence later.
            val = getDynamiqueFiltrage();
            if(val < 0.1d) {
                val = 0.1f;
                super.setDynamiqueFiltrage(val);
            }
            if(val > 1024.0f) {
                val = 1024.0f;
                super.setDynamiqueFiltrage(val);
            }
            val = getMargeFiltrage();
            if(val < 0.1d) {
                val = 0.1f;
                super.setMargeFiltrage(val);
            }
            if(val > 1024.0f) {
                val = 1024.0f;
                super.setMargeFiltrage(val);
            }

            // mode de calcul
            thickness.setModeEpaisseur(getModeCalcul());

            // Global TTL outputs; initParamParSequence also sends per-sequence TTL arrays.
            thickness.setOutputTTL(getSortie());
            thickness.setOutputTTLNoEcho(getSortieNoMeasure());

            // The combo index is used here: 0 means no gate, and n is decremented to n-1 to index
            // offsetGate and getNumPorteAbsolu.
            int idGate = getNumPorte();

            // Shot frequency used for the output duration when no gate is selected; with a gate it
            // is replaced by the burst's firing frequency.
            int freq = 2000;

            if(idGate > 0) {
                idGate--;

                int numP;
                // getNumPorteAbsolu maps the zero-based selected gate to the index used with
                // getPortes, which offsetGate does not use.
                DefPortesEx dp = (DefPortesEx) rafale.getParametresGeneraux().getDefPortes();
                numP = dp.getNumPorteAbsolu(idGate);
                freq = rafale.getParametresGeneraux().getFrequenceTir();

                if(getCalculHDEnable() == true) {
                }

                // offsetGate follows the combo order from updateComboIndicePorte, so it is indexed
                // by idGate, not numP.
                thickness.setOffsetPorte(offsetGate[idGate]);
                thickness.setNbEchos(dp.getPortes(numP).getNbEcho() - 2); // -2 pour ref et 1er echo immergé
                // The gate's first height is scaled by 32768/100 and truncated, so 50 becomes
                // 16384 and 33.3 becomes 10911.
                double hauteur = dp.getPortes(numP).getHauteurs(0);
                hauteur = (hauteur * 32768.0 / 100.0);
                thickness.setHauteurPorte((int) hauteur);
            } else {
                thickness.setOffsetPorte(65536); // aucune porte
            }

            // Converts the output duration to a shot count, rounded up: duree * freq / 1000.
            // Example: 12.5 at 2000 gives 25, and 12.6 gives 25.2, which is sent as 26.
            double duree = getDureeSortie();
            duree = duree * freq / 1000.;
            thickness.setOutputDuration((int) Math.ceil(duree));

            thickness.setNbNoEchoProlonge(getNbNoEchoProlonge());

            thickness.setCalculHDEnable(getCalculHDEnable());

            // Parametres qui doivent être convertis en points

            // Nombre de mesures identiques
            val = getNbMesIdentique();
            // The identical-measure count goes through a float but is kept between 1 and 10; the
            // int casts drop nothing because the bounds are whole numbers.
            if(val < 1) {
                val = 1;
                super.setNbMesIdentique((int) val);
            }
            if(val > 10.0f) {
                val = 10.0f;
                super.setNbMesIdentique((int) val);
            }
            thickness.setnbMesIdentique((int) val);

            // Tolérance epaisseur
            val = getTolEpaisseur();
            // Thickness tolerance is kept between 0.1 and 5 before it is converted to points.
            if(val < 0.1d) {
                val = 0.1f;
                super.setTolEpaisseur(val);
            }
            if(val > 5.0f) {
                val = 5.0f;
                super.setTolEpaisseur(val);
            }

            // The tolerance is doubled before conversion, and it is a width, so no offset is
            // subtracted, through getValPointDelta. It always uses sequence 0's speed parameters.
            val = getValPointDelta(2 * val, pg, 0);
            thickness.setTolEpaisseur(val);

            // Tolérance longueur d'onde
            val = getTolLngOnde();
            // Wavelength tolerance is kept between 20 and 80 and sent divided by 100, so 50 goes
            // out as 0.5.
            if(val < 20) {
                val = 20f;
                super.setTolLngOnde(val);
            }
            if(val > 80) {
                val = 80f;
                super.setTolLngOnde(val);
            }
            thickness.setTolLngOnde(val / 100.f);

            // FreqPalpeur
            val = getFreqPalpeur();
            // Probe frequency is kept between 20 and 2000, then turned into 2 / val * 1e9 and
            // truncated. Example: 1000 gives 2,000,000, and 2000 gives 1,000,000.
            if(val < 20) {
                val = 20f;
                super.setFreqPalpeur(val);
            }
            if(val > 2000) {
                val = 2000f;
                super.setFreqPalpeur(val);
            }
            // en ns
            // 1e9 pour Hz->freq
            // *2 : ref en pointillé
            thickness.setLngOnde((int) (2. / val * 1.e9));

            thickness.setTrtEchoDecroissance(getTrtEchoDecroissance());

            // parametres par sequence
            initParamParSequence(thickness, pg);

            // Turns hardware writes back on and sends everything once; an AppliException earlier
            // in the try skips both calls.
            thickness.setUpdateHardware(true);
            thickness.updateHardware();
        } catch(AppliException ae) {
            ae.process();
        } finally {
            // Runs even after a failure, so a failed push does not leave acquisition stopped if it
            // was running before.
            try {
                if(isStarted) {
                    dda.start();
                }
            } catch(AppliException ae1) {
                ae1.process();
            }
        }
    }

    /**
     * Builds one slot per reconstruction sequence in each array and sends all the arrays. When
     * analog settings are not per sequence, every slot copies parameter set 0. TTL slots work
     * differently: only slot idxTTL is written, so without per-sequence TTL only slot 0 gets a
     * value and the others stay 0; setIsCfgTTLBySeq tells Thickness which layout applies. There
     * must be at least nbSeqConfig parameter sets, which checkSequenceValid keeps in line.
     */
    private void initParamParSequence(Thickness thickness, ParametresGenerauxEx pg) throws ConversionException {
        boolean isBySeq = getHasAnalogOutputBySeq();
        boolean isTTLBySeq = getHasTTLOutputBySeq();

        // nombre de séquences lu depuis la reconstruction
        int nbSeqConfig = getNbSeqConfig();
        int[] sortieTTL = new int[nbSeqConfig];
        int[] sortieTTLNoEcho = new int[nbSeqConfig];

        int[] sortieAnalogique = new int[nbSeqConfig];
        int[] typeTraitement = new int[nbSeqConfig];
        boolean[] isActive = new boolean[nbSeqConfig];
        float[] minScaleValue = new float[nbSeqConfig];
        float[] maxScaleValue = new float[nbSeqConfig];

        float[] tabEpaisseurNominale = new float[nbSeqConfig];
        float[] tabMargeMin = new float[nbSeqConfig];
        float[] tabMargeMax = new float[nbSeqConfig];
        float[] tabMargeFiltrage = new float[nbSeqConfig];
        float[] tabDynFiltrage = new float[nbSeqConfig];
        float[] tabVitesse = new float[nbSeqConfig];
        float[] tabOffset = new float[nbSeqConfig];

        // Margins and filtering values are global but converted inside the loop, because each
        // sequence scales them by its own speed coefficient.
        float margeMin = getMargeMin();
        float margeMax = getMargeMax();
        float margeFiltrage = getMargeFiltrage();
        float dynFiltrage = getDynamiqueFiltrage();

        float vitesse = getVitesse();
        float offset = getOffsetConversionmm();

        // pour rappel, si !isBySeq, on prend le tableau a 0
        for(int numSeq = 0; numSeq < nbSeqConfig; numSeq++) {
            int idx = 0;
            if(isBySeq) {
                idx = numSeq;
            }
            // si !isTTLBySeq, on prend l'indice 0
            int idxTTL = 0;
            if(isTTLBySeq) {
                idxTTL = numSeq;
            }
            isActive[numSeq] = getSequenceEpParams(idx).getActif();
            sortieAnalogique[numSeq] = getSequenceEpParams(idx).getSortieAnalogique();
            typeTraitement[numSeq] = getSequenceEpParams(idx).getTypeTraitement();

            // note Min et Max : on converti en points, comme ca, on ne se pose
            // plus de pb quand on change de mode calcul
            float val = getValPoint(getSequenceEpParams(idx).getEchelleValMin(), pg, idx);
            minScaleValue[numSeq] = val;

            val = getValPoint(getSequenceEpParams(idx).getEchelleValMax(), pg, idx);
            maxScaleValue[numSeq] = val;

            sortieTTL[idxTTL] = getSequenceEpParams(idxTTL).getSortieTTL();
            sortieTTLNoEcho[idxTTL] = getSequenceEpParams(idxTTL).getSortieTTLNoMeasure();

            // Nominal thickness is global but goes through getValPoint, so each sequence's speed
            // offset and coefficient shift it differently.
            val = getEpaisseurNominale();
            val = getValPoint(val, pg, idx);
            tabEpaisseurNominale[numSeq] = val;

            val = getValPointDelta(margeMin, pg, idx);
            tabMargeMin[numSeq] = val;

            val = getValPointDelta(margeMax, pg, idx);
            tabMargeMax[numSeq] = val;

            val = getValPointDelta(margeFiltrage, pg, idx);
            tabMargeFiltrage[numSeq] = val;

            val = getValPointDelta(dynFiltrage, pg, idx);
            tabDynFiltrage[numSeq] = val;

            // Effective speed and offset for each sequence. Example: vitesse 5900 with coefficient
            // 1.1 gives 6490, and offset 2 with speed offset -0.5 gives 1.5.
            tabVitesse[numSeq] = vitesse * getSequenceEpParams(idx).getSpeedCoeff();
            tabOffset[numSeq] = offset + getSequenceEpParams(idx).getSpeedOffset();
        }

        thickness.setSequencesActives(isActive);

        thickness.setSortiesTTL(sortieTTL);
        thickness.setSortiesTTLNoEcho(sortieTTLNoEcho);
        thickness.setIsCfgTTLBySeq(isTTLBySeq);

        thickness.setIsCfgBySeq(isBySeq);

        thickness.setTypeSortie(typeTraitement);

        thickness.setMinScaleValue(minScaleValue);

        thickness.setMaxScaleValue(maxScaleValue);

        thickness.setSortiesAnalogiques(sortieAnalogique);

        thickness.setEpaisseurNominale(tabEpaisseurNominale);

        thickness.setMargeMin(tabMargeMin);

        thickness.setMargeMax(tabMargeMax);

        thickness.setMargeFiltrage(tabMargeFiltrage);

        thickness.setDynamiqueFiltrage(tabDynFiltrage);

        thickness.setVitesse(tabVitesse);

        thickness.setOffsetConversionMm(tabOffset);
    }

    /**
     * Column order of the sequence table: each ordinal is the JTable column index, and each
     * constant name is the resource key for its header.
     */
    private enum COLUMN_NAME {
        SEQUENCE, ACTIVE, CONTROLE;

    }

    /**
     * Modal dialog with one checkbox per burst of zone 0 and an editable table of sequence
     * parameters; OK writes both back and pushes to the hardware.
     */
    private class ChoixRafaleAction extends DAbstractAction {

        EpaisseurEx source;

        JDialog dialog;

        public ChoixRafaleAction() {
            // This action shows only an icon loaded from the classpath; unlike the other three
            // actions it sets no NAME.
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "tools2.png");
            ImageIcon icon = new ImageIcon(url);
            putValue(Action.SMALL_ICON, icon);

            // Each action uses the owning instance's toString as its action command.
            putValue(ACTION_COMMAND_KEY, EpaisseurEx.this.toString());
        }

        /**
         * One checkbox per burst, where the array index is the burst number; rebuilt each time the
         * dialog opens.
         */
        JCheckBox[] tabCheck = null;

        SequenceTableModel tableModel;

        JCheckBox allSeqCheck;

        /**
         * Builds a new table model each time, so edits from an earlier cancelled dialog are lost.
         * A null info text falls back to the localized "Info" string.
         */
        public void updateViewFromSource(EpaisseurEx s) {
            source = s;

            // init contenu du tableau
            int nbSeq = source.getSequenceEpParamsLength();

            tableModel = new SequenceTableModel();
            tableModel.setNbRow(nbSeq);
            for(int i = 0; i < nbSeq; i++) {
                SequenceEpParam sep = source.getSequenceEpParams(i);

                String info = sep.getInfoControle();
                if(info == null) {
                    info = res.getString("Info");
                }
                tableModel.controleInfo[i] = info;

                tableModel.active[i] = sep.getActif();
            }
        }

        /**
         * Recopie le contenu du tableau dans les parametres de sequence.
         */
        public void updateSourceFromView() throws PropertyVetoException {
            int nbSeq = tableModel.getRowCount();

            // The table is built from the current sequence count, so this branch runs only if the
            // count changed in between; every set is then replaced by a fresh default before the
            // copy.
            if(source.getSequenceEpParamsLength() != nbSeq) {
                SequenceEpParam[] tab = new SequenceEpParam[nbSeq];
                for(int i = 0; i < nbSeq; i++) {
                    tab[i] = MesureepaisseurFactory.createSequenceEpParam();
                }

                source.setSequenceEpParams(tab);
            }

            for(int i = 0; i < nbSeq; i++) {
                SequenceEpParam sep = source.getSequenceEpParams(i);

                sep.setInfoControle(tableModel.getValueAt(i, COLUMN_NAME.CONTROLE.ordinal()).toString());

                sep.setActif(tableModel.active[i]);

                sep.setTempsMaintien(20); // 20 par défaut, écrase les anciens réglages
            }
        }

        /**
         * checkSequenceValid runs first so the table shows the current reconstruction sequence
         * count.
         */
        protected void doActionPerformed(ActionEvent e) {
            dialog = new JDialog();
            dialog.setTitle(res.getString("choix_rafale_titre"));

            try {
                EpaisseurEx.this.checkSequenceValid();

                updateViewFromSource(EpaisseurEx.this);

                // Checkbox i takes the alias of tabR[i], so the source array needs at least as
                // many entries as zone 0 has bursts.
                SourceR[] tabR = ConfigurationDeControle.getConfigurationDeControle(EpaisseurEx.this).getSourceManagerR()
                        .getSourceRs();

                int nbRaf = Controle.getControle(EpaisseurEx.this).getControleZones(0).getRafalesLength();

                tabCheck = new JCheckBox[nbRaf];

                JPanel panChoix = new M2mJPanel();
                panChoix.setBorder(BorderFactory.createTitledBorder(res.getString("choix_rafale")));

                Box box = Box.createVerticalBox();
                panChoix.add(box);

                box.add(Box.createVerticalStrut(10));

                for(int i = 0; i < nbRaf; i++) {
                    tabCheck[i] = new JCheckBox();
                    tabCheck[i].setText(tabR[i].getAlias());

                    tabCheck[i].setHorizontalAlignment(SwingConstants.LEFT);

                    JPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
                    pan.add(Box.createHorizontalStrut(80));
                    pan.add(tabCheck[i]);
                    pan.add(Box.createHorizontalStrut(80));
                    box.add(pan);
                }

                box.add(Box.createVerticalStrut(10));

                // Ticks the saved bursts; each stored index must be below nbRaf.
                int[] rafSelect = getRafaleSelections();

                for(int i = 0; i < rafSelect.length; i++) {
                    tabCheck[rafSelect[i]].setSelected(true);
                }

                // JTable mis dans un scrollpane
                JTable table = new JTable();
                table.setModel(tableModel);
                table.setPreferredScrollableViewportSize(new Dimension(400, 200));
                JScrollPane panT = new JScrollPane(table);
                box.add(panT);

                JPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
                JButton button = new JButton("OK");
                // At least one burst must be ticked; otherwise a warning is shown and the dialog
                // stays open.
                button.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent ae) {
                        try {
                            int nbRaf = 0;
                            for(int i = 0; i < tabCheck.length; i++) {
                                if(tabCheck[i].isSelected()) {
                                    nbRaf++;
                                }
                            }

                            if(nbRaf == 0) {
                                MJOptionPane.showMessageDialog(null, res.getString("une_raf_min"), //
                                        res.getString("choix_rafale_titre"), //
                                        JOptionPane.WARNING_MESSAGE);
                                return;
                            }
                            // Reuses the stored selection array when the count is unchanged and
                            // writes indexes into it in place, in ascending order. Example:
                            // ticking bursts 0 and 2 stores [0, 2].
                            int[] rafSel = getRafaleSelections();

                            // redimensionne le tableau si le nombre de rafale
                            // a changé
                            if(nbRaf != EpaisseurEx.this.getRafaleSelectionsLength()) {
                                rafSel = new int[nbRaf];
                                setRafaleSelections(rafSel);
                            }

                            nbRaf = 0;
                            for(int i = 0; i < tabCheck.length; i++) {
                                if(tabCheck[i].isSelected()) {
                                    rafSel[nbRaf++] = i;
                                }
                            }

                            // The sequence table is saved before the push, so initActiveParameters
                            // sends the new activation flags.
                            updateSourceFromView();

                            initActiveParameters();

                        } catch(Exception e) {
                            // erreur ignorée, le dialogue est fermé quand même
                        }

                        dialog.setVisible(false);
                        dialog = null;
                    }

                });
                panelButton.add(button);

                button = new JButton(res.getString("Cancel"));
                // Closes without saving; the table model is rebuilt the next time the dialog
                // opens.
                button.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent ae) {
                        dialog.setVisible(false);
                        dialog = null;
                    }

                });
                panelButton.add(button);

                // These empty panels add the 20-pixel BorderLayout gaps as margins on three sides.
                JPanel panHaut = new M2mJPanel();
                JPanel panG = new M2mJPanel();
                JPanel panD = new M2mJPanel();

                dialog.getContentPane().setLayout(new BorderLayout(20, 20));
                dialog.getContentPane().add(panChoix, BorderLayout.CENTER);
                dialog.getContentPane().add(panelButton, BorderLayout.SOUTH);
                dialog.getContentPane().add(panHaut, BorderLayout.NORTH);
                dialog.getContentPane().add(panG, BorderLayout.EAST);
                dialog.getContentPane().add(panD, BorderLayout.WEST);

                dialog.pack();
                dialog.setLocationRelativeTo(null);
                // Modality is set before setVisible, so setVisible blocks until OK or Cancel hides
                // the dialog.
                dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
                dialog.setVisible(true);
            } catch(PropertyVetoException e1) {
                e1.printStackTrace();
            }
        }

        /**
         * Holds the edited copy of activation flags and info strings. The arrays stay null until
         * setNbRow is called, so it must run before any cell is read.
         */
        private class SequenceTableModel extends DmutableAbstractTableModel {
            COLUMN_NAME columns;

            int nbRow = 1;

            boolean[] active;

            String[] controleInfo;

            boolean allEnabled = true;

            public SequenceTableModel() {

            }

            /**
             * Resets every row to active with the default info text; updateViewFromSource then
             * overwrites each row from the source.
             */
            public void setNbRow(int nbRow) {
                this.nbRow = nbRow;
                active = new boolean[nbRow];
                controleInfo = new String[nbRow];
                for(int i = 0; i < nbRow; i++) {
                    active[i] = true;
                    controleInfo[i] = res.getString("Info");
                }
            }

            public Object clone() throws CloneNotSupportedException {
                return null;
            }

            /**
             * Reporting Boolean for the ACTIVE column makes JTable show a checkbox, and setValueAt
             * then receives a Boolean for that column.
             */
            @Override
            public Class<?> getColumnClass(int columnIndex) {

                if(columnIndex == COLUMN_NAME.ACTIVE.ordinal()) {
                    return Boolean.class;
                }
                return String.class;
            }

            @Override
            public String getColumnName(int column) {
                // Each header is the localized string keyed by the enum constant name.
                return res.getString(COLUMN_NAME.values()[column].toString());
            }

            @Override
            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                // The SEQUENCE column is display-only, so edits to it are dropped.
                COLUMN_NAME col = getColumnNameObject(columnIndex);
                // rem si le model contient des objets non renvoyé par
                // getValueAt,
                // value est un objet du type retourné par getColumnClass...

                switch(col) {
                case CONTROLE:
                    controleInfo[rowIndex] = value.toString();
                    break;
                case ACTIVE:
                    active[rowIndex] = (Boolean) value;
                    break;
                case SEQUENCE:
                    break;

                }

            }

            @Override
            public int getColumnCount() {
                return COLUMN_NAME.values().length;
            }

            @Override
            public int getRowCount() {
                return nbRow;
            }

            /**
             * Linear search by ordinal; returns null for an index outside the enum.
             */
            private COLUMN_NAME getColumnNameObject(int ordinal) {
                for(COLUMN_NAME colCour : COLUMN_NAME.values()) {
                    if(colCour.ordinal() == ordinal) {
                        return colCour;
                    }
                }

                return null;
            }

            /**
             * The sequence label is one-based: row 0 shows the localized word followed by 1.
             */
            public Object getValueAt(int rowIndex, int columnIndex) {
                COLUMN_NAME col = getColumnNameObject(columnIndex);
                switch(col) {
                case CONTROLE:
                    return controleInfo[rowIndex];
                case ACTIVE:
                    return active[rowIndex];
                case SEQUENCE:
                    return res.getString("SEQUENCE") + " " + (rowIndex + 1);
                }

                return null;
            }

            public void setEqualTo(Object value) {
            }

            /**
             * One flag controls every cell, including SEQUENCE, whose edits setValueAt ignores.
             */
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return allEnabled;
            }

            public boolean isCellEnabled(int rowIndex, int columnIndex) {
                return allEnabled;
            }

            public void setAllEnabled(boolean b) {
                allEnabled = b;
            }
        }

    }

    /**
     * Creates the one-element selection (burst 0) before building the combos, because
     * updateComboIndicePorte reads it. It then creates 16 default sequence parameter sets if none
     * exist; checkSequenceValid later resizes that list to the reconstruction count. A veto is
     * processed rather than thrown.
     */
    public void init() {
        try {
            if(this.getRafaleSelections() == null) {
                int[] tab = new int[1];
                setRafaleSelections(tab);
            }

            initCombos();

            if(this.getSequenceEpParams() == null) {
                for(int i = 0; i < 16; i++) {
                    SequenceEpParam sep = MesureepaisseurFactory.createSequenceEpParam();
                    addSequenceEpParams(sep);
                }
            }

        } catch(PropertyVetoException pve) {
            new AppliException(pve).process();
        }
    }

    // ///////////////Combos//////////////
    private void initCombos() {
        // updateComboIndicePorte runs last and may change the stored gate index, which triggers a
        // push once a manager is set.
        initComboMode();
        initComboSortie();
        updateComboIndicePorte();
    }

    public DDefaultComboBoxModel getModeCalculComboBoxModel() throws AppliError {
        return comboMode;
    }

    /**
     * The mode value is used directly as the element position.
     */
    public Object getModeCalculComboValue() {
        return comboMode.getElementAt(getModeCalcul());
    }

    public void setModeCalculComboValue(Object val) throws PropertyVetoException {
        setModeCalcul(comboMode.getIndexOf(val));
    }

    /**
     * The three labels are added in a fixed order that defines mode values 0, 1 and 2; the stored
     * mode is then shown as selected.
     */
    private void initComboMode() {
        comboMode = new DDefaultComboBoxModel();
        comboMode.addElement(res.getString("echo_positif"));
        comboMode.addElement(res.getString("echo_negatif"));
        comboMode.addElement(res.getString("traitement1"));

        comboMode.setSelectedItem(comboMode.getElementAt(getModeCalcul()));
    }

    public DDefaultComboBoxModel getSortieComboBoxModel() throws AppliError {
        return comboSortie;
    }

    public Object getSortieComboValue() {
        return comboSortie.getElementAt(getSortie());
    }

    public void setSortieComboValue(Object val) throws PropertyVetoException {
        setSortie(comboSortie.getIndexOf(val));
    }

    /**
     * The entry at position getSortie is shown as selected.
     */
    private void initComboSortie() {
        comboSortie = OutputUtils.createTTLComboModel();

        comboSortie.setSelectedItem(comboSortie.getElementAt(getSortie()));
    }

    public DDefaultComboBoxModel getNumPorteComboBoxModel() throws AppliError {
        return comboPorte;
    }

    public Object getNumPorteComboValue() {
        return comboPorte.getElementAt(getNumPorte());
    }

    public void setNumPorteComboValue(Object val) throws PropertyVetoException {
        setNumPorte(comboPorte.getIndexOf(val));
    }

    /**
     * Rebuilds the gate list from every selected burst of zone 0. For each gate position it keeps
     * the common mode, or -2 when bursts disagree, with -1 marking positions not yet seen. Only
     * gates whose merged mode is 12 or more are listed, named from the last selected burst. Each
     * listed gate gets a running offset in offsetGate.
     */
    public void updateComboIndicePorte() {
        try {
            int oldIndice = getNumPorte();

            if(comboPorte == null) {
                comboPorte = new DDefaultComboBoxModel();
            }
            // After clearing, "aucune" always goes in first as index 0.
            comboPorte.removeAllElements();

            String name;
            name = res.getString("aucune");
            comboPorte.addElement(name);

            /*************** recherche des modes portes possibles ***************/
            int nbZ = Controle.getControle(this).getControleZonesLength();
            // With no zone, only "aucune" is listed and the stored gate index is left unchanged.
            if(nbZ == 0) {
                return;
            }
            Rafale[] tabRaf = Controle.getControle(this).getControleZones(0).getRafales();

            int[] rafSelected = getRafaleSelections();

            int[] mode = null;
            for(int i = 0; i < rafSelected.length; i++) {
                Porte[] tabPorte = tabRaf[rafSelected[i]].getParametresGeneraux().getDefPortes().getPortes();

                // A burst without gates stops the rebuild with only "aucune" listed, and
                // offsetGate keeps its previous contents.
                if(tabPorte == null) {
                    return;
                }

                // mode grows to the longest gate list seen, and new positions start at -1.
                // Example: bursts with 2 and 3 gates give 3 slots, and slot 2 is set only by the
                // second burst.
                if(mode == null || mode.length < tabPorte.length) {
                    int[] old = mode;

                    mode = new int[tabPorte.length];
                    if(old != null) {

                        int k = 0;
                        for(k = 0; k < old.length; k++) {
                            mode[k] = old[k];
                        }
                        for(; k < mode.length; k++) {
                            mode[k] = -1;
                        }
                    } else {
                        for(int k = 0; k < mode.length; k++) {
                            mode[k] = -1;
                        }
                    }
                }
                // Example: modes 13 and 13 stay 13, while 13 and 14 become -2, which is below 12,
                // so that gate is not listed.
                for(int numPorte = 0; numPorte < tabPorte.length; numPorte++) {
                    if(mode[numPorte] == -1) {
                        mode[numPorte] = tabPorte[numPorte].getMode();
                    } else if(mode[numPorte] != tabPorte[numPorte].getMode()) {
                        mode[numPorte] = -2;
                    }
                }
            }

            /************* init combo ***************/
            if(mode != null) {
                // Names and echo counts come from the last selected burst; positions beyond its
                // gate count are not listed.
                Porte[] tabPorte = tabRaf[rafSelected[rafSelected.length - 1]].getParametresGeneraux().getDefPortes()
                        .getPortes();

                offsetGate = new int[mode.length];
                int offset = 0;
                int idPorte = 0;
                for(int i = 0; i < tabPorte.length; i++) {
                    // Détermine si la porte fonctionne en hauteur ou pointée
                    // Et active l'index de la porte
                    if(mode[i] >= 12) {
                        comboPorte.addElement(tabPorte[i].getNom());
                        mode[i] -= 12;
                        offsetGate[idPorte] = offset;
                        if(mode[i] == 0) {
                            offset += 8;
                        } else if(mode[i] == 2) {// pile
                            // 1 val pour ref, 1 val pour premier
                            offset += tabPorte[i].getNbEcho() * 4 + 4;
                        } else if(mode[i] == 3) {
                            offset += (8) + (tabPorte[i].getNbEcho() - 2) * (4 * 4) + 4;
                        } else {
                            offset += 16;
                        }

                        idPorte++;
                    }
                }
            }
            // The index falls back to 0 (no gate) when it no longer fits; for example, index 3
            // with two listed gates, where the size is 3.
            if(oldIndice >= comboPorte.getSize()) {
                oldIndice = 0;
            }
            setNumPorte(oldIndice);
            comboPorte.setSelectedItem(comboPorte.getElementAt(getNumPorte()));

        } catch(PropertyVetoException pve) {
            comboPorte.removeAllElements();
        }
    }

    /**
     * Returns the ordinal of the manager's computing mode, so hardManager must be set.
     */
    public int getTypeAlgo() {
        return hardManager.getThicknessComputingMode().ordinal();
    }

    /**
     * Bounds applied by rangeSpeedCoeff and rangeSpeedOffset below.
     */
    private static final float SPEED_COEFF_MIN = 0.5f;

    private static final float SPEED_COEFF_MAX = 1.5f;

    private static final float SPEED_OFFSET_MIN = -10.0f;

    private static final float SPEED_OFFSET_MAX = 10.0f;

    private class SpeedAdjustmentAction extends DAbstractAction {

        public SpeedAdjustmentAction() {
            putValue(ACTION_COMMAND_KEY, EpaisseurEx.this.toString());
            putValue(NAME, res.getString("speed_adjust"));
        }

        /**
         * The panel shows its own dialog; the push happens only when it returns 0.
         */
        protected void doActionPerformed(ActionEvent e) {

            try {
                EpaisseurEx.this.checkSequenceValid();

                SpeedAdjustmentPanel editor = new SpeedAdjustmentPanel(EpaisseurEx.this);
                int result = editor.showDialog();

                // 0 : validation du dialogue
                if(result == 0) {
                    EpaisseurEx.this.initActiveParameters();
                }
            } catch(PropertyVetoException pve) {
                new AppliException(pve).process();
            }

        }
    }

    /**
     * Clamps to 0.5..1.5, so 1.7 gives 1.5 and 0.2 gives 0.5. NaN fails both comparisons and is
     * returned unchanged.
     */
    public static float rangeSpeedCoeff(float coeff) {
        if(coeff < SPEED_COEFF_MIN) {
            coeff = SPEED_COEFF_MIN;
        }
        if(coeff > SPEED_COEFF_MAX) {
            coeff = SPEED_COEFF_MAX;
        }
        return coeff;
    }

    /**
     * Clamps to -10..10, so -12 gives -10 and 3.5 is unchanged. NaN is returned unchanged.
     */
    public static float rangeSpeedOffset(float offset) {
        if(offset < SPEED_OFFSET_MIN) {
            offset = SPEED_OFFSET_MIN;
        }
        if(offset > SPEED_OFFSET_MAX) {
            offset = SPEED_OFFSET_MAX;
        }
        return offset;
    }

    /**
     * On OK, saves the analog output panel into the settings and pushes; a veto is processed and
     * the dialog still closes.
     */
    private class AnalogChoiceAction extends DAbstractAction {

        public AnalogChoiceAction() {

            putValue(ACTION_COMMAND_KEY, EpaisseurEx.this.toString());
            putValue(NAME, res.getString("choix_sorties"));

        }

        JCheckBox[] tabCheck = null;

        JDialog dialog;

        protected void doActionPerformed(ActionEvent e) {

            dialog = new JDialog();
            dialog.setTitle(res.getString("choix_sorties"));

            try {
                EpaisseurEx.this.checkSequenceValid();

                // Built after checkSequenceValid so the panel sees the current sequence count.
                final AnalogOutputPanel analogOutputPanel = new AnalogOutputPanel(EpaisseurEx.this);

                JPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
                JButton button = new JButton("OK");
                button.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent ae) {
                        try {
                            analogOutputPanel.updateSourceFromView();
                            EpaisseurEx.this.initActiveParameters();
                        } catch(PropertyVetoException pve) {
                            new AppliException(pve).process();
                        }

                        dialog.setVisible(false);
                        dialog = null;
                    }

                });
                panelButton.add(button);

                button = new JButton(res.getString("Cancel"));
                button.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent ae) {
                        dialog.setVisible(false);
                        dialog = null;
                    }

                });
                panelButton.add(button);

                JPanel panHaut = new M2mJPanel();
                JPanel panG = new M2mJPanel();
                JPanel panD = new M2mJPanel();

                dialog.getContentPane().setLayout(new BorderLayout(20, 20));
                dialog.getContentPane().add(analogOutputPanel, BorderLayout.CENTER);
                dialog.getContentPane().add(panelButton, BorderLayout.SOUTH);
                dialog.getContentPane().add(panHaut, BorderLayout.NORTH);
                dialog.getContentPane().add(panG, BorderLayout.EAST);
                dialog.getContentPane().add(panD, BorderLayout.WEST);

                dialog.pack();
                dialog.setLocationRelativeTo(null);
                dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
                dialog.setVisible(true);
            } catch(PropertyVetoException pve) {
                new AppliException(pve).process();
            }

        }
    }

    /**
     * Same flow as AnalogChoiceAction, using TTLOutputPanel for the TTL outputs.
     */
    private class TTLChoiceAction extends DAbstractAction {

        public TTLChoiceAction() {

            putValue(ACTION_COMMAND_KEY, EpaisseurEx.this.toString());
            putValue(NAME, res.getString("choix_sorties_ttl"));

        }

        JDialog dialog;

        protected void doActionPerformed(ActionEvent e) {

            dialog = new JDialog();
            dialog.setTitle(res.getString("choix_sorties_ttl"));

            try {
                EpaisseurEx.this.checkSequenceValid();

                final TTLOutputPanel ttlOutputPanel = new TTLOutputPanel(EpaisseurEx.this);

                JPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
                JButton button = new JButton("OK");
                button.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent ae) {
                        try {
                            ttlOutputPanel.updateSourceFromView();
                            EpaisseurEx.this.initActiveParameters();
                        } catch(PropertyVetoException pve) {
                            new AppliException(pve).process();
                        }

                        dialog.setVisible(false);
                        dialog = null;
                    }

                });
                panelButton.add(button);

                button = new JButton(res.getString("Cancel"));
                button.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent ae) {
                        dialog.setVisible(false);
                        dialog = null;
                    }

                });
                panelButton.add(button);

                JPanel panHaut = new M2mJPanel();
                JPanel panG = new M2mJPanel();
                JPanel panD = new M2mJPanel();

                dialog.getContentPane().setLayout(new BorderLayout(20, 20));
                dialog.getContentPane().add(ttlOutputPanel, BorderLayout.CENTER);
                dialog.getContentPane().add(panelButton, BorderLayout.SOUTH);
                dialog.getContentPane().add(panHaut, BorderLayout.NORTH);
                dialog.getContentPane().add(panG, BorderLayout.EAST);
                dialog.getContentPane().add(panD, BorderLayout.WEST);

                dialog.pack();
                dialog.setLocationRelativeTo(null);
                dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
                dialog.setVisible(true);
            } catch(PropertyVetoException pve) {
                new AppliException(pve).process();
            }

        }
    }

    /**
     * Reads the reconstruction of the first shot of the first sequence of the first selected burst
     * in zone 0, and reports 1 when there is none. It reads rafSelected[0], so the selection must
     * not be empty.
     */
    private int getNbSeqConfig() {
        int nbSeq = 1;
        Rafale[] tabRaf = Controle.getControle(this).getControleZones(0).getRafales();
        int[] rafSelected = getRafaleSelections();

        Reconstruction rec = tabRaf[rafSelected[0]].getSequences(0).getTirs(0).getReception().getReconstruction();

        if(rec != null) {
            nbSeq = rec.getSequenceReconstructionsLength();
        }

        return nbSeq;
    }

    /**
     * When the count differs, the list is cleared and rebuilt. Example: 16 stored sets and 4
     * sequences give the old first set followed by three fresh defaults. With no stored sets, all
     * entries are defaults.
     */
    public void checkSequenceValid() throws PropertyVetoException {
        int nbSeq = getSequenceEpParamsLength();
        int newNbSeq = getNbSeqConfig();

        // la config de séquence a changé : on reconstruit la liste en ne
        // gardant que le premier parametre
        if(nbSeq != newNbSeq) {
            SequenceEpParam old = null;
            if(nbSeq > 0) {
                old = getSequenceEpParams(0);
            }
            setSequenceEpParams(null);

            for(int i = 0; i < newNbSeq; i++) {
                if(old != null) {
                    addSequenceEpParams(old);
                    old = null;
                } else {
                    addSequenceEpParams(MesureepaisseurFactory.createSequenceEpParam());
                }
            }
        }
    }

    /**
     * Clamps to 0..65535 before storing, so 70000 becomes 65535. The comparison uses the clamped
     * value, so sending the same out-of-range value again does not push.
     */
    public void setNbCountNoEcho(int i) throws PropertyVetoException {
        int old = getNbCountNoEcho();
        if(i < 0) {
            i = 0;
        }
        if(i > 65535) {
            i = 65535;
        }

        super.setNbCountNoEcho(i);
        if(old != i) {
            initActiveParameters();
        }
    }

    public void setOutputActive(boolean b) throws PropertyVetoException {
        boolean old = getOutputActive();
        super.setOutputActive(b);

        if(old != b) {
            initActiveParameters();
        }
    }

    /**
     * The duration is stored as given and converted to a shot count only inside
     * initActiveParameters.
     */
    public void setDureeSortie(float duree) throws PropertyVetoException {
        float old = getDureeSortie();
        super.setDureeSortie(duree);

        if(old != duree) {
            initActiveParameters();
        }
    }

    /**
     * Sent to Thickness.setDebug on every push; only the debug frame changes it.
     */
    private boolean debugEpaisseurPPC = false;

    /**
     * Static, so every instance shares one debug frame.
     */
    private static FrameDebugEpaisseur frame = null;

    /**
     * The Start and Stop buttons set the debug flag on the instance last assigned by
     * setHardManager and push all settings. Each pauses download itself; initActiveParameters then
     * leaves the restart to the button. epaisseur must be assigned before either button is
     * pressed.
     */
    public static class FrameDebugEpaisseur extends JFrame {

        EpaisseurEx epaisseur;

        public FrameDebugEpaisseur() {
            setTitle("Debug Epaisseur");
            getContentPane().removeAll();

            getContentPane().setLayout(new BorderLayout());
            Box bb = Box.createVerticalBox();
            getContentPane().add(bb);

            final JButton buttonStart = new JButton("Start");
            buttonStart.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        DataDownloadAdapter.getInstance().stop();

                        epaisseur.debugEpaisseurPPC = true;
                        epaisseur.initActiveParameters();

                        DataDownloadAdapter.getInstance().start();
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            bb.add(buttonStart);

            final JButton buttonStop = new JButton("Stop");
            buttonStop.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        DataDownloadAdapter.getInstance().stop();

                        epaisseur.debugEpaisseurPPC = false;
                        epaisseur.initActiveParameters();

                        DataDownloadAdapter.getInstance().start();
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            bb.add(buttonStop);

            final JButton buttonReset = new JButton("Reset");
            buttonReset.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {

                }
            });
            bb.add(buttonReset);

        }
    }
}
