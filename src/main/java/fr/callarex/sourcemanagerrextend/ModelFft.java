package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.tools.FftUtil;

import java.beans.PropertyVetoException;

/**
 * Spectrum of the A-scan: tabS is passed through FftUtil, and its frequency axis replaces the time
 * axis.
 */
public class ModelFft extends ModelAscan {

	private static final DresourceBundle res = DresourceBundle.getBundle(ModelFft.class);

	/** Calcul de la fft. Transient, unutile de sauvegarder, redondant avec le tableau y (tableau redimensionne) */
	transient private short result[] = null;

	/** Frequence de la numerisation en Mhz (pour axe du temps) */
	transient private double freqNum = 0;

	/**
	 * Borne max en x donnee par le signal (si elle change, on change l'intervalle et on envoie un structurechanged)
	 */
	transient private int maxInterval = Integer.MIN_VALUE;

	/** calcul delegue */
	private FftUtil fftUtil;

	public ModelFft(ReglagesUs r, ModelSourceREx source, String[] dimId, double[] tabNewX, short[] tabNewY,
			IntervalND bounds) {
		super(r, source, dimId, tabNewX, tabNewY, bounds);
		init();
	}

	private void init() {
		SourceREx source = modelSource.getPeerUS();
		// Tells listeners the FFT gain starts at 16383.
		source.firePropertyChange("gainFftInitValue", -1, 16383);
		fftUtil = source.getFftUtil(modelSource.getType());
	}

	@Override
	public void setFreqNum(int value) {

		// A zero sampling frequency is ignored, which keeps the previous value and avoids a zero
		// frequency axis.
		if (value == 0) { // on verifie l'echantillonnage
			return;
		}

		// Converts the raw value to MHz, for example 100000000 gives 100.
		freqNum = (double) value * 1.E-6;
		fftUtil.setFreqNum(freqNum);
	}

	/**
	 * Calcul d'un nouvel intervalle en x. L'intervalle n'est change que si max sort de [maxInterval * 0.95, maxInterval *
	 * 1.05]
	 * 
	 * @param max la borne haute
	 */
	private void updateInterval(double max) {
		// A 5% margin avoids resizing on small jitter. Example: with maxInterval 50, any max from
		// 47.5 to 52.5 keeps the bounds. The first call always updates because the start value is
		// Integer.MIN_VALUE.
		if ((max >= (maxInterval * 0.95)) && max <= (maxInterval * 1.05))
			return; // no update
		IntervalND inter = getBounds();
		inter.getMins()[0] = 0;
		inter.getMaxs()[0] = max;
		// Truncated to int, so a later comparison is made against the truncated value.
		maxInterval = (int) max;
		if (modelSource.getPeerUS() != null) {
			// The default frequency advertised is half of the axis maximum.
			modelSource.getPeerUS().firePropertyChange("frequencyFftInitValue", -1, maxInterval / 2);
		}
		fireStructureChanged();
	}

	@Override
	public void setLongueurNum(int longueur) {
		// Cursors are repositioned after the new length is stored, because positionFftCursors
		// reads longueurNum.
		setTabx(new short[longueur]);
		fftUtil.setNbPointAscan(longueur);
		longueurNum = longueur;
		positionFftCursors();
	}

	@Override
	public void setRetardNumerisationBalayage(double val) {
		super.setRetardNumerisationBalayage(val);
		try {
			retardNum = getDisplayedRetardNumPt();
			positionFftCursors();
		} catch (AppliException e) {
		}
	}

	/** double pour stocker du ponderateur du retard */
	private double retardNum;
	/** double pour stocker du ponderateur de longueur */
	private double longueurNum;

