package fr.callarex.chassisextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.systemconfig.HardConfig;
import fr.callarex.systemconfig.SystemConfig;
import fr.callarex.systemconfig.SystemconfigFactory;

import org.junit.jupiter.api.Test;

/**
 * The start of the program without any acquisition device: the chassis connects and holds a
 * simulated device, which gets a configuration and answers the settings screens.
 */
class ChassisExTest {

	@Test
	void connectWithoutDeviceGivesOneSimulatedDevice() throws AppliException {
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		assertTrue(chassis.getConnected());
		assertEquals(1, chassis.getAbstractUsMDevicesLength());
		MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(0);
		assertTrue(device.getSimulation());
		assertNotNull(chassis.getChassisManager());
		// what the chassis editor and the remote control show of the connected electronics
		assertEquals(64, chassis.getNbVoieElectronique());
		assertEquals(String.valueOf(device.getSerialNumber()), chassis.getNumAppareil());

		SystemConfig sc = SystemconfigFactory.createSystemConfig();
		HardConfig hc = ChassisEx.getConfigFromSerial(sc, device.getSerialNumber());
		assertEquals("App0", hc.getDeviceName());
		assertTrue(hc.getIsDefaultDevice());
		assertSame(hc, ChassisEx.getConfigFromSerial(sc, device.getSerialNumber()));
		assertEquals(0, chassis.getIndexFromName(sc, "App0"));
		assertEquals(-1, chassis.getActiveSerialFromName(sc, "Autre"));
		assertEquals("App0", chassis.getNameDefaultApp(sc));

		assertTrue(chassis.isNbVoieCompatible(64));
		assertThrows(AppliException.class, () -> chassis.isNbVoieCompatible(65));
	}

	@Test
	void eachDeviceTypeGetsItsClass() {
		assertTrue(ChassisServerEx.createDevice(12, 7, -1, 128) instanceof fr.callarex.deviceextend.MultixPP);
		assertTrue(ChassisServerEx.createDevice(10, 7, -1, 32) instanceof fr.callarex.deviceextend.MultiXBF);
		assertTrue(ChassisServerEx.createDevice(16, 7, -1, 64) instanceof fr.callarex.deviceextend.MultixEmetteurProg);
		assertTrue(ChassisServerEx.isDeviceTypePanther(20));
		assertTrue(!ChassisServerEx.isDeviceTypePanther(13));
		assertEquals(0, ChassisServerEx.findDevices().length);
	}

	@Test
	void lastEpromVersionIsTheHighestImageOfTheType(@org.junit.jupiter.api.io.TempDir java.io.File dir) throws java.io.IOException {
		int type = 12;
		String prefix = "eprom" + ChassisEx.prefixEprom[type] + "-v";
		new java.io.File(dir, prefix + "1f.bin").createNewFile();
		new java.io.File(dir, prefix + "a.bin").createNewFile();
		new java.io.File(dir, prefix + "zz.bin").createNewFile();
		assertEquals(0x1f, ChassisEx.findLastEpromVersion(dir, type));
		assertEquals(-1, ChassisEx.findLastEpromVersion(dir, 19));
	}
	@Test
	void theTriggerModeChosenInTheChassisEditorIsKeptInTheHardOptionsAndSentToTheDevice() throws Exception {
		M2k.setHomeDirectory(new java.io.File(System.getProperty("basedir"), "install").getAbsolutePath());
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		boolean before = M2k.getOptions().getHardOptions().getDeclenchementTrigger();
		try {
			chassis.setDeclenchementTrigger(!before);
			// the acquisition data stamp their trigger mode from the hard options (M2kDataEx)
			assertEquals(!before, M2k.getOptions().getHardOptions().getDeclenchementTrigger());
			assertEquals(Boolean.valueOf(!before), chassis.getAbstractUsMDevices(0).getParam("declenchementTrigger"));
		} finally {
			chassis.setDeclenchementTrigger(before);
		}
	}
}
