/*
 * Declares three no-argument operations that an implementer must provide.
 */
package fr.m2m.pluginsinterfaces;

public interface CalibrationPlugin {
	public void startCalibration();
	public void showPosEntaille();
	public void loadAndApplyCalibration();
}
