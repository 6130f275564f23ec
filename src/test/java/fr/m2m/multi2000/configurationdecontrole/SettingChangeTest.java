package fr.m2m.multi2000.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.ralbetor.application.etat.DataChangedListener;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A gain set on the settings screen reaches the listener of the changed settings (M2k's, through
 * DataChangedListener), which counts the change for its setting: the next acquisition start then
 * hands the results side a new copy of the setting (SourceManagerEx.updateClone), whose salvo gain
 * the C-scan's gain label gives (GainAuto).
 */
class SettingChangeTest {

	@Test
	void aGainSetOnTheSettingReachesTheListenerOfTheChangedSettings() throws Exception {
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		List<Object> gains = new ArrayList<>();
		PropertyChangeListener previous = DataChangedListener.getEcouteurFull();
		DataChangedListener.setEcouteurFull(evt -> {
			if ("gainBalayage".equals(evt.getPropertyName()) && evt.getSource() instanceof ParametresGeneraux)
				gains.add(evt.getNewValue());
		});
		// the listeners of the settings screen need the application, absent here: as while a file
		// is read
		M2k.lectureFichierEncours = true;
		try {
			ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();
			pg.setGainBalayage(3.0);

			assertEquals(3.0, gains.isEmpty() ? null : gains.get(gains.size() - 1));
		} finally {
			M2k.lectureFichierEncours = false;
			DataChangedListener.setEcouteurFull(previous);
		}
	}
}
