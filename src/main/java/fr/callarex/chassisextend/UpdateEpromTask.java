/*
 * Runs as a Runnable the EPROM update flow for the current device type, using static tables and
 * resources on ChassisEx. It builds the image path, stops with a message if the file is missing,
 * and asks the user to confirm. After confirmation it shows the update error message followed by
 * the assistance error number.
 */
package fr.callarex.chassisextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.DJOptionPane;

import java.io.File;

import javax.swing.JOptionPane;

class UpdateEpromTask implements Runnable {

	final ChassisEx.UpdateEprom updateEprom;

	UpdateEpromTask(ChassisEx.UpdateEprom updateEprom) {
		this.updateEprom = updateEprom;
	}

	public void run() {
		try {
			// Trouve le chemin vers l'image d'eprom.
			String path = ApplicationServeur.getAppliDataDir() + "/eproms/eprom"
					+ ChassisEx.prefixEprom[ChassisEx.typeDevice] + "-v"
					+ Integer.toHexString(ChassisEx.lastEpromVersion[ChassisEx.typeDevice]) + ".bin";

			// The path combines the device prefix and the last version in hex, so version 26 gives
			// a name ending in -v1a.bin.
			if (!new File(path).exists()) {
				DJOptionPane.showMessageDialog(ChassisEx.res.getString("eprom_not_found"));
				return;
			}

			// Only an explicit No returns early. Closing the dialog returns CLOSED_OPTION and the
			// flow goes on.
			if (JOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(),
					ChassisEx.res.getString("attention_updateEprom_dont_stop"), "Attention",
					JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
				return; // L'user ne veut pas.
			}

			int val = -1;
			DJOptionPane.showMessageDialog(ChassisEx.res.getString("error_updateEprom") + "\n"
					+ ChassisEx.res.getString("contact_assistance_error_n") + val);
		} catch (Exception e) {
			// Any exception, including one from missing resource keys or table lookups, is wrapped
			// and handed to the application's error processing.
			new AppliException(e).process();
		}
	}
}
