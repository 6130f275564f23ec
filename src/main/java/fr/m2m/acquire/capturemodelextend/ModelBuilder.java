/*
 * Builds a CaptureModel tree from an M2kData acquisition configuration and IModelUS models, and
 * can write that tree to an XML file through an XmlWriter driven by the capture-model DTD.
 * createModel first turns the piece of the given model into a Specimen (weld, geometry, material).
 * Then, for each salvo index, it loads that salvo's model through CivaConfigurationManager and
 * VueDynamique and adds one Transducer and one SalvoSweep built from it. The builder is a lazily
 * created singleton with one piece of shared state, voieMinTraducteur: each salvo resets it,
 * createTransducer may lower it, and the sweep builders subtract it, so the transducer must be
 * built before its salvo. Most methods map integer type codes from the source model onto the
 * capture model's own integer codes through switch statements.
 */
package fr.m2m.acquire.capturemodelextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.Voies;
import fr.pelnenia.ftp.ftpmodels.Mode;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosImmersion;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageEmiRec;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageQuelconque;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageSimple;
import fr.pelnenia.modelereglage.modelereglagemodels.FocBalAngProf;
import fr.pelnenia.modelereglage.modelereglagemodels.FocBalAngProfRepCapteur;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationBalayageAng;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationBalayageAngleDistance;
import fr.pelnenia.modelereglage.modelereglagemodels.Initialisation;
import fr.pelnenia.modessettings.modessettingsmodels.ModeSettings;
import fr.pelnenia.piece.piecemodels.Chanfrein;
import fr.pelnenia.piece.piecemodels.EpaisseurNonIdentiques;
import fr.pelnenia.piece.piecemodels.EpaisseursIdentiques;
import fr.pelnenia.piece.piecemodels.GeometrieCourbe;
import fr.pelnenia.piece.piecemodels.GeometrieLongitudinal;
import fr.pelnenia.piece.piecemodels.GeometriePlan;
import fr.pelnenia.piece.piecemodels.PalierU;
import fr.pelnenia.piece.piecemodels.PalierV;
import fr.pelnenia.piece.piecemodels.PaliersBottom;
import fr.pelnenia.piece.piecemodels.PaliersBottomU;
import fr.pelnenia.piece.piecemodels.PaliersBottomV;
import fr.pelnenia.piece.piecemodels.PaliersTop;
import fr.pelnenia.piece.piecemodels.PaliersTopU;
import fr.pelnenia.piece.piecemodels.PaliersTopV;
import fr.pelnenia.piece.piecemodels.Piece;
import fr.pelnenia.piece.piecemodels.Piquage;
import fr.pelnenia.piece.piecemodels.PiquageParam;
import fr.pelnenia.piece.piecemodels.Soudure;
import fr.pelnenia.piece.piecemodels.SoudureBAB;
import fr.pelnenia.piece.piecemodels.TeeWeldBackStrip;
import fr.pelnenia.piece.piecemodels.TeeWeldBackStrips;
import fr.pelnenia.piece.piecemodels.TeeWeldChamfer;
import fr.pelnenia.piece.piecemodels.TeeWeldChamfers;
import fr.pelnenia.piece.piecemodels.TeeWeldConfiguration;
import fr.pelnenia.pointcoord.pointcoordmodels.PointCoord;
import fr.pelnenia.traducteur.traducteurmodels.PastilleCirculaire;
import fr.pelnenia.traducteur.traducteurmodels.PastilleRectangulaire;
import fr.pelnenia.traducteur.traducteurmodels.Traducteur;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.acquire.capturemodel.AngledWedge;
import fr.m2m.acquire.capturemodel.Assembly;
import fr.m2m.acquire.capturemodel.BasicWeld;
import fr.m2m.acquire.capturemodel.CaptureModel;
import fr.m2m.acquire.capturemodel.CapturemodelFactory;
import fr.m2m.acquire.capturemodel.CircularDicing;
import fr.m2m.acquire.capturemodel.CompoundSweep;
import fr.m2m.acquire.capturemodel.CustomSweep;
import fr.m2m.acquire.capturemodel.Cylinder;
import fr.m2m.acquire.capturemodel.ElementBalancing;
import fr.m2m.acquire.capturemodel.ElementDicing;
import fr.m2m.acquire.capturemodel.Geometry;
import fr.m2m.acquire.capturemodel.Haz;
import fr.m2m.acquire.capturemodel.LinearSweep;
import fr.m2m.acquire.capturemodel.Material;
import fr.m2m.acquire.capturemodel.NozzleWeld;
import fr.m2m.acquire.capturemodel.Plane;
import fr.m2m.acquire.capturemodel.Probe;
import fr.m2m.acquire.capturemodel.RectangularDicing;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.acquire.capturemodel.SectorialSweep;
import fr.m2m.acquire.capturemodel.Specimen;
import fr.m2m.acquire.capturemodel.TeeWeld;
import fr.m2m.acquire.capturemodel.TofdSetting;
import fr.m2m.acquire.capturemodel.Transducer;
import fr.m2m.acquire.capturemodel.Voie;
import fr.m2m.acquire.capturemodel.Wedge;
import fr.m2m.acquire.capturemodel.Weld;
import fr.m2m.acquire.capturemodel.WeldBead;
import fr.m2m.acquire.capturemodel.WeldChamfer;
import fr.m2m.acquire.capturemodel.WeldMultiChamfer;
import fr.m2m.acquire.capturemodel.WeldUChamfer;
import fr.m2m.acquire.capturemodel.WeldVChamfer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.VueDynamique;

/**
 * Stateful builder: the voieMinTraducteur field carries a value from createTransducer to the sweep
 * builders within one salvo, so calls on the single instance depend on their order.
 */
public class ModelBuilder {
	
	/**
	 * Holds the one instance; stays null until the first call to getInstance.
	 */
	private static ModelBuilder singleton;
	
	/**
	 * Private so that instances can only be obtained through getInstance.
	 */
	private ModelBuilder() {
	}
	
	/**
	 * Creates the builder on the first call and returns that same object on every later call.
	 */
	public static ModelBuilder getInstance() {
		if( singleton == null ) {
			singleton = new ModelBuilder();
		}
		
		return singleton;
	}
	
	/**
	 * Builds the model with createModel, then serialises it to fileName with an XmlWriter. The
	 * writer takes the XmlClassLoader into which the capture-model DTD was parsed.
	 */
	public void saveCaptureModel(String fileName, M2kData data, IModelUS modelCiva) throws AppliException {
		// Creation du modèle de capture.
		CaptureModel model = createModel(data, modelCiva);
		
		// Ecriture sur disque.
		XmlClassLoader classLoader = new XmlClassLoader();
		// The DTD must be parsed into the loader before the XmlWriter is built on it, because the
		// writer is given that loader to drive serialisation.
		classLoader.parseDtd(CapturemodelFactory.getDtdPublicId(), CapturemodelFactory.getDtdName());
		
		DFile dFile = new DFile(fileName);
		XmlWriter xmlwr = new XmlWriter(classLoader);
		xmlwr.write(model, fileName);
	}
	
	/**
	 * Smallest element id of the current salvo's multi-element probe. The sweep builders subtract
	 * it to turn gate channel numbers into probe-relative element indices. For example, with ids
	 * 1..64 the value is 1, and a gate starting on channel 17 gives first element 16. It is reset
	 * to 1 at the start of each salvo.
	 */
	private int voieMinTraducteur = 0;
	
	/**
	 * The modelCiva argument is used only for the specimen. Each transducer and sweep is built
	 * from the model loaded for its own salvo, so the specimen reflects the model passed in, not
	 * any salvo's model.
	 */
	public CaptureModel createModel(M2kData data, IModelUS modelCiva) {
		CaptureModel model = CapturemodelFactory.createCaptureModel();
		// Specimen
		model.setSpecimen(createSpecimen(data, modelCiva));
		
		// The salvo count comes from the first ultrasonic setting and its first control zone only.
		// With a count of zero the returned model has a specimen but no transducers or sweeps.
		int nbRafale =  data.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafalesLength();
        // Rafales
        for(int numRaf = 0; numRaf < nbRafale; numRaf++) {
        	// Reset before each transducer is built. A mono-element or unknown probe never changes
        	// the value, so the previous salvo's minimum cannot leak into this one.
        	voieMinTraducteur = 1;
        	
        	// Charge le modele Civa de la rafale courante
        	CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numRaf, false);
        	IModelUS modelCour = VueDynamique.getModelUs();
        	
            // Transducers
            model.addTransducers(createTransducer(data, numRaf, modelCour));
            
            // SalvoSweeps
            model.addSalvoSweeps(createSalvo(data, numRaf, modelCour));
        }
		
