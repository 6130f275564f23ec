package fr.m2m.multi2000.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A copy of the emission signal keeps its own amplitudes and channel offsets.
 */
class SignalEmissionTest {

	@Test
	void anElementChangedOnTheCloneLeavesTheOriginalAsItWas() throws Exception {
		SignalEmission signal = ConfigurationdecontroleFactory.createSignalEmission();
		signal.setAmplitudes(new double[] { 1.0, 2.0 });
		signal.setDeltaVoies(new double[] { 3.0, 4.0 });

		SignalEmission copie = (SignalEmission) signal.clone();
		copie.setAmplitudesAt(5.0, 0);
		copie.setDeltaVoiesAt(6.0, 1);

		assertEquals(1.0, signal.getAmplitudes(0));
		assertEquals(4.0, signal.getDeltaVoies(1));
	}
}
