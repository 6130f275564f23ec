/*
 * Turns each incoming V-scan signal row into an FFT row before display. dataChanged lets
 * updateData fill tab, runs fftUtil.compute on each row and copies getMaxX() values per row into
 * dataPostTreated, then raises demuxDataChanged. The FFT helper is fetched once at construction,
 * and setFreqNum and setLongueurNum keep it in step with the sampling frequency and A-scan length.
 * Axis 0 is rebuilt to run from 0 to half the FFT point count, offsetU is pinned to zero, and
 * getRaster refuses to draw when isFftAvailable is false.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.tools.FftUtil;

public class ModelVscanFft extends ModelVscan {

    private static final DresourceBundle res = DresourceBundle.getBundle(ModelVscanFft.class);

    /** used to compute FFT */
    private FftUtil fftUtil;

    /** fr num in Mhz */
    private double freqNum = 0;

    private int maxInterval = 0x8000_0000;

    protected ModelVscanFft(ReglagesUs r, ModelSourceREx me, String[] datasFieldsNames,
            int[] dataRange) {
        super(r, me, datasFieldsNames, dataRange);
        try {
            // fftUtil must exist before dataChanged, setFreqNum, setLongueurNum or getMaxs use it;
            // a checked AppliException here is rethrown unchecked, so construction fails outright.
            init();
        } catch (AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    private void init() throws AppliException {
        // The helper is chosen by the model source's type through its peer US object.
        fftUtil = modelSource.getPeerUS().getFftUtil(
                modelSource.getType());
    }

    // ---------methode de ModelVscan --------------------------------
    @Override
    public String getMapName() {
        return getGroupName() + "_R_FFT";
    }

    @Override
    public double getMaxValue(int iDim, double[] values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getArrayValues(int iDim) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dataChanged(FifoOutDesc outDesc) {
        // si la partie parametrage est en cours, on ne tient pas compte de la mise à jour des
        // donnees
        if (getRecPara()) {
            // While parameters are being recorded, incoming data is ignored and the last rows stay
            // as they are.
            return;
        }
        // si en figeage, rien à faire
        if (freeze) {
            // Frozen display: the previous spectra are kept untouched.
            return;
        }
        try {
            updateData(outDesc);
            if (tab == null) {
                // With no signal rows, post-treated data is cleared so no stale spectrum remains.
                dataPostTreated = null;
                return;
            }
            int sLn = tab.length; // signal length
            // MAJ dataPostTreated demuxDataChanged est en adequation
            if (dataPostTreated == null || dataPostTreated.length != sLn) {
                // The outer array is reallocated only when the row count changes; otherwise
                // existing rows are reused.
                dataPostTreated = new short[sLn][];
            }
            short[] fft = null;
            // fLn, read once before the loop, is the number of FFT values kept for every row.
            int fLn = fftUtil.getMaxX();
            for (int i = 0; i < tab.length; i++) {
                fft = fftUtil.compute(tab[i], false, null);
                if (fft == null) { // a-t-on des donnees a traiter?
                    // A null result ends the whole update: rows already computed keep their new
                    // values, later rows keep old ones, and demuxDataChanged is not set.
                    return;
                }

                // MAJ dataPostTreated
                if (dataPostTreated[i] == null || dataPostTreated[i].length != fLn) {
                    // A row buffer is reallocated only when its length differs from fLn, so steady
                    // updates allocate nothing.
                    dataPostTreated[i] = new short[fLn];
                }
                try {
                    System.arraycopy(fft, 0, dataPostTreated[i], 0, fLn);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    continue;
                }
            }
            // Set only after every row went through, telling the superclass the post-treated rows
            // are ready.
            demuxDataChanged = true;
        } catch (AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    @Override
    public void setFreqNum(int freq) {
        // freqNum in Mhz
        freqNum = freq * 1E-6;
        // The integer is scaled by 1E-6, e.g. 10000000 becomes 10.0, the MHz value passed to the
        // FFT helper.
        fftUtil.setFreqNum(freqNum);
    }

    @Override
    public void setLongueurNum(int x) {
        super.setLongueurNum(x);
        // The new A-scan length is also given to the FFT helper so its point count follows the
        // signal.
        fftUtil.setNbPointAscan(x);
    }

    @Override
    public double[] getMins() {
        mins = super.getMins();
        // The frequency axis always starts at 0 whatever the superclass computed.
        mins[0] = 0;
        return mins;
    }

    @Override
    public double[] getMaxs() {
        maxs = super.getMaxs();
        // Upper bound is half the FFT point count, e.g. 1024 points give 512.
        maxs[0] = fftUtil.getNbPointAscanForFft() / 2;
        return maxs;
    }

    /**
     * update intervals if needed
     */
    private void updateInterval(double u) {
        if (u >= maxInterval * 0.95 && u <= maxInterval * 1.05) {
            return;
        }

        getMaxs()[0] = u;
        maxInterval = (int) u;
        if (modelSource.getPeerUS() != null) {
            modelSource.getPeerUS().firePropertyChange("frequencyFftInitValue", -1,
                    (maxInterval / 2));
        }
        fireStructureChanged();
    }

    @Override
    public Object getRaster(IntervalND area, int[] resolutions, TransformerND graphic) {
        if (!isFftAvailable()) {
            // Error message comes from the class bundle key imageNotAvailable.
            throw new AppliRuntimeException(res.getString("imageNotAvailable"));
        }
        return super.getRaster(area, resolutions, graphic);
    }

    /**
     * check if FFT is allowed and if the input data are FFTable.
     * 
     * @return true if FFT is available
     */
    public boolean isFftAvailable() {
        // No settings means no FFT; postbuild mode also disables it, and otherwise the settings
        // decide.
        if (reglageUS == null) {
            return false;
        }
        if (modelSource.getPeerUS().isPostbuild()) {
            return false;
        }
        return ((ReglagesUsEx) reglageUS).isFftAvailable(true);
    }

    /* FFT doesn't manage offsetU, force to zero */
    @Override
    public void setOffsetU(double value) {
        // Any requested offset is replaced by 0 before reaching the superclass.
        super.setOffsetU(0);
    }
}
