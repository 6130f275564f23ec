/*
 * Reads a Champsons XML description of a piece and an inspection setup, and turns parts of it into
 * the API's own objects and integer codes. read must run first. It opens the model through
 * createInterfaceModel, which stores the opened model in the static field mod and gives its
 * Champsons root to the instance field csRoot. When the file or the CEA library is missing, it
 * switches Champsons data off in the launcher instead. Each getter then walks csRoot and maps
 * Champsons enumerations to API ids, and most return a neutral value (null, 0, -1 or 3) when
 * nothing was read. loadRayPathAndCao works from the static mod rather than csRoot, so it uses
 * whichever model was opened last by any instance.
 */
package fr.m2m.m2kapi;

import fr.pelnenia.ceaaccess.model.ModeleFactory;
import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.ceaaccess.model.us.ModelUS;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.material.materialmodels.SimpleIsotropicED;
import fr.pelnenia.modelecontrole.modelecontrolemodels.Configuration;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageElectronique;
import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.pelnenia.piece.piecemodels.Cao2D;
import fr.pelnenia.piece.piecemodels.Cao3D;
import fr.pelnenia.piece.piecemodels.Cylindre;
import fr.pelnenia.piece.piecemodels.Plane;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.uspath.UsPathsLoader;

import java.beans.PropertyVetoException;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

final public class ChampsonsDataAccessor
{
    public static final String DataNotAvailable = " needs Champsons data (not available) !";

    //--------------------------------------------------------------------------------
    // Champsons model
    //--------------------------------------------------------------------------------

    /** model fully describing a piece and a control process */
    private ChampSonsEx csRoot;

	//--------------------------------------------------------------------------------
    // CEA model
    //--------------------------------------------------------------------------------

	/** CEA model, result of CS model interpretation (opening and loading XML file) */
	private static ModelUS mod;

	//--------------------------------------------------------------------------------
    // set_get
    //--------------------------------------------------------------------------------

	/**
	 * Opens the CEA model on the event dispatch thread (directly when already on it,
	 * otherwise by waiting for it) and returns it.
	 */
	private static IModelUS createInterfaceModel(String fileName) throws AppliException
	{
		// Both branches open the model on the Swing event dispatch thread. From any other thread,
		// invokeAndWait blocks the caller until run has assigned mod, so the return below sees the
		// new model.
		if(SwingUtilities.isEventDispatchThread())
		{
			mod = ModeleFactory.openModel4M2M(fileName);
		}
		else
		{
			try
			{
				final String modelFileName = fileName;
				SwingUtilities.invokeAndWait
				(
				    new Runnable()
				    {
				        public void run()
				        {
				            mod = ModeleFactory.openModel4M2M(modelFileName);
				        }
				    }
				);
			}
			catch(InvocationTargetException te)
			{
				// A failure inside openModel4M2M arrives wrapped in InvocationTargetException. A
				// missing class is rethrown unwrapped; anything else becomes an AppliException.
				if(te.getCause() instanceof NoClassDefFoundError) throw (NoClassDefFoundError) te.getCause();
				throw new AppliException(te);
			}
			catch(InterruptedException ie)
			{
				throw new AppliException(ie);
			}
		}

		// mod is static, so this is also the model that loadRayPathAndCao later passes on, and a
		// later read replaces it for every instance.
		return mod;
	}


	/**
	 * Loads csRoot from the given XML path. A null path throws IllegalArgumentException. A path
	 * that does not exist only logs a warning and disables Champsons data in the launcher, leaving
	 * csRoot unchanged. A missing CEA library arrives here as NoClassDefFoundError, because
	 * createInterfaceModel rethrows it unwrapped on both thread paths, and it gets the same
	 * disable treatment. Other opening failures propagate as AppliException.
	 */
	protected void read(String fileName) throws AppliException
	{
		if(fileName == null) throw new IllegalArgumentException("Data directory not found\nuse setDataDirectoryStr(String).");

        File file = new File(fileName);
		if(file.exists())
		{
            Tracer.logDebug(">>> reading Champsons data...");

            try
            {
            	csRoot = createInterfaceModel(fileName).getChampsonsEx();
            }
            catch(NoClassDefFoundError e)
            {
                Tracer.logWarning(true, "+---------------------------------------------------------+", true);
                Tracer.logWarning("| .jar CEA not found -> Champsons data won't be available |");
                Tracer.logWarning("+---------------------------------------------------------+");
                // csRoot keeps its previous value here (null on a first read), and the getters
                // treat null as no data.
                disableCsData();
            }

			Tracer.logDebug("<<< reading Champsons data done.");
		}
        else
        {
    		Tracer.logWarning("Champsons data not available! (XML file does not exist : " + fileName + " )");
            disableCsData();
        }
	}


