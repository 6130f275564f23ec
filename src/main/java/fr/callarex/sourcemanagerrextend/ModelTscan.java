package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.support.SurfaceArray3D;
import fr.ralbetor.graphic.MappedObject;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.maths.Zone2D;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.graphic.RemanenceDelegate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.ArrayUtils;

public class ModelTscan extends SurfaceArray3D implements AssynchronousDisplayStartStop, MappedObject, ShotIndexListener, DatasRef, USModel, GroupedObject, CurrentReglageUser, RasterizableNDEx, ModelNdEchoable, FreezableDelegate, ExportableAsciiDelegate, RemanenceDelegate {

	private static final DresourceBundle res = DresourceBundle.getBundle(ModelTscan.class);

	protected boolean imageAvailbale = true;

	protected boolean freeze;

	private static final int NB_DIMS = 3;

	private final FreezeAction freezeAction = new FreezeAction();

	private final ExportAction exportAction = new ExportAction();

	//les données de réglage
	protected ReglagesUs reglageUS = null;
	protected ModelSourceREx modelSource = null;

	//infos sur le model
	protected int nbAscan;
	int ampMin; /**** ATTENTION ampMin et ampMax sont dans le m^me r^férentiel *****/
	int ampMax; /****et ne correspondent donc pas neccessairement aux vraies amplitude compte en raison du CDT ****/
	int longueurAscan = 0; //le nombre de point par ascan
	private int elementaryMaxSize = 0;

	//verrou sur les tableaux de valeurs
	protected Object lockedTab = new Object();

	protected boolean demuxDataChanged = false;

	protected final GraphicAlgo graphicAlgo = new GraphicAlgo();

	protected short[][] pixels;
	protected short[][] pixelsMemo; //pour la rémanence
	protected int[] oldResolution = new int[2];

	//le tableau dans lequel seront sauvegardé les données post-traitées
	protected short[][] dataPostTreated;
	protected boolean doAllocation = false;
	protected double[] minOld = new double[2];
	protected double[] maxOld = new double[2];

	protected boolean firstTrace = true;

	//mm par pixel
	protected double mmParPixX = Double.NaN;
	protected double mmParPixY = Double.NaN;

	//info sur l'image
	protected DataDesc dataDescTFM;
	protected TFMSettings tfmSettings;
	protected short[][] tfmValues;
	 
	protected int[] tfmValuesInt;
	protected boolean directionInverse = false;

	protected boolean remanence;

	protected ModelTscan(ReglagesUs r, ModelSourceREx source, String[] dims) {
		super(dims);
		this.reglageUS = r;
		this.modelSource = source;
		modelSource.getType();
		initDimensions();
		updateDataNames();
		graphicAlgo.setInverseLignes(true);
	}

	/**
	 * Called by the constructor and by {@link #fireStructureChanged()}. <br>Override to modify initialization of
	 * distance and amplitudes dimensions.
	 */
	protected void initDimensions() {	
		ParametresGenerauxEx pg = getRafale().getParametresGeneraux();
		
		// initialisation des dist. et des amplitudes
		tfmSettings = pg.getTFMSettings();
		// Without TFM settings the bounds and buffers keep their previous content; tfmValues may
		// then still be null.
		if (tfmSettings == null) {
			return;
		}

		Zone2D zoneControle = tfmSettings.getZoneMmRawMateriau();
		mins[0] = zoneControle.getMinX();
		mins[1] = zoneControle.getMinY();
		// One X step is added to the maximum so the last column gets its full width in the
		// displayed area; Y has no such extension.
		maxs[0] = zoneControle.getMaxX() + zoneControle.getStepX();
		maxs[1] = zoneControle.getMaxY();
		
		// Both buffers are reallocated from the current TFM size each time the structure changes,
		// so their size always follows the material settings.
		tfmValues = new short[tfmSettings.getTfmParametresMateriau().getTFMWidthPt()][tfmSettings.getTfmParametresMateriau().getTFMHeightPt()];
		tfmValuesInt = new int[tfmSettings.getTfmParametresMateriau().getTFMWidthPt() * tfmSettings.getTfmParametresMateriau().getTFMHeightPt()];

		// The inversion flag follows the salvo's sensCs: the columns are mirrored only while it
		// is 1.
		int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
		directionInverse = (sensCs == 1);
	}

