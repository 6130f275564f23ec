/*
 * Builds and refreshes a 3D view of corrected B-scans for one ultrasound source, or for every
 * combined source when that source integrates all salvoes, by adding one textured B-scan object
 * per image to the source's Viewer3d and then pushing amplitude textures, probe positions and
 * palettes into it. createBscan, readAndUpdateTexture and dataChanged each walk the selected
 * sources and count a running image number, which indexes imageVector, amplitudes3d and indices3d
 * together. Outside acquisition, amplitudes come from the inherited job through initJob and
 * fillAmplitudeWithJob. During acquisition, dataChanged reads amplitudes, position and optional
 * theta coders straight from the FIFO buffers, and fireTableDataChanged only re-textures and
 * re-positions. Palette changes are batched by ThreadTexture, and an optional surface textured
 * from four corners can be toggled beside the B-scans.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.PaletteAdapterImplEx;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerCone_XY;
import fr.m2m.meca.transformer.TransformerRTT3_XY;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.m2m.multi2000.reference.SpecimenReference;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.uspath.UsPath;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanager.Source;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Cette classe gere l'affichage des tableau de donnees 3D.
 * <ul>
 * <li>Ne fonctionne pas par curseurs
 * <li>Ne gere pas une selection
 * <li>Collecte les donnee pour une source donnee (sourceUS)
 * </ul>
 */
public class TableModelBscanCorrected3D extends TableModelBscanCorrected {
	/**
	 * One viewer object per image, as returned by addOneBscan; the slot index is the image number
	 * also used in amplitudes3d and indices3d, and removeAll3d sets each slot back to null.
	 */
	private Object imageVector[] = null;
	/**
	 * Handle of the textured mapping surface, null when none is shown; getMappedCAO3DDelegate uses
	 * this null test as its on/off state.
	 */
	private Object imageMappedSurfaceVector = null;
	/**
	 * Set by createBscan for each selected source with the digitization delay already added, so
	 * after the loop it holds the value of the last selected source.
	 */
	private float debutAscanMs = 0; // en us;
	private float finAscanMs = 0; // en us.
	/**
	 * When true, the next readAndUpdateTexture calls updatePalette3D and clears it; it starts true
	 * so the first init also pushes the palette.
	 */
	private boolean paletteChanged = true;
	private short[][][] amplitudes3d;// [image][tir][point]
	/**
	 * For each image, one pair per shot: element 0 selects fifoDataDesc and element 1 selects
	 * datasDesc within it; null entries are filled lazily by initIndex during acquisition.
	 */
	private int[][][] indices3d;
	public static int MAX_NB_BOULES = 1000000;
	double[] xArray = null;
	double[] yArray = null;
	double[] zArray = null;
	double[] aArray = null;
	/**
	 * Slot of each angle coder among the stored coders, -1 when absent; angles are read and
	 * applied only when both slots are 0 or more.
	 */
	private int numCoderForTeta3 = -1;
	private int numCoderForTeta = -1;
	/**
	 * Number of stored coders found by initCoderIfTeta3, passed to job.setNbValueCoder.
	 */
	private int nbCoderStocked = 0;
	/**
	 * One-element buffers so that ByteBufferUtil.get and the job path can fill them in place;
	 * their sum is sent to viewer position index 4.
	 */
	private float tabTeta3[] = new float[1];
	private float tabTeta[] = new float[1];
	/**
	 * Null while no delayed refresh is pending; the thread clears it at the end of its run so the
	 * next palette change starts a new one.
	 */
	private ThreadTexture threadTexture = null;
	/**
	 * Lock held while the deadline of ThreadTexture is read by the thread and moved by
	 * setPaletteChanged.
	 */
	private final Object threadTextureSync = new Object();
	/**
	 * Current column and row positions, taken from the mechanical position in fireTableDataChanged
	 * or from the FIFO in dataChanged, and applied by updatePosition.
	 */
	private float posColCour = 0;
	private float posLigneCour = 0;
	/**
	 * Last column and row displayed; -1 forces fireTableDataChanged to rebuild, and init resets
	 * both to -1.
	 */
	int numOldCol = -1;
	int numOldRow = -1;
	/**
	 * Per-shot column offsets used when the gate is set by shot, null otherwise; reused while
	 * their length matches the shot count of the image.
	 */
	private int columnOffsets[] = null;
	/**
	 * Pixel image and corner coordinates of the mapping surface, stored by the setters and read by
	 * createMappingSurface.
	 */
	private short[][] mappingCscanCorrectedPixels;
	private double[][] mappingCscanCorrectedCorners;

	public TableModelBscanCorrected3D(String[] dims, TableModelSourceEx tableModelSourceEx, Source objSource,
			GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne,
			double pasColonne, int nbLigne, int nbColonne) {
		super(dims, tableModelSourceEx, objSource, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne,
				nbLigne, nbColonne);
		// scanningType is 0 for a linear source table and 1 for any other.
		if (tableModelSourceEx.isLinear()) {
			scanningType = 0;
		} else {
			scanningType = 1;
		}
	}

	/**
	 * Coders are located first so the texture pass knows whether to read angles, and createBscan
	 * allocates the per-image arrays before readAndUpdateTexture writes into them; with read
	 * false, whatever amplitudes3d holds, mostly empty rows, is pushed as texture.
	 */
	public void init() throws AppliException {
		numOldCol = -1;
		numOldRow = -1;
		initCoderIfTeta3();
		createBscan();
		readAndUpdateTexture(false);
	}

