package fr.m2m.multi2000.remote;

import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.pelnenia.modelereglage.modelereglagemodels.Reception;
import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.pelnenia.piece.piecemodels.Cylindre;
import fr.pelnenia.piece.piecemodels.Plane;
import fr.callarex.application.VueDynamique;

import java.beans.PropertyVetoException;

/**
 * Every action reports its outcome as an int status. 0 means success and negative values mean the
 * change was refused or failed.
 */
public class CivaRemoteActions {

    //ICI les valeurs de retours des actions ci-dessous
    private static int APPLY_SUCCESS = 0;
    /**
     * Returned when a setter vetoes the change (PropertyVetoException), or when a precondition of
     * the action is not met.
     */
    private static int APPLY_ERROR = -1;
    /**
     * Returned when the requested geometry code is unknown, or when the current piece has no
     * planar geometry.
     */
    private static int BAD_GEOMETRY_TYPE = -2;
    /**
     * Shares the value -2 with BAD_GEOMETRY_TYPE, so a caller can only tell the two apart by
     * knowing which action it sent.
     */
    private static int BAD_FOCALISATION_TYPE = -2;
    /**
     * Returned when a reception-side change is asked for while reception is set to mirror emission
     * (getIdemEmission true). In that case nothing is written.
     */
    private static int RECEPTION_IDEM = -3;

    /**
     * Sets the geometry type of the current piece from the remote index held in type.
     */
    public static class SetSpecimenTypeAction implements ICivaRemoteAction
    {
        /**
         * Type de géométrie de pièce choisit
         * <ul>
         * <li>TYPE_GEOM_PLANAR (0)</li>
         * <li>TYPE_GEOM_CYLINDRICAL (1)</li>
         * <li>TYPE_GEOM_REVOLUTION (2)</li>
         * <li>TYPE_GEOM_SPHERE (3)</li>
         * <li>TYPE_GEOM_PART_OF_SPHERE (4)</li>
         * <li>TYPE_GEOM_PART_OF_CYLINDER (5)</li>
         * <li>TYPE_GEOM_ELBOW (6)</li>
         * <li>TYPE_GEOM_PLANAR_STEPS (7)</li>
         * <li>TYPE_GEOM_PLANAR_TAPERED (8)</li>
         * <li>TYPE_GEOM_PLANAR_LINEARLY_TAPERED (9)</li>
         * <li>TYPE_GEOM_PIPE_TUBE (10)</li>
         * <li>TYPE_GEOM_CONNECTION (11)</li>
         * <li>TYPE_GEOM_GEAR (12)</li>
         * <li>TYPE_GEOM_CAD (13)</li>
         * <li>TYPE_GEOM_ELLIPSOIDE (14)</li>
         * </ul>
         */
        public int type;

