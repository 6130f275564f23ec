package fr.callarex.deviceextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.autotestschassis.AutotestsChassis;
import fr.m2m.multi2000.autotestschassis.AutotestschassisFactory;
import fr.m2m.multi2000.autotestschassis.SimpleTest;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.callarex.config.AppPerf;
import fr.callarex.config.ConfigFactory;
import fr.callarex.configextend.ConfigEx;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.multims8.MultiMs8Exception;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The device the chassis puts in place of an absent one (no driver on this machine): settings
 * reach it and are read back; a device of the driver left closed refuses the acquisition.
 */
class MS8UsMDeviceExTest {

	private static MS8UsMDeviceEx simulated() {
		return new MS8UsMDeviceEx(new GenericNativeDevice(), -1, 3, 0, 64);
	}

	@Test
	void settingsBeanChangeReachesTheDeviceParameter() throws Exception {
		MS8UsMDeviceEx device = simulated();
		Object bean = new Object();
		VetoableChangeSupport vcs = new VetoableChangeSupport(bean);
		vcs.addVetoableChangeListener(device);

		// the settings beans fire plural property names; the device keeps the singular one
		vcs.fireVetoableChange("frequenceTirs", Integer.valueOf(100), Integer.valueOf(2000));
		vcs.fireVetoableChange("porteDefs", null, "ignored");

		assertEquals(Integer.valueOf(2000), device.getParam("frequenceTir"));
		assertEquals(null, device.getParam("porteDef"));
		assertEquals(Integer.valueOf(3), device.getParam("typeAppareil"));
		assertEquals(Boolean.TRUE, device.getParam("isSimulation"));
	}

	@Test
	void absentDeviceRefusesToOpen() {
		MS8UsMDeviceEx device = simulated();
		assertTrue(device.getSimulation());
		assertThrows(MultiMs8Exception.class, device::open);
		assertEquals(-1, device.getStatus());
	}

	@Test
	void startUpLinkTestOfTheSimulatedDeviceMeasuresItsLinkAndItsEntryIsFoundAgain() throws Exception {
		// the start-up system test measures each device's link, then config.xml keeps the rate
		// under the device's USB path; the next start looks the entry up so as not to test again
		MS8UsMDeviceEx device = simulated();
		GenericNativeDevice.TestUSBResult r = device.getDll().testDebitUSB();
		assertTrue(r.getDebitTotal() > 0);
		assertEquals(GenericNativeDevice.SIMULATED_PATH, device.getDeviceUsbPath());

		ConfigEx cfg = (ConfigEx) ConfigFactory.createConfig();
		AppPerf perf = ConfigFactory.createAppPerf();
		perf.setSerial(device.getSerialNumber());
		perf.setTypeApp(device.getType());
		perf.setNbAppDuringTest(1);
		perf.setDebitUsb(r.getDebitTotal());
		perf.setUsbPath(device.getDeviceUsbPath());
		cfg.addAppPerfs(perf);
		assertTrue(cfg.hasCompatibleAppPerf(device, 1));
		assertFalse(cfg.hasCompatibleAppPerf(device, 2));
	}

	@Test
	void plagesAreKeptByNumberAndFirstValidOneIsTheOffset() throws AppliException {
		MS8UsMDeviceEx device = simulated();
		device.addPlage(5, new int[] {6, 7});
		device.addPlage(2, new int[] {3});
		assertEquals(2, device.getNbPlage());
		assertEquals(2, device.getIndexPlageValid(0));
		assertEquals(5, device.getIndexPlageValid(1));
		assertEquals(-1, device.getIndexPlageValid(2));
		assertArrayEquals(new int[] {6, 7}, device.getNumTirPlage(5));
		assertThrows(AppliException.class, () -> device.getNumTirPlage(4));
		device.removeAllPlage();
		assertEquals(0, device.getNbPlage());
	}

	@Test
	void settersClampToTheUnitDefinitionAndReturnTheAppliedValue() throws AppliException {
		MS8UsMDeviceEx device = simulated();
		double max = device.getTensionUnitDef().maxValue;
		assertEquals(max, device.setTensionGenerale(0, max + 50), 1e-9);
		assertEquals(max, device.getTensionGenerale(0), 1e-9);
		// the pulse width is a multiple of its step
		double step = device.getLargeurPulseUnitDef().scale;
		double w = device.setLargeurPulseGenerale(1, 10 * step + step / 3);
		assertEquals(10 * step, w, 1e-9);
		assertEquals(Double.valueOf(10 * step), device.getParam("largeurPulse", 1, -1));
	}

	@Test
	void tfmModeIsKeptBySalvo() {
		MS8UsMDeviceEx device = simulated();
		device.setModeTFM(1, ETFMMode.ATFM_FULL_RECEPT, 64, null);
		assertTrue(device.isModeATFMActive(1));
		assertFalse(device.isModeTFMActive(0));
		device.setModeTFM(1, ETFMMode.TFM_DISABLED, 64, null);
		assertEquals(ETFMMode.TFM_DISABLED, device.getTFMMode(1));
	}

