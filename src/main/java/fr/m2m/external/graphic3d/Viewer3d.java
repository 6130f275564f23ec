package fr.m2m.external.graphic3d;

import fr.pelnenia.ceaaccess.iv3d.IV3DFactory;
import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.pelnenia.ceaaccess.iv3d.IV3DObjectWrapper;
import fr.pelnenia.ceaaccess.iv3d.V3DFactory;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import fr.pelnenia.v3d.objects.m2m.V3DM2MTexturedSurfaceVTK;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.graphic3d.vtk.Vtk3d;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MDataVolumeVTK;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MSurfaceTexturedVTK;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MSurfaceVTK;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MTexturedVTK;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MTrajet3DLineVTK;
import fr.m2m.maths.Zone2D;
import fr.m2m.uspath.UsPath;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;

import vtk.vtkActor;
import vtk.vtkActor2D;
import vtk.vtkAssembly;
import vtk.vtkProp3D;
import vtk.vtkRenderer;
import vtk.vtkTextMapper;
import vtk.vtkTextProperty;

/**
 * Holds the 3D scene of one inspection: a part, one probe wrapper per salvo and, per salvo, up to
 * NB_MAX_RAF B-scan, TOFD and texture objects, plus optional derived volumes. Objects can be
 * registered before open(); open() pushes whatever is already stored into the container.
 */
public class Viewer3d {
	private static DresourceBundle res = DresourceBundle.getBundle(Viewer3d.class);

	/**
	 * Salvo indices run from 0 to NB_MAX - 1 in every per-salvo array; an index of NB_MAX or more
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static int NB_MAX = 200;
	/**
	 * Maximum number of objects of each kind per salvo; once full, the add methods return null.
	 */
	private static int NB_MAX_RAF = 100;

	public static final int SCANNING_TYPE_UNDEFINED = -1;
	public static final int SCANNING_TYPE_LINEAR = 0;
	public static final int SCANNING_TYPE_ANGULAR = 1;
	public static final int SCANNING_TYPE_TFM = 2;

	/** Trajet */
	public static final int AXE_X = 0;
	public static final int AXE_Y = 1;
	public static final int AXE_Z = 2;
	/**
	 * Static, so a deleteSpheres() request is seen by every viewer; it is only acted on by
	 * updateSpheres and cleared when spheres are recreated.
	 */
	private static boolean deleteSpheres = false;

	private boolean opened = false;

	/** Le conteneur 3d */
	protected CeaViewer3DLocal cea3d = null;

	protected ICeaViewer3DListenerM2M iCeaViewer3DListener = null;

	/** La classe graphique 3D */
	protected Vtk3d vtk3d = new Vtk3d();

	/** La piece a inspecter */
	protected IV3DObjectWrapper pieceToAdd = null;

	/** Les traducteurs CAO, un par rafale */
	protected IV3DListOfProbesWrapper traducteur[] = null;

	/** le volume gaussien */
	protected V3DObjectVTK gaussianGraphique = null;

	/** le volume projection 3D */
	protected V3DObjectVTK projection3DGraphique = null;

	/** les sphères sous forme de volume gaussien */
	protected V3DObjectVTK spheresGraphique = null;

	/** la tracé de du trajet dans l'espace de la sonde */
	protected V3DM2MTrajet3DLineVTK trajet3DLine = null;
	protected IV3DObjectWrapper trajetWrapper = null;
	protected boolean trajet3DLineAutorized = false;

	/** la surface généré en 3D selon l'objet */
	protected V3DM2MSurfaceVTK surfaceGenerated3D = null;
	protected IV3DObjectWrapper surfaceWrapper = null;
	protected boolean surfaceGenerated3DFlag = false;

	/** les parametres de la surface generée */
	private int grille3DNbLigne = 0;
	private int grille3DAxeLigne = 0;
	private double grille3DDepartLigne = 0;
	private double grille3DArriveeLigne = 0;
	private int grille3DNbColonne = 0;
	private int grille3DAxeColonne = 0;
	private double grille3DDepartColonne = 0;
	private double grille3DArriveeColonne = 0;

	/** Le volume de texture */
	protected V3DM2MDataVolumeVTK volume = null;
	/** Le tableau de B */
	protected V3DM2MTexturedVTK bscan[][] = null;
	protected IV3DObjectWrapper bscanWrapper[][] = null;
	/** Le tableau des Textures */
	protected V3DM2MTexturedSurfaceVTK texture[][] = null;
	protected IV3DObjectWrapper textureWrapper[][] = null;
	/** Le tableau de TOFD */
	protected V3DM2MSurfaceTexturedVTK tscan[][] = null;
	protected IV3DObjectWrapper tscanWrapper[][] = null;

	protected double xOrigineRotation = 0;
	protected double yOrigineRotation = 0;
	protected double zOrigineRotation = 0;
	/**
	 * Current position of each salvo's probe, computed as the probe origin plus the last commanded
	 * position; reset() sets it back to zero.
	 */
	protected double xCour[] = new double[NB_MAX];
	protected double yCour[] = new double[NB_MAX];
	protected double zCour[] = new double[NB_MAX];

	/**
	 * Position given when the salvo's latest B-scan or TOFD was added; translations are computed
	 * relative to it, so the first frame at that position shows a zero offset.
	 */
	protected double xOri[] = new double[NB_MAX];
	protected double yOri[] = new double[NB_MAX];
	protected double zOri[] = new double[NB_MAX];

	/**
	 * Probe origin per salvo, added to each commanded position to get xCour/yCour/zCour.
	 */
	protected double xTradOri[] = new double[NB_MAX];
	protected double yTradOri[] = new double[NB_MAX];
	protected double zTradOri[] = new double[NB_MAX];

	/** La position */
	protected double zCourBscan = 0;

	/** qd true : on met a opa =0 si seuil bas */
	protected boolean useTransparencyFromPalette = true;
	
	private Reperes3D reperes;
	private Zone3D zoneCarto;

	/**
	 * Retourne le traducteur (peux etre null)
	 * 
	 * @param numRaf
	 * @return
	 */
	public IV3DListOfProbesWrapper getTraducteur(int numRaf) {
		// Null until the first probe is added; after that, numRaf must be below NB_MAX.
		if (traducteur == null) {
			return null;
		}
		return traducteur[numRaf];
	}

	/**
	 * Can be called more than once: the container is only created when missing, and the add
	 * helpers only wrap objects whose wrapper slot is still null, so nothing is added twice. The
	 * markers, however, are rebuilt on each call.
	 */
	public void open() {
		if (cea3d == null) {
			cea3d = new CeaViewer3DLocal();
		}
		addBscan();
		addTscan();
		addTexture();
		addPiece();
		reperes = new Reperes3D(this);
		opened = true;
	}

	/**
	 * removeAll() clears the container, so a later open() creates a fresh one.
	 */
	public void close() {
		opened = false;
		removeAll();
	}

	public boolean isOpened() {
		return opened;
	}

	/*
	 * ######################################## CEA 3D
	 * ###############################
	 */

	/**
	 * Récupere le CeaViewer3DLocal qui doit contenir les V3DObjectVTK a ajouter
	 * 
	 * @return
	 */
	public CeaViewer3DLocal getCEA3D() {
		return cea3d;
	}

