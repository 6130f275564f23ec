package fr.m2m.multi2000.reference;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.modelecontrole.modelecontrolemodels.Positionnement;
import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.pelnenia.piece.piecemodels.Cylindre;
import fr.pelnenia.piece.piecemodels.Piece;
import fr.pelnenia.piece.piecemodels.Piquage;
import fr.pelnenia.piece.piecemodels.Plane;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordCylindriques;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordPlanes;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.lib.maths.geom3D.Point3D;
import fr.m2m.lib.maths.geom3D.Point3DPolar;
import fr.m2m.maths.PolarCartoUtil;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.VueDynamique;

import java.beans.PropertyVetoException;

/**
 * Classe de gestion du référencement de la pièce / Rafale(s).
 */
public class SpecimenReference {
	/** Resources des libellés */
	private static DresourceBundle resource = DresourceBundle.getBundle(SpecimenReference.class);

	/**
	 * Liste des types de référencement géométrique
	 */
	public static enum ETypeReference {
		/** Origine en bord à gauche */
		BORDER_STANDARD,
		/** Origine en bord à droite */
		BORDER_REVERSE,

		/** Origine en centre à gauche */
		CENTER_STANDARD,
		/** Origine en centre à droite */
		CENTER_REVERSE,

		/** Origine en coin à gauche */
		CORNER_STANDARD,
		/** Origine en coin à droite */
		CORNER_REVERSE,

		/** Origine quelconque */
		CUSTOM;

		/**
		 * Retourne le libellé localisé du type
		 * @return le libellé localisé du type
		 */
		public String getLabel() {
			return resource.getString(name());
		}

		/**
		 * Linear lookup by ordinal; any value outside 0..6 throws UnsupportedOperationException
		 * rather than returning null.
		 */
		public static ETypeReference getFromOrdinal(int ordinal) {
			for (ETypeReference ref : values()) {
				if (ref.ordinal() == ordinal) { return ref; }
			}
			throw new UnsupportedOperationException();
		}

		public boolean isReverse() {
			// Uses indexOf > 0 rather than >= 0, which works because no constant name starts with
			// "REVERSE"; a name beginning with it would be reported as not reverse.
			if (name().indexOf("REVERSE") > 0) { return true; }
			return false;
		}
	}

	/**
	 * Applique la nouvelle géométrie de référence et adapte les composants
	 * (Piece / Position / Loi)
	 * @param newIndex - index de la nouvelle origine géométrique
	 * @param custom - tableau des coordonnées en Cartésien X, Y
	 */
	public static void changeReference(ControleEx controle, SpecimenReference.ETypeReference newIndex, double[] custom) {
		
		try {
			PieceEx piece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
			ReperePiece rPiece = controle.getReperePiece();

			// Each geometry branch first sets default coefficients and reverse flags, because
			// getCoeffXY later derives the CIVA sign convention from them together with the origin
			// type.
			if (piece.getTypeGeom() == 0) {
				// ------------------------------------------------------------
				// Cas d'une pièce plane
				// ------------------------------------------------------------
				// > Offsets pièce en fonction du type de référence
				rPiece.setCoeffXDefault(1);
				rPiece.setCoeffYDefault(1);
				rPiece.setReverseX(false);
				rPiece.setReverseY(true);

				Plane plane = VueDynamique.getModelUs().getChampsonsEx().getPiece().getPlane();
				float longueur = plane.getLongueur();
				float largeur = plane.getLargeur();

				// Coordonnées cartésiennes
				rPiece.setTypeCoord(0);

				switch (newIndex) {
				case BORDER_STANDARD:
					rPiece.setOffsetX((longueur / 2));
					rPiece.setOffsetY(0);
					break;
				case BORDER_REVERSE:
					rPiece.setOffsetX(longueur / 2);
					rPiece.setOffsetY(largeur);
					break;
				case CORNER_STANDARD:
					rPiece.setOffsetX(0);
					rPiece.setOffsetY(0);
					break;
				case CORNER_REVERSE:
					rPiece.setOffsetX(0);
					rPiece.setOffsetY(largeur);
					break;
				case CENTER_STANDARD:
				case CENTER_REVERSE:
					rPiece.setOffsetX(longueur / 2);
					rPiece.setOffsetY(largeur / 2);
					break;
				// CUSTOM reads custom[0] and custom[1], so the array must hold at least two values
				// when this type is chosen; other types ignore it and accept null.
				case CUSTOM:
					rPiece.setOffsetX(custom[0]);
					rPiece.setOffsetY(custom[1]);
					break;
				}
			}
			else if (piece.getTypeGeom() == 1) {
				// ------------------------------------------------------------
				// Cas d'un Cylindrique
				// ------------------------------------------------------------
				// > Offsets pièce en fonction du type de référence
				rPiece.setCoeffXDefault(-1);
				rPiece.setCoeffYDefault(+1);
				rPiece.setReverseX(false);
				rPiece.setReverseY(true);

				Cylindre cylindre = VueDynamique.getModelUs().getChampsonsEx().getPiece().getCylindre();
				float longueur = cylindre.getLongueur();
				double rayon = rPiece.getRayonPiece();
				// Half the angular sector is used so that the corner origins sit at one edge of a
				// sector centred on 180 degrees. Example: a 120 degree sector gives a corner theta
				// of 180 - 60 = 120.
				double angle = cylindre.getSecteurAngulaire() / 2f;

				// Coordonnées cylindriques
				rPiece.setTypeCoord(1);

				switch (newIndex) {
				case BORDER_STANDARD:
					rPiece.setOffsetTheta(180);
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					break;
				case BORDER_REVERSE:
					rPiece.setOffsetTheta(180);
					rPiece.setOffsetY(longueur);
					rPiece.setOffsetR(rayon);
					break;

				case CORNER_STANDARD:
					rPiece.setOffsetTheta(180 - angle);
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					break;
				case CORNER_REVERSE:
					rPiece.setOffsetTheta(180 - angle);
					rPiece.setOffsetY(longueur);
					rPiece.setOffsetR(rayon);
					break;

				case CENTER_STANDARD:
				case CENTER_REVERSE:
					rPiece.setOffsetTheta(180);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetY(longueur / 2f);
					break;
				case CUSTOM:
					// In cylindrical coordinates the custom origin is written to X and Y with a
					// zero radius; theta keeps whatever value it already had.
					rPiece.setOffsetX(custom[0]);
					rPiece.setOffsetY(custom[1]);
					rPiece.setOffsetR(0);
					break;
				}
			}
			else if (piece.getTypeGeom() == 53) {
				// ------------------------------------------------------------
				// Cas d'une soudure
				// ------------------------------------------------------------
				if (isSoudurePlane(piece) || (piece.getSoudure().getTypeSoudure() != 0)) {

					rPiece.setCoeffXDefault(+1);
					rPiece.setCoeffYDefault(+1);
					rPiece.setReverseX(false);
					rPiece.setReverseY(true);

					// getSoudurePlaneReferenceValues gives zero sizes unless the weld type is 0 with
					// geometry 0, so for a non-zero weld type every origin falls at 0.
					double[] size = getSoudurePlaneReferenceValues(piece);
					double offsetX = size[0];
					double offsetY = size[1];

					// Géométrie plane
					rPiece.setTypeCoord(0);

					// There is no CUSTOM case for welds, so a custom origin leaves the previous
					// offsets in place and only the origin type changes.
					switch (newIndex) {
					case BORDER_STANDARD:
						rPiece.setOffsetX(0);
						rPiece.setOffsetY(0);
						break;
					case BORDER_REVERSE:
						rPiece.setOffsetX(0);
						rPiece.setOffsetY(offsetY);
						break;

					case CORNER_STANDARD:
						// The corner origin lies at minus the left length, because the weld's
						// planar origin is at the joint rather than at the left edge.
						rPiece.setOffsetX(-offsetX);
						rPiece.setOffsetY(0);
						break;
					case CORNER_REVERSE:
						rPiece.setOffsetX(-offsetX);
						rPiece.setOffsetY(offsetY);
						break;

					case CENTER_STANDARD:
					case CENTER_REVERSE:
						rPiece.setOffsetX(0);
						rPiece.setOffsetY(offsetY / 2f);
						break;
					}
				}
				else {
					// Holds {left length, right length, radius, angle} for curved welds and
					// {length, 0, radius, angle} for longitudinal ones; null for other types,
					// which would fail below.
					double[] size = getSoudureCylindreSize(piece);

					int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();

					// For the curved weld the reverse flags are swapped compared with the other
					// branches (reverseX true, reverseY false), so mirrored origins negate X
					// instead of Y.
					if (typeGeom == 1) { // CAS SB
						rPiece.setCoeffXDefault(-1);
						rPiece.setCoeffYDefault(+1);
						rPiece.setReverseX(true);
						rPiece.setReverseY(false);

						double longueur1 = size[0];
						double longueur2 = size[1];
						double rayon = size[2];
						double angle = size[3];

						switch (newIndex) {
						case BORDER_STANDARD:
							rPiece.setOffsetY(0);
							rPiece.setOffsetR(rayon);
							// Standard and reverse differ only in which side of 180 degrees the
							// half angle goes. Example: a 40 degree angle gives 160 for standard
							// and 200 for reverse.
							rPiece.setOffsetTheta(180 - (angle / 2f));
							break;

						case BORDER_REVERSE:
							rPiece.setOffsetY(0);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180 + (angle / 2f));
							break;

						case CORNER_STANDARD:
							rPiece.setOffsetY(-longueur1);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180 - (angle / 2f));
							break;

						case CORNER_REVERSE:
							rPiece.setOffsetY(-longueur1);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180 + (angle / 2f));
							break;

						case CENTER_STANDARD:
						case CENTER_REVERSE:
							rPiece.setOffsetY(0);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180);
							break;
						}
						// The computed radius is also stored on the reference so that
						// isProbeInside can convert the probe width into an angle.
						rPiece.setRayonPiece(rayon);
					}
					else { // CAS FILET et LONGITUDINALE
						rPiece.setCoeffXDefault(-1);
						rPiece.setCoeffYDefault(+1);
						rPiece.setReverseX(false);
						rPiece.setReverseY(true);

						double longueur = size[0];
						double rayon = size[2];
						double angle = size[3];

						switch (newIndex) {
						case BORDER_STANDARD:
							rPiece.setOffsetY(0);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180);
							break;
						case BORDER_REVERSE:
							rPiece.setOffsetY(longueur);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180);
							break;

