/*
 * Lets JAXB write and read a list of ParticularValue as an array: marshal copies the list into an
 * array and unmarshal copies an array back into a new list, both keeping element order.
 */
package fr.m2m.palette.catalog.adapters;

import fr.m2m.palette.extended.particularvalues.ParticularValue;

import java.util.ArrayList;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adaptateur XML
 *
 */
public class ArrayListAdapter extends XmlAdapter<ParticularValue[],ArrayList<ParticularValue>> {

	@Override
	public ParticularValue[] marshal(ArrayList<ParticularValue> values) throws Exception {
        // The array is sized to the list, so an empty list gives an empty array and every slot
        // gets filled.
        ParticularValue[] segmentations = new ParticularValue[values.size()];
        int i = 0;
        for (ParticularValue segmentation : values) {
        	segmentations[i++] = segmentation;
        }
        return segmentations;
	}

	@Override
	public ArrayList<ParticularValue> unmarshal(ParticularValue[] values) throws Exception {
        ArrayList<ParticularValue> segmentations = new ArrayList<ParticularValue>();
        
        for (ParticularValue segmentation : values) {
        	segmentations.add(segmentation);
        }
        return segmentations;
	}
}
