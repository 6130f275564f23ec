package fr.m2m.multi2000.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probe.ProbeFactory;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.multi2000.sequencer.test.HardDescriptorTest;
import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteAction;
import fr.callarex.remote.RemoteActionManager;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A control client sends an action id and its parameters; the action found in the manager reads
 * them, runs and writes its answer (in secure mode: marker, size, status, results). The command
 * reference for the client's developers is generated from the same actions.
 */
class RemoteActionTest {

	private static final String PROPERTY = "fr.m2m.multi2000.remote.test";

	@AfterEach
	void clear() {
		System.clearProperty(PROPERTY);
		RemoteActionManager.getInstance().setDialogMode(IRemoteAction.DialogMode.STANDARD);
	}

	/** one exchange of the control thread: the client's bytes in, the server's bytes out */
	private static DataInputStream exchange(short id, byte[] request) throws IOException {
		return exchange(id, request, null);
	}

	/** the same, the exceptions the action raises kept in raised (null: none expected) */
	private static DataInputStream exchange(short id, byte[] request, final List<Exception> raised) throws IOException {
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		final MDataInputStream in = new MDataInputStream(new ByteArrayInputStream(request));
		final MDataOutputStream out = new MDataOutputStream(answer);
		IControleThread controle = new IControleThread() {
			ControlServerState state;
			public MDataInputStream getInputStream() { return in; }
			public MDataOutputStream getOutputStream() { return out; }
			public void shutDown() { }
			public ControlServerState getCurrentState() { return state; }
			public void setCurrentState(ControlServerState s) { state = s; }
			public void setExceptionCour(Exception e) { if (raised == null) throw new AssertionError(e); raised.add(e); }
			public void setConnectionException(IOException ioe) { throw new AssertionError(ioe); }
			public Exception getExceptionCour() { return null; }
			public void setTimeOut(int timeOut) { }
			public int getTimeOut() { return 0; }
		};
		RemoteActionManager manager = RemoteActionManager.getInstance();
		IRemoteAction action = manager.getAction(id);
		if (action == null)
			action = manager.getActionUnknown();
		action.execute(controle);
		out.flush();
		return new DataInputStream(new ByteArrayInputStream(answer.toByteArray()));
	}

	private static byte[] secureRequest(String... strings) throws IOException {
		ByteArrayOutputStream params = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(params);
		for (String s : strings)
			d.writeUTF(s);
		ByteArrayOutputStream req = new ByteArrayOutputStream();
		DataOutputStream r = new DataOutputStream(req);
		r.writeInt(params.size());
		r.write(params.toByteArray());
		return req.toByteArray();
	}

	@Test
	void aPropertySetByTheClientIsReadBackInSecureMode() throws Exception {
		RemoteActionManager manager = RemoteActionManager.getInstance();
		manager.addAction(new GeneralAction.SetSystemProperty());
		manager.addAction(new GeneralAction.GetSystemProperty());
		manager.setDialogMode(IRemoteAction.DialogMode.SECURE);

		DataInputStream set = exchange((short) 20, secureRequest(PROPERTY, "d\u00e9j\u00e0"));
		assertEquals(IRemoteAction.START_KEYWORD, set.readShort());
		assertEquals(2, set.readInt());
		assertEquals(IRemoteAction.STATUS_OK, set.readShort());
		assertEquals("d\u00e9j\u00e0", System.getProperty(PROPERTY));

		DataInputStream get = exchange((short) 19, secureRequest(PROPERTY));
		assertEquals(IRemoteAction.START_KEYWORD, get.readShort());
		assertEquals(2 + 2 + 6, get.readInt());
		assertEquals(IRemoteAction.STATUS_OK, get.readShort());
		assertEquals("d\u00e9j\u00e0", get.readUTF());

		// a size announcing more bytes than the parameters: the extra bytes are skipped, the action
		// does not run and the status tells the size was wrong
		ByteArrayOutputStream req = new ByteArrayOutputStream();
		DataOutputStream r = new DataOutputStream(req);
		r.writeInt(2 + PROPERTY.length() + 2 + 3);
		r.writeUTF(PROPERTY);
		r.writeUTF("");
		r.write(new byte[3]);
		DataInputStream wrong = exchange((short) 20, req.toByteArray());
		assertEquals(IRemoteAction.START_KEYWORD, wrong.readShort());
		assertEquals(2, wrong.readInt());
		assertEquals(IRemoteAction.STATUS_ERR_PARAM_SIZE, wrong.readShort());
		assertEquals("d\u00e9j\u00e0", System.getProperty(PROPERTY));

		// standard mode: only the results, no marker, size or status
		manager.setDialogMode(IRemoteAction.DialogMode.STANDARD);
		ByteArrayOutputStream std = new ByteArrayOutputStream();
		new DataOutputStream(std).writeUTF(PROPERTY);
		DataInputStream plain = exchange((short) 19, std.toByteArray());
		assertEquals("d\u00e9j\u00e0", plain.readUTF());
		assertEquals(-1, plain.read());
	}

