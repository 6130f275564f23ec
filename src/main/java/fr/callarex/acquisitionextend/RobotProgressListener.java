/*
 * Callback given a robot progress value; handlers may throw AppliException.
 */
package fr.callarex.acquisitionextend;

import fr.ralbetor.application.errtrace.AppliException;

public interface RobotProgressListener {
	
	public void robotProgressDone(double progress) throws AppliException;
}
