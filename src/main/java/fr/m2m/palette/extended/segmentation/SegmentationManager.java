/*
 * Holds the stops of a gradient in ascending order together with a flat list of smoothing flags
 * derived from them. addSegmentation inserts a stop, re-sorts and rebuilds the flag list, which is
 * firstSmooth followed by each stop's own flags in stop order. The flags are shared objects, so
 * toggling one through getSmoothing changes the owning stop. getRealSegmentations turns relative
 * stop positions into absolute keys for a given range.
 */
package fr.m2m.palette.extended.segmentation;

import fr.m2m.palette.ModelManager;
import fr.m2m.palette.catalog.adapters.SegmentationLinkedListAdapter;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class SegmentationManager extends ModelManager {
	private static final long serialVersionUID = 2015688132920182921L;
	private LinkedList<Segmentation> segmentations = new LinkedList<Segmentation>();
	/**
	 * Entry 0 of smoothing; setFirstSmooth swaps the object without rebuilding, so buildSmoothing
	 * must run before the new flag appears in the list.
	 */
	private MutableBoolean firstSmooth = new MutableBoolean(true);
	private final ArrayList<MutableBoolean> smoothing = new ArrayList<MutableBoolean>();

	public void addSegmentation(Segmentation segmentation) {
		this.segmentations.add(segmentation);
		// Sorting on each insert keeps stops in ascending first value, so the flags gathered next
		// follow stop order.
		Collections.sort(this.segmentations, new SegmentationComparator());
		this.buildSmoothing();
	}

	public void buildSmoothing() {
		this.smoothing.clear();
		this.smoothing.add(this.firstSmooth);
		for (Segmentation s : this.segmentations) {
			this.smoothing.addAll(s.getSmoothing());
		}
	}

	/**
	 * Keys are the mapped values truncated toward zero by the int cast: with min 0 and max 100, a
	 * stop at 0.33 gives key 33.0. Stops that truncate to the same key overwrite each other, the
	 * later one in sorted order winning, and the HashMap keeps no order.
	 */
	public HashMap<Double, Color> getRealSegmentations(double min, double max) {
		HashMap<Double, Color> realSegmentation = new HashMap<Double, Color>();

		for (Segmentation s : this.segmentations) {
			realSegmentation.put(
					(double) ((int) (realValue(s.getFirstValue(), min, max))),
					s.getFirstColor());
		}

		return realSegmentation;
	}

	// Maps a relative value in [0, 1] onto the [min, max] range
	private double realValue(double value, double min, double max) {
		return min + value * (max - min);
	}

	@Override
	public ModelManager clone() {
		SegmentationManager sm = new SegmentationManager();

		for (Segmentation s : this.segmentations) {
			// Going through addSegmentation re-sorts and rebuilds the clone's flag list, so the
			// clone ends up holding the cloned stops' own flag objects.
			sm.addSegmentation(s.clone());
		}

		// The clone's firstSmooth object already sits at index 0 of its flag list, so copying the
		// value rather than the object keeps that list consistent.
		sm.firstSmooth.setValue(this.firstSmooth.getValue());
		return sm;
	}

	@XmlJavaTypeAdapter(SegmentationLinkedListAdapter.class)
	public LinkedList<Segmentation> getSegmentations() {
		return this.segmentations;
	}

	/**
	 * The list is kept in the order given, not re-sorted; only the flags are rebuilt from it.
	 */
	public void setSegmentations(LinkedList<Segmentation> segmentations) {
		this.segmentations = segmentations;
		this.buildSmoothing();
	}

	public ArrayList<MutableBoolean> getSmoothing() {
		return this.smoothing;
	}

	/**
	 * Snapshot of the flag values; later changes to the flags don't show in the returned list.
	 */
	public ArrayList<Boolean> getRealSmoothing() {
		ArrayList<Boolean> res = new ArrayList<Boolean>();
		for (MutableBoolean mb : this.smoothing) {
			res.add(mb.getValue());
		}
		return res;
	}

	public MutableBoolean getFirstSmooth() {
		return firstSmooth;
	}

	public void setFirstSmooth(MutableBoolean firstSmooth) {
		this.firstSmooth = firstSmooth;
	}
}
