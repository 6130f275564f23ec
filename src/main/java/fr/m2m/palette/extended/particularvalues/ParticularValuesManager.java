/*
 * Keeps an ordered list of particular values, each a number with a color and a message, for
 * patchers and XML binding to use. Entries are appended either with add or directly into the live
 * list returned by getParticularValues, which the particular-value patchers do. clone builds a new
 * manager that holds a clone of each entry. getValues flattens the list into an array of the
 * numbers in insertion order.
 */
package fr.m2m.palette.extended.particularvalues;

import fr.m2m.palette.ModelManager;
import fr.m2m.palette.catalog.adapters.ArrayListAdapter;

import java.awt.Color;
import java.util.ArrayList;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class ParticularValuesManager extends ModelManager{
	private static final long serialVersionUID = 8095661596320034720L;
	private ArrayList<ParticularValue> particularValues = new ArrayList<ParticularValue>();
	
	public void add(float value, int color, String message){
		this.particularValues.add(new ParticularValue(value, color, message));
	}
	public ParticularValue getParticularValue(int n) {
		return this.particularValues.get(n);
	}
	
	/**
	 * Each entry is replaced by its own clone rather than shared, so the copy's list is
	 * independent of this one.
	 */
	public ModelManager clone(){
		ParticularValuesManager pv = new ParticularValuesManager();
		
		for (ParticularValue p : this.particularValues) {
			pv.particularValues.add(p.clone());
		}
		
		return pv;
	}
	
	/**
	 * Returns null rather than an empty array when there are no entries, so callers must check for
	 * null; otherwise element i holds the value of entry i.
	 */
	public Double[] getValues() {
		if(this.particularValues.size() == 0)
			return null;
		
		Double res[] = new Double[this.particularValues.size()];
		
		for (int i = 0; i < res.length; i++) {
			res[i] = this.particularValues.get(i).getValue();
		}
		
		return res;
	}
	
	
	public Color getColor() {
		return null;
	}
	
	/**
	 * Hands out the live list, so additions by callers go straight into this manager; the setter
	 * swaps the reference without copying.
	 */
	@XmlJavaTypeAdapter(ArrayListAdapter.class)
	public ArrayList<ParticularValue> getParticularValues() {
		return particularValues;
	}
	public void setParticularValues(ArrayList<ParticularValue> particularValues) {
		this.particularValues = particularValues;
	}
}
