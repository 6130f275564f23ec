/*
 * Adds two aperture shot counters to the logical index set, both starting at 0 rather than
 * Undefined.
 */
package fr.m2m.lib.electronicindexerut;

//-------------------------------------------------------------------------
public class FullLogicalIndexerUT extends LogicalIndexerUT {
	private static final long serialVersionUID = 1L;
	
	public int indexShotAperture = 0;
	public int indexShotBuildAperture = 0;
	
}