    /**
     * Only clears the launcher flag; csRoot and mod are left as they are.
     */
    private void disableCsData()
    {
        Launcher launcher = Launcher.getLauncher();
        launcher.setChampsonsDataEnabled(false);
    }


    //--------------------------------------------------------------------------------
    // accessors : get
    //--------------------------------------------------------------------------------

	protected Piece getPiece()
	{
        // With no model read, or reading disabled, the result is null rather than an exception.
        if(csRoot == null) return null;

        //--------------------------------------------------------------------------------
	    // piece
		//--------------------------------------------------------------------------------
		Piece piece = Factory.createPiece();
		PieceEx csPiece = csRoot.getPiece();

		//--------------------------------------------------------------------------------
		// default values
		//--------------------------------------------------------------------------------
        piece.setName(csPiece.getNom());
        // The shape sub-objects are tested in the order plane, cylinder, 2D CAD, 3D CAD, and the
        // first non-null one wins. If none is present, typeId stays 0 and the default case throws
        // UnsupportedOperationException.
        int typeId = 0;

        // 1 : plane, 2 : cylinder, 3 : CAO 2D, 4 : CAO 3D
        if(csPiece.getPlane() != null) typeId = 1;
        else if(csPiece.getCylindre() != null) typeId = 2;
        else if(csPiece.getCao2D() != null) typeId = 3;
        else if(csPiece.getCao3D() != null) typeId = 4;

        piece.setTypeId(typeId);

		switch(typeId)
		{
		case 1 :
		    Plane plane = csRoot.getPiece().getPlane();
		    piece.setWidth(plane.getLargeur());
		    piece.setHeight(plane.getEpaisseur());
		    piece.setLength(plane.getLongueur());
		    break;
		case 2 :
		    Cylindre cylindre = csRoot.getPiece().getCylindre();

		    // Inner radius
		    double innerRadius = cylindre.getRayon();
            // The Champsons radius is used as the inner radius. For example, rayon 50 and
            // epaisseur 5 give inner 50 and outer 55.
            piece.setInnerRadius(innerRadius);

            // Outer radius = Inner radius + Thickness
		    piece.setOuterRadius(innerRadius+cylindre.getEpaisseur());
            piece.setLength(cylindre.getLongueur());
		    break;
		case 3 :
	        Cao2D cao2D = csRoot.getPiece().getCao2D();
            // CAD pieces get only a file name; no dimensions are set for types 3 and 4.
            piece.setFileDescription(cao2D.getNomFichier());
		    break;
		case 4 :
		    Cao3D cao3D = csRoot.getPiece().getCao3D();
		    piece.setFileDescription(cao3D.getFichier());
		    break;
        default:
            throw new UnsupportedOperationException("piece type not yet supported by the API : "+typeId);
		}

        // This may set null; see getPieceMaterials for the cases that give no array.
        piece.setMaterials(getPieceMaterials());

		return piece;
	}

