/*
 * Declares callbacks for acquisition start and end, two tasks that take a familleCourbe string,
 * int samples and two doubles, and calibration and control steps on untyped data. It also exposes
 * a viewer component, and each processing callback may throw AppliException.
 */
package fr.m2m.pluginsinterfaces;

import fr.ralbetor.application.errtrace.AppliException;

import java.awt.Component;

public interface PostAcqAnalyserPlugin {
	public void processTache1(String familleCourbe,int[] values,double tB,double vt) throws AppliException;
	public void processTache2(String familleCourbe,int[] values,double tB,double vt) throws AppliException;
	public void processCalibration(String familleCourbe, Object data) throws AppliException;
	public void processControle(String familleCourbe, Object data) throws AppliException;
	public void acquiStarted() ;
	public void acquiEnded(String familleCourbe) ;
	public Component getAnalyseViewer();
}