	/**
	 * Surcharge de la mhm de ModelNd pour mettre à jour la modelSoucre et les données
	 */
	public void setReglagesUs(ReglagesUs r, ModelSourceREx source) {
		this.reglageUS = r;
		this.modelSource = source;
		if (source != null) {
			updateDataNames(); //mise à jour des données
		}
	}

	//pour le GroupedDataMap (ToolsMultiChannel)
	public String getMapName() {
		return getGroupName() + "_R_A";
	}

	//-------------- Ancienne mhm de DatasRef -------------------------------
	//réinitialise la description des données TFM
	public void updateDataNames() {
		if (modelSource == null)
			return;
		modelSource.getType();
		
		dataDescTFM = null;
	}

	//renvoi la rafale en fonction du model de la source US
	public RafaleEx getRafale() {
		return (RafaleEx) reglageUS.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId());
	}

	//renvoi indiquant si le mode d'imagerie est la reconstruction parallèle
	public boolean getRecPara() {
		if (reglageUS == null) {
			return false;
		}
		return getRafale().getParametresGeneraux().getIsReconstructionParallele();
	}

	//renvoi l'id du circuit pour le model
	public int getNumChannel() {
		return modelSource.getPeerUS().getChannelId();
	}


	//renvoi le numéro de salvo correspondant à l'id donné en propriété et qui doit être sur console
	public int getNumSalvo() {
		return modelSource.getPeerUS().getSalvoId();
	}

	//renvoi le numéro de sequence correspondant à l'id donné en propriété et qui doit être sur console
	public int getNumSequence() {
		return modelSource.getPeerUS().getSequenceId();
	}

	public int getNumShot() {
		return modelSource.getPeerUS().getShotInSequenceId();
	}

	//renvoi le numéro de sequence de réconstruction à afficher
	public int getNumSequenceReconstruction() {
		return modelSource.getPeerUS().getSequenceReconsId();
	}

	//rennvoi le numéro du signal de reconstruction à afficher
	public int getNumSignalReconstruction() {
		return modelSource.getPeerUS().getSignalId();
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanagerrextend.DatasRef#isIndexed()
	 */
	@Override
	public boolean isIndexed() {
		return true;
	}

	//--------------PropertyChangeListener-----------------
	public void propertyChange(PropertyChangeEvent evt) {
		String evtTypeName = evt.getPropertyName();
		if (modelSource == null) {
			return;
		}
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanagerrextend.ShotIndexListener#dataChanged(FifoOutDesc)
	 */
	public void dataChanged(FifoOutDesc outDesc) {
		// Frozen or non-TFM images ignore incoming frames; the last decoded values stay displayed.
		if (freeze || !imageAvailbale) {
			return;
		}
		if (tfmSettings == null) {
			return;
		}

		// The data descriptor is resolved once and cached; start() and updateDataNames() clear it
		// so the next frame looks it up again.
		if (dataDescTFM == null) {
			int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
			directionInverse = (sensCs == 1);
			// The TFM block is searched in the fifo slot of the last shot of this salvo, counting
			// the shots of the previous salvos first.
			int numTir = getRafale().getNbTirRafalesPrecedentes() + getRafale().getNbTirsTotal() - 1;
			int indiceData = outDesc.getIndiceFirstData(numTir, 50);
			// A negative index means the fifo holds no TFM block for that shot; the frame is
			// dropped and the descriptor stays null so the lookup is retried on the next frame.
			if (indiceData < 0) {
				System.out.println("No TFM Data in Fifo Out!!!");
				return;
			}
			dataDescTFM = outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
		}

		if (!remanence) {
			updateData(outDesc);
		} else {
			updateDataRemanence(outDesc);
		}

		//au final, on indique au modelND-Image les valeurs on changées 
		demuxDataChanged = true;
	}

	protected void updateData(FifoOutDesc outDesc) {
		if (modelSource == null) {
			return;
		}

		// Assumes initDimensions found TFM settings so tfmValues has at least one column;
		// dataChanged returns early when tfmSettings is null.
		int nbCol = tfmValues.length;
		int colLength = tfmValues[0].length;
		
		// The FIFO block holds the frame row-major: nbCol values per row, colLength rows, read as
		// ints starting at dataDescTFM.offset. tfmValues is column-major, so source index is j *
		// nbCol + column; e.g. nbCol = 4, row j = 2, column i = 1 gives 9, or 10 when
		// directionInverse mirrors the column to 4 - 1 - 1 = 2.
		ByteBufferUtil.get(tfmValuesInt, 0, nbCol * colLength, outDesc.fifoData.buff, dataDescTFM.offset);
		double coeff = tfmSettings.getCoefficientNormalisation();
		
		// max tracks the largest raw value before scaling; it is not read after the loop.
		int max = 0;
		for (int i = 0; i < nbCol; i++) {
			short[] col = tfmValues[i];
			for (int j = 0; j < colLength; j++) {
				int indexSrc = j * nbCol;
				if (directionInverse) {
					indexSrc += (nbCol - 1 - i);
				} else {
					indexSrc += i;
				}
				int value = tfmValuesInt[indexSrc];
				if (value > max) {
					max = value;
				}
				// The raw value is scaled by the normalisation coefficient, then clamped to the
				// short range before the narrowing cast so large values saturate instead of
				// wrapping.
				value = (int) (value * coeff);
				if (value > Short.MAX_VALUE) {
					value = Short.MAX_VALUE;
				}
				if (value < Short.MIN_VALUE) {
					value = Short.MIN_VALUE;
				}
				// Positive results from 1 to 5 are forced to 0; zero and negative values are kept
				// as they are.
				if (value > 0 && value < 6) {
					value = 0;
				}
				col[j] = (short) value;
			}
		}
	}

	/**
	 * Remanence variant: same decoding as updateData, but a cell is only overwritten when the new
	 * value has a larger magnitude, so the image keeps the peak of every frame since the last
	 * reset.
	 */
	protected void updateDataRemanence(FifoOutDesc outDesc) {
		if (modelSource == null) {
			return;
		}

		int nbCol = tfmValues.length;
		int colLength = tfmValues[0].length;
		
		ByteBufferUtil.get(tfmValuesInt, 0, nbCol * colLength, outDesc.fifoData.buff, dataDescTFM.offset);
		double coeff = tfmSettings.getCoefficientNormalisation();
		
		for (int i = 0; i < nbCol; i++) {
			short[] col = tfmValues[i];
			for (int j = 0; j < colLength; j++) {
				int indexSrc = j * nbCol;
				if (directionInverse) {
					indexSrc += (nbCol - 1 - i);
				} else {
					indexSrc += i;
				}
				int value = tfmValuesInt[indexSrc];
				value = (int) (value * coeff);
				if (value > Short.MAX_VALUE) {
					value = Short.MAX_VALUE;
				}
				if (value < Short.MIN_VALUE) {
					value = Short.MIN_VALUE;
				}
				if (value > 0 && value < 6) {
					value = 0;
				}
				// Compares absolute values, so a strong negative echo replaces a weaker positive
				// one; e.g. stored 40, new -120 gives -120.
				if (Math.abs((short) value) > Math.abs(col[j])) {
					col[j] = (short) value;
				}
			}
		}
	}

	//pour faire un redessin seulement
	//	appeler quand on change les styles par exemple
	//	appeler après avior fait un init...();
	public void draw() {
		demuxDataChanged = true;
		fireDataChanged();
	}
	//----------AssynchronousDisplayStartStop
	public void start() {
		
		dataDescTFM = null;
	}


	//	not used
	public void stop() {}

	//-------------MappedObject-----------
	/**
	 * Les amplitudes sont dans l'unité de ctour du mode vertical et non dans l'unité CS (donc pas de prise en compte du g=ain)
	 * 
	 * @param min new min in amplitudes
	 * @param max new max in amplitudes
	 */
	public void setAmplitudeRange(int min, int max) {
		// Only a real change resets the bounds and triggers a structure change, which reallocates
		// buffers.
		if ((ampMin != min) || (ampMax != max)) {
			ampMin = min;
			ampMax = max;
			bounds = null;
			fireStructureChanged();
		}
	}

	public void setLongueurNum(int longueur) {
		if (reglageUS == null) {
			return;
		}
		if (longueur != longueurAscan) {
			longueurAscan = longueur;
			bounds = null;
			fireStructureChanged();
		}
	}

	/**
	 * The passed value is not used; the offset is recomputed from the salvo's digitisation delay,
	 * or 0 when that delay is not taken into account.
	 */
	public void setFreqNum(int val)  {
		if (reglageUS == null) {
			return;
		}
		try {
			//			(Re)calcul du retard de la n-ieme fen^tre de visu.
			//			C'est un facteur multiplicatif du retard d'une fen^tre sans retard.
			double retardNumPt = 0;
			ParametresGenerauxEx pgen = getRafale().getParametresGeneraux();
			if (pgen.getPriseEnCompteRetardNumBalayage()) {
				retardNumPt = pgen.getRetardNumerisationBalayagePts();
			}
			setOffsetU(retardNumPt);
			fireStructureChanged();
		} catch (AppliException ae) {
			ae.process();
		}
	}

	public void setRetardNumerisationBalayage(double val) {
		if (reglageUS == null) {
			return;
		}
		try {
			double retardNumPt = 0;

			//on recherche la bonne salvo pour ne pas dépendre de la console
			int numRaf = modelSource.getPeerUS().getSalvoId();
			ParametresGenerauxEx pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux();
			if (pgen.getPriseEnCompteRetardNumBalayage()) {
				retardNumPt = pgen.getRetardNumerisationBalayagePts();
			}
			setOffsetU(retardNumPt);
			fireStructureChanged();
		} catch (AppliException ae) {
			ae.process();
		}

	}

	public void setMaxChannelLength(int size) {
		elementaryMaxSize = size;
	}

	public String getGroupName() {
		return modelSource.getModelId();
	}

	//---------------------- ModelNd
	public IntervalND getBoundingBox() {
		return getBounds();
	}

	/**
	 * Bounds are built lazily and reset to null by setAmplitudeRange, setLongueurNum and init; the
	 * third dimension always reflects ampMin and ampMax.
	 */
	public IntervalND getBounds() {
		try {
			if (bounds == null) {
				bounds = DimensionFactory.getInstance().createIntervalND(getDimensions());
				double[] min;
				min = getMins();
				min[2] = ampMin;
				bounds.setMins(min);
				double[] max = getMaxs();
				max[2] = ampMax;
				bounds.setMaxs(max);
			}
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
		// getMins and getMaxs return the live arrays, so the amplitude slot is rewritten on every
		// call even when bounds are cached.
		getMins()[2] = ampMin;
		getMaxs()[2] = ampMax;
		return bounds;
	}

	public void init() {
		bounds = null;
	}

	/**
	 * Parameter 0 gives the last sample index of an A-scan, 1 the number of A-scans; any other
	 * parameter is rejected.
	 */
	public double getMaxValue(int param, double[] fixedParams) {
		//valeur max de la distance
		if (param == 0) {
			return longueurAscan - 1;
		}
		//valeur max pour l'index
		if (param == 1) {
			return nbAscan;
		}
		//sinon, c'est l'amplitude
		throw new IllegalArgumentException("Valeur du paramètre trop importante");
	}

	/**
	 * For the channel ids handled by the first branch, a trace longer than the elementary maximum
	 * yields a message string instead of the data array.
	 */
	public Object getArrayValues(int iDim) {
		int nbChannels = getNumChannel();
		if ((nbChannels == -2) || (nbChannels > 0)) {
			if (longueurAscan > elementaryMaxSize) {
				return res.getString("tooLong");
			}
			return tab;
		} else {
			return tab;
		}
	}

	public Object getRaster(IntervalND area, int[] resol) {
		throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
	}

	public Object getRaster(IntervalND area, int[] resol, TransformerND t) {
		int columns = resol[0];
		int rows = resol[1];
		//vérification de la présence d'une image
		if (reglageUS != null) {
			// Looks up the salvo's settings each time; a non-TFM salvo marks the image
			// unavailable, which also makes dataChanged skip frames, and raises an error shown in
			// place of the image.
			ParametresGeneraux pg = reglageUS.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux();
			if (!pg.getIsTfm()) {
				imageAvailbale = false;
				throw new AppliRuntimeException(res.getString("imageNotAvailable"));
			}
			imageAvailbale = true;
		}

		// A new resolution or a new visible area forces a fresh pixel buffer; fireStructureChanged
		// also sets doAllocation.
		if ((oldResolution[0] != columns) || (oldResolution[1] != rows)) {
			doAllocation = true;
			oldResolution[0] = columns;
			oldResolution[1] = rows;
		}

		double areaMin0 = area.getMins(0);
		double areaMax0 = area.getMaxs(0);
		double areaMin1 = area.getMins(1);
		double areaMax1 = area.getMaxs(1);

		if ((minOld[0] != areaMin0) || (minOld[1] != areaMin1) || (maxOld[0] != areaMax0) || (maxOld[1] != areaMax1)) {
			minOld[0] = areaMin0;
			minOld[1] = areaMin1;
			maxOld[0] = areaMax0;
			maxOld[1] = areaMax1;
			doAllocation = true;
		}

		boolean allocDone = false;
		if (doAllocation) {
			// New buffers are filled with 1 instead of the default 0 before the graphic algorithm
			// is told the window size changed.
			pixels = new short[columns][rows];
			for (int i = 0; i < columns; i++) {
				for (int j = 0; j < rows; j++) {
					pixels[i][j] = 1;
				}
			}

			graphicAlgo.windowSizeChanged();
			doAllocation = false;
			allocDone = true;
		}

		//s'il y a des nouvelles données ou bien si les données sont nouvelles ou bien que l'algo graphique a changé
		if (demuxDataChanged || allocDone) {
			// Amplitudes are handed to the graphic algorithm under lockedTab; the pending-data
			// flag is cleared inside the same block.
			synchronized (lockedTab) {
				if (tfmValues != null) {
					graphicAlgo.setAmplitudes(tfmValues);
					graphicAlgo.setRows(tfmValues[0].length);

					graphicAlgo.fillPixelsAmplitude(pixels, this, area, 1);
				}

				demuxDataChanged = false;
			}
		}
		return pixels;
	}

	public void addOnDimensions(IntervalND i) {
		//		not used
	}

	public boolean contains(IntervalND i) {
		return getBounds().contains(i);
	}

	public boolean contains(PointND p, PointND dp) {
		return getBounds().contains(p, dp);
	}

	public boolean contains(PointND p) {
		return getBounds().contains(p);
	}

	protected double[] maxs = new double[3];
	protected double[] mins = new double[3];

	public double[] getMaxs() {
		return maxs;
	}

	public double getMaxs(int indx) {
		return getMaxs()[indx];
	}

	public double[] getMins() {
		return mins;
	}

	public double getMins(int indx) {
		return getMins()[indx];
	}

	public boolean intersect(IntervalND i) {
		return getBounds().intersect(i);
	}

	public IntervalND intersection(IntervalND i) {
		return getBounds().intersection(i);
	}

	public IntervalND union(IntervalND i) {
		return getBounds().union(i);
	}

	/**
	 * doAllocation must be set before listeners are notified so the next getRaster rebuilds its
	 * pixel buffer for the new dimensions.
	 */
	public void fireStructureChanged() {
		this.doAllocation = true;
		initDimensions();
		super.fireStructureChanged();
		ModelNDEvent evt = new ModelNDEvent(this, "structure", null, null);
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void fireStructureChangedOnly() {
		super.fireStructureChanged();
	}

	//when the data change but not the instance of a dataset
	protected void fireDataChanged() {
		ModelNDEvent evt = new ModelNDEvent(this, "values", null, null);
		propertyChangeListeners.firePropertyChange(evt);
	}

	public boolean isSame(IntervalND i) {
		return false;
	}

	//MODEL RFEBSCAN
	//le retard associé à ce modèle pour la courbe 0
	public int getDigitDelayPt() throws AppliException {
		ParametresGenerauxEx pgen;
		if (reglageUS == null) {
			return 0;
		}
		//	on recherche le salvo correspondant à l'acquistion
		pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux();
		if (!pgen.getPriseEnCompteRetardNumBalayage()) {
			return 0;
		}
		return pgen.getRetardNumerisationBalayagePts();
	}

	//on renvoie null car il n'y a pas de données en mm();
	public double[] getRealUs() {
		return null;
	}

	////donne la source du modèle utilisé
	public Object getModelSrc() {
		return modelSource;
	}

	//renvoie le nombre de pullArrays dans le U
	public int getNbU() {
		return nbAscan;
	}

	//renvoie le nombre de points par pullArray
	public int getNbV() {
		return longueurAscan;
	}

	//pas significatif, toujours égal à un : 1 pixel = 1 point de mesure 
	//			(une traces de 512 points étalées sur une image de 1024 pixels 
	//			donnera des traces plus claires  que sur une image de 512 pixels)
	public double getStepU() {
		return 1;
	}

	//pas significatif, toujours égal à un : 1 pixel = 1 point de mesure 
	//			(une traces de 512 points étalées sur une image de 1024 pixels 
	//			donnera des traces plus claires  que sur une image de 512 pixels)
	public double getStepV() {
		return 1;
	}

	//s'il exite des décalages au niveau de la card des drivers programmes ce sont ces offsets quil faut passer au cr (voir ModelNdIntImage)
	public int[] getUOffsets() throws AppliException {
		return null;
	}

	//voir ModelNdIntImage
	public int getUOffsetConstant() throws AppliException {
		return 0;
	}


	//renvoi ConstantsRExtend.MAX_AMPLITUDE_DURING_RAFALE_POSITION
	//			ou ConstantsRExtend.MAX_AMPLITUDE_DURING_RAFALE_ABSOLUTE
	//			ou null si la mesure n'est pas disponible pour la courbe
	public int[] getAmplitudeMaxSampleIdsDuringAcqui(int curveId) {
		return null;
	}

	//renvoi disponible ou non selon 
	//		le type de model
	//		(les Cscans n'ont le droit de superposer que les Bscan avec le même model de distance), 
	//

	public boolean isActionAvailableSuperposeAD(int curveId) {
		switch (curveId) {
		case 0:
			return true;
		case 1:
			return false;
		default:
			throw new IllegalStateException("unexpected curveId : " + curveId);
		}
	}

	public boolean isActionAvailableCovering() {
		return true;
	}

	public int getNumBeginPts() {
		return 0;
	}

	public int getNumDepthPts() {
		if (reglageUS == null) {
			return 0;
		}
		ParametresGenerauxEx pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux();
		return pgen.getLongueurNumerisationPt();
	}

	public void resetEchoesData() {}
	//TODO rendre les actions disponibles selon les datas

	//renvoi non
	public boolean isDistance() {
		return false;
	}

	//renvoi modelSource.getIdString()
	public String getModelNdEchoableName() {
		return modelSource.getIdString();
	}

	public boolean isAvailable() {
		return true;
	}

	//non
	public boolean isAcquiProcessing() {
		return false;
	}

	public M2mUnitConverter getM2mUnitConverter() {
		int numSalvo = getNumSalvo();
		// numSalvo is clamped to 0 but not used; the converter always comes from getRafale().
		if (numSalvo < 0) {
			numSalvo = 0;
		}
		return getRafale().getParametresGeneraux();
	}

	public double getGateHeightPercent() {
		return 0;
	}

	/**
	 * Millimetres per pixel over the absolute range; e.g. a range from 10 to 50 over 200 pixels
	 * gives 0.2. A resolution of 0 gives infinity or NaN.
	 */
	protected void computeMmParPixX(double minX, double maxX, int resolX) {
		double dynamique = Math.abs(maxX - minX);
		mmParPixX = dynamique / resolX;
	}

	protected void computeMmParPixY(double minY, double maxY, int resolY) {
		double dynamique = Math.abs(maxY - minY);
		mmParPixY = dynamique / resolY;
	}

	//non, (Voir ModelNdEchoable)
	public boolean getHasParticularValues() {
		return false;
	}

	//on renvoi null car il n'y a pas de données en mm();
	public double[] getMinMaxU() throws AppliException {
		return null;
	}

	public void clearRaster() {	}
	
	
	public short[][] getTFMValues(){
		return tfmValues;
	}

	private class FreezeAction extends DAbstractAction {

		public FreezeAction() {
			super();
			updateValues();
		}

		public void actionPerformed(ActionEvent e) {
			try {
				doActionPerformed(e);
			} catch (Exception ex) {
				// Any failure is reported through AppliException; VirtualMachineError is rethrown
				// after being reported.
				if (ex instanceof AppliException) {
					((AppliException) ex).process();
				} else {
					new AppliException(ex).process();
				}
			} catch (Throwable t) {
				new AppliException(t).process();
				if (t instanceof VirtualMachineError) {
					throw new RuntimeException(t);
				}
			}
		}

		protected void doActionPerformed(ActionEvent e) {
			ModelTscan.this.setFreeze(!freeze);
			updateValues();
		}

		private void updateValues() {
			// Icon and tooltip follow the current freeze state; the tooltip describes the action a
			// click would perform.
			ClassLoader cl = getClass().getClassLoader();
			String imageIconUrlStr = "fr/callarex/images/";
			String toolTipKey = null;
			if (freeze) {
				imageIconUrlStr += "toolsFreezeOn.png";
				toolTipKey = "toolsFreezeOffToolTip";
			} else {
				imageIconUrlStr += "toolsFreezeOff.png";
				toolTipKey = "toolsFreezeOnToolTip";
			}
			java.net.URL url = cl.getResource(imageIconUrlStr);
			putValue(SMALL_ICON, new ImageIcon(url));
			putValue(SHORT_DESCRIPTION, res.getString(toolTipKey));
		}
	}

	/**
	 * @see fr.callarex.graphic.FreezableDelegate#isFreezeRaster()
	 */
	public boolean isFreezeRaster() {
		return freeze;
	}

	/**
	 * The freeze state is also pushed to the peer source when one exists, so its gates freeze with
	 * the image.
	 */
	public void setFreeze(boolean b) {
		freeze = b;
		SourceREx source = modelSource.getPeerUS();
		if (source != null) {
			source.setFreezeModelPortes(b);
		}
	}

	/**
	 * Toolbar action to freeze the image.
	 * 
	 * @see fr.callarex.graphic.FreezableDelegate#getAction()
	 */
	public Action getAction() {
		return freezeAction;
	}

	/**
	 * @see fr.callarex.graphic.FreezableDelegate#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getActionCommand().equals("EXPORT_ASCII")) {
				exportAction.doActionPerformed(e);
			}
		} catch (Exception exc) {
			new AppliException(exc).process();
		}
	}

	public void initExporterFromModel(ExporterAscii exporter, int cutId) throws AppliException {
		exporter.setDataRowOffset(0);
	}

	/**
	 * @see fr.m2m.exportation.ExportableAscii#getExportAction()
	 */
	public DAbstractAction getExportAction() {
		return exportAction;
	}

	/**
	 * @see fr.m2m.exportation.ExportableAscii#setExportComponent(java.awt.Component)
	 */
	public void setExportComponent(Component c) {
		exportAction.exportComponent = c;
	}

	private class ExportAction extends DAbstractAction {

		Component exportComponent;

		public ExportAction() {
			super(fr.m2m.exportation.ExporterAscii.getActionName());
		}

		@Override
		protected void doActionPerformed(final ActionEvent e) {
			try {
				// The export runs on its own thread so the file choice and writing do not block
				// the event thread.
				new Thread() {

					@Override
					public void run() {
						try {
							final ExportableAscii exportable = modelSource;
							ExporterAscii exporter = new ExporterAscii(exportable.getExportOutputFileName()) {
								@Override
								public void export(ActionEvent e, ExportableAsciiDelegate delegate)
										throws AppliException {										
									// A second export request is ignored while a previous export
									// process is still running.
									if (exportProcess != null && exportProcess.isAlive()) {
										return;
									}									
									if (data == null) {
										throw new AppliException(msgNoDataToExport);
									}
									fileName = getOutputFile();									
									if (fileName == null) {
										return;
									}									
									delegate.initExporterFromModel(this, cutId);
									exportProcess = new ExporterAscii.ExportProcess() {
										@Override
										public void run() {
											boolean cancelled;
											try {
												fw = new FileWriter(fileName);
												cancelled = false;
											} catch (IOException e1) {
												throw new RuntimeException(e1);
											}
											try {
												// chaque colonne est exportée dans l'ordre inverse
												short[][] values = new short[((short[][]) data).length][];
												for (int i = 0; i < values.length; i++) {
													short[] l = ArrayUtils.clone(((short[][]) data)[i]);
													ArrayUtils.reverse(l);
													values[i] = l;
												}
												// Assumes at least one column; an empty data array
												// makes values[0] fail and the error is reported as
												// a cancelled export.
												export2D(values,
														0, values.length - 1, 0, values[0].length - 1);
											} catch (Exception e) {
												cancelled = true;
												new AppliException(e).process();
												return;
											} finally {
												if (fw != null) {
													try {
														fw.flush();
														fw.close();
													} catch (IOException ioe) {
														cancelled = true;
													}
												}
												// The exporter is restored on the event thread only
												// after a complete write and a successful close.
												if (!cancelled) {
													SwingUtilities.invokeLater(new restoreFromExportRunnable());
												}
											}
										}
									};									
									exportProcess.start();
								}
								;
							};
							String[] dimensionIds = { getDimensions(0).getId(), getDimensions(1).getId() };
							exporter.setExportComponent(exportComponent);
							// The exporter receives the live tfmValues array, so frames decoded
							// during the export can change the data being written.
							exporter.setData(tfmValues);
							exporter.setDataDimensionIds(dimensionIds);
							exporter.export(e, ModelTscan.this);
						} catch (Exception ex) {
							new AppliException(ex).process();
						}
					}
				}.start();
			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}
	 
	public void setTfmValues(short[][] val){
		this.tfmValues = val;
	}
	
	public TFMSettings getTFMSettings(){
		return tfmSettings;
	}

	public void setRemanence(boolean b) {
		this.remanence = b;
	}

	/**
	 * Deep copy per column so a later restore is not affected by frames decoded after the
	 * snapshot.
	 */
	public short[][] getViewRemanenceClone() {
		short[][] tfmcopy = new short[tfmValues.length][];
		for (int i = 0; i < tfmcopy.length; i++) {
			tfmcopy[i] = tfmValues[i].clone();
		}
		return tfmcopy;
	}

	/*
	 * @see fr.callarex.graphic.RemanenceDelegate#setViewRemanence(short[][])
	 */
	public void setViewRemanence(short[][] tfmcopy) {
		for (int i = 0; i < tfmcopy.length; i++) {
			for (int j = 0; j < tfmcopy[i].length; j++) {
				tfmValues[i][j] = tfmcopy[i][j];
			}
		}
		draw();
	}

	public double getGateStart() {
		throw new UnsupportedOperationException();
	}

	public double getGateEnd() {
		throw new UnsupportedOperationException();
	}

	public double[] getZone() {
		throw new UnsupportedOperationException();
	}
}
