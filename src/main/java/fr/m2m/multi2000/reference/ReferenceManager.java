package fr.m2m.multi2000.reference;

import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.civavisu.core.util.RayPath;
import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordCylindriques;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordPlanes;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.maths.geom3D.Point3D;
import fr.m2m.lib.maths.geom3D.Point3DPolar;
import fr.m2m.lib.maths.geom3D.Transformation3D;
import fr.m2m.maths.PolarCartoUtil;
import fr.m2m.maths.Zone2D;
import fr.m2m.maths.Zone2DEx;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.PositionCentreSonde;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReperePieceEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.sourcemanagerextend.SourceEx;

import java.beans.PropertyVetoException;

/**
 * Reference management in IHM.
 */
public class ReferenceManager {
	/** Position sonde de référence: pas une sonde */
	public static final int NUM_PROBE_REF = -1;

	/**
	 * Définir les offsets en fonction de la position des centres de sondes.<br/>
	 * Récupère la position (en x,y) avec l'offset matériel.<br/>
	 * Soustrait à cette position l'offset de pièce.<br/>
	 * Multiplie par les coefficients.<br/>
	 * Enfin soustrait les offsets centres de sondes.<br/>
	 */
	public static final void updateOffsetSonde(Controle controle,
			Rafale rafale, IModelUS modelCiva) throws PropertyVetoException {
		try {
			ReperePiece rPiece = controle.getReperePiece();
			RepereSonde rSonde = rafale.getRepereSonde();
			if (rSonde == null) {
				rSonde = ConfigurationdecontroleFactory.createRepereSonde();
				rafale.setRepereSonde(rSonde);
			} else
				rSonde.setPositionCentreSondes(null);
						
			ReperePlatine rPlatine = controle.getReperePlatine();
			if (rPlatine == null){
				rPlatine = ConfigurationdecontroleFactory.createReperePlatine();
				controle.setReperePlatine(rPlatine);
			}
			
			// Orientation scanning
			int scanningOrientation = controle.getScanningOrientation();

			double[] posSondeRefInit = VueDynamique.getPositionTraducteur(false);
			double[] posSondeRefForZ = VueDynamique.getPositionTraducteur(true);
			
			// Coordinate type 0 is cartesian. Types 1 and 2 are handled as cylindrical below.
			boolean cartesian = (rPiece.getTypeCoord() == 0);
			double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());
			
			// Vrai: Orientation standard de la pièce
			// Faux: 180deg par rapport à la résultante de l'orientation pièce
			boolean sensStandard = SpecimenReference.isStandard(rPiece);
			
			int typePlan = VueDynamique.getTypePlanControle();
			int sens = VueDynamique.getTypeSensOrientation();
			
			rSonde.setTypePlanControle(typePlan);

			// The scan is taken as perpendicular to the control plane unless a plane/orientation
			// pair below says otherwise. Plane 4 is never perpendicular for cylindrical pieces.
			boolean scanPerpendiclairePlancontrole = true;
			if (cartesian) {
				if ((typePlan == 0)&&(controle.getScanningOrientation() == 1)) {
					scanPerpendiclairePlancontrole = false;
				}
				if ((typePlan == 1)&&(controle.getScanningOrientation() == 2)) {
					scanPerpendiclairePlancontrole = false;
				}
			} else {
				if ((typePlan == 0)&&(controle.getScanningOrientation() == 2)) {
					scanPerpendiclairePlancontrole = false;
				}
				if ((typePlan == 1)&&(controle.getScanningOrientation() == 3)) {
					scanPerpendiclairePlancontrole = false;
				}
				if (typePlan == 4) {
					scanPerpendiclairePlancontrole = false;
				}
			}
			
			// The probe rotation is chosen by orientation sense, piece direction and whether the
			// scan is perpendicular. Sens 1 gives the values of sens 0 shifted by 180°.
			if (sens == 0) {
				if (sensStandard) {
					if (scanPerpendiclairePlancontrole)
						rSonde.setRotation(90d);
					else
						rSonde.setRotation(0d);
				} else {
					if (controle.getScanningOrientation() == 2)
					{
						if (scanPerpendiclairePlancontrole)
							rSonde.setRotation(90d);
						else
							rSonde.setRotation(180d);
					} else {
						if (scanPerpendiclairePlancontrole)
							rSonde.setRotation(90d);
						else
							rSonde.setRotation(0d);
					}
				}
			} else {
				if (sensStandard) {
					if (scanPerpendiclairePlancontrole)
						rSonde.setRotation(270d);
					else
						rSonde.setRotation(180d);
				} else {
					if (controle.getScanningOrientation() == 2)
					{
						if (scanPerpendiclairePlancontrole)
							rSonde.setRotation(270d);
						else {
							// Reverse piece with scanning orientation 2, not perpendicular, and
							// sens 1: a Y coefficient of -1 gives 0° instead of 180°.
							if(coeffXY[1] == -1) 
								rSonde.setRotation(0d);
							else
								rSonde.setRotation(180d);							
						}
					} else {
						if (scanPerpendiclairePlancontrole)
							rSonde.setRotation(270d);
						else
							rSonde.setRotation(180d);
					}
				}
			}

			//
			// Mécanique: offset de position et sens de déplacement
			double offsetMecaScan = 0;
			double offsetMecaIncrement = 0;
			// Meca offsets stay 0 when there is no data or acquisition for this control.
			if (M2kData.getM2kData(controle) != null
					&& M2kData.getM2kData(controle).getAcquisition() != null) {
				ScenarioEx scenario = (ScenarioEx) M2kData.getM2kData(controle).getAcquisition().getScenario();
				offsetMecaScan = scenario.getTrajPrimaireOffset();
				offsetMecaIncrement = scenario.getTrajSecondaireOffset();
			}

			// Objets géométriques           
			IV3DListOfProbesWrapper listProbe = ((RafaleEx)rafale).getTraduteur3d(101).getV3DTraducteur(controle,(RafaleEx)rafale,false,true,false);
			int nbProbe = listProbe.getNumberOfProbes();
			int typeControle = modelCiva.getChampsonsEx().getModeleControle().getTypeSystemeControle();
			// The first transducer's type decides the encircling flag for the whole rafale.
			if (modelCiva.getChampsonsEx().getReseauTraducteur().getTraducteurs(0).getTypeTrad()==6){
				rSonde.setSondeEncerclee(true);
			}else{
				rSonde.setSondeEncerclee(false);
			}

			// Pour chaque sonde
			for (int position = 0; position < nbProbe; position++) {
				double[] posSondeRef = posSondeRefInit.clone();

				// Position pour cette sonde
				PositionCentreSonde posCenter = ConfigurationdecontroleFactory.createPositionCentreSonde();
				
				// Ajout de cette position sonde
				rSonde.addPositionCentreSondes(posCenter);
				// Redressement de la position
				if (position > 0 && typeControle == 1)
					posCenter.setDeltaOrientation(180d);
				rSonde.setThetaAZero(false);
				// Recup centre sonde (xyz)
				
				double[] posCenterTrad = listProbe.getProbe(position).getPositionAsArray();
				// Cartesian order: remove the piece offset, apply the direction coefficients, then
				// remove the plate and meca offsets.
				if (cartesian) {
					// Soustrait à cette position l'offset de pièce.
					posCenterTrad[0] -= rPiece.getOffsetX();
					posCenterTrad[1] -= rPiece.getOffsetY();

					// Multiplie par les coefficients.
					posSondeRef[0] *= coeffXY[0];
					posCenterTrad[0] *= coeffXY[0];
					posSondeRef[1] *= coeffXY[1];
					posCenterTrad[1] *= coeffXY[1];
					
					// Orientation 1 scans along X, so index 0 is the scan. Otherwise index 0 is
					// the increment and the stored values are swapped.
					if (scanningOrientation == 1) {
						// Soustrait les positions: offset matériel
						posSondeRef[0] -= (rPlatine.getOffsetScanning()+offsetMecaScan);
						posSondeRef[1] -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
						rSonde.setOffsetScanningRef(posSondeRef[0]);
						rSonde.setOffsetIncrementRef(posSondeRef[1]);
						rSonde.setOffsetZRef(posSondeRefForZ[2]);

						posCenterTrad[0] -= (rPlatine.getOffsetScanning()+offsetMecaScan);
						posCenterTrad[1] -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
						// Only Z subtracts the piece Z offset. X and Y already had the piece
						// offset removed above.
						posCenterTrad[2] -= rPiece.getOffsetZ();
						posCenter.setPosScanning(posCenterTrad[0]);
						posCenter.setPosIncrement(posCenterTrad[1]);
						posCenter.setPosZ(posCenterTrad[2]);
					} else {
						// Soustrait les positions: offset matériel
						posSondeRef[0] -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
						posSondeRef[1] -= (rPlatine.getOffsetScanning()+offsetMecaScan);
						rSonde.setOffsetScanningRef(posSondeRef[1]);
						rSonde.setOffsetIncrementRef(posSondeRef[0]);
						rSonde.setOffsetZRef(posSondeRefForZ[2]);

						posCenterTrad[0] -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
						posCenterTrad[1] -= (rPlatine.getOffsetScanning()+offsetMecaScan);
						posCenterTrad[2] -= rPiece.getOffsetZ();
						posCenter.setPosScanning(posCenterTrad[1]);
						posCenter.setPosIncrement(posCenterTrad[0]);
						posCenter.setPosZ(posCenterTrad[2]);
					}
				} else if (rPiece.getTypeCoord() == 1) {
					// Transforme
					posSondeRef[1] = -posSondeRef[1]*coeffXY[0];
					posSondeRef[2] *= coeffXY[1];
					
					if (scanningOrientation == 3) {
						if (typePlan == 4) {
							// Tir dans la face
							if (rPiece.getTypeOrigine() == 4) {
								// Soustrait les positions: offset matériel
								posSondeRef[1] -= (rPlatine.getOffsetScanning()+offsetMecaScan);
								posSondeRef[0] += (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
								// Si valeur négative => le truck est en dessous de la rMin
								if (posSondeRef[0] < 0){
									posSondeRef[0] = -posSondeRef[0];
								}
								// Si valeur positive => par rapport à la rMax du controle
								else{
									posSondeRef[0] = rPiece.getOffsetR()-posSondeRef[0];
								}
							}
							rSonde.setOffsetScanningRef(posSondeRef[1]);
							rSonde.setOffsetIncrementRef(posSondeRef[0]);
							rSonde.setOffsetZRef(0d);
						} else {
							// Soustrait les positions: offset matériel
							posSondeRef[1] -= (rPlatine.getOffsetScanning()+offsetMecaScan);
							posSondeRef[2] -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
							rSonde.setOffsetScanningRef(posSondeRef[1]);
							rSonde.setOffsetIncrementRef(posSondeRef[2]);
							rSonde.setOffsetZRef(posSondeRefForZ[0]);
						}

						// Bidouille sur la position du centre sonde:
						// il faut les passer en lin,lon,rad
						// et considérer que le plan du controle pour CIVA est le plan en face !

						// Crée point
						Point3D posCenterCpy = new Point3D(posCenterTrad[0],posCenterTrad[1],posCenterTrad[2]);
						// Transforme en cylindrique
						Point3DPolar posCenterPolar = PolarCartoUtil.cartoToPolarCiva(posCenterCpy, null);
						// Soustrait 
						double theta = posCenterPolar.getTheta() - rPiece.getOffsetTheta();
						double y = posCenterPolar.getYPolar() - rPiece.getOffsetY();
						
						// Gestion du sens: comme pour la position de référence
						theta *= coeffXY[0];
						y *= coeffXY[1];
						
						theta -= (rPlatine.getOffsetScanning()+offsetMecaScan);

						y -= (rPlatine.getOffsetIncrement() + offsetMecaIncrement);
						double rCyl = posCenterPolar.getR();
						// On the face plane, the radius is measured inward from the piece's
						// maximum radius.
						if (typePlan == 4) 
						{
							// Calcul de la diff entre le rayonCourbure max et la position actuelle.
							rCyl = rPiece.getOffsetR()-rCyl;
						}
						posCenterPolar.setPolar(rCyl, theta, y);
					    // For piece type 6, the Z reference is the gap between the probe radius
					    // and the piece radius. Otherwise it is 0.
					    if (rPiece.getTypePieceCiva() == 6) 
					    {
					    	double rayonRef = rPiece.getRayonPiece();
					    	double deltaRayon = rCyl-rayonRef;

							rSonde.setOffsetZRef(deltaRayon);	
					    }	
					    else
					    	rSonde.setOffsetZRef(0);	
						// Transforme
						Point3D posCenterFinal = PolarCartoUtil.polarToCartoCiva(posCenterPolar, null);
						// Remplace les coordonnées
						posCenterTrad[0] = posCenterFinal.getX();
						posCenterTrad[1] = posCenterFinal.getY();
						posCenterTrad[2] = posCenterFinal.getZ();
						
						// Polar values are stored, theta as scan and axial as increment. The
						// cartesian copy above is only for the array.
						posCenter.setPosScanning(posCenterPolar.getTheta());
						posCenter.setPosIncrement(posCenterPolar.getYPolar());
						posCenter.setPosZ(posCenterPolar.getR());
					} else {
						posSondeRef[1] -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
						posSondeRef[2] -= (rPlatine.getOffsetScanning()+offsetMecaScan);
						rSonde.setOffsetScanningRef(posSondeRef[2]);
						rSonde.setOffsetIncrementRef(posSondeRef[1]);
						rSonde.setOffsetZRef(posSondeRef[0]);
						// Bidouille sur la position du centre sonde:
						// il faut les passer en lin,lon,rad
						// et considérer que le plan du controle pour CIVA est le plan en face !
						// Crée point
						Point3D posCenterCpy = new Point3D(posCenterTrad[0],posCenterTrad[1],posCenterTrad[2]);
						// Transforme en cylindrique
						Point3DPolar posCenterPolar = PolarCartoUtil.cartoToPolarCiva(posCenterCpy, null);
						// Soustrait 
						double theta = posCenterPolar.getTheta() - rPiece.getOffsetTheta();
						double y = posCenterPolar.getYPolar() - rPiece.getOffsetY();

						// Gestion du sens comme si: scanning orientation
						theta *= coeffXY[0];
						y *= coeffXY[1];
						
						theta -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement); 
						y -= (rPlatine.getOffsetScanning()+offsetMecaScan);

						double rCyl = posCenterPolar.getR();
						posCenterPolar.setPolar(rCyl, theta, y);
						// Transforme
						Point3D posCenterFinal = PolarCartoUtil.polarToCartoCiva(posCenterPolar, null);
						// Remplace les coordonnées
						posCenterTrad[0] = posCenterFinal.getX();
						posCenterTrad[1] = posCenterFinal.getY();
						posCenterTrad[2] = posCenterFinal.getZ();

						// Here the roles are swapped: theta is the increment and axial is the
						// scan.
						posCenter.setPosIncrement(posCenterPolar.getTheta());
						posCenter.setPosScanning(posCenterPolar.getYPolar());
						posCenter.setPosZ(posCenterPolar.getR());
					}
				} else if (rPiece.getTypeCoord() == 2) {
					// Transforme
					posSondeRef[1] = -posSondeRef[1]*coeffXY[0];
					posSondeRef[2] *= coeffXY[1];
					if (scanningOrientation == 3) {
						// Soustrait les positions: offset matériel
						posSondeRef[1] -= (rPlatine.getOffsetScanning()+offsetMecaScan);
						posSondeRef[0] -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
						// Récupère l'origine CIVA
						CoordCylindriques coord = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getPositionnements(0).getPosControle().getPointCoord().getCoordCylindriques();
						double origineCivaR = coord.getR();
						// Radius is taken from the axis and then made relative to the piece
						// radius. Example: CIVA origin R = 50 and offset 10 give 60, and with
						// offsetR = 40 the stored increment is 20.
						double rDepuisCentre = origineCivaR + posSondeRef[0];
						posSondeRef[0] = rDepuisCentre- rPiece.getOffsetR();

						rSonde.setOffsetScanningRef(posSondeRef[1]);
						rSonde.setOffsetIncrementRef(posSondeRef[0]);
						rSonde.setOffsetZRef(0d);

						// Bidouille sur la position du centre sonde:
						// il faut les passer en lin,lon,rad
						// et considérer que le plan du controle pour CIVA est le plan en face !
						
						// Crée point
						Point3D posCenterCpy = new Point3D(posCenterTrad[0],posCenterTrad[1],posCenterTrad[2]);
						// Transforme en cylindrique
						Point3DPolar posCenterPolar = PolarCartoUtil.cartoToPolarCiva(posCenterCpy, null);
						// Soustrait 
						double theta = posCenterPolar.getTheta() - rPiece.getOffsetTheta();
						double y = posCenterPolar.getYPolar() - rPiece.getOffsetY();
						
						// Gestion du sens: comme pour la position de référence
						theta *= coeffXY[0];
						y *= coeffXY[1];
						
						theta -= (rPlatine.getOffsetScanning()+offsetMecaScan);
						y -= (rPlatine.getOffsetIncrement()+offsetMecaIncrement);
						// For coordinate type 2, the radius is stored relative to offsetR.
						double rCyl = posCenterPolar.getR() - rPiece.getOffsetR();

						posCenterPolar.setPolar(rCyl, theta, y);
						// Transforme
						Point3D posCenterFinal = PolarCartoUtil.polarToCartoCiva(posCenterPolar, null);
						// Remplace les coordonnées
						posCenterTrad[0] = posCenterFinal.getX();
						posCenterTrad[1] = posCenterFinal.getY();
						posCenterTrad[2] = posCenterFinal.getZ();

						posCenter.setPosScanning(posCenterPolar.getTheta());
						posCenter.setPosIncrement(posCenterPolar.getYPolar());
						posCenter.setPosZ(posCenterPolar.getR());
					}
				}
			}// fin for position
	    } catch (Exception exc) {
	        throw new AppliRuntimeException(exc);
	    }
	}

	/**
	 * Définir l'orientation du scanning en fonction des reperes matériels.
	 */
	public static final void updateOffsetMeca(Controle controle, IModelUS modelCiva) throws PropertyVetoException {
		PieceEx piece = modelCiva.getChampsonsEx().getPiece();
		ReperePlatine rMeca = controle.getReperePlatine();
		if (rMeca == null) {
			rMeca = ConfigurationdecontroleFactory.createReperePlatine();
			controle.setReperePlatine(rMeca);
		}

		// Vrai si coordonnée cartésiennes: il y a orientation scanning
		boolean cartesian = true;
		if ((piece.getTypeGeom() == 1)
				|| (piece.getTypeGeom() == 18)
				|| (piece.getTypeGeom() == 5)) {
			cartesian = false;
		}
		// Geometry 53 is cylindrical unless the weld is plane.
		if (piece.getTypeGeom() == 53 && !SpecimenReference.isSoudurePlane(piece) ) {				
			cartesian = false;
		}
		
		// Geometry 6 is cylindrical only when extruded by rotation (extrusion type 1).
		if (piece.getTypeGeom() == 6 
				&& piece.getCao2D().getTypeExtrusion() == 1) {
			cartesian = false;
		}
		
		// Plan en face pour cylindrique
		int typePlan = VueDynamique.getTypePlanControle(modelCiva);

		// Durant le chargement, le tir n'a pas encore été créé
		// La valeur par défaut est 0
		if (controle.getScanningOrientation() == 0) {
			if (cartesian) {
				if (typePlan == 0)
					controle.setScanningOrientation(2);
				else
					controle.setScanningOrientation(1);
			} else {
				if ((typePlan != 0) 
						&& (typePlan != 4)) 
					controle.setScanningOrientation(2);
				else
					controle.setScanningOrientation(3);
			}
		} else {
			if (cartesian) {
				// Orientation 3 is angular and does not exist in cartesian coordinates, so it
				// falls back to 1.
				if (controle.getScanningOrientation() == 3) {
					controle.setScanningOrientation(1);
				}
			} else {
				// Prise en compte type traducteur piquage
				if (modelCiva.getChampsonsEx().getTraducteur().getTypeTrad() == 8) {
					controle.setScanningOrientation(2);
				}
				else if (typePlan == 4)
					controle.setScanningOrientation(3);
				else if (controle.getScanningOrientation() == 1)
					controle.setScanningOrientation(3);
			}
		}
	}

	/**
	 * Définir les offsets en fonction du type géométrique de la pièce.
	 */
	public static final void updateOffsetPiece(Controle controle, Rafale rafale, IModelUS modelCiva) throws PropertyVetoException {
		PieceEx piece = modelCiva.getChampsonsEx().getPiece();
		ReperePiece rPiece = controle.getReperePiece();
		if (rPiece == null) {
			rPiece = ConfigurationdecontroleFactory.createReperePiece();
			controle.setReperePiece(rPiece);
		}

		// Réinitialisation si changement de pièce
		boolean typeGeomSoudureChanged = false;
		int typePlan = VueDynamique.getTypePlanControle(modelCiva);
		// The same geometry code can still need a reset. For 53 the weld subtype may change. For 6
		// the extrusion type may change, and plane 4 always resets.
		if (rPiece.getTypePieceCiva() == piece.getTypeGeom()) {
			if (piece.getTypeGeom() == 53) {
				//Une soudure plane et plate : les deux sous types sont codés sur 53
				int typeGeomSoudure = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();
				if (typeGeomSoudure != rPiece.getTypeGeomSoudure())
				typeGeomSoudureChanged = true;
			}
			if (piece.getTypeGeom() == 6){
				//reinit si extrusion VS rotation
				//Car same type, mais dépend du type extrusion
				//Ainsi que de l'état : en Plan en face ou non !!
				int typeExtrusion = piece.getCao2D().getTypeExtrusion();
				if (typeExtrusion == 1 && rPiece.getTypeCoord() == 0)
					typeGeomSoudureChanged = true;
				if (typeExtrusion == 0 && rPiece.getTypeCoord() == 1)
					typeGeomSoudureChanged = true;
				if (typePlan == 4 )
					typeGeomSoudureChanged = true;
			}
		}
		
		if ((rPiece.getTypePieceCiva() != piece.getTypeGeom())
				|| typeGeomSoudureChanged) {
			rPiece.setControleFace(false);
			
			int typeCoord = 0;
			rPiece.setTypeGeomSoudure(-1);

			// Définir le type
			switch (piece.getTypeGeom()) {
			case 1:
			case 18: {
				typeCoord = 1;
				rPiece.setTypeOrigine(2);
				break;
			}
			case 5: {
				typeCoord = 2;
				rPiece.setTypeOrigine(0);
				break;
			}
			case 6: {
				if (piece.getCao2D().getTypeExtrusion() == 1) {
					typeCoord = 1;
					rPiece.setTypeOrigine(4);
				}else{
					typeCoord = 0;
					rPiece.setTypeOrigine(4);
				}
				if (typePlan == 4 ) {
					rPiece.setControleFace(true);
				}
				break;
			}
			case 53: {
				// Type de soudure
				int typeGeomSoudure = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();
				if (typeGeomSoudure == 1) {
					rPiece.setTypeOrigine(2);
				} else {
					rPiece.setTypeOrigine(0);
				}
				rPiece.setTypeGeomSoudure(typeGeomSoudure);
				if(SpecimenReference.isSoudurePlane(piece))
					typeCoord = 0;
				else
					typeCoord = 1;
				break;
			}
			default: {
				rPiece.setTypeOrigine(4);
				break;
			}
			}
			// Initialise le scanning
			controle.setScanningOrientation(0);

			rPiece.setTypePieceCiva(piece.getTypeGeom());
			rPiece.setTypeCoord(typeCoord);

			// Offset du scan/increment de la sonde
			if (rafale != null && rafale.getRepereSonde() != null) {
				rafale.getRepereSonde().setOffsetScanningRef(0);
				rafale.getRepereSonde().setOffsetIncrementRef(0);
				rafale.getRepereSonde().setPositionCentreSondes(null);
			}
		}

		// Définir les offsets et les coeff en fonction du type de l'origine
		switch (piece.getTypeGeom()) {
		case 0: {
			// Offset x et y issus de la géométrie de la pièce
			double offsetX = piece.getPlane().getLongueur()/2f;
			double offsetY = piece.getPlane().getLargeur();
			// Coeffs par defaut
			rPiece.setCoeffXDefault(1);
			rPiece.setCoeffYDefault(1);
			rPiece.setReverseX(false);
			rPiece.setReverseY(true);
			// Passe en cart. en prenant en compte l'origine
			switch (rPiece.getTypeOrigine()) {
			case 0: {
				rPiece.setOffsetX(offsetX);
				rPiece.setOffsetY(0);
				break;
			}
			case 1: {
				rPiece.setOffsetX(offsetX);
				rPiece.setOffsetY(offsetY);
				break;
			}
			case 2:
			case 3: {
				rPiece.setOffsetX(offsetX);
				rPiece.setOffsetY(offsetY / 2);
				break;
			}
			case 4: {
				rPiece.setOffsetX(0);
				rPiece.setOffsetY(0);
				break;
			}
			case 5: {
				rPiece.setOffsetX(0);
				rPiece.setOffsetY(offsetY);
				break;
			}
			}
			break;
		}
		case 1: {

			// Coeffs par defaut
			rPiece.setCoeffXDefault(-1);
			rPiece.setCoeffYDefault(1);
			rPiece.setReverseX(false);
			rPiece.setReverseY(true);

			double longueur = piece.getCylindre().getLongueur();
			double rayon = piece.getCylindre().getDiametreExt()/2f;
			// Half the angular sector. Origins 4 and 5 shift theta to the sector edge, e.g. sector
			// 60 gives 210.
			double angle = (piece.getCylindre().getSecteurAngulaire()/2F);
			// Passe en cylindrique en prenant en compte l'origine
			switch (rPiece.getTypeOrigine()) {
			case 0: {
				rPiece.setOffsetTheta(180);
				rPiece.setOffsetY(0);
				rPiece.setOffsetR(rayon);
				break;
			}
			case 1: {
				rPiece.setOffsetTheta(180);
				rPiece.setOffsetY(longueur);
				rPiece.setOffsetR(rayon);
				break;
			}
			case 2:
			case 3: {
				rPiece.setOffsetTheta(180);
				rPiece.setOffsetY(longueur / 2);
				rPiece.setOffsetR(rayon);
				break;
			}
			case 4: {
				rPiece.setOffsetTheta(180 + angle);
				rPiece.setOffsetY(0);
				rPiece.setOffsetR(rayon);
				break;
			}
			case 5: {
				rPiece.setOffsetTheta(180 + angle);
				rPiece.setOffsetY(longueur);
				rPiece.setOffsetR(rayon);
				break;
			}
			}
			rPiece.setRayonPiece(rayon);

			break;
		}
		case 5: {
			// Coeffs par defaut
			rPiece.setCoeffXDefault(1);
			rPiece.setCoeffYDefault(-1);
			rPiece.setReverseX(false);
			rPiece.setReverseY(true);

			double longueur1 = piece.getPiquage().getHauteurCyl();
			double rayon1 = piece.getPiquage().getRayonIntCyl2()
					+ piece.getPiquage().getEpaisseurCyl2();
			double longueur2 = piece.getPiquage().getLongueurCyl();
			double rayon2 = piece.getPiquage().getRayonIntCyl1()
					+ piece.getPiquage().getEpaisseurCyl1();
			// Passe en cylindrique: même position quelle que soit l'origine
			switch (rPiece.getTypeOrigine()) {
			// Every origin gives the same position for this geometry.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5: {
				rPiece.setOffsetTheta(180);
				rPiece.setOffsetY(longueur2);
				rPiece.setOffsetR(rayon2);
				break;
			}
			}
			rPiece.setRayonPiece(rayon2);
			rPiece.setPiquageR1(rayon1);
			rPiece.setPiquageL1(longueur1);
			rPiece.setPiquageR2(rayon2);
			rPiece.setPiquageL2(longueur2);
			
			break;
		}
		case 6: {
			
			if (piece.getCao2D().getTypeExtrusion() == 1)
			{ 
				rPiece.setCoeffXDefault(-1);
				rPiece.setCoeffYDefault(1);
				rPiece.setReverseX(false);
				rPiece.setReverseY(true);
				
				double[] origineSize = SpecimenReference.getCylindriqueOrigineAndSize(piece);			
				
				// The length is the sum of two extents from the returned array, and the angle is
				// half of index 5.
				double longueur = origineSize[2] + origineSize[3];
				double rayon = origineSize[4];
				double angle = (origineSize[5]/2);
				// Passe en cylindrique en prenant en compte l'origine
				switch (rPiece.getTypeOrigine()) {
				// Only origin 4 is handled for a rotation-extruded piece. Other origins throw.
				case 0:
				case 1:
				case 2:
				case 3:
				case 5: {
					throw new AppliRuntimeException("Not implemented");
				}
				case 4: {
					rPiece.setOffsetTheta(angle);
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					break;
				}
				}
				rPiece.setRayonPiece(rayon);
			}
			else{
		        // Coeffs par defaut
		        rPiece.setCoeffXDefault(1);
		        rPiece.setCoeffYDefault(1);
		        rPiece.setReverseX(false);
		        rPiece.setReverseY(true);
		        // Passe en cart. à partir de la position de contrôle CIVA

				CoordPlanes coord= modelCiva.getChampsonsEx().getModeleControle().getPositionnements(0).getPosControle().getPointCoord().getCoordPlanes();
		         
				rPiece.setOffsetX(coord.getX());  
				rPiece.setOffsetY(coord.getY());  
				rPiece.setOffsetZ(coord.getZ());        
								
			}
			break;
		}
		case 53: {
			
			// Soudure non plane ou soudure plane
			if(!SpecimenReference.isSoudurePlane(piece) && piece.getSoudure().getTypeSoudure() == 0){
				
			double[] size = SpecimenReference.getSoudureCylindreSize(piece);
			int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie(); // type de soudure
			
			if (typeGeom == 1) 
			{ 
				rPiece.setCoeffXDefault(-1);
				rPiece.setCoeffYDefault(1);
				
				// This weld subtype reverses X instead of Y, unlike the other cases.
				rPiece.setReverseX(true);
				rPiece.setReverseY(false);
						
				double longueur1 = size[0];
				double longueur2 = size[1];
				double rayon = size[2];
				double angle = (size[3]);
				// Passe en cylindrique en prenant en compte l'origine
				switch (rPiece.getTypeOrigine()) {
				case 0: {
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180 - angle / 2);
					break;
				}
				case 1: {
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180 + angle / 2);
					break;
				}
				case 2:
				case 3: {
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180);
					break;
				}
				case 4: {
					rPiece.setOffsetY(-longueur1);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180 - angle / 2);
					break;
				}
				case 5: {
					rPiece.setOffsetY(longueur2);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180 + angle / 2);
					break;
				}
				}
				rPiece.setRayonPiece(rayon);
			} else 
			{
				rPiece.setCoeffXDefault(-1);
				rPiece.setCoeffYDefault(1);
				
				rPiece.setReverseX(false);
				rPiece.setReverseY(true);

				// Passe en cylindrique en prenant en compte l'origine
				double longueur = size[0];
				double rayon = size[2];
				double angle = (size[3]);
				switch (rPiece.getTypeOrigine()) {
				case 0: {
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180);
					break;
				}
				case 1: {
					rPiece.setOffsetY(longueur);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180);
					break;
				}
				case 2:
				case 3: {
					rPiece.setOffsetY(longueur / 2);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180);
					break;
				}
				case 4: {
					rPiece.setOffsetY(0);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180 + angle / 2);
					break;
				}
				case 5: {
					rPiece.setOffsetY(longueur);
					rPiece.setOffsetR(rayon);
					rPiece.setOffsetTheta(180 + angle / 2);
					break;
				}
				}
				rPiece.setRayonPiece(rayon);
			}
			}
			else{
			// Offset x et y issus de la géométrie de la pièce
			double[] size = SpecimenReference.getSoudurePlaneReferenceValues(piece);
			double offsetX = size[0];
			double offsetY = size[1];
			
			
			// Coeffs par defaut
			rPiece.setCoeffXDefault(1);
			rPiece.setCoeffYDefault(1);
			rPiece.setReverseX(false);
			rPiece.setReverseY(true);
			// Passe en cart. en prenant en compte l'origine
			switch (rPiece.getTypeOrigine()) {
			case 0: {
				rPiece.setOffsetX(0);
				rPiece.setOffsetY(0);
				break;
			}
			case 1: {
				rPiece.setOffsetX(0);
				rPiece.setOffsetY(offsetY);
				break;
			}
			case 2:
			case 3: {
				rPiece.setOffsetX(0);
				rPiece.setOffsetY(offsetY/2d);
				break;
			}
			case 4: {
				// Origins 4 and 5 put the origin at minus the X reference value.
				rPiece.setOffsetX(-offsetX);
				rPiece.setOffsetY(0);
				break;
			}
			case 5: {
				rPiece.setOffsetX(-offsetX);
				rPiece.setOffsetY(offsetY);
				break;
			}
			}
			}
			break;
		}
		}
	}

	/**
	 * Retourne la position centre sonde en x,y,z en tenant compte de l'offset matériel.
	 */
	public static double[] getCartesianPosSondeWithMeca(Controle controle, RepereSonde sonde, int numProbe) {
		return getCartesianPosSondeWithMeca(controle, sonde, numProbe,0,0);
	}
	/**
	 * Retourne la position centre sonde en x,y,z en tenant compte de l'offset matériel
	 * et de l'offset méca du scénario.
	 */
	public static double[] getCartesianPosSondeWithMeca(Controle controle, RepereSonde sonde, int numProbe, double offsetY, double offsetTheta) {

		// The base position excludes the scenario's meca offsets. They are added here along the
		// axes given by the orientation.
		double[] posInMeca = getCartesianPosSondeInMeca(controle, sonde, numProbe,offsetTheta);

        ScenarioEx sc = (ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
        // With a time-based primary trajectory there is no mechanical position, so no meca offset
        // applies.
        if (sc.isTrajPrimaireTemps()) return posInMeca;
		double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());
        double offsetScanning = sc.getTrajPrimaireOffset(); 
        double offsetInc = sc.getTrajSecondaireOffset();	
        
    	if (controle.getScanningOrientation() == 2) {
    		// In cylindrical coordinates, index 0 is not a linear axis, so only cartesian pieces
    		// get the X meca offset.
    		if(controle.getReperePiece().getTypeCoord()==0) {
    			posInMeca[0] += (offsetInc)*coeffXY[0]; 
    		}
    		// Orientation 2 puts the scan on Y and the increment on X. Otherwise the two are
    		// exchanged.
    		posInMeca[1] += (offsetY+offsetScanning)*coeffXY[1]; // rajout des offsetMeca...
    	} else {
    		if(controle.getReperePiece().getTypeCoord()==0) {
    			posInMeca[0] += (offsetScanning)*coeffXY[0]; 
    		}
    		posInMeca[1] += (offsetY+offsetInc)*coeffXY[1]; // rajout des offsetMeca...
    	}

		return posInMeca;
}
	/**
	 * Retourne la position centre sonde en x,y,z en tenant compte de l'offset matériel.
	 */
	public static double[] getCartesianPosSondeInMeca(Controle controle, RepereSonde sonde, int numProbe) {
		return getCartesianPosSondeInMeca(controle, sonde, numProbe,0);
	}
	/**
	 * Retourne la position centre sonde en x,y,z en tenant compte de l'offset matériel.
	 * PAS D'OFFSET MECA pour Scan et Incr
	 */
	public static double[] getCartesianPosSondeInMeca(Controle controle, RepereSonde sonde, int numProbe,double deltaTheta) {
		ReperePiece rPiece = controle.getReperePiece();
		int scanOrientation = controle.getScanningOrientation();
		ReperePlatine rPlatine = controle.getReperePlatine();
		// Stocke position ...
		double value[] = new double[3];
		double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());

		// Récup infos sur position (scan + inc + z)
		double offsetScanning = sonde.getOffsetScanningRef();
		double offsetZ = sonde.getOffsetZRef();
		// Sauf si cylindre car repéré pour l'instant par rapport à la face
		double offsetRayon = offsetZ;
		if (rPiece.getTypePieceCiva() != 6)
			offsetRayon = 0;

		// NUM_PROBE_REF (-1) keeps the rafale reference offsets. Any other value reads that
		// probe's stored centre.
		if (numProbe != NUM_PROBE_REF) {
			offsetScanning = sonde.getPositionCentreSondes(numProbe).getPosScanning();
			offsetZ = sonde.getPositionCentreSondes(numProbe).getPosZ();
			if (sonde.getSondeEncerclee()){
				if(SpecimenReference.isCylindrique(rPiece)){

					// An encircling probe faces inward, so depth is mirrored through the axis.
					// Example: radius 50 and posZ 5 give -55.
					offsetZ = -(rPiece.getRayonPiece()+offsetZ);
				}
			}
			else{
			if(SpecimenReference.isCylindrique(rPiece)){
				// Other probes on a cylindrical piece store Z relative to the piece radius.
				// Example: posZ 55 with radius 50 gives 5.
				offsetZ -= rPiece.getRayonPiece();
			}

			}
		}
		double offsetincrement = sonde.getOffsetIncrementRef();
		// On a face control, the increment stays the reference value even for a given probe.
		if (numProbe != NUM_PROBE_REF) {
			// Gestion en cas de controle en face
			if (rPiece.getControleFace())
				offsetincrement = sonde.getOffsetIncrementRef();
			else
				offsetincrement = sonde.getPositionCentreSondes(numProbe).getPosIncrement();
		}
		
		if (rPiece.getTypeCoord() == 0) {
			// La position x = offsetXPiece + offsetXScanning.
			value[0] = rPiece.getOffsetX();
			value[1] = rPiece.getOffsetY();
			value[2] = rPiece.getOffsetZ() + offsetZ;
			if (scanOrientation == 1) {
				value[0] += (rPlatine.getOffsetScanning()+offsetScanning)* coeffXY[0];
				value[1] += (rPlatine.getOffsetIncrement()+offsetincrement)* coeffXY[1];
			} else { 
				value[0] += (rPlatine.getOffsetIncrement()+offsetincrement)* coeffXY[0]; 
				value[1] += (rPlatine.getOffsetScanning()+offsetScanning)* coeffXY[1]; 
			}
		} else if (rPiece.getTypeCoord() == 1) {
			double offsetTheta = rPiece.getOffsetTheta();
			double offsetY = rPiece.getOffsetY();
			double posZ = rPiece.getRayonPiece() + offsetZ;
			
			if (scanOrientation == 3) {
				if(rPiece.getControleFace()) {
					// On a face control, the increment is radial: the point lies at radius minus
					// the scaled increment instead of moving along Y.
					offsetTheta += (rPlatine.getOffsetScanning()+offsetScanning+ deltaTheta) * coeffXY[0];
					offsetZ = (rPlatine.getOffsetIncrement()+offsetincrement)* coeffXY[1];
					posZ = rPiece.getRayonPiece()-offsetZ;
				}
				else {
					offsetTheta += (rPlatine.getOffsetScanning()+offsetScanning+ deltaTheta) * coeffXY[0];
					offsetY += (rPlatine.getOffsetIncrement()+offsetincrement)* coeffXY[1];
				}
			} else {
				// Any orientation other than 3 puts the scan along the axis and the increment
				// along theta.
				offsetY += (rPlatine.getOffsetScanning()+ offsetScanning)* coeffXY[1];
				offsetTheta += (rPlatine.getOffsetIncrement()+offsetincrement + deltaTheta)* coeffXY[0];
			}
			// Point3DPolar takes radius, theta and axial position, in that order.
			Point3DPolar ptPolar = new Point3DPolar(posZ, offsetTheta, offsetY);
			// Transforme
			Point3D ptCarto = PolarCartoUtil.polarToCartoCiva(ptPolar, null);
			value[0] = ptCarto.getX();
			value[1] = ptCarto.getY();
			value[2] = ptCarto.getZ();
		} else if (rPiece.getTypeCoord() == 2) {
			double offsetTheta = rPiece.getOffsetTheta();
			double offsetY = rPiece.getOffsetY();
			double valueR = rPiece.getOffsetR() + offsetZ;
			if (scanOrientation == 3) {
				offsetTheta += (rPlatine.getOffsetScanning()+offsetScanning+ deltaTheta) * coeffXY[0]; 
				// For coordinate type 2, the radial increment is added without a coefficient,
				// unlike theta.
				valueR += rPlatine.getOffsetIncrement()+offsetincrement;
			} else {
				valueR += rPlatine.getOffsetScanning()+offsetScanning;
				offsetTheta += (rPlatine.getOffsetIncrement()+offsetincrement + deltaTheta) * coeffXY[0];
			}
			Point3DPolar ptPolar = new Point3DPolar(valueR, offsetTheta, offsetY);
			// Transforme
			Point3D ptCarto = PolarCartoUtil.polarToCartoCiva(ptPolar, null);
			value[0] = ptCarto.getX();
			value[1] = ptCarto.getY();
			value[2] = ptCarto.getZ();
		}
		return value;
	}

	/**
	 * Retourne la position (x,y,z) de la piece.
	 */
	public static double[] getCartesianPos(ReperePiece rPiece) {
		// Stocke position ...
		double value[] = new double[3];
		if (rPiece.getTypeCoord() == 0) {
			value[0] = rPiece.getOffsetX();
			value[1] = rPiece.getOffsetY();
			value[2] = rPiece.getOffsetZ();
		} else if (rPiece.getTypeCoord() == 1) {
			double offsetTheta = rPiece.getOffsetTheta();
			double offsetY = rPiece.getOffsetY();
			Point3DPolar ptPolar = new Point3DPolar(rPiece.getRayonPiece(), offsetTheta, offsetY);
			// Transforme
			Point3D pt = PolarCartoUtil.polarToCartoCiva(ptPolar, null);
			value[0] = pt.getX();
			value[1] = pt.getY();
			value[2] = pt.getZ();
		} else if (rPiece.getTypeCoord() == 2) {
			double offsetTheta = rPiece.getOffsetTheta();
			double offsetY = rPiece.getOffsetY();
			double offsetR = rPiece.getOffsetR();
			Point3DPolar ptPolar = new Point3DPolar(offsetR, offsetTheta, offsetY);
			// Transforme
			Point3D pt = PolarCartoUtil.polarToCartoCiva(ptPolar, null);
			rPiece.getPiquageL2();
			double posZ = -rPiece.getPiquageL1() / 2;
			value[0] = pt.getX();
			value[1] = pt.getY();
			value[2] = pt.getZ();
		}
		return value;
	}

	/**
	 * Renvoie true si la pièce est en balayage "en pointigraphie".
	 */
	public static boolean isScanningAlong(IModelUS modelCiva, Controle controle) {
		int scanOrientation = controle.getScanningOrientation();
		int typePiece = M2k.isOptionNoCeaDefined() ? -1 : modelCiva.getChampsonsEx().getPiece().getTypeGeom();
		switch (typePiece) {
			case 0:
				if (scanOrientation == 1)
					return true;
				else
					return false;
			case 1:
				if (scanOrientation == 2)
					return true;
				else
					return false;
			case 5:
				if (scanOrientation == 2)
					return false;
				else
					return true;
			case 53:
				int typeS = modelCiva.getChampsonsEx().getPiece().getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();
				if (typeS == 0)
					if (scanOrientation == 2)
						return true;
					else
						return false;
				else if (typeS == 2)
						if (scanOrientation == 2)
							return true;
						else
							return false;
				else
					if (scanOrientation == 3)
						return true;
					else
						return false;
			default:
				if (scanOrientation == 1)
					return true;
				else
					return false;
		}
	}

	/**
	 * Définit si la pièce est en balayage "en pointigraphie".
	 */
	public static void setScanningAlong(IModelUS modelCiva, Controle controle, boolean along) {
		int typePiece = M2k.isOptionNoCeaDefined() ? -1 : modelCiva.getChampsonsEx().getPiece().getTypeGeom();
		int oldScan = controle.getScanningOrientation();
		try {
			switch (typePiece) {
				case 0:
					// Orientation values chosen here must match isScanningAlong for the same
					// geometry.
					if (along)
						controle.setScanningOrientation(1);
					else
						controle.setScanningOrientation(2);
					break;
				case 1:
					if (along)
						controle.setScanningOrientation(2);
					else
						controle.setScanningOrientation(3);
					break;
				case 5:
					if (along)
						controle.setScanningOrientation(3);
					else
						controle.setScanningOrientation(2);
					break;
				case 53:
					int typeS = modelCiva.getChampsonsEx().getPiece().getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();
	
					if (typeS == 0) {
						if (along)
							controle.setScanningOrientation(2);
						else
							controle.setScanningOrientation(1);
					} else if (typeS == 2) {
							if (along)
								controle.setScanningOrientation(2);
							else
								controle.setScanningOrientation(3);
					}else{
						if (along)
							controle.setScanningOrientation(3);
						else
							controle.setScanningOrientation(2);
					}
					break;
				default:
					if (along)
						controle.setScanningOrientation(1);
					else
						controle.setScanningOrientation(2);
					break;
			}
			
			// Mise à jour des sondes: inversion des valeurs scan/inc
			if (oldScan != controle.getScanningOrientation())
				inverseScanInc(controle);
		} catch (PropertyVetoException pve) {
			// A vetoed orientation change is rethrown unchecked.
			throw new UnsupportedOperationException(pve);
		}
	}
	
	/**
	 * Echange les valeurs de scan/inc de la platine et des sondes
	 * Utile quand on permute l'orientation du scan
	 */
	private static void inverseScanInc(Controle controle) throws PropertyVetoException {

		// Rafales
		Rafale[] tabRaf = controle.getControleZones(0).getRafales();
		// Valeurs tmp
		double scan = controle.getReperePlatine().getOffsetScanning();
		double inc = controle.getReperePlatine().getOffsetIncrement();
		// Set axis inverted
		controle.getReperePlatine().setOffsetScanning(inc);
		controle.getReperePlatine().setOffsetIncrement(scan);
		
		// For all salvos
		for (int i=0; i<tabRaf.length; i++) {
			RepereSonde rSonde = tabRaf[i].getRepereSonde();
			// Pour chaque sonde
			for (PositionCentreSonde posCenter : rSonde.getPositionCentreSondes()) {
				// Echange des valeurs
				scan = posCenter.getPosScanning();
				inc = posCenter.getPosIncrement();
				posCenter.setPosScanning(inc);
				posCenter.setPosIncrement(scan);
			}
			// Pour la rafale
			scan = rSonde.getOffsetScanningRef();
			inc = rSonde.getOffsetIncrementRef();
			rSonde.setOffsetScanningRef(inc);
			rSonde.setOffsetIncrementRef(scan);
			// Inversion du skew
			double rotation = rSonde.getRotation();
			// The skew swap is 0↔90 and 180↔270, matching the exchange of the scan and increment
			// axes. Any other rotation value is written back unchanged.
			if (rotation == 0d)
				rotation = 90d;
			else
				if (rotation == 90d)
					rotation = 0d;
				else
					if (rotation == 180d)
						rotation = 270d;
					else
						if (rotation == 270d)
							rotation = 180d;
			rSonde.setRotation(rotation);				
		}
	}
	
	/**
	 * Copie les repères pièce, platine et sondes depuis source vers dest.
	 */
	public static void copyReperes(Controle dest, Controle source) {
		// Reperes sur les sous modeles CND pour l'IHM
		dest.getReperePiece().setEqualTo(source.getReperePiece());
		dest.getReperePlatine().setEqualTo(source.getReperePlatine());
		// Rafales
		Rafale[] tabRafSource = source.getControleZones(0).getRafales();
		Rafale[] tabRafDest = dest.getControleZones(0).getRafales();
		// The count comes from the source, so the destination must have at least as many rafales.
		int nbRafales = source.getControleZones(0).getRafalesLength();
		for (int i = 0; i < nbRafales; i++) {
			tabRafDest[i].getRepereSonde().setEqualTo(tabRafSource[i].getRepereSonde());
		}
	}

	/**
	 * Permet de calculer la trajectoire sous la sonde relativement à son centre pour un tir.
	 */
	public static void setTrajectUnderProbe(Controle controle, Rafale rafale) {
		// Orientations 1 and 3 scan along X or theta. Only 2 scans along the other axis.
		boolean isScanningXOrTheta = controle.getScanningOrientation() != 2;
		
		double offsetXPiece = controle.getReperePiece().getOffsetX();
		double offsetYPiece = controle.getReperePiece().getOffsetY();
		double offsetScanPlatine = controle.getReperePlatine().getOffsetScanning();
		double offsetIncPlatine = controle.getReperePlatine().getOffsetIncrement();
		
		double offsetMecaX = 0d;
		double offsetMecaY = 0d;
		
		// Eventuel offset méca
		ScenarioEx scenario = (ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
		try {
			if (!scenario.isTrajPrimaireTemps()) {
				double offsetMecaScan = scenario.getTrajPrimaireOffset();
				double offsetMecaInc = scenario.getTrajSecondaireOffset();
				// Offset méca
				if (isScanningXOrTheta) {
					offsetMecaX = offsetMecaScan;
					offsetMecaY = offsetMecaInc;
				} else {
					offsetMecaX = offsetMecaInc;
					offsetMecaY = offsetMecaScan;
				}
			}
			
			// Coeffs x,y
			double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());
	
			// Prise en compte de la position de la sonde et de la platine
			double offsetScan = offsetScanPlatine + rafale.getRepereSonde().getOffsetScanningRef();
			double offsetInc = offsetIncPlatine + rafale.getRepereSonde().getOffsetIncrementRef();
			
			// Au cas où on se trimballe le signe...
			double offsetX = offsetScan; 
			double offsetY = offsetInc;

			// Coordonnées de type 2: origine radiale en X, Y est la longueur
			if (controle.getReperePiece().getTypeCoord() == 2) {
				offsetXPiece = controle.getReperePiece().getOffsetR();
				// Au cas où on se trimballe le signe...
				if (isScanningXOrTheta) {
					offsetX = offsetInc;
					offsetY = offsetScan;
				}
				offsetX += offsetMecaX;
				offsetY += offsetMecaY;
				// For coordinate type 2, X is radial from offsetR and scaled by the Y coefficient.
				// Y is the length, scaled by the X coefficient.
				offsetX = (offsetXPiece+offsetX)*coeffXY[1];
				offsetY *= coeffXY[0];
				offsetY += offsetYPiece;
				
				// Pour chaque séquence
		    	Sequence[] tabSeq = rafale.getSequences();
		    	for (Sequence seq : tabSeq) {
		    		// Tir
		    		Tir[] tabTir = seq.getTirs();
		    		for (Tir tir : tabTir) {
		    			// Faisceau reçu
		    			TrajetSonde traj = tir.getReception().getTrajetSonde();
		    			// A shot without a reception trajectory ends the whole method, leaving
		    			// later shots and sequences unchanged.
		    			if (traj == null)
		    				return;
		    			// L direct si non vide
		    		    int nbPt;
		    			int i;
		    			double[] pathX;
		    			double[] pathY;
		    			double[] pathZ;
			    		if (traj.getPathLXsLength() > 0) {
			    			// Remplacer les tabs
			    			pathX = traj.getPathLXs();
			    			pathY = traj.getPathLYs();
			    			pathZ = traj.getPathLZs();
			    			// Sur tous les points, on redescend les coordonnées
			    			nbPt = pathX.length;
			    			// Y and Z are rotated a quarter turn and Y is shifted by the plan
			    			// offset. Example: y = 3, z = 7, offsetY = 10 gives y = 17, z = -3.
			    			for (i=0; i<nbPt; i++) {
								double tmp = pathY[i];
								pathY[i] = offsetY + pathZ[i];
								pathZ[i] = -tmp;
			    			}
			    		}
			    		// T direct si non vide
			    		if (traj.getPathTXsLength() > 0) {
			    			// Remplacer les tabs
			    			pathX = traj.getPathTXs();
			    			pathY = traj.getPathTYs();
			    			pathZ = traj.getPathTZs();
			    			// Sur tous les points, on décale les coordonnées			    			
			    			nbPt = pathX.length;
			    			for (i=0; i<nbPt; i++) {
								double tmp = pathY[i];
								pathY[i] = offsetY + pathZ[i];
								pathZ[i] = -tmp;
			    			}
			    		}
			    		// L rebond si non vide
			    		if (traj.getPathLXRebondsLength() > 0) {
			    			// Remplacer les tabs
			    			pathX = traj.getPathLXRebonds();
			    			pathY = traj.getPathLYRebonds();
			    			pathZ = traj.getPathLZRebonds();
			    			// Sur tous les points, on décale les coordonnées
			    			nbPt = pathX.length;
			    			for (i=0; i<nbPt; i++) {
								double tmp = pathY[i];
								pathY[i] = offsetY + pathZ[i];
								pathZ[i] = -tmp;
			    			}
			    		}
			    		// T rebond si non vide
			    		if (traj.getPathTXRebondsLength() > 0) {
			    			// Remplacer les tabs
			    			pathX = traj.getPathTXRebonds();
			    			pathY = traj.getPathTYRebonds();
			    			pathZ = traj.getPathTZRebonds();
			    			// Sur tous les points, on décale les coordonnées
			    			nbPt = pathX.length;
			    			for (i=0; i<nbPt; i++) {
								double tmp = pathY[i];
								pathY[i] = offsetY + pathZ[i];
								pathZ[i] = -tmp;
			    			}
			    		}
		    		}
		    	}
			} else {
				// Au cas où on se trimballe le signe...
				if (!isScanningXOrTheta) {
					offsetX = offsetInc;
					offsetY = offsetScan;
				}
				offsetX += offsetMecaX;
				offsetY += offsetMecaY;
				offsetX *= coeffXY[0];
				offsetY *= coeffXY[1];
				offsetX += offsetXPiece;
				offsetY += offsetYPiece;
				Transformation3D trans = null;
				double offsetZ = 0d;
				boolean controleFaceCirculaire = controle.getReperePiece().getControleFace();
				
				if (controleFaceCirculaire){
					offsetY = 0;
					// On a face control, Z is the depth below the piece radius. Example: radius
					// 100, increment 20, meca 5 gives offsetZ = -75.
					offsetZ = -(controle.getReperePiece().getRayonPiece() - offsetInc - offsetMecaY);
				}
				
				if (((ReperePieceEx)controle.getReperePiece()).isCylindrique()) {
					offsetX = 0;
					if (controle.getScanningOrientation() == 3) {
						boolean isPlanBal = ProbeReference.isPlanControleBalayage(rafale.getRepereSonde());
						if (controleFaceCirculaire)
							isPlanBal = !isPlanBal;
						if (!isPlanBal) {
							// Rotation autour de y
							trans = new Transformation3D();
							trans.identity();
							// This rotates the path about Y by the probe's angular scan position,
							// bringing it back to 0°. thetaAZero then tells later steps not to
							// straighten the data again.
							trans.rotate(0d, 1d, 0d, Math.toRadians(-(rafale.getRepereSonde().getOffsetScanningRef()*coeffXY[0])));
							// On demande à ne plus redresser les données
							rafale.getRepereSonde().setThetaAZero(true);
						}
					} else {
						boolean isPlanBal = ProbeReference.isPlanControleBalayage(rafale.getRepereSonde());
						if (controleFaceCirculaire)
							isPlanBal = !isPlanBal;
						if (isPlanBal) {
							// Rotation autour de y
							trans = new Transformation3D();
							trans.identity();
							// Same as the scanning-orientation-3 case, but the angle comes from
							// the increment reference because the angular axis is the increment
							// here.
							trans.rotate(0d, 1d, 0d, Math.toRadians(-(rafale.getRepereSonde().getOffsetIncrementRef()*coeffXY[0])));
							// On demande à ne plus redresser les données
							rafale.getRepereSonde().setThetaAZero(true);
						}
					}
				}
				
				// Pour chaque séquence
		    	Sequence[] tabSeq = rafale.getSequences();
		    	for (Sequence seq : tabSeq) {
		    		// Tir
		    		Tir[] tabTir = seq.getTirs();
		    		for (Tir tir : tabTir) {
		    			// Faisceau reçu
		    			TrajetSonde traj = tir.getReception().getTrajetSonde();
		    			if (traj == null)
		    				return;
		    			// L direct si non vide
		    		    int nbPt;
		    			int i;
		    			double[] pathX;
		    			double[] pathY;
		    			double[] pathZ;
			    		if (traj.getPathLXsLength() > 0) {
			    			// Remplacer les tabs
			    			pathX = traj.getPathLXs();
			    			pathY = traj.getPathLYs();
			    			pathZ = traj.getPathLZs();
			    			// Sur tous les points, on décale les coordonnées
			    			nbPt = pathX.length;
			    			for (i=0; i<nbPt; i++) {
								pathX[i] -= offsetX;
								pathY[i] -= offsetY;
								// Rotation vers 0deg si besoin
								if (trans != null) {
									Point3D vX = new Point3D(pathX[i], pathY[i], pathZ[i]);
									vX = trans.transform(vX);
									pathX[i] = vX.getX();
									pathY[i] = vX.getY();
									pathZ[i] = vX.getZ()-offsetZ;
									// Si on est en faceCiculaire il faut conserver le même sens que le sphérique 
									if(controleFaceCirculaire)
										pathZ[i] = -pathZ[i];
								}
			    			}
			    		}
			    		// T direct si non vide
			    		if (traj.getPathTXsLength() > 0) {
			    			// Remplacer les tabs
			    			pathX = traj.getPathTXs();
			    			pathY = traj.getPathTYs();
			    			pathZ = traj.getPathTZs();
			    			// Sur tous les points, on décale les coordonnées			    			
			    			nbPt = pathX.length;
			    			for (i=0; i<nbPt; i++) {
			    				pathX[i] -= offsetX;
								pathY[i] -= offsetY;
								// Rotation vers 0deg si besoin
								if (trans != null) {
									Point3D vX = new Point3D(pathX[i], pathY[i], pathZ[i]);
									vX = trans.transform(vX);
									pathX[i] = vX.getX();
									pathY[i] = vX.getY();
									pathZ[i] = vX.getZ()-offsetZ;
									// Si on est en faceCiculaire il faut conserver le même sens que le sphérique 
									if(controleFaceCirculaire)
										pathZ[i] = -pathZ[i];									
								}
			    			}
			    		}
			    		// L rebond si non vide
			    		if (traj.getPathLXRebondsLength() > 0) {
			    			// Remplacer les tabs
			    			pathX = traj.getPathLXRebonds();
			    			pathY = traj.getPathLYRebonds();
			    			pathZ = traj.getPathLZRebonds();
			    			// Sur tous les points, on décale les coordonnées
			    			nbPt = pathX.length;
			    			for (i=0; i<nbPt; i++) {
								pathX[i] -= offsetX;
								pathY[i] -= offsetY;
								// Rotation vers 0deg si besoin
								if (trans != null) {
									Point3D vX = new Point3D(pathX[i], pathY[i], pathZ[i]);
									vX = trans.transform(vX);
									pathX[i] = vX.getX();
									pathY[i] = vX.getY();
									pathZ[i] = vX.getZ()-offsetZ;
									// Si on est en faceCiculaire il faut conserver le même sens que le sphérique 
									if(controleFaceCirculaire)
										pathZ[i] = -pathZ[i];
								}
			    			}
			    		}
			    		// T rebond si non vide
			    		if (traj.getPathTXRebondsLength() > 0) {
			    			// Remplacer les tabs
			    			pathX = traj.getPathTXRebonds();
			    			pathY = traj.getPathTYRebonds();
			    			pathZ = traj.getPathTZRebonds();
			    			// Sur tous les points, on décale les coordonnées
			    			nbPt = pathX.length;
			    			for (i=0; i<nbPt; i++) {
								pathX[i] -= offsetX;
								pathY[i] -= offsetY;
								// Rotation vers 0deg si besoin
								if (trans != null) {
									Point3D vX = new Point3D(pathX[i], pathY[i], pathZ[i]);
									vX = trans.transform(vX);
									pathX[i] = vX.getX();
									pathY[i] = vX.getY();
									pathZ[i] = vX.getZ()-offsetZ;
									// Si on est en faceCiculaire il faut conserver le même sens que le sphérique 
									if(controleFaceCirculaire)
										pathZ[i] = -pathZ[i];
								}
			    			}
			    		}
		    		}
		    	}
			}
		} catch (PropertyVetoException pve) {
			// A veto is only printed. Paths already shifted stay shifted.
			pve.printStackTrace();
		}
	}

    /**
	 * Permet de calculer la zone MF sous la sonde relativement à son centre pour un tir.
	 */
	public static TFMSettingsSetter setTFMSettingsUnderProbe(Controle controle, Rafale rafale, TFMSettingsSetter tfmSettings) {

        boolean isScanningX = controle.getScanningOrientation() != 2;

        double offsetXPiece = controle.getReperePiece().getOffsetX();
        double offsetYPiece = controle.getReperePiece().getOffsetY();
        double offsetScanPlatine = controle.getReperePlatine().getOffsetScanning();
        double offsetIncPlatine = controle.getReperePlatine().getOffsetIncrement();
        double offsetMecaX = 0d;
        double offsetMecaY = 0d;

        // Eventuel offset méca
        ScenarioEx scenario = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
        if (!scenario.isTrajPrimaireTemps()) {
            double offsetMecaScan = scenario.getTrajPrimaireOffset();
            double offsetMecaInc = scenario.getTrajSecondaireOffset();
            // Offset méca
            if (isScanningX) {
                offsetMecaX = offsetMecaScan;
                offsetMecaY = offsetMecaInc;
            } else {
                offsetMecaX = offsetMecaInc;
                offsetMecaY = offsetMecaScan;
            }
        }

        // Coeffs x,y
        double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());

        // Prise en compte de la position de la sonde et de la platine
        double offsetScan = offsetScanPlatine + rafale.getRepereSonde().getOffsetScanningRef();
        double offsetInc = offsetIncPlatine + rafale.getRepereSonde().getOffsetIncrementRef();

        // Au cas où on se trimballe le signe...
        double offsetX = offsetScan;
        double offsetY = offsetInc;


        // Au cas où on se trimballe le signe...
        if (!isScanningX) {
            offsetX = offsetInc;
            offsetY = offsetScan;
        }
        offsetX += offsetMecaX;
        offsetY += offsetMecaY;
        offsetX *= coeffXY[0];
        offsetY *= coeffXY[1];
        offsetX += offsetXPiece;
        offsetY += offsetYPiece;

        boolean isPlanInScan;
        // A probe of type 8 always takes the plan as outside the scan, whatever the probe
        // reference says.
        if (rafale.getProbeType() == 8) {
            isPlanInScan = false;
        } else {
            isPlanInScan = ProbeReference.isPlanControleBalayage(rafale.getRepereSonde());
        }    
       

        double offsetPlan = 0d;
        if (isPlanInScan) {
            if (isScanningX) {
                offsetPlan = offsetX;
            } else {
                offsetPlan = offsetY;
            }
        } else {
            if (isScanningX) {
                offsetPlan = offsetY;
            } else {
                offsetPlan = offsetX;
            }
        }



        double[] posCenter = tfmSettings.getPosCenterMateriau();
        // For any orientation, the plan offset is chosen by the zone's Z rotation only: 0 gives Y,
        // anything else gives X.
        if (tfmSettings.isOrientationQuelconque()){
            double rotZ = tfmSettings.getRotationZoneMateriau()[2];
            if (rotZ == 0){
                offsetPlan = offsetY;
            } else {
                offsetPlan = offsetX;
            }
            posCenter[0] -= offsetX;

        } else {
            posCenter[0] -= offsetX; 
        }

        //Pas de centre couplant si pas de couplage eau a gerer
        posCenter = tfmSettings.getPosCenterCouplant();
        // The couplant centre is shifted only when one exists.
        if (posCenter != null) {
            posCenter[0] -= offsetX;
        }


        // All four zones are shifted along X by the same plan offset. Null zones are skipped
        // inside the helpers.
        decalZone(tfmSettings.getZoneMmRawMateriau(),offsetPlan); 
        decalZone(tfmSettings.getZoneMmRawCouplant(),offsetPlan); 
        decalZoneEx(tfmSettings.getZoneMmCorrectedMateriau(),offsetPlan); 
        decalZoneEx(tfmSettings.getZoneMmCorrectedCouplant(),offsetPlan); 

        return tfmSettings;

	}


    /**
     * Shifts both bounds by the same amount, so the width is unchanged.
     */
    private static void decalZone(Zone2D zone,double offsetX){
        if (zone == null) return;
        double min = zone.getMinX();
        zone.setMinX(min-offsetX);
        double max = zone.getMaxX();
        zone.setMaxX(max-offsetX);
    }

    private static void decalZoneEx(Zone2DEx zone,double offsetX){
        if (zone == null) return;
        double min = zone.getMinX();
        zone.setMinX(min-offsetX);
        double max = zone.getMaxX();
        zone.setMaxX(max-offsetX);
        
        // Corrected zones also carry per-point X positions, which must move with the bounds.
        double[] pos = zone.getPosX();
        for (int i=0;i<pos.length;i++){
    	  pos[i]-=offsetX;
        }
        
    }

	/**
	 * Translate ray path from probe center to the origin of scanning in regular scan axis
	 * for the valid scenario V3d
	 */
	public static RayPath[] getRayPathWithOffset(SourceEx source, RayPath[] rayPathSonde) {
		// Si valide
		if (rayPathSonde != null) {
			// Récupérer l'offset à appliquer
			double offsetPlanControle = 0;
			// The plan offset follows the salvo's control plane: the scanning offset if the plane
			// lies in the sweep, the increment offset otherwise.
			boolean planControleBalayage = source.getSMPeer().isPlanControleBalayage(source.getSalvoId());
			if (planControleBalayage)
				offsetPlanControle = source.getSMPeer().getOffsetCartoScanning(source.getSalvoId());
			else
				offsetPlanControle = source.getSMPeer().getOffsetCartoIncrement(source.getSalvoId());
			
			// Les traj sont depuis le centre du traducteur, il faut partir du plan du controle!!
			// Or un offset peut etre appliqué sur X ou sur Y mais pas les deux en même temps !!!

			// Si scanningOrientation est suivant X
			// - Prendre l'offset en X si le plan de controle est dans le balayage
			// - Prendre l'offset en Y sinon
			// Sinon c'est l'inverse
			double offsetX = 0;
			double offsetY = 0;
			// Only one of X or Y receives the offset. Scanning orientation 1 puts scan on X, and
			// any other value puts it on Y.
			if (source.getSMPeer().getReglageUSCour().getControle().getScanningOrientation() == 1) {
				if (planControleBalayage)
					offsetX = offsetPlanControle;
				else
					offsetY = offsetPlanControle;
			} else {
				if (planControleBalayage)
					offsetY = offsetPlanControle;
				else
					offsetX = offsetPlanControle;
			}
			
			// Offset du plan de controle
			for (RayPath rayPath : rayPathSonde) {
		    	int nbSegment = rayPath.trajectoires.length;
				double[] traj = rayPath.trajectoires;
		    	int index = 0;
		    	// The trajectory array holds interleaved x,y pairs, so the index steps by two. An
		    	// odd length would make index+1 read past the end on the last step.
		    	while (index<nbSegment) {
	    			traj[index] += offsetX;
	    			traj[index+1] += offsetY;
					index += 2;
				}
			}
		}
		return rayPathSonde;
	}


	
	/**
	 * Permet de récuperer l'offset liée au plan de controle
	 *
	 */
	public static double getOffsetPlanControle(SourceEx source){
		double offsetPlanControle = 0;
		boolean planControleBalayage = source.getSMPeer().isPlanControleBalayage(source.getSalvoId());
		if (planControleBalayage)
			offsetPlanControle = source.getSMPeer().getOffsetCartoScanning(source.getSalvoId());
		else
			offsetPlanControle = source.getSMPeer().getOffsetCartoIncrement(source.getSalvoId());
		return offsetPlanControle;
	}
	
	/**
	 * Get calculated r offset for enter on piece
	 */
	public static double getOffsetRayonCylindrique(Controle controle, int numRafale){
		// Cartesian pieces have no radius offset.
		if (controle.getReperePiece().getTypeCoord() == 0) {
			return 0;
		}
		double rayon = 0;
		
		rayon = controle.getReperePiece().getRayonPiece();
		
		return rayon;
	}
	
	/**
	 * Return true si le miroir est activable
	 * true en cartesiens
	 * sinon selon le plan de controle et l'orientation du scanning
	 */
	public static boolean getMirrorEnable(Controle controle, int numRafale) {
		// Mirror is always allowed in cartesian coordinates. Otherwise it needs orientation 2 when
		// the plane is in the sweep, or 3 when it is not.
		if (controle.getReperePiece().getTypeCoord() == 0) {
			return true;
		}
		if (ProbeReference.isPlanControleBalayage(controle.getControleZones(0).getRafales(numRafale).getRepereSonde())) {
			if (controle.getScanningOrientation() == 2)
				return true;
		} else {
			if (controle.getScanningOrientation() == 3)
				return true;
		}
		return false;		
	}
	
	
	
}