	/**
	 * Resets the camera only when a part is present, so the view frames the part.
	 */
	private void addPiece() {
		if (pieceToAdd == null) {
			return;
		}
		cea3d.addV3dObject(pieceToAdd);
		cea3d.resetCamera();
	}

	private void addBscan() {
		if (bscan == null) {
			return;
		}
		IV3DFactory f = V3DFactory.getInstance();
		for (int i = 0; i < bscan.length; i++) {
			for (int j = 0; j < bscan[i].length; j++) {
				// A null wrapper means the object has not yet been added to the container; this is
				// what prevents double insertion on repeated calls.
				if ((bscan[i][j] != null) && (bscanWrapper[i][j] == null)) {
					bscanWrapper[i][j] = f.createWrapper((IV3DObjectVTK) bscan[i][j]);
					cea3d.addV3dObject(bscanWrapper[i][j]);
				}
			}
		}
	}

	private void addTscan() {
		if (tscan == null) {
			return;
		}
		IV3DFactory f = V3DFactory.getInstance();
		for (int i = 0; i < tscan.length; i++) {
			for (int j = 0; j < tscan[i].length; j++) {
				if ((tscan[i][j] != null) && (tscanWrapper[i][j] == null)) {
					tscanWrapper[i][j] = f.createWrapper((IV3DObjectVTK) tscan[i][j]);
					cea3d.addV3dObject(tscanWrapper[i][j]);
				}
			}
		}
	}

	private void addTexture() {
		if (texture == null) {
			return;
		}
		IV3DFactory f = V3DFactory.getInstance();
		for (int i = 0; i < texture.length; i++) {
			for (int j = 0; j < texture[i].length; j++) {
				if ((texture[i][j] != null) && (textureWrapper[i][j] == null)) {
					textureWrapper[i][j] = f.createWrapper((IV3DObjectVTK) texture[i][j]);
					cea3d.addV3dObject(textureWrapper[i][j]);
				}
			}
		}
	}

	/*
	 * ######################################## CEA 3D de m2m
	 * #########################
	 */

	/**
	 * Ajoute une pièce qui sera bien visualiser lorsque l'interface 3D sera crée (open())
	 * 
	 * @param piece
	 *            : un objet Cao V3dObject
	 */
	public void addPieceToEditor(IV3DObjectWrapper piece) {
		if (piece == null) {
			return;
		}
		// Only the first part is kept; to replace it, call removePiece() first.
		if (pieceToAdd != null) {
			return;
		}
		pieceToAdd = piece;
		// When the viewer is closed, the part is only stored and is shown by the next open().
		if (isOpened()) {
			addPiece();
		}
	}

	/*
	 * ######################################## B SCAN
	 * ###############################
	 */

	public void addTraducteurCao(int numRaf, ArrayList<?> prop, double posXOrigine, double posYOrigine,
			double posZOrigine) {
		for (final Object o : prop) {
			addTraducteurCao(numRaf, (IV3DObjectWrapper) o, posXOrigine, posYOrigine, posZOrigine);
		}
	}

	/**
	 * Ajoute un traducteur Cao ! ne fait rien si un traducteur existe...
	 * 
	 * @param numRaf
	 *            : le numéro de la raf
	 * @param probe
	 *            : un objet Cao V3dObject
	 * @param posXOrigine
	 * @param posYOrigine
	 * @param posZOrigine
	 */
	public void addTraducteurCao(int numRaf, IV3DObjectWrapper probe, double posXOrigine, double posYOrigine,
			double posZOrigine) {
		// Adding a probe opens the viewer on demand.
		if (!isOpened()) {
			open();
		}
		if (traducteur == null) {
			traducteur = new IV3DListOfProbesWrapper[NB_MAX];
		}

		// The first probe for a salvo is kept; later calls for the same salvo are ignored,
		// including their origin values.
		if (traducteur[numRaf] != null) {
			return;
		}

		// The cast throws ClassCastException if the wrapper is not a list of probes.
		traducteur[numRaf] = (IV3DListOfProbesWrapper) probe;
		cea3d.addV3dObject(probe);
		xTradOri[numRaf] = posXOrigine;
		yTradOri[numRaf] = posYOrigine;
		zTradOri[numRaf] = posZOrigine;
	}

	/**
	 * Creation du bscan en mode normal
	 */
	public Object addOneBscan(String name, int numRaf, UsPath[] rayPath, float beginMs, float endMs, float periodeMs,
			int posCurseur, int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique,
			boolean modeSeuil, int type, PropertyChangeListener propertyChangeListener, boolean avecRebond,
			boolean longitudinal, double posXOrigine, double posYOrigine, double posZOrigine) {
		// Set before any validation, so it still changes even when this method returns null.
		setUseTransparencyFromPalette(modeSeuil);

		// At least two ray paths are needed; the middle path, rayPath[length / 2], supplies the
		// rotation origin.
		if ((rayPath == null) || (rayPath.length <= 1)) {
			return null;
		}

		// Only the first path is checked for the selected wave type and bounce mode; the middle
		// path is assumed to hold the same arrays.
		if (((!avecRebond) && (longitudinal) && (rayPath[0].getPathLXs() == null))
				|| ((!avecRebond) && (!longitudinal) && (rayPath[0].getPathTXs() == null))
				|| ((avecRebond) && (longitudinal) && (rayPath[0].getPathLXRebonds() == null))
				|| ((avecRebond) && (!longitudinal) && (rayPath[0].getPathTXRebonds() == null))) {
			return null;
		}

		// The rotation origin is the first point of the middle path. For example, with 5 paths,
		// path 2 is used. setValuePosition reuses this origin for axis 4 rotations.
		if (((!avecRebond) && (longitudinal))) {
			xOrigineRotation = rayPath[rayPath.length / 2].getPathLXs()[0];
			yOrigineRotation = rayPath[rayPath.length / 2].getPathLYs()[0];
			zOrigineRotation = rayPath[rayPath.length / 2].getPathLZs()[0];
		} else if (((!avecRebond) && (!longitudinal))) {
			xOrigineRotation = rayPath[rayPath.length / 2].getPathTXs()[0];
			yOrigineRotation = rayPath[rayPath.length / 2].getPathTYs()[0];
			zOrigineRotation = rayPath[rayPath.length / 2].getPathTZs()[0];
		}
		else if (((avecRebond) && (longitudinal))) {
			xOrigineRotation = rayPath[rayPath.length/2].getPathLXRebonds() [0];
			yOrigineRotation = rayPath[rayPath.length/2].getPathLYRebonds() [0];
			zOrigineRotation = rayPath[rayPath.length/2].getPathLZRebonds() [0];
		}
		else if (((avecRebond) && (!longitudinal))) {
			xOrigineRotation = rayPath[rayPath.length/2].getPathTXRebonds () [0];
			yOrigineRotation = rayPath[rayPath.length/2].getPathTYRebonds () [0];
			zOrigineRotation = rayPath[rayPath.length/2].getPathTZRebonds () [0];
		}

		// Ajout du bscan
		V3DM2MTexturedVTK go3d = vtk3d.createGraphicObject3dTextured(
				rayPath, rayPath.length, 512, avecRebond, longitudinal);

		if (go3d == null) {
			return null;
		}

		// Ajout de la visibilité et du nom
		go3d.setName(name + " (" + res.getString("raf") + " n°" + numRaf + ")");

		go3d.setRealBeginEndHeight(beginMs, endMs, periodeMs);
		go3d.getVtkProp3D().VisibilityOn();

		// Ajout de la position du BScan courant (utile lors d'un
		// déplacement mécanique)
		zCourBscan = posZOrigine;

		if (bscan == null) {
			bscan = new V3DM2MTexturedVTK[NB_MAX][NB_MAX_RAF];
			bscanWrapper = new IV3DObjectWrapper[NB_MAX][NB_MAX_RAF];
		}

		int numBscan = 0;
		// Takes the first free slot of this salvo; the origins are per salvo, so the newest object
		// overwrites the origins used by earlier ones.
		for (numBscan = 0; numBscan < bscan[numRaf].length; numBscan++) {
			if (bscan[numRaf][numBscan] == null) {
				bscan[numRaf][numBscan] = go3d;
				xOri[numRaf] = posXOrigine;
				yOri[numRaf] = posYOrigine;
				zOri[numRaf] = posZOrigine;
				break;
			}
		}

		// Runs before the full-slot test, so a full salvo still triggers a pass over existing
		// objects, while go3d stays unregistered.
		if (isOpened()) {
			addBscan();
		}

		// All NB_MAX_RAF slots were taken: the object was created but never stored or shown.
		if (numBscan == bscan[numRaf].length) {
			return null;
		}

		// Ajout de la palette
		go3d.setPalette(minPal, paletteColor, minCurseur, maxCurseur, symetrique, modeSeuil, false);

		Object oToReturn = go3d;
		return oToReturn;
	}

