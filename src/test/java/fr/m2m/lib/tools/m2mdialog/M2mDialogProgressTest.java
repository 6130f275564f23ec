package fr.m2m.lib.tools.m2mdialog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The progress that a working thread gives to the progress dialog.
 */
public class M2mDialogProgressTest {

	@Test
	void stepsGivenBeforeTheBarIsBuiltStillCount() {
		M2mDialogProgress progress = new M2mDialogProgress();
		progress.setStepValue(4);
		progress.nextStep();
		progress.nextStep();
		assertEquals(0.5, progress.getProgress(), 1e-9);
		progress.close();
	}
}
