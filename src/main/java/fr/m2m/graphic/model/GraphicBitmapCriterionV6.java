/*
 * Gathers the constants and enums used to pick and display one echo per pixel. It defines an
 * undefined value for each measured quantity, numeric mode codes, and enums for peak criteria,
 * A-scan pass selection and the displayed quantity. Static helpers map a peak criterion to a
 * display extend or to a fill value, and map a displayed quantity to its fill value. Any enum
 * value with no mapping throws a RuntimeException.
 */
package fr.m2m.graphic.model;

import fr.m2m.graphic.GraphicTools;

public class GraphicBitmapCriterionV6 {
    public static final short US_GATE_START_UNDEFINED = Short.MAX_VALUE;
    public static final short US_DEPTH_UNDEFINED = Short.MAX_VALUE;
    public static final short US_TIME_UNDEFINED = Short.MAX_VALUE;
    public static final short US_TIME_HD_UNDEFINED = 0;        
    public static final short US_AMPLITUDE_UNDEFINED = 1;
    /**
     * Same value as GraphicBitmapAdvanced.POSITION_UNDEFINED.
     */
    public static final float US_PROBE_UNDEFINED = (float) 1.2345677e-10;
    public static final short US_INDEX_UNDEFINED = -1;

	/**
	 * A new instance starts with every field at its undefined value and passage at 0.
	 */
	public static class CriterionDataV6 {
		public short amplitude;
		public short depth;
		public short time;
		public short passage;
		public CriterionDataV6 () {
			amplitude = US_AMPLITUDE_UNDEFINED;
			depth = US_DEPTH_UNDEFINED;
			time = US_TIME_UNDEFINED;
			passage = 0;
		}
	}

	/**
	 * Codes 0 to 7 are plain modes; 8 to 11 are the _ABS forms of the first four.
	 */
	public static final short MODE_ECHO_MAX				= 0;
	public static final short MODE_FIRST_ECHO			= 1;
	public static final short MODE_SEUIL				= 2;
	public static final short MODE_LAST_ECHO			= 3;
	public static final short MODE_MULTI_ECHO			= 4;
	public static final short MODE_MULTI_ECHO_SYM		= 5;
	public static final short MODE_MULTI_ECHO_MAXFIRST	= 6;
	public static final short MODE_MULTI_ECHO_MAXFIRST_SYM	= 7;

	public static final short MODE_ECHO_MAX_ABS			= 8;
	public static final short MODE_FIRST_ECHO_ABS		= 9;
	public static final short MODE_SEUIL_ABS			=10;
	public static final short MODE_LAST_ECHO_ABS		=11;
	

	// Tous les modes possibles
	public static enum AccumulatorCriterionPeakV6 {
		NOTHING,
		SELECT_MIN_AMP,
		SELECT_MAX_AMP,
		SELECT_MAX_TIME,
		SELECT_MIN_TIME,
		SELECT_MAX_DEPTH,
		SELECT_MIN_DEPTH,

		SELECT_LAST_PASS_MIN_AMP,
		SELECT_LAST_PASS_MAX_AMP,
		SELECT_LAST_PASS_MIN_TIME,
		SELECT_LAST_PASS_MAX_TIME,
		SELECT_LAST_PASS_MIN_DEPTH,
		SELECT_LAST_PASS_MAX_DEPTH,

	}
	// Tous les modes possibles
	public static enum AccumulatorCriterionAscanV6 {
		SELECT_MAX_AMP,
		SELECT_FIRST_PASS_BY_CELL,
		SELECT_LAST_PASS_BY_CELL,
		SELECT_FIRST_PASS,
		SELECT_LAST_PASS,
		SELECT_ONE_PASS,
		SELECT_MULTI_PASS,
		SELECT_LAST_PASS_ZONE,		
	}
	public static enum AccumulatorDisplayV6 {
		NOTHING,
		SELECT_AMPLITUDE,
		SELECT_TIME,
		SELECT_DEPTH,
	}
	

