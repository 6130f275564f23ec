/*
 * Holds a 2D image made of several tables: a short-valued pixel bitmap tied to a data-space
 * interval, and a pass table, both registered with the parent table set by the constructor.
 * Positions map to cell indices through the bitmap, and each axis can then be flipped according to
 * isDimGraphicInverted. tryUpdate lets one instance be reused for a new area when resolution and
 * dimensions still match, and counts each reuse in the shared Statistics. Offsets per axis and per
 * salvo are read back by enum member, and the stored display extend drives how getRaster
 * resamples.
 */
package fr.m2m.graphic.model;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.table.AbstractMultiTable2D;
import fr.m2m.table.Table2DShort;
import fr.m2m.table.TableTools;

public class GraphicBitmapAdvanced extends AbstractMultiTable2D {
	public static enum DimGraphic {
		DIM_HORIZONTAL,
		DIM_VERTICAL,
		DIM_PROFONDEUR,
		DIM_NOTHING
	}
	/**
	 * Column and row indices come from the enum ordinals, so they are 0 and 1, the same as
	 * DIM_GRAPHIC_X and DIM_GRAPHIC_Y.
	 */
	public static final int DIM_GRAPHIC_COL = DimGraphic.DIM_HORIZONTAL.ordinal();
	public static final int DIM_GRAPHIC_ROW = DimGraphic.DIM_VERTICAL.ordinal();
	public static final int DIM_GRAPHIC_X = 0;
	public static final int DIM_GRAPHIC_Y = 1;
	public static final int INDEX_LOWER = -2;
	public static final int INDEX_UPPER = -1;
	public static final int INDEX_UNDEFINED = -1;
	public static final int INDEX_TRIGGER_UNDEFINED = -1;
	public static final float POSITION_UNDEFINED = (float) 1.2345677e-10;
	public static final int MAX_CODERS_STORE = 8;
	public static enum MembersBitmapAdvanced {
		BITMAP_PIXEL,
		PASS,

		ID_TRIGGER,

		POSITION_AXE_1,
		POSITION_AXE_2,
		POSITION_AXE_3,
		POSITION_CODER_STORE,

		US_SHOT_ID,
		US_SALVO,
		US_SEQ,
		US_SHOT,
		US_SEQ_BUILD,
		US_SHOT_BUILD,

		US_GATE,
		US_GATE_START,
		US_DEPTH,
		US_TIME,
		US_TIME_HD,
		US_AMPLITUDE,

		US_PROBE_POSITION_X,
		US_PROBE_POSITION_Y,
		US_PROBE_POSITION_TETA,

		CF_X1,
		CF_Y1,
		

	}
	
	/**
	 * Inner, not static, because getInfo reads getSizeNative() from the enclosing instance.
	 */
	public class Statistics {
		public long countBitmapPainted;
		public long countTriggerCalculed;
		public long countShotCalculed;
		public long countPixelCalculed;
		public long countPixelChanged;
		/**
		 * countBitmapPainted is left untouched, so the count of painted images survives a clear.
		 */
		public void clear() {
			this.countTriggerCalculed = 0;
			this.countShotCalculed = 0;
			this.countPixelCalculed = 0;
			this.countPixelChanged = 0;
		}
	    /**
	     * The changed-pixel share is set to 0 when nothing was calculated, so there is no division
	     * by zero; for example, 250 changed out of 1000 calculated prints 25%.
	     */
	    public String getInfo() {
	    	String s = "";
	    	
	    	double r = 0.;
	    	if (countPixelCalculed > 0) {
	    		r = countPixelChanged * 100. / countPixelCalculed;
	    	}
	    	s += String.format("Image[%d]: ", countBitmapPainted);
	    	s += String.format("Size: %3.1f MB, ", getSizeNative() / 1024. / 1024); 
	    	s += String.format("Trig: %d, ", countTriggerCalculed); 
	    	s += String.format("Shot: %d, ", countShotCalculed);
	    	s += String.format("Pixel: %d/%d (%2.0f%%) ", countPixelChanged, countPixelCalculed, r);
	    	return s;
	    }

	}
	
	
	
	/**
	 * Indexed by DIM_GRAPHIC_COL and DIM_GRAPHIC_ROW; getIndex reads these flags.
	 */
	public final boolean [] isDimGraphicInverted = new boolean [2];

    protected int salvoDefault = INDEX_UNDEFINED;
    protected double offsetAxe1;
    protected double offsetAxe2;
    protected double [] tabOffsetAxe1;
    protected double [] tabOffsetAxe2;
	/**
	 * Passed to the bitmap by getRaster(area, resol) to choose how cells are resampled; replaced
	 * on each successful tryUpdate.
	 */
	private GraphicTools.DisplayExtend extend;



	
    protected final Statistics statistic = new Statistics();
	