    /**
     * @return the isotropic materials of the piece volumes (others are ignored),
     * or null if a volume has no material or if no isotropic material is found
     */
    protected Material[] getPieceMaterials()
    {
        // csRoot is used without a null check here, so this needs a successful read first;
        // getPiece checks that before calling it.
        ArrayList<Material> list = new ArrayList<Material>();

        int nbMaterials = csRoot.getPiece().getVolumesLength();
        for (int i=0 ; i < nbMaterials ; i++)
        {
            Material  material;
            fr.pelnenia.material.materialmodels.Material mat = csRoot.getPiece().getVolumes(i).getMaterial();

            // One volume without a material ends the whole lookup with null, even if earlier
            // volumes already gave materials.
            if(mat == null)
            {
                Tracer.logInformation("material not found!");
                return null;
            }

            // Volumes whose material is not simple isotropic are skipped. For example, volumes
            // with isotropic, other and isotropic materials give a two-element array.
            SimpleIsotropicED isotropic = mat.getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED();
            if(isotropic == null)
            {
                Tracer.logInformation("not isotropic material ignored : " + mat.getName());
                continue;
            }
            else
            {
                material = Factory.createMaterial();
            }

            material.setName(mat.getName());
            material.setWaveSpeedL(isotropic.getLWaveVelocity_ms());
            material.setWaveSpeedT(isotropic.getTWaveVelocity_ms());

            // There is no deduplication: two volumes sharing one material add two entries.
            list.add(material);

        }

        int size = list.size();
        // No volumes, or only non-isotropic ones, give null instead of an empty array.
        if(size < 1)
        {
            return null;
        }

        Material materials[] = new Material[size];
        materials = list.toArray(materials);

        return materials;
    }

	protected Probe getProbe()
	{
        if(csRoot == null) return null;

        // The probe always gets pattern id 1 and is built from the linear cutting. A missing link
        // anywhere in the chain from the traducteur to DecoupageLineaire shows up as
        // NullPointerException and is turned into UnsupportedOperationException.
        try
        {
            DecoupageLineaire dl = csRoot.getTraducteur().getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire();
            Probe probe = Factory.createProbe();
            probe.setPatternId(1);
            probe.setElementWidth(dl.getWidthIncid());
            probe.setPitchWidth(dl.getSpaceInterIncid());

            return probe;
        }
        catch(NullPointerException e)
        {
        	throw new UnsupportedOperationException("probe pattern not yet supported by the API");
        }
    }

	/**
	 * Returns -1 with no model, and 0 when there is no simple electronic scan or no linear
	 * cutting. Otherwise it returns (element width + spacing) times the scan step count; for
	 * example, width 0.6, spacing 0.4 and pasBE 2 give 2.0. Any exception during the lookup
	 * becomes UnsupportedOperationException.
	 */
	protected double getSequencesStepMillimeters()
	{
        if(csRoot == null) return -1;

        double step = 0;

        try
        {
            BalayageElectronique electronicScanning = csRoot.getModeleReglage().getEtat().getBalayageElectronique();
            if(electronicScanning == null || electronicScanning.getBalayageSimple() == null) return step;

            double distanceInterElem = 0;

            DecoupageLineaire dl = csRoot.getTraducteur().getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire();

            if(dl != null)
    		{
    			distanceInterElem = dl.getWidthIncid() + dl.getSpaceInterIncid();
    			double pas = electronicScanning.getBalayageSimple().getPasBE();
    			step = distanceInterElem * pas;
    		}

            return step;
        }
        catch(Exception e)
        {
            throw new UnsupportedOperationException("can't evaluate sequences step");
        }
    }


    //--------------------------------------------------------------------------------
    // accessors : get
    //--------------------------------------------------------------------------------

