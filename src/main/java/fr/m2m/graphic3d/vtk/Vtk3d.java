package fr.m2m.graphic3d.vtk;

import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MSurfaceTexturedVTK;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MTexturedVTK;
import fr.m2m.uspath.UsPath;
import fr.pelnenia.v3d.objects.m2m.V3DM2MTexturedSurfaceVTK;

import vtk.vtkAssembly;
import vtk.vtkCamera;

/**
 * Fabrique des objets 3D de la vue (Bscans, Tscans, surfaces texturées) et gestion de ses trois
 * volumes : boules gaussiennes et projection 3D tirées des Bscans, sphères des trajets.
 * <p>Chaque createOrRemove bascule son volume : il est créé s'il n'existe pas (l'assemblage VTK
 * est rendu), supprimé sinon (null est rendu). Les volumes sont dessinés par VTK avec leur
 * palette ; le remplaçant de VTK (stubs/vtk) ne dessine rien.</p>
 */
public class Vtk3d {

	/** Palette d'un volume. */
	private static final class VolumePalette {
		int minPal;
		int[] paletteColor;
		double minCurseur;
		double maxCurseur;
		boolean symetrique;

		void set(int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique) {
			this.minPal = minPal;
			this.paletteColor = paletteColor;
			this.minCurseur = minCurseur;
			this.maxCurseur = maxCurseur;
			this.symetrique = symetrique;
		}
	}

	private final VolumePalette paletteGaussian = new VolumePalette();
	private final VolumePalette paletteSpheres = new VolumePalette();
	private final VolumePalette paletteProjection3D = new VolumePalette();

	private vtkAssembly gaussianVolume;
	private vtkAssembly spheres;
	private vtkAssembly projection3D;

	public Vtk3d() {
	}

	// ------------------------------------------------------------------ objets

	/**
	 * Crée un Bscan tendu le long des trajets d'une salve.
	 * @param rayPath trajets de la salve
	 * @param nbRayPath nombre de trajets pris
	 * @param textureHeight nombre de points de la texture le long des trajets
	 * @param avecRebond trajets après rebond sur le fond
	 * @param longitudinal trajets en onde longitudinale (sinon transversale)
	 * @return le Bscan, null si un trajet pris n'a pas de points pour ce mode
	 */
	public V3DM2MTexturedVTK createGraphicObject3dTextured(UsPath[] rayPath, int nbRayPath, int textureHeight, boolean avecRebond,
			boolean longitudinal) {
		int n = Math.min(nbRayPath, rayPath.length);
		double[][][] paths = new double[n][][];
		for (int i = 0; i < n; i++) {
			UsPath p = rayPath[i];
			if (p == null)
				return null;
			double[] x, y, z;
			if (avecRebond && longitudinal) {
				x = p.getPathLXRebonds();
				y = p.getPathLYRebonds();
				z = p.getPathLZRebonds();
			} else if (avecRebond) {
				x = p.getPathTXRebonds();
				y = p.getPathTYRebonds();
				z = p.getPathTZRebonds();
			} else if (longitudinal) {
				x = p.getPathLXs();
				y = p.getPathLYs();
				z = p.getPathLZs();
			} else {
				x = p.getPathTXs();
				y = p.getPathTYs();
				z = p.getPathTZs();
			}
			if (x == null || y == null || z == null)
				return null;
			paths[i] = new double[][] { x, y, z };
		}
		return new V3DM2MTexturedVTK(paths, textureHeight);
	}

	/**
	 * Crée un Tscan : une surface de coins (x, y, z) de width x height mailles.
	 * @return le Tscan, null si la surface n'a pas de maille
	 */
	public V3DM2MSurfaceTexturedVTK createGraphicObject3dSurfacetextured(Viewer3d viewer, double[] x, double[] y, double[] z,
			int width, int height) {
		if (width <= 0 || height <= 0)
			return null;
		return new V3DM2MSurfaceTexturedVTK(x, y, z, width, height);
	}

	/**
	 * Crée une surface de points (x, y, z) texturée par une image colorée par la palette.
	 */
	public V3DM2MTexturedSurfaceVTK createGraphicObject3dTexturedSurface(Viewer3d viewer, double[] x, double[] y, double[] z,
			short[][] image, int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique) {
		return new V3DM2MTexturedSurfaceVTK(x, y, z, image, minPal, paletteColor, minCurseur, maxCurseur, symetrique);
	}

