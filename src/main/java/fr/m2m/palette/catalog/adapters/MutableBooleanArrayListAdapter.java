/*
 * Lets JAXB write and read a list of MutableBoolean as an array: marshal copies the list into an
 * array and unmarshal copies an array back into a new list, both keeping element order.
 */
package fr.m2m.palette.catalog.adapters;

import fr.m2m.palette.extended.segmentation.MutableBoolean;

import java.util.ArrayList;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adaptateur XML
 *
 */
public class MutableBooleanArrayListAdapter extends XmlAdapter<MutableBoolean[],ArrayList<MutableBoolean>> {

	@Override
	public MutableBoolean[] marshal(ArrayList<MutableBoolean> values) throws Exception {
        // The array is sized to the list, so an empty list gives an empty array and every slot
        // gets filled.
        MutableBoolean[] segmentations = new MutableBoolean[values.size()];
        int i = 0;
        for (MutableBoolean segmentation : values) {
        	segmentations[i++] = segmentation;
        }
        return segmentations;
	}

	@Override
	public ArrayList<MutableBoolean> unmarshal(MutableBoolean[] values) throws Exception {
        ArrayList<MutableBoolean> segmentations = new ArrayList<MutableBoolean>();
        
        for (MutableBoolean segmentation : values) {
        	segmentations.add(segmentation);
        }
        return segmentations;
	}
}
