/*
 * String ids for the command classes. CommandPool drops a queued command when a later one has an
 * equal id. Commands built for different rafale indexes still share the same constant id, so they
 * collapse too.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;


public class M2kCommand{

	
	public static final String COMMAND_PULSE_WIDTH= "C_pulse_width";
	public static final String COMMAND_GAIN_ANALOG= "C_gain_analog";
	public static final String COMMAND_GAIN_DIGIT= "C_gain_digit";
	public static final String COMMAND_DELAY_DIGIT= "C_delay_digit";
	public static final String COMMAND_LENGTH_DIGIT= "C_length_digit";
	public static final String COMMAND_TENSION= "C_tension";
	public static final String COMMAND_PRF= "C_prf";
	public static final String COMMAND_DIGIT_FREQ= "C_digit_freq";
	public static final String COMMAND_RECTIFIED= "C_rectified";
	public static final String COMMAND_ENVELOPPE = "C_enveloppe";
	/**
	 * Used by the DAC curve commands, whose doApply ignores the values passed to it.
	 */
	public static final String COMMAND_DAC_ANA_CURVE = "C_dac_ana_curve";	
	public static final String COMMAND_DAC_DIGIT_CURVE = "C_dac_digit_curve";	
}