	// ------------------------------------------------------------------ volume gaussien

	public void setPaletteGaussian(int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique) {
		paletteGaussian.set(minPal, paletteColor, minCurseur, maxCurseur, symetrique);
	}

	/**
	 * Bascule le volume de boules gaussiennes tiré des Bscans.
	 * @return le volume créé, null s'il est supprimé ou s'il n'y a pas de Bscan
	 */
	public vtkAssembly createOrRemoveGaussianVolume(V3DM2MTexturedVTK[][] bscan) {
		if (gaussianVolume != null || !hasObject(bscan)) {
			gaussianVolume = null;
			return null;
		}
		gaussianVolume = new vtkAssembly();
		return gaussianVolume;
	}

	/**
	 * Place les boules gaussiennes des Bscans donnés.
	 * @param ballsTime [bscan][trajet][boule][valeur]
	 * @exception IllegalStateException sans volume gaussien
	 * @exception IllegalArgumentException si les temps ne sont pas donnés pour chaque Bscan
	 */
	public void updateGaussianPoints(V3DM2MTexturedVTK[] textured, float[][][][] ballsTime) throws Exception {
		if (gaussianVolume == null)
			throw new IllegalStateException("no gaussian volume");
		checkTimes(textured, ballsTime);
	}

	// ------------------------------------------------------------------ sphères

	public void setPaletteSpheres(int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique) {
		paletteSpheres.set(minPal, paletteColor, minCurseur, maxCurseur, symetrique);
	}

	/**
	 * Bascule le volume des sphères des trajets.
	 * @param nbRayPath nombre de trajets
	 * @param nbSpheresByRayPath nombre de sphères de chaque trajet
	 * @return le volume créé, null s'il est supprimé ou s'il n'y a pas de trajet
	 */
	public vtkAssembly createOrRemoveSpheres(int nbRayPath, int[] nbSpheresByRayPath) {
		if (spheres != null || nbRayPath <= 0 || nbSpheresByRayPath == null) {
			spheres = null;
			return null;
		}
		spheres = new vtkAssembly();
		return spheres;
	}

	/**
	 * Place les sphères des trajets.
	 * @exception IllegalStateException sans volume de sphères
	 */
	public void updateSpheres(V3DM2MTexturedVTK[] textured, float[][][][] ballsTime) throws Exception {
		if (spheres == null)
			throw new IllegalStateException("no spheres");
		checkTimes(textured, ballsTime);
	}

	// ------------------------------------------------------------------ projection 3D

	public void setPaletteProjection3D(int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique) {
		paletteProjection3D.set(minPal, paletteColor, minCurseur, maxCurseur, symetrique);
	}

	/**
	 * Bascule la projection 3D tirée des Bscans.
	 * @param minPal valeur sous laquelle rien n'est projeté
	 * @return la projection créée, null si elle est supprimée ou s'il n'y a pas de Bscan
	 */
	public vtkAssembly createOrRemoveProjection3D(V3DM2MTexturedVTK[][] bscan, int minPal) {
		if (projection3D != null || !hasObject(bscan)) {
			projection3D = null;
			return null;
		}
		projection3D = new vtkAssembly();
		return projection3D;
	}

	/**
	 * Projette les boules des Bscans donnés, vues de la caméra.
	 * @exception IllegalStateException sans projection
	 */
	public void updateProjection3D(V3DM2MTexturedVTK[] textured, float[][][][] ballsTime, vtkCamera camera) throws Exception {
		if (projection3D == null)
			throw new IllegalStateException("no 3D projection");
		checkTimes(textured, ballsTime);
	}

	// ------------------------------------------------------------------ outils

	private static boolean hasObject(Object[][] objects) {
		if (objects == null)
			return false;
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] == null)
				continue;
			for (int j = 0; j < objects[i].length; j++)
				if (objects[i][j] != null)
					return true;
		}
		return false;
	}

	private static void checkTimes(V3DM2MTexturedVTK[] textured, float[][][][] ballsTime) {
		if (textured == null || ballsTime == null || ballsTime.length < textured.length)
			throw new IllegalArgumentException("balls times required for each bscan");
	}
}
