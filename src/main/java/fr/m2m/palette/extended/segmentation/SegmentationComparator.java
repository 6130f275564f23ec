/*
 * Orders segmentations by ascending first value using plain relational tests.
 */
package fr.m2m.palette.extended.segmentation;

import java.util.Comparator;

public class SegmentationComparator implements Comparator<Segmentation> {
	@Override
	public int compare(Segmentation o1, Segmentation o2) {
		float value1 = o1.getFirstValue();
		float value2 = o2.getFirstValue();
		
		// When either value is NaN both tests are false and 0 is returned, so NaN compares equal
		// to everything; -0.0 and 0.0 also compare equal.
		if(value1 > value2)
			return 1;
		if(value1 < value2)
			return -1;
		else
			return 0;
	}
}
