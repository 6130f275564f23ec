package fr.callarex.alarminput;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.deviceextend.MultixPP;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The alarm inputs of the device are saved in alarmInput.xml beside the settings file
 * (M2kDataEx) and given back to the device when the file is opened (M2kIhmEx), where the
 * MultiX++ alarms read them.
 */
class AlarmInputFileTest {

	@Test
	void alarmInputsSavedBesideTheFileComeBackToTheDevice(@TempDir File dir) throws Exception {
		AlarmInput ai = AlarminputFactory.createAlarmInput();
		Input in = AlarminputFactory.createInput();
		in.setIndiceInput(2);
		in.setLinkedSequences(new int[] {1, 3});
		in.setLinkedSequencePlages(new int[] {5, 7});
		ai.setInputs(new Input[] {in});
		// enregistrement, comme M2kDataEx
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(AlarminputFactory.getDtdPublicId(), AlarminputFactory.getDtdName());
		XmlWriter xmlwr = new XmlWriter(classLoader);
		xmlwr.setWriteDefaultValues(true);
		xmlwr.setBackupOldFiles(false);
		File f = new File(dir, "alarmInput.xml");
		xmlwr.write(ai, f.getAbsolutePath());

		// ouverture, comme M2kIhmEx
		MultixPP device = new MultixPP(new MultixPPNativeAccess(), -1, 12, 7, 128);
		device.setParam(new MS8UsMDeviceParamEx("alarmInput", new XmlReader(new XmlClassLoader()).read(f.getAbsolutePath())));

		AlarmInput got = device.getAlarmInput();
		assertTrue(got.getUseInputs());
		assertEquals(2, got.getInputs(0).getIndiceInput());
		assertArrayEquals(new int[] {1, 3}, got.getInputs(0).getLinkedSequences());
		assertArrayEquals(new int[] {5, 7}, got.getInputs(0).getLinkedSequencePlages());
	}
}
