/*
 * Builds the C-scan image of one acquisition source: a table of peak amplitude or peak distance
 * values, drawn into short pixel tables or, when the cumulative view is on, into a
 * CacheBitmapUsV6. getRaster receives the display area and resolution, resizes and clears the
 * pixel tables, then initJob configures a Job with the shots, value bounds and data ids for the
 * source type and starts it. When the job ends, jobTerminated reads the data, doDisplay fills
 * tableauPixel frame by frame, and the result is copied into tableauPixelMemo and smoothed. During
 * acquisition, dataChanged writes each FIFO output straight into tableauPixelMemo or the
 * acquisition bitmap under lockTableau.
 */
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
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanager.Source;
import java.util.ArrayList;
import java.util.Arrays;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.callarex.graphic.Rectangle2D;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.table.TableTools;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.scenario.server.ScenarioServer;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.m2m.java.util.M2mUnitConverter;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.SwingUtilities;
import ucar.units.ConversionException;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerCone_XY;
import fr.m2m.meca.transformer.TransformerRTT3_XY;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.sourcemanager.SourceManager;
import java.awt.Component;
import java.awt.event.ActionEvent;
import fr.ralbetor.javax.units.converter.HRConverter;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import java.text.NumberFormat;

/**
 * Every behaviour switch depends on the integer type of tableModelSourceEx. init picks distance or
 * amplitude mode and the bitmap path, initJob picks the shot and data selection, doDisplay picks
 * the XY or sequence/shot compute, and getShotsSeqLn picks the number of values per frame. The
 * echo curves w_fu and w_fv and the grid are also served to echo views through getArrayValues.
 */
