/*
 * Computes probe orientations and positions from a ControleEx setup and writes them into the
 * position arrays of a probe list wrapper. getTransformationCiva builds a rotation from the
 * scanning orientation, specimen shape, coordinate type and probe type. fillProbeRotation applies
 * that rotation to the unit axes and stores the results in slots 3 to 11 of a position array; when
 * the piece type code is 6, it combines them with the first probe's own rotation.
 * setProbePositionPolaire and setProbeRotationPolaire loop over the probes, take positions from
 * ReferenceManager, call fillProbeRotation and write each array back. rotatePtImpact rotates the
 * stored probe centres in place; the other helpers add offsets, test a rotation angle, or read the
 * probe size from the global VueDynamique model.
 */
package fr.m2m.multi2000.reference;

import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.math.geom3d.Matrice3D;
import fr.pelnenia.traducteur.traducteurmodels.DecoupagePastille;
import fr.pelnenia.traducteur.traducteurmodels.SabotContact;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.lib.maths.geom3D.Point3D;
import fr.m2m.lib.maths.geom3D.Transformation3D;
import fr.m2m.multi2000.configurationdecontrole.PositionCentreSonde;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReperePieceEx;
import fr.callarex.application.VueDynamique;

import java.beans.PropertyVetoException;

public class ProbeReference {

    private static DresourceBundle resource = DresourceBundle.getBundle(ProbeReference.class);

