/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ftp.ftpmodels;

import fr.pelnenia.zonepanel.zonepanelmodels.ZonePanel;

public class OptionsFtpSimulation {
	private ZonePanel zonePanel;
	public ZonePanel getZonePanel() { return zonePanel; }
	public void setZonePanel(ZonePanel zonePanel) { this.zonePanel = zonePanel; }
}
