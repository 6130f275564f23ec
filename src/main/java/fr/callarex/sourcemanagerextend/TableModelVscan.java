package fr.callarex.sourcemanagerextend;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;

/**
 *
 * Describe a TableModel of Vscan data
 */
@SuppressWarnings("javadoc")
public class TableModelVscan extends TableModelVscanAbstract implements AssynchronousDisplay {

	/**
	 * Debug monitor named after this class.
	 */
	MonitorDebug debug = MonitorDebug.getInstanceMonitor("TableModelVscan");

	public TableModelVscan(String[] dims,
			TableModelSourceEx tableModelSourceEx, Object source,
			GradientPalette gradientPalette) {
		super(dims, tableModelSourceEx, source, gradientPalette);
	}

	/**
	 * Called when new fifo data is available; does nothing.
	 *
	 * @param outDesc
	 *            Data fifo descriptor.
	 */
	public void dataChanged(FifoOutDesc outDesc) {
	}

	/**
	 * Get minimum bounds
	 *
	 * @return always null
	 */
	@Override
	public double[] getMins() {
		// Callers must handle null; getMins(int) in the base class dereferences this result and
		// would throw NullPointerException.
		return null;
	}

	/**
	 * Get maximum bounds
	 *
	 * @return always null
	 */
	@Override
	public double[] getMaxs() {
		return null;
	}

	/**
	 * Create a raster.
	 *
	 * @param calculationArea
	 *            Calculate area.
	 * @param sampleSize
	 *            Results array size.
	 * @param transformer
	 *            Represent model space ND to view space ND.
	 * @return always null.
	 */
	@Override
	public Object getRaster(IntervalND calculationArea, int[] sampleSize,
			TransformerND transformer) {
		// No raster is ever produced for this model; draw and dataChanged are no-ops as well.
		return null;
	}

	@Override
	public void draw() {
	}
}