	/**
	 * Update le bandeau
	 * 
	 * @param v
	 * @param tab
	 * @param startOffsets
	 */
	public void updateTextureBscan(Object v, short[][] tab, int[] startOffsets) {
		V3DM2MTexturedVTK g = (V3DM2MTexturedVTK) v;
		if (g == null) {
			return;
		}

		g.updateDataTexture(tab, startOffsets);
	}

	/*
	 * ######################################### TOFD
	 * #############################
	 */

	/**
	 * Creation du tscan en mode normal
	 */
	public Object addOneTscan(int numRaf, double[] x, double[] y, double[] z, Zone2D z2d, int minPal, int[] paletteColor, double minCurseur,
			double maxCurseur, boolean symetrique, boolean modeSeuil, double posXOrigine, double posYOrigine, double posZOrigine) {
		setUseTransparencyFromPalette(modeSeuil);

		// Ajout du tscan
		int width = (int) ((z2d.getMaxX() - z2d.getMinX()) / z2d.getStepX());
		int height = (int) ((z2d.getMaxY() - z2d.getMinY()) / z2d.getStepY());

		V3DM2MSurfaceTexturedVTK go3d = vtk3d.createGraphicObject3dSurfacetextured(this, x, y, z, width, height);

		if (go3d == null) {
			return null;
		}

		go3d.getVtkProp3D().VisibilityOn();

		if (tscan == null) {
			tscanWrapper = new IV3DObjectWrapper[NB_MAX][NB_MAX_RAF];
			tscan = new V3DM2MSurfaceTexturedVTK[NB_MAX][NB_MAX_RAF];
		}

		int num = 0;
		for (num = 0; num < tscan[numRaf].length; num++) {
			if (tscan[numRaf][num] == null) {
				tscan[numRaf][num] = go3d;
				xOri[numRaf] = posXOrigine;
				yOri[numRaf] = posYOrigine;
				zOri[numRaf] = posZOrigine;
				break;
			}
		}

		if (isOpened()) {
			addTscan();
		}

		if (num == tscan[numRaf].length) {
			return null;
		}

		go3d.setPalette(minPal, paletteColor, minCurseur, maxCurseur, symetrique, modeSeuil, false);
		// The resource key itself contains the 1-based slot number, so each slot looks up its own
		// key.
		go3d.setName(res.getString("mapped n°" + (num + 1)));

		Object oToReturn = go3d;
		return oToReturn;
	}

	/**
	 * Update le bandeau
	 * 
	 * @param t
	 * @param tab
	 * @param startOffsets
	 */
	public void updateTextureTscan(V3DM2MSurfaceTexturedVTK t, short[][] tab, int[] startOffsets) {
		if (t == null) {
			return;
		}

		t.updateDataTexture(tab, startOffsets);
	}

	/*
	 * ######################################## TEXTURE 2D
	 * ###########################
	 */

	/**
	 * collage de bscan a partir de points !
	 */
	public Object addOneSurfaceTextured(int numRaf, double[] x, double[] y, double[] z, short[][] imageToTexture, int minPal, int[] paletteColor,
			double minCurseur, double maxCurseur, boolean symetrique, boolean modeSeuil) {
		setUseTransparencyFromPalette(modeSeuil);

		// Ajout de la texture
		V3DM2MTexturedSurfaceVTK go3d = vtk3d.createGraphicObject3dTexturedSurface(this, x, y, z, imageToTexture, minPal, paletteColor, minCurseur, maxCurseur,
				symetrique);

		// A null result from the factory is not checked here, unlike addOneBscan and addOneTscan,
		// and would throw NullPointerException.
		go3d.getVtkProp3D().VisibilityOn();

		if (texture == null) {
			textureWrapper = new IV3DObjectWrapper[NB_MAX][NB_MAX_RAF];
			texture = new V3DM2MTexturedSurfaceVTK[NB_MAX][NB_MAX_RAF];
		}

		int num = 0;
		for (num = 0; num < texture[numRaf].length; num++) {
			if (texture[numRaf][num] == null) {
				texture[numRaf][num] = go3d;
				break;
			}
		}

		if (isOpened()) {
			addTexture();
		}

		// Full salvo: the texture is created but not stored, and null is returned.
		if (num == texture[numRaf].length) {
			return null;
		}

		go3d.setName(res.getString("mapped n°" + (num + 1)));

		Object oToReturn = go3d;
		return oToReturn;
	}

	/*
	 * ########################################### REMOVE
	 * #########################
	 */

	/**
	 * Vide la fenetre des donnees
	 */
	public void removeAll() {
		removePiece();
		removeAllBscan();
		removeAllTscan();
		removeAllTexture();
		removeAllTraducteur();
		removeGaussianVolume();
		removeSpheres();
		removeProjection3D();
		removeTextInfo();
		removeRepereBalayage();
		if (reperes!=null)
			reperes.removeAll();
		if (cea3d != null) {
			cea3d.remove();
		}
		cea3d = null;
	}

	public void removePiece() {
		if (cea3d != null) {
			cea3d.removeV3dObject(pieceToAdd);
		}
		pieceToAdd = null;
	}

	public void removeAllTraducteur() {
		if (traducteur != null) {
			for (int i = 0; i < traducteur.length; i++) {
				if (traducteur[i] != null) {
					IV3DObjectWrapper t = traducteur[i];
					cea3d.removeV3dObject(t);
					traducteur[i] = null;
				}
			}
		}
	}

