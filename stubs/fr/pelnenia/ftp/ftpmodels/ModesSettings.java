/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ftp.ftpmodels;

import fr.pelnenia.modessettings.modessettingsmodels.ModeSettings;

public class ModesSettings {
	private ModeSettings[] modeSettings = new ModeSettings[0];
	public ModeSettings[] getModeSettings() { return modeSettings; }
	public ModeSettings getModeSettings(int index) { return modeSettings[index]; }
	public int getModeSettingsLength() { return modeSettings.length; }
	public void setModeSettings(ModeSettings[] modeSettings) { this.modeSettings = modeSettings; }
}
