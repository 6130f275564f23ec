/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ftp.ftpmodels;

public class OptionsFtpReconstruction {
	private Mode[] modes = new Mode[0];
	public Mode[] getModes() { return modes; }
	public Mode getModes(int index) { return modes[index]; }
	public int getModesLength() { return modes.length; }
	public void setModes(Mode[] modes) { this.modes = modes; }

	private Filters filters;
	public Filters getFilters() { return filters; }
	public void setFilters(Filters filters) { this.filters = filters; }

	private ModesSettings modesSettings;
	public ModesSettings getModesSettings() { return modesSettings; }
	public void setModesSettings(ModesSettings modesSettings) { this.modesSettings = modesSettings; }

	private boolean optionTH;
	public boolean getOptionTH() { return optionTH; }
	public void setOptionTH(boolean optionTH) { this.optionTH = optionTH; }

	private int typeCombinaisonModes;
	public int getTypeCombinaisonModes() { return typeCombinaisonModes; }
	public void setTypeCombinaisonModes(int typeCombinaisonModes) { this.typeCombinaisonModes = typeCombinaisonModes; }
}