	public void removeAllBscan() {
		if (bscanWrapper != null) {
			// The check is on bscanWrapper but the loop goes over bscan; both arrays are always
			// allocated together in addOneBscan.
			for (int i = 0; i < bscan.length; i++) {
				for (int j = 0; j < bscan[i].length; j++) {
					bscan[i][j] = null;
					if (bscanWrapper[i][j] != null) {
						cea3d.removeV3dObject(bscanWrapper[i][j]);
						bscanWrapper[i][j] = null;
					}
				}
			}
		}
	}

	public void removeBscan(Object v) {
		if (v == null) {
			return;
		}
		if (bscan != null) {
			for (int i = 0; i < bscan.length; i++) {
				for (int j = 0; j < bscan[i].length; j++) {
					// Compares by identity, so only the exact instance returned by addOneBscan is
					// matched.
					if (bscan[i][j] == v) {
						if (bscanWrapper[i][j] != null) {
							cea3d.removeV3dObject(bscanWrapper[i][j]);
						}
						bscanWrapper[i][j] = null;
						bscan[i][j] = null;
					}
				}
			}
		}
	}

	public void removeAllTscan() {
		if (tscan != null) {
			for (int i = 0; i < tscan.length; i++) {
				for (int j = 0; j < tscan[i].length; j++) {
					tscan[i][j] = null;
					if (tscanWrapper[i][j] != null) {
						cea3d.removeV3dObject(tscanWrapper[i][j]);
						tscanWrapper[i][j] = null;
					}
				}
			}
		}
	}

	public void removeTscan(Object v) {
		if (v == null) {
			return;
		}
		if (tscan != null) {
			for (int i = 0; i < tscan.length; i++) {
				for (int j = 0; j < tscan[i].length; j++) {
					if (tscan[i][j] == v) {
						if (tscanWrapper[i][j] != null) {
							cea3d.removeV3dObject(tscanWrapper[i][j]);
						}
						tscanWrapper[i][j] = null;
						tscan[i][j] = null;
					}
				}
			}
		}
	}

	public void removeAllTexture() {
		if (texture != null) {
			for (int i = 0; i < texture.length; i++) {
				for (int j = 0; j < texture[i].length; j++) {
					texture[i][j] = null;
					if (textureWrapper[i][j] != null) {
						cea3d.removeV3dObject(textureWrapper[i][j]);
						textureWrapper[i][j] = null;
					}
				}
			}
		}
	}

	public void removeTexture(Object v) {
		if (v == null) {
			return;
		}
		if (texture != null) {
			for (int i = 0; i < texture.length; i++) {
				for (int j = 0; j < texture[i].length; j++) {
					if (texture[i][j] == v) {
						if (textureWrapper[i][j] != null) {
							cea3d.removeV3dObject(textureWrapper[i][j]);
						}
						textureWrapper[i][j] = null;
						texture[i][j] = null;
					}
				}
			}
		}
	}

	/*
	 * ########################################### SETPOSITION
	 * ######################
	 */

	/**
	 * Permet de decaler tous les objets en partant de cette position
	 * 
	 * @param tabPosition
	 * @param numSalvo
	 */
	public void setPositionCartesian(double[] tabPosition, int numSalvo) {
		// Ignored while the viewer is closed; positions are not buffered.
		if (!opened) {
			return;
		}

		int numRafaleFirst = numSalvo;
		int numRafaleEnd = numSalvo;

		// -1 means every salvo, indices 0 to NB_MAX - 1.
		if (numSalvo == -1) {
			numRafaleFirst = 0;
			numRafaleEnd = (NB_MAX - 1);
		}

		for (int i = numRafaleFirst; i <= numRafaleEnd; i++) {

			// tabPosition must hold at least three values: x, y and z.
			xCour[i] = xTradOri[i] + tabPosition[0];
			yCour[i] = yTradOri[i] + tabPosition[1];
			zCour[i] = zTradOri[i] + tabPosition[2];

			if ((traducteur != null) && (traducteur[i] != null)) {
				IV3DListOfProbesWrapper t = traducteur[i];
				int nbProbe = t.getNumberOfProbes();
				// on control tout sur la sonde 0 !
				// mais si masteslave, on bouge tous les slaves ensembles !
				double offsetX = 0;
				double offsetY = 0;
				double offsetZ = 0;
				// Probe 0 is moved to the commanded position, and the other probes are shifted by
				// the same offset so they keep their layout. For example, if probe 0 goes from
				// (1,0,0) to (4,0,0), a probe at (2,1,0) moves to (5,1,0).
				for (int numProbe = 0; numProbe < nbProbe; numProbe++) {
					t.getProbe(numProbe);
					double[] tab = t.getProbe(numProbe).getPositionAsArray();
					if (numProbe == 0) {
						offsetX = xCour[i] - tab[0];
						offsetY = yCour[i] - tab[1];
						offsetZ = zCour[i] - tab[2];
						tab[0] = xCour[i];
						tab[1] = yCour[i];
						tab[2] = zCour[i];
					}
					else {
						tab[0] += offsetX;
						tab[1] += offsetY;
						tab[2] += offsetZ;
					}

					t.getProbe(numProbe).setPositionFromArray(tab);
				}
			}

			// Modification de la position de la coupe affichee.
			// Position courante exprimee par rapport a la position
			// originale
			if ((bscan != null) && (bscan[i] != null)) {
				for (int j = 0; j < bscan[i].length; j++) {
					if (bscan[i][j] != null) {
						// Z offset is always 0 here, unlike setPosition, so the cuts only slide in
						// the XY plane.
						bscan[i][j].setTranslation(tabPosition[0] - xOri[i],
								tabPosition[1] - yOri[i], 0);
					}
				}
			}

			// Modification de la position de la coupe affichee.
			// Position courante exprimee par rapport a la position
			// originale
			if ((tscan != null) && (tscan[i] != null)) {
				for (int j = 0; j < tscan[i].length; j++) {
					if (tscan[i][j] != null) {
						tscan[i][j].setTranslation(tabPosition[0] - xOri[i],
								tabPosition[1] - yOri[i], 0);
					}
				}
			}

		}

		// Modification de la position du trajet physique
		if (trajet3DLine != null) {
			// The path line always follows salvo 0, whatever numSalvo is.
			trajet3DLine.setTranslation(xCour[0], yCour[0], zCour[0]);
		}
	}