    protected int getInspectionId()
    {
        if(csRoot == null) return 0;

        // Only the first configuration is consulted. Types 0, 2, 3 and 8 give 0. For types 1 and 4
        // to 7, the matching sub-configuration decides: typeControle 0 gives 1 and any other value
        // gives 2. A missing model also gives 0, the same as those types.
        Configuration configuration = csRoot.getModeleControle().getConfigurations(0);
        int id = 0;

        switch(configuration.getTypeConfiguration())
        {
		case 0 :
		case 2 :
		case 3 :
		case 8 :
			id = 0;
			break;
		case 1 :
			if(configuration.getConfigurationsPieceCylindrique().getTypeControle() == 0)
			{
				id = 1;
			}
			else
			{
				id = 2;
			}
			break;
		case 4 :
			if(configuration.getConfigurationsPiquage().getTypeControle() == 0)
			{
				id = 1;
			}
			else
			{
				id = 2;
			}
            break;
		case 5 :
			if(configuration.getConfigurationsCoude().getTypeControle() == 0)
			{
				id = 1;
			}
			else
			{
				id = 2;
			}
            break;
		case 6 :
			if(configuration.getConfigurationsPieceConique().getTypeControle() == 0)
			{
				id = 1;
			}
			else
			{
				id = 2;
			}
            break;
		case 7 :
			if(configuration.getConfigurationsPieceSpherique().getTypeControle() == 0)
			{
				id = 1;
			}
			else
			{
				id = 2;
			}
            break;
		default :
			throw new IllegalStateException("unexpected typeConfiguration : "+configuration.getTypeConfiguration());
        }

        return id;
    }


    /**
     * @return 1 for a linear application, 2 for an angular application
     */
    protected int getApplicationTypeId()
    {
        if(csRoot == null) return 0;

        Comportement comportement = csRoot.getModeleReglage().getComportement();
        int typeFocalisation = comportement.getTypeFocalisation();

        // Focusing types 0 to 4, 12 and 13 count as linear (1), and 6 as angular (2). Every other
        // value throws IllegalStateException. A missing model gives 0, which is neither code.
        switch(typeFocalisation)
        {
        case 0 : return 1;
        case 1 : return 1;
        case 2 : return 1;
        case 3 : return 1;
        case 4 : return 1;
        case 12 : return 1;
        case 13 : return 1;
        case 6 : return 2;
        default: throw new IllegalStateException("unexpected typeFocalisation : "+typeFocalisation);
        }
    }


    protected int getApplicationFocusingTypeId()
    {
        // 3 means nothing was read; getFocusingType never returns 3, so it cannot be mistaken for
        // a converted value.
        if(csRoot == null) return 3;

        Comportement comportement = csRoot.getModeleReglage().getComportement();
        int focusingType = comportement.getTypeFocalisation();
        focusingType = getFocusingType(focusingType);

        return focusingType;
    }


	/** converts a Champsons focusing type into the API focusing type */
	private static int getFocusingType(int csFosusingType)
	{
        // Accepts the same Champsons values as getApplicationTypeId; for example, 13 becomes 4 and
        // 12 becomes 10.
        switch(csFosusingType)
		{
        case 0 : return 5;
        case 1 : return 6;
        case 2 : return 7;
        case 3 : return 8;
        case 4 : return 9;
        case 6 : return 11;
        case 12 : return 10;
        case 13 : return 4;
		default : throw new IllegalStateException("unexpected CS focusingType : "+csFosusingType);
		}
	}


    protected double getLinearScanningAngle()
    {
        // This type check also covers the no-model case. Without a model getApplicationTypeId
        // returns 0, so this throws IllegalStateException before csRoot is touched. The angular
        // getters below behave the same way.
        if(getApplicationTypeId() != 1) throw new IllegalStateException("incoherence between wanted parameter and current application type");

        Comportement comportement = csRoot.getModeleReglage().getComportement();
        int typeFocalisation = comportement.getTypeFocalisation();

        double angle = 0;

        // Only types 1 and 2 read an angle, each from its own focusing sub-object. Type 13 always
        // gives 0, and the other linear types throw UnsupportedOperationException.
        switch(typeFocalisation)
        {
        case 0 : throw new UnsupportedOperationException("angle can't be given, typeFocalisation not yet supported : "+typeFocalisation);
        case 1 : angle = comportement.getFocalisationDevAngulaire().getAngleDeviation(); break;
        case 2 : angle = comportement.getFocalisationProfAngle().getAnglePlanIncident(); break;
        case 3 : throw new UnsupportedOperationException("angle can't be given, typeFocalisation not yet supported : "+typeFocalisation);
        case 4 : throw new UnsupportedOperationException("angle can't be given, typeFocalisation not yet supported : "+typeFocalisation);
        case 12 : throw new UnsupportedOperationException("angle can't be given, typeFocalisation not yet supported : "+typeFocalisation);
        case 13 : angle = 0; break;
        case 6 : throw new IllegalStateException("this typeFocalisation does not correspond to a linear application : "+typeFocalisation);
        default: throw new IllegalStateException("unexpected typeFocalisation : "+typeFocalisation);
        }

        return angle;
    }