	@Test
	void reconstructionSettingsAreSentToTheDeviceOnUpdate() throws Exception {
		MS8UsMDeviceEx device = simulated();
		device.getSignalConstructor(0).setNbVoiesReconstruction(4, 1, 16);
		assertEquals(null, device.getParam("reconstruction.nbVoies[4,1]"));
		device.getSignalConstructor(0).updateReconstruction();
		assertEquals(Integer.valueOf(16), device.getParam("reconstruction.nbVoies[4,1]"));
		assertFalse(device.getSignalConstructor(0).isMultiConstructor());
		assertTrue(new MultixPP(new MultixPPNativeAccess(), -1, 12, 7, 128).getSignalConstructor(0).isMultiConstructor());
	}

	@Test
	void sequencerCommandsDriveTheAcquisitionEngineWithTheDeviceDataDescription() throws Exception {
		MS8UsMDeviceEx device = simulated();
		device.setNbTirs(2);
		device.setNumFirstTir(0);
		device.addPlage(0, new int[] {0, 1});
		device.setLongueurNumerisation(0, 10.0);
		device.setFrequenceNumerisaton(0, 50e6);
		// gate 1 saves its AD (1) and its A-scan (2)
		device.setParam(new PorteMS8ParamEx("save", Integer.valueOf(3), 1, 0));
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		try {
			device.setParam(new UsMDeviceParamEx("startSequencer", null));
			assertTrue(engine.isAlive());
			FifoOutDesc desc = engine.getSequencer().getFifoOutDesc();
			assertEquals(2, desc.fifoDataDesc.length);
			// 10 µs at 50 MHz: 500 points of 2 bytes, for the shot and for the gate; then the 16 TTL inputs
			assertEquals(3, desc.fifoDataDesc[1].datasDesc.length);
			assertEquals(1000, desc.fifoDataDesc[1].datasDesc[0].sizeRef);
			assertEquals(15, desc.fifoDataDesc[1].datasDesc[1].dataType);
			assertEquals(16, desc.fifoDataDesc[1].datasDesc[2].sizeRef);
			assertEquals(2, desc.fifoADDesc[1].datasDesc.length);
			// the simulated device gives its triggers: the readers keep the acquisition running
			Thread.sleep(50);
			assertTrue(engine.isAlive());
			assertEquals(null, engine.getUSBReadErrorMessage());
		}
		finally {
			device.setParam(new UsMDeviceParamEx("stopSequencer", null));
		}
		assertFalse(engine.isAlive());
	}

	@Test
	void theAcquisitionStartedOnADeviceLeftClosedIsRefusedAndTheEngineStops(@TempDir File dir) throws Exception {
		// a device of the driver that did not open (not the simulated one)
		MS8UsMDeviceEx device = new MS8UsMDeviceEx(new GenericNativeDevice(), 0, 3, 0, 64);
		device.setNbTirs(1);
		device.addPlage(0, new int[] {0});
		// prepared as "initSequencerAcqui" prepares it, with the acquisition files in dir
		ShotDesc[] data = new ShotDesc[1];
		ShotDesc[] ad = new ShotDesc[1];
		device.fillShotDescs(data, ad, 0, true);
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		engine.initAcqui(new MS8UsMDeviceEx[] {device}, data, ad, 0, dir.getAbsolutePath(), null);
		assertThrows(MultiMs8Exception.class, () -> device.setParam(new UsMDeviceParamEx("startSequencerAcqui", null)));
		assertFalse(engine.isAlive());
	}

	@Test
	void autotestsOfAnAbsentDeviceAreDoneAndFailed() throws Exception {
		MS8UsMDeviceEx device = new MS8UsMDeviceEx(new GenericNativeDevice(), 0, 3, 0, 64);
		AutotestsChassis tests = AutotestschassisFactory.createAutotestsChassis();
		SimpleTest enabled = AutotestschassisFactory.createSimpleTest();
		enabled.setName("Memoire");
		enabled.setEnable(true);
		SimpleTest disabled = AutotestschassisFactory.createSimpleTest();
		disabled.setName("Fibre");
		disabled.setEnable(false);
		tests.setSimpleTests(new SimpleTest[] {enabled, disabled});
		device.setAutotestsFull(tests);
		device.executeAutotestsFull();
		assertTrue(enabled.getDone());
		assertFalse(enabled.getResult());
		assertFalse(disabled.getDone());
		assertTrue(device.getAutotestsFullResults().startsWith("Memoire : ERREUR"));
	}

	@Test
	void theSimulatedDeviceRunsTheAutotestsItDeclaresExceptTheDisabledOne() throws Exception {
		MS8UsMDeviceEx device = simulated();
		assertTrue(device.hasAutoTests());
		AutotestsChassis tests = device.getAutotestsPossibilities();
		SimpleTest[] s = tests.getSimpleTests();
		assertTrue(s.length > 1);
		s[1].setEnable(false);
		device.setAutotestsFull(tests);
		device.executeAutotestsFull();
		assertTrue(s[0].getDone());
		assertTrue(s[0].getResult());
		assertFalse(s[1].getDone());
		assertTrue(device.getAutotestsFullResults().startsWith(s[0].getName() + " : OK"));
	}

	@Test
	void vetoedWhenTheDeviceRefusesTheParameter() {
		MS8UsMDeviceEx device = new MS8UsMDeviceEx() {
			@Override
			public void setParam(fr.callarex.deviceinterface.MDeviceParam p) throws AppliException {
				throw new AppliException("refusé");
			}
		};
		PropertyChangeEvent evt = new PropertyChangeEvent(new Object(), "gain", Double.valueOf(1), Double.valueOf(2));
		assertThrows(PropertyVetoException.class, () -> device.vetoableChange(evt));
	}
}
