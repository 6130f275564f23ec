package fr.m2m.graphic3d.vtk;

import fr.m2m.graphic3d.vtk.v3d.objects.AV3DM2MObjectVTK;

import vtk.vtkPoints;

/**
 * Surface maillée : une grille de nbLigne x nbColonne points. Les points sont rangés ligne par
 * ligne (le point de la colonne c de la ligne l est à l'indice l * nbColonne + c) ; les lignes
 * avancent sur l'axe axeLigne, les colonnes sur l'axe axeColonne (0 X, 1 Y, 2 Z).
 * Qui lit ou change les points tient le verrou getPointsSynchro().
 */
public class VtkGraphicObject3dSurface extends AV3DM2MObjectVTK<Object> {

	private final Object pointsSynchro = new Object();
	private final vtkPoints pointsSurface = new vtkPoints();
	private final int nbLigne;
	private final int axeLigne;
	private final int nbColonne;
	private final int axeColonne;

	/**
	 * Grille plane (cote 0) : nbLigne lignes de departLigne à arriveeLigne sur axeLigne,
	 * nbColonne colonnes de departColonne à arriveeColonne sur axeColonne.
	 */
	public VtkGraphicObject3dSurface(int nbLigne, int axeLigne, double departLigne, double arriveeLigne, int nbColonne,
			int axeColonne, double departColonne, double arriveeColonne) {
		super(null);
		this.nbLigne = nbLigne;
		this.axeLigne = axeLigne;
		this.nbColonne = nbColonne;
		this.axeColonne = axeColonne;
		double stepLigne = nbLigne > 1 ? (arriveeLigne - departLigne) / (nbLigne - 1) : 0;
		double stepColonne = nbColonne > 1 ? (arriveeColonne - departColonne) / (nbColonne - 1) : 0;
		double[] p = new double[3];
		for (int l = 0; l < nbLigne; l++) {
			for (int c = 0; c < nbColonne; c++) {
				p[0] = p[1] = p[2] = 0;
				p[axeLigne] = departLigne + l * stepLigne;
				p[axeColonne] = departColonne + c * stepColonne;
				pointsSurface.InsertNextPoint(p[0], p[1], p[2]);
			}
		}
	}

	/** @return le verrou à tenir pour lire ou changer les points */
	public Object getPointsSynchro() {
		return pointsSynchro;
	}

	/** @return les points de la surface, rangés ligne par ligne */
	public vtkPoints getPointsSurface() {
		return pointsSurface;
	}

	public int getNbLigne() {
		return nbLigne;
	}

	public int getAxeLigne() {
		return axeLigne;
	}

	public int getNbColonne() {
		return nbColonne;
	}

	public int getAxeColonne() {
		return axeColonne;
	}
}
