package fr.callarex.tablemodelmanagerextend;

/**
 * Info returned when querying if the raster data of a model has changed in any way.
 */
public class RasterChange {
	
 	/**
 	 * All flags start false; callers set the ones that apply.
 	 */
 	public boolean drawRequest;
 	public boolean doInit;
 	public boolean areaChanged;
 	public boolean positionChanged;
 	public boolean resolutionChanged;
 	 
 	/**
 	 * True as soon as any one flag is set.
 	 */
 	public boolean changed() {
 		return doInit || drawRequest || areaChanged || positionChanged || resolutionChanged;
 	}
 }