	/**
	 * Amplitude criteria map to the absolute extends MaxAbs and MinAbs, while time and depth
	 * criteria map to Max and Min. The LAST_PASS variants map the same way as their plain forms,
	 * and NOTHING throws.
	 */
	static public GraphicTools.DisplayExtend selectDisplayExtend(AccumulatorCriterionPeakV6 mode) {
		// Pour l'amplitude
		if (mode == AccumulatorCriterionPeakV6.SELECT_MAX_AMP) return GraphicTools.DisplayExtend.MaxAbs;
		if (mode == AccumulatorCriterionPeakV6.SELECT_MIN_AMP) return GraphicTools.DisplayExtend.MinAbs;
		if (mode == AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MAX_AMP) return GraphicTools.DisplayExtend.MaxAbs;
		if (mode == AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MIN_AMP) return GraphicTools.DisplayExtend.MinAbs;
		// Pour le temps
		if (mode == AccumulatorCriterionPeakV6.SELECT_MAX_TIME) return GraphicTools.DisplayExtend.Max;
		if (mode == AccumulatorCriterionPeakV6.SELECT_MIN_TIME) return GraphicTools.DisplayExtend.Min;
		if (mode == AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MAX_TIME) return GraphicTools.DisplayExtend.Max;
		if (mode == AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MIN_TIME) return GraphicTools.DisplayExtend.Min;
		// Pour la profondeur
		if (mode == AccumulatorCriterionPeakV6.SELECT_MAX_DEPTH) return GraphicTools.DisplayExtend.Max;
		if (mode == AccumulatorCriterionPeakV6.SELECT_MIN_DEPTH) return GraphicTools.DisplayExtend.Min;
		if (mode == AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MAX_DEPTH) return GraphicTools.DisplayExtend.Max;
		if (mode == AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MIN_DEPTH) return GraphicTools.DisplayExtend.Min;
		throw new RuntimeException("not implemented");
	}
	/**
	 * NOTHING has no fill value and throws.
	 */
	static public short getDisplayDefault(AccumulatorDisplayV6 displayCumul) {
		if (displayCumul == AccumulatorDisplayV6.SELECT_AMPLITUDE) return US_AMPLITUDE_UNDEFINED;
		if (displayCumul == AccumulatorDisplayV6.SELECT_TIME) return US_TIME_UNDEFINED;
		if (displayCumul == AccumulatorDisplayV6.SELECT_DEPTH) return US_DEPTH_UNDEFINED;
		throw new RuntimeException();
	}
	/**
	 * Only the six plain amplitude, time and depth criteria are handled; NOTHING and every
	 * SELECT_LAST_PASS_ value throw. Both the min and max forms of one quantity share the same
	 * fill value.
	 */
	static public short getCriterionPeakDefault(AccumulatorCriterionPeakV6 criterionCumulPeak) {
		if (criterionCumulPeak == AccumulatorCriterionPeakV6.SELECT_MAX_AMP){
			return US_AMPLITUDE_UNDEFINED;
		}
		if (criterionCumulPeak == AccumulatorCriterionPeakV6.SELECT_MIN_AMP) {
			return US_AMPLITUDE_UNDEFINED;
		}
		if (criterionCumulPeak == AccumulatorCriterionPeakV6.SELECT_MAX_TIME){
			return US_TIME_UNDEFINED;
		}
		if (criterionCumulPeak == AccumulatorCriterionPeakV6.SELECT_MIN_TIME) {
			return US_TIME_UNDEFINED;
		}
		if (criterionCumulPeak == AccumulatorCriterionPeakV6.SELECT_MAX_DEPTH){
			return US_DEPTH_UNDEFINED;
		}
		if (criterionCumulPeak == AccumulatorCriterionPeakV6.SELECT_MIN_DEPTH) {
			return US_DEPTH_UNDEFINED;
		}
		throw new RuntimeException();    	
	}
}