						case CORNER_STANDARD:
							rPiece.setOffsetY(0);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180 + (angle / 2f));
							break;
						case CORNER_REVERSE:
							rPiece.setOffsetY(longueur);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180 + (angle / 2f));
							break;

						case CENTER_STANDARD:
						case CENTER_REVERSE:
							rPiece.setOffsetY(longueur / 2f);
							rPiece.setOffsetR(rayon);
							rPiece.setOffsetTheta(180);
							break;
						}
						rPiece.setRayonPiece(rayon);
					}
				}
			}
			else if (piece.getTypeGeom() == 5) {
				// ------------------------------------------------------------
				// Cas d'un Piquage
				// ------------------------------------------------------------
				// > Offsets pièce en fonction du type de référence
				rPiece.setCoeffXDefault(-1);
				rPiece.setCoeffYDefault(+1);
				rPiece.setReverseX(false);
				rPiece.setReverseY(true);

				Piquage piquage = VueDynamique.getModelUs().getChampsonsEx().getPiece().getPiquage();
				double longueur = piquage.getLongueurCyl();
				// The polar radius is half the outer diameter; the full 360 degree span puts the
				// corner origins at -180 degrees.
				double rayon = piquage.getDiametreExt1() / 2f;
				double angle = 360;

				// Coordonnées polaires
				rPiece.setTypeCoord(2);

				switch (newIndex) {
				case BORDER_STANDARD:
					rPiece.setOffsetTheta(180);
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					break;

				case BORDER_REVERSE:
					rPiece.setOffsetTheta(180);
					rPiece.setOffsetY(longueur);
					rPiece.setOffsetR(rayon);
					break;

				case CORNER_STANDARD:
					rPiece.setOffsetTheta(-(angle / 2));
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					break;
				case CORNER_REVERSE:
					rPiece.setOffsetTheta(-(angle / 2));
					rPiece.setOffsetY(longueur);
					rPiece.setOffsetR(rayon);
					break;

				case CENTER_STANDARD:
				case CENTER_REVERSE:
					rPiece.setOffsetTheta(180);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetY(longueur / 2f);
					break;
				case CUSTOM:
					rPiece.setOffsetX(custom[0]);
					rPiece.setOffsetY(custom[1]);
					rPiece.setOffsetR(0);
					break;
				}
			}
			// The origin type is stored as the enum ordinal, so isStandard and getFromOrdinal
			// depend on the declaration order of ETypeReference staying fixed.
			rPiece.setTypeOrigine(newIndex.ordinal());
		} catch (PropertyVetoException pve) {
			// Property vetoes from the model are rethrown unchecked, so callers do not need to
			// declare PropertyVetoException.
			throw new UnsupportedOperationException(pve);
		}
	}

	/**
	 * pousse les données de la sonde dans CIVA, pour chaque rafale
	 * @param controle - contrôle
	 * @param apply - si les lois doivent être recalculées et appliquées
	 * @param settingPanel - passé au calcul des lois
	 * @return si la sonde est dans la pièce pour toutes les rafales
	 */
	public static boolean applyToCiva(ControleEx controle, boolean apply, boolean settingPanel) {

		// If CIVA updates are turned off, nothing is pushed and the probe is reported as inside.
		if (!controle.getCivaUpdate()) { return true; }

		int nbRaf = controle.getControleZones(0).getRafalesLength();

		boolean isInside = true;

		for (int numRaf = 0; numRaf < nbRaf; numRaf++) {

			applyToCivaSalvo(controle, numRaf);

			// The results are combined with &= so that every salvo is still pushed and saved even
			// after one is found outside the part.
			isInside &= isProbeInside(controle, numRaf);

			// enregistre la rafale dans le fichier .cs
			if (apply) {
				// Laws are recomputed for configuration 0 after each salvo's probe data is applied
				// and before that salvo's .cs file is saved, so each file holds its own laws.
				VueDynamique.computeLoisAndApply(0, false, settingPanel);
			}
			CivaConfigurationManager.getInstance().sauverFichierCsTmp(0, numRaf);
		}
		return isInside;
	}

	/**
	 * La sonde est-elle dans la boîte de la pièce?
	 * @return faux si la sonde déborde de la pièce
	 */
	public static boolean isProbeInside(ControleEx controle, int nnumRafale) {
		// Every salvo is checked against zone 0 only.
		int numRafale = nnumRafale;

		if (!controle.getCivaUpdate()) { return true; }

		ReperePiece rPiece = controle.getReperePiece();

		// Récupère le type de pièce
		PieceEx piece = VueDynamique.getModelUs().getChampsonsEx().getPiece();

		double posXMin;
		double posXMax;

		double posYMin;
		double posYMax;

		if (rPiece.getTypeCoord() == 0) {
			// ************************************************
			// Cartesien (plan, soudure plane ou moulé plan)
			// ************************************************
			// Récupère la taille de la pièce et l'origine à partir de l'origine
			float sizeX = 0;
			float sizeY = 0;
			float origineX = 0;
			// Only plane pieces and plane type 0 welds have a cartesian box; any other cartesian
			// piece counts as inside.
			if (piece.getTypeGeom() == 0) {
				Plane plane = VueDynamique.getModelUs().getChampsonsEx().getPiece().getPlane();
				sizeX = plane.getLongueur();
				sizeY = plane.getLargeur();
			}
			else if (piece.getTypeGeom() == 53 && piece.getSoudure().getTypeSoudure() == 0) {
				double[] sizePiece = getSoudurePlaneSize(VueDynamique.getModelUs().getChampsonsEx()
						.getPiece());
				sizeX = (float) sizePiece[0];
				sizeY = (float) sizePiece[1];
				// The weld's plane origin is minus the left length, so subtracting it moves the
				// probe X into a range from 0 to the total length. Example: left length 50, probe
				// at -20 gives 30.
				origineX = (float) getSoudurePlaneOrigineX(VueDynamique.getModelUs().getChampsonsEx()
						.getPiece());
			}
			else {
				return true;
			}

			// Récupère la taille de la sonde
			double[] posCentreSonde = ReferenceManager.getCartesianPosSondeWithMeca(controle, controle
					.getControleZones(0).getRafales(numRafale).getRepereSonde(), 0);
			float[] probeSize = ProbeReference.getCurrentProbeSize();

			// Axe de la sonde?
			boolean isTradAlongX;
			// Which probe dimension lies along X depends on both the scanning orientation and
			// whether the control plane is the scanning plane; the two flags together decide it.
			if (controle.getScanningOrientation() == 1) {
				if (ProbeReference.isPlanControleBalayage(controle.getControleZones(0).getRafales(numRafale)
						.getRepereSonde())) {
					isTradAlongX = true;
				}
				else {
					isTradAlongX = false;
				}
			}
			else {
				if (ProbeReference.isPlanControleBalayage(controle.getControleZones(0).getRafales(numRafale)
						.getRepereSonde())) {
					isTradAlongX = false;
				}
				else {
					isTradAlongX = true;
				}
			}

			// Vérifie si la sonde est bien dans la boîte
			posXMin = (posCentreSonde[0]) - origineX;
			if (isTradAlongX) {
				posXMin -= probeSize[0] / 2f;
			}
			else {
				posXMin -= probeSize[1] / 2f;
			}
			// Returns as soon as one edge goes past the part, so later edges are not checked.
			if (posXMin < 0) { return false; }
			posXMax = (posCentreSonde[0]) - origineX;
			if (isTradAlongX) {
				posXMax += probeSize[0] / 2f;
			}
			else {
				posXMax += probeSize[1] / 2f;
			}
			if (posXMax > sizeX) { return false; }

			// In Y the origin is taken as 0 in every cartesian case, so the box runs from 0 to
			// sizeY.
			posYMin = (posCentreSonde[1]) - 0;
			if (isTradAlongX) {
				posYMin -= probeSize[1] / 2f;
			}
			else {
				posYMin -= probeSize[0] / 2f;
			}
			if (posYMin < 0) { return false; }
			posYMax = (posCentreSonde[1]) - 0;
			if (isTradAlongX) {
				posYMax += probeSize[1] / 2f;
			}
			else {
				posYMax += probeSize[0] / 2f;
			}
			if (posYMax > sizeY) { return false; }
		}
		else if (rPiece.getTypeCoord() != 2) {
			// ************************************************
			// Cylindrique (cylindrique ou courbe)
			// ************************************************
			// Récupère la taille de la pièce et l'origine à partir de l'origine
			if (piece.getTypeGeom() == 6) { return true; }

			double sizeX = 0;
			double sizeY = 0;
			double origineX = 0;
			double origineY = 0;

			double[] origineSize = getCylindriqueOrigineAndSize(piece);
			origineX = origineSize[0];
			origineY = origineSize[1];
			sizeX = origineSize[5];
			// The Y extent is the sum of the length and width slots; for a curved weld these are
			// the left and right lengths.
			sizeY = (origineSize[2] + origineSize[3]);

			// Récupère la taille de la sonde
			double[] posCentreSonde = ReferenceManager.getCartesianPosSondeWithMeca(controle, controle
					.getControleZones(0).getRafales(numRafale).getRepereSonde(), 0);

			Point3D ptCarto = new Point3D(posCentreSonde);
			Point3DPolar ptPolar = PolarCartoUtil.cartoToPolarCiva(ptCarto, null);
			// Theta is mirrored about 180 degrees, the same reverse transform that is used when
			// the probe is created.
			ptPolar.setPolar(ptPolar.getR(), (180 - ptPolar.getTheta()), ptPolar.getYPolar());// Passage
			// inverse
			// comme
			// à
			// la
			// création
			// de
			// la
			// sonde
			float[] probeSize = ProbeReference.getCurrentProbeSize();

			// Axe de la sonde?
			boolean isTradAlongTheta;
			if (controle.getScanningOrientation() == 3) {
				if (ProbeReference.isPlanControleBalayage(controle.getControleZones(0).getRafales(numRafale)
						.getRepereSonde())) {
					isTradAlongTheta = true;
				}
				else {
					isTradAlongTheta = false;
				}
			}
			else {
				if (ProbeReference.isPlanControleBalayage(controle.getControleZones(0).getRafales(numRafale)
						.getRepereSonde())) {
					isTradAlongTheta = false;
				}
				else {
					isTradAlongTheta = true;
				}
			}

			// Converts the probe width into an angle on the part surface. Example: a 20 mm probe
			// on a 100 mm radius gives asin(0.2), about 11.5 degrees. Math.asin returns NaN when
			// the width exceeds the radius, and a NaN here fails no comparison.
			double sizeProbeAngulaire = probeSize[0] / rPiece.getRayonPiece();
			sizeProbeAngulaire = Math.toDegrees(Math.asin(sizeProbeAngulaire));

			// Vérifie si la sonde est bien dans la boîte
			posXMin = (ptPolar.getTheta() - origineX) % 360;
			if (isTradAlongTheta) {
				posXMin -= sizeProbeAngulaire / 2f;
			}
			else {
				posXMin -= sizeProbeAngulaire / 2f;
			}
			if (posXMin < 0) { return false; }
			posXMax = (ptPolar.getTheta() - origineX) % 360;
			if (isTradAlongTheta) {
				posXMax += sizeProbeAngulaire / 2f;
			}
			else {
				posXMax += sizeProbeAngulaire / 2f;
			}
			if (posXMax > sizeX) { return false; }

			posYMin = (posCentreSonde[1] - origineY);
			if (isTradAlongTheta) {
				posYMin -= probeSize[1] / 2f;
			}
			else {
				posYMin -= probeSize[0] / 2f;
			}
			if (posYMin < 0) { return false; }

			posYMax = (posCentreSonde[1] - origineY);
			if (isTradAlongTheta) {
				posYMax += probeSize[1] / 2f;
			}
			else {
				posYMax += probeSize[0] / 2f;
			}
			if (posYMax > sizeY) { return false; }
		}
		return true;
	}

	// applyToCivaSalvo
	/**
	 * pousse les données de la sonde dans CIVA pour une rafale
	 * @param controle - contrôle
	 * @param numRaf - numéro de la rafale
	 */
	public static void applyToCivaSalvo(Controle controle, int numRaf) {

		// The work is skipped completely when CIVA updates are disabled or without CIVA.
		if (!controle.getCivaUpdate() || fr.callarex.application.M2k.isOptionNoCeaDefined()) { return; }

		Rafale[] tabRafale = controle.getControleZones(0).getRafales();

		try {
			ReperePlatine rPlatine = controle.getReperePlatine();
			ReperePiece rPiece = controle.getReperePiece();
			boolean cartesian = (rPiece.getTypeCoord() == 0);
			int typePlan = 0;
			boolean positif = true;

			// ------------------------------------------------------------
			// Pose le type de balayage (X / Y)
			// ------------------------------------------------------------
			// puis inverse les paramètres (plan de contrôle)
			// l'orientation du scanning X où Y
			// idem pour les paramètres de limite et origine de scanning

			Rafale raf = tabRafale[numRaf];
			double rotation0 = raf.getRepereSonde().getRotation();

			// convention spécifiée
			// 2 conventions en. Si Plan :
			// X axe d'inspection (Balayage) --> X parallèle à X piece
			// Y axe d'incrément --> Y DIFFERENT de Y piece
			// in CYLINDRIQUE (et SOUDURE)
			// Y axe d'balayage -->Y parallèle à Y piece
			// X axe d'incrément --> X DIFFERENT de X piece

			if (cartesian) {
				if (controle.getScanningOrientation() == 3) {
					controle.setScanningOrientation(2);
				}
			}
			else {

				if (controle.getScanningOrientation() == 1) {
					controle.setScanningOrientation(2);
				}
			}

			if (cartesian) // PIECE CARTESIENNE
			{
				if (controle.getScanningOrientation() == 1) {

					// Only exact 0, 90, 180 and 270 degree rotations are expected. Any rotation
					// other than 0 or 180 selects the other control plane.
					if (rotation0 == 0 || rotation0 == 180) {
						typePlan = 0;
					}
					else {
						typePlan = 1;
					}
				}

				if (controle.getScanningOrientation() == 2) {

					if (rotation0 == 0 || rotation0 == 180) {
						typePlan = 1;
					}
					else {
						typePlan = 0;
					}
				}
			}
			else {// PIECE CYLINDRIQUE OU SOUDURE CYLINDRIQUE

				if (controle.getScanningOrientation() == 2) {

					if (rotation0 == 0 || rotation0 == 180) {
						typePlan = 0;
					}
					else {
						typePlan = 1;
					}
				}

				if (controle.getScanningOrientation() == 3) {

					if (rotation0 == 0 || rotation0 == 180) {
						typePlan = 1;
					}
					else {
						typePlan = 0;
					}
				}
			}
			// ------------------------------------------------------------
			// Gère les offsets de la pièce pour CIVA (convention CIVA : origine
			// PPs de la pièce)
			// ------------------------------------------------------------
			double[] coeffXY = getCoeffXY(controle.getReperePiece());

			if (isStandard(rPiece)) {
				// Standard, X/Y positif (droite et haut)
				if (rotation0 == 180 || rotation0 == 270) {
					// La sonde est à droite ou en dessous
					positif = false;
				}
			}
			else {
				// Miroir
				if (coeffXY[1] == -1) {
					// Y/Y négatif (droite et bas)
					if (controle.getScanningOrientation() == 1) {
						if (rotation0 == 0 || rotation0 == 270) {
							// La sonde est à gauche ou en haut
							positif = false;
						}
					}
					if (controle.getScanningOrientation() == 2) {
						if (rotation0 == 0 || rotation0 == 270) {
							// La sonde est en à gauche ou en haut
							positif = false;
						}
					}
				}
				else {
					// X/Y négatif (bas et gauche)
					if (controle.getScanningOrientation() == 1) {
						if (rotation0 == 180 || rotation0 == 90) {
							// La sonde est à gauche ou en haut
							positif = false;
						}
					}
					if (controle.getScanningOrientation() == 2) {
						if (rotation0 == 180 || rotation0 == 270) {
							// La sonde est à droite ou en bas
							positif = false;
						}
					}
				}
			}

			// ------------------------------------------------------------
			// current model d'éditeur CIVA
			// ------------------------------------------------------------
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);

			RepereSonde rSonde = raf.getRepereSonde();

			// ------------------------------------------------------------
			// Mets à jour la pièce dans CIVA
			// ------------------------------------------------------------

			if (rSonde.getTypePlanControle() > 1) {
				typePlan = rSonde.getTypePlanControle();
			}
			IModelUS model = VueDynamique.getModelUs();

			// Vérifie que la configuration CIVA est dans le bon type
			if (model.getChampsonsEx().getPiece().getTypeGeom() != rPiece.getTypePieceCiva()) { return; }

			updatePlanControle(model, typePlan);

			// Sign mapping: a positive direction sends 0 to CIVA and a negative one sends 1.
			int sens = (positif ? 0 : 1);
			model.getChampsonsEx().getModeleControle().getConfigurations(0).setTypeSensOrientation(sens);

			// ------------------------------------------------------------
			// Mets à jour la pièce dans CIVA
			// ------------------------------------------------------------
			ScenarioEx scenario = (ScenarioEx) M2kData.getM2kData(controle).getAcquisition().getScenario();

			double offsetMecaScan = scenario.getTrajPrimaireOffset();// Scanning
			double offsetMecaIncrement = scenario.getTrajSecondaireOffset();// increment

			if (rPiece.getTypeCoord() == 0)// CAS DE LA PIECE
			// CARTESIENNE
			{
				double offsetXPiece = rPiece.getOffsetX();// Scanning
				double offsetYPiece = rPiece.getOffsetY();// increment

				// MAJ POSITION PIECE EN CIVA
				double offsetX = 0;
				double offsetY = 0;

				if (controle.getScanningOrientation() == 1) {
					// The total mechanical offset is the trajectory, plate and probe reference
					// offsets added together, then multiplied by the axis coefficient. The scan
					// and increment offsets are swapped between X and Y according to the
					// orientation.
					offsetX += (offsetMecaScan + rPlatine.getOffsetScanning() + rSonde.getOffsetScanningRef())
							* coeffXY[0];
					offsetY += (offsetMecaIncrement + rPlatine.getOffsetIncrement() + rSonde.getOffsetIncrementRef())
							* coeffXY[1];
				}
				else {
					offsetX += (offsetMecaIncrement + rPlatine.getOffsetIncrement() + rSonde.getOffsetIncrementRef())
							* coeffXY[0];
					offsetY += (offsetMecaScan + rPlatine.getOffsetScanning() + rSonde.getOffsetScanningRef())
							* coeffXY[1];
				}

				int nbPos = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getPositionnementsLength();
				double deltaX = 0;
				double deltaY = 0;

				for (int i = 0; i < nbPos; i++) {
					// Applique les nouvelles coordonnées aux positions
					Positionnement posCiva = VueDynamique.getModelUs().getChampsonsEx().getModeleControle()
							.getPositionnements(i);

					// Position contrôle
					// Modifie la pièce dans scanner CIVA
					CoordPlanes coord = posCiva.getPosControle().getPointCoord().getCoordPlanes();
					coord.setX(offsetXPiece);
					coord.setY(offsetYPiece);

					// Applique le décallage sur les autres
					// Position applicateur, contact ou immersion
					if (i == 0) {
						if (posCiva.getPosContact() != null) {
							coord = posCiva.getPosContact().getPointCoords()[0].getCoordPlanes();
							// When both contact and immersion are present, the immersion delta
							// overwrites the contact delta.
							deltaX = offsetX - coord.getX();
							coord.setX(offsetX);
							deltaY = offsetY - coord.getY();
							coord.setY(offsetY);
						}
						if (posCiva.getPosImmersion() != null) {
							coord = posCiva.getPosImmersion().getPointCoords()[0].getCoordPlanes();
							deltaX = offsetX - coord.getX();
							coord.setX(offsetX);
							deltaY = offsetY - coord.getY();
							coord.setY(offsetY);
						}
					}
					else {
						if (posCiva.getPosContact() != null) {
							coord = posCiva.getPosContact().getPointCoords()[0].getCoordPlanes();
							coord.setX(coord.getX() + deltaX);
							coord.setY(coord.getY() + deltaY);
						}
						if (posCiva.getPosImmersion() != null) {
							coord = posCiva.getPosImmersion().getPointCoords()[0].getCoordPlanes();
							coord.setX(coord.getX() + deltaX);
							coord.setY(coord.getY() + deltaY);
						}
					}
				}
			}
			else if (rPiece.getTypeCoord() == 2) { // CAS DE LA PIECE
				// PIQUAGE
				double offsetThetaPiece = -(rPiece.getOffsetTheta() - 180);// Scanning
				double offsetY = rPiece.getOffsetY();// increment
				double offsetR = rPiece.getOffsetR();
				double posZBord = (rPiece.getPiquageL1() / 2);

				// MAJ POSITION PIECE EN CIVA
				double deltaTheta = 0;
				double deltaControleTheta = 0;
				double deltaControleY = 0;
				double deltaR = 0;
				double deltaControleR = 0;
				int nbPos = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getPositionnementsLength();
				double offsetTheta = 0;

				for (int i = 0; i < nbPos; i++) {
					// Applique les nouvelles coordonnées aux positions
					Positionnement posCiva = VueDynamique.getModelUs().getChampsonsEx().getModeleControle()
							.getPositionnements(i);
					CoordCylindriques coord = posCiva.getPosControle().getPointCoord().getCoordCylindriques();
					if (i == 0) {
						deltaControleY = offsetY - coord.getY();
						deltaControleR = posZBord - coord.getR();

						coord.setY(offsetY);
						coord.setR(posZBord);
						offsetTheta = 0;
						offsetR = 0;

						if (controle.getScanningOrientation() == 3) {
							offsetTheta -= (offsetMecaScan + rPlatine.getOffsetScanning() + rSonde
									.getOffsetScanningRef())
									* coeffXY[0];
							offsetR += (offsetMecaIncrement + rPlatine.getOffsetIncrement() + rSonde
									.getOffsetIncrementRef());

							// The radius is measured relative to the nozzle border at half of L1,
							// so the border itself corresponds to 0.
							offsetR = (offsetR + rPiece.getOffsetR()) - posZBord;

							// The angular offset only matters when scanning runs along theta;
							// otherwise both the piece theta and the applicator theta are set to
							// zero.
							if (!ProbeReference.isPlanControleBalayage(rSonde)) {
								offsetTheta = 0;
								offsetThetaPiece = 0;
							}
						}
						else {
							offsetTheta -= (offsetMecaIncrement + rPlatine.getOffsetIncrement() + rSonde
									.getOffsetIncrementRef())
									* coeffXY[0];
							offsetR += offsetMecaScan + rPlatine.getOffsetScanning() + rSonde.getOffsetScanningRef();
							if (ProbeReference.isPlanControleBalayage(rSonde)) {
								offsetTheta = 0;
								offsetThetaPiece = 0;
							}
						}
						// Position contrôle
						// Modifie la pièce dans scanner CIVA

						deltaControleTheta = offsetThetaPiece - coord.getTheta();

						coord.setTheta(offsetThetaPiece);
						// Applique le décallage sur les autres
						// Applicateur, contact ou position immersion
						if (posCiva.getPosContact() != null) {
							coord = posCiva.getPosContact().getPointCoords()[0].getCoordCylindriques();
							deltaTheta = offsetTheta - coord.getTheta();
							deltaR = offsetR - coord.getR();

							coord.setTheta(offsetTheta);
							coord.setY(0);
							coord.setR(offsetR);
						}
						if (posCiva.getPosImmersion() != null) {
							coord = posCiva.getPosImmersion().getPointCoords()[0].getCoordCylindriques();
							deltaTheta = offsetTheta - coord.getTheta();
							deltaR = offsetR - coord.getR();

							coord.setTheta(offsetTheta);
							coord.setY(0);
							coord.setR(offsetR);
						}
					}
					else {
						coord.setTheta(coord.getTheta() + deltaControleTheta);
						coord.setY(coord.getY() + deltaControleY);
						coord.setR(coord.getR() + deltaControleR);

						if (posCiva.getPosContact() != null) {
							coord = posCiva.getPosContact().getPointCoords()[0].getCoordCylindriques();
							coord.setTheta(coord.getTheta() + deltaTheta);
							coord.setY(0);
							coord.setR(coord.getR() + deltaR);
						}

						if (posCiva.getPosImmersion() != null) {
							coord = posCiva.getPosImmersion().getPointCoords()[0].getCoordCylindriques();
							coord.setTheta(coord.getTheta() + deltaTheta);
							coord.setY(0);
							coord.setR(coord.getR() + deltaR);
						}
					}
				}
			}
			else // MAJ POSITION PIECE CYLINDRE OU SOUDURE CYLINDRIQUE
			{
				double offsetThetaPiece = -(rPiece.getOffsetTheta() - 180);// Scanning
				double offsetY = rPiece.getOffsetY();// increment
				double offsetR = rPiece.getOffsetR();
				double offsetZ = rSonde.getOffsetZRef();

				// MAJ POSITION PIECE EN CIVA
				double deltaTheta = 0;
				double deltaControleTheta = 0;
				double deltaY = 0;
				double deltaControleY = 0;
				double deltaControleR = 0;
				double offsetTheta = 0;
				int nbPos = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getPositionnementsLength();

				for (int i = 0; i < nbPos; i++) {
					// Applique les nouvelles coordonnées aux positions
					Positionnement posCiva = VueDynamique.getModelUs().getChampsonsEx().getModeleControle()
							.getPositionnements(i);
					CoordCylindriques coord = posCiva.getPosControle().getPointCoord().getCoordCylindriques();

					if (i == 0) {
						deltaControleY = offsetY - coord.getY();
						deltaControleR = offsetR - coord.getR();

						if (rPiece.getControleFace()) // Contrôle par la
						// face
						{
							coord.setY(offsetY);
							coord.setR(offsetR);
						}
						else // Contrôle par la Coupe
						{
							coord.setY(offsetY);
							// When inspecting through the section, the probe Z offset is added to
							// the control radius.
							coord.setR(offsetR + offsetZ);
						}

						// Offsets are reset here so that the rest of the code holds applicator
						// coordinates relative to the part, not the part offsets read above.
						offsetTheta = 0;
						offsetY = 0;
						offsetR = 0;

						if (controle.getScanningOrientation() == 3) {
							if (rPiece.getControleFace()) // Contrôle par la
							// face
							{
								offsetTheta -= (offsetMecaScan + rPlatine.getOffsetScanning() + rSonde
										.getOffsetScanningRef())
										* coeffXY[0];
								offsetR -= (offsetMecaIncrement + rPlatine.getOffsetIncrement() + rSonde
										.getOffsetIncrementRef())
										* coeffXY[1];
							}
							else // Contrôle par la Coupe
							{
								offsetTheta -= (offsetMecaScan + rPlatine.getOffsetScanning() + rSonde
										.getOffsetScanningRef())
										* coeffXY[0];
								offsetY += (offsetMecaIncrement + rPlatine.getOffsetIncrement() + rSonde
										.getOffsetIncrementRef())
										* coeffXY[1];
								offsetR += offsetZ;
							}
						}
						else {

							offsetTheta -= (offsetMecaIncrement + rPlatine.getOffsetIncrement() + rSonde
									.getOffsetIncrementRef())
									* coeffXY[0];
							offsetY += (offsetMecaScan + rPlatine.getOffsetScanning() + rSonde.getOffsetScanningRef())
									* coeffXY[1];
							offsetR += offsetZ;
						}

						// Position contrôle
						// Modifie la pièce dans scanner CIVA

						deltaControleTheta = offsetThetaPiece - coord.getTheta();
						coord.setTheta(offsetThetaPiece);

						// Applique le décallage sur les autres
						// Applicateur, contact ou position immersion
						if (posCiva.getPosContact() != null) {
							coord = posCiva.getPosContact().getPointCoords()[0].getCoordCylindriques();
							deltaTheta = offsetTheta - coord.getTheta();
							deltaY = (offsetY - coord.getY());

							coord.setTheta(offsetTheta);
							coord.setY(offsetY);
							coord.setR(offsetR);
						}
						if (posCiva.getPosImmersion() != null) {
							// Immersion positions of type 0 use the second point, so they need at
							// least two points; other types use the first.
							if (posCiva.getPosImmersion().getTypePos() == 0) {
								coord = posCiva.getPosImmersion().getPointCoords()[1].getCoordCylindriques();
							}
							else {
								coord = posCiva.getPosImmersion().getPointCoords()[0].getCoordCylindriques();
							}
							deltaTheta = offsetTheta - coord.getTheta();
							deltaY = offsetY - coord.getY();

							coord.setTheta(offsetTheta);
							coord.setY(offsetY);
							coord.setR(offsetR);
						}
					}
					else {
						coord.setTheta(coord.getTheta() + deltaControleTheta);
						coord.setY(coord.getY() + deltaControleY);
						coord.setR(coord.getR() + deltaControleR);// R Positionnement
						// Controle

						if (posCiva.getPosContact() != null) {
							coord = posCiva.getPosContact().getPointCoords()[0].getCoordCylindriques();
							coord.setTheta(coord.getTheta() + deltaTheta);
							coord.setY(coord.getY() + deltaY);
							// In later positionings the radius is set absolutely, not shifted by a
							// delta.
							coord.setR(offsetR);
						}
						if (posCiva.getPosImmersion() != null) {
							if (posCiva.getPosImmersion().getTypePos() == 0) {
								coord = posCiva.getPosImmersion().getPointCoords()[1].getCoordCylindriques();
							}
							else {
								coord = posCiva.getPosImmersion().getPointCoords()[0].getCoordCylindriques();
							}

							coord.setTheta(coord.getTheta() + deltaTheta);
							coord.setY(coord.getY() + deltaY);
							coord.setR(offsetR);

						}
					}
				}
			}
		} catch (PropertyVetoException pve) {
			throw new UnsupportedOperationException(pve);
		}
	}

	/**
	 * Si la soudure est de type plane
	 * @param piece - piece contenant la soudure
	 * @return si soudure plane
	 */
	public static boolean isSoudurePlane(Piece piece) {
		// Every weld type other than 0 counts as plane; for type 0 only geometry 0 is plane.
		if (piece.getSoudure().getTypeSoudure() == 0) {
			int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();
			if (typeGeom == 0) { return true; }
			else { return false; }
		}
		return true;
	}

	/**
	 * Vérifie si la pièce est cylindrique. Soit cylindrique exactement soit
	 * soudure sur cylindre
	 * @param rpiece - ReperePiece
	 * @return si cylindrique
	 */
	public static boolean isCylindrique(ReperePiece rpiece) {
		if (rpiece.getTypePieceCiva() == 1) { return true; }
		// A weld counts as cylindrical only when its reference uses cylindrical coordinates (type
		// 1); polar type 2 is excluded.
		if (rpiece.getTypePieceCiva() == 53
				&& rpiece.getTypeCoord() == 1) { return true; }
		return false;
	}

	/**
	 * Retourne les valeurs de référencement d'une soudure plane
	 * @param piece - piece contenant la soudure
	 * @return les valeurs de référencement d'une soudure plane
	 */
	static double[] getSoudurePlaneReferenceValues(Piece piece) {
		if (piece.getSoudure().getTypeSoudure() == 0) {
			double[] size = new double[2];
			int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();

			if (typeGeom == 0) {
				size[0] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometriePlan().getLengthLeft();
				size[1] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometriePlan().getLargeur();
				return size;
			}
		}
		// Zero sizes for anything other than a type 0 weld with plane geometry (as
		// getSoudurePlaneOrigineX gives 0); callers index the result without checking.
		return new double[2];
	}

	/**
	 * Retourne la taille d'une soudure plane
	 * @param piece - piece contenant la soudure
	 * @return la taille d'une soudure plane
	 */
	static double[] getSoudurePlaneSize(Piece piece) {
		if (piece.getSoudure().getTypeSoudure() == 0) {
			double[] size = new double[2];
			int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();

			if (typeGeom == 0) {
				size[0] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometriePlan().getLengthLeft();
				size[0] += piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometriePlan()
						.getLengthRight();
				size[1] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometriePlan().getLargeur();
				return size;
			}
		}
		return null;
	}

	/**
	 * Retourne l'origine X d'une soudure plane
	 * @param piece - piece contenant la soudure
	 * @return l'origine X d'une soudure plane
	 */
	static double getSoudurePlaneOrigineX(Piece piece) {
		if (piece.getSoudure().getTypeSoudure() == 0) {
			int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();

			if (typeGeom == 0) {
				// Minus the left length, so that X measured from the weld joint becomes X measured
				// from the left edge of the part.
				return -piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometriePlan().getLengthLeft();
			}
		}
		return 0;
	}

	/***
	 * Gère l'origine et la taille d'une pièce cylindrique. Renvoie un tableau si
	 * besoin :
	 * double[0]=xOrigine double[1]=yOrigine double[2]=longueur double[3]=largeur
	 * double[4]=rayon int theta double[5]=angle d'ouverture
	 * @return le tableau de valeurs (origine et taille)
	 */
	static double[] getCylindriqueOrigineAndSize(Piece piece) {
		// Unset slots stay 0; unlisted geometries and weld geometry 0 give an all-zero array.
		double[] result = new double[6];

		switch (piece.getTypeGeom()) {
		// ---------------------------------------------------
		case 1: {
			// ---------------------------------------------------
			result[0] = -piece.getCylindre().getSecteurAngulaire() / 2f;
			result[1] = 0;
			Cylindre cylindre = VueDynamique.getModelUs().getChampsonsEx().getPiece().getCylindre();
			result[2] = cylindre.getLongueur();
			result[3] = 0;
			result[4] = (cylindre.getDiametreExt() / 2f);
			result[5] = cylindre.getSecteurAngulaire();
			break;
		}
		// ---------------------------------------------------
		case 6: {
			// ---------------------------------------------------
			result[0] = -piece.getCao2D().getSecteurAngulaire() / 2f;
			result[1] = 0;
			result[4] = piece.getCao2D().getRayonRevol();
			result[5] = piece.getCao2D().getSecteurAngulaire();
			break;
		}
		// ---------------------------------------------------
		case 5: {
			// ---------------------------------------------------
			// Récupère la taille du cylindre
			Piquage piquage = VueDynamique.getModelUs().getChampsonsEx().getPiece().getPiquage();
			result[0] = 0;
			result[1] = 0;
			result[2] = piquage.getLongueurCyl();
			result[3] = 0;
			result[4] = (piquage.getDiametreExt1() / 2f);
			result[5] = 360;
			break;
		}

		// ---------------------------------------------------
		case 53: {
			// ---------------------------------------------------
			// Récupère l'angle d'ouverture ou la longueur
			int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();

			if (typeGeom == 2) {
				result[0] = -piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal()
						.getAngleSolide()
						/ 2f;
				result[1] = 0;
				result[2] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal()
						.getLongueur();
				result[3] = 0;
				result[4] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal()
						.getRayonInt();

				if (piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getSymetrieEpaisseur() == 0) {
					// The outer radius is the inner radius plus the wall thickness; thickness A is
					// used when the two thicknesses differ.
					result[4] += piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseursIdentiques()
							.getEpaisseur();
				}
				else {
					result[4] += piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques()
							.getEpaisseurA();
				}

				result[5] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal()
						.getAngleSolide();
			}
			if (typeGeom == 1) {
				result[0] = -piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getAngleSolide()
						/ 2f;
				result[1] = -piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getLengthLeft();
				result[2] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getLengthLeft();
				result[3] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getLengthRight();
				result[4] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getRayonInt();

				if (piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getSymetrieEpaisseur() == 0) {
					result[4] += piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseursIdentiques()
							.getEpaisseur();
				}
				else {
					result[4] += piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques()
							.getEpaisseurA();
				}

				result[5] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getAngleSolide();
			}
			break;
		}
		}
		return result;
	}

	/**
	 * Retourne la taille d'une soudure sur cylindre
	 * @param piece - piece contenant la soudure
	 * @return la taille d'une soudure sur cylindre
	 */
	static double[] getSoudureCylindreSize(Piece piece) {
		if (piece.getSoudure().getTypeSoudure() == 0) {
			double[] size = new double[4];
			int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();

			if (typeGeom == 1) {
				size[0] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getLengthLeft();
				size[1] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getLengthRight();
				size[2] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getRayonInt();

				if (piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getSymetrieEpaisseur() == 0) {
					size[2] += piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseursIdentiques()
							.getEpaisseur();
				}
				else {
					size[2] += piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques()
							.getEpaisseurA();
				}

				size[3] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe()
						.getAngleSolide();
				return size;
			}
			else if (typeGeom == 2) {
				size[0] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal()
						.getLongueur();
				size[2] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal()
						.getRayonInt();

				if (piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getSymetrieEpaisseur() == 0) {
					size[2] += piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseursIdentiques()
							.getEpaisseur();
				}
				else {
					size[2] += piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques()
							.getEpaisseurA();
				}

				size[3] = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal()
						.getAngleSolide();
				return size;
			}
		}
		return null;
	}

	// ************************************************** Méthodes privées
	// **************************************************
	/** Met à jour le type de plan de controle */
	@SuppressWarnings("boxing")
	private static void updatePlanControle(IModelUS model, int typePlan) throws PropertyVetoException {
		ChampSonsEx cs = model.getChampsonsEx();

		// Only configuration 0 is updated. Configuration type 7 and any unknown type throw.
		int type = cs.getModeleControle().getConfigurations(0).getTypeConfiguration();

		switch (type) {
		case 0:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPiecePlane().setTypePlanControle(typePlan);
			break;
		case 1:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceCylindrique()
			.setTypePlanControle(typePlan);
			break;

		case 2:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceExtrusion().setTypePlanControle(typePlan);
			break;
		case 3:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceRevolution()
			.setTypePlanControle(typePlan);
			break;
		case 4:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPiquage().setTypePlanControle(typePlan);
			break;
		case 5:
			cs.getModeleControle().getConfigurations(0).getConfigurationsCoude().setTypePlanControle(typePlan);
			break;
		case 6:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceConique().setTypePlanControle(typePlan);
			break;
		case 8:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceCAO3D().setTypePlanControle(typePlan);
			break;
		case 9:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPiecePFC().setTypePlanControle(typePlan);
			break;
		case 10:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceExtrusionMonotone()
			.setTypePlanControle(typePlan);
			break;
		case 11:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceRevolutionMonotone()
			.setTypePlanControle(typePlan);
			break;
		case 12:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceCoordCylLongitudinal()
			.setTypePlanControle(typePlan);
			break;
		case 13:
			cs.getModeleControle().getConfigurations(0).getConfigurationsPieceTeeWeld()
			.setTypePlanControle(typePlan);
			break;
		default:
			throw new AppliRuntimeException("Piece non gérée");
		}
	}

	/**
	 * Vérifie si le système référencé est en mode standard ou miroir
	 * @return si origine standard
	 */
	public static boolean isStandard(ReperePiece rPiece) {
		// Origines miroir : BORDER_REVERSE, CENTER_REVERSE, CORNER_REVERSE
		if (rPiece.getTypeOrigine() != 1 && rPiece.getTypeOrigine() != 3
				&& rPiece.getTypeOrigine() != 5) { return true; }
		return false;
	}

	/**
	 * Gère les coefficients CIVA / CXL selon si la convention est Standard ou Rotative
	 * <li>si standard, les coefficients sont les coefficients par défaut de la pièce (+1 ou -1)</li>
	 * <li>si rotative, les coefficients sont - les coefficients par défaut de la pièce (+1 ou -1)</li>
	 * Retourne un tableau de 2 double correspondant
	 * COEFF_X = double[0]
	 * COEFF_Y = double[1]
	 * @return les coeffX, coeffY
	 */
	public static double[] getCoeffXY(ReperePiece rPiece) {

		// Mirrored origins negate only the axes whose reverse flag is set. Example: cylinder
		// defaults are coeffX -1, coeffY +1 with reverseX false, reverseY true, so BORDER_REVERSE
		// gives {-1, -1} while BORDER_STANDARD gives {-1, +1}.
		double[] coeff = new double[2];

		if (isStandard(rPiece)) {
			coeff[0] = rPiece.getCoeffXDefault();
			coeff[1] = rPiece.getCoeffYDefault();
		}
		else {
			coeff[0] = (rPiece.getReverseX() ? -rPiece.getCoeffXDefault() : rPiece.getCoeffXDefault());
			coeff[1] = (rPiece.getReverseY() ? -rPiece.getCoeffYDefault() : rPiece.getCoeffYDefault());
		}

		return coeff;
	}

}
