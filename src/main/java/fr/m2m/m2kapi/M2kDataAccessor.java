/*
 * Loads an acquisition configuration directory into memory and answers queries about it.
 * readConfigs is the entry point. For each directory it parses M2kConfig.xml into an M2kData root,
 * picks a concrete subclass by device technology, stores the root and calls read. read builds the
 * source-manager access, optional champsons data, the scenario shortcuts and the Control, plus the
 * acquisition-result accessor for data version 4.2.0 or later. The get overloads turn numeric
 * attribute codes into Data objects, while subclasses supply the abstract mechanical and salvo
 * values; static helpers compare the API version with a configuration's version and load palettes
 * from XML files.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.palette.palettes.renderer.PaletteConverter;
import fr.m2m.palette.Palette;
import fr.m2m.palette.catalog.Catalog;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.MecaAxis;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.diskimage.FileDesc;
import fr.callarex.m2kdataextend.M2kDataEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.SourceEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import javax.xml.bind.JAXBException;

/**
 * Abstract base for configuration readers. An instance is usable only after dataRoot has been
 * assigned and read has run, since most getters go through dataRoot, cdc or scenario. It is also
 * the node that getTreeNode stops at when walking up a TreeNode chain.
 */
public abstract class M2kDataAccessor extends AnyDataAccessor implements TreeNode
{
	// fill configuration criterion //////////////////////
	public static int CRITERION_NONE      = 0; ///< don't read the content (first passage only). for complementary report, should use CRITERION_FIRST.
	/**
	 * read rejects CRITERION_NONE and CRITERION_FIRST with an AppliException, so only
	 * CRITERION_LAST, CRITERION_ALL and CRITERION_GEN_NB can load a configuration; the
	 * one-argument readConfigs uses CRITERION_LAST.
	 */
	public static int CRITERION_FIRST     = 1; ///< read the content (first passage only).       for complementary report, should use CRITERION_FIRST.
	public static int CRITERION_LAST      = 2; ///< read the content (last passage only).        for complementary report, should use CRITERION_LAST.
	public static int CRITERION_ALL       = 3; ///< read the content (all passages).             for complementary report, should use CRITERION_LAST.
	public static int CRITERION_GEN_NB    = 4; ///< read the content (limit : nb cycles nb passages).  for complementary report, should use CRITERION_LAST or CRITERION_ALL.
	
	///////////////////////////////////////////////////////
	/// not Deprecated static class attributes
	
	private final static String configFileName = "M2kConfig.xml";

	
	///////////////////////////////////////////////////////
	/// not Deprecated instance attributes
	
	// pointers (may be deprecated, used as a shorthand)
	/**
	 * may be null
	 */
	protected ConfigurationDeControle cdc;
	
	/**
	 * Set by initializePointers from the acquisition's scenario; getWindows,
	 * getControlAreaDimensions and the axis-name getters dereference it, so they need read to have
	 * run first.
	 */
	protected ScenarioEx scenario;
	
    /**
     * Current accessor to Acquisition results. Null if one has not been created (results disabled !)
     */
    private AcqAccessorImpl42 acqAccessor;
    
	/**
	 * may be null (champsons data disabled)
	 */
	protected ChampsonsDataAccessor csAccessor;
	
	/**
	 * Taken from Launcher.getLauncher() at construction; its champsons flag decides whether read
	 * builds a ChampsonsDataAccessor and what getChampsonsDataAvailable reports.
	 */
	protected Launcher launcher;

    /**
	 * Directory used to load this config.
     */
	private String dataDirectoryStr;

    /**
     * May be null
     */
	protected M2kData dataRoot;

    /**
     * May be null
     */
    private Control control;
    
    /**
     * Parent in the TreeNode chain; stays null unless setParent is called, and getTreeNode stops
     * when a chain reaches null.
     */
    private TreeNode parent;
    
    /**
     * Built by read from the configuration directory; getSalvoName, getDataSourceLength, both
     * getDataSourceInfo overloads and getPalette go through it, so they need a completed read.
     */
    protected SourceManagerTools.ISourceManagerAccess sourceManagerAccess; 
    
	////////////////////////////////////////////////////////////////////////////////////////////////////
	public M2kDataAccessor()
	{
		super();
		Tracer.logDebug("accessor created : "+this);	
		launcher = Launcher.getLauncher();		
	}

	/**
	 * To override to specialise instanciated classes
	 */
	protected void initializePointers() throws AppliException
	{
		// Requires dataRoot to be set, which readConfigs does before calling read; the scenario is
		// cast to ScenarioEx, so a scenario of another class raises ClassCastException here.
		this.cdc      = dataRoot.getConfigurationDeControle();
		this.scenario = (ScenarioEx)getAcquisition().getScenario();
	}
	
	///////////////////////////////////////////////////////////
	private void setDataDirectoryStr(String dataDirectoryStr)
	{
		// The argument must be non-null: the toString call in the log throws on null before the
		// field is assigned.
		Tracer.logDebug("current configuration : "+ dataDirectoryStr.toString());
		this.dataDirectoryStr = dataDirectoryStr;
	}
	
	/**
	 * May be null
	 */
	public String getDataDirectoryStr()
	{
		return dataDirectoryStr;
	}
	
	////////////////////////////////////////////////////////////////////////////
	private String getChampsonsFileName()
	{
        // May be null ! (previous version)
		if (dataDirectoryStr ==  null) return null;

		// Champsons data lives under the configuration directory, e.g. directory "cfg.m2k" gives
		// "cfg.m2k/M2kConfig_files/M2kConfig.xml"; returns null when no directory has been
		// recorded.
		return dataDirectoryStr+"/M2kConfig_files/"+"M2kConfig.xml";
	}

	/**
	 * Throws AppliException on an unreadable file or on a root of the wrong type. Data in the
	 * fr.callarex format is converted to the current M2kData.
	 */
	private static M2kData createM2kDataRootFromXml(URL url) throws AppliException
	{
		M2kData root = null;
		try
		{
			// Read the configuration file
			XmlClassLoader classLoader = new XmlClassLoader();
			XmlReader xmlReader = new XmlReader(classLoader);

			// to read xml 4.0.3 data !
			M2kDataEx.initPublicIdSynonyme(classLoader);

			// lecture structure + donnees globales
            M2k.lectureFichierEncours     = true;
            // These static flags tell the M2k layer that a configuration file is being read; the
            // finally block clears them whatever the outcome, so a failed read does not leave them
            // set.
            M2k.lectureFichierDataEncours = true;

			// read acquire_data
			Tracer.logDebug(">>> reading Acquire data...");
			// The reader returns whatever root class the XML maps to; the type test below decides
			// between conversion and a direct cast.
			Object read = xmlReader.read(url);
			Tracer.logDebug("<<< reading Acquire data done.");

			// old acquire given
			if(read instanceof fr.callarex.m2kdata.M2kData)
			{
				Tracer.logDebug(">>> converting old M2K data...");
				// A root of the older fr.callarex model is converted into the current M2kData
				// through the same reader.
				root = M2kIhmEx.convertFile(xmlReader, (fr.callarex.m2kdata.M2kData)read);
				Tracer.logDebug("<<< converting old M2K data done.");
			}
			else root = (M2kData)read; // cast for validation
		}
		catch(AppliException ae) { throw ae; }
		catch(ClassCastException ec) { throw new AppliException("this file is not an Acquire data file (or invalid)"+url.toString()); }
		catch(Exception exc) { throw new AppliException(exc); }
		finally
		{
		    M2k.lectureFichierEncours     = false;
		    M2k.lectureFichierDataEncours = false;
        }
		// Reached only after a read without exception; every failure leaves through one of the
		// catch blocks as an AppliException, the ClassCastException branch covering roots of
		// neither data model.
		return root;
	}

