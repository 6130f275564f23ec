package fr.ralbetor.graphic;

import fr.ralbetor.dimension.IntervalND;

/**
 * A source drawn as an image: it gives its values on a grid of the displayed area, and the
 * image colours them through its palette.
 */
public interface RasterizableNDEx extends IntervalND {

	/**
	 * @param area the area displayed, on the dimensions of the view.
	 * @param resol the number of columns and rows wanted.
	 * @return the values, short[columns][rows] (column 0 at the minimum of the first dimension, row
	 * 0 at the minimum of the second), or Object[] whose first item is that table.
	 */
	public Object getRaster(IntervalND area, int[] resol);

	/**
	 * Same as getRaster(IntervalND, int[]), t giving the transformation of the view.
	 */
	public Object getRaster(IntervalND area, int[] resol, TransformerND t);

	/**
	 * @return true while the image must be kept as it is.
	 */
	public boolean isFreezeRaster();

	/**
	 * Drops the values computed, so the next image is computed again.
	 */
	public void clearRaster();
}
