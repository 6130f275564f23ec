/*
 * A JSlider that fulfils M2mSerializable without storing anything: load and save always return
 * false, and each constructor passes its arguments unchanged to the matching JSlider constructor.
 */
package fr.m2m.javax.swing;

import fr.m2m.java.io.M2mSerializable;

import javax.swing.BoundedRangeModel;
import javax.swing.JSlider;

public class M2mJSlider extends JSlider implements M2mSerializable {

	public boolean load() {
		return false;
	}

	public boolean save() {
		return false;
	}

	public M2mJSlider() {
		super();
	}

	public M2mJSlider(BoundedRangeModel brm) {
		super(brm);
	}

	public M2mJSlider(int orient) {
		super(orient);
	}

	public M2mJSlider(int min, int max) {
		super(min, max);
	}

	public M2mJSlider(int min, int max, int value) {
		super(min, max, value);
	}

	public M2mJSlider(int orient, int min, int max, int value) {
		super(orient, min, max, value);
	}

}
