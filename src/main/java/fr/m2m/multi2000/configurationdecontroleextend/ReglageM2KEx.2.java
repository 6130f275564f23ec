package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMulti;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageEmiRec;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.m2kihmextend.M2kIhmEx;
import java.beans.PropertyVetoException;

/**
 * Settings extension for one acquisition: derives sequence positions and scan step for a rafale,
 * and caches the chassis default device.
 */
public class ReglageM2KEx extends ReglageM2K {

	private MS8UsMDevice appCour;
	
	/**
	 * Fills the rafale with probe position and sequence layout. Returns false when the CEA option
	 * is off, true when there is no multi division, and otherwise false for linear or matrix
	 * division; typeMono stays true only when neither is present or a NoClassDefFoundError cuts
	 * the work short.
	 */
	private boolean initParamsForSequence(Controle con, Rafale raf, ConfigurationDeControle c,
			boolean initOffset) throws PropertyVetoException {
		boolean typeMono = true;
		try {
			// appel vers le composant des platines si disponible.
			if (M2k.isOptionNoCeaDefined()) {
				return false;
			}
			IModelUS mod = VueDynamique.getModelUs();
			// Initialisation des offset pour le Platine Manager CEA (pe)
			ReferenceManager.updateOffsetPiece(con, raf, mod);
			ReferenceManager.updateOffsetMeca(con, mod);
			ReferenceManager.updateOffsetSonde(con, raf, mod);
			
			if (ReglagesUsEx.isTypeTFMOrATFM(raf.getParametresGeneraux().getTypeReglage())) {
				// The TFM settings are replaced by the returned setter, so the cast to
				// ParametresGenerauxEx must hold for TFM and ATFM types.
				TFMSettingsSetter tfmSetting = ReferenceManager.setTFMSettingsUnderProbe(con, raf, ((ParametresGenerauxEx) raf.getParametresGeneraux()).getTFMSettings());
			    ((ParametresGenerauxEx) raf.getParametresGeneraux()).setTFMSettings(tfmSetting);
			}
			// pT holds three values read as either Cartesian x, y, z or cylindrical r, theta, y;
			// both sets are written below from the same array.
			double[] pT = VueDynamique.getPositionTraducteurPlatineControle(true);

			raf.setProbePositionTypeCoord(VueDynamique.getTypeCoordTraducteur());
			raf.setProbePositionOutside(VueDynamique.isTraducteurOutside());
			raf.setProbeType(VueDynamique.getTypeTraducteur());

			// The control offsets take pT[1] as column and pT[0] as row; a cylindrical part
			// overrides them again below.
			if (initOffset) {
				con.setOffsetCartoColonne((float) pT[1]);
				con.setOffsetCartoLigne((float) pT[0]);
			}
			// fill the bean rafale in Cartesian
			float x = (float) pT[0];
			float y = (float) pT[1];
			float z = (float) pT[2];
			raf.setProbePositionX(x);
			raf.setProbePositionY(y);
			raf.setProbePositionZ(z);
			// fill the bean rafale in Cylindrical
			float rCyl = (float) pT[0];
			float tetaCyl = (float) pT[1];
			float yCyl = (float) pT[2];
			raf.setProbePositionRCylindrical(rCyl);
			raf.setProbePositionTetaCylindrical(tetaCyl);
			raf.setProbePositionYCylindrical(yCyl);
			// For a cylindrical part, theta is in degrees and the probe is placed on the circle:
			// r=10, theta=90 gives x=10, z=0; theta=0 gives x=0, z=-10.
			if (VueDynamique.isPieceCylindrique()) {
				raf.setProbePositionY(yCyl);
				x = (float) (rCyl * Math.sin(Math.toRadians(tetaCyl)));
				z = (float) (-rCyl * Math.cos(Math.toRadians(tetaCyl)));
				raf.setProbePositionX(x);
				raf.setProbePositionZ(z);
				raf.setOffsetCartoLigne(x);
				con.setOffsetCartoColonne(yCyl);
				con.setOffsetCartoLigne(0);
			}
			// on remplit la sequence
			DecoupageMulti dm = mod.getChampsonsEx().getTraducteur().getDecoupagePastille()
					.getDecoupageMulti();
            // Returns before any sequence position is written, so earlier positions on the rafale
            // are kept.
            if(dm==null){
            	// pas de decoupage multi : une seule sequence
           	return true;
            }
            // pasY is a step in elements; 1 means consecutive elements. It stays 1 for the listed
            // choices and for scan types other than 0 and 1.
            double pasY = 1;
            double pasX = 0;
            boolean demiPas = false;
            boolean isBalEmission = true;
            boolean seqVraiEnable = true;
            int firstElem = 0;
            // sequences "vraies" autorisees si non-EM et x et y equidistants
            if (mod.isConfigurationBalayageSimple()) {
                // si on est dans le cas d'un balayage simple, sequence "vraie" a 1 seule voie
                pasY = mod.getPasBalayageSimple();

            }else {
                int choix = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                        .getChoixFonction();

                switch (choix) {
                    case 10 :
                    case 13 :
                    case 2 :
                        pasY = 1;
                        break;
                    case 0 :
                        pasY = 1;
                        break;
                    case 4 :
                        pasY = 1;
                        break;
                    case 6 :
                        pasY = 1;
                        break;
                    case 7 :
                        pasY = 1;
                        break;
                    case 3 :
                        pasY = 1;
                        break;

                    default :
                        int typeBal = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                            .getBalayageElectroniqueLineaire().getTypeBalayageElectroniqueLineaire();
                        // balayage emission / reception
                        if (typeBal == 1) {
                            BalayageEmiRec balayage = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                    .getBalayageElectroniqueLineaire().getBalayageEmiRec();
                            // Determination du balayage utilise : EMI ou RECEP
                            pasY = balayage.getPasBEPorteEmi();
                            // Element numbers in the model start at 1; firstElem is zero-based.
                            firstElem = balayage.getNumPremiereVoiePorteEmi()-1;
                            boolean fixed = balayage.getPositionFixeEmi();
                            if(fixed){
                                pasY = 0;
                            }
                            // A fixed or zero-step emission gate makes the reception gate drive
                            // the scan; firstElem then points at the gate centre, e.g. first
                            // channel 5 and 8 channels give 4+4=8.
                            if(pasY == 0 ) {
                                // porte EMI fixe -> balayage suivant la porte RECEP
                                pasY = balayage.getPasBEPorteRec();
                                firstElem = balayage.getNumPremiereVoiePorteRec()-1+ balayage.getNbVoiesPorteRec()/2;
                                demiPas = balayage.getBoolDemiPasRec();
                                isBalEmission = false;
                            }else{
                                // porte EMI en mouvement
                                double pasRecep = balayage.getPasBEPorteRec();
                                int firstElemRecep = balayage.getNumPremiereVoiePorteRec()-1;
                                isBalEmission = true;
                                // With equal steps, gates whose centres are less than one element
                                // apart are treated as a reception scan.
                                if (pasY == pasRecep) {
                                    // porte RECEP en mouvement aussi, controle ouvertures

                                    float ouvertureEmi = balayage.getNbVoiesPorteEmi();
                                    float ouvertureRec = balayage.getNbVoiesPorteRec();
                                    if (Math
                                            .abs(ouvertureRec / 2.0 + firstElemRecep
                                                    - (ouvertureEmi / 2.0 + firstElem)) < 1) {
                                        // le centre des portes est superpose.
                                        isBalEmission = false;
                                    }
                                }
                                // Moves firstElem to the emission gate centre; sequences are then
                                // never in the true scale.
                                firstElem = firstElem + balayage.getNbVoiesPorteEmi()/2;
                                seqVraiEnable = false;
                                demiPas = balayage.getBoolDemiPasEmi();
                            }
                        }
                        // balayage simple
                        if (typeBal == 0) {
                            pasY = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                .getBalayageElectroniqueLineaire().getBalayageSimple().getPasBE();
                            firstElem = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                    .getBalayageElectroniqueLineaire().getBalayageSimple().getNumPremiereVoiePorte()-1;
                            firstElem = firstElem + mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                    .getBalayageElectroniqueLineaire().getBalayageSimple().getNbVoiesPorte()/2;
                            demiPas = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                    .getBalayageElectroniqueLineaire().getBalayageSimple().getBoolDemiPas();
                        }
                }
            }
            if(demiPas){
                // Half-step scanning halves the step, e.g. 1 becomes 0.5.
                pasY = pasY/2.0 ; //balayage au demi-pas 
            }           
            int nbSequence = raf.getSequencesLength();
            Reconstruction rec = raf.getSequences(0).getTirs(0).getReception().getReconstruction();
            // A reconstruction with more than one sequence overrides the rafale sequence count;
            // the first sequence must have at least one shot.
            if (rec != null) {
                int nbSequenceRec = rec.getSequenceReconstructionsLength();
                if (nbSequenceRec > 1) {
                    nbSequence = nbSequenceRec;
                }
            }
            // ajout pour le premier multi 2000 de l'abscisse du 1er element
            double posAncrageX = -1;
            double posAncrageY = -1;
            double tailleElementX = 0.0;
            double espaceInterelementX = 0.0;
            double distanceInterElemX = 0.0d;
            double distanceInterElemY = 0.0d;
            int ouvertureX = 0;
            int ouvertureY = getOuverture();
            int firstElemTraducteur = 0;

            if (dm.getDecoupageLineaire() != null) {
                typeMono = false;
                DecoupageLineaire d = dm.getDecoupageLineaire();
                double tailleElementY = d.getWidthIncid();
                double espaceInterelementY = d.getSpaceInterIncid();
                distanceInterElemY = tailleElementY + espaceInterelementY;

                posAncrageX = 0.0;
                // Anchor is the array half-length: 16 elements of pitch 0.6 with gap 0.1 gives
                // (9.6-0.1)/2 = 4.75.
                posAncrageY = (distanceInterElemY * d.getNbElements() - espaceInterelementY) / 2.0;
                firstElemTraducteur = d.getVoies()[0].getId() - 1;
                // Used width rounds nbSequence*pasY to whole elements first: 7 sequences at 0.5
                // give 4 elements (3.5 rounds up), then times the pitch.
                double largeurUtileY = ((int) Math.round(nbSequence * pasY)) * distanceInterElemY;
                // Makes firstElem relative to the first channel of the probe so positions start at
                // its first element.
                firstElem -= firstElemTraducteur;
                double posDebY = firstElem * distanceInterElemY;
                double posDebX = firstElem * distanceInterElemX;
                // on ne prend en compte l'unite de la sequence que si la sequence
                // est dans le vrai Scale (avec des vrais voies contigues)
                double coeff = 1;
                // Only true sequences carry a physical unit: pitch times step, e.g. 0.6*0.5 = 0.3;
                // otherwise the unit is 1.
                if (seqVraiEnable) {
                    coeff = (distanceInterElemY * pasY );
                }
                M2k.getIhmStatic().updateSequenceUnitConverter(coeff);
                raf.setSequenceVraiScale(coeff);
                raf.setSequenceVraiEnable(seqVraiEnable);
                raf.getParametresGeneraux().setIsBalayageEmission(isBalEmission);
                raf.setAncrageProbeX(posAncrageX);
                raf.setAncrageProbeY(posAncrageY);
                
                raf.setPosSequencesXs(computePosSeqX(0, nbSequence, c, 0));
                raf.setPosSequencesYs(computePosSeqY(posDebY, nbSequence, c, largeurUtileY));
                
                // In the linear case both X terms are zero, so posDebX ends at zero.
                posDebX = posDebX + (distanceInterElemX * 0 - espaceInterelementX)/2;
                raf.setPosSequencesXOnProbes(computePosSeqXOnProbe(posDebX, nbSequence, c, 0 * distanceInterElemX));
                raf.setPosSequencesYOnProbes(computePosSeqYOnProbe(posDebY, nbSequence, c, pasY * distanceInterElemY));
            } else {
                if (dm.getDecoupageMatriciel() != null) {
                    typeMono = false;
                    DecoupageMatriciel d = dm.getDecoupageMatriciel();
                    double tailleElementY = d.getWidthIncid();
                    double espaceInterelementY = d.getSpaceInterIncid();
                    distanceInterElemY = tailleElementY + espaceInterelementY;

                    tailleElementX = d.getWidthOrtho();
                    espaceInterelementX = d.getSpaceInterOrtho();
                    distanceInterElemX = tailleElementX + espaceInterelementX;
                    
                    double[][] posSeqXY = computePosSeqXYOnProbe(mod, d, nbSequence);
                    
                    // Anchor Y uses the column pitch and anchor X the row pitch, crossed with
                    // respect to the linear case.
                    posAncrageY = (distanceInterElemX * d.getNbColonnes() - espaceInterelementX) / 2.0;
                    posAncrageX = (distanceInterElemY * d.getNbLignes() - espaceInterelementY) / 2.0;
                    
                    //push to M2K
                    raf.setPosSequencesXOnProbes(posSeqXY[0]);
                    raf.setPosSequencesYOnProbes(posSeqXY[1]);
                    //patch for matrix 3D seq on pieces
                    raf.setPosSequencesXs(posSeqXY[0]);
                    raf.setPosSequencesYs(posSeqXY[1]);
                    
                    //set default parameters
                    raf.setSequenceVraiScale(-1);
                    raf.setSequenceVraiEnable(false);
                    raf.getParametresGeneraux().setIsBalayageEmission(isBalEmission);
                    raf.setAncrageProbeX(posAncrageX);
                    raf.setAncrageProbeY(posAncrageY);
                }
            }
		} catch (NoClassDefFoundError e) {
			// raised when m2k used without application code compress
			// but this pb is not problematic, just ignore.
		}
		return typeMono;
	}
	 /**
	  * Return the reference to the default device of the chassis.
	  * The reference is cached after the first successful lookup.
	  * @return The reference to the device MS8UsMDevice, or null if the IHM or the chassis is not available.
	  */
	 private MS8UsMDevice getAppCour() {
	  // Only a non-null device is cached; a null result is retried on the next call.
	  if (appCour != null) {
	   return appCour;
	  }
	  M2kIhmEx m = M2k.getIhmStatic();
	  if (m == null) {
	   return null;
	  }
	  ChassisEx ch = (ChassisEx) m.getChassis();
	  if (ch == null) {
	   return null;
	  }
	  try {
	   int indiceDefault = ch.getIndexDefaultApp(M2k.getSystemConfig());
	   appCour = (MS8UsMDevice) ch.getAbstractUsMDevices(indiceDefault);
	  } catch (AppliException ae) {
	   // On a lookup failure the error is processed and the field, still null, is returned.
	   ae.process();
	  }
	  return appCour;
	 }
	 
}
