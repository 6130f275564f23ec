package fr.m2m.thickness;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Settings of the thickness measure: sent on each change unless held, averages of at least 1.
 */
public class ThicknessTest {

	@Test
	void settingsAreSentOnEachChangeUnlessHeldAndAveragesStayAtLeastOne() throws Exception {
		int[] sent = new int[1];
		Thickness t = new Thickness() {
			@Override
			protected void send() {
				sent[0]++;
			}
		};
		t.setActif(true);
		assertEquals(1, sent[0]);

		t.setUpdateHardware(false);
		assertEquals(1, t.setNbMoyenneForMax(0));
		assertEquals(1, t.getNbMoyenneForMax());
		assertEquals(4, t.setNbMoyenneForMin(4));
		assertEquals(1, sent[0], "held settings are not sent");

		t.updateHardware();
		assertEquals(2, sent[0]);
		assertEquals(2, t.getNbUpdates());
	}
}