	///////////////////////////////////////////////////////////////////////////////
	/**
	 * Read in memory M2K configuration file.
	 * @param configStr configuration directory
	 * @param criterion reading criterion (see CRITERION_ ids)
	 */
	private void read(String configStr, int criterion) throws AppliException
	{
        // Only the last, all and generated-count criteria are accepted; NONE and FIRST are refused
        // before any state changes.
        if ( (criterion == CRITERION_NONE ) || (criterion == CRITERION_FIRST ) ) {
            throw new AppliException("Criterion not supported by the Acquire Data Accessor API : "+criterion);
        }
        
        // invalidate the previous control
        control = null;

		// The directory is recorded before the optional champsons read because
		// getChampsonsFileName builds its path from it.
		setDataDirectoryStr(configStr);
		
		// Created from the same directory string; every source-related getter relies on this
		// object.
		this.sourceManagerAccess = SourceManagerTools.SourceManagerAccessFactory.createSourceManagerAccess(configStr);
		
		// Champsons (optional)
		if(launcher.getChampsonsDataEnabled())
		{
			// Built only when the launcher enables champsons data; otherwise csAccessor keeps its
			// previous value, which starts as null.
			csAccessor = Factory.createChampsonsDataAccessor();
			csAccessor.read(getChampsonsFileName());
		}	
		
		// Must run before the Control is built: getApplications reaches scenario through
		// getWindows, and getDataVersion reads dataRoot.
		initializePointers();
		
		this.control = Factory.createControl();
		control.setParent(this);
		control.setChampsonsDataAccessor(csAccessor);
        control.setApplications(getApplications());

		if (csAccessor != null)
		{
			// Piece and probe come only from champsons data; without it they are not set on the
			// Control.
			this.control.setPiece(csAccessor.getPiece());
			this.control.setProbe(csAccessor.getProbe());
		}
		
        // acquisition values
        if ( M2k.compareVersions(getDataVersion(), "4.2.0") >= 0 ) {
            try {
            	// init
                acqAccessor = new AcqAccessorImpl42(configStr+"/acq_files");
                // The criterion chooses which passages fill the acquisition grid. A missing
                // results set surfaces as AppliRuntimeException and only logs a warning, whereas
                // FileNotFoundException aborts the read as AppliException.
                acqAccessor.initialize(criterion);
            }
            catch(AppliRuntimeException re) {
                Tracer.logWarning("this config don't have acquisition results files");
            }
            catch(FileNotFoundException e) { throw new AppliException(e); }
        }
		
		// end
		Tracer.logDebug("configuration "+configStr+" loaded by accessor "+this);
	}
	