	@Test
	void aLoadThatThrowsAnswersNotLoaded() throws Exception {
		RemoteActionManager.getInstance().addAction(new GeneralAction.LoadConfigurationAction());
		RemoteActionManager.getInstance().addAction(new GeneralAction.LoadConfigurationOnly());
		// the interface read at start, without the application that closes the loaded document: the
		// load throws
		File base = new File(System.getProperty("basedir"));
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = M2k.getIhmStatic();
		M2k.setIhmStatic((M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml")));
		try {
			ByteArrayOutputStream req = new ByteArrayOutputStream();
			new DataOutputStream(req).writeUTF(new File(base, "install/constant/wizard/Contact 1 channel/M2kConfig.xml").getPath());
			// the load and apply (100), the load only (2)
			for (short id : new short[] { 100, 2 }) {
				List<Exception> raised = new ArrayList<Exception>();
				DataInputStream answer = exchange(id, req.toByteArray(), raised);
				assertEquals(1, raised.size());
				assertEquals(1, answer.readShort());
			}
		} finally {
			M2k.setIhmStatic(ihm);
		}
	}

	@Test
	void setOutputsForcesNoInputOfTheSimulatedDevice() throws Exception {
		RemoteActionManager.getInstance().addAction(new SpecificHideAction.SetOutputs());
		File base = new File(System.getProperty("basedir"));
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = M2k.getIhmStatic();
		M2kIhmEx read = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		read.setChassis(chassis);
		M2k.setIhmStatic(read);
		try {
			// output 3 set to 1: the simulated device has no settable output, its input 3 stays 0
			ByteArrayOutputStream req = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(req);
			d.writeShort(3);
			d.writeShort(1);
			exchange((short) 0x7FF4, req.toByteArray());
			assertEquals(0, HardDescriptorTest.getInstance().getInputTtl((HardDescriptor) chassis.getAbstractUsMDevices(0), 3));
		} finally {
			M2k.setIhmStatic(ihm);
			chassis.deconnect();
		}
	}

	@Test
	void setDacSynchroTypeOnTheDigitalDetailDacSetsItsSynchroType() throws Exception {
		RemoteActionManager.getInstance().addAction(new DACAction.SetSelectedDacActions());
		RemoteActionManager.getInstance().addAction(new DACAction.SetDacSynchroType());
		File base = new File(System.getProperty("basedir"));
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = M2k.getIhmStatic();
		M2kIhmEx read = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		// the listeners of the settings screen need the application, absent here: as while a file
		// is read
		M2k.lectureFichierEncours = true;
		// a setting of one salvo
		ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();
		pg.setDac(ConfigurationdecontroleFactory.createDac());
		Rafale rafale = ConfigurationdecontroleFactory.createRafale();
		rafale.setParametresGeneraux(pg);
		ControleZone zone = ConfigurationdecontroleFactory.createControleZone();
		zone.setRafales(new Rafale[] {rafale});
		Controle controle = ConfigurationdecontroleFactory.createControle();
		controle.setControleZones(new ControleZone[] {zone});
		ReglagesUs reglage = ConfigurationdecontroleFactory.createReglagesUs();
		reglage.setControle(controle);
		ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
		cdc.setProbe(ProbeFactory.createProbe());
		cdc.setReglagesUs(new ReglagesUs[] {reglage});
		M2kData data = M2kdataFactory.createM2kData();
		data.setConfigurationDeControle(cdc);
		data.setAcquisition(AcquisitionFactory.createAcquisition());
		read.setM2kData(data);
		M2k.setIhmStatic(read);
		try {
			// digital DAC detail (-3): salvo 0, sequence 0, shot 0, rebuilt sequence and shot 0
			ByteArrayOutputStream select = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(select);
			for (short v : new short[] {-3, 0, 0, 0, 0, 0})
				d.writeShort(v);
			exchange((short) 179, select.toByteArray());
			// synchro type 1 (by shot): the digital DAC's type is set and read back, the analog
			// edition mode is left alone
			ByteArrayOutputStream req = new ByteArrayOutputStream();
			new DataOutputStream(req).writeShort(1);
			DataInputStream answer = exchange((short) 172, req.toByteArray());
			assertEquals(1, answer.readShort());
			assertEquals(1, pg.getDac().getDacNumTypeSynchro());
			assertEquals(0, pg.getDac().getDacEditionMode());
		} finally {
			read.setM2kData(null);
			M2k.lectureFichierEncours = false;
			M2k.setIhmStatic(ihm);
		}
	}

	@Test
	void theCommandReferenceDescribesEachActionWithItsParameters(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("gestionDoc/Remote/txt"));
		RemoteDocumentation.main(new String[] {"installdir=" + dir});
		String doc = new String(Files.readAllBytes(dir.resolve("gestionDoc/Remote/txt/ActionDesc.txt")), "UTF-8");
		// one page per group of commands, each command with its id and its parameter table
		assertEquals(17, doc.split("\\\\page page", -1).length - 1);
		java.util.regex.Matcher m = java.util.regex.Pattern.compile(
				"section section\\d+ SetSystemProperty \n\t\\+ Action ID = 20 \n(?s:.*?)</TABLE>").matcher(doc);
		assertTrue(m.find());
		assertTrue(m.group().contains("<TD colspan=\"2\">Property name</TD>\n\t<TD>String</TD>\n\t<TD>Variable</TD>"));
		assertTrue(m.group().contains("<TD colspan=\"2\">Property value</TD>"));
	}
}