	/**
	 * Counts images over the selected sources: a source with viewer type 1 whose salvo has 4
	 * sequences and 3 shot-build groups gives 4 × 3 = 12; with no groups max(1, 0) makes it 4;
	 * type 0 uses the shot count of sequence 0 instead; other types add nothing.
	 */
	private int getNbImages() {
		int sourceFin = sm.getSourcesLength();
		// In integral mode every combined source counts; otherwise only sourceUS does.
		boolean integral = sourceUS.getSourceIntegraleAllSalvoes();
		int nbImage = 0;
		// Salvoes come from zone 0 of the current control and are indexed by each source's salvo
		// number.
		Rafale rafales[] = sm.getReglageUSCour().getControle().getControleZones(0).getRafales();
		for (int i = 0; i < sourceFin; i++) {
			boolean useSource = false;
			if (integral) {
				if (sm.getSources(i).getCombinated()) {
					useSource = true;
				}
			} else {
				if (sourceUS == sm.getSources(i)) {
					useSource = true;
				}
			}
			if (useSource) {
				int rafIndex = sm.getSources(i).getNumRafale();
				int applicationType = sm.getSources(i).getViewerBuildingApplicationType();
				if (applicationType == 1) {
					int nbGroup = Math.max(1, rafales[rafIndex].getShotBuildGroupsLength());
					nbImage += rafales[rafIndex].getSequencesLength() * nbGroup;
				}
				if (applicationType == 0) {
					int nbGroup = Math.max(1, rafales[rafIndex].getShotBuildGroupsLength());
					nbImage += rafales[rafIndex].getSequences(0).getTirsLength() * nbGroup;
				}
			}
		}
		return nbImage;
	}

	/**
	 * Rethrows any failure as an AppliException; the finally block still calls updatePosition3D,
	 * so the B-scans already added get placed even when the loop stops part way.
	 */
	public void createBscan() throws AppliException {
		try {
			int nbSource = sm.getSourcesLength();
			boolean integral = sourceUS.getSourceIntegraleAllSalvoes();
			int nbImage = getNbImages();
			// Arrays are sized by getNbImages before any object is added; numImage below is the
			// next free slot in all three.
			amplitudes3d = new short[nbImage][][];
			indices3d = new int[nbImage][][];
			imageVector = new Object[nbImage];
			ControleEx controle = (ControleEx) sm.getReglageUSCour().getControle();
			ControleZoneEx czEx = (ControleZoneEx) controle.getControleZones(0);
			int numImage = 0;
			for (int numSource = 0; numSource < nbSource; numSource++) {
				SourceEx sConcerne = (SourceEx) sm.getSources(numSource);
				boolean useSource = false;
				if (integral) {
					if (sm.getSources(numSource).getCombinated()) {
						useSource = true;
					}
				} else {
					if (sConcerne == sourceUS) {
						useSource = true;
					}
				}
				if (useSource) {
					RafaleEx rafCour = sm.getRafales(sConcerne.getNumRafale());
					int applicationType = sConcerne.getViewerBuildingApplicationType();
					final IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
					final PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag()
							.getPalette(sourceUS.getNameSrc() + "_A_A");
					final int[] paletteColor = pal.getTabInt();
					final PaletteDataInterface pp = pal.getPaletteSource();
					// Cursor limits come from palette rows: max from the second-to-last row, min
					// from row 1, or for a symmetric palette from the row after the middle; with
					// 11 rows max is row 9 and the symmetric min is row (10 / 2) + 1 = 6.
					double maxCurseur = ((Double) pp.getValueAt((pp.getRowCount() - 2), 0)).doubleValue();
					double minCurseur = ((Double) pp.getValueAt(1, 0)).doubleValue();
					if (pp.getSymetrique()) {
						minCurseur = ((Double) pp.getValueAt(((pp.getRowCount() - 1) / 2) + 1, 0)).doubleValue();
					}
					int minPal = (int) pal.getMin();
					// Gate begin and maximum gate end, both shifted below by the same digitization
					// delay.
					debutAscanMs = (float) sm.getGateBegin(sConcerne);
					finAscanMs = (float) sm.getGateMaxEnds(sConcerne);
					debutAscanMs += (float) rafCour.getParametresGeneraux().getRetardNumerisation();
					finAscanMs += (float) rafCour.getParametresGeneraux().getRetardNumerisation();
					// Sampling period converted from seconds to microseconds: 1e-8 s gives 0.01.
					float periodeMs = (float) (rafCour.getParametresGeneraux().getSamplingPeriodSeconds() * 1000000);
					int typeViewer3d = -1;
					// The viewer type is 1 only for viewer type 1; every other type, including 0,
					// maps to 0.
					if (applicationType == 1) {
						typeViewer3d = 1;
					} else {
						typeViewer3d = 0;
					}
					ISourceIndexer source = sConcerne.getIndexerFactory().getsourceIndexer();
					ElectronicScanningPropertys esp = source.getElectronicScanningProperty();
					int numTirSource = sConcerne.getNumTir();
					int numSeqSource = sConcerne.getNumSequence();
					int numSeq;
					int posCur = 0;
					int nbSeq = rafCour.getSequencesLength();
					UsPath uspBscanCorrected[] = null;
					// A salvo with shot-build groups gives one image per group, built from the
					// absolute shot list of that group, whatever the viewer type.
					if (rafCour.getShotBuildGroupsLength() > 0) {
						int nbGroup = rafCour.getShotBuildGroupsLength();
						for (int numGroup = 0; numGroup < nbGroup; numGroup++) {
							ShotBuildGroup group = czEx.getShotBuildGroupReal(sConcerne.getNumRafale(), numGroup);
							int listShot[] = group.getListShotBuildAbs();
							UsPath usp[] = new UsPath[listShot.length];
							// These indexers are reused for every shot of the group; conversion
							// maps the absolute shot number to a sequence and shot, and its result
							// is kept in indexLog.
							LogicalIndexerUT indexLog = new LogicalIndexerUT();
							PhysicalIndexerUT indexPhy = new PhysicalIndexerUT();
							// On cree un vecteur BScan par groupe.
							indices3d[numImage] = new int[listShot.length][2];
							for (int numShotAbs = 0; numShotAbs < listShot.length; numShotAbs++) {
								indexPhy.indexShotBuildAbsolu = listShot[numShotAbs];
								indexLog = esp.conversion(indexLog, indexPhy);
								usp[numShotAbs] = rafCour.getSequences(indexLog.indexSequence).getTirs(indexLog.indexShot)
										.getReception().getTrajetSonde();
								// Each row stores the absolute shot number with data index 0.
								indices3d[numImage][numShotAbs][0] = listShot[numShotAbs];
								indices3d[numImage][numShotAbs][1] = 0;
							}
							// Unlike the two other branches, this one passes the title, shot
							// number and cursor listener of sConcerne rather than of sourceUS; the
							// last three arguments shift image 3 by 0.03 on each axis.
							imageVector[numImage] = getViewer3D().addOneBscan(sConcerne.getTitre(),
									sConcerne.getNumRafale(), usp, debutAscanMs, finAscanMs, periodeMs,
									sConcerne.getNumTir(), minPal, paletteColor, minCurseur, maxCurseur,
									pp.getSymetrique(), pp.getModeSeuil(), typeViewer3d,
									(PropertyChangeListener) sConcerne.getTableModelCurseur(),
									sConcerne.getTypeOndeRebond(), sConcerne.getTypeOndeLongitudinal(), numImage / 100.,
									numImage / 100., numImage / 100.);
							// indice en x,y,z pour se placé sur des plans differents.
							amplitudes3d[numImage] = new short[listShot.length][];
							numImage++;
						}
					} else if (applicationType == 1) {
						// Without groups, viewer type 1 gives one image per sequence, built from
						// all shots of that sequence.
						for (numSeq = 0; numSeq < nbSeq; numSeq++) {
							posCur = numTirSource;
							// vecteur qui contient les différents path.
							Tir[] t = rafCour.getSequences(numSeq).getTirs();
							uspBscanCorrected = new UsPath[t.length];
							for (int k = 0; k < uspBscanCorrected.length; k++) {
								uspBscanCorrected[k] = t[k].getReception().getTrajetSonde();
							}
							imageVector[numImage] = getViewer3D().addOneBscan(sConcerne.getTitreAff(),
									sConcerne.getNumRafale(), uspBscanCorrected, debutAscanMs, finAscanMs, periodeMs,
									posCur, minPal, paletteColor, minCurseur, maxCurseur, pp.getSymetrique(),
									pp.getModeSeuil(), typeViewer3d,
									(PropertyChangeListener) sourceUS.getTableModelCurseur(),
									sourceUS.getTypeOndeRebond(), sourceUS.getTypeOndeLongitudinal(), 0, 0, 0);
							numImage++;
						}
					} else {
						// Un BScan par tir, construit sur toutes les sequences.
						int nbTir = rafCour.getSequences(0).getTirsLength();
						for (int numTir = 0; numTir < nbTir; numTir++) {
							Tir t;
							posCur = numSeqSource;
							uspBscanCorrected = new UsPath[nbSeq];// On fait un tableau avec tous les trajet de sonde
														// pr un tir.
							for (int numS = 0; numS < nbSeq; numS++) {
								t = rafCour.getSequences(numS).getTirs(numTir);
								uspBscanCorrected[numS] = t.getReception().getTrajetSonde();
							}
							imageVector[numImage] = getViewer3D().addOneBscan(sConcerne.getTitreAff(),
									sConcerne.getNumRafale(), uspBscanCorrected, debutAscanMs, finAscanMs, periodeMs,
									posCur, minPal, paletteColor, minCurseur, maxCurseur, pp.getSymetrique(),
									pp.getModeSeuil(), typeViewer3d,
									(PropertyChangeListener) sourceUS.getTableModelCurseur(),
									sourceUS.getTypeOndeRebond(), sourceUS.getTypeOndeLongitudinal(), 0, 0, 0);
							numImage++;
						}
					}
				}
			}
		} catch (Exception e) {
			throw new AppliException(e);
		} finally {
			sourceUS.updatePosition3D();// Il faut placer les BScan correctement dans l'espace
		}
	}