	/**
	 * Permet de decaler tous les objets en partant de cette position
	 * 
	 * @param tabPosition
	 * @param numSalvo
	 */
	public void setPosition(double[] tabPosition, int numSalvo) {
		// Same as setPositionCartesian, except that probes are not moved and the cuts are
		// translated in Z as well.
		if (!opened) {
			return;
		}

		int numRafaleFirst = numSalvo;
		int numRafaleEnd = numSalvo;

		if (numSalvo == -1) {
			numRafaleFirst = 0;
			numRafaleEnd = (NB_MAX - 1);
		}

		for (int i = numRafaleFirst; i <= numRafaleEnd; i++) {

			xCour[i] = xTradOri[i] + tabPosition[0];
			yCour[i] = yTradOri[i] + tabPosition[1];
			zCour[i] = zTradOri[i] + tabPosition[2];

			// Modification de la position de la coupe affichee.
			// Position courante exprimee par rapport a la position
			// originale
			if ((bscan != null) && (bscan[i] != null)) {
				for (int j = 0; j < bscan[i].length; j++) {
					if (bscan[i][j] != null) {
						bscan[i][j].setTranslation(tabPosition[0] - xOri[i],
								tabPosition[1] - yOri[i], tabPosition[2] - zOri[i]);
					}
				}
			}

			// Modification de la position de la coupe affichee.
			// Position courante exprimee par rapport a la position
			// originale
			if ((tscan != null) && (tscan[i] != null)) {
				for (int j = 0; j < tscan[i].length; j++) {
					if (tscan[i][j] != null) {
						tscan[i][j].setTranslation(tabPosition[0] - xOri[i],
								tabPosition[1] - yOri[i], tabPosition[2] - zOri[i]);
					}
				}
			}

		}

		// Modification de la position du trajet physique
		if (trajet3DLine != null) {
			trajet3DLine.setTranslation(xCour[0], yCour[0], zCour[0]);
		}
	}

	/**
	 * En mode polaire, les translations sur X Y ou Z modifi donc 1 translation
	 * du bscan... Valeur est la distance relative a la position de depart.
	 * 
	 * @param axeIndex
	 * @param position
	 *            (vrai distance)
	 * @param numSalvo
	 */
	public void setTranslationPolaire(int axeIndex, double position, int numSalvo) {
		// Moves one axis only: the other components of xCour and of the probe positions are left
		// unchanged.
		if (!opened) {
			return;
		}

		int numRafaleFirst = numSalvo;
		int numRafaleEnd = numSalvo;

		if (numSalvo == -1) {
			numRafaleFirst = 0;
			numRafaleEnd = (NB_MAX - 1);
		}

		for (int i = numRafaleFirst; i <= numRafaleEnd; i++) {
			if (axeIndex == AXE_X) {
				xCour[i] = xTradOri[i] + position;
			}

			if (axeIndex == AXE_Y) {
				yCour[i] = yTradOri[i] + position;
			}

			if (axeIndex == AXE_Z) {
				zCour[i] = zTradOri[i] + position;
			}

			if ((traducteur != null) && (traducteur[i] != null)) {
				IV3DListOfProbesWrapper t = traducteur[i];
				int nbProbe = t.getNumberOfProbes();
				// Every probe of the salvo gets the same coordinate on that axis, so the probes
				// collapse onto one value along it.
				for (int numProbe = 0; numProbe < nbProbe; numProbe++) {
					t.getProbe(numProbe);
					double[] tab = t.getProbe(numProbe).getPositionAsArray();
					if (axeIndex == AXE_X) {
						tab[0] = xCour[i];
					}
					if (axeIndex == AXE_Y) {
						tab[1] = yCour[i];
					}
					if (axeIndex == AXE_Z) {
						tab[2] = zCour[i];
					}
					t.getProbe(numProbe).setPositionFromArray(tab);
				}
			}

			// Modification de la position de la coupe affichee.
			// Position courante exprimee par rapport a la position originale
			double tx = 0;
			double ty = 0;
			double tz = 0;

			if (axeIndex == AXE_X) {
				tx = position - xOri[i];
			}

			if (axeIndex == AXE_Y) {
				ty = position - yOri[i];
			}

			if (axeIndex == AXE_Z) {
				tz = position - zOri[i];
			}

			if ((bscan != null) && (bscan[i] != null)) {
				for (int j = 0; j < bscan[i].length; j++) {
					if (bscan[i][j] != null) {
						bscan[i][j].setTranslation(tx, ty, tz);
					}
				}
			}

			if ((tscan != null) && (tscan[i] != null)) {
				for (int j = 0; j < tscan[i].length; j++) {
					if (tscan[i][j] != null) {
						tscan[i][j].setTranslation(tx, ty, tz);
					}
				}
			}
		}
	}

	/**
	 * Va permettre de bouger les objets (randonneuse, piece et traducteur)
	 * 
	 * @param axe
	 * @param position
	 * @param numSalvo
	 *            le numero de rafale. Passe tous les bscan a la valeur
	 *            correspondante si numSalvo == -1
	 */
	public void setValuePosition(int axe, double position, int numSalvo) {
		if (!opened) {
			return;
		}

		boolean translation = false;
		boolean positionEstX = false;
		boolean positionEstY = false;
		boolean positionEstZ = false;
		boolean rotationT3 = false;

		// Axes are 1-based here (1=X, 2=Y, 3=Z, 4=rotation around Z), unlike the AXE_* constants,
		// which are 0-based. Any other value does nothing.
		if (axe == 1) {
			translation = true;
			positionEstX = true;
		} else if (axe == 2) {
			translation = true;
			positionEstY = true;
		} else if (axe == 3) {
			translation = true;
			positionEstZ = true;
		} else if (axe == 4) {
			rotationT3 = true;
		}

		if (!translation && !rotationT3) {
			return;
		}

		int numRafaleFirst = numSalvo;
		int numRafaleEnd = numSalvo;

		if (numSalvo == -1) {
			numRafaleFirst = 0;
			numRafaleEnd = (NB_MAX - 1);
		}

		for (int i = numRafaleFirst; i <= numRafaleEnd; i++) {
			if (positionEstX) {
				xCour[i] = xTradOri[i] + position;
			} else if (positionEstY) {
				yCour[i] = yTradOri[i] + position;
			} else if (positionEstZ) {
				zCour[i] = zTradOri[i] + position;
			}

			if ((traducteur != null) && (traducteur[i] != null)) {
				// On ne tienty pas compte de l'angle de rotation exporté par le
				// venom, pour la visualisation 3D...
				IV3DListOfProbesWrapper t = traducteur[i];
				// Only probe 0 is moved, unlike setPositionCartesian, which moves all the probes.
				if (positionEstX || positionEstY || positionEstZ) {
					t.getProbe(0);
					double[] tab = t.getProbe(0).getPositionAsArray();
					tab[0] = xCour[i];
					tab[1] = yCour[i];
					tab[2] = zCour[i];
					t.getProbe(0).setPositionFromArray(tab);
				}
			}

			// Modification de la position de la coupe affichee.
			// Position courante exprimee par rapport a la position originale
			if ((bscan != null) && (bscan[i] != null)) {
				for (int j = 0; j < bscan[i].length; j++) {
					if (bscan[i][j] != null) {
						if (positionEstX || positionEstY || positionEstZ) {
							// Z uses zCourBscan from the latest addOneBscan, not zCour, so axis 3
							// moves only the probe and not the cut.
							bscan[i][j].setTranslation(xCour[i] - xOri[i], yCour[i] - yOri[i], zCourBscan - zOri[i]);
						}
						if (rotationT3) {
							// position is used as the angle here; the pivot is the middle-path
							// origin shifted by the salvo's current position.
							bscan[i][j].setRotation(0, 0, 1, xOrigineRotation + xCour[i], yOrigineRotation + yCour[i],
									zOrigineRotation + zCourBscan, position);
						}
					}
				}
			}

			if ((tscan != null) && (tscan[i] != null)) {
				for (int j = 0; j < tscan[i].length; j++) {
					if (tscan[i][j] != null) {
						if (positionEstX || positionEstY || positionEstZ) {
							tscan[i][j].setTranslation(xCour[i] - xOri[i], yCour[i] - yOri[i], zCourBscan - zOri[i]);
						}
					}
				}
			}

			if ((texture != null) && (texture[i] != null)) {
				for (int j = 0; j < texture[i].length; j++) {
					if (texture[i][j] != null) {
						if (positionEstX || positionEstY || positionEstZ) {

						}
					}
				}
			}

		}

		// Modification de la position du trajet physique
		if (trajet3DLine != null) {
			trajet3DLine.setTranslation(xCour[0], yCour[0], zCour[0]);
		}
	}

