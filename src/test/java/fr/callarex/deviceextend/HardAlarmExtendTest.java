package fr.callarex.deviceextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.nativeaccess.GenericNativeDevice;

import org.junit.jupiter.api.Test;

/**
 * Image de la RAM du PPC tenue par les alarmes d'un appareil MS8.
 */
class HardAlarmExtendTest {

	@Test
	void theSumCountOfTheLastAdvertisedShotIsKeptInTheRamImage() throws Exception {
		GenericNativeDevice dll = new GenericNativeDevice();
		dll.setSimulation(true);
		HardAlarmImpl alarm = new HardAlarmImpl(dll);
		int lastShot = alarm.getMaxShotAvailable() - 1;

		alarm.setNbSommesInShot(lastShot, 3);

		assertEquals(3, alarm.ramPPC[HardAlarmExtend.OFFSET_SOMMES_DESC + lastShot]);
	}
}
