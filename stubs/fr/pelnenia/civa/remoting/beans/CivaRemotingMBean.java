/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civa.remoting.beans;

import fr.pelnenia.civa.prefs.CivaPreferences.EColorNodeKey;
import fr.pelnenia.civa.prefs.CivaPreferences;
import fr.pelnenia.civa.remoting.data.OpenFileResult;
import java.awt.Color;
import java.util.concurrent.TimeUnit;

/** Interface JMX de pilotage a distance de la simulation. */
public interface CivaRemotingMBean {
	OpenFileResult openFile(String fileName, long timeout, TimeUnit unit);

	void closeFile(String projectKey, long timeout, TimeUnit unit);

	void setImagingColor(CivaPreferences.EColorNodeKey key, Color color);
}