	///////////////////////////////////////////////////////////
	public void write() throws AppliException
	{
		// The accessor is read-only: write throws UnsupportedOperationException on every call.
		throw new UnsupportedOperationException();
	}

	
	///////////////////////////////////////////////////////////
	public void destroy()
	{
		// Releases nothing itself; it starts a background thread that asks the JVM for garbage
		// collection and finalization, so memory is reclaimed only once callers drop their
		// references to this accessor.
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				System.gc();
				System.runFinalization();
				System.gc();
			}
		});
		t.start();
	}
	
	/**
	 * Override this to add another application (e.g. Aquisition program).
	 */
	protected Application[] getApplications()
	{
        try {
            // Exactly one Application is built here; a subclass that needs more overrides this
            // method.
            Application[] applications = new Application[1];
            for(int i = 0; i < applications.length; i++) applications[i] = Factory.createApplication();
            
            Application application;
            // data descs inside the application
            application = applications[0];
            // getWindows dereferences scenario, so this runs only after initializePointers.
            application.setWindows(getWindows());
            
            // raw data < 4.2.0
            if(this instanceof M2kDataAccessorUT && M2k.compareVersions(getDataVersion(), "4.2.0") < 0) // UltraSons
            {
                // Before 4.2.0, UT raw data is described by data descriptors from the UT subclass;
                // from 4.2.0 they are not set here.
                application.setDataDescs(((M2kDataAccessorUT)this).getDataDescs());
            }
    
            if(csAccessor != null)
            {
                // Application type and focusing type come only from champsons data.
                application.setTypeId(csAccessor.getApplicationTypeId());
                application.setFocusingTypeId(csAccessor.getApplicationFocusingTypeId());
            }
            
            // Any AppliException raised while filling the application leaves the method wrapped in
            // AppliRuntimeException.
            return applications;
        }
        catch(AppliException e) { throw new AppliRuntimeException(e); }
	}

	/**
	 * Builds one Window per scenario trajectory: the primary one always, the secondary one only
	 * when the scenario has it. Each window's array slot is its axis constant, so AXIS_scanning
	 * and AXIS_incremental must be valid indexes of the one- or two-element array.
	 */
	private Window[] getWindows()
	{
		// si traj secondaire, deux fenetres
		int nbw = 1;
		if(scenario.getHasTrajSecondaire()) nbw += 1;
		Window[] windows = new Window[nbw];

		// trajectoire primaire
		int axisId = AXIS_scanning;
		// getTrajPrimaire is an index into the mechanical parameters' trajectory list, resolved by
		// getTrajectory.
		Window window = getWindow(getTrajectory(scenario.getTrajPrimaire()));
		window.setAxisId(axisId);
		windows[axisId] = window;
		
		// trajectoire secondaire
		if(scenario.getHasTrajSecondaire())
		{
			axisId = AXIS_incremental;
			window = getWindow(getTrajectory(scenario.getTrajSecondaire()));
			window.setAxisId(axisId);
			windows[axisId] = window;
		}
		
		return windows;
	}
	
	
	/**
	 * To override if necessary
	 */
	protected String getDataName(int dataType)
	{
		// External data types are named by their number, e.g. external type number 3 yields
		// "external_3"; the other known ids are 0, 5, 6 and 7, and any other id throws
		// IllegalStateException.
		if(isExternalDataType(dataType))
		{
			int number = getExternalDataTypeNumber(dataType);
			return "external_"+number;
		}

		switch(dataType)
		{
			case 0 : return "undefined";
			case 5 : return "position";/** @deprecated */
			case 6 : return "position_carto";
			case 7 : return "position_meca";
			default : throw new IllegalStateException("unexpected data type : "+dataType);
		}
	}

	////////////////////////////////////////////////////////////////
	// classType conversions
    
    // to override if e.g. mixing classTypes in sources
	protected String getClassTypeStr(FileDesc fileDesc)
	{		
		// Only the first data descriptor of the file decides the type name; a file mixing class
		// types needs an override.
		fr.callarex.diskimage.DataDesc desc = fileDesc.getDataDescs(0);

		// Class type codes 1 to 6 map to byte, short, int, long, float and double; any other code
		// throws IllegalStateException.
		switch (desc.getClassType())
		{
			case 1 : { return "byte"; }
			case 2 : { return "short"; }
			case 3 : { return "int"; }
			case 4 : { return "long"; }
			case 5 : { return "float"; }
			case 6 : { return "double"; }
			default : throw new IllegalStateException("unexpected classType : "+desc.getClassType());
		}
	}

	// to override if necessary
	protected Dimension[] getControlAreaDimensions()
	{
		// One dimension (id 2) for a single trajectory, two (ids 2 and 3) when the scenario has a
		// secondary trajectory; each quantity starts at 0.
		Dimension[] dimensions = null;

		// point
		Dimension dimension = Factory.createDimension();
		dimension.setId(2);
		dimension.setQuantity(0);

		// si traj secondaire, deux dimensions
		if(!scenario.getHasTrajSecondaire())
		{
			dimensions = new Dimension[1];
			dimensions[0] = dimension;
		}
		else
		{
			dimensions = new Dimension[2];
			dimensions[0] = dimension;

			dimension = Factory.createDimension();
			dimension.setId(3);
			dimension.setQuantity(0);

			dimensions[1] = dimension;
		}

		return dimensions;
	}

	protected int getUnitId(Trajectoire trajectory)
	{
		// Trajectory unit index 0 to 3 maps to unit ids 0, 2, 8 and 17; any other index throws
		// IllegalStateException.
		switch(trajectory.getUnit())
		{
			case 0 : return 0;
			case 1 : return 2;
			case 2 : return 8;
			case 3 : return 17;
			default : throw new IllegalStateException("unexpected trajectory unit id : "+trajectory.getUnit());
		}
	}

	/**
	 * Different versions of Acquire may use different String as axes names,
	 * or other units.
	 * @param axis
	 */
	protected int getUnitId(MecaAxis axis)
	{
		// Only the exact, case-sensitive strings U_degre and U_millimeter are recognised, giving
		// 17 and 8; a null unit throws NullPointerException on equals.
		String s = axis.getUnit();
		if (s.equals("U_degre"))
		{
			return 17;
		}
		else if (s.equals("U_millimeter"))
		{
			return 8;
		}
		throw new IllegalStateException("unexpected mechanical axis unit : "+s);
	}

	
    /**
     * Used by %get carto/meca positions methods.
     * Shorthand.
     */
    protected ParametresMecanique getParametresMecanique()
    {
        // Reads straight from dataRoot rather than cdc, so it works even before initializePointers
        // has set cdc.
        return dataRoot.getConfigurationDeControle().getParametresMecanique();        
    }

	///////////////////////////////////////////////////////////////
	private Trajectoire getTrajectory(int id)
	{
		// id is an index into the trajectory list of the mechanical parameters.
		return getParametresMecanique().getTrajectoires(id);
	}

	protected Trajectoire getPrimaryTrajectory()
	{
		// Resolved by the scenario itself rather than by index through getParametresMecanique.
		return scenario.getPrimaryAxisTrajectory();
	}

	protected Trajectoire getSecondaryTrajectory()
	{
		return scenario.getSecondaryAxisTrajectory();
	}

	private Acquisition getAcquisition()
	{
		return dataRoot.getAcquisition();
	}

	protected ResultatAcquisition getResultatAcquisition()
	{
		return getAcquisition().getResultatAcquisition();
	}

	private Window getWindow(Trajectoire trajectory)
	{
		// Begin and trajectory begin both start at the trajectory start, so a new window spans the
		// whole trajectory from getDebut to getFin with step getPas.
		Window w = Factory.createWindow();
			
			w.setTrajBegin(trajectory.getDebut());
			w.setBegin(trajectory.getDebut());
			w.setEnd(trajectory.getFin());
			w.setStep(trajectory.getPas());
			
			// init < 4.2.0
			if ( M2k.compareVersions(getDataVersion(), "4.2.0") < 0 ) {
			    // Configurations older than 4.2.0 are flagged to use the old grid definition.
			    w.setOldGridDefinition(true);
			}

		// Here unit index 0 gives unit id 1, whereas getUnitId(Trajectoire) gives 0 for the same
		// index; indexes 1 to 3 give 2, 8 and 17 in both.
		switch(trajectory.getUnit())
		{
			case 0 : w.setUnitId(1); break;
			case 1 : w.setUnitId(2); break;
			case 2 : w.setUnitId(8); break;
			case 3 : w.setUnitId(17); break;
			default : throw new IllegalStateException("unexpected unit index"+trajectory.getUnit());
		}

		return w;
	}


	///////////////////////////////////////////////////////////////
	/**
	 * @param deprecatedM2kVersion
	 * 		for deprecated data : the data version where this deprecated data has been used
	 * 		or null for current data.
	 */
	protected Data getData(Class c, int unitId, Object value, int dataId, String deprecatedM2kVersion)
	{
		// Builds the Data through the four-argument overload, then marks its descriptor with the
		// data version it was deprecated in; null means current data.
		Data data = getData(c, unitId, value, dataId);
			DataDesc desc = data.getDesc();
			desc.setDeprecatedM2kVersion(deprecatedM2kVersion);
		return data;
	}


	/**
	 * Don't set the deprecatedM2kVersion (null for current data)
	 */
	protected Data getData(Class c, int unitId, Object value, int dataId)
	{
		// The descriptor receives the class name of c and the unit id; the value is stored as
		// given, already boxed by the caller for primitive classes.
		Data data = Factory.createData();
			
			DataDesc desc = Factory.createDataDesc();
				desc.setClassName(c.getName());
				desc.setUnitId(unitId);
		
			data.setDesc(desc);
			data.setValue(value);
			
		return data;
	}

	public Data get(int attribute) throws AppliException
	{
		// Codes select global values (0, 1, 2, 5, 6, 7, 8), probe gain compensation (100, 101),
		// mechanical references (204, 205) and an update flag (206); any other code throws
		// AppliException. Each value is wrapped by getData with its class and unit id.
		switch(attribute)
		{
			    /// GLOBAL
			case 0 : return getData(String.class, 1, getDataVersion(), attribute); // data version
			case 7 : return getData(String.class, 1, getSoftwareDataVersion(), attribute); // software data version
			case 8 : return getData(String.class, 1, getSoftwareFileDataName(), attribute); // software file data name
            case 6 : return getData(int.class, 1, Integer.valueOf(getSerialNumber()), attribute); // hardware serial number
            case 5 : return getData(String.class, 1, getFileSavingDate(), attribute); // file saving date
            
			// UT/ECT
			case 1 : return getData(int.class, 1, new Integer(getDeviceTechnology()), attribute);
            // hardwareId == typeApp
			case 2 : return getData(int.class, 1, new Integer(dataRoot.getTypeAppareil()), attribute);
			
                /// gain compensation of the probe
			case 100 : { int ivalue = 0;
			             // Without a probe, code 100 returns 0 and code 101 a null array;
			             // otherwise both use the same merged gain-compensation array, so 100 is
			             // the length of 101.
			             if(cdc.getProbe() != null) ivalue = ((ProbeEx)cdc.getProbe()).getGainCompensationMerged(null).length;
			             return getData(int.class, 1, new Integer(ivalue), attribute); }
			case 101 : { double[] ds = null;
			             if(cdc.getProbe() != null) ds = ((ProbeEx)cdc.getProbe()).getGainCompensationMerged(null);
			             return getData(double[].class, 15, ds, attribute); }
			
				
				/// Mechanical positions
			case 204 : { int axisRP = getScanningCorrespondingAxisRP();
			             return getData(int.class, 1, new Integer(axisRP), attribute); }
			case 205 : { int origine = getSpecimenOriginType();
			             return getData(int.class, 1, new Integer(origine), attribute); }

			// updateCIVA
			case 206 : { boolean civaUpdate = cdc.getReglagesUs(0).getControle().getCivaUpdate();
			             // Read from the control settings of the first getReglagesUs entry only.
			             return getData(boolean.class, 1, new Boolean(civaUpdate), attribute); }

			default : throw new AppliException("attribute not supported by M2kDataAccessor (or missing arguments) : "+attribute);
		}
	}

	public Data get(int attribute, int index) throws AppliException
	{
		// index selects the axis or salvo passed to the abstract getters; codes 200 to 203 give
		// mechanical references and salvo origins, and 300 and 301 give the compression flag and
		// rate, indexed in storage order.
		switch(attribute)
		{
			    /// MECA POSITIONS
			case 200 : { int axisRP= getCartoCorrespondingAxisRP(index);
			             return getData(int.class, 1, new Integer(axisRP), attribute); }
			case 201 : { double originRP= getCartoOriginRP(index);
			             return getData(double.class, 8, new Double(originRP), attribute); }

			case 202 : return getData(double[].class, 8, getSalvoOriginRC(index), attribute);
			case 203 : return getData(double[].class, 8, getSalvoOriginRP(index), attribute);
			
			    // GRID (order = stockage order, not grid order)
			case 300 : return getData(boolean.class, 1, Boolean.valueOf(getCompressionEnabled(index)), attribute);
			case 301 : return getData(int.class, 1, Integer.valueOf(getCompressionRate(index)), attribute);

			default : throw new AppliException("attribute not supported by M2kDataAccessor (or missing arguments) : "+attribute);
		}
	}

	public Data get(int attribute, int first, int second) throws AppliException
	{
		// No attribute here takes two or more indexes: this overload and the ones below throw
		// AppliException for every code.
		switch(attribute)
		{

			default : throw new AppliException("attribute not supported by M2kDataAccessor (or missing arguments) : "+attribute);
		}
	}

	public Data get(int attribute, int first, int second, int third) throws AppliException
	{
		switch(attribute)
		{

			default : throw new AppliException("attribute not supported by M2kDataAccessor (or missing arguments) : "+attribute);
		}
	}

	public Data get(int attribute, int first, int second, int third, int fourth) throws AppliException
	{
		throw new AppliException("attribute not supported by M2kDataAccessor (or missing arguments) : "+attribute);
	}


	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * @return
	 * 	  0 si stationnaire, 1 si balaye, 2 si incremente 
	 */
	public int getMecaAxisMovement(String mecaAxisName)
	{
            // An unknown axis name and any movement code other than 1 or 2 both report 0, so
            // callers cannot tell a stationary axis from a missing one.
            ParametresMecaniqueEx pm = (ParametresMecaniqueEx)getParametresMecanique();
			MecaAxis axis = pm.getMecaAxis(mecaAxisName);
			if(axis == null) return 0;

			switch(axis.getMovement())
			{
				case 1  : return 1;
				case 2  : return 2;
				default : return 0;
			}
	}
	
	/**
	 * Names of the mechanical axes whose positions are stored.
	 * @return
	 * 	null if none
	 */
	public String[] getMecaAxisNames()
	{
        // Before 4.2.0 the names come from the application's available names for data type 7 and
        // are copied into a new array; a null or empty list gives null.
        if ( M2k.compareVersions(getDataVersion(), "4.2.0") < 0 )
        {
            Application application;
            // getApplications builds a new Application on each call.
            application = getApplications()[0];
            String[] dataPositionsNames = application.getAvailableDataNames(7);
            if(dataPositionsNames == null) return null;
            int ln = dataPositionsNames.length;
            if(ln < 1) return null;
            String[] names = new String[ln];
            System.arraycopy(dataPositionsNames, 0, names, 0, names.length);
            return names;
        }
        else
        {
            // From 4.2.0 the names come from the mechanical parameters, filtered by the parallel
            // stored-flag array; the two arrays must have equal length or IllegalStateException is
            // thrown.
            ParametresMecaniqueEx pm = (ParametresMecaniqueEx) cdc.getParametresMecanique();
            String[] names = pm.getMecaAxisNames();
            if(names == null) return null;

            boolean stored[] = pm.getMecaPositionsStockeds();
            if(stored == null || stored.length != names.length)
                throw new IllegalStateException("names and stored arrays should have the same length !");

            // init
            int  canceled = 0;
            // Unstored entries are blanked to null in the names array itself before the compaction
            // pass.
            for(int i = 0; i < stored.length; i++)
            {
                if(!stored[i])
                {
                    names[i] = null;
                    canceled += 1;
                }
            }

            // Example: names {X, Y, Z} with stored {true, false, true} give canceled 1 and the
            // result {X, Z}; if no axis is stored the method returns null rather than an empty
            // array.
            if(canceled == 0) return names;
            if((names.length - canceled) <= 0) return null;

            String[] storedNames = new String[names.length - canceled];
            int j = 0;
            for(int i = 0; i < names.length; i++)
                if(names[i] != null) storedNames[j++] = names[i];
            return storedNames;
        }
	}
	public String getMecaScanningAxisName()
	{
		// The scanning axis is the axis of the scenario's primary trajectory.
		Trajectoire trajectory = getTrajectory(scenario.getTrajPrimaire());
		return trajectory.getAxe();
	}
	public String getMecaIncrementalAxisName()
	{
       // Null when the scenario has no secondary trajectory.
       if (!scenario.getHasTrajSecondaire()) return null;

       Trajectoire trajectory = getTrajectory(scenario.getTrajSecondaire());
       return trajectory.getAxe();
	}
    /** Number of Positions of mechanical axis used for stockage */
    protected int getNbMechanicalPositionsStored()
    {
    	ParametresMecaniqueEx parametresMecanique = (ParametresMecaniqueEx)cdc.getParametresMecanique();
        // Read through cdc, so it needs initializePointers to have run.
        return parametresMecanique.getNbMecaPositionsStocked();
    }

	/**
	 * @return
	 * 	true for raster scan, false for incremental scan
	 */
	public boolean isControlRasterScan()
	{
		return scenario.isRasterScan();
	}

	public void setParent(TreeNode parent)
	{
		this.parent = parent;
	}
	
	public TreeNode getParent()
	{
		return this.parent;
	}

	/**
	 * @param node
	 * 		The node attribute must implements TreeNode.
	 * @throws NullPointerException
	 */
	public static TreeNode getTreeNode(TreeNode node)
	{
		TreeNode currentNode = node;
		// Walks up getParent until a node is an M2kDataAccessor; returns node itself when it
		// already is one and null if the chain ends first.
		while(!(currentNode instanceof M2kDataAccessor))
		{
			currentNode = currentNode.getParent();
			if(currentNode == null) break;
		}

		return currentNode;
	}

	/**
	 * @return
	 * 		Software data version, without the part following "_"
	 */
	public String getSoftwareDataVersion()
	{
		// Example: versionAcquire "5.1_b3" gives "5.1"; a value without an underscore is returned
		// whole, and when versionAcquire is absent the M2K version string is used instead.
		String versionAcquire = dataRoot.getVersionAcquire();
		if(versionAcquire != null)
		{
			int index = versionAcquire.indexOf("_");
			if(index < 0) return versionAcquire;
			return versionAcquire.substring(0, index);
		}

		return dataRoot.getVersionStr();// M2K version
	}
	
	public String getDataVersion()
	{
		return dataRoot.getVersionStr();
	}

	/**
	 * @return
	 * 		Acquire or Multi2000
	 */
	public String getSoftwareFileDataName()
	{
		// Whether versionAcquire is present alone decides which of the two names is returned.
		if(dataRoot.getVersionAcquire() != null)
			return "Acquire";
		else
			return "Multi2000";
	}
	
	public int getSerialNumber()
	{
		return dataRoot.getNumAppareil();
	}

	
	public String getFileSavingDate()
	{
		// An empty date string is reported as null, the same as a missing one.
		return dataRoot.getDateAcquis() == null || (dataRoot.getDateAcquis()).equals("") ? null : dataRoot.getDateAcquis();
	}

	protected int getDeviceTechnology()
	{
		return AnyDataAccessor.getDeviceTechnology(dataRoot.getTypeAppareil());
	}
	
	/* HELPERS */
	public boolean isECT()
	{
		// isUT throws for technologies other than 0 and 1, so isECT throws for them too rather
		// than returning true.
		return !isUT();
	}

	public boolean isUT()
	{
		int technology = getDeviceTechnology();

		// Technology 0 is UT and 1 is not; any other value throws IllegalStateException.
		switch(technology)
		{
			case 0 : return true;
			case 1 : return false;
			default : throw new IllegalStateException("unexpected device technology :"+technology);
		}
	}
	
	/** May be null if no acquisition results have been loaded */
	protected AcqAccessorImpl42 getAcqAccessor() { return acqAccessor; }
	

    /**
     * @param id
     *            Data Type ID of API 4.2.0
     * @exception UnsupportedOperationException
     *                for Data Type IDs which doesn't exist in M2k
     */
    protected int getDataTypeId_M2kContext(int id)
    {
        // unsupported
        if(isExternalDataType(id)) return 1000;

        // External types all map to 1000. Type 5 throws UnsupportedOperationException, 6 maps to
        // 17 and 7 to 3; any other id is logged as unknown and falls out of the switch.
        switch(id)
        {
            case 5 :
            {
                throw new UnsupportedOperationException("Deprecated since M2K API version 4.2.0, use DT_positionCarto|DT_positionMeca.");
            }
            case 6 : return 17;/* positionCartographique */
            case 7 : return 3;/* positionMeca */

            // unknow
            default : Tracer.logWarning("unknown data type id : "+id);
        }

        // Reached only from the default branch, since every other case returns or throws; the id
        // comes back unchanged.
        return id;
    }

    /** To test in classes overriding this API */
    protected int getStorageCartoAxisId(String cartoAxisName) throws AppliException
    {
        // primary
        String name = getMecaScanningAxisName();
        // The scanning axis is storage axis 0 and the incremental one storage axis 1; a name
        // matching neither, or a missing secondary axis, throws AppliException.
        if(name.equals(cartoAxisName)) return 0;

        // secondary
        name = getMecaIncrementalAxisName();
        if(name == null) throw new AppliException("none position stored for this cartographic axis : "+cartoAxisName);
        if(name.equals(cartoAxisName)) return 1;

        // other
        throw new AppliException("none position stored for this cartographic axis : "+cartoAxisName);
    }

    /** To test in classes overriding this API */
    protected int getStorageMecaAxisId(String mecaAxisName) throws AppliException
    {
        // The storage id is the position in the filtered list from getMecaAxisNames, so unstored
        // axes shift later ones down; e.g. with stored names {X, Z}, axis Z is id 1.
        String[] names = getMecaAxisNames();

        // optimized (direct access) possible in ECT but not in UT where the storage axis was not contigous
        if(names != null)
        for(int i = 0; i < names.length; i++)
            if(names[i].equals(mecaAxisName)) return i;

        // fail
        throw new AppliException("none position stored for this mechanical axis : "+mecaAxisName);
    }
    
    /**
     * Allocates the buffer for a request (direct and native ordered since 4.2.0).
     * 
     * @throws AppliException
     *      If capacity is not positive
     */
    public ByteBuffer allocate(Application application, Request request) throws AppliException
    {
        // The size comes from the application for this request; zero or negative sizes are refused
        // before allocating.
        int capacity = application.getAllocationSize(request);
        
        // security
        if(capacity <= 0) throw new AppliException("allocation capacity should be > 0 ! : "+capacity);
        
        // exec
        final String dataVersion = getDataVersion(); boolean older42 = false;
        // Before 4.2.0 a heap buffer in ByteBuffer's default big-endian order is used; from 4.2.0
        // a direct buffer in the platform's native byte order.
        if ( M2k.compareVersions(dataVersion, "4.2.0") < 0 )
        {older42 = true;}
        
        ByteBuffer buffer = null;
        if(older42)
        {
            buffer = ByteBuffer.allocate(capacity);
        }
        else
        {
            buffer = ByteBuffer.allocateDirect(capacity);
            buffer.order(ByteOrder.nativeOrder());
        }
        
        return buffer;
    }
    
    /**
     * Acquire may be configurated with Champsons data disabled.
     * True to use champsons data.
     * 
     * To override (accordingly) if necessary.
     */
    public boolean getChampsonsDataAvailable()
    {
        // Reflects the launcher setting, not whether read actually loaded champsons data.
        return launcher.getChampsonsDataEnabled();
    }
        
    /**
     * @return
     * 		May be null if the configuration hasn't been read, see {@link Control} for any specimen-acquisition features.
     */
    public Control getControl()
    {
        return control;
    }

    public static boolean isAmplitudeParticularValue(double value)
    {
        return GatesDll.isAmplitudeParticularValue(value);
    }

    public static boolean isDistanceParticularValue(double value)
    {
        return GatesDll.isDistanceParticularValue(value);
    }

    /**
     * The counts and bounds below are fixed values, independent of the loaded configuration.
     */
    public static int getNbAmplitudeParticularValues()
    {
        return 5;
    }

    public static int getNbDistanceParticularValues()
    {
        return 5;
    }

    public static short getAmplitudeParticularValuesLower()
    {
        return 0;
    }

    public static short getAmplitudeParticularValuesUpper()
    {
        return 6;
    }

    public static short getDistanceParticularValuesLower()
    {
        return 0;
    }

    public static short getDistanceParticularValuesUpper()
    {
        return 6;
    }
	
	///                                                         ///
	protected abstract int getCartoCorrespondingAxisRP(int index);
	protected abstract int getScanningCorrespondingAxisRP();
	protected abstract int getSpecimenOriginType();
	protected abstract double getCartoOriginRP(int index);
	protected abstract double[] getSalvoOriginRP(int index);
	protected abstract double[] getSalvoOriginRC(int index);
	protected abstract boolean getCompressionEnabled(int index);
	protected abstract int getCompressionRate(int index);
	/////////////////////////////////////////////////////////////////////////////
		
	protected boolean isTemporal(Trajectoire traj)
	{
		// An axis counts as temporal when its name contains Time, time, Temps or temps; the match
		// is case-sensitive, so TIME is not recognised.
		if(traj.getAxe().indexOf("Time")>-1)
		{
			return true;
		}
		else if(traj.getAxe().indexOf("time")>-1)
		{
			return true;
		}
		else if(traj.getAxe().indexOf("Temps")>-1)
		{
			return true;
		}
		else if(traj.getAxe().indexOf("temps")>-1)
		{
			return true;
		}
		return false;
	}
	
	public static M2kDataAccessor[] readConfigs(String[] configs)
	{
	    // Defaults to CRITERION_LAST, one of the criteria read accepts.
	    return readConfigs(configs, CRITERION_LAST);
	}
	
	/**
	 * Read in memory M2K configurations.
	 * Main function to read in memory M2K configurations.
	 * 
	 * @param configs
	 * 		Configuration names to read.
	 * @param criterion
	 * 		Criterion of reading (see CRITERION_ ids)
	 * @return
	 *      Never null, fill with null in error cases.
	 */
	public static M2kDataAccessor[] readConfigs(String[] configs, int criterion)
	{
		// test
		if((configs == null)||(configs.length < 1)) throw new IllegalArgumentException("number of configs required : > 0");

		// One slot per input, in input order; a failing configuration leaves its slot null instead
		// of stopping the loop.
		M2kDataAccessor[] accessors = new M2kDataAccessor[configs.length];

		// read
		for(int i = 0; i < configs.length; i++)
		{
			String m2kConfigFileName = configs[i];
			
			// construct this way for support of error return
			try
			{
                Tracer.logInformation("\nCriterion used to fill acquisition grid (filtering passages) : "+
                        AcqAccessorImpl.getCriterionStr(criterion) );
                Tracer.logInformation("Reading config ("+(i+1)+"/"+configs.length+") : "+m2kConfigFileName+" ...", false);

                // read data root (old and new)
                String dataDirectoryStr = configs[i];
                // A null entry fails only its own slot through the catch block below.
                if(dataDirectoryStr == null) throw new AppliException("configs["+i+"] == null !");
                // The XML file is always M2kConfig.xml directly inside the configuration
                // directory.
                String fileName = dataDirectoryStr+"/"+configFileName;
                M2kData dataRoot = createM2kDataRootFromXml(new File(fileName).toURL());
                
                // init hardware config
                M2kDataAccessorUT.setTypeHardware(dataRoot.getTypeAppareil());
                
				// obtenir une instance de classe conrete associee a la configuration lue.
				int technology = AnyDataAccessor.getDeviceTechnology(dataRoot.getTypeAppareil());
				// The device type is pushed statically to the UT class before this slot's accessor
				// is created, so it is shared state that each configuration overwrites in turn.
				// dataRoot is then assigned before read because read calls initializePointers,
				// which reads it.
				switch(technology)
				{
					case 0 : accessors[i] = Factory.createAccessorUT(); break;
					case 1 : accessors[i] = null; break;
					default : throw new IllegalStateException("unexpected device technology :"+technology);
				}
				
				// init data root for initialization
				accessors[i].dataRoot = dataRoot;

				// lecture
				accessors[i].read(m2kConfigFileName, criterion);
				// Reached only when parsing, construction and read all succeeded for this entry.
				Tracer.logInformation("done");
			}
			catch(Exception e)
			{
				// Any exception, checked or not, is logged with its message and cause and sets the
				// slot to null.
				Tracer.logInformation(e.getMessage());
				Tracer.logInformation("-> aborted! ("+e.getCause()+")");
				accessors[i] = null;
			}
		}
		
		return accessors;
	}
	
	/**
	 * UltraSons data specifics
	 */
	public abstract boolean isBrasSinusConfiguration();
	
	/**
	 * @param salvoId 0 based
	 */
	public String getSalvoName(int salvoId)
	{
	    try {
            // Data whose major version is below 5 gets a generated name, e.g. salvo 0 becomes
            // Salvo_0; an unparsable version gives Undefined. From version 5 on, the alias comes
            // from the source manager, with Undefined on any failure.
            String ver = getDataVersion();
            String[] maj = ver.split("\\.");
            if (Integer.parseInt(maj[0]) < 5)
                return "Salvo_" + salvoId;
        } catch (Exception e1) {
            return "Undefined";
        }
	    
	    try
        {
            return sourceManagerAccess.getSettingSourceAliasSalvo(salvoId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "Undefined";
        }
	}
	
	public int getDataSourceLength()
	{
	    try
        {
            // -1 signals that the source count could not be read.
            return sourceManagerAccess.getAcquisitionSourceLength();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }
	}
	
	public SourceManagerTools.DataSourceInfo getDataSourceInfo(int idxSource, SourceManagerTools.DataSourceInfo dataSourceInfo)
	{
	    try
        {
            // On failure the stack trace is printed and the caller's dataSourceInfo object is
            // returned as passed in.
            return sourceManagerAccess.getAcquisitionSourceInfo(idxSource, dataSourceInfo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return dataSourceInfo;
        }
	}
	
    public SourceManagerTools.DataSourceInfo getDataSourceInfo(int salvoId, int gateId, SourceManagerTools.DataSourceInfo dataSourceInfo)
    {
        try
        {
            // Same fallback as the index overload, with the source chosen by salvo and gate
            // instead.
            return sourceManagerAccess.getAcquisitionSourceInfo(salvoId, gateId, dataSourceInfo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return dataSourceInfo;
        }
    }
    
    public Palette getPalette(DataDesc desc)
    {
        Palette out = null;
        // Scans every source for the salvo and gate of desc; the source is cast to SourceUT, so
        // desc must carry a UT source. Data type 1 takes the amplitude palette and 2 the distance
        // palette; with several matching sources the last one wins.
        int type = desc.getDataTypeId();
        
        SourceManager sourceManager = sourceManagerAccess.getSourceManagerAccessor().getSourceManager();
        int sourceLength = sourceManager.getSourcesLength();
        GradientPalette pal = null;
        for (int i = 0; i < sourceLength; i++)
        {
            fr.callarex.sourcemanager.Source m2kSource = sourceManager.getSources()[i];
            if (m2kSource.getNumRafale() == desc.getSource().getSalvoId() && m2kSource.getNumPorte() == ((SourceUT)desc.getSource()).getGateId())
            {
                switch (type)
                {
                    case 1 : { pal = ((SourceEx)m2kSource).getGradientPaletteAPIAmp(); break; }
                    case 2 : { pal = ((SourceEx)m2kSource).getGradientPaletteAPIDist(); break; }
                    default : Tracer.logWarning("palette not yet supported for this data type : "+type);
                }
            }
        }
        
        // Null when no source matched, the type is unsupported or the matching source has no
        // palette.
        if (pal != null)
        {
            out = PaletteConverter.convertPalette(pal);
        }
        
        return out;        
    }
	
    public static Palette loadPalette(String xmlFullFilePath)
    {
        Palette out = null;
        File f = new File(xmlFullFilePath);
        // A missing file gives null without trying either format.
        if (!f.exists())
        {
            return out;
        }
        // GradientPalette
        try
        {
            XmlClassLoader classLoader = new XmlClassLoader();
            // The public ID of the older palette DTD is redirected to the current gradient palette
            // DTD so both versions load through the same classes.
            HashMap publicIdMap = new HashMap();
            publicIdMap.put("-//FR.DELI//DTD palette.palettedata.gradientPalette_1_0//FR", "-//FR.DELI//DTD palette.gradientpalette.gradientPalette_1_0//FR");
            classLoader.setPublicIDToPublicIDMap(publicIdMap);
            XmlReader read = new XmlReader(classLoader);
            GradientPalette loadedGp = (GradientPalette) read.read(xmlFullFilePath);
            out = PaletteConverter.convertPalette(loadedGp);
        }
        catch(AppliException ae)
        {
            // try other format
            try
            {
                // When the XML reader fails with AppliException the file is retried as a catalogue
                // palette; an IOException or JAXBException there is printed and yields null.
                Palette pal = Catalog.Open(xmlFullFilePath);
                out = pal;
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                out = null;
            }
            catch (JAXBException exc)
            {
                exc.printStackTrace();
                out = null;
            }
        }
        
        return out;
    }
    
    /**
     * Index of probe mechanical reference column (first = 0).
     */
	public abstract int getIndexMechanicalReferenceColumn();
	
    public abstract int getIndexMechanicalReferenceLine();
	
    public abstract double getProbePositionOnScanningAxis(int axeScanIndex);

    public abstract double getProbePositionOnOverlappingAxis(int axeRcIndex);

	public abstract double getOffsetOnScanningAxis();

	public abstract double getOffsetOnOverlappingAxis();

	public abstract double getIncrementalOffsetPlatine();

	public abstract double getScanningOffsetPlatine();
	
	/**
	 * Return \c null if nothing.
	 * 
	 * @param idxSalvo  0 based
	 * @param returnObject instance to fill, shared information between sources of this salvo.
	 * @return Return an instance to use with the {@linkplain TOFDInformations#setTofdInformations(RafaleEx) setter} or \c null if not.
	 */
	public abstract TOFDInformations getTofdInformations(int idxSalvo, TOFDInformations returnObject);
	
	public abstract IEssentialParameters getEssentialParameters(int idxSalvo);
	
	public abstract ITableReportArray getTableReports();
		
	/**
	 * Holder of one salvo's TOFD settings: whether TOFD processing is selected, the probe spacing
	 * and the piece thickness, copied from a RafaleEx.
	 */
	public static class TOFDInformations
	{
	    // attributes
	    
		public boolean tofdProcessingEnabled = false;

		public double tofdProbeSpacing = 0;

		public double tofdPieceThickness = 0;
		
		/**
		 * Overwrites all three fields from the salvo and returns this same instance, so one object
		 * can be reused across salvos.
		 */
		protected TOFDInformations setTofdInformations(RafaleEx rafaleEx)
		{
			this.tofdProcessingEnabled = rafaleEx.getTofdSelected();
			this.tofdProbeSpacing      = rafaleEx.getTofdProbesSpacing();
			this.tofdPieceThickness    = rafaleEx.getTofdPieceThickness();

			return this;
		}
		
		// Logical

		public String toString()
		{
	    	StringBuilder builder = new StringBuilder(); builder.append("TOFD enabled : "+tofdProcessingEnabled);    builder.append("\n");
	    	                                             builder.append("TOFD Probe Spacing : "+tofdProbeSpacing+" mm");  builder.append("\n");
	    	                                             builder.append("TOFD PieceThickness : "+tofdPieceThickness+" mm");  builder.append("\n");
	    	return builder.toString();
		}
		
		// Static
		
	    /**
	     * 
	     * @param rafaleEx able of TOFD information
	     * @return Don't return a \c null object.
	     */
	    protected static TOFDInformations createTofdInformations(RafaleEx rafaleEx)
	    {
    		// Same copy as setTofdInformations, but into a new instance.
    		TOFDInformations informations = new TOFDInformations();
    		informations.tofdProcessingEnabled = rafaleEx.getTofdSelected();
    		informations.tofdProbeSpacing      = rafaleEx.getTofdProbesSpacing();
    		informations.tofdPieceThickness    = rafaleEx.getTofdPieceThickness();
    		return informations;
	    }

	    public static TOFDInformations createTofdInformations()
	    {
    		// Fields keep their defaults: processing disabled, and zero spacing and thickness.
    		return new TOFDInformations();
	    }
	}
	
	/**
	 * Closes the acquisition results.
	 * <p> 
	 * This method has no effect if acquisitions aren't loaded.
	 * @throws AppliException If a resource (a file) can't be closed.
	 */
    public void closeConfig() throws AppliException
    {
		// Returns without action when no results accessor exists, e.g. for data older than 4.2.0.
		if(getAcqAccessor() == null) return;
		getAcqAccessor().close();
    }
	
    /**
     * Fallback version; its major part 0 makes getAcquisitionsStatus report VERSION_NOT_SUPPORTED.
     */
    static String verNotFound = "0.0.0";

	/**
     * Retourne la version de l'API sous la forme :
     * majeur +"." + mineur
     * 
	 * @param pathInstall Path du dossier où l'api est installé
	 * @return La version de l'api
	 * 
	 */
	public static String getApiVersion(String pathInstall)
	{
		if(pathInstall == null) return verNotFound;
		
	    String ver = verNotFound;
    	BufferedReader inputStream = null;
        try
        {
        	FileReader fr1 = new FileReader(pathInstall+"/constant/Version.txt");
            inputStream = new BufferedReader(fr1);
            ver = inputStream.readLine();
            
            // Only the first line of constant/Version.txt is used. Example: "4.3_b.2" splits into
            // "4.3" and "b.2", and the second dot-part of the suffix is appended, giving "4.3.2";
            // a line without an underscore is returned as is.
            String[] t = ver.split("_");
            if(t.length > 1)
            {
            	ver = t[0];
            	String[] lettre = t[1].split("\\.");
            	if(lettre.length > 1)
            	{
            		ver += "." + lettre[1];
            	}
            }
        }
        catch (IOException ex)
        {
      	  // A missing or unreadable file falls back to 0.0.0.
      	  ver = verNotFound;
        }
        finally
        {
        	if(inputStream != null)
        	{
        		try
        		{
        			inputStream.close();
        		}
        		catch (IOException e1)
        		{
        			e1.printStackTrace();
        		}
        	}
        }
        return ver;
	}

	/**
     * Retourne la version de l'exec ayant généré les acquisitions sous la forme :
     * majeur +"." + mineur
     * 
	 * @param pathConfig Path du dossier de la configuration
	 * @return La version des acquisitions
	 * 
	 */
	public static String getAcquisitionsVersion(String pathConfig)
	{
		if(pathConfig == null) return verNotFound;
		
	    String ver = verNotFound;
    	BufferedReader inputStream = null;
        try
        {
        	FileReader fr1 = new FileReader(pathConfig+"/M2kConfig.xml");
            inputStream = new BufferedReader(fr1);
            String line;
            // Scans line by line for the first versionStr attribute, takes its quoted value and
            // shortens it like getApiVersion; without such a line, or on IOException, the result
            // stays 0.0.0.
            while( (line = inputStream.readLine()) != null)
            {
            	if(line.contains("versionStr=\""))
            	{
            		String tab[]= line.split("versionStr=\"");
            		// Example: a line holding versionStr="4.2.0" followed by other attributes
            		// gives 4.2.0.
            		ver = (tab[1].split("\""))[0];
                    String[] t = ver.split("_");
                    if(t.length > 1)
                    {
                    	ver = t[0];
                    	String[] lettre = t[1].split("\\.");
                    	if(lettre.length > 1)
                    	{
                    		ver += "." + lettre[1];
                    	}
                    }
            		break;
            	}
            }
        }
        catch (IOException ex)
        {
        }
        finally
        {
        	if(inputStream != null)
        	{
        		try
        		{
        			inputStream.close();
        		}
        		catch (IOException e1)
        		{
        			e1.printStackTrace();
        		}
        	}
        }
        return ver;
	}
	
	/**
	 * Vérifie que l'acquisition est compatible avec la version de l'api
	 * Auquel cas valid==true
	 * 
	 * @param pathInstall Emplacement de la version de l'api
	 * @param pathConfig Emplacement de l'acquisition
	 * 
	 * @return Un code d'erreur :
	 * VERSION_NOT_SUPPORTED
	 * VALID
	 * CORRUPTED
	 * UNKNOW_FILE
	 * NO_DATA_ACQUISITION
	 * 
	 */
	public static EAcquireAcqStatus getAcquisitionsStatus(String pathInstall , String pathConfig)
	{
		// Checks run in a fixed order. A null path or an extension other than m2k or acquire_data
		// gives UNKNOW_FILE; a missing acq_files directory gives NO_DATA_ACQUISITION; a missing
		// M2kConfig.xml, or a missing or empty acq_files/acq_grid.bin, gives CORRUPTED. Only then
		// are versions compared.
		if(pathConfig == null) return EAcquireAcqStatus.UNKNOW_FILE;
		
		if(!DFile.getExtension(pathConfig).equalsIgnoreCase("m2k") &&
		   !DFile.getExtension(pathConfig).equalsIgnoreCase("acquire_data") )
		{
			return EAcquireAcqStatus.UNKNOW_FILE;
		}
		
		File file = new File(pathConfig+"/acq_files");
		if(!file.exists())
		{
			return EAcquireAcqStatus.NO_DATA_ACQUISITION;
		}
		file = new File(pathConfig+"/M2kConfig.xml");
		if(!file.exists())
		{
			return EAcquireAcqStatus.CORRUPTED;
		}
		file = new File(pathConfig+"/acq_files/acq_grid.bin");
		if(!file.exists())
		{
			return EAcquireAcqStatus.CORRUPTED;
		}
		if(file.length() == 0)
		{
			return EAcquireAcqStatus.CORRUPTED;
		}
		
		try
		{
		// Unreadable versions come back as 0.0.0, so a zero major part on either side is reported
		// as VERSION_NOT_SUPPORTED.
		String verApi[] = getApiVersion(pathInstall).split("\\.");
		String verAcq[] = getAcquisitionsVersion(pathConfig).split("\\.");
		
			if(Integer.parseInt(verAcq[0]) == 0 || Integer.parseInt(verApi[0]) == 0)
			{
				return EAcquireAcqStatus.VERSION_NOT_SUPPORTED;
			}
			
			// Both versions become numbers with the same weights: part i weighs 10 to the power
			// maxL-i-1, and a part starting with a letter adds only its character code times
			// 0.001. Example: acquisition 4.2.1 and API 4.3 give maxL 3, acq 421 and api 430, so
			// the acquisition is accepted.
			int maxL = (verAcq.length > verApi.length) ? verAcq.length : verApi.length;
			int l;
			char car;
			double api = 0, acq = 0;
			for(int i = 0; i < maxL; i++)
			{
				if(i < verAcq.length)
				{
					car = verAcq[i].toCharArray()[0];
					if(Character.isDigit(car))
					{
						l = Integer.parseInt(verAcq[i]);
						acq += l*Math.pow(10,maxL-i-1);
					}
					else
					{
						acq += car*Math.pow(10,-3);
					}
				}
				if(i < verApi.length)
				{
					car = verApi[i].toCharArray()[0];
					if(Character.isDigit(car))
					{
						l = Integer.parseInt(verApi[i]);
						api += l*Math.pow(10,maxL-i-1);
					}
					else
					{
						api += car*Math.pow(10,-3);
					}
				}
			}
			// Only an acquisition newer than the API is refused; equal or older versions end as
			// VALID.
			if(acq > api)
			{
				return EAcquireAcqStatus.VERSION_NOT_SUPPORTED;
			}
		}
		catch(NumberFormatException e)
		{
			// A version part that starts with a digit but is not a whole integer, such as "4a",
			// lands here.
			return EAcquireAcqStatus.VERSION_NOT_SUPPORTED;
		}
		
		return EAcquireAcqStatus.VALID;
	}


	/////////////////////////////////////////////////////////
	
    public Object getRoot()
    {
        // Exposes the M2kData root; null until readConfigs assigns it.
        return dataRoot;
    }
}
