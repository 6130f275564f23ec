/*
 * Extends Tir with the per-channel setup of its reception, emission and digitisation children.
 * creerParametresDefaut rebuilds them sized to a channel count, and initUsParameters binds them to
 * a device and keeps that device in appareil. getUsParameters packages five reception and emission
 * settings as device parameters. The kept device drives getDeviceName, which the gain methods use
 * to fetch a probe compensation table from the global control configuration and add it to each
 * gain by that entry's reception channel index. The signal-counting methods walk the reception's
 * reconstruction sequences, and most methods assume the children were built first by creerArbre or
 * creerParametresDefaut.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.maths.Range;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.UsMDeviceParam;
import fr.callarex.probe.Probe;
import fr.callarex.probeextend.ProbeEx;

import java.beans.PropertyVetoException;

public class TirEx extends Tir
{

    /**
     * Empty action array shared by getActionsGenerales and getActionsIhm, so callers of either get
     * no actions.
     */
    private final DAbstractAction[] supportActionList = new DAbstractAction[]{};
    private MS8UsMDevice appareil = null;

    /**
     * The argument r is not used; only the reception is linked back to this Tir as its parent,
     * which requires the reception to be a ReceptionEx or the cast throws.
     */
    public void setReglageEx(ReglagesUsEx r)
    {
        ((ReceptionEx) getReception()).setTirPere(this);
    }

    public DAbstractAction[] getActionsGenerales()
    {
        return supportActionList;
    }

    public DAbstractAction[] getActionsIhm()
    {
        return getActionsGenerales();
    }

    /**
     * Rounds each delay in place to the nearest multiple of 0.005: 0.012 leaves 0.002 below half a
     * step and drops to 0.010, while 0.013 leaves 0.003 and rises to 0.015. Because Java's % keeps
     * the dividend's sign, a negative remainder is always below pas / 2, so -0.013 becomes -0.010
     * (moved toward zero). Floating-point remainders make results only approximately exact
     * multiples.
     */
    public void calculArrondisHardRetard(double[] retardsHard)
    {
        double pas = 0.005;
        double reste;

        for (int i = 0; i < retardsHard.length; i++)
        {
            reste = retardsHard[i] % pas;
            if (reste >= pas / 2)
            {
                retardsHard[i] += pas - reste;
            }
            else
            {
                retardsHard[i] -= reste;
            }
        }
    }

    public void creerParametresDefaut(int nbVoies, ChassisEx c) throws fr.ralbetor.application.errtrace.AppliException
    {
        try
        {
            // Existing children are kept untouched when a reception already exists with the same
            // channel count; only a missing reception or a new count rebuilds all three.
            if (getReception() == null || nbVoies != getReception().getNbVoiesReception())
            {

                c.isNbVoieCompatible(nbVoies);
                setReception(ConfigurationdecontroleFactory.createReception());
                setEmission(ConfigurationdecontroleFactory.createEmission());
                setNumerisation(ConfigurationdecontroleFactory.createNumerisation());
                getReception().setNbVoiesReception(nbVoies);
                getEmission().setNbVoiesEmission(nbVoies);

                // Java zero-fills new arrays, so delays start at 0 and every emission and
                // reception channel index starts at 0 until changed elsewhere.
                double[] retardE = new double[nbVoies];
                double[] retardR = new double[nbVoies];
                double[] gain = new double[nbVoies];
                double[] largeurP = new double[nbVoies];
                int[] voieE = new int[nbVoies];
                int[] voieR = new int[nbVoies];
                boolean[] saveEn = new boolean[nbVoies];
                boolean[] pulseEn = new boolean[nbVoies];
                boolean[] sommeEn = new boolean[nbVoies];
                double[] apodisation = new double[nbVoies];
                double[] shotDelay = new double[nbVoies];


                // Per-channel defaults: pulse and summation enabled, element saving disabled,
                // widths, gains, apodisations and shot delays at zero.
                for (int i = 0; i < nbVoies; i++)
                {
                    pulseEn[i] = true;
                    sommeEn[i] = true;
                    saveEn[i] = false;
                    largeurP[i] = 0;
                    gain[i] = 0;
                    apodisation[i] = 0;
                    shotDelay[i] = 0;
                }

                getEmission().setRetardEmissions(retardE);
                getEmission().setPulseEnables(pulseEn);
                getEmission().setLargeurPulses(largeurP);
                getEmission().setVoieEmissions(voieE);
                getEmission().setShotDelays(shotDelay);

                getReception().setRetardReceptions(retardR);
                getReception().setGains(gain);
                getReception().setVoieReceptions(voieR);
                getReception().setSaveElemEnables(saveEn);
                getReception().setSommeEnables(sommeEn);
                getReception().setApodisations(apodisation);

            }
        }
        catch (PropertyVetoException pve)
        {
            // Vetoed property changes from the setters surface as the application's checked
            // exception.
            throw new fr.ralbetor.application.errtrace.AppliException(pve);
        }
    }

    /**
     * Replaces all three children with fresh factory defaults but, unlike creerParametresDefaut,
     * sets no channel count or per-channel arrays.
     */
    public void creerArbre() throws PropertyVetoException
    {
        setReception(ConfigurationdecontroleFactory.createReception());
        setEmission(ConfigurationdecontroleFactory.createEmission());
        setNumerisation(ConfigurationdecontroleFactory.createNumerisation());
    }

    /**
     * isReglage is not read. The array holds exactly the five parameters created below, each
     * passed -1 and this Tir's index; adding a parameter means enlarging the array.
     */
    public UsMDeviceParam[] getUsParameters(boolean isReglage)
    {
        int numTir = getIndex();
        UsMDeviceParam[] params = new UsMDeviceParam[5];
        int nbParam = 0;
        params[nbParam++] = new MS8UsMDeviceParamEx("retardReception", getReception().getRetardReceptions(), -1, numTir);
        boolean[] saves = getReception().getSaveElemEnables();
        params[nbParam++] = new MS8UsMDeviceParamEx("saveElemEnable", saves, -1, numTir);
        params[nbParam++] = new MS8UsMDeviceParamEx("saveSommeEnable", Boolean.valueOf(getReception().getSaveSommeEnable()), -1, numTir);
        params[nbParam++] = new MS8UsMDeviceParamEx("sommeEnable", getReception().getSommeEnables(), -1, numTir);
        params[nbParam++] = new MS8UsMDeviceParamEx("pulseEnable", getEmission().getPulseEnables(), -1, numTir);
        return params;
    }

    @Override
    public void initUsParameters(MS8UsMDevice device, int indexRafale) throws AppliException
    {
        // Keeping the device lets isOnPantherDevice and getDeviceName use it later; before this
        // call both see no device.
        appareil = device;
        getReception().initUsParameters(device);
        getEmission().initUsParameters(device, indexRafale);
    }

    /**
     * Works on a copy of the gains, so the reception's stored gains are unchanged; each entry gets
     * the compensation found at its reception channel index in the table merged for this device.
     */
    public double[] getGainsCompensed()
    {
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
        ProbeEx probe = (ProbeEx) cdc.getProbe();
        int ln = getReception().getGainsLength();
        double[] gainsCompensed = new double[ln];
        System.arraycopy(getReception().getGains(), 0, gainsCompensed, 0, gainsCompensed.length);

        String nameApp = null;
        try
        {
            nameApp = getDeviceName();
        }
        catch (AppliException ae)
        {
            // After a reported failure nameApp stays null, and the lookup below still runs with a
            // null name.
            ae.process();
        }
        double[] gainsCompensation = probe.getGainCompensationMerged(nameApp);
        int lnCalibration = gainsCompensation.length;
        // The loop stops at the smallest of gain count, table length and reception channel count:
        // with 8 gains, a 4-entry table and 8 channels only entries 0 to 3 are adjusted.
        double minElements = Math.min(ln, lnCalibration);
        int id = -1;
        minElements = Math.min(minElements, getReception().getNbVoiesReception());
        for (int i = 0; i < minElements; i++)
        {
            id = getReception().getVoieReceptions(i);
            if (id < 0)
            {
                // A negative reception channel index leaves that gain uncompensated.
                continue;
            }
            if ((id < lnCalibration))
            {
                gainsCompensed[i] += (gainsCompensation[id]);
            }
            else
            {
                // A channel index past the table's end sets that gain to 0 instead of keeping the
                // raw gain.
                gainsCompensed[i] = 0.0;
            }
        }
        return gainsCompensed;
    }

    public boolean isOnPantherDevice()
    {
        if (appareil == null)
        {
            return false;
        }
        return appareil instanceof PantherDevice;
    }

    /**
     * Single-channel form: a null table or an index past its end adds 0, so the raw gain is
     * returned in that case.
     */
    public double getGainCompensed(int channelId)
    {
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
        Probe probe = cdc.getProbe();
        double gainCompensed = getReception().getGains(channelId);
        double gainsCompensation = 0;
        String nameApp = null;
        try
        {
            nameApp = getDeviceName();
        }
        catch (AppliException ae)
        {
            ae.process();
        }
        double[] tabgainsCompensed = ((ProbeEx) probe).getGainCompensationMerged(nameApp);
        if (tabgainsCompensed != null && tabgainsCompensed.length > getReception().getVoieReceptions(channelId))
        {
            gainsCompensation = tabgainsCompensed[getReception().getVoieReceptions(channelId)];
        }
        gainCompensed += gainsCompensation;
        return gainCompensed;
    }

    /**
     * Reads the probe's plain compensation list, not the per-device merged table, and returns 0
     * when the channel's reception index is past its end.
     */
    public double getGainCompensation(int channelId)
    {
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
        Probe probe = cdc.getProbe();
        if (probe.getGainCompensationsLength() <= getReception().getVoieReceptions(channelId))
        {
            return 0;
        }
        return probe.getGainCompensations(getReception().getVoieReceptions(channelId));
    }

    /**
     * Returns null when no device has been bound by initUsParameters.
     */
    private String getDeviceName() throws AppliException
    {
        String deviceName = null;
        if (this.appareil != null)
        {
            deviceName = ChassisEx.getNameFromSerial(M2k.getSystemConfig(), this.appareil.getSerialNumber());
        }
        return deviceName;
    }

    @Override
    public void setIndex(int i) throws PropertyVetoException
    {
        super.setIndex(i);
        // Children get the same index only when a digitisation child exists; reception and
        // emission are then assumed to exist too.
        if (getNumerisation() != null)
        {
            getNumerisation().setIndex(i);
            getReception().setIndex(i);
            getEmission().setIndex(i);
        }
    }

    /**
     * Total signals across all reconstruction sequences; with no reconstruction the Tir counts as
     * one signal.
     */
    public int getNbSignaux()
    {
        if (getReception().getReconstruction() == null)
        {
            return 1;
        }
        SequenceReconstruction[] tabSR = getReception().getReconstruction().getSequenceReconstructions();
        int i = 0, nbSignaux = 0;
        for (i = 0; i < tabSR.length; i++)
        {
            nbSignaux += tabSR[i].getSignalsLength();
        }
        return nbSignaux;
    }

    public int getNbSequencesRec()
    {
        if (getReception().getReconstruction() == null)
        {
            return 1;
        }
        return getReception().getReconstruction().getSequenceReconstructionsLength();
    }

    /**
     * Flat position of a signal inside this Tir: the signals of all earlier sequences plus
     * numSignal. With sequences of 3 and 2 signals, (1, 1) gives 3 + 1 = 4; a negative numSignal
     * counts as 0, and a sequence number above the sequence count returns 0.
     */
    public int getNumSignalDansTir(int numSeqReconstruction, int numSignal)
    {
        if (getReception().getReconstruction() == null)
        {
            return 0;
        }
        SequenceReconstruction[] tabSR = getReception().getReconstruction().getSequenceReconstructions();
        int i = 0, nbSignaux = 0;
        if (numSignal < 0)
        {
            numSignal = 0;
        }
        if (numSeqReconstruction > tabSR.length)
        {
            return 0;
        }
        for (i = 0; i < numSeqReconstruction; i++)
        {
            nbSignaux += tabSR[i].getSignalsLength();
        }
        nbSignaux += numSignal;
        return nbSignaux;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Adds nothing to the superclass copy.
        Object clone = super.clone();
        return clone;
    }

    public Integer getReceptionChannelCount()
    {
        // Null rather than 0 signals that no reception exists yet.
        Integer receptionChannelCount = null;
        Reception reception = getReception();
        if (reception != null)
        {
            receptionChannelCount = reception.getNbVoiesReception();
        }
        return receptionChannelCount;
    }

    public Range getRangeEmission()
    {
        // Range built from all emission channel indices; getRangeReception does the same for
        // reception.
        Range range = new Range();
        range.add(this.getEmission().getVoieEmissions());
        return range;
    }

    public Range getRangeReception()
    {
        Range range = new Range();
        range.add(this.getReception().getVoieReceptions());
        return range;
    }

}
