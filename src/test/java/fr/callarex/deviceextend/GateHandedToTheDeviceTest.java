package fr.callarex.deviceextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.porte.Porte;
import fr.callarex.porte.PorteFactory;
import fr.m2m.nativeaccess.GenericNativeDevice;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The gates of a salvo handed to the device (DefPortesEx.setPortes, on a gate file opened or a gate
 * added) are programmed with their measures under their rank, as the whole setting sends them
 * (ParametresGenerauxEx.getUsParameters): the live data measure the second gate at once, and again
 * once its start or width is edited in the gates table.
 */
class GateHandedToTheDeviceTest {

	@Test
	void theSecondGateHandedToTheDeviceIsProgrammedWithItsMeasures() throws Exception {
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		MS8UsMDeviceEx device = new MS8UsMDeviceEx(new GenericNativeDevice(), -1, 3, 0, 64);
		Porte[] gates = { PorteFactory.createPorte(), PorteFactory.createPorte() };
		for (int i = 0; i < gates.length; i++) {
			gates[i].setId("Porte" + i + "_R0");
			gates[i].setDebuts(new double[] { 2.0 * i });
			gates[i].setLargeurs(new double[] { 10.0 });
			gates[i].setSaveAD(true);
		}

		device.setPorte(gates, 0);

		assertEquals(2.0, device.getParam("debut[porte 1]", -1, -1));
		assertEquals(10.0, device.getParam("largeur[porte 1]", -1, -1));
		assertEquals(1, device.getParam("save[porte 1]", -1, -1));

		// a start or width then typed in the gates table (DefPortesEx.propertyChange) moves it at once
		device.setDebutPorte("Porte1_R0", new double[] { 4.0 }, 0);
		device.setLargeurPorte("Porte1_R0", new double[] { 3.0 }, 0);
		assertEquals(4.0, device.getParam("debut[porte 1]", -1, -1));
		assertEquals(3.0, device.getParam("largeur[porte 1]", -1, -1));
	}
}
