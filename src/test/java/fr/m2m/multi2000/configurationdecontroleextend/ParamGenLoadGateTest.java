package fr.m2m.multi2000.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.porte.PorteFactory;
import fr.callarex.porteextend.PorteEx;
import fr.m2m.nativeaccess.GenericNativeDevice;

import org.junit.jupiter.api.Test;

/**
 * Loading saved general parameters (TableModelManagerEx.LoadParametreGeneraux) gives the
 * digitisation frequency of the saved index, in Hz, to the device of the setting
 * (ParametresGenerauxEx.setFrequenceNumReelle); the gates are then brought back to whole points at
 * the frequency the device applied (updateGateWidth): on the simulated device a 6.08 µs gate keeps
 * its width.
 */
class ParamGenLoadGateTest {

	@Test
	void aGateKeepsItsWidthAtTheDigitisationFrequencyTheSimulatedDeviceApplies() throws Exception {
		// the device the chassis puts in place of an absent one (MS8UsMDeviceExTest)
		MS8UsMDeviceEx device = new MS8UsMDeviceEx(new GenericNativeDevice(), -1, 3, 0, 64);
		PorteEx porte = (PorteEx) PorteFactory.createPorte();
		porte.setLargeurs(new double[] { 6.08 });

		// 6.25 MHz, the frequency of the saved index 15
		double freq = device.setFrequenceNumerisaton(0, 6.25E6);
		// points per µs, as convertMsToPoint0(1) gives them at that frequency
		porte.setCoeffMicroSecToPt(freq * 1E-6);
		porte.checkLargeurs();

		assertEquals(6.25E6, freq);
		assertArrayEquals(new double[] { 6.08 }, porte.getLargeurs(), 1e-9);
	}
}
