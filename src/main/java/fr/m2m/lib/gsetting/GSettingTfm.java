/*
 * Holds the parameters of a TFM computation (grid size, geometry, time-of-flight arrays and
 * per-signal emitter, receiver, weight and contributor tables) and derives from them the byte
 * sizes and offsets of GPU input and output buffers. A setting is filled by emptySetting,
 * setDefault or the setters, and the size methods read counts set that way, so they must be set
 * before sizes are asked for. The nbSignals count and the nbEmitters/nbRecepters pair exclude each
 * other: each setter zeroes the other side. gpuOutOrder picks the layout of the three output
 * blocks (TFM, EchoDynH, EchoDynV), and the getPosition methods place each block inside a buffer
 * of getSizeGpuOut bytes.
 */
package fr.m2m.lib.gsetting;

import fr.m2m.lib.java.m2m.exception.MRuntimeException;

public class GSettingTfm implements Cloneable {
	
	public enum GpuOutOrder { PPTB_EchoDynHV_Tfm, PPTB_Tfm_EchoDynHV, Plugin_Tfm_EchoDynH_EchoDynV };
	
	GpuOutOrder gpuOutOrder = GpuOutOrder.PPTB_EchoDynHV_Tfm;
	int columns;
	 
	int rows;

	/**
	 * Marked transient, so these arrays, and the int tables below, are skipped by default Java
	 * serialization and come back null after deserialization.
	 */
	transient float[] tofE, tofR, tof;

	double width, height, delay, frequency;
	transient double[] rep3D;
	int grid, mode;
	boolean envelope;
	int windowWidth;
	int probeElementsCount;
	transient int[] contributors;
	transient int[] weights;
	transient int[] emitters;
	transient int[] receivers;
	/**
	 * When nbSignals is positive it takes precedence in getNbSignals; otherwise the signal count
	 * is nbEmitters times nbRecepters.
	 */
	int nbEmitters, nbRecepters, nbSignals, nbSamples, nbShot, nbSequence;
	
	/**
	 * Stays null until set or until getDelays creates it.
	 */
	private float[] delays;
	
	public GSettingTfm() {
		super();
		// Three slots so that setOffsetX (index 0) and setDepth (index 2) can write before any
		// setRep3D call.
		this.rep3D = new double[3];
	}

	public String getBuilderType() {
		return "TFM";
	}
	
	/**
	 * Overwrites the geometry and tables with one-element values and returns this for chaining;
	 * nbEmitters, nbRecepters, nbSignals, nbSamples, delays and gpuOutOrder are left as they were.
	 */
	public GSettingTfm emptySetting() {
		columns = 1;
		rows = 1;
		width = 10;
		height = 10;
		tofE = new float[1];
		tofR = new float[1];
		rep3D = new double[3];
		delay = 1;
		frequency = 1;
		envelope = false;
		windowWidth = 1;
		probeElementsCount = 1;
		mode = 0;
		grid = 1;
		receivers = new int[1];
		emitters = new int[1];
		contributors = new int[1];
		weights = new int[1];
		tof = new float[1];
		return this;
	}

	/**
	 * tofE, tofR and rep3D are cloned, so a null for any of them throws NullPointerException; the
	 * int tables and tof are kept by reference.
	 */
	GSettingTfm(int cols, int rows, double width, double height, double[] rep3D, float[] tofE, float[] tofR, double delay,
			double frequency, int mode, boolean envelope, int windowWidth, int probeElementsCount, int grid, int[] receivers,
			int[] emitters, int[] contributors, int[] weights, float[] tof) {
		this.columns = cols;
		this.rows = rows;
		this.width = width;
		this.height = height;
		this.tofE = tofE.clone();
		this.tofR = tofR.clone();
		this.rep3D = rep3D.clone();
		this.delay = delay;
		this.frequency = frequency;
		this.grid = grid;
		this.mode = mode;
		this.envelope = envelope;
		this.windowWidth = windowWidth;
		this.probeElementsCount = probeElementsCount;
		this.emitters = emitters;
		this.receivers = receivers;
		this.weights = weights;
		this.contributors = contributors;
		this.tof = tof;
	}
	