	/**
	 * Permet de placer la texture de BScan.
	 */
	@Override
	public void fireTableDataChanged() {
		if (isAcquiProcessing()) {
			// en acquisition, les amplitudes sont lues par dataChanged,
			// on actualise seulement les textures et la position
			readAndUpdateTexture(false);
			updatePosition();
			getViewer3D().renderAll();
			return;
		}
		// Outside acquisition, amplitudes are reloaded only when the selected column or row
		// changed; otherwise only the cursor update and a render run.
		try {
			int numCol = sourceUS.getNumCol();
			int numRow = sourceUS.getNumRow();
			if ((numCol == numOldCol) && (numRow == numOldRow)) {
				// pas besoin de reconstruire tous les vecteurs et leur texture
				updatePositionCurseur();
				getViewer3D().renderAll();
				return;
			}
			numOldCol = numCol;
			numOldRow = numRow;
			fireTableDataChanged++;
			// Reading is on here, so each image is reloaded through initJob before the new
			// position is applied.
			readAndUpdateTexture(true);
			double cartoX = sourceUS.getXCourMeca();
			// The row position stays 0 unless the acquisition accessor has a grid axis table and
			// more than one cartography axis.
			double cartoY = 0;
			if ((sm.getAcqAccessor() != null) && (sm.getAcqAccessor().getGridAxisTab() != null)
					&& (sm.getAcqAccessor().getCartoAxisNb() > 1)) {
				cartoY = sourceUS.getYCourMeca();
			}
			posColCour = (float) cartoX;
			posLigneCour = (float) cartoY;
			// Positions are set after the texture refresh so the render below shows both.
			updatePosition();
			updatePositionCurseur();
			getViewer3D().renderAll();
		} catch (Exception e) {
			new AppliException(e).process();
		}
	}

