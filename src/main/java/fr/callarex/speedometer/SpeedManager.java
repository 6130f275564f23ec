/*
 * Builds one SpeedDatas shared by a SpeedViewer, which draws it, and a SpeedRunning, which writes
 * the current speed into it; the public calls here forward to those two objects.
 */
package fr.callarex.speedometer;

import fr.m2m.multi2000.sequencer.AssynchronousDisplay;

public class SpeedManager {
	
	private SpeedDatas datas = null;
	private SpeedViewer viewer = null;
	private SpeedRunning running = null;
	
	public SpeedManager() {
		datas = new SpeedDatas();
		viewer = new SpeedViewer(datas);
		running = new SpeedRunning(datas);
	}
	
	/**
	 * Stores the new range, unit and coder settings and resets the speed to 0, which the dial
	 * clamps up to speedMin when speedMin is above zero.
	 */
	public void updateDatas(double speedMin, double speedMax, String speedUnit, int numCoder, double coeffCoder) {
		datas.setSpeedMin(speedMin);
		datas.setSpeedMax(speedMax);
		datas.setSpeedUnit(speedUnit); 
		datas.setCoeffCoder(coeffCoder);
		datas.setNumCoder(numCoder);
		datas.setCurrentSpeed(0);
	}
	
	public void showSpeedOMeter() {
		viewer.showSpeedOMeter();
	}
	
	public void hideSpeedOMeter() {
		viewer.hideSpeedOMeter();
	}
	
	public boolean isSpeedOMeterShowing() {
		return viewer.isSpeedOMeterShowing();
	}
	
	public boolean getOldState() {
		return viewer.getOldState();
	}
	
	public AssynchronousDisplay getAssynchronousDisplay() {
		return running;
	}
	
	// demarrage du thread du vitesse...
	public void startSpeedOMeter() {
		running.start();
	}
	public void stopSpeedOMeter() {
		running.stop();
	}

}
