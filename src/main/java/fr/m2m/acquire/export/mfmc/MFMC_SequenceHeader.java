/*
 * Fixed-size native header of a Sequence. It holds sampling settings (time step, start time,
 * sample count), frame, law and A-scans-per-frame counts, sample format, specimen and wedge
 * velocities, gain, filter settings, a contents bit field and the lengths of the four Sequence
 * strings.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * StructUtils SequenceHeader base
 */
public class MFMC_SequenceHeader extends Structure {

	/** SequenceHeader */
	public int number_of_probe;
	public double time_step;
	public double start_time;
	public int number_of_time_step;
	public int number_of_frame;
	/**
	 * The format codes in MFMC_Constants are FLOAT32 0, FLOAT64 1, INT8 2, INT16 3 and INT32 4.
	 */
	public int format;
	public int number_of_law;
	public int number_of_ascan_per_frame;
	/**
	 * JNA sizes this field from its two-element array, so the array's length is part of the native
	 * layout.
	 */
	public double[] specimen_velocity = new double[2];
	/**
	 * The sequence flags in MFMC_Constants are wedge velocity 0x1 and DAC curve 0x2; with only the
	 * DAC curve set, the value is 2.
	 */
	public long contents;
	public double[] wedge_velocity = new double[2];
	public double receiver_amplifier_gain;
	public int filter_type;
	public int number_of_filter_frequencies;
	public int filter_description_length;
	public int tag_length;
	public int operator_id_length;
	public int date_and_time_length;

	// Structure.ByReference and Structure.ByValue class
	public static class ByReference extends MFMC_SequenceHeader implements Structure.ByReference { };
	public static class ByValue extends MFMC_SequenceHeader implements Structure.ByValue { };

	@Override
	protected List<String> getFieldOrder() {
		List<String> fields = new ArrayList<String>();
		fields.add("number_of_probe");
		fields.add("time_step");
		fields.add("start_time");
		fields.add("number_of_time_step");
		fields.add("number_of_frame");
		fields.add("format");
		fields.add("number_of_law");
		fields.add("number_of_ascan_per_frame");
		fields.add("specimen_velocity");
		fields.add("contents");
		fields.add("wedge_velocity");
		fields.add("receiver_amplifier_gain");
		fields.add("filter_type");
		fields.add("number_of_filter_frequencies");
		fields.add("filter_description_length");
		fields.add("tag_length");
		fields.add("operator_id_length");
		fields.add("date_and_time_length");
		return fields;
	}

}