	/**
	 * Moves the probe of the source in its viewer to posColCour and posLigneCour, using Cartesian
	 * positions when the part frame has coordinate type 0 and polar placement otherwise; nothing
	 * moves when the primary axis is time, and failures are processed rather than thrown.
	 */
	void updatePosition() {
		try {
			M2kData m2k = M2k.getIhmStatic().getM2kData();
			boolean time = ((ScenarioEx) m2k.getAcquisition().getScenario()).isPrimaryAxisTime();
			boolean trajSec = ((ScenarioEx) m2k.getAcquisition().getScenario()).getHasTrajSecondaire();
			if (time)
				return;
			SourceEx sex = sourceUS;
			int numSource3D = sex.getSMPeer().getNumSource(sex);
			ControleEx controle = (ControleEx) sm.getReglageUSCour().getControle();
			Viewer3d viewer = sex.getSMPeer().getViewer3d(numSource3D);
			double coeffXY[] = SpecimenReference.getCoeffXY(controle.getReperePiece());
			if (controle.getReperePiece().getTypeCoord() == 0) {
				// Scanning orientation 2 puts the column on position index 2 and the row on 1; any
				// other orientation swaps them, and the row is set only with a secondary
				// trajectory.
				int indiceCol = controle.getScanningOrientation() == 2 ? 2 : 1;
				viewer.setValuePosition(indiceCol, posColCour, sex.getSalvoId());
				if (trajSec) {
					int indiceLig = controle.getScanningOrientation() == 2 ? 1 : 2;
					viewer.setValuePosition(indiceLig, posLigneCour, sex.getSalvoId());
				}
			} else {// repere polaire
				// In polar frames, orientation 2 makes the column a polar translation on index 1;
				// otherwise it becomes a rotation about axis 1 scaled by coeffXY[0], and the probe
				// is placed with the row position less offsetLigne.
				int indiceCol = controle.getScanningOrientation() == 2 ? 1 : 0;
				if (indiceCol == 1) {
					double posY = posColCour;
					viewer.setTranslationPolaire(indiceCol, posY, sex.getSalvoId());
				} else {
					viewer.setRotation(1, posColCour * coeffXY[0], sex.getSalvoId());
					double posY = posLigneCour - offsetLigne;
					ProbeReference.setProbePositionPolaire(controle, sex.getSalvoId(),
							viewer.getTraducteur(sex.getSalvoId()), posY, posColCour);
				}
				if (trajSec) {
					// The row axis takes the other role: index 0 when the orientation is 2, else
					// 1, using offsetColonne on the rotation side.
					int indiceLig = sm.getReglageUSCour().getControle()
							.getScanningOrientation() == 2 ? 0 : 1;
					if (indiceLig == 1) {
						double posY = posLigneCour;
						viewer.setTranslationPolaire(indiceLig, posY, sex.getSalvoId());
					} else {
						viewer.setRotation(1, posLigneCour * coeffXY[0], sex.getSalvoId());
						double posY = posColCour - offsetColonne;
						ProbeReference.setProbePositionPolaire(controle, sex.getSalvoId(),
								viewer.getTraducteur(sex.getSalvoId()), posY, posLigneCour);
					}
				}
			}
			// Applies the summed angles to index 4, e.g. theta 30 and theta3 15 give 45, only when
			// both coders were found.
			if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
				sex.getSMPeer().getViewer3d(numSource3D).setValuePosition(4, tabTeta[0] + tabTeta3[0], sex.getSalvoId());
			}
		} catch (Exception e) {
			new AppliException(e).process();
		}
	}

	/**
	 * Gestion des curseurs 3D. Non implementé.
	 */
	void updatePositionCurseur() {

	}

	/**
	 * Finds which stored coder holds each angle: with stored flags {true, false, true}, theta gets
	 * slot 0, theta3 slot 1 and nbCoderStocked is 2; flag 1 only advances the slot count.
	 */
	protected void initCoderIfTeta3() {
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ParametresMecaniqueEx pmx = (ParametresMecaniqueEx) m2k.getConfigurationDeControle()
				.getParametresMecanique();
		numCoderForTeta3 = -1;
		numCoderForTeta = -1;
		CodersPluggedTransformer cpt = pmx.getRobotTransformer();
		// Without a robot transformer this returns before nbCoderStocked is assigned, so it keeps
		// its previous value while both slots are -1.
		if (cpt == null)
			return;
		Object o = cpt.getDelegate();
		int numCoderCour = 0;
		// Seuls les transformateurs RTT3 et cone donnent les codeurs teta et teta3.
		if ((o instanceof TransformerRTT3_XY) || (o instanceof TransformerCone_XY)) {
			boolean mecaStocked[] = pmx.getMecaPositionsStockeds();
			// With another transformer or a flags array not of length 3, both slots stay -1 and
			// nbCoderStocked becomes 0.
			if ((mecaStocked != null) && (mecaStocked.length == 3)) {
				for (int i = 0; i < mecaStocked.length; i++) {
					if (mecaStocked[i]) {
						if (i == 2) {
							numCoderForTeta3 = numCoderCour;
						}
						if (i == 0) {
							numCoderForTeta = numCoderCour;
						}
						numCoderCour++;
					}
				}
			}
		}
		nbCoderStocked = numCoderCour;
	}

	/**
	 * Walks the selected sources and updates one image per step: viewer type 1 gives one per
	 * sequence, or with shot-build groups one per bigle plus one per skew of each sequence; type 0
	 * gives one per shot. With read false, amplitudes3d is pushed as is; errors are processed, not
	 * thrown.
	 */
	void readAndUpdateTexture(boolean read) {

		try {

			boolean integral = sourceUS.getSourceIntegraleAllSalvoes();
			int nbImage = getNbImages();
			int numImage = 0;
			for (int numSource = 0; numSource < sm.getSourcesLength(); numSource++) {
				SourceEx sConcerne = (SourceEx) sm.getSources(numSource);
				boolean useSource = false;
				if (integral) {
					if (sm.getSources(numSource).getCombinated()) {
						useSource = true;
					}
				} else {
					if (sConcerne == sourceUS) {
						useSource = true;
					}
				}
				if (useSource) {
					SourceEx sourceMeca = sConcerne;
					// In integral mode every source uses the mechanical position of sourceUS.
					if (integral) {// on prend la position du S qui est unique.
						sourceMeca = sourceUS;
					}
					IntervalNDImplEx interval = new IntervalNDImplEx();
					if (read) {
						fr.ralbetor.dimension.IntervalND areaMinsMaxs = getAreaMinsMaxs();
						// When reading, the interval spans every double value on both axes.
						interval.setMins(new double[] { -Double.MAX_VALUE, -Double.MAX_VALUE});
						interval.setMaxs(new double[] { Double.MAX_VALUE, Double.MAX_VALUE});
					}

					RafaleEx rafCour = sm.getRafales(sConcerne.getNumRafale());
					int nbSeq = rafCour.getSequencesLength();
					int applicationType = sConcerne.getViewerBuildingApplicationType();
					if (applicationType == 1) {
						for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
							if (rafCour.getShotBuildGroupsLength() > 0) {
								if (rafCour.getBigleAvailable()) {
									int nbBigle = rafCour.getBigleNb();
									for (int numBigle = 0; numBigle < nbBigle; numBigle++) {
										if (read) {
											// Only the bigle index varies here, with -1 in the
											// skew slot; the skew loop below does the reverse.
											initJob(sourceMeca, sConcerne, sConcerne.getNumRafale(), numSeq, -1,
													interval, null, -1, numBigle);
										}
										fillAmplitudeWithJob(numImage, sConcerne, read);
										numImage++;
									}
								}
								if (rafCour.getSkewAvailable()) {
									int nbSkew = rafCour.getSkewNb();
									for (int numSkew = 0; numSkew < nbSkew; numSkew++) {
										if (read) {
											initJob(sourceMeca, sConcerne, sConcerne.getNumRafale(), numSeq, -1,
													interval, null, numSkew, -1);
										}

										fillAmplitudeWithJob(numImage, sConcerne, read);
										numImage++;
									}
								}
							} else {
								if (read) {
									initJob(sourceMeca, sConcerne, sConcerne.getNumRafale(), numSeq, -1, interval,
											null, -1, -1);

								}
								fillAmplitudeWithJob(numImage, sConcerne, read);
								numImage++;
							}
						}
					}
					if (applicationType == 0) {
						int nbTir = rafCour.getSequences(0).getTirsLength();
						for (int numTir = 0; numTir < nbTir; numTir++) {
							if (read) {
								initJob(sourceMeca, sConcerne, sConcerne.getNumRafale(), -1, numTir, interval, null, -1,
										-1);
							}
							fillAmplitudeWithJob(numImage, sConcerne, read);
							numImage++;
						}
					}

				}
			}
			// The palette is pushed once after all textures, and the flag is cleared only when the
			// loop above finished.
			if (paletteChanged) {
				updatePalette3D();
				paletteChanged = false;
			}
		} catch (Exception e) {
			new AppliException(e).process();
		}
	}

	/**
	 * When reading without a job, the image gets an empty texture and nothing else runs for it.
	 */
	private void fillAmplitudeWithJob(int numImage, SourceEx source, boolean read) throws AppliException {
		if (read) {
			if (job == null) {
				SourceEx sex = sourceUS;
				int numSource3D = sex.getSMPeer().getNumSource(sex);
				sex.getSMPeer().getViewer3d(numSource3D).updateTextureBscan(imageVector[numImage],
						(short[][]) null, null);
				return;
			}
			job.setReadCoder(false);
			// Coder values are read over all shots of the job; theta and theta3 are picked by
			// their slots, and both fall back to 0 when no values come back.
			if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {// Si il y a bien un codeur t3, on va mettre a jour.
				job.setReadCoder(true);
				job.setNbValueCoder(nbCoderStocked);
				job.readCoder();
				int len = job.getShots().length;
				float[] angles;
				float theta = 0;
				float theta3 = 0;
				angles = job.getCodersValue(0, len);
				if (angles != null) {
					theta = angles[numCoderForTeta];
					theta3 = angles[numCoderForTeta3];
				}
				tabTeta[0] = theta;
				tabTeta3[0] = theta3;
			}
			// Copies the inherited amplitudes into this image, reusing rows whose length matches;
			// a row whose source is null keeps its previous samples or stays null.
			if (amplitudes == null) {
				amplitudes3d[numImage] = (short[][]) null;
			} else {
				if ((amplitudes3d[numImage] == null) || (amplitudes3d[numImage].length != amplitudes.length)) {
					amplitudes3d[numImage] = new short[amplitudes.length][];
				}
				for (int i = 0; i < amplitudes3d[numImage].length; i++) {
					if (amplitudes[i] != null) {
						if ((amplitudes3d[numImage][i] == null)
								|| (amplitudes3d[numImage][i].length != amplitudes[i].length)) {
							amplitudes3d[numImage][i] = new short[amplitudes[i].length];
						}
					}
				}
				for (int i = 0; i < amplitudes3d[numImage].length; i++) {
					if (amplitudes[i] != null) {
						for (int j = 0; j < amplitudes3d[numImage][i].length; j++) {
							amplitudes3d[numImage][i][j] = amplitudes[i][j];
						}
					}
				}
			}
		}
		// Column offsets are recomputed only when missing or when their length differs from the
		// row count of this image, so images of equal size share one computation; the type comes
		// from the table model when it is corrected 3D, else from the source.
		if (this.sm.isGateSetByShot(source) && amplitudes3d[numImage] != null) {
			if ((columnOffsets == null) || (columnOffsets.length != amplitudes3d[numImage].length)) {
				columnOffsets = new int[amplitudes3d[numImage].length];
				int applicationType = -1;
				if (this.tableModelSourceEx.isTypeCorrected3D()) {
					applicationType = this.tableModelSourceEx.getApplicationType();
				} else {
					applicationType = source.getViewerBuildingApplicationType();
				}
				sm.computeGateColumnOffsetsPt(source.getNumRafale(), source, applicationType, bScan_TableModel_Type,
						columnOffsets, false, isFullTirSeq());
			}
		} else {
			columnOffsets = null;
		}
		// The texture is pushed even when read is false, using whatever amplitudes3d already
		// holds.
		getViewer3D().updateTextureBscan(imageVector[numImage], amplitudes3d[numImage], columnOffsets);
		// Here the angle goes to index 4 with the image number as the last argument, whereas
		// updatePosition passes the salvo id.
		if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) { // Si il y a bien un codeur t3, on va mettre a
																	// jour.
			getViewer3D().setValuePosition(4, tabTeta[0] + tabTeta3[0], numImage);
		}
	}

	/**
	 * Mettre à jour la palette souhaitée.
	 */
	public void updatePalette3D() {
		// Recomputes the cursor limits as createBscan does and applies the palette of sourceUS to
		// every image and to the mapping surface, if any.
		final IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
		final PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag()
				.getPalette(sourceUS.getNameSrc() + "_A_A");
		final int[] paletteColor = pal.getTabInt();
		final PaletteDataInterface pp = pal.getPaletteSource();
		double maxCurseur = ((Double) pp.getValueAt((pp.getRowCount() - 2), 0)).doubleValue();
		double minCurseur = ((Double) pp.getValueAt(1, 0)).doubleValue();
		if (pp.getSymetrique()) {
			minCurseur = ((Double) pp.getValueAt(((pp.getRowCount() - 1) / 2) + 1, 0)).doubleValue();
		}
		int minPal = (int) pal.getMin();
		SourceEx sex = sourceUS;
		int numSource3D = sex.getSMPeer().getNumSource(sex);
		for (int i = 0; i < imageVector.length; i++) {
			getViewer3D().updatePaletteAllObject(imageVector[i], minPal, paletteColor, minCurseur, maxCurseur,
					pp.getSymetrique(), pp.getModeSeuil(), false);
		}
		if (imageMappedSurfaceVector != null) {
			getViewer3D().updatePaletteAllObject(imageMappedSurfaceVector, minPal, paletteColor, minCurseur, maxCurseur,
					pp.getSymetrique(), pp.getModeSeuil(), false);
		}

	}

	/**
	 * Thread qui met à jour la texture une fois l'heure demandee depassee.
	 *
	 */
	public class ThreadTexture extends Thread {
		/**
		 * Deadline in milliseconds since the epoch, read and written under threadTextureSync.
		 */
		long nexTime = 0;

		public ThreadTexture(long next) {
			nexTime = next;
		}

		public void setNextTime(long next) {
			this.nexTime = next;
		}

		/**
		 * Polls every 80 ms until the deadline has passed, then refreshes textures on the Swing
		 * thread and waits for it; reading is on unless an acquisition is running.
		 */
		public void run() {
			for (;;) {
				synchronized (threadTextureSync) {
					if (nexTime < System.currentTimeMillis())
						break;
				}
				try {
					// An interrupt is ignored and polling goes on.
					sleep(80);
				} catch (Exception e) {
				}
			}
			try {
				SwingUtilities.invokeAndWait(new Runnable() {

					public void run() {
						readAndUpdateTexture(!isAcquiProcessing());
						SourceEx sex = sourceUS;
						int numSource3D = sex.getSMPeer().getNumSource(sex);
						sex.getSMPeer().getViewer3d(numSource3D).renderAll();
					}
				});
			} catch (Exception e) {

			}
			// Clearing the field lets the next setPaletteChanged start a fresh thread.
			threadTexture = null;
		}
	}

	/**
	 * Only rebuilds once createBscan has run at least once; the order is remove, recreate objects,
	 * recreate the mapping surface, then reload textures, with a render in finally even on
	 * failure.
	 */
	protected void doFireStructureChanged() {
		if (isAcquiProcessing())
			return;// on ne fait rien si l'on traite une acquis
		if (imageVector != null) {
			try {
				removeAll3d();// on enleve tout les BScan avant de reconstruire.
				createBscan();
				createMappingSurface();
				readAndUpdateTexture(true);
			} catch (AppliException e) {
				e.process();
			} finally {
				SourceEx sex = sourceUS;
				int numSource3D = sex.getSMPeer().getNumSource(sex);
				sex.getSMPeer().getViewer3d(numSource3D).renderAll();
			}
		}
	}

	/**
	 * Empties the viewer slots but keeps the arrays, which the next createBscan replaces.
	 */
	public void removeAll3d() {
		if (imageVector != null) {
			for (int i = 0; i < imageVector.length; i++) {
				if (imageVector[i] != null) {
					SourceEx sex = sourceUS;
					int numSource3D = sex.getSMPeer().getNumSource(sex);
					sex.getSMPeer().getViewer3d(numSource3D).removeBscan(imageVector[i]);
					imageVector[i] = null;
				}
			}
		}
		if (imageMappedSurfaceVector != null) {
			SourceEx sex = sourceUS;
			int numSource3D = sex.getSMPeer().getNumSource(sex);
			sex.getSMPeer().getViewer3d(numSource3D).removeTexture(imageMappedSurfaceVector);
			imageMappedSurfaceVector = null;
		}
	}

	/**
	 * Lit la position et les amplitudes des BScan 3D dans la fifo d'acquisition.
	 *
	 * @param outDesc FifoOutDesc
	 */
	public void dataChanged(FifoOutDesc outDesc) {
		// Reads two values at offset 20 past the descriptor of the current shot, through the
		// rolling FIFO offset, as the column and row positions.
		try {
			int tirCour = sourceUS.getNumTir();
			// Mise a jour de la position, on fait comme dans la classe Scan.
			ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff,
					outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[tirCour] + 20));
			posColCour = tabCarto[0];
			posLigneCour = tabCarto[1];
			// Mise a jour de la position angulaire si les codeurs teta et t3 existent.
			// 1. Recuperer le tableau des codeurs.
			if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
				// Coders are 4 bytes apart in the data block, so slot 2 is read at offset + 8.
				int numDataCodeur = outDesc.getIndiceFirstData(tirCour, 3);
				DataDesc ddCodeur = outDesc.fifoDataDesc[tirCour].datasDesc[numDataCodeur];
				// 2. Lire les valeurs de teta et teta3.
				ByteBufferUtil.get(tabTeta, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta * 4);
				ByteBufferUtil.get(tabTeta3, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta3 * 4);
			}
			int nbSource = sm.getSourcesLength();
			boolean integral = sourceUS.getSourceIntegraleAllSalvoes();
			int numImage = 0;
			for (int numSource = 0; numSource < nbSource; numSource++) {
				boolean useSource = false;
				SourceEx sConcerne = (SourceEx) sm.getSources(numSource);
				if (integral) {
					if (sConcerne.getCombinated()) {
						useSource = true;
					}
				} else {
					if (sConcerne == sourceUS) {
						useSource = true;
					}
				}
				if (useSource) {
					RafaleEx rafCour = sm.getRafales(sConcerne.getNumRafale());
					int nbSeq = rafCour.getSequencesLength();
					int applicationType = sConcerne.getViewerBuildingApplicationType();

					if (applicationType == 1) {
						for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
							// When initIndex finds no data, the image is not counted, so numImage
							// does not advance and the next step reuses the same slot.
							if (indices3d[numImage] == null) {
								initIndex(outDesc, sConcerne, numImage, numSeq, -1);
							}
							if (indices3d[numImage] != null) {
								fillAmplitudeWithFifo(numImage, sConcerne, outDesc);
								numImage++;
							}
						}
					}
					if (applicationType == 0) {
						int nbTir = rafCour.getSequences(0).getTirsLength();
						for (int numTir = 0; numTir < nbTir; numTir++) {
							if (indices3d[numImage] == null) {
								initIndex(outDesc, sConcerne, numImage, -1, numTir);
							}
							if (indices3d[numImage] != null) {// peut arriver en mode integral.
								fillAmplitudeWithFifo(numImage, sConcerne, outDesc);
								numImage++;
							}
						}
					}

				}
			}
		} catch (AppliException e) {
			// Wrapped because this method declares no checked exception.
			throw new AppliRuntimeException(e);
		}

	}

	/**
	 * Remplit les amplitudes d'une image a partir de la fifo d'acquisition.
	 */
	private void fillAmplitudeWithFifo(int numImage, SourceEx source, FifoOutDesc outDesc) throws AppliException {
		// Unlike the job path, column offsets here are recomputed on every call; viewer type 13
		// passes true as the extra flag.
		int nbIndices = indices3d[numImage].length;
		if ((amplitudes3d[numImage] == null) || (amplitudes3d[numImage].length != nbIndices)) {
			amplitudes3d[numImage] = new short[nbIndices][];
		}
		if (sm.isGateSetByShot(source)) {
			if ((columnOffsets == null) || (columnOffsets.length != nbIndices)) {
				columnOffsets = new int[nbIndices];
			}
			int applicationType = ((TableModelSourceEx) getTableModelSource()).getApplicationType();
			if (bScan_TableModel_Type == 13) {// correction pour les volumes 3d.
				sm.computeGateColumnOffsetsPt(source.getNumRafale(), source, applicationType, bScan_TableModel_Type,
						columnOffsets, true, isFullTirSeq());
			} else {
				sm.computeGateColumnOffsetsPt(source.getNumRafale(), source, applicationType, bScan_TableModel_Type,
						columnOffsets, false, isFullTirSeq());
			}
		} else {
			columnOffsets = null;
		}
		for (int i = 0; i < nbIndices; i++) {
			DataDesc dd = outDesc.fifoDataDesc[indices3d[numImage][i][0]].datasDesc[indices3d[numImage][i][1]];
			// A descriptor of 512 bytes gives 256 samples; a size of 0 zeroes an existing row and
			// leaves a null row null.
			if (dd.size > 0) {
				if ((amplitudes3d[numImage][i] == null) || (amplitudes3d[numImage][i].length != dd.size / 2)) {
					amplitudes3d[numImage][i] = new short[dd.size / 2];
				}
				ByteBufferUtil.get(amplitudes3d[numImage][i], 0, amplitudes3d[numImage][i].length, outDesc.fifoData.buff,
						dd.offset);
			} else {
				if (amplitudes3d[numImage][i] != null) {
					short[] tabCour = amplitudes3d[numImage][i];
					int size = tabCour.length;
					for (int ii = 0; ii < size; ii++) {
						tabCour[ii] = 0;
					}
				}
			}
		}
	}

	/**
	 * Initialise les indices des donnees de l'image dans la fifo.
	 *
	 * @param outDesc        FifoOutDesc
	 * @param sourceConcerne SourceEx
	 * @param numImage       int
	 * @param numSequence    int, sequence de la source si negatif
	 * @param numTir         int, tir de la source si negatif
	 */
	protected void initIndex(FifoOutDesc outDesc, SourceEx sourceConcerne, int numImage, int numSequence, int numTir) {
		// Negative sequence or shot numbers fall back to those of the source.
		int shot = sourceConcerne.getNumTir();
		if (numTir >= 0) {
			shot = numTir;
		}
		int seq = sourceConcerne.getNumSequence();
		if (numSequence >= 0) {
			seq = numSequence;
		}
		int shotRec = sourceConcerne.getNumSignalRec();
		int seqRec = sourceConcerne.getNumSequenceRec();
		int voie = sourceConcerne.getNumVoie();
		int numPorte = sourceConcerne.getNumPorte();
		// Data type is 6 by default, 5 for channel 0 when the viewer type is not 13, and 15 in
		// that same case when A-scan display is on for the source's gate.
		int dataType = 6;
		if (sourceConcerne.getNumVoie() == 0 && bScan_TableModel_Type != 13) {
			dataType = 5;
			if (sm.getVisuAscanPorte(sourceConcerne.getNumRafale())[sourceConcerne.getNumPorte()]) {
				dataType = 15;
			}
		}
		final DefPortesEx defPortes3D = (DefPortesEx) sm.getRafales(sourceConcerne.getNumRafale()).getParametresGeneraux()
				.getDefPortes();
		indices3d[numImage] = FifoOutUtil.getNumDatas(outDesc, defPortes3D, sm.getRafales(sourceConcerne.getNumRafale()),
				numPorte, seq, shot, seqRec, shotRec, voie, dataType, bScan_TableModel_Type);
	}

	/**
	 * Both setters keep the given array as is; createMappingSurface reads them.
	 */
	public void setMappingCscanCorrectedPixels(short[][] image) throws AppliException {
		this.mappingCscanCorrectedPixels = image;
	}

	public void setMappingCscanCorrectedCorners(double[][] corners) {
		this.mappingCscanCorrectedCorners = corners;
	}

	/**
	 * Does nothing until corners are set; the pixel image may still be null. Corner rows {x, y, z}
	 * are taken in the order 1, 2, 3, 0 as vertices 0 to 3.
	 */
	public void createMappingSurface() {
		short[][] imageToTexture = (short[][]) null;
		double x[] = new double[4];
		double y[] = new double[4];
		double z[] = new double[4];
		if (mappingCscanCorrectedCorners == null)
			return;
		imageToTexture = mappingCscanCorrectedPixels;
		x[0] = mappingCscanCorrectedCorners[1][0];
		y[0] = mappingCscanCorrectedCorners[1][1];
		z[0] = mappingCscanCorrectedCorners[1][2];
		x[1] = mappingCscanCorrectedCorners[2][0];
		y[1] = mappingCscanCorrectedCorners[2][1];
		z[1] = mappingCscanCorrectedCorners[2][2];
		x[2] = mappingCscanCorrectedCorners[3][0];
		y[2] = mappingCscanCorrectedCorners[3][1];
		z[2] = mappingCscanCorrectedCorners[3][2];
		x[3] = mappingCscanCorrectedCorners[0][0];
		y[3] = mappingCscanCorrectedCorners[0][1];
		z[3] = mappingCscanCorrectedCorners[0][2];
		int numSourceForPalette = 0;
		// palette de la premiere source de la rafale 0
		for (numSourceForPalette = 0; numSourceForPalette < sm.getSourcesLength(); numSourceForPalette++) {
			// Picks the first source on salvo 0 for the palette, falling back to source 0 when
			// none is on salvo 0.
			if (sm.getSources(numSourceForPalette).getNumRafale() == 0)
				break;
		}
		if (numSourceForPalette == sm.getSourcesLength()) {
			numSourceForPalette = 0;
		}
		IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
		final PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag()
				.getPalette(sm.getSources(numSourceForPalette).getNameSrc() + "_A_A");
		PaletteDataInterface palD = pal.getPaletteSource();
		palD.getSource();
		final int[] paletteColor = pal.getTabInt();
		final PaletteDataInterface pp = pal.getPaletteSource();
		double maxCurseur = ((Double) pp.getValueAt((pp.getRowCount() - 2), 0)).doubleValue();
		double minCurseur = ((Double) pp.getValueAt(1, 0)).doubleValue();
		if (pp.getSymetrique()) {
			minCurseur = ((Double) pp.getValueAt(((pp.getRowCount() - 1) / 2) + 1, 0)).doubleValue();
		}
		int minPal = (int) pal.getMin();
		SourceEx sex = sourceUS;
		int numSource3D = sex.getSMPeer().getNumSource(sex);
		// Any previous surface is removed before the new one is added, so at most one is held.
		if (imageMappedSurfaceVector != null) {
			sex.getSMPeer().getViewer3d(numSource3D).removeTexture(imageMappedSurfaceVector);
			imageMappedSurfaceVector = null;
		}
		imageMappedSurfaceVector = sex.getSMPeer().getViewer3d(numSource3D).addOneSurfaceTextured(0,
				x, y, z, imageToTexture, minPal, paletteColor, minCurseur, maxCurseur, pp.getSymetrique(),
				pp.getModeSeuil());
	}

	/**
	 * Each action toggles the surface: if shown, it is removed; otherwise corners are fetched, a
	 * message is shown when there are none, and corners and pixels are stored. Within this
	 * listener the surface is only stored; createMappingSurface is called from
	 * doFireStructureChanged.
	 */
	public ActionListener getMappedCAO3DDelegate() {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if (imageMappedSurfaceVector != null) {
						SourceEx sex = sourceUS;
						int numSource3D = sex.getSMPeer().getNumSource(sex);
						sex.getSMPeer().getViewer3d(numSource3D).removeTexture(imageMappedSurfaceVector);
						imageMappedSurfaceVector = null;
						return;
					}
					double imageCorners[][] = sourceUS.getMappingCscanCorrectedCorners();
					if (imageCorners == null) {
						MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
								TableModelBscan.res.getString("mappedCscanImpossible"));
						return;
					}
					setMappingCscanCorrectedCorners(imageCorners);
					short[][] imagePixels = sourceUS.getMappingCscanCorrectedPixels(TableModelBscanCorrected3D.this);
					setMappingCscanCorrectedPixels(imagePixels);
				} catch (Exception exc) {
					new AppliException(exc).process();
				}
			}
		};
	}

	/**
	 * Signale un changement de palette; la texture est mise a jour apres un delai.
	 */
	public void setPaletteChanged() {
		// Each call moves the deadline to now plus 200 ms: calls at t and t + 150 give one refresh
		// at the first poll after t + 350.
		paletteChanged = true;
		long nexTime = System.currentTimeMillis() + 200;
		if (threadTexture == null) {
			threadTexture = new ThreadTexture(nexTime);
			threadTexture.start();
		} else {
			synchronized (threadTextureSync) {
				threadTexture.setNextTime(nexTime);
			}
		}
	}

	/**
	 * Drops the per-image, coder and mapping arrays after the inherited cleanup.
	 */
	public void dispose() throws AppliException {
		super.dispose();
		imageVector = null;
		amplitudes3d = (short[][][]) null;
		indices3d = (int[][][]) null;
		xArray = null;
		yArray = null;
		zArray = null;
		aArray = null;
		tabTeta3 = null;
		tabTeta = null;
		columnOffsets = null;
		mappingCscanCorrectedPixels = (short[][]) null;
		mappingCscanCorrectedCorners = (double[][]) null;
	}

	/**
	 * Looks up the viewer of sourceUS through its peer on each call rather than caching it.
	 */
	public Viewer3d getViewer3D() {
		SourceEx sex = sourceUS;
		int numSource3D = sex.getSMPeer().getNumSource(sex);
		return sex.getSMPeer().getViewer3d(numSource3D);
	}

}
