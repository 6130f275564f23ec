package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Native;

public class MFMC_Constants {

	/**
	 * Lazily created and unsynchronised, so two threads calling getDllInstance at once may each
	 * load the library.
	 */
	private static MFMC instance;

	/** Nothing defined */
	public final static int MFMC_NOTHING_DEFINED                  = 0x0;
	/** Radius of curvature defined*/
	public final static int MFMC_ELEMENT_RADIUS_OF_CURVATURE_DEFINED    = 0x1;
	/** Axis of curvature defined */
	public final static int MFMC_ELEMENT_AXIS_OF_CURVATURE_DEFINED      = 0x2;
	/** Wedge surface point defined */
	public final static int MFMC_WEDGE_SURFACE_POINT_DEFINED            = 0x4;
	/** Wedge surface normal defined */
	public final static int MFMC_WEDGE_SURFACE_NORMAL_DEFINED           = 0x8;
	/** Dead elements defined */
	public final static int MFMC_DEAD_ELEMENT_DEFINED                   = 0x10;
	/** Probe bandwidth defined */
	public final static int MFMC_BANDWIDTH_DEFINED                      = 0x20;
	/** Probe wedge defined */
	public final static int MFMC_WEDGE_DEFINED                          = 0x40;

	/** Delay defined in law */
	public final static int MFMC_DELAY_DEFINED     = 0x1;
	/** Weighting defined in law */
	public final static int MFMC_WEIGHTING_DEFINED = 0x2;

	/** Wedge velocity defined in sequence */
	public final static int MFMC_WEDGE_VELOCITY_DEFINED = 0x1;
	/** DAC curve defined in sequence */
	public final static int MFMC_DAC_CURVE_DEFINED      = 0x2;

	/** Major version for MFMC */
	public final static int MFMC_MAJOR = 0;

	/** Minor version for MFMC */
	public final static int MFMC_MINOR = 1;

	/**
	 * The wave-mode, direction and format constants are plain enumerations, not bit flags, unlike
	 * the masks above.
	 */
	public final static int MFMC_TRANSVERSAL = 0;
	public final static int MFMC_LONGITUDINAL = 1;

	public final static int MFMC_TRANSMIT = 0;
	public final static int MFMC_RECEIVE = 1;

	/**
	 * Data format codes select which typed buffer of a data or frame is meaningful.
	 */
	public final static int MFMC_FLOAT32 = 0;
	public final static int MFMC_FLOAT64 = 1;
	public final static int MFMC_INT8 = 2;
	public final static int MFMC_INT16 = 3;
	public final static int MFMC_INT32 = 4;

	/**
	 * Loads the library on first call and returns the same proxy afterwards; loading fails with an
	 * error if the library is not on the search path.
	 */
	public static MFMC getDllInstance() {
	    String DLL_name;

	    if (instance == null) {
	    	/* load MFMC dll Library */
	    	DLL_name = "MFMC.dll";
	    	// Binds every method of MFMC by name to the native export, so interface method names
	    	// must match the library symbols exactly.
	    	instance = Native.loadLibrary(DLL_name, MFMC.class);
	    }
	    return instance;

	}

}
