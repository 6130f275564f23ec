/*
 * A short-valued 2D raster tied to an N-dimensional interval, with dimension descriptors attached.
 * getIndex maps a position to a cell by its fraction of the interval on each of the first two
 * axes. getRaster with an area either returns the stored array, when area and resolution match, or
 * resamples through GraphicTools. setIntervalND notifies areaChanged, and setRaster notifies
 * sizeChanged.
 */
package fr.m2m.graphic.model;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.table.Table2DShort;

public class GraphicBitmapDimension extends Table2DShort {
	public static final int INDEX_LOWER = -2;
	public static final int INDEX_UPPER = -1;
	public static final int DIM_GRAPHIC_X = 0;
	public static final int DIM_GRAPHIC_Y = 1;

	private IntervalND areaId;
	private DataDimension[] dims;
	

	public GraphicBitmapDimension () {
	}

	public GraphicBitmapDimension(String name) {
		super(name);
	}

	public GraphicBitmapDimension(IntervalND area, short[][] tabPixel) {
		set(area, tabPixel);
	}
	
	/**
	 * The given array becomes the backing table itself, so later writes through either reference
	 * are shared.
	 */
	public void setRaster(short[][] tabPixel) {
		this.tableId = tabPixel;
		sizeChanged(getResolution());
	}
	
	
	/**
	 * Null clears the area; areaChanged is called in both cases.
	 */
	public void setIntervalND(IntervalND area) {
		this.areaId = null;
		if (area != null) {
			this.areaId = IntervalNDTools.cloned(area) ;
		}
		areaChanged(areaId);
	}

	
	public void setDimension(DataDimension[] dims) {
		this.dims = dims;
	}
	public void set(IntervalND area, short[][] tabPixel) {
		setIntervalND(area);
		setRaster(tabPixel);
	}
	public IntervalND getIntervalND() {
		return IntervalNDTools.cloned(areaId);
	}

	public DataDimension[] getDimension() {
		return this.dims;
	}
	/**
	 * Rows may differ in length, so y is checked against the length of row x.
	 */
	@Override
	public boolean isIndexValid(int[] idx) {
		if (idx == null) {
			return false;
		}
		if (idx.length != 2) {
			return false;
		}
		int x = idx[0];
		if ((x < 0) || (x >= tableId.length)) {
			return false;
		}
		int y = idx[1];
		if ((y < 0) || (y >= tableId[x].length)) {
			return false;
		}
		return true;

	}
	/**
	 * The cell index is the position's fraction of the interval times the table size: with mins 0,
	 * maxs 10, posX 2.5 and 100 columns, x is 25. y is computed only when x is in range; otherwise
	 * it stays INDEX_LOWER. Any exception resets both indices to INDEX_LOWER.
	 */
	public int[] getIndex(double posX, double posY) {
		int[] r= {INDEX_LOWER, INDEX_LOWER};
		try {
			if (areaId == null) {
				return r;
			}
			if (tableId == null) {
				return r;
			}
			int x = (int) (((posX - areaId.getMins(DIM_GRAPHIC_X))
					/ (areaId.getMaxs(DIM_GRAPHIC_X) - areaId.getMins(DIM_GRAPHIC_X))) * tableId.length);
			if (x < 0) {
				r[0] = INDEX_LOWER;
			} else if (x >= tableId.length) {
				r[0] = INDEX_UPPER;
			} else {
				r[0] = x;
				int y = (int) (((posY - areaId.getMins(DIM_GRAPHIC_Y))
						/ (areaId.getMaxs(DIM_GRAPHIC_Y) - areaId.getMins(DIM_GRAPHIC_Y))) * tableId[x].length);

				if (y < 0) {
					r[1] = INDEX_LOWER;
				} else if (y >= tableId[x].length) {
					r[1] = INDEX_UPPER;
				} else {
					r[1] = y;
				}
			}
		} catch (Exception e) {
			r = new int[]{INDEX_LOWER, INDEX_LOWER};
		}
		return r;

	}

	/**
	 * Returns the internal array, not a copy.
	 */
	public short[][] getRaster() {
		return tableId;
	}

	/**
	 * Records defaultValue as the table default before the check. A request matching the stored
	 * area and both sizes gets the stored array back directly.
	 */
	public short[][] getRaster(IntervalND areaSelect, int[] resolSelect, short defaultValue, GraphicTools.DisplayExtend type) {
		this.defautValueId = defaultValue;
		if (IntervalNDTools.isSame(areaSelect, areaId)
				&& (resolSelect[0] == tableId.length) && (resolSelect[1] == tableId[0].length)) {
			return tableId;
		}
		return GraphicTools.getTableRectangularFromExtend(areaSelect, resolSelect, areaId, tableId, defaultValue, type);
	}

	/**
	 * Empty hook, called by setIntervalND with the newly stored area or null.
	 */
	protected void areaChanged(IntervalND newArea) {
		
	}
}
