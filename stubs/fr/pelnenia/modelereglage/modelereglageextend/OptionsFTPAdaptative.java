/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglageextend;

import fr.pelnenia.ftp.ftpmodels.Ftp;
import fr.pelnenia.zonepanel.zonepanelmodels.ZonePanel;

public class OptionsFTPAdaptative {
	private Ftp ftp;
	public Ftp getFtp() { return ftp; }
	public void setFtp(Ftp ftp) { this.ftp = ftp; }

	private int smoothingWindow;
	public int getSmoothingWindow() { return smoothingWindow; }
	public void setSmoothingWindow(int smoothingWindow) { this.smoothingWindow = smoothingWindow; }

	private ZonePanel zonePanel;
	public ZonePanel getZonePanel() { return zonePanel; }
	public void setZonePanel(ZonePanel zonePanel) { this.zonePanel = zonePanel; }
}