public class TableModelCscan extends TableModelDim implements RasterizableNDEx, NamedObject, DPropertyChangeSupport,
		AssynchronousDisplay, JobListener, JobDisplayable, ModelNdEchoable, ExportableAsciiDelegate,
		ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic {
	/**
	 * Is TableModelCscan used to save bitmap (done in derivates classes)
	 */
	protected boolean isTableModelBitmap = true;
	/**
	 * Message bundle looked up by key: getRaster throws with the "imageNotAvailable" text and
	 * getBrushThicknessLabel uses "thickness".
	 */
	protected static final DresourceBundle res = DresourceBundle.getBundle(TableModelCscan.class);
	/** Les écouteurs */
	private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	/** Demande que toutes les tables memo pixels soient redimensionnees a 0 */
	protected boolean resetPixel = false;
	/**
	 * getRaster sets this when any bound of the requested area has moved by more than 1e-8 from
	 * minOld/maxOld, and getArrayValues forces it true before starting a job. Every initJob branch
	 * treats it like a changed index and asks the job to reread its data.
	 */
	protected boolean areaChanged = false;

	/**
	 * Objet utilise pour la synchronisation des acces au tableau des pixels
	 **/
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

	/**
	 * Coordinates of extremities points U and their mid point.
	 */
	private double[] w_fu;
	/**
	 * Tableau des ordonnees pour les echo v.
	 **/
	private double[] w_fv;

	/** Les offsets. */
	protected double offsetLigne = 0.0;
	/**
	 * Start of the scanning axis. getRowOffset returns it, so it is the lower bound of dimension
	 * 0, and getColId counts columns from it.
	 */
	protected double offsetColonne = 0.0;

	/** Les pas. */
	protected double pasLigne = 0.0;
	/**
	 *  Pas sur les colonnes du C scan 
	 **/
	protected double pasColonne = 0.0;

	/** Les dimensions. */
	protected int nbLigne = 0;
	/** nombre de colonnes dans this.grid */
	protected int nbColonne = 0;

	/** Nombre de coders stockés : jusqu'à 3 */
	protected int nbCoderStocked = 0;

	/** Le facteur de conversion. */
	protected double mmParPixX = Double.NaN; // size of a pixel in mm
	/**
	 * memorise le nombre de mm par pixel sur l'axe des Y
	 */
	protected double mmParPixY = Double.NaN;

	/** Les dimensions. */
	protected int nbPixelX;

	/**
	 * Set together with nbPixelX by computeMmParPixY and computeMmParPixX to the resolution the
	 * mm-per-pixel factors were computed for.
	 */
	protected int nbPixelY;

	/**
	 * Scratch pair of carto positions read from the FIFO descriptor: index 0 is corrected with the
	 * scanning offset, index 1 with the increment offset. It is shared across calls, so the
	 * dataChanged paths use it only under lockTableau.
	 */
	protected float[] tabCarto = new float[2];

	/**
	 * One-element scratch buffer for a single peak value read from the AD FIFO.
	 */
	protected short[] tabVal = new short[1];

	/** Conteneur du chargement de la source */
	protected Job job; // objet qui récupère les données

	/**
	 * deb and fin hold the lower and upper value bounds per axis that are handed to the job.
	 * computeZoneData fills them, and several initJob branches pin deb[1] and fin[1] to the
	 * current secondary row.
	 */
	protected transient float[] deb = new float[2];
	protected transient float[] fin = new float[2];
	/**
	 * Single-axis copies of deb[0] and fin[0], used instead of deb/fin when there is no secondary
	 * trajectory.
	 */
	protected transient float[] beginsVal = new float[1];
	protected transient float[] endsVal = new float[1];
	/**
	 * getRaster tells it about resolution changes through windowSizeChanged.
	 */
	protected transient GraphicAlgo graphicAlgo = new GraphicAlgo();
	/**
	 * The oldIndice fields and oldYcour remember the selection the job was last configured for.
	 * initJob compares them with the current source to decide whether the job must reread in a
	 * thread; the initial -1 values make the first call reread.
	 */
	private transient int oldIndiceRafale = -1;
	private transient int oldIndiceSeq = -1;
	private transient int oldIndicePorte = -1;
	private transient int oldIndiceEcho = -1;
	private transient int oldIndiceNumTir = -1;
	private transient int oldIndiceSeqRec = -1;
	private transient int oldIndiceTirRec = -1;
	private transient float oldYcour = -1.0f;

	/** Les valeurs de la grille. */
	private short[][] grid; // grille des valeurs d'amplitudes

	/** Les valeurs de la grille. */
	protected short[][] gridExport;

	/** Les valeurs. */
	private short[] values;

	/** Les valeurs. */
	private double[] realUs; // position réelle pour chaque ligne

	/** coder du teta videmus */
	protected int numCoderForTeta = -1;

	/** coder du teta videmus */
	protected int numCoderForTeta3 = -1;

	/** coefficient multiplicatif si mode coder 3 activé. Si pas activé, 1 et theta offset 0 */
	protected double tetaCoefficient = 1.0;

	/** Offset si mode coder 3 est activé */
	protected double tetaOffest = 0.0;

	/** Nombre d'appels a <code>fireTableDataChanged</code>. */
	private int fireTableDataChanged = 0;
	/**
	 * Draw handshake with the graphics side. The fire methods set the request, and getRaster skips
	 * all work when no request, area change or resolution change is pending. The echo accessors
	 * call requestPerformed once they have served a value. Data changes clear its grid-updated
	 * flag and jobTerminated sets it.
	 */
	protected final SyncGraphic drawRequest = new SyncGraphic(this) {
		@Override
		public boolean isPerformed() {
			if (super.isPerformed()) {
				return true;
			}
			return false;
		}
	};
	/**
	 * Increment cell of the last acquisition shot drawn in sequence/shot mode. A different cell
	 * makes the dataChanged_SeqTir paths clear the pixel tables and echo data before drawing.
	 */
	protected int lastIncId = -1;

	/** Action pour exporter cette source */
	private final ExportAction exportAction = new ExportAction();

	/**
	 * Smoother applied to tableauPixelMemo after fills; each call to init replaces it with a new
	 * instance.
	 */
	protected Lisseur lisseur = null;

	// position de chaque pixel sur l'axe des X.
	protected double[] posCartoByPixel = null;
	// position de chaque pixel sur l'axe des X.
	/**
	 * Positions cartos to find when XY mode.
	 */
	protected double[][] posCartoByPixel2DX;
	// position de chaque pixel sur l'axe des Y.
	protected double[][] posCartoByPixel2DY;

	private final short[][][][] old_Pix_CF = null;
	/** Objet de synchronisation utilise pour les intervalles des motifs. */
	private final Object lockIntervalMotifs = new Object();
	private final double minIntervalMotifs = Double.POSITIVE_INFINITY;

	/**
	 * Number of salvos. It sizes the outer dimension of columnOffsets, columnWidths and
	 * gateMinBeginsPt, whose inner arrays are filled per salvo.
	 */
	protected int nbSalvos;
   //-------------------------------------------------
   /** column offset per shot */
	protected int[][] columnOffsets;
	/** Tableau des largeurs des colonnes en pixels */
	protected int[][] columnWidths;
   /** min gate begin offset per gate */
	protected int[][] gateMinBeginsPt;

	/**
	 * Has secondary trajectory
	 */
	protected boolean hasTrajSecondaire; // si le fichier possède une trajectoire secondaire

	protected final double brushMm_MAX = 10.d;
	protected boolean brushMmAdjusting;

	protected Object[] rasterObjects = new Object[2];

	/**
	 * Used to fill the bitmap.<br>
	 * Size in mm between the points of the axis V.
	 */
   //-----------------------------------------------------------

   /** width in mm of the lines traced */
	protected double deltaXmm, deltaYmm;
   //-----------------------------------------------------------
	protected double coeffMmParPixX = 1.0d; // used for bitmap drawing coordinats
	protected double coeffMmParPixY = 1.0d;

	/** Should log some usefull info. */
	protected MonitorDebug debug;

	/**
	 * Bitmap produced by the last complete compute or by the end of an acquisition. It is read and
	 * written only through the synchronized getBitmapAdvanced and setBitmapAdvanced.
	 */
	private GraphicBitmapAdvanced finalBitmapAdvanced;
	
  ////////////////
  // bitmap     //
  ////////////////
	protected CacheBitmapUsV6 acquiBitmapAdvanced;
	/**
	 * Fill record reused for every acquisition write into acquiBitmapAdvanced. Both are created in
	 * ModelStartAcqui and dropped in ModelEndAcqui.
	 */
	protected GraphicBitmapUSV6.FillDataV6 acquiData; // pour le CacheBitmapUsV6
	
	/**
	 * Chooses the cumulative bitmap path over the short pixel tables. init sets it from the type
	 * list and the CumulPeak enableView flag, and initArrayValues reruns init when that flag has
	 * changed.
	 */
	protected boolean selectBitmapAdvanced;
	
	// indique si l'on ne doit prendre en compte aucune condition pour le remplissage du
	// tableau des pixels
	protected boolean noConditionAccepted = false;
	/**
	 * Scan direction found by computeCscanSeqTir: true when the primary position of a frame is
	 * below that of the previous frame. computeCscanSeqTir_new reads it as its starting direction.
	 */
	private boolean reverse = false;

	/**
	 * Extents on the column (C) and line (L) axes. getMaxsNoScrolling adds maxC - minC and maxL -
	 * minL to the upper bounds, and the constructor adds minL and minC to the offsets. The
	 * constructor's salvo loop writes each of them to 0 for every salvo it visits.
	 */
	protected double minL = Double.MAX_VALUE;
	protected double minC = Double.MAX_VALUE;
	protected double maxL = -Double.MAX_VALUE;
	protected double maxC = -Double.MAX_VALUE;

	/**
	 * Gate start in points, as given to the constructor.
	 */
	protected int debutPortePt = 0;
	/** 
	 * Indique si l'axe X du cscan est en terme de datation.
	 * Dans ce cas, le calcul du passage est inutile si l'on se sert de l'axe date.
	 */
	protected boolean isTime = false;
	/**
	 * True when the corresponding dimension is an angle; getMaxsNoScrolling then caps that upper
	 * bound by the trajectory modulo.
	 */
	protected boolean isCscanRotationX = false;
	protected boolean isCscanRotationY = false;

	/**
	 * Gives a passage number for each new primary position in fillPixel when there is neither a
	 * time axis nor a secondary trajectory. It is reset before each doDisplay and at acquisition
	 * start.
	 */
	protected PassageCompute passageCompute = new PassageCompute();

	/**
	 * Maps each displayed value to its physical shot and its data descriptors. getNumDataToDraw
	 * builds it on the first acquisition FIFO output, and it is kept afterwards.
	 */
	protected DataIndexerCscan dataIndexerCscan = null;
	/**
	 * Option read in the constructor. When it is false and the source has a secondary trajectory,
	 * the salvo increment offset is taken as 0.
	 */
	protected boolean useOffsetForInterval = true;

	/**
	 * Stores the grid geometry and palette, derives the axis flags from the dimension ids and
	 * precomputes the per-salvo gate begins. Dimension ids are matched by exact string, and the
	 * CumulPeak branch may replace entries of the dims array passed in. init() runs before
	 * gridExport is allocated, and any AppliException is rethrown unchecked.
	 */
	public TableModelCscan(String[] dims, TableModelSourceEx tableModelSourceEx, Object src,
			GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne,
			double pasColonne, int nbLigne, int nbColonne, int debPorte) {
		super(dims, tableModelSourceEx, src);
		// A time first axis makes fillPixel skip the passage computation.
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

			// A secondary trajectory exists as soon as there is more than one line: nbLigne 5
			// gives true, nbLigne 1 gives false.
			hasTrajSecondaire = nbLigne > 1;

			// With the CumulPeak dimension option, distance dimensions are renamed to their
			// corrected or virtual variants. For an electronically corrected multi-salvo
			// concatenated source, "D_distance_primary" becomes
			// "D_distance_primary_concat_multi_salvo_corrected"; without correction it becomes
			// "D_distance_primary_virtual".
			if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableDim.get()) {
				String[] memoDims = new String[] { dims[0], dims[1] };

				TableModelSourceEx tms = (TableModelSourceEx) getTableModelSource();
				if (tms != null) {
					if (tms.isElectronicalCorrected()) {
						if (dims[0].equals("D_distance_primary")
								|| dims[0].equals("D_distance_primary_concat")) {
							if (tms.isCscanConcateneMultiRaf()) {
								dims[0] = "D_distance_primary_concat_multi_salvo_corrected";
							} else if (tms.isCscanConcatene()) {
								dims[0] = "D_distance_primary_concat_corrected";
							} else {
								dims[0] = "D_distance_primary_corrected";
							}
						}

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

				// Each change is logged. Comparing references is enough here because every
				// replacement is a string constant different from the original id.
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

			// The outer arrays get one slot per salvo. The inner arrays of columnOffsets and
			// columnWidths are allocated lazily by resetColumnOffsets and resetColumnWidths.
			nbSalvos = sm.getRafalesLength();
			columnOffsets = new int[nbSalvos][];
			columnWidths = new int[nbSalvos][];
			gateMinBeginsPt = new int[nbSalvos][];
			int rafSource = sourceUS.getSalvoId();
			boolean isMultiRaf = isMultiSalvo();
			// For each salvo, gateMinBeginsPt keeps one entry per enabled gate, packed by rank.
			// With gate 0 disabled and gates 1 and 2 enabled, entries 0 and 1 hold the begins
			// fetched with ranks 0 and 1.
			for (int numRaf = 0; numRaf < nbSalvos; numRaf++) {
				double offsetL = sm.getOffsetCartoIncrement(numRaf);
				sm.getOffsetCartoScanning(numRaf);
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

			// The stored offsets are shifted by the minL and minC values left by the loop above.
			this.offsetLigne = offsetLigne + minL;
			this.offsetColonne = offsetColonne + minC;
			this.pasLigne = pasLigne;
			this.pasColonne = pasColonne;
			this.nbLigne = nbLigne;
			this.nbColonne = nbColonne;
			this.gradientPalette = gradientPalette;
			this.debutPortePt = debPorte;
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
		// Reloads the zone geometry from the acquisition result and notifies structure listeners
		// before the superclass does. It then counts one pending data change, so the next
		// jobTerminated reruns initJob and rereads.
		this.drawRequest.setRequest(true);
		initZoneAcqui();
		doFireStructureChanged();
		super.fireTableStructureChanged();
		this.fireTableDataChanged++;
	}

	/**
	 * Copies the grid geometry from the current acquisition result and normalises negative steps:
	 * the offset moves to the far end and the step becomes positive. Example: offsetColonne 100,
	 * pasColonne -2 and nbColonne 51 give offset 100 - 2 * 50 = 0 and step 2, the same columns in
	 * ascending order.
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
		// During acquisition dataChanged has already written the pixels, so only listeners are
		// told, without raising a draw request.
		if (getEnAcquisition()) {
			doFireDataChanged();
			this.fireTableDataChanged++;
			return;
		}
		// In bitmap mode nothing is drawn until getRaster has allocated the tables.
		if (this.tableauPixel == null && this.isTableModelBitmap) {
			return;
		}
		// When getPrimitiveConsumerExists(false, 1) is false, the cached bitmap is dropped so the
		// next compute builds a new one.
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
	 * Sends one ModelNDEvent with the given cause, first to this model's listeners and then to the
	 * curve model of each container of the source. Each container must hold an AbstractCurveND or
	 * the cast fails.
	 */
	public void doFireModelND(String cause) {
		ModelNDEvent evt = new ModelNDEvent(this, cause, null, null);

		this.propertyChangeListeners.firePropertyChange(evt);

		ModelNdContainer[] conts = tableModelSourceEx.getModelNdContainers();

		for (int i = 0; i < tableModelSourceEx.getModelNdContainersLength(); i++) {
			AbstractCurveND cc = (AbstractCurveND) conts[i].getModelND();
			cc.firePropertyChange(evt);

		}
	}

	/**
	 * Step of dimension 1; the column argument is ignored. XY C-scans use pasLigne. For the listed
	 * electronic types the step is the salvo's real sequence scale when that is enabled, otherwise
	 * 1; every other type also gets 1.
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
	 * Offset of dimension 1, chosen like getColStep: offsetLigne for XY, the same per-salvo value
	 * for the listed types when enabled, otherwise 1.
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

	/**
	 * Dimension 0 starts at offsetColonne whatever the row.
	 */
	public double getRowOffset(int row) {
		tableModelSourceEx.getType();
		return this.offsetColonne;
	}

	/**
	 * Full-salvo types. The answer is passed to the gate column offset and width computations in
	 * resetColumnOffsets and resetColumnWidths.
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

	/**
	 * Number of rows on dimension 1. XY C-scans report nbLigne, and there are none without a
	 * current setting. Electronic types ask the indexer factory how many values to display.
	 * Reconstruction types count the reconstructed sequences, or the signals of the source's
	 * reconstructed sequence. Other types throw.
	 */
	@Override
	public int getRowCount() {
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
		// Without a source the reconstruction stays null, so the reconstruction types report 0
		// rows.
		if (sourceUS != null) {
			raf = sourceUS.getNumRafale();
			seq = sourceUS.getNumSequence();
			tir = sourceUS.getNumTir();
			seqRec = sourceUS.getNumSequenceRec();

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

		default:
			throw new IllegalStateException("unexpected TableModelCscan type : " + type);
		}
	}

	/**
	 * Returns the stored column count, which can be 0 when the constructor was given 0.
	 */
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
		if (picDistance_HD && (tableauPixel != null)) {
			tableauPixelDistanceHD = new short[tableauPixel.length][tableauPixel[0].length];
		}
	}

	/**
	 * Turns the display area into the bounds the job reads, widened so that every salvo's offset
	 * data falls inside. Each salvo's offset is minus its coder value at carto 0. The lower bound
	 * subtracts the largest offset and the upper bound the smallest. Example: coder values 2 and
	 * -4 give offsets -2 and 4, so an area 0..100 becomes -4..102 on the scanning axis.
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
		deb[0] -= maxCCour;
		fin[0] = (float) area.getMaxs(0);
		fin[0] -= minCCour;
		deb[1] = (float) area.getMins(1);
		deb[1] -= maxLCour;
		fin[1] = (float) area.getMaxs(1);
		fin[1] -= minLCour;
	}

	/**
	 * Data ids of the reconstructed shots for the selected gate and echo, built in initJob and
	 * handed to the job. shotsRebuiltId below holds the same layout for gate 0 and echo 0.
	 */
	int[][] shotsRebuiltIdInData = null;

	int[][] shotsRebuiltId = null;

	/**
	 * Tableaux de pixels ou seront rangees les valeurs d'amplitude du csacn pour remplacer grid lors du choix portee.
	 */
	protected short[][] tableauPixel;

	/**
	 * Table the display receives. updateRasterValues copies tableauPixel into it and acquisition
	 * writes go straight into it; during acquisition in bitmap mode it is the bitmap raster
	 * itself.
	 */
	protected short[][] tableauPixelMemo;
	/**
	 * Companion table reset to defaultValueBis. It holds the other quantity of each pixel, so
	 * getAmplitudeAtPixel reads it in distance mode and getDistanceAtPixel reads it in amplitude
	 * mode.
	 */
	protected short[][] tableauPixelBis;

	/**
	 * Tableaux de pixels ou seront rangees les valeurs HD de la distance pour remplacer grid lors du choix portee.
	 */
	protected short[][] tableauPixelDistanceHD;

   /**
    * Prepares the reusable job for the current source and type without starting it: shot list,
    * value bounds, data ids and whether coders are read. Each type branch compares the selection
    * with the remembered oldIndice values and asks for a threaded reread only when the selection
    * or the area has changed. It does nothing during acquisition or without an acquisition
    * accessor, and each call consumes one pending fireTableDataChanged count.
    */
   protected void initJob(IntervalND area) throws AppliException {

      if (getEnAcquisition()) {
         return;
      }

      if (sm.getAcqAccessor() == null) {
         return;
      }

      // The same job is reused. This model registers again as a listener on each call, and
      // jobTerminated removes it.
      if (job == null) {
         job = new Job();
      }

      if ((debug.getReference(this) != null) && (debug.getReference(job) == null)) {
         debug.addReference(job, "job:"+"TableModelCscan", "", tableModelSourceEx.getType(), true, this);
      }

      MonitorDebugEvent start = debug.Start().use(this);

      job.addJobListener(this);
      job.setAcqAccessorOwner(sm); // renseigne l'AccessorOwner

      job.setDisplayable(this);

      int indicePorte = 0;
      int indiceEcho = 0;
      int indiceRafale = 0;
      int indiceSeq = 0;
      int indiceTir = 0;
      int indiceSeqRec = 0;
      int indiceTirRec = 0;
      int[] shotsPerSeqRec = null;

      int type = tableModelSourceEx.getType();
      ControleZoneEx controleZone = sm.getControleZone();
      int shotsRecLength = 0;
      Reconstruction rec = null;
      int[] nbEchoesPerGate = null;

      int[] shots = null;
      Tir tir = null;

      // deb and fin must be filled here because the branches below copy or pin them.
      computeZoneData(area);

      if (sourceUS != null) {
         indiceRafale = sourceUS.getNumRafale();

         indicePorte = sourceUS.getNumPorte();

         // The echo index comes from the table model source; the other indices come from the
         // source.
         indiceEcho = tableModelSourceEx.getNumDataValue();
         indiceSeq = sourceUS.getNumSequence();
         indiceTir = sourceUS.getNumTir();
         indiceSeqRec = sourceUS.getNumSequenceRec();
         indiceTirRec = sourceUS.getNumSignalRec();
         job.setGateId(indicePorte);

         Rafale raf = sm.getRafales(indiceRafale);

         tir = raf.getSequences(indiceSeq).getTirs(indiceTir);
         rec = tir.getReception().getReconstruction();
         // Signal count of each reconstructed sequence, which AcqAccessorImpl.getIdAD needs to
         // place reconstructed data.
         if (rec != null) {
            int seqRecLength = rec.getSequenceReconstructionsLength();
            shotsPerSeqRec = new int[seqRecLength];
            for (int s = 0; s < seqRecLength; s++) {
               shotsPerSeqRec[s] = rec.getSequenceReconstructions(s).getSignalsLength();
            }
         }

         // Number of output echoes of each gate of the salvo, also passed to getIdAD.
         int gatesNb = sm.getNbPorte(indiceRafale);
         nbEchoesPerGate = new int[gatesNb];
         for (int i = 0; i < gatesNb; i++) {
            nbEchoesPerGate[i] = DefPortesEx.getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(i));
         }

         // In replay the job reads one array of the gate width in points, located through the gate
         // definitions for this data type and channel. Otherwise it reads the gate's echoes,
         // starting at the id from getIdAD.
         if (tableModelSourceEx.getReplay() > 0) {
            int indiceVoie = sourceUS.getNumVoie();
            job.setIdInArray(0);
            int longueur = getGateWidthPts();
            job.setArrayLength(longueur);

            int idData = defPortes.getIdInData(indicePorte, getDataDescType(), indiceVoie);
            job.setIdInData(idData);
         } else {
            job.setNbData(nbEchoesPerGate[indicePorte]);
            job.setIdInData(AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, indiceSeqRec, indiceTirRec, shotsPerSeqRec));
         }

         // When the acquisition descriptor returns a save id of at least 0 for the lookup (0, 23,
         // 0), HD distances are read and their table is allocated. picDistance_HD is not cleared
         // again here.
         if ((sm.getAcqAccessor().getAcqDes() != null) && (sm.getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0) >= 0)) {
            picDistance_HD = true;
            initTableHD();
         }
         if (picDistance_HD) {
            job.setDistHD(true);
         }
      }

      // This local shadows the field and comes from the job.
      boolean hasTrajSecondaire = job.getHasTrajSecondaire();
      ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
      consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
      consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
      ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();

      consign.bigleIndex = sourceUS.getNumBigle();
      consign.skewIndex = sourceUS.getNumSkew();
      consign.indexerBase = sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();
      boolean jobShotSet = false;
      ControleZoneEx cz = sm.getControleZone();
      ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
      boolean readCoder = false;
      float yCour = -1f;

      // With a secondary trajectory, yCour is the middle carto position of the source's row on the
      // second grid axis. Several branches pin deb[1] and fin[1] to it so that only that row is
      // read.
      if (hasTrajSecondaire) {
         // axe secondaire de la grille
         AcqAccessorImpl.GridAxis axis = sm.getAcqAccessor().getGridAxisTab()[1];
         if (sourceUS != null) {
            yCour = (float) axis.getMiddleCartoPosition(sourceUS.getNumRow());
         }

      }

      // Set by the full-salvo branches; it keeps the job from reading amplitude and distance
      // together at the end.
      boolean useSum = false;
      job.setDataDescType(getDataDescType());
      // -2 : tous les index / index ignoré
      switch (type) {

      // XY types: both axis bounds are passed as computed. A change of salvo, sequence, shot,
      // gate, echo or area triggers a threaded read, with stored coders when the axis descriptor
      // stores any.
      case 1:
      case 2:
      case 83:
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);
         job.setShots(shots);
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         job.setReadInThread(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {
               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
         }
         break;

      // The sequence index is ignored, so every sequence of the shot is read, pinned to the
      // current row when there is a secondary trajectory. Moving to another row also triggers a
      // reread through yCour.
      case 3:
      case 4:
        consign.indexerBase.indexLogical.indexSequence = -2;
        shots = controleZone.getAbsolutePhysicalShotsIds(consign);
        job.setShots(shots);
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) ||
             (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {
               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldIndiceNumTir = indiceTir;
            oldYcour = yCour;
         }
         break;

      // As above, but with the shot index ignored, so all shots of the sequence are read.
      case 7:
      case 8:
        consign.indexerBase.indexLogical.indexShot = -2;
        shots = controleZone.getAbsolutePhysicalShotsIds(consign);
        job.setShots(shots);

         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) ||
             (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {
               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }
         break;

      // Sequence, shot, bigle and skew are all ignored. Coders are read for the theta mode when
      // initCoderIfTeta3 finds both coder numbers; otherwise the axis descriptor's stored coders
      // are read.
      case 19:
      case 20:
      {
         boolean isLinear = isLinear();
         consign.indexerBase.indexLogical.indexSequence = -2;
         consign.indexerBase.indexLogical.indexShot = -2;
         consign.bigleIndex = -2;
         consign.skewIndex = -2;
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);
         job.setShots(shots);
         if (hasTrajSecondaire) {
            job.setBeginsVal(deb);
            job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         job.setReadCoder(false);

         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            initCoderIfTeta3();
            if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
               readCoder = true;
               job.setReadCoder(true);
               int nbCoders = nbCoderStocked;
               job.setNbValueCoder(nbCoders);
            }
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {

               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
         }
      }
         break;

      // One data id per reconstructed sequence, at the source's reconstructed signal index. rec
      // comes from the source's shot reception and must be non-null for this branch.
      case 25:
      case 26:
         consign.indexerBase.indexLogical.indexSequence = -2;
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);

         shotsRecLength = rec.getSequenceReconstructionsLength();
         shotsRebuiltIdInData = new int[1][shotsRecLength];
         shotsRebuiltId = new int[1][shotsRecLength];
         for (int i = 0; i < shotsRecLength; i++) {
            shotsRebuiltIdInData[0][i] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, i, indiceTirRec, shotsPerSeqRec);
            // id du signal de référence (porte 0, écho 0)
            shotsRebuiltId[0][i] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, i, indiceTirRec, shotsPerSeqRec);
         }

         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);
         for (int i = 0; i < shotsRecLength; i++) {
         }

         job.setShots(shots);
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indiceTirRec != oldIndiceTirRec) ||
             (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) ||
             (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);

            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceTirRec = indiceTirRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }
         break;

      // One data id per signal of the source's reconstructed sequence.
      case 27:
      case 28:

         consign.indexerBase.indexLogical.indexSequence = -2;
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);

         shotsRecLength = rec.getSequenceReconstructions(indiceSeqRec).getSignalsLength();
         shotsRebuiltIdInData = new int[1][shotsRecLength];
         for (int i = 0; i < shotsRecLength; i++) {
            shotsRebuiltIdInData[0][i] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, indiceSeqRec, i, shotsPerSeqRec);
         }

         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);

         shotsRebuiltId = new int[1][shotsRecLength];
         for (int i = 0; i < shotsRecLength; i++) {
            shotsRebuiltId[0][i] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, indiceSeqRec, i, shotsPerSeqRec);
         }

         job.setShots(shots);
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indiceSeqRec != oldIndiceSeqRec) ||
             (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) ||
             (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);

            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }
         break;


      // Linear sources take one id per reconstructed sequence; others take one per signal of the
      // current reconstructed sequence.
      case 29:
      case 30:
      {
         boolean isLinear = isLinear();
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);

         if (isLinear) {
            // on a autant de shotsRec que de sequences reconstruites
            shotsRecLength = rec.getSequenceReconstructionsLength();

            shotsRebuiltIdInData = new int[1][shotsRecLength];
            shotsRebuiltId = new int[1][shotsRecLength];
            for (int numSeq = 0; numSeq < shotsRecLength; numSeq++) {
               shotsRebuiltIdInData[0][numSeq] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, numSeq, indiceTirRec, shotsPerSeqRec);
               shotsRebuiltId[0][numSeq] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, numSeq, indiceTirRec, shotsPerSeqRec);
            }
         }
         else {

            shotsRecLength = rec.getSequenceReconstructions(indiceSeqRec).getSignalsLength();
            shotsRebuiltIdInData = new int[1][shotsRecLength];
            shotsRebuiltId = new int[1][shotsRecLength];
            for (int numSignal = 0; numSignal < shotsRecLength; numSignal++) {
               shotsRebuiltIdInData[0][numSignal] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, indiceSeqRec, numSignal, shotsPerSeqRec);
               shotsRebuiltId[0][numSignal] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, indiceSeqRec, numSignal, shotsPerSeqRec);
            }
         }
         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);

         job.setShots(shots);
         if (hasTrajSecondaire) {
            job.setBeginsVal(deb);
            job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         job.setReadCoder(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) ||
             (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            initCoderIfTeta3();
            if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
               job.setReadCoder(true);
               int nbCoders = nbCoderStocked;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndiceTirRec = indiceTirRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
         }
      }
         break;

      // A single reconstructed id for the selected sequence and signal.
      case 31:
      case 32:
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);

         shotsRebuiltIdInData = new int[1][1];
         shotsRebuiltIdInData[0][0] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, indiceSeqRec, indiceTirRec, shotsPerSeqRec);
         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);
         shotsRebuiltId = new int[1][1];
         shotsRebuiltId[0][0] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, indiceSeqRec, indiceTirRec, shotsPerSeqRec);

         job.setShots(shots);
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         job.setReadInThread(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indiceTirRec != oldIndiceTirRec) || (indiceSeqRec != oldIndiceSeqRec) || (indicePorte != oldIndicePorte) ||
             (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);

            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceTirRec = indiceTirRec;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
         }
         break;

      // Combined sources: for each combined, non-integral source, the shots of its salvo are
      // appended to one list and one data id is computed. idInDatas then repeats each source's id
      // over its shots. Example: source A with 3 shots and id 10 and source B with 2 shots and id
      // 14 give ids [10, 10, 10, 14, 14].
      case 33:
      case 34: {


         ArrayList list = new ArrayList();
         ArrayList sublist = null;
         Source source = null;
         int nbSources = sm.getSourcesLength();
         int[] shotSetLn = new int[nbSources];
         int totalShotSetsLn = 0;
         int[] shotSetIdInData = new int[nbSources];

         // Echoes per gate are computed for the salvo of each usable source, since sources can
         // belong to different salvos.
         int[][] nbEchoesPerGateMR = new int[nbSources][];
         // pre-computing nb. echoes per gate for each source range
         for (int i = 0; i < nbSources; i++) {
            source = sm.getSources(i);
            if (source.getCombinated() == true && !source.getSourceIntegraleAllSalvoes()) {
               int idxRaf = source.getNumRafale();
               int nbp = sm.getNbPorte(idxRaf);
               Rafale raf = sm.getRafales(idxRaf);
               nbEchoesPerGateMR[i] = new int[nbp];
               for (int p = 0; p < nbp; p++) {
                  nbEchoesPerGateMR[i][p] = DefPortesEx.getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(p));
               }
            }
         }

         for (int i = 0; i < nbSources; i++) {
            source = sm.getSources(i);
            // les sources non combinées ne sont pas exploitables
            if (source.getCombinated() == false) {
               continue;
            }
            if (source.getSourceIntegraleAllSalvoes()) {
               continue;
            }

            indicePorte = source.getNumPorte();
            consign.indexerBase.indexLogical.indexSalvo = source.getNumRafale();
            consign.indexerBase.indexLogical.indexSequence = -2;
            consign.indexerBase.indexLogical.indexShot = -2;
            consign.bigleIndex = -2;
            consign.skewIndex = -2;
            sublist = controleZone.getAbsolutePhysicalShotsIdsAsArrayList(consign);
            if (sublist != null) {
               list.addAll(sublist);
            }
            int size = sublist.size();
            shotSetLn[i] = size;
            totalShotSetsLn += size;

            shotSetIdInData[i] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGateMR[i],
                                                           indiceSeqRec, indiceTirRec, shotsPerSeqRec);
         }
         // shots stays null when no source contributed; no column offsets are then reset.
         int size = list.size();
         if (size > 0) {
            shots = new int[size];
            for (int i = 0; i < size; i++) {
               shots[i] = (Integer) list.get(i);
            }
         }

         job.setShots(shots);

         // un idInData par tir, identique pour tous les tirs d'une même source
         int[] idInDatas = new int[totalShotSetsLn];
         // Sources without shots are skipped so that the id ranges line up with the appended shot
         // list.
         int fromIndex = 0, toIndex;
         for (int i = 0; i < nbSources; i++) {
            if (shotSetLn[i] >= 1) {
               toIndex = fromIndex + shotSetLn[i];
               Arrays.fill(idInDatas, fromIndex, toIndex, shotSetIdInData[i]);
               fromIndex = toIndex;
            }
         }
         job.setIdInDataByShot(idInDatas);
         if (hasTrajSecondaire) {
            job.setBeginsVal(deb);
            job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         job.setReadCoder(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) ||
            (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            initCoderIfTeta3();
            if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
               readCoder = true;
               job.setReadCoder(true);
               int nbCoders = nbCoderStocked;
               job.setNbValueCoder(nbCoders);
            }
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {
               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeq = indiceSeq;
         }
         break;
      }
      // Combined sources with reconstruction: each shot of each source gets its own array of
      // reconstructed ids, and the arrays are placed by global shot position. A second pass builds
      // the reference ids (gate 0, echo 0) in the same layout.
      case 35:
      case 36:
      {

         ArrayList list = new ArrayList();
         ArrayList sublist = null;
         ArrayList shotsRebuiltIdInDataList = new ArrayList();
         int nbSources = sm.getSourcesLength();
         int[] shotSetLn = new int[nbSources];
         Source source = null;
         for (int i = 0; i < nbSources; i++) {
            source = sm.getSources(i);
            // les sources non combinées ne sont pas exploitables
            if (source.getCombinated() == false) {
               continue;
            }
            if (source.getSourceIntegraleAllSalvoes()) {
               continue;
            }

            indicePorte = source.getNumPorte();
            indiceRafale = source.getNumRafale();
            indiceSeq = source.getNumSequence();
            indiceTir = source.getNumTir();
            indiceSeqRec = source.getNumSequenceRec();
            indiceTirRec = source.getNumSignalRec();
            sublist = controleZone.getAbsolutePhysicalShotsIdsAsArrayList(source);
            if (sublist != null) {
               list.addAll(sublist);
            }

            // Determination des id dans la Data (propre à chaque source)
            rec = controleZone.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceTir).getReception().getReconstruction();
            int size = sublist.size();
            shotSetLn[i] = size;

            for (int j = 0; j < size; j++) {
               // on a autant de shotsRec que de sequences reconstruites
               shotsRecLength = rec.getSequenceReconstructionsLength();
               shotsPerSeqRec = new int[shotsRecLength];
               for (int k = 0; k < shotsRecLength; k++) {
                  shotsPerSeqRec[k] = rec.getSequenceReconstructions(k).getSignalsLength();
               }

               int[] rebIdInData = new int[shotsRecLength];
               for (int k = 0; k < shotsRecLength; k++) {
                  rebIdInData[k] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, k, indiceTirRec, shotsPerSeqRec);
               }
               shotsRebuiltIdInDataList.add(rebIdInData);
            }
         }

         int size = list.size();
         if (size > 0) {
            shots = new int[size];
            for (int i = 0; i < size; i++) {
               shots[i] = (Integer) list.get(i);
            }
         }

         job.setShots(shots);

         // Row i of this array belongs to shot i of the concatenated list.
         shotsRebuiltIdInData = null;
         if (shots != null) {
            shotsRebuiltIdInData = new int[shots.length][];
            int id = 0;
            for (int i = 0; i < nbSources; i++) {
               for (int j = 0; j < shotSetLn[i]; j++) {
                  shotsRebuiltIdInData[id] = (int[]) shotsRebuiltIdInDataList.get(id);
                  id++;
               }
            }
         }
         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);

         // ids des signaux de référence (porte 0, écho 0)
         shotsRebuiltIdInDataList.clear();
         for (int i = 0; i < nbSources; i++) {
            source = sm.getSources(i);
            // les sources non combinées ne sont pas exploitables
            if (source.getCombinated() == false) {
               continue;
            }
            if (source.getSourceIntegraleAllSalvoes()) {
               continue;
            }

            indicePorte = source.getNumPorte();
            indiceRafale = source.getNumRafale();
            indiceSeq = source.getNumSequence();
            indiceTir = source.getNumTir();
            indiceSeqRec = source.getNumSequenceRec();
            indiceTirRec = source.getNumSignalRec();
            sublist = controleZone.getAbsolutePhysicalShotsIdsAsArrayList(source);
            if (sublist != null) {
               list.addAll(sublist);
            }

            rec = controleZone.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceTir).getReception().getReconstruction();
            size = sublist.size();
            shotSetLn[i] = size;

            for (int j = 0; j < size; j++) {
               // on a autant de shotsRec que de sequences reconstruites
               shotsRecLength = rec.getSequenceReconstructionsLength();
               shotsPerSeqRec = new int[shotsRecLength];
               for (int k = 0; k < shotsRecLength; k++) {
                  shotsPerSeqRec[k] = rec.getSequenceReconstructions(k).getSignalsLength();
               }

               int[] rebIdInData = new int[shotsRecLength];
               for (int k = 0; k < shotsRecLength; k++) {
                  rebIdInData[k] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, k, indiceTirRec, shotsPerSeqRec);
               }
               shotsRebuiltIdInDataList.add(rebIdInData);
            }
         }

         shotsRebuiltId = null;
         if (shots != null) {
            shotsRebuiltId = new int[shots.length][];
            int id = 0;
            for (int i = 0; i < nbSources; i++) {
               for (int j = 0; j < shotSetLn[i]; j++) {
                  shotsRebuiltId[id] = (int[]) shotsRebuiltIdInDataList.get(id);
                  id++;
               }
            }
         }
         if (hasTrajSecondaire) {
            job.setBeginsVal(deb);
            job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         job.setReadCoder(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indiceSeqRec != oldIndiceSeqRec) ||
             (indiceTirRec != oldIndiceTirRec) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            initCoderIfTeta3();
            if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
               job.setReadCoder(true);
               int nbCoders = nbCoderStocked;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndiceTirRec = indiceTirRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
         }
      }
         break;

      // Deliberate fall-through. The first group ignores the sequence, the second ignores the shot
      // if no shots were set yet, and the full-salvo group falls back to every shot of the salvo.
      // All three then share the bounds, lengths and data id set below.
      case 51:
      case 53:
      case 55:
      case 57:
         consign.indexerBase.indexLogical.indexSequence = -2;
         shots = cz.getAbsolutePhysicalShotsIds(consign);
         job.setShots(shots);
         jobShotSet = true;
         // pas de break : on continue sur les cas suivants

      case 50:
      case 52:
      case 54:
      case 56:
         if (!jobShotSet) {
            consign.indexerBase.indexLogical.indexShot = -2;
            shots = cz.getAbsolutePhysicalShotsIds(consign);
            job.setShots(shots);
            jobShotSet = true;
         }
         // pas de break : on continue sur les cas suivants

      case 63:
      case 64:
      case 65:
      case 66:
         // Marks the full-salvo path so the amplitude-and-distance request at the end is skipped.
         useSum = true;
         DefPortesEx defPorte = (DefPortesEx) sm.getRafales(indiceRafale).getParametresGeneraux().getDefPortes();

         if (!jobShotSet) {
            // les sources multirefs considérées comme uniques agrègent tous
            // les tirs
            job.setShots(cz.getAbsolutePhysicalShotsIdsFullSalvo(indiceRafale));
            jobShotSet = true;

         }
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }

         // With gates set per shot, each shot has its own column width; otherwise one length from
         // getLongueurNum is used.
         if (sm.isGateSetByShot(sourceUS)) {
            job.setArrayLengths(columnWidths[indiceRafale]);
         } else {
            job.setArrayLength(getLongueurNum());
         }

         {
            int dataDescType = getDataDescType();
            job.setDataDescType(dataDescType);
            job.setIdInData(defPorte.getIdInData(indicePorte, dataDescType));
         }
         job.setReadInThread(false);
         job.setIdInArray(0);
         // In these types only a change of gate, echo, row or area triggers a reread.
         if (areaChanged || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) || (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }

         break;

      // Same shot selection as the fall-through group, without setting lengths or a data id.
      case 67:
      case 68:
      case 69:
      case 70: {
         if (!jobShotSet) {
            // les sources multirefs considérées comme uniques agrègent tous
            // les tirs
            job.setShots(cz.getAbsolutePhysicalShotsIdsFullSalvo(indiceRafale));
            jobShotSet = true;
         }
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         if (areaChanged || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) || (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }

      }
         break;

      default:
         throw new IllegalStateException("unexpected TableModelCscan type : "+type);

      }

      // Column offsets are sized by the number of shots just selected.
      if (shots != null) {
         resetColumnOffsets(indiceRafale, shots.length);
      }
      // The bitmap path needs both amplitude and distance for each point, so both are read.
      if (selectBitmapAdvanced && !useSum) {
         job.setReadInThread(true);
         job.setBothAmplDist(true);
      }

      debug.Stop(start).use(this);

      // Consumes one pending data change counted by the fire methods; jobTerminated rereads while
      // the count stays above 0.
      if (fireTableDataChanged > 0) {
         fireTableDataChanged--;
      }
   }
  
  
  
  /**
   * The column dimension is dataDims[1] and the row dimension dataDims[0]; both are built on first
   * use.
   */
  @Override
  public DataDimension getColDimension(int col)
  {
    if (dataDims == null)
    {
      initDimensions();
    }
    return dataDims[1];
  } // end of getColDimension

  @Override
  public DataDimension getRowDimension(int row)
  {
    if (dataDims == null)
    {
      initDimensions();
    }
    return dataDims[0];
  } // end of getRowDimension

  
  /**
   * Every cell holds a short peak value.
   */
  @Override
  public Class getColumnClass(int columnIndex) {
      return Short.class;
  }
  
  ////////////
  // RASTER //
  ////////////

  protected double[]                    minOld                      = new double[2];
  /**
   * maxOld and minOld above are the area bounds the pixel tables were last built for, and every
   * position-to-pixel conversion measures from them. getRaster writes them when the area changes
   * or while scrolling during acquisition, and initArrayValues overwrites them with the full
   * extent.
   */
  protected double[]                    maxOld                      = new double[2];
  /**
   * Resolution of the last served raster. Starting at 0 makes the first getRaster call a
   * resolution change, which allocates the tables.
   */
  protected int[]                       resolOld                    = new int[2];
  /**
   * Area of the last getRaster call, reused by jobTerminated and getReadyNewBitmapAdvanced;
   * jobTerminated builds a full-extent area when it is still null.
   */
  protected IntervalND                  areaDisplayed;
  
  
  
  /**
   * RasterizableNDEx
   */
  public Object getRaster(IntervalND area, int[] resol) {
    throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
  }
  
  /**
   * Serves the display: returns tableauPixelMemo, or a pair of it and the HD distance table in HD
   * distance mode. When nothing changed, or a job is still running, it returns the current tables
   * at once. Otherwise, under lockTableau, it reallocates the tables on a resolution change,
   * records the new area, recomputes mm per pixel and clears the tables. It then configures and
   * starts the job that fills them. Any failure surfaces as an AppliRuntimeException with the
   * "imageNotAvailable" message.
   */
  @Override
  public Object getRaster(IntervalND area, int[] resol,TransformerND t) {
    try {
      MonitorDebugEvent start = debug.Start().use(this);

      
      isTableModelBitmap = true;
      // No image is given when the cumulator reports the probe axis equal to the mechanical
      // primary axis.
      if (Cumuleur.isSameAxisProbeAndMechanicalPrimary_Cscan()) {
        throw new AppliRuntimeException(res.getString("imageNotAvailable"));
      }

      areaDisplayed = area; // memorize area displayed

      final int resolX = resol[0];
      final int resolY = resol[1];
      double paramminX1 = area.getMins(0);
      double paramAreaMaxX1 = area.getMaxs(0);
      double paramminY1 = area.getMins(1);
      double paramAreaMaxY1 = area.getMaxs(1);
  
      // Bounds closer than 1e-8 to the stored ones count as unchanged.
      areaChanged = false;
      areaChanged |= Math.abs(minOld[0] - paramminX1)>1.e-8 ;
      areaChanged |= Math.abs(minOld[1] - paramminY1)>1.e-8 ;
      areaChanged |= Math.abs(maxOld[0] - paramAreaMaxX1)>1.e-8 ;
      areaChanged |= Math.abs(maxOld[1] - paramAreaMaxY1)>1.e-8 ;
      
      // While scrolling during acquisition, the area follows the scroll without counting as a
      // change, so no reallocation or job is triggered.
      if (tableModelSourceEx.getScrolling() && getEnAcquisition()) {
        minOld[0] = paramminX1;
        minOld[1] = paramminY1;
        maxOld[0] = paramAreaMaxX1;
        maxOld[1] = paramAreaMaxY1;
        areaChanged = false;
      }
      
      boolean resolChanged = false;
      resolChanged |= resolOld[0] != resolX;
      resolChanged |= resolOld[1] != resolY;

      // Nothing to recompute: requestPerformed is signalled and the stored table is returned.
      if ((!areaChanged) && (!resolChanged) && !drawRequest.getRequest()) {
        debug.Stop(start, " => nothing changed !").use(this);
        
        if (isCscanDistance && picDistance_HD && !getEnAcquisition()) {
          Object[] o = new Object[2];
          o[0] = tableauPixelMemo;
          o[1] = tableauPixelDistanceHD;
          drawRequest.requestPerformed();
          return o;
        }
        drawRequest.requestPerformed();
        return tableauPixelMemo;
      }
      // A running job is still filling the tables; the partially copied memo is returned and the
      // request stays pending.
      if ((job != null) && !job.isTerminated()) {
        debug.Stop(start, " => job en cours").use(this);

        if (isCscanDistance && picDistance_HD) {
          Object[] o = new Object[2];
          o[0] = tableauPixelMemo;
          o[1] = tableauPixelDistanceHD;
          return o;
        }
        return tableauPixelMemo;
      }
      
      
      // Held so that dataChanged cannot write into tables that are being resized or cleared.
      synchronized (lockTableau) {
        // Tables are indexed [x][y], with resolX columns of resolY values each. XY C-scans also
        // keep the carto position of each pixel on both axes; other types keep one position per
        // column.
        if (resolChanged) { // tout a recalculer
          // on met a jour le request
          drawRequest.setRequest(true);
          graphicAlgo.windowSizeChanged();
          init();
          // reinit des tableaux
          tableauPixel = new short[resolX][resolY];
          tableauPixelMemo = new short[resolX][resolY];
          tableauPixelBis = new short[resolX][resolY];
          if (picDistance_HD) {
            tableauPixelDistanceHD = new short[resolX][resolY];
          }
          if (isCscanXY()) {
            posCartoByPixel2DX = new double[resolX][resolY];
            posCartoByPixel2DY = new double[resolX][resolY];
          }
          else {
            posCartoByPixel = new double[resolX];
          }
        }
        if (areaChanged) {
          // Mise a jour de minOld (C'est celui ci qui sera utilise dans les autres methodes)
          minOld[0] = paramminX1;
          minOld[1] = paramminY1;
          maxOld[0] = paramAreaMaxX1;
          maxOld[1] = paramAreaMaxY1;
          
        }
  
        // Example: an area of 0..300 mm at 600 pixels gives 0.5 mm per pixel. The tables, memo
        // included, are then reset to defaultValue.
        if (areaChanged || resolChanged || drawRequest.getRequest()) {
          computeMmParPixX(paramminX1, paramAreaMaxX1, resol[0]);
          computeMmParPixY(paramminY1, paramAreaMaxY1, resol[1]);
          resetTableauPixel(true);
        }
      }
      // Makes doDisplay clear tableauPixel again before filling it.
      resetPixel = true;
      // initialize job
      initJob(area);
  
      if (job != null) {
        job.start();
      }
      
      // Stored only after the job has started, so when initJob throws, the next call sees a
      // resolution change again and reallocates.
      resolOld[0] = resolX;
      resolOld[1] = resolY;

      drawRequest.setRequest(false);
      debug.Stop(start).use(this);

      if (isCscanDistance && picDistance_HD) {
        Object[] o = new Object[2];
        o[0] = tableauPixelMemo;
        o[1] = tableauPixelDistanceHD;
        return o; 
      }
      return tableauPixelMemo;
    } catch (Exception e) {
      throw new AppliRuntimeException(res.getString("imageNotAvailable"));
    }
  } 
  /**
   * ModelND
   */
  @Override
  public double[] getMins() {
      // While scrolling, the start cursor position replaces the lower bound of dimension 0.
      double[] d = getMinsNoScrolling();
      if (sourceUS != null && tableModelSourceEx.getScrolling())
      {
        ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
        if (curseurScrollingDebut != null)
        {
          d[0] = curseurScrollingDebut.getPos();
        }
      }
      return d;
  }
  /**
   * Lower bounds of the ND model: dimension 0 from getRowOffset, dimension 1 from getColOffset,
   * and the value dimension at -32768 when the source's gate has a negative height, otherwise 0.
   */
  public double[] getMinsNoScrolling() {
    int nb = getDimensionsLength();
    double[] mins = new double[nb];

    tableModelSourceEx.getType();
    mins[0] = getRowOffset(0);
    mins[1] = getColOffset(0);

    if (sourceUS != null) {
      int nbPorte = sm.getNbPorte(sourceUS.getNumRafale());
      // The gate height is checked only when the source's gate index exists in the salvo.
      if (nbPorte > sourceUS.getNumPorte() && sm.getGateHeight(sourceUS) < 0) {
        mins[2] = -32768.0;
      }
      else {
        mins[2] = 0;
      }
    }
    return mins;
  }
  @Override
  public double[] getMaxs() {
    double[] d = getMaxsNoScrolling();
    if (sourceUS != null && tableModelSourceEx.getScrolling())
    {
      ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingFin();
      if (curseurScrollingFin != null)
      {
        d[0] = curseurScrollingFin.getPos();
      }
    }
    return d;
  }
  /**
   * Upper bounds. Dimension 0 adds the span of nbColonne - 1 steps to the offset: offset 10, 101
   * columns and step 0.5 give 60. Angle axes with a modulo are capped at it, or at 0 when the
   * modulo is not positive. The value dimension ends at 0 for negative gate heights, otherwise at
   * 32767.
   */
  public double[] getMaxsNoScrolling() {
    int nb = getDimensionsLength();
    double[] d = new double[nb];
    tableModelSourceEx.getType();
    d[0] = getRowOffset(0) - minC;
    d[0] += maxC;
    d[0] += (getColumnCount() - 1) * getRowStep(0);
    if (isCscanRotationX && sm.isTrajPrimaireModulo()) {
      double modulo = sm.getTrajPrimaireModulo();
      if (modulo > 0.) {
        if (d[0] >= modulo) {
          d[0] = modulo;
        }
      }
      else if (d[0] >= 0.) {
        d[0] = 0.;
      }
    }

    // Electronic sources count every row as a full step: offset 1, 64 rows and step 1 give 65.
    // Mechanical sources use rows - 1 steps.
    if (tableModelSourceEx.isElectronical()) {
      d[1] = getColOffset(0) + getRowCount() * getColStep(0);
    }
    else { // mecanique
      d[1] = getColOffset(0) - minL;
      d[1] += maxL;
      d[1] += (getRowCount() - 1) * getColStep(0);
    }
    if (isCscanRotationY && sm.isTrajSecondaireModulo()) {
      double modulo = sm.getTrajSecondaireModulo();
      if (modulo > 0) {
        if (d[1] >= modulo) {
          d[1] = modulo;
        }
      }
      else if (d[1] >= 0) {
        d[1] = 0;
      }
    }

    if (sourceUS != null) {
      int nbPorte = sm.getNbPorte(sourceUS.getNumRafale());
      if (nbPorte > sourceUS.getNumPorte() && sm.getGateHeight(sourceUS) < 0) {
        d[2] = 0;
      }
      else {
        d[2] = 32767;
      }
    }
    return d;
  }
  @Override
  public double getMins(int indx) {
      // Each call rebuilds the whole bounds array.
      return getMins()[indx];
  }
  @Override
  public double getMaxs(int indx) {
      return getMaxs()[indx];
  }
  
  
  @Override
  public String getName() {
    return super.getName();
  }
    
  /**
   * IntervalND
   */
  

  @Override
  public boolean contains(PointND p, PointND dp) {
    return false;
  }
  @Override
  public boolean contains(PointND p) {
    return false;
  }
  @Override
  public boolean contains(IntervalND i) {
    return false;
  }
  @Override
  public IntervalND union(IntervalND i) {
    return null;
  }
  public void addOnDimensions(IntervalND i) {
  }
  @Override
  public IntervalND intersection(IntervalND i) {
    return null;
  }
  @Override
  public boolean intersect(IntervalND i) {
    return false;
  }


 
  /**
   * Parameterized3D
   */
  @Override
  public double[] getValue(double[] params) {
    return null;
  }
  @Override
  public double getValue(double[] params, int iDim) {
    return 0;
  }
  @Override
  public int getNbParams() {
    return 0;
  }
  @Override
  public double getMinValue(int param, double[] fixedParams) {
    return 0;
  }
  @Override
  public double getMaxValue(int param, double[] fixedParams) {
    return 0;
  }

  @Override
  public GradientPalette getGradientPalette() {
    return gradientPalette;
  }
  
 
  
  
