package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

import java.awt.Color;
import java.beans.PropertyChangeSupport;

public class TableModelCscan extends TableModelDim implements RasterizableNDEx, NamedObject, DPropertyChangeSupport,
		AssynchronousDisplay, JobListener, JobDisplayable, ModelNdEchoable, ExportableAsciiDelegate,
		ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic {
	protected boolean isTableModelBitmap = true;
	protected static final DresourceBundle res = DresourceBundle.getBundle(TableModelCscan.class);
	/** Les écouteurs */
	private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	/** Demande que toutes les tables memo pixels soient redimensionnees a 0 */
	protected boolean resetPixel = false;
	protected boolean areaChanged = false;

	protected Object lockTableau = new Object();

	/** Table de palette utilisee pour cet affichage. */
	private GradientPalette gradientPalette = null;

	/** Est-on en mode distance */
	protected boolean isCscanDistance;

	/** La valeur associée aux pixels transparents du champ distance. */
	protected short defaultValue;

	/**
	 * La valeur associée aux pixels transparents du champ distance associée aux
	 * lignage.
	 */
	protected short defaultValueBis;

	/** Utilise la table du champ distance pour fabriquer une valeur transparente. */
	protected boolean picDistance_HD = false;

	private double[] w_fu;
	private double[] w_fv;

	/** Les offsets. */
	protected double offsetLigne = 0.0;
	protected double offsetColonne = 0.0;

	/** Les pas. */
	protected double pasLigne = 0.0;
	protected double pasColonne = 0.0;

	/** Les dimensions. */
	protected int nbLigne = 0;
	protected int nbColonne = 0;

	protected int nbCoderStocked = 0;

	/** Le facteur de conversion. */
	protected double mmParPixX = Double.NaN;
	protected double mmParPixY = Double.NaN;

	/** Les dimensions. */
	protected int nbPixelX;

	protected int nbPixelY;

	protected float[] tabCarto = new float[2];

	protected short[] tabVal = new short[1];

	protected Job job;

	protected transient float[] deb = new float[2];
	protected transient float[] fin = new float[2];
	protected transient float[] beginsVal = new float[1];
	protected transient float[] endsVal = new float[1];
	protected transient GraphicAlgo graphicAlgo = new GraphicAlgo();
	private transient int oldIndiceRafale = -1;
	private transient int oldIndiceSeq = -1;
	private transient int oldIndicePorte = -1;
	private transient int oldIndiceEcho = -1;
	private transient int oldIndiceNumTir = -1;
	private transient int oldIndiceSeqRec = -1;
	private transient int oldIndiceTirRec = -1;
	private transient float oldYcour = -1.0f;

	/** Les valeurs de la grille. */
	private short[][] grid;

	/** Les valeurs de la grille. */
	protected short[][] gridExport;

	/** Les valeurs. */
	private short[] values;

	/** Les valeurs. */
	private double[] realUs;

	/** coder du teta videmus */
	protected int numCoderForTeta = -1;

	/** coder du teta videmus */
	protected int numCoderForTeta3 = -1;

	protected double tetaCoefficient = 1.0;

	protected double tetaOffest = 0.0;

	/** Nombre d'appels a <code>fireTableDataChanged</code>. */
	private int fireTableDataChanged = 0;
	protected final SyncGraphic drawRequest = new SyncGraphic(this) {
		@Override
		public boolean isPerformed() {
			if (super.isPerformed()) {
				return true;
			}
			return false;
		}
	};
	protected int lastIncId = -1;

	private final ExportAction exportAction = new ExportAction();

	protected Lisseur lisseur = null;

	protected double[] posCartoByPixel = null;
	protected double[][] posCartoByPixel2DX;
	protected double[][] posCartoByPixel2DY;

	private final short[][][][] old_Pix_CF = null;
	/** Objet de synchronisation utilise pour les intervalles des motifs. */
	private final Object lockIntervalMotifs = new Object();
	private final double minIntervalMotifs = Double.POSITIVE_INFINITY;

	protected int nbSalvos;
	protected int[][] columnOffsets;
	protected int[][] columnWidths;
	protected int[][] gateMinBeginsPt;

	protected boolean hasTrajSecondaire; // si le fichier possède une trajectoire secondaire

	protected final double brushMm_MAX = 10.d;
	protected boolean brushMmAdjusting;

	protected Object[] rasterObjects = new Object[2];

	protected double deltaXmm, deltaYmm;
	protected double coeffMmParPixX = 1.0d;
	protected double coeffMmParPixY = 1.0d;

	/** Should log some usefull info. */
	protected MonitorDebug debug;

	private GraphicBitmapAdvanced finalBitmapAdvanced;
	
	protected CacheBitmapUsV6 acquiBitmapAdvanced;
	protected GraphicBitmapUSV6.FillDataV6 acquiData;
	
	protected boolean selectBitmapAdvanced;
	
	protected boolean noConditionAccepted = false;
	private boolean reverse = false;

	protected double minL = Double.MAX_VALUE;
	protected double minC = Double.MAX_VALUE;
	protected double maxL = -Double.MAX_VALUE;
	protected double maxC = -Double.MAX_VALUE;

	protected int debutPortePt = 0;
	protected boolean isTime = false;
	protected boolean isCscanRotationX = false;
	protected boolean isCscanRotationY = false;

	protected PassageCompute passageCompute = new PassageCompute();

	protected DataIndexerCscan dataIndexerCscan = null;
	protected boolean useOffsetForInterval = true;

	public TableModelCscan(String[] dims, TableModelSourceEx tableModelSourceEx, Object src,
			GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne,
			double pasColonne, int nbLigne, int nbColonne, int debPorte) {
		super(dims, tableModelSourceEx, src);
		// Dimension names are matched exactly; the first name selects time mode or primary-angle
		// rotation, and the second name selects secondary-angle rotation.
		if (dims[0].equals("D_temps")) {
			isTime = true;
		}
		if (dims[0].equals("D_angle_primary")) {
			isCscanRotationX = true;
		}
		if (dims[1].equals("D_angle_secondary")) {
			isCscanRotationY = true;
		}
		useOffsetForInterval = M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset();
		try {
			int type = tableModelSourceEx.getType();
			String h = String.format("type = %3d", Integer.valueOf(type));

			debug = MonitorDebug.getInstanceMonitor("DebugTableModel");
			debug.addReference(this, "TableModelCscan", h, type, true, sourceUS);

			// A secondary trajectory is assumed whenever more than one line is given; nbLigne == 1
			// means a single pass.
			hasTrajSecondaire = nbLigne > 1;

			// Dimension renaming happens only when the CumulPeak monitor has dims enabled. The
			// dims array passed in is modified in place, so the caller sees the renamed entries.
			if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableDim.get()) {
				String[] memoDims = new String[] { dims[0], dims[1] };

				TableModelSourceEx tms = (TableModelSourceEx) getTableModelSource();
				if (tms != null) {
					if (tms.isElectronicalCorrected()) {
						if (dims[0].equals("D_distance_primary")
								|| dims[0].equals("D_distance_primary_concat")) {
							// Multi-salvo concatenation is tested before single concatenation, so
							// a source that reports both takes the multi-salvo name.
							if (tms.isCscanConcateneMultiRaf()) {
								dims[0] = "D_distance_primary_concat_multi_salvo_corrected";
							} else if (tms.isCscanConcatene()) {
								dims[0] = "D_distance_primary_concat_corrected";
							} else {
								dims[0] = "D_distance_primary_corrected";
							}
						}

						// This runs after the primary rename above and only matches the plain
						// scrolling name, so a name already changed there is never renamed twice.
						if (dims[0].equals("D_distance_primary_scrolling")) {
							if (tms.isCscanConcateneMultiRaf()) {
								dims[0] = "D_distance_primary_concat_multi_salvo_corrected_scrolling";
							} else if (tms.isCscanConcatene()) {
								dims[0] = "D_distance_primary_concat_corrected_scrolling";
							} else {
								dims[0] = "D_distance_primary_corrected_scrolling";
							}
						}

						if (dims[1].equals("D_distance_secondary")
								|| dims[1].equals("D_distance_secondary_concat")) {
							if (tms.isCscanConcateneMultiRaf()) {
								dims[1] = "D_distance_secondary_concat_multi_salvo_corrected";
							} else if (tms.isCscanConcatene()) {
								dims[1] = "D_distance_secondary_concat_corrected";
							} else {
								dims[1] = "D_distance_secondary_corrected";
							}
						}
					} else {
						if (dims[0].equals("D_distance_primary")) {
							dims[0] = "D_distance_primary_virtual";
						}

						if (dims[1].equals("D_distance_secondary")) {
							dims[1] = "D_distance_secondary_virtual";
						}
					}
				}

				// memoDims still holds the original String instances, so the reference comparison
				// is true only for entries that were replaced.
				for (int i = 0; i < 2; i++) {
					MonitorDebugEvent evb = debug.Info("Dim[]: " + memoDims[i]).param(dims[i]);
					if (memoDims[i] != dims[i]) {
						// is modify
						evb.color(Color.white, Color.green);
					} else {
						// not modify
						evb.color(Color.red, Color.green);
					}
				}
			}

			// The per-salvo arrays are sized from the salvo count. gateMinBeginsPt is filled below
			// only for salvos that getRafales returns non-null; the other rows stay null.
			nbSalvos = sm.getRafalesLength();
			columnOffsets = new int[nbSalvos][];
			columnWidths = new int[nbSalvos][];
			gateMinBeginsPt = new int[nbSalvos][];
			int rafSource = sourceUS.getSalvoId();
			boolean isMultiRaf = isMultiSalvo();
			for (int numRaf = 0; numRaf < nbSalvos; numRaf++) {
				double offsetL = sm.getOffsetCartoIncrement(numRaf);
				sm.getOffsetCartoScanning(numRaf);
				// Every branch ends by resetting minL, maxL, minC and maxC to 0. The offsetL
				// comparisons are therefore overwritten, and the offsets stored below equal the
				// parameters unchanged.
				if (numRaf == rafSource || isMultiRaf) {
					if (nbLigne == 1) {
						if (!useOffsetForInterval && hasTrajSecondaire) {
							offsetL = 0.d;
						}
						if (offsetL < minL) {
							minL = offsetL;
						}
						if (offsetL > maxL) {
							maxL = offsetL;
						}
						minL = 0.d;
						maxL = 0.d;
						minC = 0.d;
						maxC = 0.d;

					} else {
						minC = 0.d;
						maxC = 0.d;
						minL = 0.d;
						maxL = 0.d;
					}
				} else {
					minC = 0.d;
					maxC = 0.d;
					minL = 0.d;
					maxL = 0.d;
				}
				RafaleEx raf = sm.getRafales(numRaf);
				if (raf != null) {
					int salvoNbGates = ((DefPortesEx) raf.getParametresGeneraux().getDefPortes()).getPortesLength();
					int salvoNbGatesEnable = ((DefPortesEx) raf.getParametresGeneraux().getDefPortes())
							.getPortesEnableLength();
					// Rows are sized to the enabled gates only. p counts enabled gates, so for
					// gates with states on, off, on, index p takes the values 0 and 1 while i runs
					// over 0 to 2.
					gateMinBeginsPt[numRaf] = new int[salvoNbGatesEnable];
					int p = 0;
					for (int i = 0; i < salvoNbGates; i++) {
						if (raf.getParametresGeneraux().getDefPortes().getPortes(i).getEtat()) {
							gateMinBeginsPt[numRaf][p] = sm.getGateMinBeginsPt(numRaf, p);
							p++;
						}
					}
				}
			}

			// minL and minC are always 0 here, because of the resets in the loop above.
			this.offsetLigne = offsetLigne + minL;
			this.offsetColonne = offsetColonne + minC;
			this.pasLigne = pasLigne;
			this.pasColonne = pasColonne;
			this.nbLigne = nbLigne;
			this.nbColonne = nbColonne;
			this.gradientPalette = gradientPalette;
			this.debutPortePt = debPorte;
			// init() runs before the column guard below, so it sees the nbColonne parameter and
			// the field keeps any value of 0.
			init();

			// -- Init tableau
			if (nbColonne == 0) {
				nbColonne = 1;
			}
			this.gridExport = new short[nbColonne][];
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	/**
	 * refresh the entire structure (i.e.: column and row Names, Units.)
	 */
	@Override
	public void fireTableStructureChanged() {
		// The zone is reloaded from the acquisition result before listeners are told, so listeners
		// read the new offsets, steps and sizes.
		this.drawRequest.setRequest(true);
		initZoneAcqui();
		doFireStructureChanged();
		super.fireTableStructureChanged();
		this.fireTableDataChanged++;
	}

	/**
	 * These values replace whatever the constructor stored. A negative step is normalized so the
	 * origin becomes the lowest coordinate and the step is positive.
	 */
	protected void initZoneAcqui() {
		M2kIhm ihm = M2k.getIhmStatic();
		ResultatAcquisition resAcqui = ihm.getM2kData().getAcquisition().getResultatAcquisition();
		this.offsetLigne = resAcqui.getOffsetLigne();
		this.offsetColonne = resAcqui.getOffsetColonne();
		this.pasLigne = resAcqui.getPasLigne();
		this.pasColonne = resAcqui.getPasColonne();
		this.nbLigne = resAcqui.getNbLigne();
		this.nbColonne = resAcqui.getNbColonne();

		if (this.pasColonne < 0) {
			// Example: offset 100, step -2 and 5 columns give offset 100 + (-2)(4) = 92 and step
			// 2, which covers the same span from 92 to 100.
			this.offsetColonne = this.offsetColonne + this.pasColonne * (this.nbColonne - 1);
			this.pasColonne = -this.pasColonne;
		}

		if (this.pasLigne < 0) {
			this.offsetLigne = this.offsetLigne + this.pasLigne * (this.nbLigne - 1);
			this.pasLigne = -this.pasLigne;
		}
	}

	/**
	 * notify all listeners that data changed <i>(other than the cells have been udated!!!, the entire structure is the sme.</i>)
	 */
	@Override
	public void fireTableDataChanged() {
		// During acquisition, listeners are notified without raising a draw request and without
		// checking the pixel table.
		if (getEnAcquisition()) {
			doFireDataChanged();
			this.fireTableDataChanged++;
			return;
		}
		// A bitmap model with no pixel table yet has nothing to show, so the event is dropped and
		// the counter is not incremented.
		if (this.tableauPixel == null && this.isTableModelBitmap) {
			return;
		}
		// When no primitive consumer exists, the advanced bitmap is cleared before redrawing.
		if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
			setBitmapAdvanced(null);
		}
		this.drawRequest.setRequest(true);
		doFireDataChanged();
		this.fireTableDataChanged++;
	}

	protected void doFireDataChanged() {
		doFireModelND("values");
	}

	protected void doFireStructureChanged() {
		this.drawRequest.setRequest(true);
		doFireModelND("structure");
	}

	/**
	 * Direct listeners are notified first, then each curve of the source's containers. The loop
	 * bound comes from getModelNdContainersLength, not from the array length.
	 */
	public void doFireModelND(String cause) {
		ModelNDEvent evt = new ModelNDEvent(this, cause, null, null);

		this.propertyChangeListeners.firePropertyChange(evt);

		ModelNdContainer[] conts = tableModelSourceEx.getModelNdContainers();

		for (int i = 0; i < tableModelSourceEx.getModelNdContainersLength(); i++) {
			// Every container model is assumed to be an AbstractCurveND; any other type throws
			// ClassCastException.
			AbstractCurveND cc = (AbstractCurveND) conts[i].getModelND();
			cc.firePropertyChange(evt);

		}
	}

	/**
	 * For XY C-scans the column axis uses the line step. Types 3 to 6, 25 and 26 use the real
	 * sequence scale of the current salvo when it is enabled, and every other case returns 1.
	 */
	public double getColStep(int col) {
		int type = tableModelSourceEx.getType();
		if (tableModelSourceEx.isCscanXY()) {
			return this.pasLigne;
		}
		if (type == 3 || type == 4 || type == 5 || type == 6 || type == 25 || type == 26) {
			if (this.sm.getSeqRealEnable()[this.sourceUS.getNumRafale()]) {
				return this.sm.getSequenceVraiScale()[this.sourceUS.getNumRafale()];
			}
			return 1;
		}
		return 1;
	}

	public double getRowStep(int row) {
		return this.pasColonne;
	}

	/**
	 * This mirrors getColStep. In the real-sequence case it returns the sequence scale as the
	 * offset, not a separate offset value.
	 */
	public double getColOffset(int col) {
		int type = tableModelSourceEx.getType();
		if (tableModelSourceEx.isCscanXY()) {
			return this.offsetLigne;
		}
		if (type == 3 || type == 4 || type == 5 || type == 6 || type == 25 || type == 26) {
			if (this.sm.getSeqRealEnable()[this.sourceUS.getNumRafale()]) {
				return this.sm.getSequenceVraiScale()[this.sourceUS.getNumRafale()];
			}
			return 1;
		}
		return 1;
	}

	public double getRowOffset(int row) {
		tableModelSourceEx.getType();
		return this.offsetColonne;
	}

	/**
	 * Returns true only for the listed type codes.
	 */
	public boolean isFullSalvo() {
		int type = tableModelSourceEx.getType();
		if (type == 64 || type == 66 || type == 63 || type == 65) {
			return true;
		} else if (type == 68 || type == 70 || type == 67 || type == 69
				|| type == 19 || type == 29 || type == 20 || type == 30
				|| type == 33 || type == 35 || type == 34 || type == 36) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getRowCount() {
		// XY C-scans return the line count. In every other case, with no current US setting there
		// are no rows.
		int type = tableModelSourceEx.getType();
		if (tableModelSourceEx.isCscanXY()) {
			return this.nbLigne;
		}

		if (sm.getReglageUSCour() == null) {
			return 0;
		}

		int raf = 0, seq = 0, tir = 0, seqRec = 0;
		Rafale r = null;
		Tir t = null;
		Reconstruction reconstruction = null;
		if (sourceUS != null) {
			raf = sourceUS.getNumRafale();
			seq = sourceUS.getNumSequence();
			tir = sourceUS.getNumTir();
			seqRec = sourceUS.getNumSequenceRec();

			// When sourceUS is set, the salvo, sequence and shot are read without null checks.
			// When sourceUS is null, reconstruction stays null, so types 25 to 28 return 0.
			r = sm.getRafales(raf);
			t = r.getSequences(seq).getTirs(tir);
			reconstruction = t.getReception().getReconstruction();
		}

		switch (type) {
		case 3:
		case 4:
		case 5:
		case 6:
			int nbAscan = ((SourceEx) tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
			return nbAscan;
		case 7:
		case 8:
		case 9:
		case 10:
			nbAscan = ((SourceEx) tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(this.tableModelSourceEx.getType()));
			return nbAscan;
		case 25:
		case 26:
			if (reconstruction == null) {
				return 0;
			}
			return reconstruction.getSequenceReconstructionsLength();

		case 27:
		case 28:
			if (reconstruction == null) {
				return 0;
			}

			return reconstruction.getSequenceReconstructions(seqRec).getSignalsLength();

		// Only the type codes listed above are supported; any other code fails here on every call.
		default:
			throw new IllegalStateException("unexpected TableModelCscan type : " + type);
		}
	}

	@Override
	public int getColumnCount() {
		TableModelSourceEx rt = tableModelSourceEx;
		rt.getType();
		return nbColonne;
	}

	/**
	 * Initialisation du passageHD pour la distance
	 */
	protected void initTableHD() {
		// The HD distance table matches the pixel table's dimensions. It uses row 0's length, so
		// every row must have that length and the table must not be empty.
		if (picDistance_HD && (tableauPixel != null)) {
			tableauPixelDistanceHD = new short[tableauPixel.length][tableauPixel[0].length];
		}
	}

	/**
	 * The extremes are taken over all salvos of the coder value at carto 0, negated. Each bound is
	 * then widened by the opposite extreme, so deb subtracts the maximum and fin subtracts the
	 * minimum.
	 */
	protected void computeZoneData(IntervalND area) {
		double maxCCour = Double.NEGATIVE_INFINITY;
		double minCCour = Double.POSITIVE_INFINITY;
		double maxLCour = Double.NEGATIVE_INFINITY;
		double minLCour = Double.POSITIVE_INFINITY;

		for (int i = 0; i < sm.getRafalesLength(); i++) {
			double offsetScanning = -sm.getCoderValueFromCartoScanning(i, 0.d);
			double offsetIncrement = -sm.getCoderValueFromCartoIncrement(i, 0.d);
			if (offsetScanning > maxCCour) {
				maxCCour = offsetScanning;
			}
			if (offsetScanning < minCCour) {
				minCCour = offsetScanning;
			}
			if (offsetIncrement > maxLCour) {
				maxLCour = offsetIncrement;
			}
			if (offsetIncrement < minLCour) {
				minLCour = offsetIncrement;
			}
		}
		deb[0] = (float) area.getMins(0);
		// Example: area 10 to 50 with salvo offsets -2 and 3 gives deb = 10 - 3 = 7 and fin = 50 -
		// (-2) = 52.
		deb[0] -= maxCCour;
		fin[0] = (float) area.getMaxs(0);
		fin[0] -= minCCour;
		deb[1] = (float) area.getMins(1);
		deb[1] -= maxLCour;
		fin[1] = (float) area.getMaxs(1);
		fin[1] -= minLCour;
	}

	int[][] shotsRebuiltIdInData = null;

	int[][] shotsRebuiltId = null;

	protected short[][] tableauPixel;

	protected short[][] tableauPixelMemo;
	protected short[][] tableauPixelBis;

	protected short[][] tableauPixelDistanceHD;
}