	/**
	 * Builds a 41 by 41 grid with 64 emitters and 64 receivers; signals is 64*64 = 4096 table
	 * entries, one per emitter-receiver pair.
	 */
	public GSettingTfm setDefault() {
		int colRow = 41;
		
		int emitters = 64;
		int receivers = 64;
		int signals = 4096;

		this.setDelay(0);
		this.setFrequency(100);
		this.setMode(0);
		this.setNbGrid(1);
		this.setWindowWidth(1);
		this.setEnvelope(false);
		this.setProbeElementsCount(64);
		this.setNbColumns(colRow);
		this.setNbRows(colRow);
		this.setNbEmitters(emitters);
		// Both count setters zero nbSignals, so getNbSignals afterwards returns 64*64 = 4096.
		this.setNbRecepters(receivers);
		
		int[] weightValues = new int[signals];
		int[] emitterValues = new int[signals];
		int[] receiverValues = new int[signals];
		int[] contributorValues = new int[signals];
		
		// Each array holds 41*41*64 = 107584 floats and is left zero-filled.
		final float[] tofEr = new float[colRow*colRow*emitters];
		final float[] tofRe = new float[colRow*colRow*receivers];
		// 215168 entries, the two lengths added.
		float[] tof = new float[tofEr.length+tofRe.length];
		
		// linear ramp of time-of-flight values from tofStart towards tofEnd
		double tofStart = 4.7;
		double tofEnd = 11.0;
		// The step is (11.0 - 4.7) / 215168, so the last value stays just below tofEnd.
		double tofStep = (tofEnd-tofStart)/tof.length;
		for (int i=0; i<tof.length; i++)
			tof[i] = (float) (tofStart + i*tofStep);
			
		for (int i=0; i<weightValues.length; i++)
			weightValues[i] = 1;
		
		for (int i=0; i<emitterValues.length; i++)
			emitterValues[i] = (i/receivers);
		
		for (int i=0; i<receiverValues.length; i++)
			receiverValues[i] = receivers + i%receivers;
		
		for (int i=0; i<contributorValues.length; i++)
			contributorValues[i] = i;
		
		this.setTof(tof);
		
		this.setTofE(tofEr);

		this.setTofR(tofRe);
		
		this.setWeights(weightValues);
		
		this.setEmitters(emitterValues);
		
		this.setReceivers(receiverValues);
		
		this.setContributors(contributorValues);
		
		return this;
	}

	/**
	 * A field-by-field copy: only rep3D is cloned, the other arrays stay shared with this setting.
	 */
	public GSettingTfm clone() {
		try {
			GSettingTfm setTfm = (GSettingTfm) super.clone();
			setTfm.rep3D = rep3D == null ? null : rep3D.clone();
			return setTfm;
		} catch (CloneNotSupportedException e) {
			// Cannot happen in practice, since the class implements Cloneable.
			throw new AssertionError(e);
		}
	}
	
	public int getNbColumns() {
		return columns;
	}

	public double getHeight() {
		return height;
	}

	public int getNbRows() {
		return rows;
	}

	public float[] getTofE() {
		return tofE;
	}

	public float[] getTofR() {
		return tofR;
	}

	public double getWidth() {
		return width;
	}

	public double getDelay() {
		return delay;
	}

	public double getFrequency() {
		return frequency;
	}
	
	public double[] getRep3D() {
		return rep3D;
	}

	public int getNbEmitters() {
		return nbEmitters;
	}

	public int getNbRecepters() {
		return nbRecepters;
	}

	public int getNbSamples() {
		return nbSamples;
	}

	public int getNbSignals() {
		if (nbSignals > 0)
			return nbSignals;
		else
			return this.getNbEmitters() * this.getNbRecepters();
	}

	public int getNbContributors() {
		// contributors must already be set; the no-argument constructor leaves it null, which
		// makes this throw NullPointerException.
		return contributors.length;
	}

