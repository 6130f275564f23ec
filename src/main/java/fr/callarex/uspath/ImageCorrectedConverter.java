package fr.callarex.uspath;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.javax.units.converter.LinearConverter;

/**
 * Convertisseur entre les coordonnees physiques (mm ou cm) et les pixels de
 * l'image corrigee.
 */
public class ImageCorrectedConverter {

	/* Facteurs pour convertir les mm en pixels */
	private final MyLinearConverter widthMmToPixelConverter = new MyLinearConverter();
	/**
	 * Both converters read the shared fields and rebuild themselves lazily when updated is false.
	 */
	private final MyLinearConverter heightMmToPixelConverter = new MyLinearConverter();

	/* Pseudo Image point de croisement */
	private UsPathCrossing[][][] pseudoImage;
	/* PhysicalArea de la figure produite : en DIMENSION = 2 */
	private IntervalND physicalArea;
	/* Dimension de la figure produite */
	private int width;
	private int height;
	/* Le convertisseur a ete mis a jour ou non. */
	private boolean updated = false;

	/**
	 * This does not reset updated, because the pseudo image does not affect the scale.
	 */
	public void setPseudoImage(UsPathCrossing[][][] pseudoImage) {
		this.pseudoImage = pseudoImage;
	}

	public void setPhysicalArea(IntervalND physicalArea) {
		this.physicalArea = physicalArea;
		updated = false;
	}

	public void setWidth(int width) {
		this.width = width;
		updated = false;
	}

	public void setHeight(int height) {
		this.height = height;
		updated = false;
	}

	/**
	 * Scale only, offset B = 0: callers add or subtract the area minimum. E.g. a width of 500
	 * pixels over 250 mm gives A = 2 pixels per mm.
	 */
	private void update() {
		/* Y = AX + B */
		int dimId;
		double physicalDistance;
		double a;

		/* convertisseur X : mm -> pixel */
		dimId = 0;
		// A zero span divides to Infinity or NaN; a width or height of 0 gives A = 0.
		physicalDistance = Math.abs(physicalArea.getMaxs(dimId) - physicalArea.getMins(dimId));
		a = width / physicalDistance;
		widthMmToPixelConverter.setA(a);
		widthMmToPixelConverter.setB(0);

		/* convertisseur Y */
		dimId = 1;
		physicalDistance = Math.abs(physicalArea.getMaxs(dimId) - physicalArea.getMins(dimId));
		a = height / physicalDistance;
		heightMmToPixelConverter.setA(a);
		heightMmToPixelConverter.setB(0);

		// Only the Y factor is checked, so a zero X factor alone still counts as updated.
		if (a != 0) {
			updated = true;
		}
	}

	private class MyLinearConverter extends LinearConverter {

		@Override
		protected double doConvertTo(double x) {
			// update runs on the first conversion after any setter call; physicalArea must be set
			// by then or update throws.
			if (!updated) {
				update();
			}
			// If the Y factor is still 0, every conversion returns 0 rather than dividing by zero
			// in convertFrom.
			if (!updated) {
				return 0;
			}
			return super.doConvertTo(x);
		}

		@Override
		protected double doConvertFrom(double y) {
			if (!updated) {
				update();
			}
			if (!updated) {
				return 0;
			}
			return super.doConvertFrom(y);
		}
	}