	public void addRepereBalayage() {}

	public void removeRepereBalayage() {}

	public void updateRepereBalayage(float xPositionRobot, float yPositionRobot, float zPositionRobot, float xRepere, float yRepere, float zRepere,
			float xDebut, float xFin, float yDebut, float yFin, float zDebut, float zFin, String textX, String textY) {}

	/**
	 * Creation du volume gaussien non reentrant
	 */
	public void createOrDeleteGaussianVolume(int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique, boolean modeSeuil) {
		// Calling this again toggles the volume: the old volume is removed first, and when the
		// factory returns null the B-scans are made opaque again.
		setUseTransparencyFromPalette(modeSeuil);
		removeGaussianVolume();

		vtk3d.setPaletteGaussian(minPal, paletteColor, minCurseur, maxCurseur, symetrique);

		V3DM2MTexturedVTK bscan[][] = getAllBscan();

		vtkAssembly vtkActorGaussian = vtk3d.createOrRemoveGaussianVolume(bscan);

		if (vtkActorGaussian == null) {
			if (bscan != null) {
				for (int i = 0; i < bscan.length; i++) {
					for (int j = 0; j < bscan[i].length; j++) {
						if (bscan[i][j] != null) {
							bscan[i][j].setOpacity(1);
						}
					}
				}
			}
			return;
		}

		if (bscan != null) {
			for (int i = 0; i < bscan.length; i++) {
				for (int j = 0; j < bscan[i].length; j++) {
					if (bscan[i][j] != null) {
						// The B-scans are hidden through opacity so that only the volume shows;
						// they stay in the scene.
						bscan[i][j].setOpacity(0);
					}
				}
			}
		}

		gaussianGraphique = new V3DObjectVTK("gaussianBalls",
				(vtkProp3D) vtkActorGaussian, (vtkActor) null);
		// open() adds to the container any stored objects not yet added, and creates the container
		// if it is missing.
		open();
		cea3d.addV3dObject(gaussianGraphique);
	}

	public void updateBallsGaussian(Object[] textured, float[][][][] ballsTime) throws Exception {
		if (gaussianGraphique == null) {
			return;
		}
		// dans un cas nominal, le volume de points doit etre non null

		vtk3d.updateGaussianPoints((V3DM2MTexturedVTK[]) textured, ballsTime);
	}

	public void updateSpheres(Object[] textured, float[][][][] ballsTime) throws Exception {
		if (spheresGraphique == null) {
			return;
		}

		// A pending deleteSpheres() request takes precedence over updating: the spheres are
		// removed instead.
		if (deleteSpheres) {
			removeSpheres();
			return;
		}

		// dans un cas nominal, le volume de points doit etre non null
		vtk3d.updateSpheres((V3DM2MTexturedVTK[]) textured, ballsTime);
	}

	public boolean isBallsGaussian() {
		if (gaussianGraphique == null) {
			return false;
		}
		return true;
	}

	public boolean isProjection3D() {
		if (projection3DGraphique == null) {
			return false;
		}
		return true;
	}

	public boolean isSpheres() {
		if (spheresGraphique == null) {
			return false;
		}
		return true;
	}

	/**
	 * Creation du volume represent les spheres
	 */
	public void createOrDeleteSpheres(int nbRayPath, int[] nbSpheresByRayPath, int minPal, int[] paletteColor, double minCurseur, double maxCurseur,
			boolean symetrique, boolean modeSeuil) {
		setUseTransparencyFromPalette(modeSeuil);

		removeSpheres();

		// A null palette keeps the sphere palette that was previously set.
		if (paletteColor != null) {
			vtk3d.setPaletteSpheres(minPal, paletteColor, minCurseur, maxCurseur, symetrique);
		}

		// Les spheres sont entierement recreees, sans passer par le bscan
		vtkAssembly vtkActorSpheres = vtk3d.createOrRemoveSpheres(nbRayPath, nbSpheresByRayPath);

		if (vtkActorSpheres == null) {
			if (bscan != null) {
				for (int i = 0; i < bscan.length; i++) {
					for (int j = 0; j < bscan[i].length; j++) {
						if (bscan[i][j] != null) {
							bscan[i][j].setOpacity(1);
						}
					}
				}
			}
			return;
		}

		if (bscan != null) {
			for (int i = 0; i < bscan.length; i++) {
				for (int j = 0; j < bscan[i].length; j++) {
					if (bscan[i][j] != null) {
						bscan[i][j].setOpacity(0);
					}
				}
			}
		}

		spheresGraphique = new V3DObjectVTK("spheres", (vtkProp3D) vtkActorSpheres, (vtkActor) null);
		open();
		cea3d.addV3dObject(spheresGraphique);
		// Clears the global delete request so the new spheres survive the next update.
		deleteSpheres = false;
	}

	/**
	 * Enleve le volume represent les spheres
	 */
	public void removeSpheres() {
		if (spheresGraphique == null) {
			return;
		}

		cea3d.removeV3dObject(spheresGraphique);
		spheresGraphique = null;
	}

	/**
	 * Creation du projection3D
	 */
	public void createOrDeleteProjection3D(int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique) {
		removeProjection3D();
		vtk3d.setPaletteProjection3D(minPal, paletteColor, minCurseur, maxCurseur, symetrique);
		V3DM2MTexturedVTK bscan[][] = getAllBscan();
		vtkAssembly vtkActorProjection3D = vtk3d.createOrRemoveProjection3D(bscan, minPal);

		if (vtkActorProjection3D == null) {
			if (bscan != null) {
				for (int i = 0; i < bscan.length; i++) {
					for (int j = 0; j < bscan[i].length; j++) {
						if ((bscan[i][j] != null) && (cea3d != null)) {
							// When the volume is off, the B-scan wrappers are added back to the
							// container. Repeated calls add them again without any check against
							// the wrapper slots.
							cea3d.addV3dObject(bscanWrapper[i][j]);
						}
					}
				}
			}
			return;
		}

		open();
		if (bscan != null) {
			for (int i = 0; i < bscan.length; i++) {
				for (int j = 0; j < bscan[i].length; j++) {
					if (bscan[i][j] != null) {
						// While the projection is active, the B-scans are taken out of the
						// container rather than made transparent.
						cea3d.removeV3dObject(bscanWrapper[i][j]);
					}
				}
			}
		}

		projection3DGraphique = new V3DObjectVTK("projection3D", (vtkProp3D) vtkActorProjection3D, (vtkActor) null);
		cea3d.addV3dObject(projection3DGraphique);
	}