        /**
         * The numRafale argument is not read here.
         */
        @Override
        public int apply(int numRafale) {
            // Récupération de la pièce courante
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            try {
                // Mise a jour du type de geometrie pour la piece
                int typeGeom = -1;
                // The remote index is contiguous from 0 to 14, but the stored geometry codes are
                // not. From index 8 onward they jump, for example 8 gives 22 and 14 gives 60, so
                // the mapping cannot be replaced by a plain copy.
                switch (type)
                {
                    case 0:  typeGeom =   0; break; // Planar
                    case 1:  typeGeom =   1; break; // Cylindrical
                    case 2:  typeGeom =   2; break; // Revolution
                    case 3:  typeGeom =   3; break; // Sphere
                    case 4:  typeGeom =   4; break; // Part of sphere
                    case 5:  typeGeom =   5; break; // Part of cylinder
                    case 6:  typeGeom =   6; break; // Elbow
                    case 7:  typeGeom =   7; break; // Planar steps
                    case 8:  typeGeom =  22; break; // Planar tapered
                    case 9:  typeGeom =  26; break; // Planar linearly tapered
                    case 10: typeGeom =  33; break; // Pipe tube
                    case 11: typeGeom =  34; break; // Connection
                    case 12: typeGeom =  52; break; // Gear
                    case 13: typeGeom =  53; break; // CAD
                    case 14: typeGeom =  60; break; // Ellipsoide
                    // Any index outside 0 to 14, including negatives, ends up here. The piece is
                    // left untouched.
                    default: typeGeom =  BAD_GEOMETRY_TYPE; // Wrong geometry
                }
                // Valid codes are all 0 or more, so a negative value can only be the error status
                // from the default branch, and it is returned as is.
                if(typeGeom < 0) {
                    return typeGeom;
                } else {
                    csPiece.setTypeGeom(typeGeom);
                }
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Writes length, width and thickness onto the planar geometry of the current piece.
     */
    public static class SetPlanarDimensionAction implements ICivaRemoteAction
    {
        public float longueur = 0.0f;
        public float largeur = 0.0f;
        public float epaisseur = 0.0f;

        @Override
        public int apply(int numRafale) {
            // Récupération de la pièce courante
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            // Récuperation de la géométrie planaire
            Plane plane = csPiece.getPlane();
            // The null check sits inside the try block but cannot throw, so its status passes
            // through unchanged.
            try {
                // A piece that is not planar has no Plane. In that case the action reports a
                // geometry mismatch, not a generic error.
                if(plane == null) return BAD_GEOMETRY_TYPE;
                // The setters run in order. If a later one vetoes, the values already written stay
                // applied.
                plane.setLongueur(longueur);
                plane.setLargeur(largeur);
                plane.setEpaisseur(epaisseur);
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Writes outer diameter, length, thickness and angular sector onto the cylindrical geometry of
     * the current piece.
     */
    public static class SetCylindricalDimensionAction implements ICivaRemoteAction
    {
        /**
         * DiametreExternes
         */
        public float diametreExterne = 0.0f;
        /**
         * Longueur
         */
        public float longueur = 0.0f;
        /**
         * Epaisseur
         */
        public float epaisseur = 0.0f;
        /**
         * Secteur angulaire
         */
        public float secteurAngulaire = 0.0f;

        @Override
        public int apply(int numRafale) {
            // Récupération de la pièce courante
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            // Récuperation de la géométrie cylindrique
            Cylindre cylindre = csPiece.getCylindre();
            try {
                // A missing Cylindre is reported as APPLY_ERROR here, whereas the planar action
                // reports BAD_GEOMETRY_TYPE.
                if(cylindre == null) return APPLY_ERROR;
                cylindre.setDiametreExt(this.diametreExterne);
                cylindre.setLongueur(this.longueur);
                cylindre.setEpaisseur(this.epaisseur);
                cylindre.setSecteurAngulaire(this.secteurAngulaire);
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Changes the focusing type on either the emission side (Comportement) or the reception side.
     */
    public static class SetTypeFocalisationAction implements ICivaRemoteAction
    {
        /**
         * Décide si la modification se fait sur la réception (1) ou sur l'émission (0).
         */
        public short isReception = 0;
        /**
         * Nouveau type de focalisation :<br>
         * <ul>
         * <li><b>TYPE_FOC_SINGLE_POINT</b> (= 0) </li>
         * <li><b>TYPE_FOC_BEAM_STEERING</b> (= 1)</li>
         * <li><b>TYPE_FOC_COMPOUND</b> (= 2)</li>
         * <li><b>TYPE_FOC_JOINTLY</b> (= 3)</li>
         * <li><b>TYPE_FOC_MULTIMODE</b> (= 5)</li>
         * </ul>
         */
        public short typeFocalisation = 0;

        @Override
        public int apply(int numRafale) {
            // The focusing type may only be changed when the initialisation choice is one of the
            // listed values. Any other choice is rejected before anything is written.
            try {
                //Status de l'initialisation des paramètres par défaut
                int choix = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getInitialisation().getChoixFonction();
                // Verification de la compatibilite du choix de focalisation
                switch (choix) {
                    // Accepted choices are 0, 1, 2, 10, 15 and 16. They share one branch through
                    // fall-through.
                    case 0:
                    case 1:
                    case 2:
                    case 10:
                    case 15:
                    case 16:
                        // Mise a jour du type de focalisation pour la partie choisie (Emission / Reception)
                        if (isReception == 1) {
                            // Pour la reception
                            boolean idem = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission();
                            // While reception mirrors emission, the reception type is not written
                            // and the caller is told why.
                            if (idem) {
                                return RECEPTION_IDEM;
                            } else {
                                VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().setTypeFocalisation(typeFocalisation);
                            }
                        } else {
                            // Pour l'emission
                            VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement().setTypeFocalisation(typeFocalisation);
                        }
                        break;
                    // An incompatible initialisation choice returns -2 without any write.
                    default:
                        //Focalisation incompatible
                        return BAD_FOCALISATION_TYPE;
                }
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Sets whether reception mirrors emission. Every reception-side action here checks this flag
     * first.
     */
    public static class SetTransmissionEqualsReceptionAction implements ICivaRemoteAction
    {
        /**
         * valeur vraie (1) ou fausse (0). Si vrai, Emission = Reception
         */
        public short isEquals = 0;

        @Override
        public int apply(int numRafale) {
            try {
                // Any nonzero short counts as true, not only 1.
                boolean val = (isEquals != 0);
                VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().setIdemEmission(val);
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Sets the single-point focusing depth, the wave-type flag and the rebound flag on emission or
     * reception.
     */
    public static class SetSinglePointFocusingParamAction implements ICivaRemoteAction
    {
        /**
         * Profondeur de la focalisation
         */
        public float profondeur = 0.0f;
        /**
         * Decide si la modif se fait sur l'emission (0) ou la
         *      reception (1)
         */
        public short isReception = 0;
        /**
         * Decide si l'onde est balayee jusqu'au fond ou non
         */
        public short isRebond = 0;
        /**
         * Type de différentes ondes possibles au moment d'une réception (à cause des
         *      conversions de mode)
         * <ul>
         * <li>TCONV_DIRECT    = 0</li>        // Onde directe (ondes L)
         * <li>TCONV_T         = 1</li>        // Onde transformee (ondes T)
         * <li>TCONV_CREEPING  = 2</li>        // Onde creeping
         * <li>TCONV_DIFFRACTE = 3</li>        // Diffractee par un defaut ponctuel
         * <li>TCONV_DIFFRACTE_CREEPING = 4</li>
         * <li>TCONV_DIFFRACTE_T = 5</li>      // Onde diffractee de T
         * <li>TCONV_REFLECTION = 6</li>       // Réflexion direct par un defaut
         * <li>TCONV_CREEPING_T = 7</li>
         * <li>TCONV_ALL = 8</li>
         * </ul>
         */
        public short typeOnde = 0;

        @Override
        public int apply(int numRafale) {
            try {
                // Droite d'emission (si isReception == 0) ou de reception (si isReception == 1)
                if(isReception == 1 && VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission() == true) {
                    return RECEPTION_IDEM;
                }
                if(isReception == 0) {
                    // Mise a jour pour la profondeur
                    Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
                    comp.getFocalisationPoint().setProfondeur(this.profondeur);
                    // Only typeOnde 1 sets the T-wave flag. Every other listed wave type clears
                    // it.
                    comp.setIsOndeT(typeOnde == 1);
                    // Only isRebond 1 sets rebound. Any other value clears it.
                    comp.setRebond(isRebond == 1);
                } else {
                    Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
                    recep.getFocalisationPoint().setProfondeur(this.profondeur);
                    recep.setIsOndeT(typeOnde == 1);
                    recep.setRebond(isRebond == 1);
                }
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Sets the angular sweep range, step count and wave flags on emission or reception.
     */
    public static class SetSectorialScanningParamAction implements ICivaRemoteAction
    {
        /**
         * Angle de départ du balayage
         */
        public float angleDeb = 0.0f;
        /**
         * Angle de fin du balayage
         */
        public float angleFin = 0.0f;
        /**
         *  Nombre de pas du balayage
         */
        public short nbPas = 0;
        /**
         *  Parametre qui decide si la modif se fait sur l'emission (0) ou la reception (1)
         */
        public short isReception = 0;
        /**
         * Decide si l'onde est balayee jusqu'au fond ou non
         */
        public short isRebond = 0;
        /**
         * Type d'onde (1 = ondes T)
         */
        public short typeOnde = 0;

        @Override
        public int apply(int numRafale) {
            try {
                // Droite d'emission (si isReception == 0) ou de reception (si isReception == 1)
                if(isReception == 1 && VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission() == true) {
                    return RECEPTION_IDEM;
                }
                // At least one step is required. This check also keeps the stored count from going
                // below 0 after the decrement below.
                if(nbPas <= 0) {
                    return APPLY_ERROR;
                }
                if(isReception == 0) {
                    // Mise a jour du balayage angulaire
                    Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
                    comp.getFocalisationBalayageAng().setAngleDepart(this.angleDeb);
                    comp.getFocalisationBalayageAng().setAngleArrivee(this.angleFin);
                    // The model stores one less than the requested count. For example, nbPas 5 is
                    // stored as 4, and nbPas 1 is stored as 0. The short is promoted to int before
                    // the subtraction.
                    comp.getFocalisationBalayageAng().setNbPas(this.nbPas - 1);
                    comp.setIsOndeT(typeOnde == 1);
                    comp.setRebond(isRebond == 1);
                } else {
                    Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
                    recep.getFocalisationBalayageAng().setAngleDepart(this.angleDeb);
                    recep.getFocalisationBalayageAng().setAngleArrivee(this.angleFin);
                    recep.getFocalisationBalayageAng().setNbPas(this.nbPas - 1);
                    recep.setIsOndeT(typeOnde == 1);
                    recep.setRebond(isRebond == 1);
                }
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Sets a combined angle and depth sweep. The sub-model chosen is fixed at construction by
     * balAngSoundPath.
     */
    public static class SetSectorialScanningDepthParamAction implements ICivaRemoteAction
    {
        /**
         * Angle de départ du balayage
         */
        public float angleDeb = 0.0f;
        /**
         * Angle de fin du balayage
         */
        public float angleFin = 0.0f;
        /**
         * Profondeur de départ du balayage
         */
        public float profDeb = 0.0f;
        /**
         * Profondeur de fin du balayage
         */
        public float profFin = 0.0f;
        /**
         * Ordre du balayage (0 en priorité sur les angles (2), 1 en priorité sur la
         *      profondeur (1))
         */
        public short  typeAlgo = 0;
        /**
         * Nombre de pas du balayage
         */
        public short nbPas = 0;
        /**
         * Decide si la modif se fait sur l'emission (0) ou la reception (1)
         */
        public short isReception = 0;
        /**
         * Decide si l'onde est balayee jusqu'au fond ou non
         */
        public short isRebond = 0;
        /**
         * Type d'onde (1 = ondes T)
         */
        public short typeOnde = 0;

        /**
         * When true, the start and end values go to the sound-path variant as distances. When
         * false, they go to the depth variant as depths.
         */
        private boolean balAngSoundPath = false;

        /**
         * The sub-model choice cannot change after construction, since no setter exists.
         */
        public SetSectorialScanningDepthParamAction(boolean bal) {
            balAngSoundPath = bal;
        }

        @Override
        public int apply(int numRafale) {
            try {
                // Droite d'emission (si isReception == 0) ou de reception (si isReception == 1)
                if(isReception == 1 && VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission() == true) {
                    return RECEPTION_IDEM;
                }
                // As in the angular sweep, nbPas must be at least 1 before it is stored
                // decremented.
                if(nbPas <= 0) {
                    return APPLY_ERROR;
                }
                if(isReception == 0) {
                    Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
                    // Both variants receive the same six values and the same nbPas minus 1 rule.
                    // Only the target object and the distance or depth setter names differ.
                    if(balAngSoundPath) {
                        comp.getFocBalAngProfRepCapteur().setAngleDepart(angleDeb);
                        comp.getFocBalAngProfRepCapteur().setAngleArrivee(angleFin);
                        comp.getFocBalAngProfRepCapteur().setDistanceDepart(profDeb);
                        comp.getFocBalAngProfRepCapteur().setDistanceArrivee(profFin);
                        comp.getFocBalAngProfRepCapteur().setTypeAlgoAngleProfondeur(typeAlgo);
                        // For example, nbPas 10 is stored as 9.
                        comp.getFocBalAngProfRepCapteur().setNbPas(nbPas - 1);
                    } else {
                        comp.getFocBalAngProf().setAngleDepart(this.angleDeb);
                        comp.getFocBalAngProf().setAngleArrivee(this.angleFin);
                        comp.getFocBalAngProf().setProfDepart(this.profDeb);
                        comp.getFocBalAngProf().setProfArrivee(this.profFin);
                        comp.getFocBalAngProf().setTypeAlgoAngleProfondeur(this.typeAlgo);
                        comp.getFocBalAngProf().setNbPas(this.nbPas - 1);
                    }
                    comp.setIsOndeT(typeOnde == 1);
                    comp.setRebond(isRebond == 1);
                } else {
                    Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
                    if(balAngSoundPath) {
                        recep.getFocBalAngProfRepCapteur().setAngleDepart(angleDeb);
                        recep.getFocBalAngProfRepCapteur().setAngleArrivee(angleFin);
                        recep.getFocBalAngProfRepCapteur().setDistanceDepart(profDeb);
                        recep.getFocBalAngProfRepCapteur().setDistanceArrivee(profFin);
                        recep.getFocBalAngProfRepCapteur().setTypeAlgoAngleProfondeur(typeAlgo);
                        recep.getFocBalAngProfRepCapteur().setNbPas(nbPas - 1);
                    } else {
                        recep.getFocBalAngProf().setAngleDepart(this.angleDeb);
                        recep.getFocBalAngProf().setAngleArrivee(this.angleFin);
                        recep.getFocBalAngProf().setProfDepart(this.profDeb);
                        recep.getFocBalAngProf().setProfArrivee(this.profFin);
                        recep.getFocBalAngProf().setTypeAlgoAngleProfondeur(this.typeAlgo);
                        recep.getFocBalAngProf().setNbPas(this.nbPas - 1);
                    }
                    recep.setIsOndeT(typeOnde == 1);
                    recep.setRebond(isRebond == 1);
                }
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Sets the beam-steering deviation angle and the wave flags on emission or reception.
     */
    public static class SetBeamSteeringParamAction implements ICivaRemoteAction
    {
        /**
         * Angle de déviation
         */
        public float angle = 0.0f;
        /**
         * Parametre qui decide si la modif se fait sur l'emission (0) ou la reception (1)
         */
        public short isReception = 0;
        /**
         * Parametre qui decide si l'onde est balayee jusqu'au fond ou non
         */
        public short isRebond = 0;
        /**
         * Type d'onde maximum parmi les différentes possibilités :
         * <ul>
         * <li><b>0 : UL</b> (Optimise les ondes L)</li>
         * <li><b>1 : UT</b> (Optimise les ondes T)</li>
         * <li><b>2 : N</b> (Onde directe pour l'émission, moitié émission et moitié réception
         * pour la réception)</li>
         * <li><b>3 : INF</b> (Optimise les capteurs avec la distance capteur/repère la plus
         * grande)</li>
         * <li><b>4 : USR</b> (L'utilisateur choisi pour chaque capteur si on optimise les ondes L
         * ou les ondes T)</li>
         * <li><b>5 : NCO</b> (Ondes L pour les émissions uniquement)</li>
         * <li><b>6 : CO</b> (UL <-> ondes L / UT <-> ondes T)</li>
         * </ul>
         */
        public short typeOnde = 0;

        @Override
        public int apply(int numRafale) {
            try {
                // Droite d'emission (si isReception == 0) ou de reception (si isReception == 1)
                if(isReception == 1 && VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission() == true) {
                    return RECEPTION_IDEM;
                }
                if(isReception == 0) {
                    Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
                    comp.getFocalisationDevAngulaire().setAngleDeviation(angle);
                    // Although typeOnde lists seven modes, only value 1 reaches the model, as a
                    // boolean. Modes 0 and 2 to 6 are all stored as false.
                    comp.setIsOndeT(typeOnde == 1);
                    comp.setRebond(isRebond == 1);
                } else {
                    Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
                    recep.getFocalisationDevAngulaire().setAngleDeviation(angle);
                    recep.setIsOndeT(typeOnde == 1);
                    recep.setRebond(isRebond == 1);
                }
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Sets the incident-plane angle, depth and sweep order for focusing along a direction, on
     * emission or reception.
     */
    public static class SetDirectionDepthParamAction implements ICivaRemoteAction
    {
        /**
         * Angle du plan incident Droite à suivre
         */
        public float angle = 0.0f;
        /**
         * Profondeur du point par lequel passe
         */
        public float profondeur = 0.0f;
        /**
         * Decide si la modif se fait sur l'emission (0) ou la
         *      reception (1)
         */
        public short isReception = 0;
        /**
         * Decide si l'onde est balayee jusqu'au fond ou non
         */
        public short isRebond = 0;
        /**
         * Type d'onde maximum parmi les différentes possibilités
         * <ul>
         * <li>TYPE_ONDE_UL  = 0</li>
         * <li>TYPE_ONDE_UT  = 1</li>
         * <li>TYPE_ONDE_N   = 2</li>
         * <li>TYPE_ONDE_INF = 3</li>
         * <li>TYPE_ONDE_USR = 4</li>
         * <li>TYPE_ONDE_NCO = 5</li>
         * <li>TYPE_ONDE_CO  = 6</li>
         * <li>TYPE_MODE_INDIFFERENT = TYPE_ONDE_UL  = 0</li>
         * <li>TYPE_MODE_L           = TYPE_ONDE_NCO = 5</li>
         * </ul>
         */
        public short typeOnde = 0;
        /**
         * Ordre du balayage (0 en priorité sur les angles (2), 1 en priorité sur la
         *      profondeur (1))
         */
        public short typeAlgo = 0;

        @Override
        public int apply(int numRafale) {
            try {
                // Droite d'emission (si isReception == 0) ou de reception (si isReception == 1)
                if(isReception == 1 && VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception().getIdemEmission() == true) {
                    return RECEPTION_IDEM;
                }
                if(isReception == 0) {
                    Comportement comp = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
                    // The sweep order is written before the angle and depth, in the same order on
                    // both sides.
                    comp.getFocalisationProfAngle().setTypeAlgoAngleProfondeur(typeAlgo);
                    comp.getFocalisationProfAngle().setAnglePlanIncident(angle);
                    comp.getFocalisationProfAngle().setProfondeur(profondeur);
                    // As elsewhere, only typeOnde 1 sets the T-wave flag. TYPE_MODE_L (5) and the
                    // other modes clear it.
                    comp.setIsOndeT(typeOnde == 1);
                    comp.setRebond(isRebond == 1);
                } else {
                    Reception recep = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getReception();
                    recep.getFocalisationProfAngle().setTypeAlgoAngleProfondeur(typeAlgo);
                    recep.getFocalisationProfAngle().setAnglePlanIncident(angle);
                    recep.getFocalisationProfAngle().setProfondeur(profondeur);
                    recep.setIsOndeT(typeOnde == 1);
                    recep.setRebond(isRebond == 1);
                }
            } catch (PropertyVetoException pve) {
                return APPLY_ERROR;
            }
            return APPLY_SUCCESS;
        }
    }

    /**
     * Common entry point for remote actions. Implementations return one of the status codes above.
     */
    public interface ICivaRemoteAction {
        public int apply(int numRafale);
    }
}
