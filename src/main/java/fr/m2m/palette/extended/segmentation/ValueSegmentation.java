/*
 * A gradient stop holding one relative value and one color, plus a smoothing flag that starts on.
 * The no-argument constructor registers that flag in the inherited smoothing list, and the
 * two-argument constructor chains to it, so the flag sits at index 0. clone copies the value,
 * color and flag state into fresh objects.
 */
package fr.m2m.palette.extended.segmentation;

import java.awt.Color;
import java.util.HashMap;

public class ValueSegmentation extends Segmentation {
	private static final long serialVersionUID = 4606823091639137889L;
	private float value;
	private Color color;
	private final MutableBoolean smooth = new MutableBoolean(true);

	public int getColor(int n) {
		return 0;
	}
	
	public ValueSegmentation(float value, Color color) {
		// Chaining here is what adds the smoothing flag; without it the list would be empty and
		// clone's get(0) would throw.
		this();
		this.value = value;
		this.color = color;
	}

	@Override
	public HashMap<Float, Color> getSegmentationDatas() {
		HashMap<Float, Color> values = new HashMap<Float, Color>();
		values.put(this.value, this.color);
		return values;
	}

	@Override
	public void setSegmentationDatas(HashMap<Float, Color> hashMap) {
		// Takes the first key and the first value separately, which pair up for a one-entry map;
		// an empty map throws ArrayIndexOutOfBoundsException.
		this.value = (Float) hashMap.keySet().toArray()[0];
		this.color = (Color) hashMap.values().toArray()[0];
	}

	@Override
	public Color getFirstColor() {
		return this.color;
	}

	public ValueSegmentation(){
		this.smoothing.add(smooth);
	}
	
	@Override
	public float getFirstValue() {
		return this.value;
	}

	@Override
	public void setFirstColor(Color color) {
		this.color = color;
	}

	@Override
	public void setFirstValue(float value) {
		this.value = value;
	}

	@Override
	public Segmentation clone() {
		ValueSegmentation segment = new ValueSegmentation(this.getFirstValue(),
				this.getFirstColor());
		// The new segment already has its own flag at index 0 from its constructor; only the value
		// is copied, so the two segments don't share a flag.
		segment.smoothing.get(0).setValue(this.smoothing.get(0).getValue());
		return segment;
	}
}