	/**
	 * 
	 * renvoie le theo physique en x (mm) et y (mm) du numTraj et numEch passe en
	 * parametre du pixel de croisement du champ pseudoImage, ou null si pas de
	 * pixel trouve
	 * 
	 * @param numTraj
	 * @param sampleId
	 *            n° de l'echantillon
	 * @return [x, y] en mm, ou null
	 */
	public double[] getPhysicalPosition(int numTraj, int sampleId) {
		// 1. Recheche des coordonnees pixels de la trajectoire sur pseudoImage
		UsPathCrossing[][] pseudoImageColumn = null;
		UsPathCrossing[] list = null;
		UsPathCrossing path = null;
		boolean found = false;

		// 2. Conversion en coordonnees physiques

		int w = -1;
		int h = -1;

		if (pseudoImage == null) {
			return null;
		}

		int localW = pseudoImage.length;

		// Columns are scanned from w = 0 and rows from h = 0, and the first crossing found wins.
		// Any null entry inside a list throws.
		l1: for (w = 0; w < localW; w++) {
			pseudoImageColumn = pseudoImage[w];
			int localH = pseudoImageColumn.length;
			for (h = 0; h < localH; h++) {
				list = pseudoImageColumn[h];
				if (list != null) {
					for (int p = 0; p < list.length; p++) {
						path = list[p];
						if (path.contains(numTraj, sampleId)) {
							found = true;
							break l1;
						}
					}
				}
			}
		}

		if (!found) {
			return null;
		}

		try {

			// convertFrom gives mm relative to the area minimum, e.g. pixel 10 at 2 pixels per mm
			// is 5 mm.
			double x = widthMmToPixelConverter.convertFrom(w);
			x += physicalArea.getMins(0);

			double y = heightMmToPixelConverter.convertFrom(h);
			y += physicalArea.getMins(1);

			return new double[] { x, y };
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * renvoie le theo physique en en x (mm) et y (mm) du numTraj et numEch passe
	 * en parametre
	 * <p>
	 * Le pixel de croisement est recherche en partant de la gauche et en partant
	 * de la droite de la pseudoImage, puis la moyenne des deux positions est
	 * renvoyee.
	 * <p>
	 * Si numTraj = 0, seule la recherche depuis la gauche est faite ; si numTraj =
	 * trajLength - 1, seule la recherche depuis la droite est faite.
	 * 
	 * @param numTraj
	 * @param sampleId
	 * @param trajLength
	 *            : longueur maximale de la trajectoire
	 * @return [x, y] le theo physique (en mm) correspondant au numTraj et numEch
	 *         passe en parametre.
	 */
	public double[] getMedianPhysicalPosition(int numTraj, int sampleId, int trajLength) {
		// 1. Recheche des coordonnees pixels de la trajectoire sur pseudoImage
		UsPathCrossing[][] pseudoImageColumn = null;
		UsPathCrossing[] list = null;
		UsPathCrossing path = null;

		if (pseudoImage == null) {
			return null;
		}

		int localW = pseudoImage.length;

		// Si le pixel est soit le premier soit le dernier pixel de la trajectoire des
		// positions symetriques de chaque cote du pixel de croisement sont interdites
		boolean fromLeft = true;
		boolean fromRight = true;
		// With trajLength = 1 and numTraj = 0 both searches are off, and the result is just the
		// area minimum.
		if (numTraj == 0) {
			fromRight = false;
		}
		if (numTraj == trajLength - 1) {
			fromLeft = false;
		}

		// 1.a recherche du theo[numTraj][numEch] à gauche
		int wl = -1;
		int hl = -1;
		if (fromLeft) {
			boolean found = false;

			l1: for (wl = 0; wl < localW; wl++) {
				pseudoImageColumn = pseudoImage[wl];
				int localH = pseudoImageColumn.length;
				for (hl = 0; hl < localH; hl++) {
					list = pseudoImageColumn[hl];
					if (list != null) {
						for (int p = 0; p < list.length; p++) {
							path = list[p];
							if (path.contains(numTraj, sampleId)) {
								found = true;
								break l1;
							}
						}
					}
				}
			}
			if (!found) {
				return null;
			}
		}

		// 1.b recherche du theo[numTraj][numEch] à droite
		int wr = -1;
		int hr = -1;
		if (fromRight) {
			boolean found = false;

			// Same search as on the left but from the last column backwards; rows are still
			// scanned from the top.
			l2: for (wr = localW - 1; wr >= 0; wr--) {
				pseudoImageColumn = pseudoImage[wr];
				int localH = pseudoImageColumn.length;
				for (hr = 0; hr < localH; hr++) {
					list = pseudoImageColumn[hr];
					if (list != null) {
						for (int p = 0; p < list.length; p++) {
							path = list[p];
							if (path.contains(numTraj, sampleId)) {
								found = true;
								break l2;
							}
						}
					}
				}
			}
			if (!found) {
				return null;
			}
		}

		// 2. Conversion en coordonnees physiques theo[numTraj][numEch]
		try {

			// 2.a conversion à gauche
			double xl = 0;
			double yl = 0;
			if (fromLeft) {
				xl = widthMmToPixelConverter.convertFrom(wl);
				yl = heightMmToPixelConverter.convertFrom(hl);
			}

			// 2.b conversion à droite
			double xr = 0;
			double yr = 0;
			if (fromRight) {
				xr = widthMmToPixelConverter.convertFrom(wr);
				yr = heightMmToPixelConverter.convertFrom(hr);
			}

			// 3.a calcul des positions médians en x et en y
			double x = xl + xr;
			double y = yl + yr;
			if (fromLeft && fromRight) {
				x /= 2;
				y /= 2;
			}

			// 3.b ajouter l'origine du repère
			x += physicalArea.getMins(0);
			y += physicalArea.getMins(1);

			return new double[] { x, y };
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 
	 * renvoie le numero de trajectoire de coordonnees physiques (Xmm, Ymm). Renvoie
	 * -1 si null
	 * 
	 * @param Xmm
	 *            X (mm)
	 * @param Ymm
	 *            Y (mm)
	 * @return numero de trajectoire, ou -1
	 */
	public int getNumTraj(double Xmm, double Ymm) {

		return getNumTraj(Xmm, Ymm, -1);
	}

	/**
	 * 
	 * renvoie le numero de trajectoire de coordonnees physiques (X, Y). Renvoie -1
	 * si null
	 * 
	 * @param Xmm
	 *            X (mm)
	 * @param Ymm
	 *            Y (mm)
	 * @return numero de trajectoire, ou -1
	 */
	public int getNumTraj(double Xmm, double Ymm, int accessorId) {

		UsPathCrossing crossing = getUsPathCrossing(Xmm, Ymm, accessorId);
		if (crossing == null) {
			return -1;
		}
		return crossing.getNumTraj();

	}

	/**
	 * Renvoie le numero de trajectoire et numero d'echantillon a partir des
	 * coordonnees physiques (X, Y). <br>
	 * Retourrne le numero d'echantillon moyen <br>
	 * Renvoie null si rien n'est trouve
	 * 
	 * 
	 * @param Xmm
	 *            X (mm)
	 * @param Ymm
	 *            Y (mm)
	 * @return [numTraj, numEch] si un pixel, sinon null
	 */
	public int[] getNumTrajEch(double Xmm, double Ymm) {
		return getNumTrajEch(Xmm, Ymm, -1);
	}

	/**
	 * Renvoie le numero de trajectoire et numero d'echantillon a partir des
	 * coordonnees physiques (X, Y). <br>
	 * Retourrne le numero d'echantillon moyen <br>
	 * Renvoie null si rien n'est trouve
	 * 
	 * 
	 * @param Xmm
	 *            X (mm)
	 * @param Ymm
	 *            Y (mm)
	 * @param accessorId
	 *            -1 = le premier sinon numero obligatoirement
	 * @return [numTraj, numEch] si un pixel, sinon null
	 */
	public int[] getNumTrajEch(double Xmm, double Ymm, int accessorId) {

		UsPathCrossing crossing = getUsPathCrossing(Xmm, Ymm, accessorId);
		if (crossing == null) {
			return null;
		}
		// Gives the middle sample of the crossing, not the exact one.
		return new int[] { crossing.getNumTraj(), crossing.getMiddleSample() };

	}

	/**
	 * Renvoie le numero d'echantillon a partir des coordonnees physiques (X, Y). <br>
	 * Utilise UsPathCrossing.getMiddleSample() ; renvoie -1 si rien n'est trouve
	 * 
	 * 
	 * @param Xmm
	 *            X (mm)
	 * @param Ymm
	 *            Y (mm)
	 * @param accessorId
	 *            no = 0, 1 ... il faut passer un n°
	 * @param numTraj
	 *            numero de la trajectoire
	 * @param deltaPixel
	 *            : si 0, verifie 1 pixel, si 1, verifie le pixel concerne et les 8
	 *            de son carre de dimension 3 pixels, si 2 de dimension 5, enfin si
	 *            3, de dimension 7, etc.
	 * 
	 * @return numero d'echantillon si un pixel, sinon -1
	 */
	public int getEch(double Xmm, double Ymm, int accessorId, int numTraj, int deltaPixel) {

		UsPathCrossing crossing = getUsPathCrossing(Xmm, Ymm, accessorId, numTraj, deltaPixel);
		if (crossing == null) {
			return -1;
		}
		return crossing.getMiddleSample();

	}

	/**
	 * Renvoie le crossing corresondant aux coordonnes physiques X,Y et à
	 * l'accessorId (numero de l'accesseur).
	 * <p>
	 * -Apartir des coordonnes physiques X,Y calcul les pixels de l'image
	 * <p>
	 * -utilise getUsPathCrossing(int w, int h, int accessorId) pour obtenir le
	 * crossing correpondant
	 * 
	 * @param Xmm
	 *            X (mm)
	 * @param Ymm
	 *            Y (mm)
	 * @return le crossing, ou null
	 */
	private UsPathCrossing getUsPathCrossing(double Xmm, double Ymm, int accessorId) {

		int[] pixelPosition = getPixelPosition(Xmm, Ymm);
		if (pixelPosition == null) {
			return null;
		}
		int w = pixelPosition[0];
		int h = pixelPosition[1];

		return getUsPathCrossing(w, h, accessorId);
	}

	/**
	 * getUsPathCrossing avec la possibiliter de tester plusieurs autour du pixel
	 * (deltaPixel). si le pixel trouve ne contient pas le numTraj souhaite, va
	 * essayer d'autres pixels dans le carre de dimension deltaPixel
	 * 
	 * @param Xmm
	 * @param Ymm
	 * @param accessorId
	 * @param numTraj
	 *            : required
	 * @param deltaPixel
	 *            : si 0, verifie 1 pixel, si 1, verifie le pixel concerne et les 8
	 *            de son carre de dimension 3 pixels, si 2 de dimension 5, enfin si
	 *            3, de dimension 7, etc.
	 * @return le crossing, ou null
	 */
	private UsPathCrossing getUsPathCrossing(double Xmm, double Ymm, int accessorId, int numTraj, int deltaPixel) {
		// This overload needs an accessorId, because it matches numTraj on crossings from one
		// accessor.
		if (accessorId < 0) {
			throw new IllegalArgumentException("arg accessorId required ! (should be >= 0)");
		}

		int[] pixelPosition = getPixelPosition(Xmm, Ymm);
		if (pixelPosition == null) {
			return null;
		}
		int w = pixelPosition[0];
		int h = pixelPosition[1];

		{
			// renvoie ce qui se trouve sur le pixel initial
			// on x'interesse pas à numTraj (garde l'ancienne version de getUsPathCrossing
			// sans controle sur numTraj
			UsPathCrossing uspc = getUsPathCrossing(w, h, accessorId);
			// The pixel itself is returned whatever its numTraj; numTraj is checked only on the
			// ring.
			if (uspc != null) {
				return uspc;
			}
		}

		// 1. recherche du pixel de croisement sur le bord de carres de 2r+1 pixels de cote
		int middle = 0;
		// Ring r is the border of a (2r+1)-pixel square, e.g. r = 1 is the 8 neighbours. Since
		// middle equals r, a cell lies on the border when i or j is 0 or 2r.
		for (int r = 1; r <= deltaPixel; r++) {
			int max = 2 * r + 1;
			middle++;

			for (int i = 0; i < max; i++) {
				for (int j = 0; j < max; j++) {
					if (Math.abs(middle - i) >= r || Math.abs(middle - j) >= r) {
						// renvoie ce qui se trouve sur un des pixels du bord du carre
						// on ne recherche que sir le bon numTraj
						UsPathCrossing uspc = getUsPathCrossing(w - r + i, h - r + j, accessorId);
						if (uspc != null && uspc.getNumTraj() == numTraj) {
							return uspc;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Obtenir le croissement du pixel contenu dans la pseudoImage
	 * 
	 * @param w
	 *            pixel de l'abscisse
	 * @param h
	 *            pixel de l'ordonnee
	 * @return si accessorId pas renseigné, renvoie le premier de la file, sinon
	 *         celui qui correspond à l'id.
	 */
	private UsPathCrossing getUsPathCrossing(int w, int h, int accessorId) {
		if (w < 0 || h < 0) {
			return null;
		}
		/* Etape 1 recherche du pixel sur figure */

		if (pseudoImage == null || w >= pseudoImage.length || h >= pseudoImage[0].length) {
			return null;
		}

		/* Etape 2 - Construction du resultat */
		UsPathCrossing[] list = pseudoImage[w][h];
		if (list == null) {
			return null;
		}
		// A negative id takes the first entry, and the list is taken to be non-empty.
		if (accessorId < 0) {
			/* On prend le premier */
			return list[0];
		}

		/* On prend celui qui a le meme accesseur */
		for (int i = 0; i < list.length; i++) {
			if (list[i].getAccessorId() == accessorId) {
				return list[i];
			}
		}
		return null;
	}

	/**
	 * 
	 * renvoie les coordonnees pixels (w, h) de l'image transformee a partir des
	 * coordonnees reelles X,Y
	 * <p>
	 * Renvoie null si physicalArea n'est pas renseigne
	 * 
	 * @param Xmm
	 * @param Ymm
	 * @return [w, h], ou null
	 */
	public int[] getPixelPosition(double Xmm, double Ymm) {
		// Only physicalArea is checked here; width and height of 0 make update leave updated
		// false, so every pixel comes back 0.
		if (physicalArea == null) {
			return null;
		}
		int w = getPixelPosition(Xmm, 0);
		int h = getPixelPosition(Ymm, 1);

		return new int[] { w, h };
	}

	/**
	 * renvoie la position en pixels en fonction de la dimension de la position en
	 * mm.
	 * <p>
	 * Soustrait la position minimale de la dimension ensuite on convertit les mm en
	 * pixel via les convertisseurs.
	 * <p>
	 * Le resultat est arrondi a l'entier le plus proche en utilisant l'algo
	 * suivant <br>
	 * (int) (pos_pix + 0.5)
	 * <p>
	 * Lance une IllegalStateException si dimId n'a pas ete prevu
	 * 
	 * @param pos_mm
	 *            position en mm
	 * @param dimId
	 *            : 0 = largeur, 1 = hauteur
	 * @return position en pixels
	 */
	public int getPixelPosition(double pos_mm, int dimId) {

		pos_mm -= physicalArea.getMins(dimId);

		int pos_pix = 0;

		switch (dimId) {
		case 0:
			// Adding 0.5 before the cast rounds non-negative values to the nearest pixel. Negative
			// ones go toward zero, e.g. -0.7 + 0.5 = -0.2 gives 0.
			pos_pix = (int) (widthMmToPixelConverter.convertTo(pos_mm) + 0.5);
			break;
		case 1:
			pos_pix = (int) (heightMmToPixelConverter.convertTo(pos_mm) + 0.5);
			break;
		default:
			throw new IllegalStateException("unexpected corrected image dimId : " + dimId);

		}

		return pos_pix;
	}

}
