package fr.m2m.acquire.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.reportingextend.AcquiredWizard;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * L'export texte (onglet export des options) d'une acquisition faite sur le châssis simulé :
 * une ligne par déclenchement, avec sa position, l'amplitude et le temps de vol mesurés dans la porte
 * du wizard.
 */
class ExportDataTest {

	@TempDir
	File tmp;

	@Test
	void theAcquiredTriggersAreWrittenAsText() throws Exception {
		try (AcquiredWizard acquired = new AcquiredWizard(tmp, 0.05)) {
			File out = new File(tmp, "export.txt");
			ExportData export = new ExportData() {
				@Override
				protected String getFileName(Component parent, String acquiFilePath, boolean isMFMC) {
					return out.getPath();
				}
			};
			export.updateStruct(acquired.data);
			export.getDataSelection().cartoPos = true;
			export.getDataSelection().peakAmplitude = true;
			export.getDataSelection().peakDistance = true;
			export.doExport(acquired.data, tmp.getPath(), null);

			List<String> lines = Files.readAllLines(out.toPath());
			AcqAccessorImpl42 acq = new AcqAccessorImpl42(tmp.getAbsolutePath());
			acq.initialize(0);
			int triggers = acq.getNbTriggers();
			float position = acq.getTriggerPosition(triggers - 1)[0];
			acq.close();
			assertEquals(triggers, lines.size());
			// déclenchement ; tir ; position du codeur temps ; amplitude de l'écho (50 % de la pleine échelle) et
			// son temps de vol en points depuis le début de la porte (au quart des 2000 points de la numérisation)
			String[] last = lines.get(triggers - 1).split(";");
			assertEquals(String.valueOf(triggers - 1), last[0]);
			// (le dernier vers la fin de la trajectoire, 0,05 s, que la fin automatique dépasse selon la charge)
			assertEquals(position, Float.parseFloat(last[2]), 1e-4);
			assertEquals(0.05, position, 0.04);
			assertEquals("16384", last[3]);
			assertEquals("500", last[4]);
		}
	}
}