    /**
     * Returns a transform made only of rotations. For a non-cylindrical specimen it is a single
     * rotation about (0, 0, 1) by the adjusted orientation. For a cylindrical one, the angular
     * offset combines the first probe centre, the platform offset and positionTheta, scaled by
     * coeffXY[0], plus the specimen theta offset. The rotation sequence then depends on the
     * coordinate type.
     */
    private static Transformation3D getTransformationCiva(ControleEx controle, int numRaf, double orientationFromScan,
                double positionTheta) {

        if (!((ReperePieceEx) controle.getReperePiece()).isCylindrique()) {
            double orientationCiva = orientationFromScan;

            // For scanning orientation code 2 the angle becomes 90 minus the input. For example,
            // 30 gives 60, and with piece type code 6 it drops further to -30.
            if (controle.getScanningOrientation() == 2) {
                orientationCiva = 90. - orientationFromScan;

                if (controle.getReperePiece().getTypePieceCiva() == 6) {
                    orientationCiva -= 90.;
                }

                // A non-standard specimen reverses the sign before the wrap below. In the else
                // branch the reversed angle is passed on as a negative value without wrapping.
                if (!SpecimenReference.isStandard(controle.getReperePiece())) {
                    orientationCiva = -orientationCiva;
                }
                // Wraps a negative angle into 0..360, so -30 becomes 330.
                if (orientationCiva < 0) {
                    orientationCiva += 360.;
                }

            }
            else {
                if (!SpecimenReference.isStandard(controle.getReperePiece())) {
                    orientationCiva = -orientationCiva;
                }
            }

            Transformation3D trans = new Transformation3D();
            trans.identity();

            // rotate receives radians, so the degree value is converted first.
            trans.rotate(0., 0., 1, Math.toRadians(orientationCiva));

            return trans;
        }
        else {


            double orientationCiva = orientationFromScan;
            // Reads only zone 0's rafale numRaf, and only its first probe centre feeds the angular
            // offset.
            RepereSonde rSonde = controle.getControleZones(0).getRafales(numRaf).getRepereSonde();
            double offsetAngulaire = 0;

            double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());
            // Scanning orientation code 3 takes the offset from the scanning position. Other codes
            // use the increment position and also turn the orientation into 90 minus the input.
            // Example: position 10, platform offset 5, positionTheta -15, coeffXY[0] = 1 and
            // specimen theta 0 give an offset of (10 + 5 - 15) * 1 + 0 = 0.
            if (controle.getScanningOrientation() == 3) {
                offsetAngulaire = rSonde.getPositionCentreSondes(0).getPosScanning();
                offsetAngulaire += controle.getReperePlatine().getOffsetScanning();
                offsetAngulaire = (offsetAngulaire + positionTheta) * coeffXY[0];

                offsetAngulaire += controle.getReperePiece().getOffsetTheta();
            }
            else {
                offsetAngulaire = rSonde.getPositionCentreSondes(0).getPosIncrement();
                offsetAngulaire += controle.getReperePlatine().getOffsetIncrement();
                offsetAngulaire = (offsetAngulaire + positionTheta) * coeffXY[0];

                offsetAngulaire += controle.getReperePiece().getOffsetTheta();
                orientationCiva = 90. - orientationFromScan;
            }

            Transformation3D trans = new Transformation3D();
            trans.identity();

            // Coordinate type 1 applies three rotations in this order. First, about X by 90
            // degrees for probe type 8 (0 otherwise). Second, about Z by the orientation minus
            // that tilt. Third, about Y by 180 plus the angular offset.
            if (controle.getReperePiece().getTypeCoord() == 1) {

                int offset = 0;
                if (controle.getReperePiece().getTypePieceCiva() == 6) {
                    offset = 0;
                }

                int offsetDaisy = 0;
                if (controle.getControleZones(0).getRafales(numRaf).getProbeType() == 8) {
                    offsetDaisy = 90;
                }
                trans.rotate(1, 0., 0., Math.toRadians(offsetDaisy));
                trans.rotate(0.0, 0, 1, Math.toRadians(-offsetDaisy + orientationCiva + offset));
                trans.rotate(0.0, 1, 0., Math.toRadians(180 + offsetAngulaire));
            }
            else {
                // Other coordinate types rotate about Y by 180 plus the orientation, then about Z
                // by the angular offset increased by 90 degrees.
                trans.rotate(0., 1, 0, Math.toRadians(180 + orientationCiva));
                offsetAngulaire += 90.;
                trans.rotate(0., 0., 1, Math.toRadians(offsetAngulaire));
            }
            return trans;
        }
    }

    /**
     * Writes the rotated X, Y and Z unit axes into posCiva[3..5], [6..8] and [9..11], leaving
     * slots 0 to 2 to the caller, so posCiva needs at least 12 entries. For piece type code 6, the
     * orientation passed in is replaced by 0. The result is then combined with the first probe's
     * rotation obtained from the rafale's 3D translator.
     */
    public static void fillProbeRotation(ControleEx controle, int numRaf, double orientationFromScan,
                double positionTheta, double[] posCiva) {

        if (controle.getReperePiece().getTypePieceCiva() != 6) {

            Transformation3D trans = getTransformationCiva(controle, numRaf, orientationFromScan, positionTheta);

            Point3D vX = new Point3D(1, 0., 0.);
            Point3D vY = new Point3D(0., 1, 0);
            Point3D vZ = new Point3D(0., 0., 1);

            // Each transformed unit vector is the image of one axis under the rotation; an
            // identity transform would leave them at (1,0,0), (0,1,0) and (0,0,1).
            vX = trans.transform(vX);
            vY = trans.transform(vY);
            vZ = trans.transform(vZ);

            posCiva[3] = vX.getX();
            posCiva[4] = vX.getY();
            posCiva[5] = vX.getZ();

            posCiva[6] = vY.getX();
            posCiva[7] = vY.getY();
            posCiva[8] = vY.getZ();

            posCiva[9] = vZ.getX();
            posCiva[10] = vZ.getY();
            posCiva[11] = vZ.getZ();

        }
        else {
            Transformation3D trans = getTransformationCiva(controle, numRaf, 0, positionTheta);

            Point3D vX = new Point3D(1, 0., 0.);
            Point3D vY = new Point3D(0., 1, 0);
            Point3D vZ = new Point3D(0., 0., 1);

            vX = trans.transform(vX);
            vY = trans.transform(vY);
            vZ = trans.transform(vZ);

            // Only the 3x3 rotation block and entry [3][3] are filled. The translation stays zero,
            // so the product below changes orientation only.
            double[][] matriceCiva = new double[4][4];
            RafaleEx rafale = (RafaleEx) controle.getControleZones(0).getRafales(numRaf);

            try {
                // Builds a probe list through the rafale's 3D translator for code 101, and reads
                // only probe 0's rotation from slots 3 to 11 of its position array.
                IV3DListOfProbesWrapper listProbe = rafale.getTraduteur3d(101)
                            .getV3DTraducteur(controle, rafale, false, true, false);
                double[] posCivaOrigine = listProbe.getProbe(0).getPositionAsArray();

                matriceCiva[0][0] = posCivaOrigine[3];
                matriceCiva[0][1] = posCivaOrigine[4];
                matriceCiva[0][2] = posCivaOrigine[5];

                matriceCiva[1][0] = posCivaOrigine[6];
                matriceCiva[1][1] = posCivaOrigine[7];
                matriceCiva[1][2] = posCivaOrigine[8];

                matriceCiva[2][0] = posCivaOrigine[9];
                matriceCiva[2][1] = posCivaOrigine[10];
                matriceCiva[2][2] = posCivaOrigine[11];
                matriceCiva[3][3] = 1.0;

                double[][] matriceBase = new double[4][4];

                matriceBase[0][0] = vX.getX();
                matriceBase[0][1] = vX.getY();
                matriceBase[0][2] = vX.getZ();

                matriceBase[1][0] = vY.getX();
                matriceBase[1][1] = vY.getY();
                matriceBase[1][2] = vY.getZ();

                matriceBase[2][0] = vZ.getX();
                matriceBase[2][1] = vZ.getY();
                matriceBase[2][2] = vZ.getZ();
                matriceBase[3][3] = 1.0;

                Matrice3D matrice = new Matrice3D(matriceCiva);
                Matrice3D matrice2 = new Matrice3D(matriceBase);

                // matrice (the translator's rotation) is the receiver of postMultiplie and the
                // base rotation is its argument. The result's rows are written back in the same
                // row order that was used to read them.
                Matrice3D matriceFinale = matrice.postMultiplie(matrice2);

                double[][] matriceResult = matriceFinale.getMatrice();

                posCiva[3] = matriceResult[0][0];
                posCiva[4] = matriceResult[0][1];
                posCiva[5] = matriceResult[0][2];
                posCiva[6] = matriceResult[1][0];
                posCiva[7] = matriceResult[1][1];
                posCiva[8] = matriceResult[1][2];
                posCiva[9] = matriceResult[2][0];
                posCiva[10] = matriceResult[2][1];
                posCiva[11] = matriceResult[2][2];

            } catch (Exception e) {
                // on failure the rotation part of posCiva is left unchanged
            }

        }

    }

    /**
     * Rotates every probe centre of rafale numRaf by deltaOrientation degrees about the reference
     * point (offsetScanningRef, offsetIncrementRef), and stores the results back into the
     * PositionCentreSonde objects. For example, a centre at (12, 5) with reference (2, 5) is
     * rotated as the vector (10, 0), then shifted back by the reference.
     */
    public static void rotatePtImpact(ControleEx controle, int numRaf, double deltaOrientation)
                throws PropertyVetoException {
        RepereSonde rSonde = controle.getControleZones(0).getRafales(numRaf).getRepereSonde();
        boolean plane = controle.getReperePiece().getTypeCoord() == 0;

        double ptX = 0.;
        double ptY = 0.;
        double ptZ = 0.;

        Transformation3D trans = new Transformation3D();
        trans.identity();
        trans.rotate(0.0, 0, 1, Math.toRadians(deltaOrientation));

        PositionCentreSonde[] tabPositionSonde = rSonde.getPositionCentreSondes();

        PositionCentreSonde posCenter;
        // Code 1 maps scanning to X and increment to Y. Otherwise the two are swapped before the
        // rotation and swapped back afterwards; that swap is a mirror, so the rotation acts in the
        // opposite sense in scanning/increment terms.
        if (controle.getScanningOrientation() == 1) {

            for (int i = 0; i < tabPositionSonde.length; i++) {
                posCenter = tabPositionSonde[i];
                ptX = posCenter.getPosScanning() - rSonde.getOffsetScanningRef();
                ptY = posCenter.getPosIncrement() - rSonde.getOffsetIncrementRef();

                ptZ = 0.;

                Point3D ptCenter = new Point3D(ptX, ptY, ptZ);
                ptCenter = trans.transform(ptCenter);

                double centerScan = rSonde.getOffsetScanningRef() + ptCenter.getX();
                double centerInc = rSonde.getOffsetIncrementRef() + ptCenter.getY();
                posCenter.setPosScanning(centerScan);
                posCenter.setPosIncrement(centerInc);
            }
        }
        else {

            for (int i = 0; i < tabPositionSonde.length; i++) {
                posCenter = tabPositionSonde[i];
                ptY = posCenter.getPosScanning() - rSonde.getOffsetScanningRef();
                ptX = posCenter.getPosIncrement() - rSonde.getOffsetIncrementRef();

                ptZ = 0.;

                Point3D ptCenter = new Point3D(ptX, ptY, ptZ);
                ptCenter = trans.transform(ptCenter);

                double centerScan = rSonde.getOffsetScanningRef() + ptCenter.getY();
                double centerInc = rSonde.getOffsetIncrementRef() + ptCenter.getX();
                posCenter.setPosScanning(centerScan);
                posCenter.setPosIncrement(centerInc);

            }

        }
    }

    /**
     * Absolute scanning offset is the platform offset plus the probe reference offset; for
     * example, 100 + 12.5 gives 112.5.
     */
    public static double getOffsetScanning(ReperePlatine rPlatine, RepereSonde rSonde) {
        return rPlatine.getOffsetScanning() + rSonde.getOffsetScanningRef();

    }

    /**
     * Same sum on the increment axis.
     */
    public static double getOffsetIncrement(ReperePlatine rPlatine, RepereSonde rSonde) {
        return rPlatine.getOffsetIncrement() + rSonde.getOffsetIncrementRef();

    }

    /**
     * Uses exact equality, so only 0 and 180 return true; 360, -180 or 180.0000001 return false.
     */
    public static boolean isPlanControleBalayage(RepereSonde rSonde) {
        double rotation = rSonde.getRotation();
        if (rotation != 0. && rotation != 180.) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Reads only the first transducer of the global VueDynamique model and returns {length, width,
     * 0}; size[2] is never assigned. Type 0 uses the contact shoe's front plus rear length and its
     * width. Types 1 and 5 use the element cutting. Linear cutting (code 1) gives one element's
     * dimensions. Matrix cutting (code 2) multiplies them by the column and row counts, so 4
     * columns of 0.5 and 2 rows of 1.0 give 2.0 by 2.0. Any other type or cutting code leaves
     * zeros.
     */
    public static float[] getCurrentProbeSize() {
        float[] size = new float[3];

        int typeTrad = VueDynamique.getModelUs().getChampsonsEx().getReseauTraducteur().getTraducteurs(0).getTypeTrad();

        if (typeTrad == 0) {
            SabotContact sabot = VueDynamique.getModelUs().getChampsonsEx().getReseauTraducteur().getTraducteurs(0)
                        .getSabotContact();
            size[0] = sabot.getLongueurAvant() + sabot.getLongueurArriere();
            size[1] = sabot.getLargeur();
        }
        else if (typeTrad == 1 || typeTrad == 5) {
            DecoupagePastille dPastille =
                        VueDynamique.getModelUs().getChampsonsEx().getReseauTraducteur().getTraducteurs(0)
                                    .getDecoupagePastille();
            if (dPastille.getDecoupage() == 1) {
                DecoupageLineaire dLineaire = dPastille.getDecoupageMulti().getDecoupageLineaire();
                float dimIncid = dLineaire.getDimIncid();
                float dimOrtho = dLineaire.getDimOrtho();
                size[0] = dimIncid;
                size[1] = dimOrtho;
            }
            if (dPastille.getDecoupage() == 2) {
                DecoupageMatriciel dMatriciel = dPastille.getDecoupageMulti().getDecoupageMatriciel();
                float dimIncid = dMatriciel.getDimIncid();
                float dimOrtho = dMatriciel.getDimOrtho();
                int nbCol = dMatriciel.getNbColonnes();
                int nbLigne = dMatriciel.getNbLignes();
                size[0] = nbCol * dimIncid;
                size[1] = nbLigne * dimOrtho;
            }
        }

        return size;
    }

    /**
     * Places each probe for a polar move. Slots 0 to 2 come from ReferenceManager using posY and
     * rotation. The orientation is the rafale rotation plus the centre's deltaOrientation modulo
     * 360, with -rotation * coeffXY[0] passed as theta.
     */
    public static void setProbePositionPolaire(ControleEx controle, int numRafale,
                IV3DListOfProbesWrapper traducteur, double posY, double rotation) {
        RepereSonde rSonde = controle.getControleZones(0).getRafales(numRafale).getRepereSonde();

        double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());

        // This check comes after rSonde and coeffXY are read, so even with a null wrapper,
        // controle must be valid.
        if (traducteur == null)
            return;

        int nbProbe = traducteur.getNumberOfProbes();

        boolean cao2D = false;
        if (controle.getReperePiece().getTypePieceCiva() == 6) {
            cao2D = true;
        }

        for (int i = 0; i < nbProbe; i++) {
            double[] posSonde = ReferenceManager.getCartesianPosSondeWithMeca(controle, rSonde, i, posY, rotation);
            // The array is edited and then written back through setPositionFromArray, so the
            // update works whether or not getPositionAsArray returns a copy.
            double pos[] = traducteur.getProbe(i).getPositionAsArray();

            pos[0] = posSonde[0];
            pos[1] = posSonde[1];
            pos[2] = posSonde[2];
            double rotationSonde = rSonde.getRotation();
            double delta = rSonde.getPositionCentreSondes(i).getDeltaOrientation();
            // Example: 350 + 20 gives 10. Java's % keeps the sign, so -30 stays -30 rather than
            // becoming 330.
            rotationSonde = (rotationSonde + delta) % 360.;
            if (cao2D) {
                fillProbeRotation(controle, numRafale, rotationSonde, -rotation * coeffXY[0], pos);
                traducteur.getProbe(i).setPositionFromArray(pos);
            }
            else {
                fillProbeRotation(controle, numRafale, rotationSonde, -rotation * coeffXY[0], pos);
                traducteur.getProbe(i).setPositionFromArray(pos);
            }
        }
    }

    /**
     * Works like setProbePositionPolaire with posY fixed at 0, but only X and Z are taken from
     * ReferenceManager, so pos[1] keeps the probe's current value. There is no null check:
     * traducteur must be non-null.
     */
    public static void setProbeRotationPolaire(ControleEx controle, int numRafale,
                IV3DListOfProbesWrapper traducteur, double rotation) {

        RepereSonde rSonde = controle.getControleZones(0).getRafales(numRafale).getRepereSonde();

        double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());

        int nbProbe = traducteur.getNumberOfProbes();
        boolean cao2D = false;
        if (controle.getReperePiece().getTypePieceCiva() == 6) {
            cao2D = true;
        }

        for (int i = 0; i < nbProbe; i++) {
            double[] posSonde = ReferenceManager.getCartesianPosSondeWithMeca(controle, rSonde, i, 0, rotation);
            double pos[] = traducteur.getProbe(i).getPositionAsArray();

            pos[0] = posSonde[0];
            pos[2] = posSonde[2];
            double rotationSonde = rSonde.getRotation();
            double delta = rSonde.getPositionCentreSondes(i).getDeltaOrientation();
            rotationSonde = (rotationSonde + delta) % 360.;
            if (cao2D) {
                fillProbeRotation(controle, numRafale, rotationSonde, -rotation * coeffXY[0], pos);
                traducteur.getProbe(i).setPositionFromArray(pos);
            }
            else {
                fillProbeRotation(controle, numRafale, rotationSonde, -rotation * coeffXY[0], pos);
                traducteur.getProbe(i).setPositionFromArray(pos);

            }
        }

    }

}