	public int getNbSequence() {
		return nbSequence;
	}

	public int getNbShot() {
		return nbShot;
	}

	public void setNbColumns(int columns) {
		this.columns = columns;
	}

	public void setDepth(double depth) {
		// Needs rep3D of length at least 3; an array passed to setRep3D is stored as given, so a
		// shorter one makes this throw.
		this.rep3D[2] = depth;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setOffsetX(double offsetX) {
		this.rep3D[0] = offsetX;
	}

	public void setNbRows(int rows) {
		this.rows = rows;
	}

	public void setTofE(float[] tof) {
		this.tofE = tof;
	}

	public void setTofR(float[] tof) {
		this.tofR = tof;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public void setDelay(double d) {
		delay = d;
	}

	public void setFrequency(double f) {
		frequency = f;
	}
	
	public void setRep3D(double[] rep3D) {
		this.rep3D = rep3D;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean getEnvelope() {
		return envelope;
	}

	public void setEnvelope(boolean envelope) {
		this.envelope = envelope;
	}

	public void setNbEmitters(int nbEmitters) {
		this.nbEmitters = nbEmitters;
		this.nbSignals = 0;
	}

	public void setNbRecepters(int nbRecepters) {
		this.nbRecepters = nbRecepters;
		this.nbSignals = 0;
	}

	public void setNbSignals(int nbSignals) {
		this.nbSignals = nbSignals;
		// Zeroing both counts makes getSizeFmc fall through to this nbSignals value.
		this.nbRecepters = 0;
		this.nbEmitters = 0;
	}

	public void setNbSamples(int nbSamples) {
		this.nbSamples = nbSamples;
	}

	public void setNbSequence(int nbSequence) {
		this.nbSequence = nbSequence;
	}

	public void setNbShot(int nbShot) {
		this.nbShot = nbShot;
	}

	public int getWindowWidth() {
		return windowWidth;
	}

	public void setWindowWidth(int windowWidth) {
		this.windowWidth = windowWidth;
	}

	public int getProbeElementsCount() {
		return probeElementsCount;
	}

	public void setProbeElementsCount(int probeElementsCount) {
		this.probeElementsCount = probeElementsCount;
	}

	public void setNbGrid(int grid) {
		this.grid = grid;
	}

	public int getNbGrid() {
		return grid;
	}

	public int[] getEmitters() {
		return emitters;
	}

	public int[] getReceivers() {
		return receivers;
	}

	public int[] getWeights() {
		return weights;
	}

	public int[] getContributors() {
		return contributors;
	}
	
	public void setEmitters(int[] emitters) {
		this.emitters = emitters;
	}

	public void setReceivers(int[] receivers) {
		this.receivers = receivers;
	}

	public void setWeights(int[] weights) {
		this.weights = weights;
	}

	public void setContributors(int[] contributors) {
		this.contributors = contributors;
	}

	public void setTof(float[] tof) {
		this.tof = tof;
	}

	public float[] getTof() {
		return tof;
	}

	public void setDelays(float[] delays) {
		this.delays = delays;
	}

	public float[] getDelays() {
		// Created once, zero-filled and sized to contributors, then kept, so later calls return
		// the same array.
		if (this.delays==null)
			this.delays = new float[this.contributors.length];
		return this.delays;
	}
	
	public int getSizeFmc() {
		int emitters = this.getNbEmitters();
		int receivers = this.getNbRecepters();
		int nbSamples = this.getNbSamples();
		
		int samples = nbSamples;
		
		// With 64 emitters, 64 receivers and 100 samples this gives 4096 signals and a size of
		// 4096*100*2 = 819200.
		int signals = emitters*receivers;
		if (signals==0)
			signals = getNbSignals();
		
		int size = signals * samples * 2; // sizeof(float2)

		return size;
	}
	
	public int getSizeGpuInp() {
		return getSizeFmc();
	}
	
	public int getSizeTfm() {
		int rowCol = this.getNbRows()*this.getNbColumns();
		// For a 41 by 41 grid: 1681*4 = 6724 bytes.
		int size = rowCol*4; // sizeof(float)
		return size;
	}
	public int getLenghtTfm() {
		int len = this.getNbRows()*this.getNbColumns();
		return len;
	}
	public int getLenghtAscanElementary() {
		int len = this.getNbSamples();
		return len;
	}
	public int getSizeAscanElementary() {
		int samples = this.getNbSamples();
		int size = samples*2; // sizeof(float2)
		return size;
	}
	public int getSizeAscanL0() {
		int size = this.getNbRows() * 4; // sizeof(float)
		return size;
	}
	public int getSizeEchoDynH() {
		int size = this.getNbColumns() * 2 * 4; // sizeof(float2)
		return size;
	}
	public int getSizeEchoDynV() {
		int size = this.getNbRows() * 2 * 4; // sizeof(float2)
		return size;
	}
	public int getSizeGpuOut() {
		int sizeOutV = getSizeEchoDynV();
		int sizeOutH = getSizeEchoDynH();
		int sizeOutT = getSizeTfm();
		// For a 41 by 41 grid: 328 + 328 + 6724 = 7380 bytes.
		int size = sizeOutV + sizeOutH + sizeOutT;
		return size;
	}
	@SuppressWarnings("incomplete-switch")
	public GpuOutOrder getGpuOutOrder() {
		return gpuOutOrder;
	}
	public void setGpuOutOrder(GpuOutOrder gpuOutOrder) {
		this.gpuOutOrder = gpuOutOrder;
	}
	@SuppressWarnings("incomplete-switch")
	public int getPositionTfm() {
		return this.getPositionTfm(this.getGpuOutOrder());
	}
	@SuppressWarnings("incomplete-switch")
	public int getPositionEchoDynH() {
		return this.getPositionEchoDynH(this.getGpuOutOrder());
	}
	@SuppressWarnings("incomplete-switch")
	public int getPositionEchoDynV() {
		return this.getPositionEchoDynV(this.getGpuOutOrder());
	}
	/**
	 * The two TFM-first orders give the same offsets; with a 41 by 41 grid TFM starts at 0 under
	 * them and at 328 + 328 = 656 under PPTB_EchoDynHV_Tfm.
	 */
	public int getPositionTfm(GpuOutOrder orderGpuOut) {
		switch (orderGpuOut) {
			case PPTB_Tfm_EchoDynHV:
				return 0;
			case PPTB_EchoDynHV_Tfm:
				return getSizeEchoDynH() + getSizeEchoDynV();
			case Plugin_Tfm_EchoDynH_EchoDynV:
				return 0;
		}
		// Reached only by an enum constant that has no case; a null order already fails at the
		// switch with NullPointerException.
		throw new MRuntimeException();
	}
	public int getPositionEchoDynH(GpuOutOrder orderGpuOut) {
		switch (orderGpuOut) {
			case PPTB_Tfm_EchoDynHV:
				// With a 41 by 41 grid EchoDynH starts at 6724, right after the TFM block.
				return getSizeTfm();
			case PPTB_EchoDynHV_Tfm:
				return 0;
			case Plugin_Tfm_EchoDynH_EchoDynV:
				return getSizeTfm();
		}
		throw new MRuntimeException();
	}
	/**
	 * The EchoDynV offset is derived from the TFM and EchoDynH sizes for each order.
	 */
	public int getPositionEchoDynV(GpuOutOrder orderGpuOut) {
		switch (orderGpuOut) {
			case PPTB_Tfm_EchoDynHV:
				return getSizeTfm() + getSizeEchoDynH();
			case PPTB_EchoDynHV_Tfm:
				// With a 41 by 41 grid this is 328, between EchoDynH at 0 and TFM at 656.
				return getSizeEchoDynH();
			case Plugin_Tfm_EchoDynH_EchoDynV:
				return getSizeTfm() + getSizeEchoDynH();
		}
		throw new MRuntimeException();
	}
}