/**
 * AssynchronousDisplay
 */

@Override
public void draw() {
  // Asynchronous display hook; during acquisition this only notifies listeners.
  fireTableDataChanged();
}

/**
 * Called for each FIFO output during acquisition, and does nothing when the source has no
 * consumers. The grid is marked stale, the output is drawn under lockTableau by the XY or the
 * sequence/shot path, and any failure is rethrown unchecked.
 */
@Override
public void dataChanged(FifoOutDesc outDesc) {
  try {
    if (!tableModelSourceEx.hasConsumers()) {
      return;
    }
    drawRequest.setGridUpdated(false);

   
    synchronized (lockTableau) {
      if (sourceUS != null) {
        if (isCscanXY()) {
          dataChanged_XY(outDesc);
        }
        else {
          dataChanged_SeqTir(outDesc);
        }    
      }
      	}


  }catch (AppliException e) {
		throw new AppliRuntimeException(e);
	}catch (Exception ex) {
		throw new AppliRuntimeException(ex);
	} 
}

protected boolean isCscanXY() {
  return tableModelSourceEx.isCscanXY();
}

protected boolean isCscanConcatene() {
  return tableModelSourceEx.isCscanConcatene();
}

protected boolean isCscanConcateneMultiSalvo() {
  return tableModelSourceEx.isCscanConcateneMultiRaf();
}


/**
 * Draws one acquisition output of an XY C-scan. The old path reads the carto position of the
 * source's shot and takes the first indexed value (distance or amplitude), shifting distances by
 * the gate start. It fills the pixel rectangle of that position in tableauPixelMemo, smooths
 * around it and updates the echo curves.
 */
private void dataChanged_XY(FifoOutDesc outDesc) throws AppliException {
  if (selectBitmapAdvanced) {
    MonitorDebugEvent start = debug.Start("dataChanged_XY_new");
    dataChanged_XY_new(outDesc);
    debug.Stop(start);
    return;
  } 
  debug.Info("dataChanged_XY_old");
  synchronized (lockTableau) {
    final int tirCour = sourceUS.getNumTir();
    // The indexer is built from the first output's descriptors, and init refreshes the mode flags.
    if (dataIndexerCscan == null) {
      dataIndexerCscan = getNumDataToDraw(outDesc);
      init();
    }
    // Positionnement sur la position cartographique correspondant au tir en cours
    ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, (int) (outDesc.offsetDesc[tirCour] + 20L));
    tabCarto[0] = (float)sm.correctValueWithOffsetCartoBalayage(sourceUS.getNumRafale(), tabCarto[0]);
    tabCarto[1] = (float)sm.correctValueWithOffsetCartoIncrement(sourceUS.getNumRafale(), tabCarto[1]);
    
    // numDonneesAcodepour l'AD (image acodee)
    final int shotId = dataIndexerCscan.shotAbsToDraw[0]; 
    // Distance mode reads the distance entry of the first value; amplitude mode reads its
    // amplitude entry.
    final int numData;
    if (isDistance()) {
      numData = dataIndexerCscan.numDataToDrawDistance[0];
    }
    else {
      numData = dataIndexerCscan.numDataToDrawAmplitude[0];
    }
    ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, shotId);
    DataDesc dd = sd.datasDesc[numData];
    ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, dd.offset);
    // PIC_AMPLITUDE ou PIC_DISTANCE (TOF ou niveau)
    short val = tabVal[0];
    
    // Displayed distances include the gate start and the column offset.
    if (isCscanDistance) {//affichage pic de distance
      val = getDisplayDistancePt(val, sourceUS.getNumRafale(), shotId, sourceUS.getNumPorte());
    }
    
    if (tableauPixelMemo != null) {
      fillPixelXY(tabCarto, val, (short) 0, tableauPixelMemo, null);
    }
    
    // Smoothing margin of twice one step in pixels: pasColonne 1 mm at 0.4 mm per pixel gives
    // ceil(2.5) = 3, doubled to 6.
    int deltaPixX = (int) Math.ceil(pasColonne / mmParPixX);
    deltaPixX *= 2;
    int deltaPixY = (int) Math.ceil(pasLigne / mmParPixY);
    deltaPixY *= 2;
    
    // These arrays are the shared posX and posY buffers and are clamped in place below.
    final int[] pixelX = getPixelsX_XY(tabCarto);
    final int[] pixelY = getPixelsY_XY(tabCarto);
    
    if (pixelX[0] < 0) {
      pixelX[0] = 0;
    }
    if (pixelX[1] < 0) {
      pixelX[1] = 0;
    }
    if (pixelX[0] > tableauPixelMemo.length) {
      pixelX[0] = tableauPixelMemo.length-1;
    }
    if (pixelX[1] > tableauPixelMemo.length) {
      pixelX[1] = tableauPixelMemo.length-1;
    }
    if (pixelY[0] < 0) {
      pixelY[0] = 0;
    }
    if (pixelY[1] < 0) {
      pixelY[1] = 0;
    }
    if (pixelY[0] > tableauPixelMemo[0].length) {
      pixelY[0] = tableauPixelMemo[0].length-1;
    }
    if (pixelY[1] > tableauPixelMemo[0].length) {
      pixelY[1] = tableauPixelMemo[0].length-1;
    }
    
    // LISSAGE sur tableauPixelMemo 
    // on applique le lissage si necessaire (si lisseur actif)
    if (tableauPixelMemo != null && lisseur != null) {
      lisseur.setDefault(defaultValue);
      lisseur.setGlobals2D(tableauPixelMemo, posCartoByPixel2DX, posCartoByPixel2DY);
      lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
      lisseur.setMinMax(minOld, maxOld);
      int haut = tableauPixelMemo[0].length;
      // Y indices are flipped because the tables store row j at haut - 1 - j.
      lisseur.lisse2D(pixelX[0] - deltaPixX, pixelX[1] + deltaPixX, haut - 1 - pixelY[0] - deltaPixY + 1, haut - 1 - pixelY[1] + deltaPixY
                                                                                                       - 1);
    }
    
    //echo par echo ( de haut en bas)
    final int rowId = getRowId(tabCarto[1]);
    // The vertical echo curve is updated only when the secondary position falls in a known row.
    if (rowId != -1) {
      w_fv = GraphicAlgo.computeEchoCurveV(w_fv, isCscanDistance, nbLigne, val, rowId);
    }
    
    //echo par echo (s en abscisse)
    final int colId = getColId(tabCarto[0]);
    // Column count of the horizontal echo curve, taken from the extent: 100 mm at 2 mm per column
    // gives 50.
    if (colId != -1) {
      final int nb = (int) ((getMaxs(0) - getMins(0)) / pasColonne);
      w_fu = GraphicAlgo.computeEchoCurveU(w_fu, isCscanDistance, nb, colId, val);
    }
  }
}

/**
 * Fills the criterion of one shot's first indexed value: time from its distance entry and
 * amplitude from its amplitude entry. The gate start in points is the display distance of 0.
 */
protected void setData(FifoOutDesc outDesc, GraphicBitmapUSV6.FillDataV6 data, int shotId) throws AppliException {
  ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, shotId);
  DataDesc ddTime = sd.datasDesc[dataIndexerCscan.numDataToDrawDistance[0]];
  ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddTime.offset);
  data.criterion.time = tabVal[0];
  DataDesc ddAmp = sd.datasDesc[dataIndexerCscan.numDataToDrawAmplitude[0]];
  ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddAmp.offset);
  data.criterion.amplitude = tabVal[0];
  data.startGate = getDisplayDistancePt((short) 0, data.salvo, shotId, data.gate);
}



/**
 * Bitmap-mode counterpart of dataChanged_XY. It needs the acquisition bitmap from ModelStartAcqui,
 * fills the record with the shot, salvo, gate, trigger counter and positions, and records it in
 * the rectangle of the position.
 */
