/*
 * Lets JAXB write a linked list of ValueSegmentation as an array and read it back, copying
 * elements one by one in both directions.
 */
package fr.m2m.palette.catalog.adapters;

import fr.m2m.palette.extended.segmentation.SegmentationComparator;
import fr.m2m.palette.extended.segmentation.ValueSegmentation;

import java.util.Collections;
import java.util.LinkedList;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adaptateur XML
 *
 */
public class SegmentationLinkedListAdapter extends XmlAdapter<ValueSegmentation[],LinkedList<ValueSegmentation>> {

	@Override
	public ValueSegmentation[] marshal(LinkedList<ValueSegmentation> values) throws Exception {
        // The list is written in its stored order, with no sorting on this side.
        ValueSegmentation[] segmentations = new ValueSegmentation[values.size()];
        int i = 0;
        for (ValueSegmentation segmentation : values) {
        	segmentations[i++] = segmentation;
        }
        return segmentations;
	}

	@Override
	public LinkedList<ValueSegmentation> unmarshal(ValueSegmentation[] values) throws Exception {
        LinkedList<ValueSegmentation> segmentations = new LinkedList<ValueSegmentation>();
        
        for (ValueSegmentation segmentation : values) {
        	segmentations.add(segmentation);
        }
        
        // Sorting after loading makes the returned list follow SegmentationComparator order
        // whatever order the XML held; the sort is stable, so elements that compare equal keep
        // their file order.
        Collections.sort(segmentations, new SegmentationComparator());
        return segmentations;
	}
}