	@Override
	public synchronized void dataChanged(FifoOutDesc outDesc) {
		try {
			super.dataChanged(outDesc);
			if (fftUtil == null)
				return;
			PointNDImplEx c1 = fftUtil.getCursor1();
			PointNDImplEx c2 = fftUtil.getCursor2();
			if (c1 == null || c2 == null)
				return;
			double lower = c1.getValue(0);
			double upper = c2.getValue(0);
			// Cursors at 0 and 0 mean they were never placed, so they are set around the digitised
			// window first.
			if (lower == 0 && upper == 0)
				positionFftCursors();
			// on sait que fftUtil est non null
			result = fftUtil.compute(tabS, true, null);
			if (result == null)
				return;
			setTaby(result);
			setTabx(fftUtil.computeValX());
			updateInterval(fftUtil.getMaxX());
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	@Override
	public void setAmplitudeRange(int min, int max) {
		IntervalND inter = getBounds();
		boolean fire = false;
		double oldMin = inter.getMins()[1];
		// ce que l'on va appeler datamin peut contenir de 0 a -infini
		if (Math.round(oldMin) != min) {
			inter.getMins()[1] = 0;
			fire = true;
		}
		double oldMax = inter.getMaxs()[1];
		if (Math.round(oldMax) != max) {
			inter.getMaxs()[1] = 32767.0;
			fire = true;
		}
		if (fire)
			fireStructureChanged();
	}

	@Override
	public double getStep(int param) {
		return 1;
	}

	@Override
	public Object getArrayValues(int iDim) {
		if (!isFftAvailable()) {
			throw new RuntimeException(res.getString("imageNotAvailable"));
		}
		// The size and compression checks only apply when getNumChannel() > 0.
		if (getNumChannel() > 0) {
			if (result != null && result.length > elementaryMaxSize) {
				throw new RuntimeException(res.getString("tooLong")); //$NON-NLS-1$ 
			}
			if (reg.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux()
					.getCompressionActif())
				throw new AppliRuntimeException(res.getString("imageNotAvailable_compression")); //$NON-NLS-1$ 

		}
		// Only the amplitude dimension (1) has an array; other dimensions get null.
		return iDim == 1 ? result : null;
	}

	// for view

	/**
	 * @return -3dB cut-off frequency LF
	 */
	public double getFcMoins3Db() {
		return fftUtil.getFcMoins3Db();
	}

	/**
	 * @return -6dB cut-off frequency LF
	 */
	public double getFcMoins6Db() {
		return fftUtil.getFcMoins6Db();
	}

	/**
	 * @return -3dB bandwidth
	 */
	public double getBpMoins3Db() {
		return fftUtil.getBpMoins3Db();
	}

	/**
	 * @return -6dB bandwidth
	 */
	public double getBpMoins6Db() {
		return fftUtil.getBpMoins6Db();
	}

	/**
	 * @return frequency to which is associated the maximum amplitude of the spectrum
	 */
	public double getPeakFrequency() {
		return fftUtil.getPeakFrequency();
	}

	/**
	 * @return maximum amplitude of the spectrum
	 */
	public double getAmplitude() {
		return fftUtil.getAmplitude();
	}

	/**
	 * @return true si la fft peut etre calculee et affichee
	 */
	public boolean isFftAvailable() {
		if (reg == null)
			return false;
		return ((ReglagesUsEx) reg).isFftAvailable(true);
	}

	@Override
	public synchronized void dispose() throws AppliException {
		super.dispose();
		result = null;
		fftUtil = null;
	}

	/**
	 * Keeps both FFT cursors inside [retardNum, retardNum + longueurNum], swapping them if
	 * inverted. Vetoed moves are ignored.
	 */
	protected void positionFftCursors() {

		try {
			if (fftUtil == null) {
				return;
			}

			PointNDImplEx c1 = fftUtil.getCursor1();
			PointNDImplEx c2 = fftUtil.getCursor2();
			if (c1 == null || c2 == null)
				return;

			double lower = c1.getValue(0);
			double upper = c2.getValue(0);

			double begin = retardNum;
			double end = retardNum + longueurNum;

			boolean changedMin = false;
			boolean changedMax = false;

			if (lower == 0 && upper == 0) {
				lower = begin;
				upper = end;
				changedMin = true;
				changedMax = true;
			}
			if (lower < begin || lower > end) {
				lower = begin;
				changedMin = true;
			}
			if (upper > end || upper < begin) {
				upper = end;
				changedMax = true;
			}

			if (lower > upper) {
				double d = lower;
				lower = upper;
				upper = d;
			}

			double delta = upper - lower;

			fftUtil.setOffset((int) begin);

			double min = begin;
			min = Math.max(begin, lower);
			double max = end;
			max = Math.min(max, upper);
			// Cursors that are reset are pulled inward: min by 1, or by 4 when begin > 1000; max
			// by 4, or by 10 when end > 1000.
			if (changedMin) {
				min++;
				if (begin > 1000) {
					min = min + 3;
				}
			}
			if (changedMax) {
				max = max - 4;
				if (end > 1000) {
					max = max - 6;
				}
			}

			// If the inward margins cross, the previous width is kept below max, but never below
			// begin.
			if (min > max) {
				min = max - delta;
				min = Math.max(begin, min);
			}

			c1.setValue(new double[] { min });
			c2.setValue(new double[] { max });
		} catch (PropertyVetoException e) {
		}
	}

}