	public void updateProjection3D(Object[] textured, float[][][][] ballsTime) throws Exception {
		if (projection3DGraphique == null) {
			return;
		}
		// dans un cas nominal, le volume de points doit etre non null
		vtk3d.updateProjection3D((V3DM2MTexturedVTK[]) textured, ballsTime, cea3d.getVtkCamera());
	}

	/**
	 * Met a jour la palette des volumes actifs et de l'objet donne
	 * 
	 * @param v
	 *            l'objet, si null seuls les volumes sont mis a jour
	 * @param minPal
	 * @param paletteColor
	 * @param minCurseur
	 * @param maxCurseur
	 * @param symetrique
	 * @param modeSeuil
	 * @param useSpecial
	 */
	public void updatePaletteAllObject(Object v, int minPal, int[] paletteColor,
			double minCurseur, double maxCurseur, boolean symetrique,
			boolean modeSeuil, boolean useSpecial) {
		// Volume palettes are updated first, so even a null object still refreshes any active
		// volumes.
		setUseTransparencyFromPalette(modeSeuil);
		if (gaussianGraphique != null)
			vtk3d.setPaletteGaussian(minPal, paletteColor, minCurseur, maxCurseur, symetrique);
		if (spheresGraphique != null)
			vtk3d.setPaletteSpheres(minPal, paletteColor, minCurseur, maxCurseur, symetrique);
		if (projection3DGraphique != null)
			vtk3d.setPaletteProjection3D(minPal, paletteColor, minCurseur, maxCurseur, symetrique);

		if (v == null) {
			return;
		}
		if (v instanceof V3DM2MTexturedVTK) {
			V3DM2MTexturedVTK g = (V3DM2MTexturedVTK) v;
			g.setPalette(minPal, paletteColor, minCurseur, maxCurseur,
					symetrique, modeSeuil, useSpecial);
			// The data volume takes only the palette range and colours, not the cursor bounds.
			if (volume != null) {
				volume.setPalette(minPal, paletteColor);
			}
		} else if (v instanceof V3DM2MSurfaceTexturedVTK) {
			V3DM2MSurfaceTexturedVTK g = (V3DM2MSurfaceTexturedVTK) v;
			g.setPalette(minPal, paletteColor, minCurseur, maxCurseur,
					symetrique, modeSeuil, useSpecial);
		} else if (v instanceof V3DM2MTexturedSurfaceVTK) {
			V3DM2MTexturedSurfaceVTK g = (V3DM2MTexturedSurfaceVTK) v;
			g.setPalette(minPal, paletteColor, minCurseur, maxCurseur,
					symetrique);
		}
	}

	/*
	 * ########################################### SETDEBUTFIN
	 * #########################
	 */

	/**
	 * Pas de equivalent pour la texture
	 * 
	 * @param debutMs
	 * @param finMs
	 * @param periodeMs
	 * @param numRaf
	 */
	public void setDebutFinNumerisation(float debutMs, float finMs, float periodeMs, int numRaf) {
		if (bscan == null) {
			return;
		}

		// numRaf must be a valid salvo index; only B-scans are affected.
		for (int i = 0; i < bscan[numRaf].length; i++) {
			if (bscan[numRaf][i] == null) {
				continue;
			}
			bscan[numRaf][i].setRealBeginEndHeight(debutMs, finMs, periodeMs);
		}
	}

	/*
	 * ########################################### SETROTATION
	 * ####################
	 */

	public void setRotation(int axe, double position, int numSalvo) {
		// Unlike the position methods, this does not check opened. The pivot is the world origin.
		int numRafaleFirst = numSalvo;
		int numRafaleEnd = numSalvo;

		if (numSalvo == -1) {
			numRafaleFirst = 0;
			numRafaleEnd = (NB_MAX - 1);
		}

		double Vx = 0;
		double Vy = 0;
		double Vz = 0;

		if (axe == AXE_X) {
			Vx = 1;
		}
		if (axe == AXE_Y) {
			Vy = 1;
		}
		if (axe == AXE_Z) {
			Vz = 1;
		}

		for (int i = numRafaleFirst; i <= numRafaleEnd; i++) {

			// Modification de la position de la coupe affichee.
			// Position courante exprimee par rapport a la position originale
			if ((bscan != null) && (bscan[i] != null)) {
				for (int j = 0; j < bscan[i].length; j++) {
					if (bscan[i][j] != null) {
						bscan[i][j].setRotation(Vx, Vy, Vz, 0.0, 0.0, 0.0, position);
					}
				}
			}

			// Modification de la position de la coupe affichee.
			// Position courante exprimee par rapport a la position originale
			if ((tscan != null) && (tscan[i] != null)) {
				for (int j = 0; j < tscan[i].length; j++) {
					if (tscan[i][j] != null) {
						tscan[i][j].setRotation(Vx, Vy, Vz, 0.0, 0.0, 0.0, position);
					}
				}
			}
		}
	}

	/*
	 * ######################### divers
	 * ##########################################
	 */

	public void setPieceCao(IV3DObjectWrapper pieceNew) {
		addPieceToEditor(pieceNew);
	}

	///////////////////////////////////////////////////
	//
	///
	// Recupere toutes les referance sur le Bscan
	///
	//
	///////////////////////////////////////////////////

	/**
	 * Permet de recuperer l'ensemble des objets bscan (une référence ! donc ne
	 * pas supprimer tel quel ???????)
	 * 
	 * @return
	 */
	public V3DM2MTexturedVTK[][] getAllBscan() {
		// Returns the live array; changes made by the caller affect the viewer.
		return bscan;
	}

	public IV3DObjectWrapper[][] getAllBscanWrapper() {
		return bscanWrapper;
	}

