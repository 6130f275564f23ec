/*
 * Base type for one color stop of a segmented gradient: a subclass supplies a relative value and
 * color pair and registers its smoothing flags in the inherited list. Ordering by first value lets
 * a manager sort stops along the gradient.
 */
package fr.m2m.palette.extended.segmentation;

import fr.m2m.palette.catalog.adapters.ColorAdapter;
import fr.m2m.palette.catalog.adapters.MutableBooleanArrayListAdapter;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public abstract class Segmentation implements Serializable,
		Comparable<Segmentation> {
	private static final long serialVersionUID = 4736006438339777619L;
	/**
	 * Subclasses add their flag objects here, and SegmentationManager collects the same objects,
	 * so changing a flag through either list changes both.
	 */
	@XmlJavaTypeAdapter(MutableBooleanArrayListAdapter.class)
	protected final ArrayList<MutableBoolean> smoothing = new ArrayList<MutableBoolean>();

	public abstract int getColor(int n);

	@XmlTransient
	public abstract HashMap<Float, Color> getSegmentationDatas();

	public abstract void setSegmentationDatas(HashMap<Float, Color> hashMap);

	@XmlJavaTypeAdapter(ColorAdapter.class)
	public abstract Color getFirstColor();

	public abstract float getFirstValue();

	public abstract void setFirstColor(Color color);

	public abstract void setFirstValue(float value);

	public abstract Segmentation clone();

	/**
	 * Float.compare puts NaN above every number and -0.0 below 0.0, unlike plain relational tests.
	 */
	@Override
	public int compareTo(Segmentation op) {
		return Float.compare(this.getFirstValue(), op.getFirstValue());
	}

	public ArrayList<MutableBoolean> getSmoothing() {
		return this.smoothing;
	}
}