private void dataChanged_XY_new(FifoOutDesc outDesc) throws AppliException {
  CacheBitmapUsV6 map = acquiBitmapAdvanced;
  if (map == null) {
    return;
  }
  GraphicBitmapUSV6.FillDataV6 data = acquiData;
  
  synchronized (lockTableau) {
    final int tirCour = sourceUS.getNumTir();
    if (dataIndexerCscan == null) {
        dataIndexerCscan = getNumDataToDraw(outDesc);
        init();
    }
    int[] shotDrawLocal = dataIndexerCscan.shotAbsToDraw ;
    
    data.shot =  (short) tirCour;
    data.salvo =  (short) sourceUS.getNumRafale();
    data.gate =  (short) sourceUS.getNumPorte();
    data.indexTrigger = (int) AcquisitionEngine.getInstance().getCounterIdTrigger();
    
    // Positionnement sur la position cartographique correspondant au tir en cours  
    // Position primaire-secondaire  
    ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[tirCour] + 20));
    // Raw positions are kept in the record before the salvo offsets are applied.
    data.positionPrimary = tabCarto[0];
    data.positionSecondary = tabCarto[1];
    tabCarto[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, tabCarto[0]);
    tabCarto[1] = (float)sm.correctValueWithOffsetCartoIncrement(data.salvo, tabCarto[1]);
   
    // numDonneesAcodepour l'AD (image acodee)
    final int shotId = shotDrawLocal[0]; 
   
    setData(outDesc, data, shotId);
    
    final Rectangle2D zone = getRectangleXY(tabCarto);
    
    if (zone != null) {
      // Maps built for both targets fill the raster and the echo accumulators; the others fill
      // only the echo accumulators.
      if (map.fillCscanAndEchoDim) {
        fillPixel(map, zone, data);
      }
      else {
        fillPixelEchoDim(map, zone, data);
      }
    }
    
    int deltaPixX = (int) Math.ceil(pasColonne / mmParPixX);
    deltaPixX *= 2;
    int deltaPixY = (int) Math.ceil(pasLigne / mmParPixY);
    deltaPixY *= 2;
   
    
    final int[] pixelX = getPixelsX_XY(tabCarto);
    final int[] pixelY = getPixelsY_XY(tabCarto);
     
    if (pixelX == null || pixelY == null) { // pb
      return;
    }
    
    // LISSAGE sur tableauPixelMemo 
    // on applique le lissage si necessaire (si lisseur actif)
    if (tableauPixelMemo != null && lisseur != null) {
      lisseur.setDefault(defaultValue);
      lisseur.setGlobals2D(tableauPixelMemo, posCartoByPixel2DX, posCartoByPixel2DY);
      lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
      lisseur.setMinMax(minOld, maxOld);
      lisseur.setBitmap(map);
      int haut = tableauPixelMemo[0].length;
      lisseur.lisse2D(pixelX[0] - deltaPixX, pixelX[1] + deltaPixX, haut - 1 - pixelY[0] - deltaPixY + 1, haut - 1 - pixelY[1] + deltaPixY
                                                                                                       - 1);
    }
  }
}

	/**
	 * Writes val into columns pxDeb..pxFin-1 and rows pyDeb..pyFin-1, stored flipped at haut - 1 -
	 * j. Empty ranges are widened to one pixel and ends are clamped to the table. Distances keep
	 * the smaller valid value, values above 32762 being the particular values; amplitudes keep
	 * GraphicAlgo's maximum. noConditionAccepted forces the new value. Example: old 32767 and new
	 * 80 give 80; old 120 and new 80 give 80; old 80 and new 32765 keep 80 unless forced.
	 */
	protected void fillPixel(int pxDeb, int pxFin, int pyDeb, int pyFin, final short val, final short valHD, final short[][] tabToFill, final short[][] tabToFillHD) {
		// cas degenere d'un pixel qui a une taille de 0 (le pixel doit etre maintenu quand meme)
		final int larg = tabToFill.length;
		final int haut = tabToFill[0].length;
		// A start equal to the end still marks one pixel.
		if(pxDeb == pxFin) {
			pxFin = pxDeb+1;
		}
		if(pxDeb < 0) {
			pxDeb = 0;
		}
		if(pxDeb >= larg) {
			pxDeb = larg ;
		}
		if(pxFin < 0) {
			pxFin = 0;
		}
		if(pxFin >= larg) {
			pxFin = larg ;
		}
		if(pyDeb == pyFin) {
			pyFin = pyDeb+1;
		}
		if(pyDeb < 0) {
			pyDeb = 0;
		}
		if(pyDeb >= haut) {
			pyDeb = haut;
		}
		if(pyFin < 0) {
			pyFin = 0;
		}
		if(pyFin >= haut) {
			pyFin = haut;
		}

		for(int i=pxDeb;i<pxFin;i++) {
			if((i >= 0) && (i < larg)) {
				final short[] tabOpt = tabToFill[i];
				for(int j=pyDeb;j<pyFin;j++) {
					if((j >= 0) && (j < haut)) {
						final short oldVal = tabOpt[haut-1-j];
						if(isCscanDistance) {
							if((oldVal > 32762) && (val > 32762) ) {
								tabOpt[haut-1-j] = val;
								if(tabToFillHD != null) {
									tabToFillHD[i][haut-1-j] = valHD;
								} 
							} else if(val <= 32762) { // je prends la valeur la plus petite en distance
								if(noConditionAccepted) { // je fais le forcage sans conditions
									tabOpt[haut-1-j] = val;
									if(tabToFillHD != null) {
										tabToFillHD[i][haut-1-j] = valHD;
									} 
								} else if(val < oldVal) { // je fais le choix selon les 2 valeurs 
									tabOpt[haut-1-j] = val;  
									if(tabToFillHD != null) {
										tabToFillHD[i][haut-1-j] = valHD;
									} 
								}
							} else { // val > 32762 donc oldVal <= 32762, si l'on me force la valeur, je la prends
								if(noConditionAccepted) {
									tabOpt[haut-1-j] = val;
									if(tabToFillHD != null) {
										tabToFillHD[i][haut-1-j] = valHD;
									} 
								}
							}
						} else { // je fais toujours le max meme si tabToFill contient une valeur qui ne concerne pas les distances mais cela n'a pas d'importance 
							if(noConditionAccepted) { 
								tabOpt[haut-1-j] = val;
							} else {
								tabOpt[haut-1-j] = GraphicAlgo.getMaximumAmplitude(tabOpt[haut-1-j], val);
							}
						}
					} 
				}
			} 
		}
	}

	/**
	 * Lets the map write carto positions into posCartoByPixel or the 2D arrays, but only when
	 * their resolution matches the map's; echo-only maps write none.
	 */
	protected void readyBitmap(CacheBitmapUsV6 map) {
		if(map.fillOnlyEchoDim) {
			return;
		}
		if((posCartoByPixel != null) && (map.getResolution()[0] == posCartoByPixel.length)) {
			map.posCartoByPixel_used = true;
		}
		if((posCartoByPixel2DX != null) && TableTools.isSameResolutionRectangular(map.getResolution(), TableTools.getResolutionRectangular(posCartoByPixel2DX))) {
			map.posCartoByPixel2DX_used = true;
		}
		if((posCartoByPixel2DY != null) && TableTools.isSameResolutionRectangular(map.getResolution(), TableTools.getResolutionRectangular(posCartoByPixel2DY))) {
			map.posCartoByPixel2DY_used = true;
		}
	}

	/**
	 * Echo-only fill: each column and each row of the zone is offered to the horizontal and
	 * vertical echo accumulators and kept when it wins the maximum-amplitude selection. Inverted
	 * axes mirror the index: width 600 and x 10 give column 589.
	 */
	protected void fillPixelEchoDim(final CacheBitmapUsV6 map, final Rectangle2D z, final GraphicBitmapUSV6.FillDataV6 data) {
		final int[] resol = map.getResolutionEchoDim();
		final int large = resol[0];
		final int haut = resol[1];
		int off = 0;
		data.display = map.getDisplay(data);
		z.minSizeTo(1, 1);
		z.limitTo(off,off, resol[0], resol[1]);
		for(int x=z.X1;x<z.X2;x++) {
			int col = x;
			if(map.isDimGraphicInverted[0]) {
				col = large - 1 - col;
			}
			if(map.isNewCriterionValidate(map.echoDimHoriz.getCriterion(col), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP)) {
				// demande de limiter la ligne par la couleur
				map.echoDimHoriz.recordData(col, data);
			}
		}
		for(int y=z.Y1;y<z.Y2;y++) {
			int row = y;
			if(map.isDimGraphicInverted[1]) {
				row = haut - 1 - row;
			}
			if(map.isNewCriterionValidate(map.echoDimVerti.getCriterion(row), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP)) {
				// demande de limiter la ligne par la couleur
				map.echoDimVerti.recordData(row, data);
			}
		}
	}

	/**
	 * Full fill. Each pixel of the zone reads its stored criterion into the map's reused
	 * oldCriterion, and the new record is accepted by the map's criterion unless forced. An
	 * accepted record is recorded, offered to both echo accumulators and, where enabled, stores
	 * its corrected position plus the salvo offset for that pixel.
	 */
	protected void fillPixel(final CacheBitmapUsV6 map, final Rectangle2D z, final GraphicBitmapUSV6.FillDataV6 data) {
		final int[] indexs = map.index;
		final int[] resol = map.resolution;
		final int large = resol[0];
		final int haut = resol[1];
		GraphicBitmapCriterionV6.CriterionDataV6 criterion = map.oldCriterion;
		// The passage number depends on the primary position, so it is computed only when no time
		// axis or secondary trajectory orders the data.
		if(!isTime && !hasTrajSecondaire) {
			// pas d'axe date et pas de cadence variable
			final short passageData = passageCompute.getPassageNewPos(data.positionPrimary);
			data.criterion.passage = passageData;
		}
		data.display = map.getDisplay(data);
		// The zone is grown to at least one pixel and cut to the resolution before the loops.
		z.minSizeTo(1, 1);
		z.limitTo(0,0, resol[0], resol[1]);
		final int nbY = z.Y2;
		for(int x=z.X1;x<z.X2;x++) {
			int col = x;
			if(map.isDimGraphicInverted[0]) {
				col = large - 1 - col;
			}
			for(int y=z.Y1;y<nbY;y++) {
				int row = y;
				if(map.isDimGraphicInverted[1]) {
					row = haut - 1 - row;
				}
				boolean go;
				indexs[0] = col;
				indexs[1] = row;
				map.getCriterionFast(col,row, criterion);
				if(noConditionAccepted) {
					go = true;
				} else {
					go = map.isNewCriterionValidate(criterion, data.criterion, null);
				}
				if(go) {
					// 1. demande de limiter la ligne par la couleur					
					// Les tableaux pourraient peut etre sortir de la classe CacheBitmap? Cela ne change pas grand chose
					map.recordData(indexs, data);

					// 2. limiter par la colonne et par la ligne.
					if(map.isNewCriterionValidate(map.echoDimHoriz.getCriterion(col), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP)) {
						// demande de limiter la ligne par la couleur
						map.echoDimHoriz.recordData(col, data);
					}
					if(map.isNewCriterionValidate(map.echoDimVerti.getCriterion(row), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP)) {
						// demande de limiter la ligne par la couleur
						map.echoDimVerti.recordData(row, data);
					}
					if(map.posCartoByPixel_used) {
						posCartoByPixel[col] = data.positionCorrectedX + map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1, data.salvo);
					}
					if(map.posCartoByPixel2DX_used && (col >= 0) && (col < posCartoByPixel2DX.length) && (row >= 0) && (row < posCartoByPixel2DX[0].length)) {
						posCartoByPixel2DX[col][row] = data.positionCorrectedX + map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1, data.salvo);
					}
					if(map.posCartoByPixel2DY_used && (col >= 0) && (col < posCartoByPixel2DY.length) && (row >= 0) && (row < posCartoByPixel2DY[0].length)) {
						posCartoByPixel2DY[col][row] = data.positionCorrectedY + map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_2, data.salvo);
					}
				}
			}
		}
	}
	    
	/**
	 * Fractions of a pixel or of an echo column not yet shifted. The decale methods add to them on
	 * each call, shift by the whole part and keep the remainder.
	 */
	double decalagePixelGauche = 0.0;
	double decalagePixelDroite = 0.0;
	
	double decalageColEchoGauche = 0.0;
	double decalageColEchoDroite = 0.0;
	
	/**
	 * decalage le tableau des pixels vers la droite de decalage mm.
	 * @param decalage decalage en mm
	 */
	public void decalePixelToRight(final float decalage, double largeur) {
		// Example: 0.3 mm at 0.5 mm per pixel adds 0.6, so nothing shifts; a second 0.3 mm brings
		// the total to 1.2, so one pixel is shifted and 0.2 remains.
		decalagePixelDroite += decalage / mmParPixX;
		int decalagePixel = (int) Math.floor(decalagePixelDroite);
		if(decalagePixel > 0) {
			decalagePixelDroite -= decalagePixel;
			if(selectBitmapAdvanced){
				final CacheBitmapUsV6 map = acquiBitmapAdvanced;
				if(map != null) {
					map.shiftDataX(decalagePixel);
				}
			} else if(tableauPixelMemo != null) {
				// borne le decalage a la taille du tableau
				decalagePixel = Math.min(tableauPixelMemo.length - 1, decalagePixel);
				// Columns are copied from the right end downwards so that no source column is
				// overwritten before it is read; the freed left columns take defaultValue.
				for(int i=tableauPixelMemo.length-1;i>=decalagePixel;i--) {
					System.arraycopy(tableauPixelMemo[i-decalagePixel], 0, tableauPixelMemo[i], 0, tableauPixelMemo[i].length);
				}
				for(int i=0;i<decalagePixel;i++) {
					for(int j=0;j<tableauPixelMemo[i].length;j++) {
						tableauPixelMemo[i][j] = defaultValue;
					}
				}
				// After a shift the next fill must overwrite the moved pixels, so the merge rule
				// is lifted; the dataChanged_SeqTir paths restore it in their finally blocks.
				if(! sourceUS.getSourceIntegraleAllSalvoes()) {
					// force le remplissage sans condition si l'on n'est pas dans le cas scrolling integral
					noConditionAccepted = true;
				}
			}
		}
		// The horizontal echo curve shifts by whole scan steps, and only when the shift is shorter
		// than the curve.
		if(w_fu != null) {
			decalageColEchoDroite += decalage / pasColonne;
			int decalageCol = (int) Math.floor(decalageColEchoDroite);
			decalageColEchoDroite -= decalageCol;
			if((decalageCol > 0) && (decalageCol < w_fu.length)) {
				for(int roll = w_fu.length - 1;roll >= decalageCol;roll--) {
					w_fu[roll] = w_fu[roll - decalageCol];
				}
				for(int i=0;i<decalageCol;i++) {
					w_fu[i] = defaultValue;
				}
			}
		}
	}
	
	/**
	 * decalage le tableau des pixels vers la gauche de decalage mm.
	 * @param decalage decalage en mm
	 */
	public void decalePixelToLeft(final float decalage, double largeur) {
		// A zero pixel size leaves the shift at 0, which skips the pixel part.
		int decalagePixel = 0;
		if(mmParPixX != 0) {
			decalagePixelGauche += decalage / mmParPixX;
			decalagePixel = (int) Math.floor(decalagePixelGauche);
			if(decalagePixel > 0) {
				decalagePixelGauche -= decalagePixel;
			}
		}
		if(decalagePixel > 0) {
			if(selectBitmapAdvanced){
				final CacheBitmapUsV6 map = acquiBitmapAdvanced;
				if(map != null) {
					map.shiftDataX(-decalagePixel);
				}
			} else if(tableauPixelMemo != null) {
				// borne le decalage a la taille du tableau
				decalagePixel = Math.min(tableauPixelMemo.length - 1, decalagePixel);
				// Columns are copied from the left end upwards; the freed right columns take
				// defaultValue.
				for(int i=0;i<tableauPixelMemo.length-decalagePixel;i++) {
					System.arraycopy(tableauPixelMemo[i+decalagePixel], 0, tableauPixelMemo[i], 0, tableauPixelMemo[i].length);
				}
				for(int i=tableauPixelMemo.length-decalagePixel;i<tableauPixelMemo.length;i++) {
					for(int j=0;j<tableauPixelMemo[i].length;j++) {
						tableauPixelMemo[i][j] = defaultValue;
					}
				}
			}
			if(! sourceUS.getSourceIntegraleAllSalvoes()) {
				// force le remplissage sans condition si l'on n'est pas dans le cas scrolling integral
				noConditionAccepted = true;
			}
		}
		if(w_fu != null) {
			decalageColEchoGauche += decalage / pasColonne;
			int decalageCol = (int) Math.floor(decalageColEchoGauche);
			decalageColEchoGauche -= decalageCol;
			if((decalageCol > 0) && (decalageCol < w_fu.length)) {
				for(int roll = 0; roll < (w_fu.length - decalageCol);roll++) {
					w_fu[roll] = w_fu[roll + decalageCol];
				}
				for(int i=w_fu.length - decalageCol;i<w_fu.length;i++) {
					w_fu[i] = defaultValue;
				}
			}
		}
	}
	    
	/**
	 * Draws one acquisition output in sequence/shot mode. The old path takes the carto position of
	 * the central shot and turns it into a column span. It then draws one row band per indexed
	 * value into tableauPixelMemo, smooths around the span and rebuilds the echo curves.
	 * noConditionAccepted is reset at the end whatever happens.
	 */
	private void dataChanged_SeqTir(FifoOutDesc outDesc) {
		if(selectBitmapAdvanced){
			MonitorDebugEvent start = debug.Start("dataChanged_SeqTir_new");
			dataChanged_SeqTir_new(outDesc);
			debug.Stop(start);
			return;
		}
		debug.Info("dataChanged_SeqTir_old");
		synchronized(lockTableau) {
			try {
				if(dataIndexerCscan == null) {
					dataIndexerCscan = getNumDataToDraw(outDesc);
					init();
				}
				float deltaYmm = (float)getColStep(0);
				// Central shot of the output: 8 shot descriptors give index 4.
				int numTirCentral = outDesc.offsetDesc.length / 2;
				if(numTirCentral < 0) {
					numTirCentral = 0;
				}
				// on ne lit ici que des floats (soit 2)
				ByteBufferUtil.get(tabCarto,0,2,outDesc.fifoDesc.buff, (int) (outDesc.offsetDesc[numTirCentral] + 20L));
				int salvoId = sourceUS.getNumRafale();
				// On corrige le offset cartographie ici et non dans la fifo
				tabCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, tabCarto[0]);
				tabCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, tabCarto[1]);
				final int[] pos;
				// While scrolling, the scroll state is updated first, then the position is taken
				// relative to the start cursor and placed after minOld[0].
				if(tableModelSourceEx.getScrolling()) { 
					sm.gestionScrollingAcquisition(tabCarto[0]);
					ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut();
					float d = tabCarto[0] ;
					d -= (float)curseurScrollingDebut.getPos();
					d += minOld[0];
					pos = getPosXSeqTirMotif(d,true);
				} else {
					pos = getPosXSeqTirMotif(tabCarto[0],true);
				}
				// Si incId a change depuis le Cscan precedent (passage dans un autre increment dans le motif)
				// Il faudra effacer la partie de l'image correspondant a cet increment.
				int incId = TableModelSourceEx.getIncCellIndex(tabCarto[1]);
				// Entering another increment cell clears the image and the echoes before this
				// output is drawn.
				if((incId != -1) && (incId != lastIncId)) {
					lastIncId = incId;
					resetTableauPixel(true);
					resetEchoesData();
				}
				final int dataLength = dataIndexerCscan.shotAbsToDraw.length;
				if((values == null) || (values.length != dataLength)) {
					values = new short[dataLength];
				}
				// Column offsets are refreshed for the number of values drawn, since
				// getDisplayDistancePt reads them.
				resetColumnOffsets(salvoId, dataLength);
				for(int numD=0;numD<dataLength;numD++) {
					final int numData = isCscanDistance ? dataIndexerCscan.numDataToDrawDistance[numD] : dataIndexerCscan.numDataToDrawAmplitude[numD];
					final ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, dataIndexerCscan.shotAbsToDraw[numD]);					
					final DataDesc dd = sd.datasDesc[numData];	
					// on ne lit ici que des shorts (soit 1)
					ByteBufferUtil.get(tabVal,0,1,outDesc.fifoAD.buff,dd.offset);
					if (isCscanDistance){
						tabVal[0] = getDisplayDistancePt(tabVal[0], salvoId, numD, sourceUS.getNumPorte());
					}
					values[numD] = tabVal[0];
					// Value numD is drawn in its own row band across the column span.
					if((tableauPixelMemo != null) && (pos != null)) {
						this.fillPixel_rectangle(tabCarto, tabVal[0], (short)0, numD, pos[0], pos[1], deltaYmm, tableauPixelMemo, null);						
					}
				}
				if((tableauPixelMemo != null) && (lisseur != null) && (pos != null)) {
					final int deltaPix = (int) Math.ceil(pasColonne / mmParPixX);					
					lisseur.setDefault(defaultValue);
					lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
					lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
					lisseur.setMinMax(minOld, maxOld);
					int delta = 0;
					// Scrolling widens the smoothing window by 30 pixels on each side.
					if(tableModelSourceEx.getScrolling()) {
						delta = 30;
					}
					lisseur.lisse(pos[0] - deltaPix - delta, pos[1] + deltaPix + delta, 0, tableauPixelMemo[0].length);
				}
				w_fv = GraphicAlgo.computeEchoCurveV(w_fv, isCscanDistance, dataLength, values);
				int colId = getColId(tabCarto[0]);
				int nb = (int) ((getMaxs(0) - getMins(0)) / pasColonne);
				// While scrolling, the curve spans the visible window: 100 mm at 2 mm per column
				// gives ceil(50) + 1 = 51 columns, and positions beyond it are not drawn.
				if(tableModelSourceEx.getScrolling()) {
					double debutScrollingCour = ((ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut()).getPos();
					double finScrollingCour = ((ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingFin()).getPos();
					double largeur = finScrollingCour - debutScrollingCour;
					nb = (int) Math.ceil(largeur / pasColonne) + 1;
					if(colId > (nb - 1)) {
						colId = -1;
					}
				}
				if((colId != -1) && (colId < nb)) {
					w_fu = GraphicAlgo.computeEchoCurveU(w_fu, isCscanDistance, dataLength, nb, colId, values, null);
				}
			} catch(AppliException ae) {
				ae.process();
			} finally {
				noConditionAccepted = false;
			}
		}
	}
    /**
     * Buffers returned by getPixelsX_XY and getPixelsY_XY. Each call overwrites them, so callers
     * must use or copy the result before the next call.
     */
    private final int[] posX = new int[2], posY = new int[2];

    /**
     * Bitmap-mode counterpart of dataChanged_SeqTir. For each indexed value it reads time and
     * amplitude, sets the gate start for that value and records the data in the value's row band.
     */
    private void dataChanged_SeqTir_new(FifoOutDesc outDesc)
    {
        CacheBitmapUsV6 map = acquiBitmapAdvanced;
        if (map == null) return;
        GraphicBitmapUSV6.FillDataV6 data = acquiData;
        synchronized (lockTableau) {
            try {
                if (dataIndexerCscan == null) {
                    dataIndexerCscan = getNumDataToDraw(outDesc);
                    init();
                }

                int[] shotDrawLocal = dataIndexerCscan.shotAbsToDraw;
                float deltaYmm = (float)getColStep(0);

                int numTirCentral = outDesc.offsetDesc.length/2;
                if (numTirCentral < 0) numTirCentral = 0;

                data.salvo = (short) sourceUS.getNumRafale();
                data.gate = (short) sourceUS.getNumPorte();
                data.indexTrigger = (int)AcquisitionEngine.getInstance().getCounterIdTrigger();

                ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int)outDesc.offsetDesc[numTirCentral] + 20));
                data.positionPrimary = tabCarto[0];
                data.positionSecondary = tabCarto[1];

                tabCarto[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, tabCarto[0]);
                tabCarto[1] = (float)sm.correctValueWithOffsetCartoIncrement(data.salvo, tabCarto[1]);

                int[] pos = null;
                if (tableModelSourceEx.getScrolling()) {
                    sm.gestionScrollingAcquisition(tabCarto[0]);
                    ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
                    float d = tabCarto[0];
                    d -= (float)curseurScrollingDebut.getPos();
                    d += minOld[0];
                    pos = getPosXSeqTirMotif(d, false);
                } else {
                    pos = getPosXSeqTirMotif(tabCarto[0], false);
                }

                // The increment cell is taken from the raw secondary position, before the offset
                // correction.
                int incId = TableModelSourceEx.getIncCellIndex(data.positionSecondary);
                if (incId!= -1 && incId != lastIncId) {
                    lastIncId = incId;
                    resetTableauPixel(true);
                    resetEchoesData();
                }

                int dataLength = shotDrawLocal.length;
                if (values == null || values.length != dataLength) values = new short[dataLength];

                resetColumnOffsets(data.salvo, dataLength);
                for (int numD = 0; numD < dataLength; numD++) {
                    ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, shotDrawLocal[numD]);
                    DataDesc ddTime = sd.datasDesc[dataIndexerCscan.numDataToDrawDistance[numD]];
                    ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddTime.offset);
                    data.criterion.time = tabVal[0];

                    DataDesc ddAmp = sd.datasDesc[dataIndexerCscan.numDataToDrawAmplitude[numD]];
                    ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddAmp.offset);
                    data.criterion.amplitude = tabVal[0];

                    // The gate start is looked up per value index.
                    data.startGate = getDisplayDistancePt((short) 0, data.salvo, numD, data.gate);

                    // pos is dereferenced here, so getPosXSeqTirMotif must have returned a span.
                    Rectangle2D zone = getRectangleSeqTir(numD, pos[0], pos[1], deltaYmm);
                    if (zone != null) {
                        if (map.fillCscanAndEchoDim) fillPixel(map, zone, data);   //FIXME : HD
                        else fillPixelEchoDim(map, zone, data);
                    }
                }

                if (tableauPixelMemo != null && lisseur != null && pos != null) {
                    int deltaPix = (int)Math.ceil((pasColonne / mmParPixX)); //largeur affichage en pixel du rectangle

                    lisseur.setDefault(defaultValue);
                    lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
                    lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
                    lisseur.setMinMax(minOld, maxOld);
                    lisseur.setBitmap(map);
                    int delta = 0;
                    if (tableModelSourceEx.getScrolling()) delta = 30;
                    lisseur.lisse(pos[0] - deltaPix - delta, pos[1] + deltaPix + delta, 0, tableauPixelMemo[0].length);
                }
            }
            catch (AppliException ae) {
                ae.process();
            } finally {
                noConditionAccepted = false;
            }
        }
    }



    /**
     * Buffer returned by getPosXSeqTirMotif, overwritten on each call.
     */
    private final int[] posXSeqTir = new int[2];

   /**
    * Column pixel span of one scanning step centred on a carto position: floor((x - min - step/2)
    * / mmPerPixel) to ceil((x - min + step/2) / mmPerPixel). Example: minOld[0] 0, x 10, step 1
    * and 0.5 mm per pixel give [19, 21]. With a negative column step and inverseX, the distance is
    * measured down from maxOld[0]. A span starting left of the table is clamped to start at 0.
    */
   protected int[] getPosXSeqTirMotif(float posCarto,boolean inverseX)
   {

      double posXmm = posCarto;
      float deltaXmm = (float) Math.abs(getRowStep(0)/2);
      double min = minOld[0];


      if (pasColonne < 0 ) {
          if (inverseX) {
              min = maxOld[0];
              posXmm =  min - posXmm;
          } else {
               posXmm -= min;
          }
      } else {
          posXmm -= min;
      }

      posXSeqTir[0] = (int) Math.floor((posXmm  - deltaXmm) / mmParPixX);
      posXSeqTir[1] = (int) Math.ceil((posXmm  + deltaXmm ) / mmParPixX);

      // cas à la limite de la zone
      if (posXSeqTir[0]< 0 && posXSeqTir[1] >= 0) posXSeqTir[0]=0;

      return posXSeqTir;
   }

    /**
     * Column span of an XY point, measured as an absolute distance from minOld[0], or from
     * maxOld[0] when the column step is negative. Example: min 0, x 10, step 1 and 0.5 mm per
     * pixel give [19, 21].
     */
    private int[] getPixelsX_XY(float[] posCarto) {

       double posXmm = posCarto[0];
       float deltaXmm = (float) (getRowStep(0)/2);

       double min = minOld[0];
       if (pasColonne < 0) min = maxOld[0];

       posX[0] = (int)Math.floor( Math.abs(posXmm - min  - deltaXmm) / mmParPixX);
       posX[1] = (int)Math.ceil( Math.abs(posXmm - min  + deltaXmm) / mmParPixX);

       return posX;

    }

    /**
     * Row span of an XY point: half a secondary step on each side of its distance from the lower
     * bound, or from the upper bound when the line step is negative.
     */
    private int[] getPixelsY_XY(float[] posCarto) {

       double posYmm = posCarto[1];
       float deltaYmm = (float) (getColStep(0)/2);

       double min = minOld[1];
       if (pasLigne < 0) min = maxOld[1];

      posY[0] = (int)Math.floor( (Math.abs(posYmm - min) - deltaYmm)  / mmParPixY);
      posY[1] = (int)Math.ceil( (Math.abs(posYmm - min) +  deltaYmm) / mmParPixY);

       return posY;

    }


  /**
   * Nearest pixel column of a position, or -1 outside the displayed area: 10.3 mm from the start
   * at 0.5 mm per pixel gives 21.
   */
  protected int getPixelX(float posCarto) {

      if ( (posCarto < minOld[0]) || (posCarto > maxOld[0]) ) return -1;
      int pixId = (int)( ( posCarto - minOld[0] ) / mmParPixX + 0.5 /*0.5 pour pixel centrage*/);

      return pixId;
  }

  protected int getPixelY(float posCarto) {

      if( (posCarto < minOld[1]) || (posCarto > maxOld[1]) ) return -1;
      int pixId = (int)( ( posCarto - minOld[1]) / mmParPixY + 0.5 /*0.5 pour pixel centrage*/);

      return pixId;
  }


  /**
   * Fills the rectangle of one XY point. Its column span comes from getPosXSeqTirMotif, and its
   * rows extend half a secondary step on each side when a secondary trajectory exists. It records
   * the point's positions for each pixel, then applies fillPixel.
   */
  private void fillPixel_rectangleCF_XY(short val, double posX, double posY, short[][] tabToFill) {

      int[] px = getPosXSeqTirMotif((float)posX, false);
      if (px==null) return;

      double coeff = mmParPixY;
      double min = minOld[1];

      double minInterval=0;
      synchronized(lockIntervalMotifs) {
          minInterval=Double.POSITIVE_INFINITY;
          if (hasTrajSecondaire) {
              double pasYmm =getColStep(0);
              minInterval = Math.min(minInterval, pasYmm/2);
          }
      }

      double y0 = (posY  - min - minInterval) /  coeff;
      double y1 =  (posY  - min + minInterval) /  coeff;

      int pyDeb = (int) Math.floor(y0) ;
      int pyFin =  (int)Math.ceil(y1) ;

      int indexY=(int)(( (posY  - min + Double.POSITIVE_INFINITY )/Double.POSITIVE_INFINITY  ));
      int indexX=(int)(((posX-minOld[0])/pasColonne));
      if (indexX>=0 && indexX<gridExport.length && indexY>=0) {
          gridExport[indexX][indexY]= val;
      }

      if (pyFin < pyDeb) { int m = pyFin; pyFin = pyDeb; pyDeb = m; }

      px[0] = Math.max(0, px[0]);
      px[0] = Math.min(tabToFill.length - 1, px[0]);

      px[1] = Math.max(0, px[1]);
      px[1] = Math.min(tabToFill.length - 1, px[1]);

      pyDeb = Math.max(0, pyDeb);
      pyDeb = Math.min(tabToFill[0].length - 1, pyDeb);

      pyFin = Math.max(0, pyFin);
      pyFin = Math.min(tabToFill[0].length - 1, pyFin);

      int haut = posCartoByPixel2DX[0].length;
      for (int i = px[0]; i < px[1]; i++) {
          double[] pMemoX = posCartoByPixel2DX[i];
          double[] pMemoY = posCartoByPixel2DY[i];
          for (int j = pyDeb; j < pyFin; j++) {
              pMemoX[haut - 1 - j] = posX;
              pMemoY[haut - 1 - j] = posY;
          }
      }

      fillPixel(px[0], px[1], pyDeb, pyFin, val, (short)0, tabToFill, (short[][])null);
  }

    /**
     * Row band of value numD in bitmap mode: from (numD + 1) * deltaYmm over one more step,
     * relative to the lower bound, or measured down from the upper bound for a negative step.
     * Example: deltaYmm 2, numD 3, min 0 and 0.5 mm per pixel give rows 16 to 20.
     */
    private Rectangle2D getRectangleSeqTir(int numD, int pxDeb, int pxFin, float deltaYmm)
    {
        double posYmm = (numD * deltaYmm + deltaYmm);
        int pyDeb = 0;
        int pyFin = 0;

        if (deltaYmm < 0) {
            pyDeb = (int)Math.floor(-1f * (posYmm - maxOld[1]) / mmParPixY);
            pyFin = (int)Math.ceil(-1f * (posYmm - maxOld[1] + deltaYmm) / mmParPixY);
        }
        else {
            pyDeb = (int)Math.floor((posYmm - minOld[1])/mmParPixY);
            pyFin = (int)Math.ceil((posYmm - minOld[1] + deltaYmm) / mmParPixY);
        }

       if (pyFin < pyDeb) { int m = pyFin; pyFin = pyDeb; pyDeb = m; }

       return new Rectangle2D(pxDeb, pyDeb, pxFin, pyFin );
    }

   /**
    * Pixel rectangle of an XY point, built from its column and row spans.
    */
   private Rectangle2D getRectangleXY(float[] posCarto) {

      int[] pixelX = getPixelsX_XY(posCarto);
      int[] pixelY = getPixelsY_XY(posCarto);
      if (pixelX == null || pixelY == null) return null;


      int pxDeb = pixelX[0];
      int pxFin = pixelX[1];
      int pyDeb = pixelY[0];
      int pyFin = pixelY[1];

     return new Rectangle2D(pxDeb, pyDeb, pxFin, pyFin );
   }

    /**
     * Old-path fill of value numD: rows from numD * deltaYmm over one step, so numD 3, step 2, min
     * 0 and 0.5 mm per pixel give rows 12 to 16. Each column of the span also records the primary
     * position.
     */
    private void fillPixel_rectangle(float[] tabCarto, short val, short valHD, int numD, int pxDeb, int pxFin,
                                     float deltaYmm, short[][] tabToFill, short[][] tabToFillHD)
    {

       double posYmm = (numD * deltaYmm);
       int pyDeb = 0;
       int pyFin = 0;

       if (deltaYmm < 0) {
           pyDeb = (int)Math.floor(-1f * (posYmm - maxOld[1]) / mmParPixY);
           pyFin = (int)Math.ceil(-1f * (posYmm - maxOld[1] + deltaYmm) / mmParPixY);
       }
       else {
           pyDeb = (int)Math.floor((posYmm - minOld[1])/mmParPixY);
           pyFin = (int)Math.ceil((posYmm - minOld[1] + deltaYmm) / mmParPixY);
       }
       if (pyFin < pyDeb) { int m = pyFin; pyFin = pyDeb; pyDeb = m; }

       for (int i = pxDeb; i < pxFin; i++) {
          if (i < 0 || i >= posCartoByPixel.length ) continue;
          posCartoByPixel[i] = tabCarto[0];
       }

       fillPixel(pxDeb, pxFin, pyDeb, pyFin, val, valHD, tabToFill, tabToFillHD);
    }


    /**
     * Fills an XY C-scan from the finished job. The bitmap path clears the echo arrays and
     * delegates. The old path sizes grid from the extent, writes each frame's value into its cell
     * and its pixel rectangle, and reports progress at most every 100 ms.
     */
    private synchronized void computeCscanXY(int shotsLn) throws AppliException
    {
        //Nouvelle méthode optimisé //
       if (selectBitmapAdvanced) {
           clearArrayValues();
           MonitorDebugEvent start = debug.Start("computeCscanXY_new");
           computeCscanXY_new( shotsLn);
           debug.Stop(start);
           return;
       }
       setBitmapAdvanced(null);
       debug.Info("computeCscanXY_old");
       int progress = 0;

       // Row and column counts are rounded and include both ends: (extent / step + 0.5) + 1, so
       // 100 mm at 2 mm gives 51.
       int nbL = (int)( ( getMaxs()[1] - getMins()[1]) / Math.abs(pasLigne) + 0.5 ) + 1;
       int nbC = (int)( ( getMaxs()[0] - getMins()[0]) / Math.abs(pasColonne) + 0.5) + 1;

       if (grid == null || grid.length != nbL || grid[0].length != nbC) grid = new short[nbL][nbC];
       resetGrid();

       int colId = -1;
       int rowId = -1;

       int nbTrame = job.getNbTrame(shotsLn, true);
       float[] posCarto2D = null;
       int minPeriodFire = 100;
       long timeCour = System.currentTimeMillis();

       int shotId = job.getShots()[0];
       int salvoId = sourceUS.getNumRafale();
       int gateId = sourceUS.getNumPorte();

       for (int iTrame=0; iTrame<nbTrame; iTrame++) {

          posCarto2D = job.getPosCarto2D(iTrame, shotsLn);

          posCarto2D[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, posCarto2D[0]);
          posCarto2D[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, posCarto2D[1]);

          short amplitude = 0;
          short distanceHD = 0;
          if (this.isCscanDistance && picDistance_HD) {
              amplitude = job.getAmplitudeAtPosCarto2D(iTrame, shotsLn);
              distanceHD = job.getDistanceHDAtPosCarto2D(iTrame, shotsLn);
          }
          else {
              amplitude = job.getAmplitudeAtPosCarto2D(iTrame, shotsLn);
          }

          // Every frame uses the first shot of the job for the distance offset.
          if (this.isCscanDistance) amplitude = getDisplayDistancePt(amplitude, salvoId, shotId, gateId);

          colId = getColId(posCarto2D[0]);
          rowId = getRowId(posCarto2D[1]);

          //protection tableau out pour desactiv dynamique mecanique
          if (rowId >= 0 && rowId < grid.length && colId >= 0 && colId < grid[rowId].length) grid[rowId][colId] = amplitude;

          if (tableauPixel != null) {
              if (this.isCscanDistance && picDistance_HD) {
                  //Partie cscan
                  fillPixelXY(posCarto2D, amplitude, distanceHD, tableauPixel, tableauPixelDistanceHD);
              }
              else {
                  fillPixelXY(posCarto2D, amplitude, (short)0, tableauPixel, (short[][])null);
              }
              progress++;

              long time = System.currentTimeMillis();
              if ((time - timeCour) >= minPeriodFire) {
                  double progressCall = (double)progress / (double)nbTrame;
                  updateProgressBarValue(progressCall);
                  timeCour = time;
              }
          }
       }

    }

    /**
     * Fills the record for one frame: raw then corrected positions, gate start, amplitude,
     * distance, trigger index and, when available, HD distance. Returns the corrected position.
     */
    protected float[] getData(GraphicBitmapUSV6.FillDataV6 data,AcqAccessor.ResultRequest rr,int iTrame,int shotsLn,int shotId) throws AppliException {
        float[] tabPos = job.getPosCarto2D(iTrame, shotsLn);
        data.positionPrimary = tabPos[0];
        data.positionSecondary = tabPos[1];
        tabPos[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, tabPos[0]);
        tabPos[1] = (float) sm.correctValueWithOffsetCartoIncrement(data.salvo, tabPos[1]);
        data.startGate = getDisplayDistancePt((short) 0, data.salvo, shotId, data.gate);
        data.criterion.amplitude = job.getAmplitudeAtPosCarto2D(iTrame, shotsLn);
        data.criterion.time = job.getDistanceAtPosCarto2D(iTrame, shotsLn);
        data.indexTrigger= AcqAccessor.ResultRequest.getIndexTrigger(rr,iTrame);
        if (picDistance_HD) data.timeHd = job.getDistanceHDAtPosCarto2D(iTrame, shotsLn);
        return tabPos;
    }
    /**
     * Bitmap path for XY: each frame's record is placed in the rectangle of its position. The
     * map's raster becomes tableauPixel, so the later copy into the memo shows it. On failure the
     * bitmap is dropped and, outside scenario mode, the error is rethrown.
     */
    private synchronized void computeCscanXY_new(int shotsLn) throws AppliException {
        try {
            int progress = 0;
            int minPeriodFire = 100;
            long timeCour = System.currentTimeMillis();
            int nbTrame = job.getNbTrame(shotsLn, true);
            GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
            CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap, false, data, sourceUS, sourceUS);
            if (map.fillCscanAndEchoDim) {
                tableauPixel = map.getRaster();
               if (picDistance_HD) tableauPixelDistanceHD = map.nativeTableTimeHd;
            }
            float[] codersSupp = null;

            ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
            consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
            ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
            int shotId = job.getShots()[0];
            int nbCoderToStore =0;
            AcqAccessor.ResultRequest rr = job.getBufferResultRequest();
            for (int iTrame = 0; iTrame < nbTrame; iTrame++) {
                float[] tabPos = getData(data,rr,iTrame,shotsLn,shotId);
                data.indexTrigger= AcqAccessor.ResultRequest.getIndexTrigger(rr,iTrame);
                if (axisDescriptor != null && axisDescriptor.nbCodersToStore > 0) codersSupp = job.getCodersStore(iTrame, shotsLn,this.hasTrajSecondaire, axisDescriptor.nbCodersToStore);
                nbCoderToStore =0;
                // Stored coders are spread over the axes flagged in axisStore: flags [true, false,
                // true] and coders [a, b] give store[0] = a and store[2] = b.
                if( codersSupp!= null ) for (int i = 0; i < data.positionCoderStore.length; i++) if( axisDescriptor.axisStore[i] )  data.positionCoderStore[i]= codersSupp[nbCoderToStore++];
                Rectangle2D zone = getRectangleXY(tabPos);
                if (zone != null) {
                    if (map.fillCscanAndEchoDim) fillPixel(map, zone, data);
                    else fillPixelEchoDim(map, zone, data);
                }
                progress++;
                long time = System.currentTimeMillis();
                if ((time - timeCour) >= minPeriodFire) {
                    double progressCall = (double) progress / (double) nbTrame;
                    updateProgressBarValue(progressCall);
                    timeCour = time;
                }
            }
            setBitmapAdvanced(map);
        
        } catch (Exception e) {
            setBitmapAdvanced(null);
            if (!ScenarioServer.getModeScenario())
            throw new RuntimeException("error during build bitmap advanced : " + e.getMessage(), e);
        }
    }
	
	/**
	 * Echo-dimension grid used in bitmap mode when no echo accumulator is available;
	 * initArrayValues sets it to 600 by 600 over the full extent.
	 */
	protected int[] nbUV = new int[2];

	protected double[] stepUV = new double[2];

	protected IntervalND areaUV;

	/**
	 * Mirrored code of fillRectangle but for XY.
	 *
	 * @param posCarto position carto
	 * @param amplitudeVal datas amplitude value.
	 * @param distanceHDVal high definition distance value.
	 * @param tabToFill amplitude table to fill.
	 * @param tabToFillHD {@code null} if not available.
	 */
	private void fillPixelXY(float[] posCarto, short amplitudeVal, short distanceHDVal, short[][] tabToFill, short[][] tabToFillHD)
	{
		// Old-path fill of one XY point: clamps its spans, records its carto position for each
		// pixel at the flipped row, then applies fillPixel.
		int haut = tabToFill[0].length;

		int[] pixelX = getPixelsX_XY(posCarto);
		int[] pixelY = getPixelsY_XY(posCarto);

		if (pixelX[0] < 0)
		{
			pixelX[0] = 0;
		}
		if (pixelX[1] < 0)
		{
			pixelX[1] = 0;
		}
		if (pixelX[0] > tabToFill.length)
		{
			pixelX[0] = tabToFill.length - 1;
		}
		if (pixelX[1] > tabToFill.length)
		{
			pixelX[1] = tabToFill.length - 1;
		}

		if (pixelY[0] < 0)
		{
			pixelY[0] = 0;
		}
		if (pixelY[1] < 0)
		{
			pixelY[1] = 0;
		}

		if (pixelY[0] > tabToFill[0].length)
		{
			pixelY[0] = tabToFill[0].length - 1;
		}

		if (pixelY[1] > tabToFill[0].length)
		{
			pixelY[1] = tabToFill[0].length - 1;
		}

		for (int i = pixelX[0]; i < pixelX[1]; i++)
		{
			for (int j = pixelY[0]; j < pixelY[1]; j++)
			{
				if (i >= 0 && i < posCartoByPixel2DX.length && j >= 0 && j < posCartoByPixel2DX[0].length)
				{
					posCartoByPixel2DX[i][haut - 1 - j] = posCarto[0];
					posCartoByPixel2DY[i][haut - 1 - j] = posCarto[1];
				}
			}
		}

		fillPixel(pixelX[0], pixelX[1], pixelY[0], pixelY[1], amplitudeVal, distanceHDVal, tabToFill, tabToFillHD);
	}

	/**
	 * Fills a sequence/shot C-scan from the finished job. The old path reads each frame's peaks
	 * and keeps them as a grid row, with the frame's primary position in realUs. It draws one row
	 * band per value across the frame's column span. Rows are stored in acquisition order, or from
	 * the end when positions decrease.
	 */
	private synchronized void computeCscanSeqTir(int shotsLn) throws AppliException
	{
		resetEchoesDataLight();

		if(selectBitmapAdvanced)
		{
			clearArrayValues();

			MonitorDebugEvent start = debug.Start("computeCscanSeqTir_new");
			computeCscanSeqTir_new(shotsLn);
			debug.Stop(start);
			return;
		}

		setBitmapAdvanced(null);

	    debug.Info("computeCscanSeqTir_old");

		float[] posCarto = null;
		int[] pos = null;

		float deltaYmm = (float) getColStep(0);

		short[] trigger = null;

		boolean hasTrajSecondaire = job.getHasTrajSecondaire();

		int progress = 0;
		int minPeriodFire = 100;
		long timeCour = System.currentTimeMillis();
		int nbTrame = job.getNbTrame(shotsLn, hasTrajSecondaire);

		// Progress is checked every nbTrame / 100 frames, and at least every frame: 250 frames
		// give a check every 2 frames.
		int pasForCall = nbTrame / 100;
		if (pasForCall == 0)
		{
			pasForCall = 1;
		}

		// Reading took the progress up to getReadProgressEnd, and drawing fills the rest. Example:
		// a read end of 0.4 with half the frames drawn gives 0.4 + 0.5 * 0.6 = 0.7.
		double offsetProgress = job.getReadProgressEnd();
		double sizeProgressAff = 1. - job.getReadProgressEnd();

		if (nbTrame < 1)
		{
			resetGrid();
		}

		// grid gets one row per frame; each row is the peak array of that frame.
		if (grid == null || grid.length != nbTrame)
		{
			grid = new short[nbTrame][];
		}
		if (realUs == null || realUs.length != nbTrame)
		{
			realUs = new double[nbTrame];
		}

		int salvoId = sourceUS.getNumRafale();

		boolean firstPosStored = false;
		short[] firstTrigger = null;
		float firstPosX = 0f;

		float lastPosX = 0f;
		reverse = false;
		for (int iTrame = 0; iTrame < nbTrame; iTrame++)
		{
			if (hasTrajSecondaire)
			{
				posCarto = job.getPosCarto2D(iTrame, shotsLn);

				posCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, posCarto[0]);
				posCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, posCarto[1]);
			}
			else
			{
				posCarto = job.getPosCarto(iTrame, shotsLn);

				posCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, posCarto[0]);
			}

			if (iTrame > 0)
			{
				if (posCarto[0] < lastPosX)
				{
					reverse = true;

				}
				else
				{
					reverse = false;
				}
			}

			lastPosX = posCarto[0];

			pos = getPosXSeqTirMotif(posCarto[0], true);

			short[] peakDistancesHD = null;
			// Trigger for each criterion and each traj if available.
			if (isCscanDistance)
			{
				// Distances
				if (picDistance_HD)
				{
					peakDistancesHD = new short[shotsLn];
					trigger = new short[shotsLn];

					// DISTANCE HIGH DEFINITION
					job.getPeakValues(iTrame, shotsLn, hasTrajSecondaire, trigger, null, peakDistancesHD);
				}
				else
				{
					trigger = job.getPeakValues(iTrame, shotsLn, hasTrajSecondaire, true);
				}

				// Min max appliqués ici sur chaque distance
				for (int i = 0; i < trigger.length; i++)
				{
					// Index i is the value index, used to find its column offset.
					trigger[i] = getDisplayDistancePt(trigger[i], salvoId, i, sourceUS.getNumPorte());
				}
			}
			else
			{
				// Amplitudes
				 trigger = job.getPeakValues(iTrame, shotsLn, hasTrajSecondaire, true);
			}

			// Frame 0 has no direction yet, so its data is stored only when frame 1 is read, at
			// the start or at the end of the grid depending on the direction found then.
			// Frame 0's peaks and position are kept in firstTrigger and firstPosX until then.
			if (iTrame > 0)
			{
				if (!firstPosStored)
				{
					if (reverse)
					{
						grid[nbTrame - 1] = firstTrigger;
						// firstPosX holds the position of frame 0.
						realUs[nbTrame - 1] = firstPosX;
					}
					else
					{
						grid[0] = firstTrigger;
						realUs[0] = firstPosX;

					}
					firstPosStored = true;
				}

				/*
				 * Si la position courante en x est plus petite que la précédente, les données
				 * de cette trame sont rangées depuis la fin de grid et de realUs.
				 */
				if (reverse)
				{
					// Example with 5 frames of decreasing positions: frame 0 goes to index 4,
					// frame 1 to index 3, and frame 4 to index 0.
					grid[nbTrame - 1 - iTrame] = trigger;
					realUs[nbTrame - 1 - iTrame] = posCarto[0];
				}
				else
				{
					grid[iTrame] = trigger;
					realUs[iTrame] = posCarto[0];
				}

			}
			else
			{
				firstTrigger = trigger;
				firstPosX = posCarto[0];
			}

			// Affichage de l'image
			if (tableauPixel != null)
			{

				// In HD mode each value also writes its HD distance into tableauPixelDistanceHD.
				if (peakDistancesHD != null)
				{
					for (int numD = 0; numD < shotsLn; numD++)
					{
						fillPixel_rectangle(posCarto, trigger[numD],
								peakDistancesHD[numD], numD, pos[0], pos[1], deltaYmm,
								tableauPixel, tableauPixelDistanceHD);
					}
				}
				else
				{
					for (int numD = 0; numD < shotsLn; numD++)
					{
						fillPixel_rectangle(posCarto, trigger[numD], (short) 0, numD, pos[0],
								pos[1], deltaYmm, tableauPixel, (short[][]) null);
					}
				}

				if (iTrame % pasForCall == 0)
				{
					long time = System.currentTimeMillis();
					if (time - timeCour >= minPeriodFire)
					{
						double progressCall = progress / (double) nbTrame * sizeProgressAff;
						updateProgressBarValue(offsetProgress + progressCall);
						timeCour = time;
					}
				}
				progress++;
			}
		} // for
	}

	/**
	 * Prepares the advanced bitmap to fill, reusing the current one when it can be updated.
	 *
	 * @param fillCscanAndEchoDim use to determine the destination tables (display or echo-dimension, or both).
	 */
	CacheBitmapUsV6 getReadyNewBitmapAdvanced(boolean fillCscanAndEchoDim, boolean activeProbe,GraphicBitmapUSV6.FillDataV6 dataDefault, SourceEx sourceFirstUsable, SourceEx sourceOriginal)
	{
		// Reuses the current bitmap, cleared, when tryUpdate accepts the new target, area,
		// resolution and accumulation rules; otherwise creates a new one. The accumulation rule
		// follows the gate mode and the electronic correction, and the display rule follows the
		// distance mode. The resolution is the shape of tableauPixel.
		boolean corrected = ((TableModelSourceEx)getTableModelSource()).isElectronicalCorrected();
		
		int[] resol = TableTools.getResolutionRectangular(tableauPixel);

		int salvo = sourceFirstUsable.getNumRafale();
		int gate = sourceFirstUsable.getNumPorte();

		int mode = sm.getGateMode(salvo, gate);
		GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 cumul = GraphicBitmapUSV6.foundCriterionCumulPeakByGateMode(mode,corrected);
		GraphicBitmapCriterionV6.AccumulatorDisplayV6 draw = GraphicBitmapUSV6.foundDisplayCumul(isCscanDistance,corrected);
		GraphicTools.DisplayExtend extend = GraphicBitmapCriterionV6.selectDisplayExtend(cumul);

		CacheBitmapUsV6 fmap = null;
		CacheBitmapUsV6 imap = (CacheBitmapUsV6) getBitmapAdvanced();
		if(imap != null)
		{
			fmap = imap.tryUpdate(fillCscanAndEchoDim,areaDisplayed,resol,cumul,draw,extend);
			if(fmap == null)
			{
				setBitmapAdvanced(null);
			}
		}
		if(fmap == null)
		{
			// A new map's row axis is inverted because the tables store rows flipped; its column
			// axis is inverted for a negative column step.
			fmap = new CacheBitmapUsV6(fillCscanAndEchoDim,getDimensions(),cumul,draw,extend);

			//DIMENSION[Y] COMME LE TABLEAU TABLEAUPIXEL ET PAS LE SCHEMA !
			fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_ROW] = true;
			if(pasColonne < 0)
			{
				fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL] = true;
			}
			else
			{
				fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL] = false;
			}

			fmap.setDefault(defaultValue);

			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();

			ParametresMecaniqueEx.MechanicalAxisDescriptor descriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
			if(descriptor != null && descriptor.nbCodersToStore > 0)
			{
				fmap.activateCodersStore();
			}
			if(sm.isPostbuild(salvo))
			{
				fmap.activatePostBuild();
			}
			if(activeProbe)
			{
				fmap.activateProbe();
			}
			if(sm.isPostbuild(salvo))
			{
				fmap.activatePostBuild();
			}
			// The raster side uses the displayed area and resolution; the echo-only side uses the
			// 600 by 600 echo grid.
			if(fmap.fillCscanAndEchoDim)
			{
				fmap.setIntervalND(areaDisplayed);
				fmap.setResolution(resol);
			}
			if(fmap.fillOnlyEchoDim)
			{
				fmap.setIntervalND(areaUV);
				fmap.setResolutionEchoDim(nbUV);
			}
		}
		else
		{
			fmap.clear();
		}
		
		// New and reused maps both receive the source information and the position-array flags.
		CacheBitmapUsV6.setInfo(fmap, dataDefault, null, sourceFirstUsable, sourceOriginal, sm);
		
		readyBitmap(fmap);
		
		return fmap;
	}


	/**
	 * Fills the advanced bitmap with the peak values of every frame of the job.
	 */
	private synchronized void computeCscanSeqTir_new(int shotsLn)
	{
		// Bitmap path for sequence/shot. Each frame's peaks, for every value, go into that value's
		// row band under the frame's column span, with the frame's trigger index and stored
		// coders. Failures drop the bitmap and are rethrown outside scenario mode.
		try
		{
			int[] pos = null;

			// Codage pour le mm
			float deltaYmm = (float) getColStep(0);

			short[] peakAmplitudes = new short[shotsLn];
			short[] peakDistances = new short[shotsLn];
			short[] peakDistancesHD = new short[shotsLn];

			boolean hasTrajSecondaire = job.getHasTrajSecondaire();

			int nbTrame = job.getNbTrame(shotsLn, hasTrajSecondaire);

			int progress = 0;
			int minPeriodFire = 100;
			long timeCour = System.currentTimeMillis();
			double offsetProgress = job.getReadProgressEnd();
			double sizeProgressAff = 1. - job.getReadProgressEnd();
			int pasForCall = nbTrame / 100;

			if (pasForCall == 0)
			{
				pasForCall = 1;
			}

			int nbCoderToStore = 0;
			boolean isLinear =  isLinear();

			GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
			CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap,false,data,sourceUS,sourceUS);
			if(map.fillCscanAndEchoDim)
			{
				tableauPixel = map.getRaster();
				if(picDistance_HD)
				{
					tableauPixelDistanceHD = map.nativeTableTimeHd;
				}
			}

			float[] codersSupp = null;

			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
			ParametresMecaniqueEx.MechanicalAxisDescriptor descriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);

			AcqAccessor.ResultRequest rr = job.getBufferResultRequest();

			for (int iTrame = 0; iTrame < nbTrame; iTrame++)
			{
				float[] posCarto = null;

				if (hasTrajSecondaire)
				{
					posCarto = job.getPosCarto2D(iTrame, shotsLn);

					data.positionPrimary = posCarto[0];
					data.positionSecondary = 1.2345677e-10F;

					posCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, posCarto[0]);
					posCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(data.salvo, posCarto[1]);

					data.positionCorrectedX = posCarto[0];
					data.positionCorrectedY = posCarto[1];
				}
				else
				{
					posCarto = job.getPosCarto(iTrame, shotsLn);

					data.positionPrimary = posCarto[0];

					posCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, posCarto[0]);
					data.positionCorrectedX = posCarto[0];
				}

				//CODEURS STOCKS
				if(descriptor != null && descriptor.nbCodersToStore > 0)
				{
					codersSupp = job.getCodersStore(iTrame,shotsLn,hasTrajSecondaire,descriptor.nbCodersToStore);
				}

				pos = getPosXSeqTirMotif(posCarto[0], false);

				// Odd rows are scanned in the opposite direction.
				boolean reversedRow = reverse;
				if(hasTrajSecondaire)
				{
					int rowId = getRowId(posCarto[1]);
					if(rowId % 2 != 0)
					{
						reversedRow = !reversedRow;
					}
				}

				job.getPeakValues(iTrame, shotsLn, hasTrajSecondaire, peakAmplitudes,peakDistances, peakDistancesHD);

				data.indexTrigger = AcqAccessor.ResultRequest.getIndexTrigger(rr, iTrame);

				// The stored coder values of the frame are the same for every shot.
				nbCoderToStore = 0;
				if(codersSupp != null)
				{
					for(int i=0; i<data.positionCoderStore.length;i++)
					{
						if(descriptor.axisStore[i])
						{
							data.positionCoderStore[i] = codersSupp[nbCoderToStore++];
						}
					}
				}

				for (int shot = 0; shot < shotsLn; shot++)
				{
					Rectangle2D zone = getRectangleSeqTir(shot, pos[0], pos[1],deltaYmm);

					// Linear sources number values by sequence; others number them by shot.
					if(isLinear)
					{
						data.seq = (short)shot;
					}
					else
					{
						data.shot = (short)shot;
					}

					data.criterion.amplitude = peakAmplitudes[shot];
					data.criterion.time = peakDistances[shot];
					data.timeHd = peakDistancesHD[shot];
					// Gate start of this value, in points.
					data.startGate = getDisplayDistancePt((short) 0,data.salvo,shot,data.gate);

					if(map.fillCscanAndEchoDim)//CScanAndE_Dim
					{
						fillPixel(map,zone,data);
					}
					else//OnlyE_Dim
					{
						fillPixelEchoDim(map,zone,data);
					}
				}

				if (iTrame % pasForCall == 0)
				{
					long time = System.currentTimeMillis();
					if (time - timeCour >= minPeriodFire)
					{
						double progressCall = progress / (double) nbTrame * sizeProgressAff;
						updateProgressBarValue(offsetProgress + progressCall);
						timeCour = time;
					}
				}
				progress++;
			}
			setBitmapAdvanced(map);
		}
		catch(Exception e)
		{
			setBitmapAdvanced(null);
			if(!ScenarioServer.getModeScenario())
			{
				throw new RuntimeException("error during build bitmap advanced : "+e.getMessage(),e);
			}
		}
	}

	/**
	 * Logs the statistics of each bitmap stored.
	 */
	protected synchronized void setBitmapAdvanced(GraphicBitmapAdvanced bmp)
	{
		finalBitmapAdvanced = bmp;
		if(bmp != null)
		{
			debug.Info(bmp.getStatistic().getInfo());
		}
	}

	protected synchronized GraphicBitmapAdvanced getBitmapAdvanced()
	{
		return finalBitmapAdvanced;
	}

	/**
	 * During acquisition the acquisition bitmap is the current one. A missing bitmap in bitmap
	 * mode is logged as an error, and null is returned.
	 */
	protected synchronized GraphicBitmapAdvanced getBitmapAdvancedCurrent()
	{
		GraphicBitmapUSV6 map = (GraphicBitmapUSV6)getBitmapAdvanced();
		
		// Durant l'acquisition, le bitmap d'acquisition est utilisé.
		if(sm.getEnAcquisition())
		{
			map = acquiBitmapAdvanced;
		}
		
		if(selectBitmapAdvanced)
		{
			if(map == null)
			{
				debug.Error();
			}
		}
		return map;
	}

	/**
	 * May return {@code null}
	 */
	protected synchronized GraphicBitmapUSV6.AccumulatorEchoable getBitmapEchoableCurrent()
	{
		// Echo accumulator of the current bitmap. When there is none, the bitmap of the other
		// table model of the same type, scrolling or not, is used, provided it is not this one.
		GraphicBitmapUSV6 map = (GraphicBitmapUSV6) getBitmapAdvancedCurrent();
		if(map != null)
		{
			return map.getEchoable();
		}
		else
		{
			//use of model source if give because currently no datas direct available.
			Object tms = null;
			if(getTableModelSource().getScrolling())
			{
				tms = sourceUS.getModelSourceByTypeScrolling(tableModelSourceEx.getType());
			}
			else
			{
				tms = sourceUS.getModelSourceByType(tableModelSourceEx.getType());
			}

			if(tms instanceof TableModelSourceEx)
			{
				Object tm = ((TableModelSourceEx)tms).getTableModel();
				if(tm instanceof IModelBitmapAdvanced && tm != this)
				{
					IModelBitmapAdvanced model = (IModelBitmapAdvanced)tm;
					map = (GraphicBitmapUSV6) model.getRasterAdvanced();
					if(map != null)
					{
						return map.getEchoable();
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public boolean isSame(IntervalND arg0)
	{
		return false;
	}

	/**
	 * Digitising delay in points, or 0 when the salvo does not take it into account.
	 */
	@Override
	public int getDigitDelayPt() throws AppliException
	{
		ParametresGenerauxEx pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
		if (!pgen.getPriseEnCompteRetardNumBalayage())
		{
			return 0;
		}
		else
		{
			return pgen.getRetardNumerisationBalayagePts();
		}
	}

	/**
	 * Returns the real position of balayage for each rows
	 */
	@Override
	public synchronized double[] getRealUs()
	{
		return realUs;
	}

	@Override
	public Object getModelSrc()
	{
		return tableModelSourceEx;
	}

	/**
	 * Number of horizontal echo points. In bitmap mode outside acquisition it clears the echo
	 * arrays first and reports the accumulator's count, or nbUV[0]. The old path reports the
	 * length of realUs. It reports the extent over the column step plus one instead (100 mm at 2
	 * mm gives 51) when realUs is missing or differs in length from w_fu.
	 */
	@Override
	public synchronized int getNbU()
	{
		int nbC = (int) ((getMaxs()[0] - getMins()[0]) / Math.abs(pasColonne)) + 1;

		if(selectBitmapAdvanced)
		{
			if(!getEnAcquisition())
			{
				clearArrayValues();
			}

			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if(echo != null)
			{
				drawRequest.requestPerformed();
				return echo.getNbU();
			}
			else
			{
				drawRequest.requestPerformed();
				return nbUV[0];
			}
		}

		if(realUs != null && w_fu != null && realUs.length != w_fu.length)
		{
			return nbC;
		}
		else
		{
			if (realUs != null)
			{
				return realUs.length;
			}
			else
			{
				return nbC;
			}
		}
	}

	/**
	 * Horizontal step: the accumulator's step or stepUV[0] in bitmap mode, the column step
	 * otherwise.
	 */
	@Override
	public double getStepU()
	{
		if(selectBitmapAdvanced)
		{
			if(!getEnAcquisition())
			{
				clearArrayValues();
			}
			
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if(echo != null)
			{
				drawRequest.requestPerformed();
				return echo.getStepU();
			}
			else
			{
				drawRequest.requestPerformed();
				return stepUV[0];
			}
		}

		return getRowStep(-1);
	}

	@Override
	public double getStepV()
	{
		if(selectBitmapAdvanced)
		{
			if(!getEnAcquisition())
			{
				clearArrayValues();
			}
			
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if(echo != null)
			{
				drawRequest.requestPerformed();
				return echo.getStepV();
			}
			else
			{
				drawRequest.requestPerformed();
				return stepUV[1];
			}
		}

		return getColStep(-1);
	}

	/**
	 * Vertical count: the accumulator's count or nbUV[1] in bitmap mode, the rounded-down line
	 * extent plus one for XY, and the row count otherwise.
	 */
	public int getNbV() {
		
		if (selectBitmapAdvanced) {
			if (!getEnAcquisition()) {
				clearArrayValues();
			}
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if (echo != null) {
				drawRequest.requestPerformed(); 
				return echo.getNbV();
			} 
			drawRequest.requestPerformed();
			return nbUV[1];
		}
		if (tableModelSourceEx.isCscanXY()) {	
			int nbL = (int)  ((getMaxs()[1] - getMins()[1]) / Math.abs(pasLigne)) + 1;
			return nbL;
		}
		return getRowCount();
	}
 
	
	public int[]getUOffsets() throws AppliException {
		return null;
	}

	
	public int getUOffsetConstant() throws AppliException {
		return 0;
	}
	
	
	public int[] getAmplitudeMaxSampleIdsDuringAcqui(int curveId) {
		return null;
	}

	
	/**
	 * Superposition is offered only for amplitude curves 0 and 1; other curve ids throw.
	 */
	public boolean isActionAvailableSuperposeAD(int curveId) {

		if (isDistance())
			return false;

		switch(curveId) {
			case 0: 
			case 1: 
				return true;
			default: 
				throw new  IllegalStateException("unexpected curveId : " + curveId);
		}
	}

	
	public boolean isActionAvailableCovering() {
		return false;
	}
	
	
	/**
	 * Gate minimum begin of the source, converted to points with the salvo's converter and
	 * rounded.
	 */
	public int getNumBeginPts() {
	  	double begin = sm.getGateMinBegins(sourceUS);
		try {
			M2mUnitConverter pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
			return (int)Math.round(pgen.convertMsToPoint0(begin));
		} catch (ConversionException ce) {
			throw new AppliRuntimeException(ce);
		}
	}
	
	
	/**
	 * Largest gate width of the source, in points.
	 */
	public int getNumDepthPts() {
		double longueur = sm.getGateMaxWidths(sourceUS);
		try {
			M2mUnitConverter pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
			return (int)Math.round(pgen.convertMsToPoint0(longueur));
		} catch (ConversionException ce) {
			throw new AppliRuntimeException(ce);
		}
	}

	
	/**
	 * Tells every echo curve model of the source that its structure changed; while scrolling, the
	 * grid is also marked stale.
	 */
	public void fireEchoesData() {
		ModelND modelND = null;
		int i = tableModelSourceEx.getModelNdContainersLength(); while (--i>=0) {
			modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).fireStructureChanged();
		}
		
		if (tableModelSourceEx.getScrolling()) {
			drawRequest.setGridUpdated(false);
		}
	}
	
	
	/**
	 * Full reset: reinitialises the echo grid, clears the accumulator, drops the curves, values,
	 * realUs and grid, then resets every echo curve model.
	 */
	synchronized public void resetEchoesData() {
		initArrayValues();
		if (selectBitmapAdvanced) {
			clearArrayValues();
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if (echo != null) {
				echo.resetEchoesData();
			}
		}
		w_fu=null;
		w_fv=null;
		values=null;
		realUs=null;
		
		grid=null;
		drawRequest.setGridUpdated(false);
		int i = tableModelSourceEx.getModelNdContainersLength(); while (--i>=0) {
			ModelND modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).reset();
		}
	}

	/**
	 * Lighter reset before a compute. It keeps values, drops the cached bitmap when
	 * getPrimitiveConsumerExists(false, 1) is false, and calls resetLight on the curve models.
	 */
	public void resetEchoesDataLight() {
		if (selectBitmapAdvanced) {
			clearArrayValues();
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if (echo != null) {
				echo.resetEchoesData();
			}
		}
		w_fu=null;
		w_fv=null;
		realUs=null;
		grid=null;
		if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
			setBitmapAdvanced(null);
		}
		int i = tableModelSourceEx.getModelNdContainersLength(); while (--i>=0) {
			ModelND modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).resetLight();
		}
		
		if (tableModelSourceEx.getScrolling()) {
			drawRequest.setGridUpdated(false);
		}
	}

	
	public boolean isDistance() {
		return isCscanDistance;
	}

	
	public IntervalND getBounds() {
		try {
			IntervalNDImplEx interval = new IntervalNDImplEx();
			interval.setDataDimensions(getDimensions());
			interval.setMins(getMins());
			interval.setMaxs(getMaxs());
			return interval;
		} catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		}
	}

	
	/**
	 * Clears echo data only in bitmap mode, including the content of the acquisition bitmap.
	 */
	public void clearArrayValues() {
		if (selectBitmapAdvanced) {
			w_fu=null;
			w_fv=null;
			realUs=null;
			grid=null;
			drawRequest.setGridUpdated(false);
			if (acquiBitmapAdvanced != null)
				acquiBitmapAdvanced.clear();
		}
	}
	
	
	/**
	 * In bitmap mode, prepares the 600 by 600 echo grid over the full extent; it is skipped while
	 * isTableModelBitmap is set. It also resets minOld, maxOld and mm per pixel to that grid: an
	 * extent of 0..300 gives 0.5 mm per cell.
	 */
	public void initArrayValues() {
		if (isTableModelBitmap) return;
		// reinitialisation si l'option de cumul a change depuis le dernier init
		if (selectBitmapAdvanced!=MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get()) {
			init();
		}
		if (selectBitmapAdvanced) {
			clearArrayValues();
			IntervalND area = areaUV;
			if (area==null) {
				area =  IntervalNDTools.IntervalNdFree(getDimensions(),getMins(),getMaxs());
				areaUV = area;
			}
			nbUV = new int[]{600, 600};
			stepUV[0] = (getMaxs()[0] - getMins()[0]) / nbUV[0];
			stepUV[1] = (getMaxs()[1] - getMins()[1]) / nbUV[1];
			minOld[0] = getMins()[0];
			minOld[1] = getMins()[1];
			maxOld[0] = getMaxs()[0];
			maxOld[1] = getMaxs()[1];
			computeMmParPixX(getMins()[0], getMaxs()[0], nbUV[0]);
			computeMmParPixY(getMins()[1], getMaxs()[1], nbUV[1]);
		}
	}

	/**
	 * Serves the echo curves (iDim 0 horizontal, 1 vertical) or the grid. A null result means the
	 * data is not ready: a job may have been started, and the caller is expected to call again.
	 * During acquisition the live curves are returned. Otherwise stored curves are returned when
	 * present, and a missing curve falls through to the grid, whose job is started when it is
	 * stale.
	 */
	public Object getArrayValues(int iDim) { 
		try {
			if (!tableModelSourceEx.hasConsumers())
				return null; 
			// Without a primitive consumer, the model stops acting as the bitmap provider.
			if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
				isTableModelBitmap = false; 
			initArrayValues();
			if (selectBitmapAdvanced) {
				GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
				if (echo != null) {
					Object r = echo.getArrayValues(iDim);
					if (r != null) {
						drawRequest.requestPerformed();
						return r;
					}
				}
				if (!sm.getEnAcquisition() && !tableModelSourceEx.getPrimitiveConsumerExists(false, 1) && (job==null || job.isTerminated())) {
					MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
					area.setMins(getMins());
					area.setMaxs(getMaxs());
					areaChanged = true;
					initJob(area);
					if (job != null) {
						job.start();
						return null; // attendre le prochain appel a getArrayValues
					}
				}
				return null; // attendre le prochain appel a getArrayValues
			}
			// During acquisition the curves are returned as they are, null included.
			if (sm.getEnAcquisition()) {
				switch(iDim) {
					case 0 : return w_fu;
					case 1 : return w_fv;
					default : throw new  IllegalStateException("unexpected iDim : " + iDim);
				}
			}
			if (!tableModelSourceEx.getScrolling()) {
				drawRequest.requestPerformed();
				switch(iDim) {
					case 0 : if (w_fu != null) return w_fu;
					break;
					case 1 : if (w_fv != null) return w_fv;
					break;
					default : throw new  IllegalStateException("unexpected iDim : " + iDim);
				}
			}
			if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
				if (job!=null && job.isAlive())
					return grid;
				// An updated grid is served at once; otherwise a job over the full extent is
				// started and the current grid is returned.
				if (drawRequest.getGridUpdated()) {
					drawRequest.requestPerformed();
					return grid;
				}
				MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
				area.setMins(getMins());
				area.setMaxs(getMaxs());
				areaChanged = true;
				initJob(area);
				if (job != null) {
					job.start();
					return grid;
				}
			}
			return grid;
		} catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		} catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
	}

	
	public String getModelNdEchoableName() {
		return getName();
	}

	
	public boolean isAvailable() {
		return true;
	}
	
	
	public boolean isAcquiProcessing() {
		return getEnAcquisition();
	}
	
	
	/**
	 * Prepares acquisition drawing by resetting the passage count and the bitmaps. In bitmap mode
	 * it builds the acquisition bitmap, activating probe data for the listed types. For an
	 * all-salvo integral source, the first combined non-integral source supplies the gate setup.
	 * The memo table then points at the map raster, so acquisition writes reach the display.
	 */
	public void ModelStartAcqui() {
		acquiData = null;
		acquiBitmapAdvanced = null;
		passageCompute.reset();
		setBitmapAdvanced(null);
		if (selectBitmapAdvanced) {
			if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
				isTableModelBitmap = false;
			initArrayValues();
			int	type = tableModelSourceEx.getType();
			boolean	probe = false;
			switch(type) {
				case 19 :
				case 20 :
				case 29 :
				case 30 :
						probe = true; break;			
				case 33 :
				case 34 :
				case 35 :
				case 36 :
						probe = true; break;
				default:							
						probe = false; break;
			}
			SourceEx	source = sourceUS;
			// source "toutes voies" : on prend la premiere source combinee qui n'est pas integrale
			if ( source.getSourceIntegraleAllSalvoes()) {
				if (sm.getSources()!=null) {
					for (Source src : sm.getSources()) {
						if (!src.getSourceIntegraleAllSalvoes() && src.getCombinated() && src instanceof SourceEx) {
							source = (SourceEx)src;
							break;
						}
					}
				}			
			}
			acquiData = new GraphicBitmapUSV6.FillDataV6(sourceUS);
			acquiBitmapAdvanced = getReadyNewBitmapAdvanced(isTableModelBitmap, probe, acquiData, source, sourceUS);
			if (acquiBitmapAdvanced != null && acquiBitmapAdvanced.fillCscanAndEchoDim) {
				tableauPixelMemo = acquiBitmapAdvanced.getRaster();
				
			}
		}
	}
	
	
	/**
	 * In bitmap mode the acquisition bitmap becomes the final bitmap; the acquisition objects are
	 * then released.
	 */
	public void ModelEndAcqui() {
		if (selectBitmapAdvanced)
			setBitmapAdvanced(acquiBitmapAdvanced);
		acquiData = null;
		acquiBitmapAdvanced = null;
	}

	
	/**
	 * Recreates the smoother and derives the mode flags from the type: bitmap mode for the listed
	 * types when enableView is on, and distance or amplitude mode. The empty-pixel value is 0x7FFF
	 * for distance and 1 for amplitude, and defaultValueBis takes the other. A type missing from
	 * the mode switch throws.
	 */
	protected void init() {
		int type = getTableModelSource().getType();
	
		lisseur = new Lisseur();
		selectBitmapAdvanced = false;
		// types de source affichables en bitmap avance
		switch(type) {
			case 1 :
			case 2 :
			case 31 :
			case 32 :
			case 83 :
					selectBitmapAdvanced = true;
					break;
			case 3 :
			case 4 :
			case 7 :
			case 8 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
					selectBitmapAdvanced = true; break;				
			case 19 :
			case 20 :
			case 29 :
			case 30 :
					selectBitmapAdvanced = true; break;				
			case 33 :
			case 34 :
			case 35 :
			case 36 :
					selectBitmapAdvanced = true; break;				
			case 50 :
			case 51 :
			case 52 :
			case 53 :
			case 67 :
			case 68 :
			case 69 :
			case 70 :
					selectBitmapAdvanced = true; break;				
			case 54 :
			case 55 :
			case 56 :
			case 57 :
			case 63 :
			case 64 :
			case 65 :
			case 66 :
						selectBitmapAdvanced=true; break;
			
			default: break;
		}
		selectBitmapAdvanced &= MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get();
		
		switch(type) {
			case 1 :
			case 3 :
			case 5 :
			case 7 :
			case 19 :
			case 25 :
			case 27 :
			case 29 :
			case 31 :
			case 33 :
			case 35 :
			case 50 :
			case 51 :
			case 54 :
			case 55 :
			case 63 :
			case 64 :
			case 67 :
			case 68 :
			case 83 :
				isCscanDistance = false;
				break;
			case 2 :
			case 4 :
			case 6 :
			case 8 :
			case 20 :
			case 26 :
			case 28 :
			case 30 :
			case 32 :
			case 34 :
			case 36 :
			case 52 :
			case 53 :
			case 56 :
			case 57 :
			case 65 :
			case 66 :
			case 69 :
			case 70 :
				isCscanDistance = true;
				break;
			default :
				throw new  IllegalStateException("unexpected TableModelCscan type : " + type);
		}
		
		if (isCscanDistance) {
			defaultValue = 0x7FFF;
			defaultValueBis = 0x0001;
		} else {
			defaultValue = 0x0001;
			defaultValueBis = 0x7FFF;
		}
	}
	
	
	public String getDataName() {
		return null;
	}
	
	
	public int[] getInnerIndexs() {
		return null;
	}
	
	////////////////////////////////////////////////////////////////////////
	////				AsynchroneDisplay								////
	////////////////////////////////////////////////////////////////////////
	
	
	public void fireValueReached(final double value) {
		// The progress bar is touched only on the event dispatch thread; other threads queue the
		// update.
		if (SwingUtilities.isEventDispatchThread()) {
			tableModelSourceEx.getProgressBar().setValue((int)Math.round(value * 100));
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tableModelSourceEx.getProgressBar().setValue((int)Math.round(value * 100));
				}
			});
		}
	}


	/**
	 * Job listener callback. While data changes are pending, it reconfigures the job over the
	 * displayed area, reads the data and displays it, then clears the count. It then refreshes the
	 * echo models, copies the whole table to the memo and updates the labels. Whatever fails, the
	 * smoother runs over the whole memo (except for concatenated XY C-scans), this model stops
	 * listening to the job, listeners are told and progress is set to 100 %.
	 */
	public void jobTerminated() {
		try {
			// Recuperation des donnees
			if (fireTableDataChanged > 0) {
				try {
					resetPixel = true;
					if (areaDisplayed == null) {
						MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
						area.setMins(getMins());
						area.setMaxs(getMaxs());
						areaDisplayed = area;
					}
					initJob(areaDisplayed);
					if (job != null) {
						job.readData();
						display();
					}
				} catch (AppliException e) {
					throw new AppliRuntimeException(e);
				}
				fireTableDataChanged = 0;
			}
	
			// Traitement une fois les donnees recuperees
			fireEchoesData();
			updateRasterValues(1);
			updateValuesAtPosition();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			drawRequest.setGridUpdated(true);
			if (tableauPixelMemo!=null && lisseur != null) {
				lisseur.enable = MonitorObservatorMulti2000.CumulPeak.getInstance().enableLisseur.get();
				lisseur.setDefault(defaultValue);
				lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
				lisseur.setMinMax(minOld,maxOld);
				if (isCscanXY()) {
					if (!isCscanConcatene() && !isCscanConcateneMultiSalvo()) {
						lisseur.setGlobals2D(tableauPixelMemo, posCartoByPixel2DX, posCartoByPixel2DY);
						lisseur.setBitmap(getBitmapAdvancedCurrent());
						lisseur.lisse2DTout();
					}
				} else {
					lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
					lisseur.setBitmap(getBitmapAdvancedCurrent());
					lisseur.lisseTout();
				}
			}
			// Liberation du job
			if (job != null) {
				job.removeJobListener(this);
			}
			doFireDataChanged();
			fireValueReached(1);
		}
	}

	/**
	 * Same end-of-job handling without rereading; notifying listeners is optional.
	 */
	public void jobTerminatedBasic(boolean fireDataChanged) {
		try {
			updateRasterValues(1);
			updateValuesAtPosition();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			drawRequest.setGridUpdated(true);
			if (tableauPixelMemo!=null && lisseur != null) {
				lisseur.enable = MonitorObservatorMulti2000.CumulPeak.getInstance().enableLisseur.get();
				lisseur.setDefault(defaultValue);
				lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
				lisseur.setMinMax(minOld,maxOld);
				if (isCscanXY()) {
					if (!isCscanConcatene()) {
						lisseur.setGlobals2D(tableauPixelMemo, posCartoByPixel2DX, posCartoByPixel2DY);
						lisseur.setBitmap(getBitmapAdvancedCurrent());
						lisseur.lisse2DTout();
					}
				} else {
					lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
					lisseur.setBitmap(getBitmapAdvancedCurrent());
					lisseur.lisseTout();
				}
			}
			// Liberation du job
			if (job != null) {
				job.removeJobListener(this);
			}
			if (fireDataChanged) {
				doFireDataChanged();
			}
			fireValueReached(1);
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Example: 0..300 mm at 600 pixels gives 0.5 mm per pixel. A resolution of 0 gives an infinite
	 * value, or NaN when the span is also empty.
	 */
	protected void computeMmParPixX(double minX, double maxX, int resolX) {
		nbPixelX = resolX;
		double dynamique = Math.abs(maxX - minX);
		mmParPixX = dynamique / nbPixelX;
	}

	protected void computeMmParPixY(double minY, double maxY, int resolY) {
		nbPixelY = resolY;
		double dynamique = Math.abs(maxY - minY);
		mmParPixY = dynamique / nbPixelY;
	}

	/**
	 * Column index of a primary position, counted from the scroll start or from offsetColonne. The
	 * cast truncates toward zero, so a position up to one step before the start still gives 0:
	 * offset 10, step 2 and position 9 give -0.5, hence 0. Indexes past nbColonne - 1 give -1.
	 */
	private int getColId(float position) throws AppliException
	{
		int id = -1;
		// si scrolling -> id en fonction de la position du scroll
		if (tableModelSourceEx.getScrolling())
		{
			ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
			id = (int) ((position - curseurScrollingDebut.getPos()) / pasColonne);
		}
		else
		{
			// par rapport à l'offset
			id = (int) ((position - offsetColonne) / pasColonne);
		}

		if ((id < 0) || (id > nbColonne - 1))
		{
			id = -1;
		}
		return id;
	}

	/** Convertit la position sm (x ou y) en ligne (x ou y grid) */
	private int getRowId(float position) throws AppliException
	{
		// Cell index on the secondary axis, between offsetLigne and the upper bound. The old or
		// the new accessor helper is used depending on sm.hasAcqAccessorImplOld().
		try
		{
			double end = getMaxs()[1];
			if (this.sm.hasAcqAccessorImplOld())
				return AcqAccessorImplOld.getCellIndex(position, offsetLigne, end, pasLigne, false);
			else
				return AcqAccessorImpl.getCellIndex(offsetLigne, position, offsetLigne, end, pasLigne);
		}
		catch (AppliException ae)
		{
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * Fills every pixel with the empty value: the memo only when asked, the companion table with
	 * defaultValueBis, and the HD table with 0. It then clears the grid. tableauPixelMemo and
	 * tableauPixelBis must have the shape of tableauPixel, as getRaster allocates them together.
	 */
	protected void resetTableauPixel(boolean memo)
	{
		if (tableauPixel != null)
		{
			int nbI = tableauPixel.length;
			int nbJ = tableauPixel[0].length;
			for (int i = 0; i < nbI; i++)
				for (int j = 0; j < nbJ; j++)
				{
					tableauPixel[i][j] = defaultValue;
					if (memo)
						tableauPixelMemo[i][j] = defaultValue;
					tableauPixelBis[i][j] = defaultValueBis;
					if (tableauPixelDistanceHD != null)
						tableauPixelDistanceHD[i][j] = 0;
				}
		}
		resetGrid();
	}

	protected void resetGrid()
	{
		if (grid != null)
		{
			// Valeur particulière de l'absence de mesure : 1 pour grille en amplitude, 32767 pour grille en distance
			short particularValueNoMeasure = isCscanDistance ? (short) 32767 : (short) 1;
			for (int i = 0; i < grid.length; i++)
			{
				if (grid[i] != null)
				{
					for (int j = 0; j < grid[i].length; j++)
						grid[i][j] = particularValueNoMeasure;
				}
			}
		}
	}

	@Override
	protected void doDisplay() throws AppliException
	{
		int type = tableModelSourceEx.getType();
		// On remet le tableau des pixels à sa valeur de base
		if (resetPixel)
		{
			// Only tableauPixel is cleared; the memo keeps the previous image until the copy.
			resetTableauPixel(false);
			this.resetPixel = false;
		}

		passageCompute.reset();
		// XY types go to computeCscanXY and sequence/shot types to computeCscanSeqTir; other types
		// throw.
		switch (type)
		{
		case 1:
		case 2:
		case 31:
		case 32:
		case 83:
			computeCscanXY(getShotsSeqLn());
			break;
		case 3:
		case 4:
		case 7:
		case 8:
		case 25:
		case 26:
		case 27:
		case 28:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
			computeCscanSeqTir(getShotsSeqLn());
			break;
		default:
			throw new AppliRuntimeException("display : Unknown type " + type);
		}
	}

	/**
	 * Values per frame: the number of selected shots, the total of reconstructed ids, or, for
	 * full-salvo types, the shots of every sequence of the salvo (sequences of 4 and 3 shots give
	 * 7).
	 */
	protected int getShotsSeqLn()
	{
		int type = tableModelSourceEx.getType();
		switch (type)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
		case 19:
		case 20:
		case 33:
		case 34:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 83:
			// gestion des shots par id
			int[] shots = job.getShots();
			if (shots != null)
				return shots.length;
			else
				return 0;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 35:
		case 36:
			// gestion des shots reconstruits par id
			int nbShot = 0;
			int[][] ids = job.getShotsRebuiltIdInData();
			if (ids != null)
				for (int i = 0; i < ids.length; i++)
				{
					nbShot += ids[i].length;
				}
			return nbShot;
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
			Rafale r = sm.getReglageUSCour().getControle().getControleZones(0).getRafales(sourceUS.getNumRafale());
			int t = 0;
			// on compte le nombre de tirs dans la rafale...
			int s, seq = r.getSequencesLength();
			for (s = 0; s < seq; s++)
			{
				t += r.getSequences(s).getTirsLength();
			}
			return t;
		default:
			throw new AppliRuntimeException("display : Unknown type " + type);
		}
	}

	/** Recopie dans tableauPixelMemo les lignes déjà calculées selon le pourcentage d'avancement */
	private void updateRasterValues(double percent)
	{
		// Copies the first part of the columns: 600 columns at 0.25 give 150.
		if (tableauPixel != null)
		{
			int iMax = (int) (tableauPixel.length * percent);
			for (int i = 0; i < iMax; i++)
				System.arraycopy(tableauPixel[i], 0, this.tableauPixelMemo[i], 0, tableauPixel[i].length);
		}
	}

	/**
	 * Mise à jour du pourcentage d'avancement dans le thread Swing
	 */
	public void updateProgressBarValue(final double value)
	{
		// Also copies the columns drawn so far, so the display shows the image growing.
		if (SwingUtilities.isEventDispatchThread())
		{
			tableModelSourceEx.getProgressBar().setValue((int) Math.round(value * 100));
			updateRasterValues(value);
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					tableModelSourceEx.getProgressBar().setValue((int) Math.round(value * 100));
					updateRasterValues(value);
				}
			});
		}
	}

	/**
	 * For the two listed robot transformers, finds the theta offset and coefficient and numbers
	 * the stored coders. The cone reads offset and coefficient from its properties; the other uses
	 * the identity. Example: stored flags [true, false, true] give coder 0 for theta, coder 1 for
	 * theta3 and a count of 2. For other transformers the count becomes 0 and the coder numbers
	 * are left as they were.
	 */
	protected void initCoderIfTeta3()
	{
		ParametresMecaniqueEx pmx = (ParametresMecaniqueEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique();
		int numCoderCour = 0;
		CodersPluggedTransformer cpt = pmx.getRobotTransformer();
		if (cpt != null)
		{
			Object o = cpt.getDelegate();
			if (o instanceof TransformerRTT3_XY || o instanceof TransformerCone_XY)
			{
				if (o instanceof TransformerCone_XY)
				{
					tetaOffest = Double.parseDouble(((TransformerCone_XY) o).getProperty("thetaOffset"));
					tetaCoefficient = Double.parseDouble(((TransformerCone_XY) o).getProperty("thetaCoefficient"));
				}
				else
				// instanceof TransformerRTT3_XY
				{
					tetaOffest = 0.0;
					tetaCoefficient = 1.0;
				}
				numCoderForTeta = numCoderForTeta3 = -1;

				boolean[] mecaStocked = pmx.getMecaPositionsStockeds();
				if ((mecaStocked != null) && (mecaStocked.length == 3))
				{
					for (int i = 0; i < mecaStocked.length; i++)
					{
						if (mecaStocked[i] == true)
						{
							// si c'est le coder 3 (mode T3)
							if (i == 2)
								numCoderForTeta3 = numCoderCour;
							// si c'est le coder 1
							if (i == 0)
								numCoderForTeta = numCoderCour;

							// on incrémente le numéro de coder courant si le
							// coder en cours est stocké
							numCoderCour++;
						}
					}
				}
			}
		}
		nbCoderStocked = numCoderCour;
	}

	@Override
	public M2mUnitConverter getM2mUnitConverter()
	{
		return this.sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// l'action d'exportation
			if (e.getActionCommand().equals("EXPORT_ASCII"))
				this.exportAction.doActionPerformed(e);
		}
		catch (Exception exc)
		{
			new AppliException(exc).process();
		}
	}

	/**
	 * Configures the ASCII exporter: the particular value for distance, alternate dimensions for
	 * electronic sources, and steps and offsets per cut. Offsets are given in whole steps,
	 * truncated: 10.5 mm at 2 mm gives 5. XY C-scans swap cuts 0 and 1; unsupported combinations
	 * throw.
	 */
	@Override
	public void initExporterFromModel(ExporterAscii exporter, int cutId) throws AppliException
	{
		if (this.isCscanDistance)
			exporter.setParticularValueNoMeasure((short) 32767);
		// pour les CSCANs électroniques, on force le calcul des dimensions
		// avec le flag alternateOutputDimensions à true
		if (this.tableModelSourceEx.isElectronical())
			exporter.setAlternateOutputDimensions(true);

		int type = tableModelSourceEx.getType();
		boolean isCscanXY = isCscanXY();

		if (isCscanXY)
		{
			// en CScan XY, les coupes sont transposées
			switch (cutId)
			{
			case -1:
				break;
			case 0:
				cutId = 1;
				break;
			case 1:
				cutId = 0;
				break;
			default:
				throw new IllegalStateException("unexpected cut id! : " + cutId);
			}
		}

		switch (cutId)
		{
		case -1:
			if (tableModelSourceEx.isElectronical())
			{
				// CScan électronique
				if ((type == 3 || type == 25 || type == 4 || type == 26)
						&& sm.getSeqRealEnable()[sourceUS.getNumRafale()])
					exporter.setDataRowStep(sm.getSequenceVraiScale()[sourceUS.getNumRafale()]);
				exporter.setDataColumnStep(pasColonne);
				exporter.setDataColumnOffset((int) (getRowOffset(0) / pasColonne));
				exporter.setRealUs(realUs);
			}
			// CScan mécanique
			else if (isCscanXY)
			{
				exporter.setDataColumnStep(pasLigne);
				exporter.setDataColumnOffset((int) (getColOffset(0) / pasLigne));
				exporter.setDataRowStep(pasColonne);
				exporter.setDataRowOffset((int) (getRowOffset(0) / pasColonne));
			}
			else
			{
				throw new UnsupportedOperationException("type not supported by exportation tool : " + tableModelSourceEx.getType());
			}
			break;
		case 0: // ligne
			// CScan électronique
			if (tableModelSourceEx.isElectronical())
			{
				exporter.setDataRowStep(pasColonne);
				exporter.setDataRowOffset((int) (getRowOffset(0) / pasColonne));
				exporter.setRealUs(realUs);
			}
			// CScan mécanique
			else if (isCscanXY)
			{
				exporter.setDataRowStep(pasLigne);
				exporter.setDataRowOffset((int) (getColOffset(0) / pasLigne));
			}
			break;
		case 1:
			// CScan électronique
			if (tableModelSourceEx.isElectronical())
			{
				if ((type == 3 || type == 25 || type == 4 || type == 26)
						&& sm.getSeqRealEnable()[sourceUS.getNumRafale()])
					exporter.setDataRowStep(sm.getSequenceVraiScale()[sourceUS.getNumRafale()]);
			}
			// CScan mécanique
			else if (isCscanXY)
			{
				exporter.setDataRowStep(pasColonne);
				exporter.setDataRowOffset((int) (getRowOffset(0) / pasColonne));
			}
			else
			{
				throw new UnsupportedOperationException("type not supported by exportation tool : " + tableModelSourceEx.getType());
			}
			break;
		default:
			throw new IllegalStateException("unexpected cut id! : " + cutId);
		}
	}

	/** Non utilisé */
	@Override
	public DAbstractAction getExportAction()
	{
		return null;
	}

	/** Composant utilisé comme parent pour la boîte de sauvegarde de l'export */
	@Override
	public void setExportComponent(Component c)
	{
		this.exportAction.exportComponent = c;
	}

	// export actions
	private class ExportAction extends DAbstractAction
	{
		/**
		 * Parent for the save dialog, set through setExportComponent.
		 */
		private Component exportComponent;

		public ExportAction()
		{
			super(ExporterAscii.getActionName());
		}

		/**
		 * Exports the grid. When the grid is missing, the end-of-job handling runs first and the
		 * job is joined before the grid is read.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				ExportableAscii exportable = tableModelSourceEx;
				ExporterAscii exporter = new ExporterAscii(exportable.getExportOutputFileName());
				exporter.setExportComponent(this.exportComponent);
				// on a besoin de la grille avant de pouvoir exporter : on attend la fin du job
				if (grid == null)
				{
					jobTerminated();
					if (job != null)
						job.join(0);
				}
				exporter.setData(grid);
				if (tableModelSourceEx.isElectronical())
					exporter.setDataDimensionIds(new String[] { getDimensions(0).getId(), getDimensions(1).getId() });
				else if (tableModelSourceEx.isCscanXY())
					exporter.setDataDimensionIds(new String[] { getDimensions(1).getId(), getDimensions(0).getId() });
				else
					throw new UnsupportedOperationException("type not supported by exportation tool : " + tableModelSourceEx.getType());

				exporter.export(e, TableModelCscan.this);
			}
			catch (Exception ex)
			{
				new AppliException(ex).process();
			}
		}
	}

	/**
	 * Cancels and forgets the job, so the next initJob creates a new one.
	 */
	@Override
	public void cancelDataReading()
	{
		// arrêt du thread de traitement
		if (job != null)
		{
			job.cancel();
			job = null;
		}
	}

	/**
	 * Data type code for the job. In replay it depends on the channel and on the gate's A-scan
	 * visibility. Otherwise the amplitude-mode types, the single listed type and the remaining
	 * types each map to their own code.
	 */
	protected int getDataDescType()
	{
		if (tableModelSourceEx.getReplay() > 0)
			if (sourceUS.getNumVoie() == 0)
				return (sm.getVisuAscanPorte(sourceUS.getNumRafale())[sourceUS.getNumPorte()]) ? 15 : 5;
			else
				return 6;
		else
			switch (tableModelSourceEx.getType())
			{
			case 1:
			case 3:
			case 7:
			case 19:
			case 25:
			case 27:
			case 29:
			case 31:
			case 33:
			case 35:
				return 8;
			case 83:
				return 48;
			default:
				return 9;
			}
	}

	/** Arrête le job en cours */
	public void setDefPortes(DefPortes dp)
	{
		// Stops the running job and waits at most 1 s.
		if (job != null)
		{
			job.setTerminated(true);
			job.join(1000L);
		}
	}

	/**
	 * Gate width of the source, in points.
	 */
	private int getGateWidthPts()
	{
		return convertMsToPoint0(sm.getGateWidth(sourceUS));
	}

	@Override
	public double getGateHeightPercent()
	{
		return sm.getGateHeight(sourceUS);
	}

	@Override
	public boolean isFreezeRaster()
	{
		return false;
	}

	/** Trace un segment depuis le dernier point mémorisé jusqu'à (x, y) dans tab */
	void lineto( short x, short y, int reglage, int groupe, int motif, short[][]
														tab, boolean rouge )
	{
		if ((old_Pix_CF[reglage][groupe][motif][0] != Short.MAX_VALUE) &&
				(old_Pix_CF[reglage][groupe][motif][1] != Short.MAX_VALUE))
		{
			short old_X = old_Pix_CF[reglage][groupe][motif][0],
					old_Y = old_Pix_CF[reglage][groupe][motif][1];
			int current_x = 0, current_y = 0, delta_x = (x - old_X), delta_y = (y -
					old_Y);
			if (delta_x == 0)
			{
				current_x = x;
				current_y = y;
				old_Pix_CF[reglage][groupe][motif][0] = (short) current_x;
				old_Pix_CF[reglage][groupe][motif][1] = (short) current_y;
				while (true)
				{
					if (current_x >= 0 && current_x < tab.length &&
							current_y >= 0 && current_y < tab[current_x].length)
					{
						if (!rouge)
							tab[current_x][current_y] = 32000;
						else
							tab[current_x][current_y] = -32000;
					}
					if (current_y == old_Y)
						return;
					else
					if (current_y < old_Y)
						current_y++;
					else
						current_y--;
				}
			}
			boolean penteInverse = false;
			float pente_a = (float) delta_y / (float) delta_x;
			if ((pente_a > 1) || (pente_a < -1))
			{
				pente_a = (float) delta_x / (float) delta_y;
				penteInverse = true;
			}
			if (!penteInverse)
			{
				current_x = old_X + delta_x;
				current_y = old_Y + Math.round(pente_a * delta_x);
			}
			else
			{
				current_x = old_X + Math.round(pente_a * delta_y);
				current_y = old_Y + delta_y;
			}
			old_Pix_CF[reglage][groupe][motif][0] = (short) current_x;
			old_Pix_CF[reglage][groupe][motif][1] = (short) current_y;
			while (true)
			{
				if (!penteInverse && (delta_x == 0))
					break;
				if (penteInverse && (delta_y == 0))
					break;
				if (current_x >= 0 && current_x < tab.length &&
						current_y >= 0 && current_y < tab[current_x].length)
				{
					if (!rouge)
						tab[current_x][current_y] = 32000;
					else
						tab[current_x][current_y] = -32000;
				}
				if (!penteInverse)
				{
					if (delta_x > 0)
						delta_x--;
					else
						delta_x++;
					current_x = old_X + delta_x;
					current_y = old_Y + Math.round(pente_a * delta_x);
				}
				else
				{
					if (delta_y > 0)
						delta_y--;
					else
						delta_y++;
					current_x = old_X + Math.round(pente_a * delta_y);
					current_y = old_Y + delta_y;
				}
			} //end while
		}
		else
		{
			old_Pix_CF[reglage][groupe][motif][0] = x;
			old_Pix_CF[reglage][groupe][motif][1] = y;
		}
	}

	protected boolean isLinear()
	{
		return this.tableModelSourceEx.isLinear();
	}

	/** Recalcule les offsets des colonnes de la salve si la porte est réglée par tir, sinon les supprime */
	protected void resetColumnOffsets(int salvoId, int nbColumns) throws AppliException
	{
		// Recomputes the per-value column offsets of a salvo when its gate is set per shot,
		// reusing the array when the length matches. Otherwise it drops them, so
		// getDisplayDistancePt adds none. For an all-salvo integral source, the application type
		// comes from the salvo's mono source, or from the control when there is none.
		int gateId = 0;
		if (this.sourceUS != null)
			gateId = sourceUS.getNumPorte();
		if ((sourceUS != null) && (this.sm.isGateSetByShot(salvoId, gateId)))
		{
			int modelType = ((TableModelSourceEx) getTableModelSource()).getType();
			if ((this.columnOffsets[salvoId] == null) || this.columnOffsets[salvoId].length != nbColumns)
				this.columnOffsets[salvoId] = new int[nbColumns];
			int applicationType = -1;
			if (this.sourceUS.getSourceIntegraleAllSalvoes())
			{
				SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(this.sourceUS);
				Source srcMono = sm.getSourceMono(salvoId);
				if (srcMono == null)
				{
					ControleEx controle = (ControleEx) sm.getReglageUSCour().getControle();
					applicationType = controle.getApplicationType(salvoId);
				}
				else
				{
					applicationType = srcMono.getViewerBuildingApplicationType();
				}
			}
			else
			{
				applicationType = ((TableModelSourceEx) getTableModelSource()).getApplicationType();
			}
			this.sm.computeGateColumnOffsetsPt(salvoId, sourceUS, applicationType, modelType, this.columnOffsets[salvoId], false, this.isFullSalvo());
		}
		else
			this.columnOffsets[salvoId] = null;
	}

	/** Recalcule les largeurs des colonnes de la salve si la porte est réglée par tir, sinon les supprime */
	protected void resetColumnWidths(int salvoId, int nbColumns) throws AppliException
	{
		// Same rule for column widths, sized to nbColumns.
		if (this.sm.isGateSetByShot(sourceUS))
		{
			int modelType = ((TableModelSourceEx) getTableModelSource()).getType();
			if ((this.columnWidths[salvoId] == null) || this.columnWidths[salvoId].length != nbColumns)
				this.columnWidths[salvoId] = new int[nbColumns];
			int applicationType = ((TableModelSourceEx) getTableModelSource()).getApplicationType();
			this.sm.computeGateColumnWidthsPt(sourceUS, applicationType, modelType, this.columnWidths[salvoId], this.isFullSalvo());
		}
		else
			this.columnWidths[salvoId] = null;
	}

	@Override
	public boolean getHasParticularValues()
	{
		return true;
	}

	@Override
	public void updateValuesAtPosition() throws PropertyVetoException
	{
		if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get())
		{
			GraphicBitmapAdvanced map = getBitmapAdvancedCurrent();
			if (map != null)
			{
				TableModelCurseur cur = (TableModelCurseur) sourceUS.getTableModelCurseur();
				float x = ((Double) cur.getValueAt(0, dims[0])).floatValue();
				float y = ((Double) cur.getValueAt(0, dims[1])).floatValue();
				ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
				tableModelSourceEx.updateLabels(x, y, map, ex);
			}
		}
	}

   protected double getCurrentPositionSecondaryForDisplay() {
      return sourceUS.getPosCoderSecondary();
   }

   /**
    * Particular distance values pass through; others get the column offset of the trajectory
    * added.
    */
   protected short getGateMinBeginsDistancePt(short t, int salvoId, int trajId) throws AppliException {
      if (GatesDll.isDistanceParticularValue(t)) {
         return t;
      }

      int columnOffset = 0;
      if (columnOffsets[salvoId] != null) {
         columnOffset = columnOffsets[salvoId][trajId];
      }
      t += columnOffset;
      return t;
   }

   public short getGateStart(SourceEx source, int shotId) {
      try {
      return getDisplayDistancePt((short) 0, source.getSalvoId(), shotId, source.getNumPorte());
      } catch (AppliException ae) {
         throw new RuntimeException(ae);
      }
   }

   /**
    * Displayed distance in points: the gate minimum begin plus the per-value column offset is
    * added to t, except for particular values. Example: t 150, begin 200 and offset 12 give 362.
    * The compound addition narrows to short, so sums above 32767 wrap.
    */
   protected short getDisplayDistancePt(short t, int salvoId, int trajId, int gateId) throws AppliException {
      if (GatesDll.isDistanceParticularValue(t)) {
         return t;
      }

      int columnOffset = 0;
      if (columnOffsets[salvoId] != null) {
         columnOffset = columnOffsets[salvoId][trajId];
      }

      int offsetPt = gateMinBeginsPt[salvoId][gateId] + columnOffset;
      t += offsetPt;
      return t;
   }

   protected String getBrushThicknessLabel() throws AppliException {
      NumberFormat nf = NumberFormat.getInstance();
      nf.setMaximumFractionDigits(2);

      double brushMm = sourceUS.getBrushMm();
      return res.getString("thickness") + " : " + nf.format(brushMm) + " mm";
   }

   /** converts brush size in pixel */
   protected int getBrushPixel() throws AppliException {
      // Brush width rounded to pixels, at least 1: 1.2 mm at 0.5 mm per pixel gives 2.9, hence 2.
      double brushMm = sourceUS.getBrushMm();

      int brushPix = 0;

      brushPix = (int) ((brushMm / mmParPixX) + 0.5);

      // avoid 0
      if (brushPix <= 0) {
         brushPix = 1;
      }

      return brushPix;
   }

   /** defines width and height in mm from which the brush cares */
   protected void computeDeltaXYmm() throws AppliException {
      // Brush rectangle in mm: one scanning step wide and one brush thick, or brush-sized both
      // ways when the theta3 coder number is above 0. A non-positive step throws.
      double brushMm = sourceUS.getBrushMm();

      double scanningStep = getRowStep(0);
      scanningStep = Math.abs(scanningStep);
      if (scanningStep <= 0) {
         throw new AppliException("scanning step should be > 0 !");
      }
      deltaXmm = scanningStep;
      deltaYmm = brushMm;

      if (numCoderForTeta3 > 0) {
         deltaXmm = brushMm;
         deltaYmm = brushMm;
      }
   }

   /**
    * In distance mode tableauPixel holds distances, so amplitudes come from the companion table.
    */
   protected short getAmplitudeAtPixel(int xpix, int ypix) {
      if (isCscanDistance) {
         return tableauPixelBis[xpix][ypix];
      } else {
         return tableauPixel[xpix][ypix];
      }
   }

   /**
    * Distance at a pixel, with the HD fraction added when both values lie outside 32763..32767.
    */
   protected double getDistanceAtPixel(int xpix, int ypix) {
      short val = 0;
      if (isCscanDistance) {
         val = tableauPixel[xpix][ypix];
      } else {
         val = tableauPixelBis[xpix][ypix];
      }

      if (picDistance_HD) {
         int hd = tableauPixelDistanceHD[xpix][ypix];
         if ((val <= 32762 || val >= 32768) && (hd <= 32762 || hd >= 32768)) {
            return val + (hd / HRConverter.HR_PRECISION_DIVIDER);
         }
      }
      return val;
   }

   //-------------------------------------------------------------

   @Override
   public void dispose() throws AppliException {
      // Drops the pixel tables after the superclass dispose.
      super.dispose();

      this.tableauPixel = null;
      this.tableauPixelMemo = null;
      this.tableauPixelBis = null;
      this.tableauPixelDistanceHD = null;

      isTableModelBitmap = false;
   }

   //-------------------------------------------------------
   @Override
   public double[] getMinMaxU() throws AppliException {
      return null;
   }

   @Override
   public void ModelClosing() {
      setBitmapAdvanced(null);
      if (job != null) {
         job.dispose();
      }
   }

   //--------------------------------------------------------------
   @Override
   public void ModelOpened() {
   }

   @Override
   public boolean isSourcePropertyChangeListener() {
      return false;
   }

   @Override
   public void clearRaster() {
   }

   /**
    * Pixel values inside a mm rectangle, for analysis, without particular values. The rectangle is
    * converted to pixels, clamped and flipped on y. The memo is read while a reset is pending,
    * tableauPixel otherwise. Returns null for an empty rectangle, when every value is particular,
    * or on an out-of-range index.
    */
   @Override
   public double[] getAnalyseAmplitudesBitmap(float xMin, float xMax, float yMin, float yMax) {

      short[][] amplitude = null;

      if (resetPixel) {
         amplitude = tableauPixelMemo;
      } else {
         amplitude = tableauPixel;
      }

      if (amplitude == null) {
         return null;
      }

      int pixelxMin = getPixelX(Math.min(xMin, xMax));
      int pixelxMax = getPixelX(Math.max(xMin, xMax));
      int pixelyMin = getPixelY(Math.min(yMin, yMax));
      int pixelyMax = getPixelY(Math.max(yMin, yMax));

      if (pixelxMin < 0) {
         pixelxMin = 0;
      }
      if (pixelxMax > amplitude.length - 1 || pixelxMax < 0) {
         pixelxMax = amplitude.length - 1;
      }
      // Rows are flipped, so the lower y bound becomes the higher row index.
      pixelyMin = amplitude[0].length - 1 - pixelyMin;
      if (pixelyMin > amplitude[0].length - 1) {
         pixelyMin = amplitude[0].length - 1;
      }
      pixelyMax = amplitude[0].length - 1 - pixelyMax;
      if (pixelyMax > amplitude[0].length - 1 || pixelyMax < 0) {
         pixelyMax = 0;
      }
      int nbPixelX = Math.abs(pixelxMax - pixelxMin);
      int nbPixelY = Math.abs(pixelyMax - pixelyMin);

      int nbPixelTotal = nbPixelX * nbPixelY;

      if (nbPixelTotal == 0) {
         return null;
      }

      double[] tab = new double[nbPixelTotal];

      try {
         int j = 0;
         short value = 0;
         int nbParticularValue = 0;
         for (int i = 0; i < nbPixelX; i++) {
            for (int k = 0; k < nbPixelY; k++) {
               value = amplitude[pixelxMin + i][pixelyMax + k];
               if (isDistance()) {
                  if (GatesDll.isDistanceParticularValue(value)) {
                     nbParticularValue++;
                  }
               } else {
                  if (GatesDll.isAmplitudeParticularValue(value)) {
                     nbParticularValue++;
                  }
               }

               tab[j] = value;
               j++;
            }
         }
         if (nbParticularValue != 0) {
            if (tab.length - nbParticularValue == 0) {
               tab = null;
            }
            if (tab != null) {
               double[] tabSansParticularValue = new double[tab.length - nbParticularValue];
               int k = 0;
               for (int i = 0; i < tab.length; i++) {
                  if (isDistance()) {
                     if (!GatesDll.isDistanceParticularValue(tab[i])) {
                        tabSansParticularValue[k] = tab[i];
                        k++;
                     }
                  } else {
                     if (!GatesDll.isAmplitudeParticularValue(tab[i])) {
                        tabSansParticularValue[k] = tab[i];
                        k++;
                     }
                  }
               }
               tab = tabSansParticularValue;
            }
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         tab = null;
      }
      return tab;
   }

   @Override
   public double[] getAnalyseArea() {
      double xMin = 0.0;
      double xMax = 0.0;
      double yMin = 0.0;
      double yMax = 0.0;

      if (getMins() != null) {
         xMin = getMins(0);
         yMin = getMins(1);
      }
      if (getMaxs() != null) {
         xMax = getMaxs(0);
         yMax = getMaxs(1);
      }

      return new double[]{xMin, yMin, xMax, yMax};
   }

   //-------------------------------------------------------------------------------------------------
   // get params to display
   //-------------------------------------------------------------------------------------------------
   @Override
   public GraphicBitmapAdvanced getRasterAdvanced() {
      return getBitmapAdvancedCurrent();
   }

   @Override
   public short[][] getData() {
      return tableauPixelMemo;
   }

   /**
    * Waits in 100 ms steps until the acquisition ends.
    */
   public short[][] getDataEndAcquisition() {
      while (getEnAcquisition()) {
         ToolThread.sleep(100);
      }
      return getData();
   }

   public double getMmParPixX() {
      return mmParPixX;
   }

   public double getMmParPixY() {
      return mmParPixY;
   }

   public double getCoeffMmParPixX() {
      return coeffMmParPixX;
   }

   @Override
   public SyncGraphic getSyncGraphic() {
      return drawRequest;

   }

   public double getCoeffMmParPixY() {
      return coeffMmParPixY;
   }

   public short[][] getGridExport() {
      return gridExport;
   }

   public double getColumnStep() {
      return pasColonne;
   }

   public double getRowStep() {
      return pasLigne;
   }

   /**
    * Particular values: 32763 to 32767 in distance mode, 1 to 5 in amplitude mode.
    */
   public short[] getParticularValues() {
      int low;
      int up;
      if (isCscanDistance) {
         low = 32763;
         up = 32768;
      } else {
         low = 1;
         up = 6;
      }

      int nb = up - low;

      short[] tab = new short[nb];
      for (int i = 0; i < nb; i++) {
         tab[i] = (short) (low + i);
      }

      return tab;
   }

   public double[] getMinDisplay() {
      return minOld;
   }

   public double[] getMaxDisplay() {
      return maxOld;
   }

   /**
    * Parallel arrays with one entry per displayed value: source index, physical shot, rank in the
    * salvo, descriptor index of its amplitude, descriptor index of its distance, and its logical
    * index.
    */
   public static class DataIndexerCscan {

      int[] sourceIndexInCscan;
      int[] shotAbsToDraw;
      int[] shotAbsInSalvo;
      int[] numDataToDrawAmplitude;
      int[] numDataToDrawDistance;
      LogicalIndexerUT[] indexLogical;

      /**
       * Appends each array of indexer after this one's; when this side is null, it takes indexer's
       * array itself.
       */
      public void append(DataIndexerCscan indexer) {

         {
            if (this.sourceIndexInCscan == null) {
               this.sourceIndexInCscan = indexer.sourceIndexInCscan;
            } else {
               int[] newTab = new int[this.sourceIndexInCscan.length + indexer.sourceIndexInCscan.length];
               System.arraycopy(this.sourceIndexInCscan, 0, newTab, 0, this.sourceIndexInCscan.length);
               System.arraycopy(indexer.sourceIndexInCscan, 0, newTab, this.sourceIndexInCscan.length, indexer.sourceIndexInCscan.length);
               this.sourceIndexInCscan = newTab;
            }
         }

         {
            if (this.shotAbsToDraw == null) {
               this.shotAbsToDraw = indexer.shotAbsToDraw;
            } else {
               int[] newTab = new int[this.shotAbsToDraw.length + indexer.shotAbsToDraw.length];
               System.arraycopy(this.shotAbsToDraw, 0, newTab, 0, this.shotAbsToDraw.length);
               System.arraycopy(indexer.shotAbsToDraw, 0, newTab, this.shotAbsToDraw.length, indexer.shotAbsToDraw.length);
               this.shotAbsToDraw = newTab;
            }
         }

         {
            if (this.shotAbsInSalvo == null) {
               this.shotAbsInSalvo = indexer.shotAbsInSalvo;
            } else {
               int[] newTab = new int[this.shotAbsInSalvo.length + indexer.shotAbsInSalvo.length];
               System.arraycopy(this.shotAbsInSalvo, 0, newTab, 0, this.shotAbsInSalvo.length);
               System.arraycopy(indexer.shotAbsInSalvo, 0, newTab, this.shotAbsInSalvo.length, indexer.shotAbsInSalvo.length);
               this.shotAbsInSalvo = newTab;
            }
         }

         {
            if (this.numDataToDrawAmplitude == null) {
               this.numDataToDrawAmplitude = indexer.numDataToDrawAmplitude;
            } else {
               int[] newTab = new int[this.numDataToDrawAmplitude.length + indexer.numDataToDrawAmplitude.length];
               System.arraycopy(this.numDataToDrawAmplitude, 0, newTab, 0, this.numDataToDrawAmplitude.length);
               System.arraycopy(indexer.numDataToDrawAmplitude, 0, newTab, this.numDataToDrawAmplitude.length, indexer.numDataToDrawAmplitude.length);
               this.numDataToDrawAmplitude = newTab;
            }
         }

         {
            if (this.numDataToDrawDistance == null) {
               this.numDataToDrawDistance = indexer.numDataToDrawDistance;
            } else {
               int[] newTab = new int[this.numDataToDrawDistance.length + indexer.numDataToDrawDistance.length];
               System.arraycopy(this.numDataToDrawDistance, 0, newTab, 0, this.numDataToDrawDistance.length);
               System.arraycopy(indexer.numDataToDrawDistance, 0, newTab, this.numDataToDrawDistance.length, indexer.numDataToDrawDistance.length);
               this.numDataToDrawDistance = newTab;
            }
         }

         {
            if (this.indexLogical == null) {
               this.indexLogical = indexer.indexLogical;
            } else {
               LogicalIndexerUT[] newTab = new LogicalIndexerUT[this.indexLogical.length + indexer.indexLogical.length];
               System.arraycopy(this.indexLogical, 0, newTab, 0, this.indexLogical.length);
               System.arraycopy(indexer.indexLogical, 0, newTab, this.indexLogical.length, indexer.indexLogical.length);
               this.indexLogical = newTab;
            }
         }
      }

      /**
       * Keeps the first newSize entries of every array.
       */
      public void trim(int newSize) {
         int[] newTab = new int[newSize];
         System.arraycopy(this.sourceIndexInCscan, 0, newTab, 0, newSize);
         this.sourceIndexInCscan = newTab;

         newTab = new int[newSize];
         System.arraycopy(this.shotAbsToDraw, 0, newTab, 0, newSize);
         this.shotAbsToDraw = newTab;

         newTab = new int[newSize];
         System.arraycopy(this.shotAbsInSalvo, 0, newTab, 0, newSize);
         this.shotAbsInSalvo = newTab;

         newTab = new int[newSize];
         System.arraycopy(this.numDataToDrawAmplitude, 0, newTab, 0, newSize);
         this.numDataToDrawAmplitude = newTab;

         newTab = new int[newSize];
         System.arraycopy(this.numDataToDrawDistance, 0, newTab, 0, newSize);
         this.numDataToDrawDistance = newTab;

         LogicalIndexerUT[] newTabIndex = new LogicalIndexerUT[newSize];
         System.arraycopy(this.indexLogical, 0, newTabIndex, 0, newSize);
         this.indexLogical = newTabIndex;
      }

      public void alloc(int nbValue) {
         this.sourceIndexInCscan = new int[nbValue];
         this.shotAbsToDraw = new int[nbValue];
         this.shotAbsInSalvo = new int[nbValue];
         this.numDataToDrawAmplitude = new int[nbValue];
         this.numDataToDrawDistance = new int[nbValue];
         this.indexLogical = new LogicalIndexerUT[nbValue];
      }

      public void setSourceIndexInCscan(int idx) {
         Arrays.fill(this.sourceIndexInCscan, idx);
      }
   }

   /**
    * Indexer of this model's own source, with source index 0 for every value.
    */
   public DataIndexerCscan getNumDataToDraw(FifoOutDesc outDesc) {
      DataIndexerCscan indexer = getNumDataToDraw(outDesc, sourceUS);
      indexer.setSourceIndexInCscan(0);

      return indexer;
   }

   /**
    * For each logical index of the source's salvo, finds the physical shot and the descriptor
    * entries of the value. The data rank is the echoes of earlier gates times the signals of the
    * shot, plus the signal rank times this gate's echoes. The rank-th amplitude (type 8) and
    * distance (type 9) entries are then located. Example: gate 0 with 2 echoes, 3 signals, and
    * signal 1 in gate 1 with 2 echoes give rank 6 + 2 = 8. Entries not found stay -1, and the
    * arrays are trimmed to the values found.
    */
   protected DataIndexerCscan getNumDataToDraw(FifoOutDesc outDesc, SourceEx source) {

      DataIndexerCscan indexer = new DataIndexerCscan();

      Iterable<LogicalIndexerUT> listIndex = source.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));

      int nbVal = source.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()), source.getNumRafale());

      indexer.alloc(nbVal);

      int numPorte = source.getNumPorte();

      RafaleEx raf = sm.getRafales(source.getNumRafale());
      int numRafale = source.getNumRafale();

      int indexTab = 0;
      for (LogicalIndexerUT index : listIndex) {
         if (index.indexSalvo != numRafale) {
            continue;
         }

         indexer.indexLogical[indexTab] = index.clone();
         indexer.shotAbsInSalvo[indexTab] = indexTab;

         // num signal dans tir : on tient compte du numero de la sequence dans le tir
         Sequence[] tabSeq = raf.getSequences();
         Tir tir = tabSeq[index.indexSequence].getTirs(index.indexShot);
         int nbSignauxDansTir = tir.getNbSignaux();
         int numSignalDansTir = tir.getNumSignalDansTir(index.indexSequenceBuild, index.indexShotBuild);

         int numData = 0;
         for (int numP = 0; numP < numPorte; numP++) {
            numData += DefPortesEx.getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(numP)) * nbSignauxDansTir;
         }

         numData += numSignalDansTir * DefPortesEx.getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(numPorte));
         //-------------------------------------------
         int indexPhy = raf.getNumTirPhysique(index.indexSequence, index.indexShot);
         indexer.shotAbsToDraw[indexTab] = indexPhy;

         ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, indexPhy);

         // cherche l'indice dans la liste des data , de la donné concernée
         int indiceDataCourAmp = 0;
         int indiceAbsoluAmp = -1;
         int indiceDataCourDist = 0;
         int indiceAbsoluDist = -1;
         // numdata = num data to use for display
         // num data courant parmi ceux d'amplitudes
         DataDesc[] tabDD = sd.datasDesc;

         for (int numD = 0; numD < tabDD.length; numD++) {
            if (indiceAbsoluAmp < 0) {
               if (tabDD[numD].dataType == 8) { // amplitude
                  if (indiceDataCourAmp == numData) {
                     indiceAbsoluAmp = numD;
                  }
                  indiceDataCourAmp++;
               }
            }

            if (indiceAbsoluDist < 0) {
               if (tabDD[numD].dataType == 9) // distance
               {
                  if (indiceDataCourDist == numData) {
                     indiceAbsoluDist = numD;
                  }
                  indiceDataCourDist++;
               }
            }
         }

         indexer.numDataToDrawAmplitude[indexTab] = indiceAbsoluAmp;

         indexer.numDataToDrawDistance[indexTab] = indiceAbsoluDist;

         indexTab++;
      }

      if (indexTab != nbVal) {
         indexer.trim(indexTab);
      }

      return indexer;
   }

   public Object getLockArray() {
      return lockTableau;
   }

   //-------------------------------------------------------------------------------------------------
   protected int getLongueurNum() {
      return 0;
   }

   /**
    * Orientation codes 1 and 3 give true, 2 gives false, and others throw.
    */
   protected boolean isXCivaBalayage(int numSalvo) {
      Controle controle = sm.getReglageUSCour().getControle();
      if (controle.getScanningOrientation() == 1 || controle.getScanningOrientation() == 3) {
         return true;
      } else if (controle.getScanningOrientation() == 2) {
         return false;
      } else {
         throw new AppliRuntimeException("Scanning axis not impemented");
      }
   }

   //-------------------------------------------------------------------------------------------------
   public boolean isScrolling() {
      return false;
   }

   public void updateIntervalScroll(float xMin, float xMax, float yMin, float yMax) {
   }

   @Override
   public double getGateStart() {
      throw new UnsupportedOperationException();
   }

   @Override
   public double getGateEnd() {
      throw new UnsupportedOperationException();
   }

   public boolean isMultiSalvo() {
      return false;
   }

   @Override
   public double[] getZone() {
      throw new UnsupportedOperationException();
   }
}