	private class Surface3dActionExportPoint extends DAbstractAction {
		public Surface3dActionExportPoint() {
			super(res.getString("Export Point"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				if (surfaceGenerated3D != null) {
					surfaceGenerated3D.exportPointToText(); // faire ici un ecouteur général du
					// type setActionNav(true)
				}
			} catch (final Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	private class Surface3dActionExportDXF extends DAbstractAction {
		public Surface3dActionExportDXF() {
			super(res.getString("Export DXF"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				if (surfaceGenerated3D != null) {
					surfaceGenerated3D.exportProfileToDXF(); // faire ici un ecouteur général
					// du type setActionNav(true)
				}
			} catch (final Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	public void exportProfileToDXF() {
		if (surfaceGenerated3D != null) {
			surfaceGenerated3D.exportProfileToDXF();
		}
	}

	/**
	 * A appelé entre chaque acquisition qd on fait de l'acquisition multi
	 * fichier : reset tt (raz des valeurs des probes)
	 */
	public void reset() {
		// Resets only the current positions; stored objects and origins are kept.
		for (int i = 0; i < NB_MAX; i++) {
			xCour[i] = 0;
			yCour[i] = 0;
			zCour[i] = 0;
		}
	}

	/**
	 * @param numRafale
	 * @param shortExternal
	 * @param distanceMs
	 * @param speed
	 */
	public void update3DViewAWT(int numRafale, final short shortExternal[], final double distanceMs, final double speed) {}

	///////////////////////////////////////////////////
	//
	///
	// Trace du trajet dans l'space 3D
	///
	//
	///////////////////////////////////////////////////

	/**
	 * Creation du trajet
	 */
	public void addTrajet3DLine(double[] departX, double[] departY, double[] departZ, double[] arriveeX, double[] arriveeY, double[] arriveeZ, double diametre) {
		// Uses the container directly, so open() must have been called first. A second call
		// replaces the reference without removing the previous wrapper.
		trajet3DLine = new V3DM2MTrajet3DLineVTK(departX, departY, departZ, arriveeX, arriveeY, arriveeZ, diametre);
		// Placed at salvo 0's current position, the same position the move methods apply.
		trajet3DLine.setTranslation(xCour[0], yCour[0], zCour[0]);

		IV3DFactory f = V3DFactory.getInstance();
		trajetWrapper = f.createWrapper((IV3DObjectVTK) trajet3DLine);
		cea3d.addV3dObject(trajetWrapper);
	}

	public void addsurface3D() {
		// Built from the parameters last stored by setSurfaceGenerated3D; all zeros if that was
		// never called with true.
		surfaceGenerated3D = new V3DM2MSurfaceVTK(grille3DNbLigne, grille3DAxeLigne,
				grille3DDepartLigne, grille3DArriveeLigne, grille3DNbColonne,
				grille3DAxeColonne, grille3DDepartColonne,
				grille3DArriveeColonne);
		IV3DFactory f = V3DFactory.getInstance();
		surfaceWrapper = f.createWrapper((IV3DObjectVTK) surfaceGenerated3D);
		cea3d.addV3dObject(surfaceWrapper);
	}

	public void setTrajet3DLineAutorized(boolean value) {
		trajet3DLineAutorized = value;
	}

	public boolean getTrajet3DLineAutorized() {
		return trajet3DLineAutorized;
	}

	/**
	 * Retourne true si un objet est visible
	 */
	public boolean getSurfaceGenerated3D() {
		return surfaceGenerated3DFlag;
	}

	/**
	 * Passe l'objet en visible (valeur=true) et memorise les parametres de la surface
	 */
	public void setSurfaceGenerated3D(boolean state, int grille3DNbLigneN,
			int grille3DAxeLigneN, double grille3DDepartLigneN,
			double grille3DArriveeLigneN, int grille3DNbColonneN,
			int grille3DAxeColonneN, double grille3DDepartColonneN,
			double grille3DArriveeColonneN) {
		// Switching off only clears the flag and keeps the stored grid parameters.
		if (!state) {
			surfaceGenerated3DFlag = state;
			return;
		}

		// les parametres de la surface
		grille3DNbLigne = grille3DNbLigneN;
		grille3DAxeLigne = grille3DAxeLigneN;
		grille3DDepartLigne = grille3DDepartLigneN; 
		grille3DArriveeLigne = grille3DArriveeLigneN;
		grille3DNbColonne = grille3DNbColonneN;
		grille3DAxeColonne = grille3DAxeColonneN; 
		grille3DDepartColonne = grille3DDepartColonneN;
		grille3DArriveeColonne = grille3DArriveeColonneN;
		surfaceGenerated3DFlag = state;
	}

	public void renderAll() {
		if (cea3d != null) {
			if (cea3d.isShowing()) {
				cea3d.repaint();
			}
		}
	}

	public void removeGaussianVolume() { // Ne permet pas de reinitialise les
		// données !
		if (gaussianGraphique == null) {
			return;
		}

		cea3d.removeV3dObject(gaussianGraphique);
		gaussianGraphique = null;
	}

	public void removeProjection3D() { // Ne permet pas de reinitialise les
		// données !
		if (projection3DGraphique == null) {
			return;
		}

		cea3d.removeV3dObject(projection3DGraphique);
		projection3DGraphique = null;
	}

	public class ICeaViewer3DListenerM2M {

		/**
		 * Retourne un menu en fonction du string passé en argument
		 * 
		 * @param name
		 * 
		 * @return JMenuItem[]
		 */

		public JMenuItem[] getObjectMenus(String name) {
			// Matched against the name given to the generated surface; other objects get no menu.
			if (name.equals("Surface 3D")) {
				JMenuItem[] menu = new JMenuItem[2];
				menu[0] = new JMenuItem(new Surface3dActionExportPoint());
				menu[1] = new JMenuItem(new Surface3dActionExportDXF());

				return menu;
			}
			return null;
		}

		/**
		 * Retourne le titre du menu en fonction du string passé en argument
		 * 
		 * @param name
		 * 
		 * @return string
		 */
		public String getTitreMenu(String name) {
			if (name.equals("gaussianBalls")) {
				return "Gaussian's Balls";
			}
			return name;
		}
	}

	public static void deleteSpheres() {
		deleteSpheres = true;
	}

	public boolean getUseTransparencyFromPalette() {
		return useTransparencyFromPalette;
	}

	public void setUseTransparencyFromPalette(boolean val) {
		useTransparencyFromPalette = val;
	}

	// ajoute un texte dans le coin droit ex :
	// "  Data Volume Transparent (0.100,0.200)"
	//
	vtkActor2D textActor = null;

	public void addTextInfo(String text) {
		// Only one text is shown at a time; later calls are ignored until removeTextInfo().
		if (textActor != null) {
			return;
		}
		final vtkTextMapper textMapper = new vtkTextMapper();
		final vtkTextProperty tprop = textMapper.GetTextProperty();
		tprop.SetFontFamilyToArial();
		tprop.SetFontSize(14);
		tprop.BoldOff();
		tprop.ShadowOff();
		tprop.SetColor(0, 0, 0);
		textActor = new vtkActor2D();
		textActor.SetMapper(textMapper);

		open(); // initialise cea3d
		final vtkRenderer v = cea3d.getVtkRenderer();
		if (v != null) {
			textMapper.SetInput(text);
			// Right-aligned with a 5-pixel margin. For example, a 600-pixel view and 120-pixel
			// text put the text at x = 475.
			final int widthText = textMapper.GetWidth(null);
			final int widthVue = v.GetSize()[0];
			textActor.SetPosition(widthVue - widthText - 5, 10);
			textActor.VisibilityOn();
			v.AddActor2D(textActor);
		}
	}

	public void removeTextInfo() {
		if (textActor == null) {
			return;
		}
		final vtkRenderer v = cea3d.getVtkRenderer();
		if (v != null) {
			v.RemoveActor2D(textActor);
		}
		textActor = null;
	}

	public void addTrajetsCao(int numRaf, Object t) {}

	public void setTrajetCaoVisible(boolean visible) {}

	public void removeAllReglage() {}

	public Reperes3D getReperes() {
		return reperes;
	}
	public Zone3D getZoneCarto() {
		return zoneCarto;
	}
	public void setZoneCarto(Zone3D zone) {
		this.zoneCarto=zone;
	}
	public double getYTradOri(int numRafale) {
		return yTradOri[numRafale];
	}
}
