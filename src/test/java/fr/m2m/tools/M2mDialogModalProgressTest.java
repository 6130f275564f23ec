package fr.m2m.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class M2mDialogModalProgressTest {

	/** 2000 pas plus petits que la graduation de la barre avancent et finissent a 1. */
	@Test
	void smallStepsAddUpToFullProgress() {
		M2mDialogModalProgress progress = new M2mDialogModalProgress(null, "export", "", null);
		progress.setStepValue(2000);
		progress.nextStep();
		assertEquals(0.0005, progress.getProgress(), 1e-9);
		for (int i = 1; i < 2000; i++)
			progress.nextStep();
		assertEquals(1.0, progress.getProgress(), 1e-9);
	}
}