    protected final GraphicBitmapDimension bitmap = new GraphicBitmapDimension(MembersBitmapAdvanced.BITMAP_PIXEL.name());
	protected final Table2DShort tablePass = new Table2DShort(MembersBitmapAdvanced.PASS.name(), (short) 0);
	
	/**
	 * The bitmap is registered before the pass table, and its dimensions are set after both are
	 * added.
	 */
	public GraphicBitmapAdvanced(DataDimension[] dims, GraphicTools.DisplayExtend typeExtend) {
		super();
		this.extend = typeExtend;

		addTable(bitmap);
		addTable(tablePass);
		
		bitmap.setDimension(dims);
	}
	
	/**
	 * Returns null when resolution or interval is unset, or when they differ in shape from the
	 * request; only then does the caller need a new instance. On a match it moves the bitmap to
	 * the new area, adopts the new extend and counts one more painted image.
	 */
	public GraphicBitmapAdvanced tryUpdate(IntervalND area, int[] resol, GraphicTools.DisplayExtend typeExtend) {
		if (getResolution() == null) {
			return null;
		}
		if(!TableTools.isSameResolutionRectangular(getResolution(), resol) ) {
			return null;
		}
		if (getIntervalND() == null) {
			return null;
		}
		if(!IntervalNDTools.isSameDimension(getIntervalND(), area) ) {
			return null;
		}
		bitmap.setIntervalND(area);
		this.extend = typeExtend;
		statistic.countBitmapPainted++;
		return this;
	}
	

	public void setDefault(short d) {
		bitmap.setDefault(d);
	}
	
	public void setIntervalND(IntervalND area) {
		bitmap.setIntervalND(area);
	}
	
	public IntervalND getIntervalND() {
		return bitmap.getIntervalND();
	}
	
	/**
	 * An index must pass both the parent's check and the bitmap's own bounds check on its possibly
	 * ragged rows.
	 */
	@Override
	public boolean isIndexValid(int[] idx) {
		if (super.isIndexValid(idx)) {
			return bitmap.isIndexValid(idx);
		}
		return false;
	}

	/**
	 * Only non-negative indices are mirrored, so the INDEX_LOWER and INDEX_UPPER sentinels pass
	 * through unchanged; with 100 columns, column 3 becomes 96.
	 */
	public int[] getIndex(double posX, double posY) {
		int[] xy = bitmap.getIndex(posX, posY);
		if (isDimGraphicInverted[DIM_GRAPHIC_COL]) {
			if (xy[DIM_GRAPHIC_COL] >= 0) {
				xy[DIM_GRAPHIC_COL] = getResolution()[DIM_GRAPHIC_COL] -1 - xy[DIM_GRAPHIC_COL];
			}
		}
		if (isDimGraphicInverted[DIM_GRAPHIC_ROW]) {
			if (xy[DIM_GRAPHIC_ROW] >= 0) {
				xy[DIM_GRAPHIC_ROW] = getResolution()[DIM_GRAPHIC_ROW] -1 - xy[DIM_GRAPHIC_ROW];
			}
		}
		return xy;
	}

	public short[][] getRaster() {
		return bitmap.getRaster();
	}

	
	/**
	 * The bitmap's current default is used as the fill value for cells outside the stored area.
	 */
	public short[][] getRaster(IntervalND area, int[] resol) {
		return bitmap.getRaster(area, resol, (short) bitmap.getDefault(), this.extend);
	}

	public Statistics getStatistic() {
		return statistic;
	}

	/**
	 * Only the two axis members are accepted; any other member throws.
	 */
	public double getOffset(MembersBitmapAdvanced type) {
		switch (type) {
		case POSITION_AXE_1: return offsetAxe1;
		case POSITION_AXE_2: return offsetAxe2;
		default:
			throw new RuntimeException();
		}
	}
	
	
	/**
	 * Returns 0 when either array is missing, or when the salvo index is still out of range after
	 * INDEX_UNDEFINED has been swapped for salvoDefault. For example, with three entries and
	 * salvoDefault 2, salvo -1 reads entry 2; with salvoDefault left at -1 the result is 0.
	 */
	public double getOffsetSalvo(MembersBitmapAdvanced type, int numRafale) {
		if (tabOffsetAxe1 == null) {
			return 0.0;
		}
		if (tabOffsetAxe2 == null) {
			return 0.0;
		}
		if (tabOffsetAxe1.length != tabOffsetAxe2.length) {
			throw new RuntimeException();
		}
		if (numRafale == INDEX_UNDEFINED) {
			numRafale = salvoDefault;
		}
		if (numRafale < 0 || numRafale >= tabOffsetAxe1.length) {
			return 0;
		}
		switch (type) {
		case POSITION_AXE_1: return tabOffsetAxe1[numRafale];
		case POSITION_AXE_2: return tabOffsetAxe2[numRafale];
		default:
			throw new RuntimeException();
		}	
	}
	

}