		return model;
	}
	
	/**
	 * Takes the piece from modelCiva's ChampsonsEx and fills name, weld, geometry and material.
	 * The weld is null for geometry codes other than 5 and 53, as returned by createWeld.
	 */
	private Specimen createSpecimen(M2kData data, IModelUS modelCiva) {
		Specimen specimen = CapturemodelFactory.createSpecimen();
		
		Piece pieceCiva = modelCiva.getChampsonsEx().getPiece();
		specimen.setName(pieceCiva.getNom());                           //String 
		
		// Weld
		specimen.setWeld(createWeld(pieceCiva));                        //Weld
		
		// Geometry
		specimen.setGeometry(createGeometry(pieceCiva));                //Geometry
		
		// Material
		specimen.setMaterial(createMaterial(modelCiva));                  //Material
		
		return specimen;
	}
	
	/**
	 * Copies the piece material name and wave speeds from the model. A speed reported as exactly
	 * zero is replaced by a fixed value, while density is copied as read.
	 */
	private Material createMaterial(IModelUS modelCiva) {
		Material material = CapturemodelFactory.createMaterial();
		
		material.setName(modelCiva.getNomMateriauPiece()); //String
		
		double vitesseOndeL = modelCiva.getVitessePieceOndeL();
		// Exact comparison with 0: a model value of 0 becomes 6350.00 in the output, and any
		// non-zero value, even a tiny one, is kept unchanged.
		if( vitesseOndeL == 0 ) {
			vitesseOndeL = 6350.00;
		}
		material.setLwSpeed(vitesseOndeL); //Double
		
		// Same rule as the longitudinal speed: only an exact 0 is replaced, here by 3100.00.
		double vitesseOndeT = modelCiva.getVitessePieceOndeT();
		if( vitesseOndeT == 0 ) {
			vitesseOndeT = 3100.00;
		}
		material.setSwSpeed(vitesseOndeT); //Double
		
		// Density is read from the first volume of the piece only, with no fallback, so a zero
		// density is written as zero.
		double density = modelCiva.getChampsonsEx().getPiece().getVolumes(0).getMaterial().getSimpleMaterial().getDensity_gcm3();
		material.setDensity(density); //double
		
		return material;
	}
	
	/**
	 * Maps the piece's typeGeom onto the capture geometry type. Code 0 gives a Plane with type 0,
	 * and 1 gives a Cylinder with type 1. Code 5 gives a two-cylinder assembly, 6 and 7 give type
	 * 3 with no sub-object, and 53 is decided by the weld type. Every other code gets a fixed
	 * plane.
	 */
	private Geometry createGeometry(Piece pieceCiva) {
		Geometry geometry = CapturemodelFactory.createGeometry();

		int geom = pieceCiva.getTypeGeom();
		
        switch(geom) {
        
        
        case 0:
        	
        	geometry.setType(0);        //int
            Plane plane = CapturemodelFactory.createPlane();     
            geometry.setPlane(plane);             //Plane    
            
            // Width, length and thickness are copied one to one from Largeur, Longueur and
            // Epaisseur of the piece's plane.
            plane.setWidth(pieceCiva.getPlane().getLargeur());           //double
            plane.setLength(pieceCiva.getPlane().getLongueur());         //double
            plane.setThickness(pieceCiva.getPlane().getEpaisseur());     //double
        	
        	break;
        
        case 1:
        	
            geometry.setType(1);     		 //int
            Cylinder cylindre = CapturemodelFactory.createCylinder();   
            geometry.setCylinder(cylindre);	                 //Cylinder
            
            // The source gives an external diameter, so the radius is half of it. The internal
            // radius below is then external radius minus thickness. For example, diameter 200 and
            // thickness 10 give 100 and 90.
            double extR = pieceCiva.getCylindre().getDiametreExt()/2.0;
            cylindre.setExternalRadius(extR);                       	//double
            cylindre.setLength(pieceCiva.getCylindre().getLongueur());            	//double
            cylindre.setThickness(pieceCiva.getCylindre().getEpaisseur());          //double
            cylindre.setOpeningAngle(pieceCiva.getCylindre().getSecteurAngulaire());       	//double
            // Reads back through the cylinder's getters, so it must stay after the external radius
            // and thickness have been set.
            cylindre.setInternalRadius(cylindre.getExternalRadius() - cylindre.getThickness());       //double	
            
        	break;
        
        // Code 5 fills the geometry as an assembly of two cylinders; createSoudurePiquage sets the
        // type itself.
        case 5:
        	createSoudurePiquage(pieceCiva, geometry);        	
        	break;
        	
        // Codes 6 and 7 fall through to one branch that sets type 3 and attaches no plane,
        // cylinder or assembly.
        case 6:
        case 7:
        	
        	//Nappe laminaire is not managed for the moment.
            geometry.setType(3);
        	break;
        
        // For code 53 the weld type decides the geometry: 0 goes to createSoudureBaB and 1 to
        // createSoudureTee. Any other weld type leaves the geometry as the factory created it.
        case 53:
        	Soudure soudure = pieceCiva.getSoudure();
    		int typeSoudure = soudure.getTypeSoudure();
    		switch( typeSoudure ) {
            	case 0:
            		this.createSoudureBaB(pieceCiva, geometry);

            		break;
            		
            	case 1:
            		createSoudureTee(pieceCiva, geometry);
            		break;
            	default:
            		break;
    		}
            break;
            
        // Any other typeGeom gets a plane of fixed size (width 1000, length 1000, thickness 25)
        // instead of values read from the piece.
        default : {
        	//TODO add others geometries.
        	geometry.setType(0);
        	// plane is the variable declared in case 0; all cases of a switch share one scope, so
        	// it is assigned here without a new declaration.
        	plane = CapturemodelFactory.createPlane();     
            geometry.setPlane(plane);        //Plane    
            
            plane.setWidth(1000);            //double
            plane.setLength(1000);           //double
            plane.setThickness(25);       //double
            break;
        }

        }
		
		return geometry;
	}
	
	/**
	 * Builds the geometry for a butt weld from the weld configuration's typeGeometrie: 0 gives a
	 * plane, 1 a cylinder from the curved geometry, and 2 a cylinder from the longitudinal
	 * geometry. Other values leave the geometry untouched. Thickness comes from
	 * EpaisseursIdentiques when that is present, otherwise from side A of EpaisseurNonIdentiques.
	 */
	private void createSoudureBaB(Piece pieceCiva, Geometry geometry) {

		SoudureBAB babSoudure = pieceCiva.getSoudure().getSoudureBAB();
		int typeGeoSoudure = babSoudure.getConfigurationSoudure().getTypeGeometrie();
		EpaisseursIdentiques epIdent = babSoudure.getEpaisseurDelardage().getEpaisseursIdentiques();
		EpaisseurNonIdentiques epNonIddent = babSoudure.getEpaisseurDelardage().getEpaisseurNonIdentiques();
		
		
		switch(typeGeoSoudure) {
			case 0:
	        	geometry.setType(0);        //int
	            Plane plane = CapturemodelFactory.createPlane();     
	            geometry.setPlane(plane);        //Plane    

	            GeometriePlan geoPlan = pieceCiva.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometriePlan();
	            plane.setWidth(geoPlan.getLargeur());
	            // Plate length is the sum of both sides of the weld. For example, lengthLeft 150
	            // and lengthRight 200 give a length of 350.
	            plane.setLength(geoPlan.getLengthLeft() + geoPlan.getLengthRight());
	            if (epIdent != null)
	            	plane.setThickness(epIdent.getEpaisseur());
	            else            	
	            	plane.setThickness(epNonIddent.getEpaisseurA());
	 
	        	
	        	break;
        
			case 1:
	        	geometry.setType(1);      //int
	            Cylinder cylinder = CapturemodelFactory.createCylinder();    
	            geometry.setCylinder(cylinder);          //Cylinder
		        
	            // ep must be known before the external radius is set, because that radius is built
	            // from the inner radius plus this thickness.
	            double ep = 0;
	            GeometrieCourbe geoCylinder = pieceCiva.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe();
	            // Only the left length of the curved geometry is used as the cylinder length.
	            cylinder.setLength(geoCylinder.getLengthLeft());
	            cylinder.setInternalRadius(geoCylinder.getRayonInt());
	            cylinder.setOpeningAngle(geoCylinder.getAngleSolide());
	            if (epIdent != null)
	            	ep = epIdent.getEpaisseur();
	            else            	
	            	ep = epNonIddent.getEpaisseurA();
	            cylinder.setThickness(ep);
	            // External radius is inner radius plus wall thickness. For example, RayonInt 50
	            // and thickness 8 give 58.
	            cylinder.setExternalRadius(geoCylinder.getRayonInt()+ep);
	            
	        	
	        	break;
				
			case 2:
	        	
	        	geometry.setType(1);      //int
	            Cylinder cylinder2 = CapturemodelFactory.createCylinder();    
	            geometry.setCylinder(cylinder2);          //Cylinder
		        
	            double ep2 = 0;
	            GeometrieLongitudinal geoLongit = pieceCiva.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal();
	            // The longitudinal case takes its length from Longueur instead of a left/right
	            // length, but builds the radii the same way as the curved case.
	            cylinder2.setLength(geoLongit.getLongueur());   
	            cylinder2.setInternalRadius(geoLongit.getRayonInt());
	            cylinder2.setOpeningAngle(geoLongit.getAngleSolide());
	            if (epIdent != null)
	            	ep2 = epIdent.getEpaisseur();
	            else            	
	            	ep2 = epNonIddent.getEpaisseurA();
	            cylinder2.setThickness(ep2);
	            cylinder2.setExternalRadius(geoLongit.getRayonInt()+ep2);
	            	        	
	        	break;

			
		
		}
		
	}
	
	/**
	 * Builds a type 2 assembly of two planes that share the configuration width. Index 0 holds the
	 * main plane (Length1, Thickness1) and index 1 the secondary plane (Length2, Thickness2). The
	 * weld angle comes from Angle and the weld offset from Length3. Only weld type 1 is handled;
	 * other types leave the geometry unchanged.
	 */
	private void createSoudureTee(Piece pieceCiva, Geometry geometry) {
		
		Soudure soudure = pieceCiva.getSoudure();
		int typeSoudure = soudure.getTypeSoudure();
		switch( typeSoudure ) {
		
    	case 1:
        	geometry.setType(2);      		   //int
            Assembly assembly = CapturemodelFactory.createAssembly();                //ASSEMBLY
            Geometry geoMain = CapturemodelFactory.createGeometry();
            Geometry geoSecondary = CapturemodelFactory.createGeometry();

            TeeWeldConfiguration teeWeldCfg = soudure.getTeeWeld().getTeeWeldConfiguration();
            
            // creation main
            Plane planeMain = CapturemodelFactory.createPlane();
            geoMain.setType(0); 
            geoMain.setPlane(planeMain);    //planeMain
            
            //creation secondary
            geoSecondary.setType(0);                         //type plane
            Plane planeSecondary = CapturemodelFactory.createPlane();
            geoSecondary.setPlane(planeSecondary);                      //planeSecondary
            
            planeMain.setLength(teeWeldCfg.getLength1());              //length main
            planeMain.setThickness(teeWeldCfg.getThickness1());        //thickness main
            planeMain.setWidth(teeWeldCfg.getWidth());
            
            planeSecondary.setLength(teeWeldCfg.getLength2());           //length secondary
            planeSecondary.setThickness(teeWeldCfg.getThickness2());    //thicknessSecondary
            planeSecondary.setWidth(teeWeldCfg.getWidth());
            
            assembly.setWeldAngle(teeWeldCfg.getAngle());                    //Double 
            assembly.setWeldOffset(teeWeldCfg.getLength3());               //Double
            
            // Array order carries meaning: index 0 is read as the main geometry and index 1 as the
            // secondary one.
            assembly.setGeometrys(new Geometry[]{geoMain, geoSecondary});                       //GEOMETERY ARRAY
            // main first = 0 and secondary second = 1 
            geometry.setAssembly(assembly);  
  		
			break;
    }
		
	}
			
	/**
	 * Builds a type 2 assembly of two cylinders from the first PiquageParams entry. The main
	 * cylinder uses HauteurCyl and the Cyl2 values, and the secondary uses LongueurCyl and the
	 * Cyl1 values. Each external radius is internal radius plus thickness.
	 */
	private void createSoudurePiquage(Piece pieceCiva, Geometry geometry) {
		
	    geometry.setType(2);      		   //int
	    Assembly assembly = CapturemodelFactory.createAssembly();            //ASSEMBLY
	    
	    PiquageParam  param = pieceCiva.getPiquage().getPiquageParams(0);
	    //creation main
	    Geometry geoMain = CapturemodelFactory.createGeometry();
	    geoMain.setType(1);                         //type cylinder
	    Cylinder cylMain = CapturemodelFactory.createCylinder();
	    geoMain.setCylinder(cylMain);
	    
	    cylMain.setLength(param.getHauteurCyl());
	    cylMain.setThickness(param.getEpaisseurCyl2());
	    cylMain.setInternalRadius(param.getRayonIntCyl2());
	    cylMain.setExternalRadius(param.getRayonIntCyl2()+param.getEpaisseurCyl2());
	    
	    //creation secondary
	    Geometry geoSecondary = CapturemodelFactory.createGeometry();
	    geoSecondary.setType(1);                         //type cylinder
	    Cylinder cylSecondary = CapturemodelFactory.createCylinder();
	    geoSecondary.setCylinder(cylSecondary);
	    
	    cylSecondary.setLength(param.getLongueurCyl());               //length secondary
	    cylSecondary.setThickness(param.getEpaisseurCyl1());        //thicknessSecondary
	    cylSecondary.setInternalRadius(param.getRayonIntCyl1());
	    cylSecondary.setExternalRadius(param.getRayonIntCyl1()+param.getEpaisseurCyl1());
	    
	    assembly.setWeldAngle(param.getAnglePiquage());                    //Double 
	    // The offset is half the secondary cylinder's length, read back from cylSecondary, so it
	    // must follow the length being set. For example, LongueurCyl 300 gives an offset of 150.
	    assembly.setWeldOffset(cylSecondary.getLength()/2);               //Double
	    
	    assembly.setGeometrys(new Geometry[]{geoMain, geoSecondary});                       //GEOMETERY ARRAY
	    // main first = 0 and secondary second = 1 
	    geometry.setAssembly(assembly);         //assembly

	}
	
	/**
	 * Builds a type 1 weld from the tee-weld chamfers and back strips. Only the first two entries
	 * of each list are converted. The arrays are sized to the full list length, so unconverted or
	 * disabled entries stay null.
	 */
	private Weld createTeeWeld(Soudure soudureCiva) {
		
    	Weld weld = CapturemodelFactory.createWeld();
    	weld.setType(1);   
    	
    	TeeWeldChamfers chamfers = soudureCiva.getTeeWeld().getTeeWeldChamfers();
    	if (chamfers != null){
        	TeeWeld teeWeld = CapturemodelFactory.createTeeWeld();
        	weld.setTeeWeld(teeWeld);
    		// An empty chamfer list still creates the TeeWeld but sets no chamfer array on it.
    		int len = chamfers.getTeeWeldChamfersLength();
    		if (len > 0){
    			int idx = 0;
            	teeWeld.setWeldChamfers(new WeldChamfer[len]);     	
            	TeeWeldChamfer c1 = chamfers.getTeeWeldChamfers(idx); 
            	if (c1.getWithChamfer()){
                    WeldChamfer weldChamfer1 = CapturemodelFactory.createWeldChamfer();
                    teeWeld.setWeldChamfersAt(weldChamfer1, idx);
                    WeldVChamfer vChamfer1 = CapturemodelFactory.createWeldVChamfer();	
                    weldChamfer1.setTypeInt(1);
                    weldChamfer1.setWeldVChamfer(vChamfer1);
                    vChamfer1.setAngle(c1.getAngle());
                    weldChamfer1.setHeight(c1.getLength());
                    // Chamfer width is the opposite side of a right triangle: tan(angle) times
                    // height. For example, angle 45 and length 10 give a width of 10; angle 30 and
                    // length 10 give about 5.77.
                    weldChamfer1.setWidth(Math.tan(Math.toRadians(c1.getAngle())) * c1.getLength());            		
            	}
            	if (len > 1){
            		idx = 1;
                	TeeWeldChamfer c2 = chamfers.getTeeWeldChamfers(idx); 
                	if (c2.getWithChamfer()){
                        WeldChamfer weldChamfer2 = CapturemodelFactory.createWeldChamfer();
                        teeWeld.setWeldChamfersAt(weldChamfer2, idx);
                        WeldVChamfer vChamfer2 = CapturemodelFactory.createWeldVChamfer();	
                        weldChamfer2.setTypeInt(1);
                        weldChamfer2.setWeldVChamfer(vChamfer2);
                        vChamfer2.setAngle(c2.getAngle());
                        weldChamfer2.setHeight(c2.getLength());
                        weldChamfer2.setWidth(Math.tan(Math.toRadians(c2.getAngle())) * c2.getLength());            		
                	}
            		
            	}
        	}
    	}
    	// Back strips are read separately from the chamfers. When the back-strip object exists,
    	// the weld gap is set from it even if its list is empty.
    	TeeWeldBackStrips teeWeldBackStrips = soudureCiva.getTeeWeld().getTeeWeldBackStrips();
    	
    	if (teeWeldBackStrips != null){
    		weld.setGap(teeWeldBackStrips.getGap());
    		int len = teeWeldBackStrips.getTeeWeldBackStripsLength();
    		if (len > 0){
    			int idx = 0;
        		TeeWeld teeWeld = weld.getTeeWeld();
        		// No chamfers: the tee weld has not been created yet
        		if (teeWeld == null){
        			teeWeld = CapturemodelFactory.createTeeWeld();
        			weld.setTeeWeld(teeWeld);
        		}
            	// Allocated with the full list length, so back strips not marked with a back strip
            	// leave null slots at their index.
            	teeWeld.setWeldBeads(new WeldBead[len]);     	
            	TeeWeldBackStrip b1 = teeWeldBackStrips.getTeeWeldBackStrips(idx);
            	if (b1.getWithBackStrip()){
            		WeldBead weldBead1 = CapturemodelFactory.createWeldBead();
            		teeWeld.setWeldBeadsAt(weldBead1, idx);
            		weldBead1.setHeight(b1.getHeight());
            		weldBead1.setLength(b1.getLength());
            		// Bevel angle in degrees from height over length. For example, height 3 and
            		// length 3 give 45. The division is in double, so a length of 0 gives infinity
            		// and an angle of 90 for a positive height, not an exception.
            		weldBead1.setAngle(Math.toDegrees(Math.atan(b1.getHeight()/b1.getLength())));
            		
            	}
            	if (len > 1){
            		idx = 1;
                	TeeWeldBackStrip b2 = teeWeldBackStrips.getTeeWeldBackStrips(idx);
                	if (b2.getWithBackStrip()){
                		WeldBead weldBead2 = CapturemodelFactory.createWeldBead();
                		teeWeld.setWeldBeadsAt(weldBead2, idx);
                		weldBead2.setHeight(b2.getHeight());
                		weldBead2.setLength(b2.getLength());
                		weldBead2.setAngle(Math.toDegrees(Math.atan(b2.getHeight()/b2.getLength())));
                		
                	}

            	}
        	}
    	}
    
		return weld;
	}
	
	/**
	 * Builds a type 0 weld for a butt weld. It sets the orientation from the geometry type and an
	 * optional heat-affected zone. If a Chanfrein is present, it also sets the gap, the symmetry
	 * and up to two chamfers (top, then bottom).
	 */
	private Weld createBasicWeld(Soudure soudureCiva) {
		
    	Weld weld = CapturemodelFactory.createWeld();
    	weld.setType(0);  
    	
    	BasicWeld basic = CapturemodelFactory.createBasicWeld();
    	weld.setBasicWeld(basic);
    	 
		SoudureBAB babSoudure = soudureCiva.getSoudureBAB();
		Chanfrein chanfrein = soudureCiva.getSoudureBAB().getChanfrein();
		
		int typeGeoSoudure = babSoudure.getConfigurationSoudure().getTypeGeometrie();
		// Plane (0) and longitudinal (2) geometries get orientation 0, and curved (1) gets 1. Any
		// other code leaves the orientation unset.
		switch(typeGeoSoudure) {
			case 0:
			case 2:
				basic.setOrientationInt(0);
				break;
	        
			case 1:
				basic.setOrientationInt(1);
				break;
		}
		// The heat-affected-area codes are swapped: source type 2 becomes 0 and source type 1
		// becomes 1. Any other source type leaves typeCapture at -1, so no Haz is attached.
		if (babSoudure.getHeatAffectedArea() != null){
			int typeCiva = babSoudure.getHeatAffectedArea().getType();
			int typeCapture = -1;
			if (typeCiva == 2)
				typeCapture = 0;
			if (typeCiva == 1)
				typeCapture = 1;
			if (typeCapture >= 0){
	    		Haz haz = CapturemodelFactory.createHaz();
	    		haz.setType(typeCapture);
	    		haz.setWidth(babSoudure.getHeatAffectedArea().getWidth());
	    		basic.setHaz(haz);				
			}

		}

		
		// Without a Chanfrein the weld keeps only its orientation and optional Haz; gap and
		// chamfers stay unset.
		if (chanfrein == null)
			return weld;
		basic.setGap(chanfrein.getEcartement());
		int symetrie = chanfrein.getSymetrieChanfrein();
		// With symmetry 0 every chamfer angle below is halved, so a source V angle of 60 is stored
		// as 30. Symmetry 1, or any other value, keeps the divisor at 1, and other values also
		// leave the symmetry unset.
		double divAngle = 1;
		switch (symetrie){
		case 0:
			basic.setSymmetryInt(0);
			divAngle = 2;
			break;
			
		case 1:
			basic.setSymmetryInt(1);
			break;
		
		}
		
		PaliersBottom palierBottom = chanfrein.getPaliersBottom(); 
		PaliersTop palierTop = chanfrein.getPaliersTop();
		
		// Returning here leaves weldChamfers unset when the Chanfrein has neither a top nor a
		// bottom level.
		if (palierTop == null && palierBottom == null)
			return weld;

		WeldChamfer weldChamferTop = null;
		WeldChamfer weldChamferBottom = null;

		// On the top side, a U profile takes precedence over a V profile. More than one level
		// becomes a multi-chamfer of type 2 whose entries are U (type 0) or V (type 1) chamfers. A
		// single level is written directly on weldChamferTop. Every width is the Chanfrein gap
		// (Ecartement), not a per-level width.
		if (palierTop != null){
			weldChamferTop = CapturemodelFactory.createWeldChamfer();
			PaliersTopU palierTopU =  palierTop.getPaliersTopU();
			PaliersTopV palierTopV =  palierTop.getPaliersTopV();
			if (palierTopU != null){
				int len = palierTopU.getPalierUsLength();
				// Any length of 1 or less takes the single-level branch, which reads entry 0.
				if (len > 1){
					WeldMultiChamfer multiChamfer = CapturemodelFactory.createWeldMultiChamfer();
					multiChamfer.setWeldChamfers(new WeldChamfer[len]);
					for (int i = 0; i < len; i++){
					PalierU palierU = palierTopU.getPalierUs(i);
					WeldUChamfer uChamfer = CapturemodelFactory.createWeldUChamfer();
					WeldChamfer weldChamfer = CapturemodelFactory.createWeldChamfer();
					uChamfer.setRadius(palierU.getRayon());
					// The divisor from the symmetry step applies to every level. For example, a U
					// level at 20 degrees in a symmetric chamfer is stored as 10.
					uChamfer.setAngle(palierU.getAngle() / divAngle);
					weldChamfer.setWeldUChamfer(uChamfer);
					weldChamfer.setTypeInt(0);
					weldChamfer.setWidth(chanfrein.getEcartement());
					weldChamfer.setHeight(palierU.getHeight());
					multiChamfer.setWeldChamfersAt(weldChamfer, i);
					}
					weldChamferTop.setWeldMultiChamfer(multiChamfer);
					weldChamferTop.setTypeInt(2);
				} else {
						PalierU palierU = palierTopU.getPalierUs(0);
						WeldUChamfer uChamfer = CapturemodelFactory.createWeldUChamfer();
						uChamfer.setRadius(palierU.getRayon());
						uChamfer.setAngle(palierU.getAngle() / divAngle);
						weldChamferTop.setWeldUChamfer(uChamfer);
						weldChamferTop.setTypeInt(0);
						weldChamferTop.setWidth(chanfrein.getEcartement());
						weldChamferTop.setHeight(palierU.getHeight());				

				}
				
			} else if (palierTopV != null){
				int len = palierTopV.getPalierVsLength();
				if (len > 1){
					WeldMultiChamfer multiChamfer = CapturemodelFactory.createWeldMultiChamfer();
					multiChamfer.setWeldChamfers(new WeldChamfer[len]);
					for (int i = 0; i < len; i++){
						PalierV palierV = palierTopV.getPalierVs(i);
						WeldVChamfer vChamfer = CapturemodelFactory.createWeldVChamfer();	
						WeldChamfer weldChamfer = CapturemodelFactory.createWeldChamfer();
						vChamfer.setAngle(palierV.getAngle() / divAngle);
						weldChamfer.setWeldVChamfer(vChamfer);
						weldChamfer.setTypeInt(1);
						weldChamfer.setWidth(chanfrein.getEcartement());
						weldChamfer.setHeight(palierV.getHeight());
						multiChamfer.setWeldChamfersAt(weldChamfer, i);
						}
						weldChamferTop.setWeldMultiChamfer(multiChamfer);
						weldChamferTop.setTypeInt(2);
					} else {
							PalierV palierV = palierTopV.getPalierVs(0);
							WeldVChamfer vChamfer = CapturemodelFactory.createWeldVChamfer();	
							vChamfer.setAngle(palierV.getAngle() / divAngle);
							weldChamferTop.setWeldVChamfer(vChamfer);
							weldChamferTop.setTypeInt(1);
							weldChamferTop.setWidth(chanfrein.getEcartement());
							weldChamferTop.setHeight(palierV.getHeight());				

					}
			}

		}
		// Bottom levels are converted only when there is a single U or V level. The chamfer object
		// is created whenever the bottom side exists.
		if (palierBottom != null){
			weldChamferBottom = CapturemodelFactory.createWeldChamfer();
			PaliersBottomU palierBottomU =  palierBottom.getPaliersBottomU();
			PaliersBottomV palierBottomV =  palierBottom.getPaliersBottomV();
			if (palierBottomU != null){
				if (palierBottomU.getPalierUsLength() > 1){
					//Should not come here ....
				} else {
					PalierU palierU = palierBottomU.getPalierUs(0);
					WeldUChamfer uChamfer = CapturemodelFactory.createWeldUChamfer();
					uChamfer.setRadius(palierU.getRayon());
					uChamfer.setAngle(palierU.getAngle() / divAngle);
					weldChamferBottom.setWidth(chanfrein.getEcartement());
					weldChamferBottom.setHeight(palierU.getHeight());		
					weldChamferBottom.setWeldUChamfer(uChamfer);
					weldChamferBottom.setTypeInt(0);
				}
			} else if (palierBottomV != null){
					if (palierBottomV.getPalierVsLength() > 1){
						//Should not come here ....
					} else {
						PalierV palierV = palierBottomV.getPalierVs(0);
						WeldVChamfer vChamfer = CapturemodelFactory.createWeldVChamfer();	
						vChamfer.setAngle(palierV.getAngle() / divAngle);
						weldChamferBottom.setWidth(chanfrein.getEcartement());
						weldChamferBottom.setHeight(palierV.getHeight());			
						weldChamferBottom.setWeldVChamfer(vChamfer);
						weldChamferBottom.setTypeInt(1);
					}
			}
		}
		
		// Reaching this point means at least one side exists, and each existing side created its
		// chamfer, so tab is never null when set. When both exist, top comes first.
		WeldChamfer tab[] = null; 
		
		if ((weldChamferTop != null) && (weldChamferBottom != null))
			tab = new WeldChamfer[]{weldChamferTop, weldChamferBottom};
		else if (weldChamferBottom != null)
			tab = new WeldChamfer[]{weldChamferBottom};
		else if (weldChamferTop != null)
			tab = new WeldChamfer[]{weldChamferTop};
		
		basic.setWeldChamfers(tab);
				
		
		return weld;
	}
	
	/**
	 * Builds a type 2 weld. Inner and outer radii come from RayonCongeInt and RayonCongeExt of the
	 * first PiquageParams entry. With a null Piquage the weld keeps type 2 but has no NozzleWeld.
	 */
	private Weld createNozzleWeld(Piquage piquageCiva) {
		
    	Weld weld = CapturemodelFactory.createWeld();
    	weld.setType(2); 
    	if (piquageCiva != null){
        	NozzleWeld nozzle = CapturemodelFactory.createNozzleWeld();
        	weld.setNozzleWeld(nozzle);
        	PiquageParam[] param = piquageCiva.getPiquageParams();
        	nozzle.setInnerRadius(param[0].getRayonCongeInt());
        	nozzle.setOuterRadius(param[0].getRayonCongeExt());
    	}  
    	return weld;
	}
	
	/**
	 * Chooses the weld builder from typeGeom: 5 gives a nozzle weld, and 53 gives a basic weld for
	 * weld type 0, a tee weld for 1 and a nozzle weld for any other. All other geometries return
	 * null, so the specimen has no weld.
	 */
	private Weld createWeld(Piece pieceCiva) {
        int geom = pieceCiva.getTypeGeom();
            
        switch(geom) {        
        	case 5:
        		return createNozzleWeld(pieceCiva.getPiquage());
        	case 53:
         		Soudure soudureCiva = pieceCiva.getSoudure();
        		int soudure = soudureCiva.getTypeSoudure();
        		switch( soudure ) {
                	case 0:
                		return createBasicWeld(soudureCiva);
                	case 1:
                		return createTeeWeld(soudureCiva);
                	default:
                		return createNozzleWeld(pieceCiva.getPiquage());
        		}
        	
        	default:
        		return null;
        	}
    
	}
	
	/**
	 * Builds a contact wedge from the SabotContact of the first transducer and fills a Material
	 * from its isotropic L and T wave velocities. The AngledWedge part is attached only when the
	 * Snell incidence angle is non-zero.
	 */
	private Wedge createWedge(M2kData data, IModelUS modelCiva) {
		Wedge wedge = CapturemodelFactory.createWedge();

		Material material = CapturemodelFactory.createMaterial();
		

		// Only the first transducer of the array is read, here and in createTransducer.
		Traducteur trad = modelCiva.getChampsonsEx().getReseauTraducteur().getTraducteurs(0);
		
		// Material
		material.setName(trad.getSabotContact().getMaterial().getName());                                               //name string
		material.setDensity(trad.getSabotContact().getMaterial().getSimpleMaterial().getDensity_gcm3());                          //density double
		material.setLwSpeed(trad.getSabotContact().getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms());                              //lwSpeed double
		material.setSwSpeed(trad.getSabotContact().getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getTWaveVelocity_ms());  
		
		// Wedge
		wedge.setLwSpeed(material.getLwSpeed());                           //double
		wedge.setWidth(trad.getSabotContact().getLargeur());                                     //double
		wedge.setHeight(trad.getSabotContact().getHauteur());      //double
		// The beam exit offset is the front length, and the total length is front plus rear. For
		// example, front 20 and rear 15 give offset 20 and length 35.
		wedge.setBeamExitOffset(trad.getSabotContact().getLongueurAvant());
		wedge.setLength(trad.getSabotContact().getLongueurAvant() + trad.getSabotContact().getLongueurArriere());
		
		// An exact zero incidence angle keeps the wedge without a type or AngledWedge. Any
		// non-zero angle sets type 1 and copies material, wave type, height and both angles.
		if (trad.getSabotContact().getAngleIncidenceSnell() != 0){
			AngledWedge angledWedge = CapturemodelFactory.createAngledWedge();
			wedge.setType(1);
			wedge.setAngledWedge(angledWedge);   	//AngledWedge
			
			
			angledWedge.setMaterial(material);                                  //Material
			angledWedge.setWaveType(trad.getSabotContact().getTypeOnde());                      //WaveType
			angledWedge.setOrthoHeight(trad.getSabotContact().getHauteur());                     //double
			angledWedge.setRefractedAngle(trad.getSabotContact().getAngleRefraction());                  //double
			angledWedge.setIncidentAngle(trad.getSabotContact().getAngleIncidenceSnell()); 		
		}
		
		return wedge;
	}
	

	/**
	 * Builds the Transducer for one salvo: serial number, centre frequency, a wedge and one probe
	 * chosen by the Decoupage code (1 linear, 2 matrix, 0 mono). Multi-element probes also set
	 * voieMinTraducteur to their smallest element id. A TypeTrad of 2 marks a dual transducer and
	 * adds a second, shifted copy of the first probe.
	 */
	private Transducer createTransducer(M2kData data, int indiceRafale, IModelUS modelCiva) {
		Transducer trans = CapturemodelFactory.createTransducer();
		
		Traducteur trad = modelCiva.getChampsonsEx().getReseauTraducteur().getTraducteurs(0);
		
		//Transducer
		trans.setName(trad.getSerialNumber());                                         //string
        trans.setFrequency(trad.getSignal().getFrequenceCentrale());
		int typeTrad = trad.getTypeTrad(); 

		boolean dual = false;
		if (typeTrad == 2)
			dual = true;			
		
		// No SabotContact means an immersion setup: the wedge is type 0, its height comes from
		// getHeau of the first positioning, and its speed comes from the coupling medium's P-wave
		// velocity.
		if (trad.getSabotContact() == null){
			Wedge wedge = CapturemodelFactory.createWedge();
			
			PosImmersion posImmersion = modelCiva.getChampsonsEx().getModeleControle().getPositionnements(0).getPosImmersion();
			PointCoord[] pcTab = posImmersion.getPointCoords();
			PointCoord centrePast =  pcTab[0];
			PointCoord ptImpact =  pcTab[1];
			double hauteur = 0; 
			// Both coordinate types take the same height. Any other type code leaves hauteur at 0,
			// so the wedge height is 0.
			switch( centrePast.getTypeCoord() ) {
		            case 0: {
		                centrePast.getCoordPlanes();
		                hauteur = posImmersion.getHeau();
		                break;
		            }
		            case 1: {
		                centrePast.getCoordCylindriques();
		                hauteur = posImmersion.getHeau();
		            }
			}
		
			//Wedge
	        wedge.setType(0);                          				   //int
            wedge.setHeight(hauteur);                         //double
            double vitesseCouplant = modelCiva.getChampsonsEx().getModeleControle().getMilieuCouplant().getMaterial().getSimpleMaterial().getSimpleParamED().getFluidED().getPWaveVelocity_ms();
		    wedge.setLwSpeed(vitesseCouplant);
		    trans.setWedge(wedge);
	        // Immersion reference: position type 0 gives reference 2, and any other type gives 0.
	        int type = modelCiva.getChampsonsEx().getModeleControle().getPositionnements(0).getPosImmersion().getTypePos();
	        if (type == 0)
	        	trans.setReference(2);						//int
	        else
	        	trans.setReference(0);
				
		} else {
			Wedge wedge = createWedge(data, modelCiva); 
			trans.setWedge(wedge);
			// Contact reference point codes map as 3 to 1 and 2 to 0; every other code gives 2.
			int type = modelCiva.getChampsonsEx().getModeleControle().getPositionnements(0).getPosContact().getReferencePoint();
			if (type == 3)
				trans.setReference(1);						//int
			else if (type == 2)
				trans.setReference(0);
			else
				trans.setReference(2);
		}

		// Linear array: each Voie pairs the first list entry of the source channel (voie index)
		// with its id (element index). The elements array keeps the channel list values in the
		// same order. The grid is nbElements long by 1 across.
		if (trad.getDecoupagePastille().getDecoupage() == 1){
			Probe probe = CapturemodelFactory.createProbe();	
			DecoupageLineaire decLineaire = trad.getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire();
			int nbElements = decLineaire.getNbElements();
			Voie tabVoie[] = new Voie[nbElements];
			Voies[] voiesciva = decLineaire.getVoies();
    		RectangularDicing rect = CapturemodelFactory.createRectangularDicing();
    		rect.setLongiElementCount(nbElements);
    		// Starting at Integer.MAX_VALUE lets the first id always replace it. With ids 3, 1 and
    		// 2 the loop leaves 1. With zero elements it stays at MAX_VALUE.
    		voieMinTraducteur = Integer.MAX_VALUE;
			int elements[] = new int[nbElements];
			

			
			for (int i = 0; i < nbElements; i++){
				tabVoie[i] = CapturemodelFactory.createVoie();
				tabVoie[i].setIndiceVoie(voiesciva[i].getListes(0));
				tabVoie[i].setIndiceElem(voiesciva[i].getId());
				elements[i] = voiesciva[i].getListes(0);
    			if (tabVoie[i].getIndiceElem() < voieMinTraducteur)
    				voieMinTraducteur = tabVoie[i].getIndiceElem();
			}

		    probe.setVoies(tabVoie);                                      //Voie[]
		    rect.setElements(elements);
    		
    		ElementBalancing balance = CapturemodelFactory.createElementBalancing();
    		balance.setDefectivedElements(null);
    		balance.setDisabledElements(null);
    		balance.setGains(null);
    		probe.setElementBalancing(balance);                     //ElementBalancing
    		
    		ElementDicing dicing = CapturemodelFactory.createElementDicing();
    		probe.setElementDicing(dicing);                         //ElementDicing
    		dicing.setType(0);                                  //int
    		dicing.setElementCount(nbElements);
    		rect.setTransElementCount(1);
    		rect.setLongiGap(decLineaire.getSpaceInterIncid());                               //double
		    // Longitudinal pitch is the gap plus the element width. For example, SpaceInterIncid
		    // 0.1 and WidthIncid 0.5 give a pitch of 0.6 and a gap of 0.1.
		    rect.setLongiPitch(decLineaire.getSpaceInterIncid() + decLineaire.getWidthIncid());                           //double
		    rect.setTransPitch(decLineaire.getDimOrtho());                            //double
		    rect.setTransGap(0.);
		    dicing.setRectangularDicing(rect);                      //RectangularDicing
		    
		    
		    trans.addProbes(probe);         //Probe[]
			
		}	else if (trad.getDecoupagePastille().getDecoupage() == 2){
			Probe probe = CapturemodelFactory.createProbe();	
			DecoupageMatriciel decMatriciel = trad.getDecoupagePastille().getDecoupageMulti().getDecoupageMatriciel();
			int nbElements = decMatriciel.getNbElements();
			Voie tabVoie[] = new Voie[nbElements];
			Voies[] voiesciva = decMatriciel.getVoies();
		    RectangularDicing rect = CapturemodelFactory.createRectangularDicing();
		    rect.setLongiElementCount(decMatriciel.getNbLignes());
		    voieMinTraducteur = Integer.MAX_VALUE;
			int elements[] = new int[nbElements];
			
			for (int i = 0; i < nbElements; i++){
				tabVoie[i] = CapturemodelFactory.createVoie();
				tabVoie[i].setIndiceVoie(voiesciva[i].getListes(0));
				tabVoie[i].setIndiceElem(voiesciva[i].getId());
				elements[i] = voiesciva[i].getListes(0);
    			if (tabVoie[i].getIndiceElem() < voieMinTraducteur)
    				voieMinTraducteur = tabVoie[i].getIndiceElem();
			}

		    probe.setVoies(tabVoie);                                      //Voie[]
		    rect.setElements(elements);
    		
    		ElementBalancing balance = CapturemodelFactory.createElementBalancing();
    		balance.setDefectivedElements(null);
    		balance.setDisabledElements(null);
    		balance.setGains(null);
    		probe.setElementBalancing(balance);                     //ElementBalancing
    		
    		ElementDicing dicing = CapturemodelFactory.createElementDicing();
    		probe.setElementDicing(dicing);                         //ElementDicing
    		dicing.setType(0);                                  //int
    		dicing.setElementCount(nbElements);
    		rect.setTransElementCount(decMatriciel.getNbColonnes());
    		rect.setLongiGap(decMatriciel.getSpaceInterIncid());                               //double
		    rect.setLongiPitch(decMatriciel.getSpaceInterIncid() + decMatriciel.getWidthIncid());                           //double
		    rect.setTransPitch(decMatriciel.getSpaceInterOrtho() + decMatriciel.getWidthOrtho());                            //double
		    rect.setTransGap(decMatriciel.getSpaceInterOrtho());
		    dicing.setRectangularDicing(rect);                      //RectangularDicing
		    
		    trans.addProbes(probe);         //Probe[]
			
		} else if (trad.getDecoupagePastille().getDecoupage() == 0){
			Probe probe = CapturemodelFactory.createProbe();
			ElementDicing dicing = CapturemodelFactory.createElementDicing();
			if (trad.getDecoupagePastille().getDecoupageMono().getFormePastille() == 2){
				PastilleRectangulaire pRect = trad.getDecoupagePastille().getDecoupageMono().getPastilleRectangulaire();
				RectangularDicing rect = CapturemodelFactory.createRectangularDicing();
				// Transverse pitch takes Longueur and longitudinal pitch takes Largeur of the
				// rectangular pastille.
				rect.setTransPitch(pRect.getLongueur());
				rect.setLongiPitch(pRect.getLargeur());
				rect.setLongiElementCount(1);
				rect.setTransElementCount(1);
				rect.setTransGap(0);
				rect.setElements(new int[]{0});
				dicing.setRectangularDicing(rect);
				dicing.setType(0);
				dicing.setElementCount(1);
			} else if (trad.getDecoupagePastille().getDecoupageMono().getFormePastille() == 0){
				PastilleCirculaire pRect = trad.getDecoupagePastille().getDecoupageMono().getPastilleCirculaire();
				CircularDicing circular = CapturemodelFactory.createCircularDicing();
				circular.setDiameter(pRect.getDiametre());
				dicing.setCircularDicing(circular);
				dicing.setType(1);
				dicing.setElementCount(1);
			}
    		
    		ElementBalancing balance = CapturemodelFactory.createElementBalancing();
    		balance.setDefectivedElements(null);
    		balance.setDisabledElements(null);
    		balance.setGains(null);
    		probe.setElementBalancing(balance);                     //ElementBalancing
    		
    		probe.setElementDicing(dicing);						//ElementDicing
    		Voie tabVoie[] = new Voie[1];
    		tabVoie[0] = CapturemodelFactory.createVoie();
    		Rafale raf = data.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales(indiceRafale);
    		// The element index comes from this salvo: the first reception channel of the first
    		// shot of its first sequence, plus one. The voie index is fixed at 0.
    		tabVoie[0].setIndiceElem(raf.getSequences(0).getTirs(0).getReception().getVoieReceptions(0) + 1);
    		tabVoie[0].setIndiceVoie(0);
    		probe.setVoies(tabVoie);                                      //Voie[]

		    trans.addProbes(probe);                         //Probe[]
			
		}
		
		// Dual transducer: the second probe copies the first, then shifts voie, element and grid
		// indices by the first probe's element count. For example, a 16-element probe with
		// elements 0..15 gives a copy using 16..31, and a mono probe gives an offset of 1.
		if (dual){
			Probe probe = CapturemodelFactory.createProbe();
			Probe probeSrc = trans.getProbes(0);
			probe.setEqualTo(probeSrc);
			int offset = probeSrc.getElementDicing().getElementCount();
			Voie[] tabVoies = probe.getVoies();
			for (Voie voie : tabVoies){
				voie.setIndiceElem(voie.getIndiceElem() + offset);               //int
				voie.setIndiceVoie(voie.getIndiceVoie() + offset);               //int
				
			}
			if (probe.getElementDicing().getRectangularDicing() != null){
				// setEqualTo shares the element array with the first probe: shift a copy.
				int[] elem = probe.getElementDicing().getRectangularDicing().getElements().clone();
				for (int i = 0; i < elem.length; i++){
					elem[i] += offset;
				}
				probe.getElementDicing().getRectangularDicing().setElements(elem);
			}
			trans.addProbes(probe);         //Probe[]			
		}
		
		return trans;
	}
	
	/**
	 * Treats the probe as mono when the first transducer's Decoupage is 0. It fetches the salvo by
	 * index along the same configuration path as createModel, then delegates.
	 */
	private SalvoSweep createSalvo(M2kData data, int indiceRafale, IModelUS modelCiva) {
    	
		boolean isMono = false;
		if (modelCiva.getChampsonsEx().getReseauTraducteur().getTraducteurs(0).getDecoupagePastille().getDecoupage() == 0)
			isMono = true;		
		Rafale raf = data.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales(indiceRafale);
		return createSalvo(raf, modelCiva, isMono);
	}
	
    /**
     * Sets the wave type (0 when the L wave is selected, otherwise 1), then picks a sweep kind.
     * Mono probes always get a linear sweep. Function choices other than 5, 6 and 7 build a
     * sectorial, linear, compound or custom sweep; function 4 builds a linear sweep from the
     * arbitrary scan. Choices 5, 6 and 7 fill a TFM mode first.
     */
    private SalvoSweep createSalvo(Rafale raf, IModelUS modelCiva, boolean isMono) {
        try {
	        /* Init SalvoSweep. */
	        SalvoSweep salvo = CapturemodelFactory.createSalvoSweep();


            boolean ondeL = raf.getParametresGeneraux().getUsSpeed().getWaveSelectedL();  
	        int modeCapture = 0;
	        
	        if(ondeL)
	        	modeCapture = 0;
	        else {
	        	modeCapture = 1;
	        }
	    
	        salvo.setWaveType(modeCapture);
    		boolean isBalQuelconque = modelCiva.getChampsonsEx().getModeleReglage().getEtat().getBalayageElectronique().getBalayageQuelconque() != null;
    		int fct = modelCiva.getChampsonsEx().getModeleReglage().getInitialisation().getChoixFonction();
    		int type = -1;
    		// The order of tests decides the kind. One sequence or less on a non-mono probe gives
    		// sectorial (0). Otherwise one emission shot or less without an arbitrary scan gives
    		// linear (1), or compound (2) for focalisation 6, 7, 9 or 10 when their bijection flag
    		// is set. Everything else gives custom (3), so type always ends between 0 and 3.
    		if ((modelCiva.getNbSequences(0) <= 1) && !isMono)
    			type = 0; // S_Sweep;
    		else if ((modelCiva.getNbTirsE(0, 0) <= 1) && !isBalQuelconque){
    			type = 1; //L_Sweep;
    			// Dérogation
    			if (modelCiva.getChampsonsEx().getModeleReglage().getComportement().getTypeFocalisation() == 6)
    				if (modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocalisationBalayageAng().getBijectionSeqFocal())
    					type = 2; //CSweep;
    			
    			if (modelCiva.getChampsonsEx().getModeleReglage().getComportement().getTypeFocalisation() == 10)
    				if (modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocalisationBalayageAngleDistance().getBijectionSeqFocal())
    					type = 2; //CSweep;
    			if (modelCiva.getChampsonsEx().getModeleReglage().getComportement().getTypeFocalisation() == 7)
    				if (modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocBalAngProf().getBijectionSeqFocal())
    					type = 2; //CSweep;
    			if (modelCiva.getChampsonsEx().getModeleReglage().getComportement().getTypeFocalisation() == 9)
    				if (modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocBalAngProfRepCapteur().getBijectionSeqFocal())
    					type = 2; //CSweep;
    		} else
    			type = 3; //CustomS;

    		// Mono overrides the kind chosen above: the sweep is always linear, built with
    		// createLinearSweep in its mono form.
    		if (isMono){
    			type = 1;
    			salvo.setLinearSweep(this.createLinearSweep(raf, modelCiva, true));
    			// TOFD settings are attached only when the theoretical probe spacing is non-zero;
    			// the spacing becomes pcs and the Tofw value becomes the time delay.
    			if (raf.getTofdProbesSpacingTheorical() != 0) {
    				TofdSetting tofd = CapturemodelFactory.createTofdSetting();
    				tofd.setPcs(raf.getTofdProbesSpacingTheorical());
    				tofd.setTimeDelay(raf.getTofdTofw());
    				tofd.setLateralWaveTime(0.);	// inconnu
    				tofd.setBackWallEchoTime(0.);	// inconnu
    				salvo.setTofdSetting(tofd);
    			}
    			salvo.setType(type);
    		} else if ((fct != 5) && 
    				(fct != 6) && 
    				(fct != 7)){
    			// Function 4 builds a linear sweep from the arbitrary scan. The first element is
    			// the first reception channel of sequence 0. The last element is the final
    			// reception channel of the last sequence, and the count is that sequence's channel
    			// count. The step is the gap between the first emission channels of sequences 1
    			// and 0, so emission on 1 then 3 gives 2.0. Reading sequence 1 needs at least two
    			// sequences.
    			if (fct == 4){
    				BalayageQuelconque bQuelconque = modelCiva.getChampsonsEx().getModeleReglage().getEtat().getBalayageElectronique().getBalayageQuelconque();
    				type = 1; // L_Sweep
    				LinearSweep lSweep = CapturemodelFactory.createLinearSweep();
    				lSweep.setAngle(0.);    	// Ne sais pas trouver
    				lSweep.setFirstElement(bQuelconque.getSequences(0).getListVoiesReceptions(0));
    				int nbVoies = bQuelconque.getSequences(bQuelconque.getSequencesLength()-1).getListVoiesReceptionsLength();
    				lSweep.setLastElement(bQuelconque.getSequences(bQuelconque.getSequencesLength()-1).getListVoiesReceptions(nbVoies-1));    				
    				lSweep.setElementCount(nbVoies);
    				lSweep.setStep((double)(bQuelconque.getSequences(1).getListVoiesEmissions(0)-bQuelconque.getSequences(0).getListVoiesEmissions(0)));
    				salvo.setLinearSweep(lSweep);
    				salvo.setType(type);
    			} else {
	    			// type here is always one of 0 to 3 from the earlier tests, so exactly one
	    			// sub-sweep is attached.
	    			salvo.setType(type);
	    			switch (type){
			            case 0: {
			            	salvo.setSectorialSweep(this.createSectorialSweep(raf, modelCiva));
			            	break;
			            }

			            case 1: {
			            	salvo.setLinearSweep(this.createLinearSweep(raf, modelCiva, false));
			            	break;
			            }
	
			            case 2: {
			            	salvo.setCompoundSweep(this.createCompoundSweep(raf, modelCiva));
			            	break;
			            }
			            case 3: {
			            	salvo.setCustomSweep(this.createCustomSweep(raf, modelCiva));
			            	break;
			            }
	    			}
    			}
        		
    		}
    		else {
    			/* Mode TFM. */
    			this.fillModeTFM(salvo, modelCiva.getChampsonsEx().getModeleReglage().getInitialisation());
    			// After the TFM mode is set, the sweep shape comes from the arbitrary scan.
    			// Several sequences give a linear sweep built as for function 4. One sequence with
    			// several emission channels gives a sectorial sweep under focalisation 6,
    			// otherwise an empty custom sweep. One sequence with one emission channel keeps
    			// the type chosen earlier and attaches no sub-sweep.
    			BalayageQuelconque bq = modelCiva.getChampsonsEx().getModeleReglage().getEtat().getBalayageElectronique().getBalayageQuelconque();
    			if (bq.getSequencesLength() > 1){
    				type = 1;
    				LinearSweep lSweep = CapturemodelFactory.createLinearSweep();
    				lSweep.setAngle(0.);    	// Ne sais pas trouver
    				lSweep.setFirstElement(bq.getSequences(0).getListVoiesReceptions(0));
    				int nbVoies = bq.getSequences(bq.getSequencesLength()-1).getListVoiesReceptionsLength();
    				lSweep.setLastElement(bq.getSequences(bq.getSequencesLength()-1).getListVoiesReceptions(nbVoies-1));    				
    				lSweep.setElementCount(nbVoies);
    				lSweep.setStep((double)(bq.getSequences(1).getListVoiesEmissions(0)-bq.getSequences(0).getListVoiesEmissions(0)));
    				salvo.setLinearSweep(lSweep);
    			} else if (bq.getSequences(0).getListVoiesEmissionsLength() > 1){
    				int typeFoc = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getTypeFocalisation();  
    				if (typeFoc == 6)
    				{ 
	    				type = 0;
	    				SectorialSweep sSweep = CapturemodelFactory.createSectorialSweep();
	    				FocalisationBalayageAng foc = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocalisationBalayageAng();
	    				sSweep.setAngleStep(foc.getPasAngulaire());
	    				sSweep.setInitialAngle(foc.getAngleDepart());
	    				sSweep.setFinalAngle(foc.getAngleArrivee());
	    				// First and last elements are the first and last entries of the emission
	    				// list in stored order, not its minimum and maximum.
	    				int[] listVoie = bq.getSequences(0).getListVoiesEmissions();
	    				sSweep.setFirstElement(listVoie[0]);
	    				sSweep.setLastElement(listVoie[listVoie.length-1]);
	    				salvo.setSectorialSweep(sSweep);
    				} else {
    					type = 3;
    					CustomSweep cSweep = CapturemodelFactory.createCustomSweep();
    					salvo.setCustomSweep(cSweep);
    				}
    			}
    			salvo.setType(type);
    		}      

	        return salvo;
        } catch(InterruptedException ie) {
        	throw  new AppliRuntimeException(ie);
        }
    }
    
    /**
     * Sets the salvo's TFM mode code. Function 5 always gives 1. Functions 6 and 7 read the first
     * FTP Mode of their own options, or the first ModeSettings when no Mode exists. The caller
     * only comes here for 5, 6 or 7, so one of the two is always assigned before the final branch.
     */
    private void fillModeTFM(SalvoSweep salvo, Initialisation initialisation){
    	if (initialisation.getChoixFonction() == 5){
        	salvo.setModeTFM(1);
        	return;
    	}
    	
    	Mode modeFTP = null;
    	ModeSettings modeSettings = null;
    	
    	if (initialisation.getChoixFonction() == 6){
        	if (initialisation.getOptionsFTP().getFtp().getOptionsFtpReconstruction().getModesLength() > 0)
        		modeFTP = initialisation.getOptionsFTP().getFtp().getOptionsFtpReconstruction().getModes(0);
        	else
        		modeSettings = initialisation.getOptionsFTP().getFtp().getOptionsFtpReconstruction().getModesSettings().getModeSettings(0);
    	}
    	
    	if (initialisation.getChoixFonction() == 7){
        	if (initialisation.getOptionsFTPAdaptative().getFtp().getOptionsFtpReconstruction().getModesLength() > 0)
        		modeFTP = initialisation.getOptionsFTPAdaptative().getFtp().getOptionsFtpReconstruction().getModes(0);
        	else
        		modeSettings = initialisation.getOptionsFTPAdaptative().getFtp().getOptionsFtpReconstruction().getModesSettings().getModeSettings(0);
    	}
    		
    	if (modeFTP != null){
        	// Volume-wave modes: aller 0 with retour 0 gives 1, and aller 0 with retour non-zero
        	// gives 3. Aller non-zero gives 4 when retour is 0 and 2 otherwise. A typeMode other
        	// than 0 or 1 leaves the mode unset.
        	if( modeFTP.getTypeMode() == 0 ) {
        			/* FTP sur modes onde de volume */
        			if( modeFTP.getAller() == 0 ) {
        				if( modeFTP.getRetour() == 0 ) {
        					salvo.setModeTFM(1);
        				} else {
        					salvo.setModeTFM(3);
        				}
        			} else {
        				if( modeFTP.getRetour() == 0 ) {
        					salvo.setModeTFM(4);
        				} else {
        					salvo.setModeTFM(2);
        				}
        			}
        	
        	} else if( modeFTP.getTypeMode() == 1 ) {
        		/* FTP sur modes avec rebonds */
        		if( modeFTP.getAller() == 0 ) {
        			// Bounce modes: aller 0 gives 5 or 11 depending on retour. Otherwise BondAller
        			// 0 gives 10 when retour is 0 and 9 when it is not, and any non-zero BondAller
        			// gives 6.
        			if( modeFTP.getRetour() == 0 ) {
        				salvo.setModeTFM(5);
        			} else {
        				salvo.setModeTFM(11);
        			}
        		} else {
        			if( modeFTP.getBondAller() == 0 ) {
        				if( modeFTP.getRetour() == 0 ) {
        					salvo.setModeTFM(10);
        				} else {
        					salvo.setModeTFM(9);
        				}
        			} else {
        				salvo.setModeTFM(6);
        			}
        		}
        	}	
    	} else {
    		// Mode names are compared exactly and case-sensitively. The two names TrbTdTrbT and
    		// TrbTdTrsTrbT both map to 8, and an unmatched name leaves the mode unset.
    		if (modeSettings.getMode().equals("LdL"))
	        	salvo.setModeTFM(1);
    		else if (modeSettings.getMode().equals("TdT"))
    			salvo.setModeTFM(2);
    		else if (modeSettings.getMode().equals("TrbLdT"))
    			salvo.setModeTFM(9);
    		else if (modeSettings.getMode().equals("TrbTdT"))
    			salvo.setModeTFM(6);
    		else if (modeSettings.getMode().equals("TrbTdTrbT"))
    			salvo.setModeTFM(8);
    		else if (modeSettings.getMode().equals("TrbTdTrsTrbT"))
    			salvo.setModeTFM(8);
    		}
    }
	
	/**
	 * The angle comes from sequence 0, shot 0, with NaN replaced by 0. Mono sweeps cover element 0
	 * only with step 1. Multi-element sweeps derive their range from the simple (0) or
	 * emission/reception (1) linear scan. Any other scan type leaves the element fields unset.
	 */
	private LinearSweep createLinearSweep(Rafale raf, IModelUS modelCiva, boolean isMono){
		
		LinearSweep lSweep = CapturemodelFactory.createLinearSweep();	
		
		
		double angle = modelCiva.getAngle(0, 0);
		if (Double.isNaN(angle))
			angle = 0.;
		lSweep.setAngle(angle);
		if (isMono){
			lSweep.setFirstElement(0);
			lSweep.setLastElement(0);
			lSweep.setStep(1.);
		} else {			
    		int typeBal = modelCiva.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getTypeBalayageElectroniqueLineaire();
    		if (typeBal == 0){
    			BalayageSimple bs = modelCiva.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageSimple();
    			// Channel numbers are made relative to the probe by subtracting voieMinTraducteur.
    			// For example, first gate channel 1 with minimum 1 gives first element 0.
    			lSweep.setFirstElement(bs.getNumPremiereVoiePorte() - voieMinTraducteur);
    			float pas = bs.getPasBE();
    			int deltaDemiPas = 0;
    			// Half-step mode halves the step and subtracts one from the last element.
    			if (bs.getBoolDemiPas()){
    				pas /= 2;
    				deltaDemiPas = -1;
    			}
    			// Last element = first + (channels per gate - 1) + integer part of step × (step
    			// count - 1) + half-step correction. For example, first 0, 16 channels, step 1 and
    			// 49 steps give 0 + 15 + 48 = 63. With half steps at 0.5 and 97 steps it gives 0 +
    			// 15 + 48 - 1 = 62.
    			lSweep.setLastElement(bs.getNumPremiereVoiePorte() - voieMinTraducteur + (bs.getNbVoiesPorte()-1) + (int)(pas*(bs.getNbPasBE()-1)) + deltaDemiPas);
    			lSweep.setElementCount(bs.getNbVoiesPorte());
    			lSweep.setStep((double)pas);
    		} else if (typeBal == 1){
    			BalayageEmiRec bEmiRec = modelCiva.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageEmiRec();
    			float pas = bEmiRec.getPasBEPorteRec();
    			int deltaDemiPas = 0;
    			if (bEmiRec.getBoolDemiPasRec()){
    				pas /= 2;
    				deltaDemiPas = -1;
    			}
    			// The emission/reception scan uses the same formula on the reception gate fields,
    			// with NbPasBalayUnique as the step count.
    			lSweep.setFirstElement(bEmiRec.getNumPremiereVoiePorteRec() - voieMinTraducteur);
    			lSweep.setLastElement(bEmiRec.getNumPremiereVoiePorteRec() - voieMinTraducteur + (bEmiRec.getNbVoiesPorteRec()-1) + (int)(pas*(bEmiRec.getNbPasBalayUnique()-1)) + deltaDemiPas);
    			lSweep.setElementCount(bEmiRec.getNbVoiesPorteRec());
    			lSweep.setStep((double)pas);
    		}
 		}
		return lSweep;
	}
	
	/**
	 * The first and last elements are the smallest and largest reception channels of sequence 0,
	 * shot 0, made relative by subtracting voieMinTraducteur. Angles depend on the focalisation
	 * type (6, 7, 9 or 10); any other type leaves them unset.
	 */
	private SectorialSweep createSectorialSweep(Rafale raf, IModelUS modelCiva){
		SectorialSweep sSweep = CapturemodelFactory.createSectorialSweep();
		

		int[] voiesRecep = modelCiva.getListVoiesReceptions(0, 0);
		// These starting values are replaced by any real channel. An empty channel array leaves
		// them at Integer.MAX_VALUE and -1 before the subtraction.
		int first = Integer.MAX_VALUE;
		int last = -1;
		for (int i = 0; i < voiesRecep.length; i++){
			if (first > voiesRecep[i])
				first = voiesRecep[i];
			if (last < voiesRecep[i])
				last = voiesRecep[i];
		}
		sSweep.setFirstElement(first - voieMinTraducteur);
		sSweep.setLastElement(last - voieMinTraducteur);

		int type = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getTypeFocalisation();
		switch( type ) {
        case 6: {
        	FocalisationBalayageAng foc  = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocalisationBalayageAng();
        	// With the rebound flag set, the rebound start and end angles are used instead of the
        	// direct ones.
        	if (foc.getRebond()){
            	sSweep.setInitialAngle(foc.getAngleDepartRebond());
            	sSweep.setFinalAngle(foc.getAngleArriveeRebond());
            	// Angle step is the span divided by NbPas. For example, 40 to 70 with 30 steps
            	// gives 1.0.
            	sSweep.setAngleStep((foc.getAngleArriveeRebond() - foc.getAngleDepartRebond())/(foc.getNbPas()));
        	} else {
	        	sSweep.setInitialAngle(foc.getAngleDepart());
	        	sSweep.setFinalAngle(foc.getAngleArrivee());
	        	sSweep.setAngleStep((foc.getAngleArrivee() - foc.getAngleDepart())/(foc.getNbPas()));
        	}
        	break;
        	
        }
        case 7: { 
        	FocBalAngProf foc  = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocBalAngProf();
        	sSweep.setInitialAngle(foc.getAngleDepart());
        	sSweep.setFinalAngle(foc.getAngleArrivee());
        	sSweep.setAngleStep((foc.getAngleArrivee() - foc.getAngleDepart())/(foc.getNbPas()));
            break;
        }        		
        case 9: {
        	FocBalAngProfRepCapteur foc  = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocBalAngProfRepCapteur();
        	sSweep.setInitialAngle(foc.getAngleDepart());
        	sSweep.setFinalAngle(foc.getAngleArrivee());
        	sSweep.setAngleStep((foc.getAngleArrivee() - foc.getAngleDepart())/(foc.getNbPas()));
            break;
        }
        case 10: {
            FocalisationBalayageAngleDistance foc = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocalisationBalayageAngleDistance();
            sSweep.setInitialAngle(foc.getAngleDepart());
            sSweep.setFinalAngle(foc.getAngleArrivee());
            sSweep.setAngleStep((foc.getAngleArrivee() - foc.getAngleDepart())/(foc.getNbPas()));
            break;
        }
		}	
		return sSweep;
	}
	
	/**
	 * Combines the element range of createLinearSweep (same formulas, including voieMinTraducteur
	 * and half-step handling) with the angular range of createSectorialSweep for focalisation
	 * types 6, 7, 9 and 10.
	 */
	private CompoundSweep createCompoundSweep(Rafale raf, IModelUS modelCiva){
		CompoundSweep cSweep = CapturemodelFactory.createCompoundSweep();

		int typeBal = modelCiva.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getTypeBalayageElectroniqueLineaire();
		if (typeBal == 0){
			BalayageSimple bs = modelCiva.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageSimple();
			cSweep.setFirstElement(bs.getNumPremiereVoiePorte() - voieMinTraducteur);
			int deltaDemiPas = 0;
			float pas = bs.getPasBE();
			if (bs.getBoolDemiPas()){
				pas /= 2;
				deltaDemiPas = -1;
			}
			// Same last-element formula as the linear sweep. For example, first 0, 8 channels,
			// step 2 and 5 steps give 0 + 7 + 8 = 15.
			cSweep.setLastElement(bs.getNumPremiereVoiePorte() - voieMinTraducteur + (bs.getNbVoiesPorte()-1) + (int)(pas*(bs.getNbPasBE()-1)) + deltaDemiPas);
			cSweep.setElementCount(bs.getNbVoiesPorte());
			cSweep.setStep((double)pas);	
		} else if (typeBal == 1){
			BalayageEmiRec bEmiRec = modelCiva.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageEmiRec();	
			cSweep.setFirstElement(bEmiRec.getNumPremiereVoiePorteRec() - voieMinTraducteur);
			float pas = bEmiRec.getPasBEPorteRec();
			int deltaDemiPas = 0;
			if (bEmiRec.getBoolDemiPasRec()){
				pas /= 2;
				deltaDemiPas = -1;
			}
			cSweep.setLastElement(bEmiRec.getNumPremiereVoiePorteRec() - voieMinTraducteur + (bEmiRec.getNbVoiesPorteRec()-1) + (int)(pas*(bEmiRec.getNbPasBalayUnique()-1)) + deltaDemiPas);
			cSweep.setElementCount(bEmiRec.getNbVoiesPorteRec());
			cSweep.setStep((double)pas);
		}
		int type = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getTypeFocalisation();
		switch( type ) {
		
        case 6: {
        	FocalisationBalayageAng foc  = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocalisationBalayageAng();
        	if (foc.getRebond()){
        		cSweep.setInitialAngle(foc.getAngleDepartRebond());
        		cSweep.setFinalAngle(foc.getAngleArriveeRebond());
        		// Rebound angles replace the direct ones, and the step is their span over NbPas,
        		// as in the sectorial sweep.
        		cSweep.setAngleStep((foc.getAngleArriveeRebond() - foc.getAngleDepartRebond())/(foc.getNbPas()));
        	} else {
        		cSweep.setInitialAngle(foc.getAngleDepart());
        		cSweep.setFinalAngle(foc.getAngleArrivee());
        		cSweep.setAngleStep((foc.getAngleArrivee() - foc.getAngleDepart())/(foc.getNbPas()));
        	}
        	break;
        	
        }
        case 7: { 
        	FocBalAngProf foc  = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocBalAngProf();
        	cSweep.setInitialAngle(foc.getAngleDepart());
        	cSweep.setFinalAngle(foc.getAngleArrivee());
        	cSweep.setAngleStep((foc.getAngleArrivee() - foc.getAngleDepart())/(foc.getNbPas()));
            break;
        }        		
        case 9: {
        	FocBalAngProfRepCapteur foc  = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocBalAngProfRepCapteur();
        	cSweep.setInitialAngle(foc.getAngleDepart());
        	cSweep.setFinalAngle(foc.getAngleArrivee());
        	cSweep.setAngleStep((foc.getAngleArrivee() - foc.getAngleDepart())/(foc.getNbPas()));
            break;
        }
        case 10: {
            FocalisationBalayageAngleDistance foc = modelCiva.getChampsonsEx().getModeleReglage().getComportement().getFocalisationBalayageAngleDistance();
            cSweep.setInitialAngle(foc.getAngleDepart());
            cSweep.setFinalAngle(foc.getAngleArrivee());
            cSweep.setAngleStep((foc.getAngleArrivee() - foc.getAngleDepart())/(foc.getNbPas()));
            break;
        }
		}
		
		return cSweep;
	}
	
	/**
	 * Returns a CustomSweep with nothing set; the salvo and model arguments are not read.
	 */
	private CustomSweep createCustomSweep(Rafale raf, IModelUS modelCiva){
		CustomSweep cSweep = CapturemodelFactory.createCustomSweep();

		
		return cSweep;
	}
	

}