	protected double getAngularScanningAngleBegin()
	{
	    // Reads the start angle from the angular scan sub-object; the end-angle getter below reads
	    // its value from the same sub-object.
	    if(getApplicationTypeId() != 2) throw new IllegalStateException("incoherence between wanted parameter and current application type");

		double d = csRoot.getModeleReglage().getComportement().getFocalisationBalayageAng().getAngleDepart();
		return d;
	}

	protected double getAngularScanningAngleEnd()
	{
        if(getApplicationTypeId() != 2) throw new IllegalStateException("incoherence between wanted parameter and current application type");

		double d = csRoot.getModeleReglage().getComportement().getFocalisationBalayageAng().getAngleArrivee();
		return d;
	}

	protected double getAngularScanningAngleStep()
	{
	    if(getApplicationTypeId() != 2) throw new IllegalStateException("incoherence between wanted parameter and current application type");

	    double angleBegin = this.getAngularScanningAngleBegin();
	    double angleEnd = this.getAngularScanningAngleEnd();
	    double numberOfSteps = csRoot.getModeleReglage().getComportement().getFocalisationBalayageAng().getNbPas();
        // The span is divided evenly by the step count: begin -30, end 30 and 12 steps give 5. The
        // count is a double, so zero steps gives an infinity, or NaN when begin equals end, rather
        // than an exception.
        double d = (angleEnd - angleBegin) / numberOfSteps;

		return d;
	}


    protected int getControlOrientationId()
    {
        // Only the first configuration's orientation is used. Values 0 and 1 pass through
        // unchanged, -1 means no model, and anything else throws.
        if(csRoot == null) return -1;

        Configuration configuration = csRoot.getModeleControle().getConfigurations(0);

        switch(configuration.getTypeSensOrientation())
        {
        case 0 : return 0;
        case 1 : return 1;
        default: throw new IllegalStateException("unexpected typeSensOrientation : "+configuration.getTypeSensOrientation());
        }
    }


    protected int getControlDirectionId()
    {
        if(csRoot == null) return -1;

        Configuration configuration = csRoot.getModeleControle().getConfigurations(0);

        // The code combines piece shape and control plane. Plane pieces give 10 to 12 and
        // cylindrical ones 20 to 22, for typePlanControle 0 to 2; for example, cylinder with plane
        // 1 gives 21. Configuration types 2 to 8 give -1, as does a missing model.
        switch(configuration.getTypeConfiguration())
        {
        case 0 :
            int typePlanControle = configuration.getConfigurationsPiecePlane().getTypePlanControle();
            switch(typePlanControle)
            {
            case 0 : return 10;
            case 1 : return 11;
            case 2 : return 12;
            default: throw new IllegalStateException("unexpected typePlanControle : "+typePlanControle);
            }
        case 1 :
            typePlanControle = configuration.getConfigurationsPieceCylindrique().getTypePlanControle();

            switch(typePlanControle)
            {
            case 0 : return 20;
            case 1 : return 21;
            case 2 : return 22;
            default: throw new IllegalStateException("unexpected typePlanControle : "+typePlanControle);
            }
        case 2 :
        case 3 :
        case 4 :
        case 5 :
        case 6 :
        case 7 :
        case 8 : return -1;
        default: throw new IllegalStateException("unexpected typeConfiguration : "+configuration.getTypeConfiguration());
        }
    }

	protected void loadRayPathAndCao(Rafale rafale, ReglagesUs reglage) throws PropertyVetoException, AppliError, InterruptedException
	{
	    // Uses the static mod, not csRoot, so a read must have opened a model first; the most
	    // recent read by any instance is the one used.
	    UsPathsLoader.loadRayPathAndCao(mod, rafale, reglage);
    }
}
