/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ftp.ftpmodels;

public class Ftp {
	private OptionsFtpReconstruction optionsFtpReconstruction;
	public OptionsFtpReconstruction getOptionsFtpReconstruction() { return optionsFtpReconstruction; }
	public void setOptionsFtpReconstruction(OptionsFtpReconstruction optionsFtpReconstruction) { this.optionsFtpReconstruction = optionsFtpReconstruction; }

	private OptionsFtpSimulation optionsFtpSimulation;
	public OptionsFtpSimulation getOptionsFtpSimulation() { return optionsFtpSimulation; }
	public void setOptionsFtpSimulation(OptionsFtpSimulation optionsFtpSimulation) { this.optionsFtpSimulation = optionsFtpSimulation; }
}
