package fr.callarex.plugins.acquisitionserversocketplugin;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.application.M2k;
import fr.callarex.remote.IRemoteAction;
import fr.callarex.remote.RemoteActionManager;
import fr.m2m.multi2000.remote.DescriptionAction;
import fr.m2m.multi2000.remote.MRemoteAction;
import fr.m2m.multi2000.remote.SecureModeAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A remote client sends actions to the control port of the socket plug-in, which has them run by
 * the actions registered in the RemoteActionManager (ActionRegister at start-up).
 */
class AcquisitionServerSocketTest {

	@BeforeAll
	static void registerActions() {
		RemoteActionManager manager = RemoteActionManager.getInstance();
		// no application data here: the actions are allowed whatever the acquisition state
		MRemoteAction[] actions = { new DescriptionAction.EndOfAcquireInitialisation(),
				new SecureModeAction.SetSocketTimeOut(), new SecureModeAction.GetSocketTimeOut() };
		for (MRemoteAction a : actions) {
			a.setIsAuthorizeDuringAcquisition(true);
			manager.addAction(a);
		}
		manager.initDone();
	}

	private static AcquisitionServerSocketRoot start(String dialogMode) {
		Properties config = new Properties();
		config.setProperty("portControl", "0");
		for (String k : new String[] { "portData", "portDataRaw", "portDataPositionning", "portDataTreat" })
			config.setProperty(k, "-1");
		config.setProperty("dialogMode", dialogMode);
		AcquisitionServerSocketRoot root = new AcquisitionServerSocketRoot(config);
		root.start();
		assertTrue(root.getControlPort() > 0);
		return root;
	}

	private static void waitClients(AcquisitionServerSocketRoot root, int n) throws InterruptedException {
		for (int i = 0; i < 200 && root.getNbClientControl() != n; i++)
			Thread.sleep(10);
		assertEquals(n, root.getNbClientControl());
	}

	private static ClientRemoteAction action(int id) {
		ClientRemoteAction a = new ClientRemoteAction();
		a.addParameter(new ClientRemoteParameter.ShortParameter("actionID", (short) id));
		return a;
	}

	@Test
	void aClientSessionAsksTheInitialisationThenSetsAndReadsItsTimeOut() throws Exception {
		AcquisitionServerSocketRoot root = start("STANDARD");
		ClientRemoteAction.setCurrentMode(ClientRemoteAction.DialogMode.STANDARD);
		M2k.initialisationDone = true;
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), root.getControlPort())) {
			s.setSoTimeout(10000);
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			ClientRemoteAction a = action(170);
			a.addResultParameter(new ClientRemoteParameter.ShortParameter("value"));
			a.execute(in, out);
			// initialisation ended, standard dialog mode (ordinal 0) + 1
			assertEquals(Short.valueOf((short) 1), a.getResultParameter(0).getValue());
			waitClients(root, 1);

			ClientRemoteAction set = action(10001);
			set.addParameter(new ClientRemoteParameter.IntParameter("timeoutMs", 1500));
			set.addResultParameter(new ClientRemoteParameter.ShortParameter("status"));
			set.execute(in, out);
			assertEquals(Short.valueOf((short) 0), set.getResultParameter(0).getValue());
			ClientRemoteAction get = action(10002);
			get.addResultParameter(new ClientRemoteParameter.IntParameter("timeoutMs"));
			get.execute(in, out);
			assertEquals(Integer.valueOf(1500), get.getResultParameter(0).getValue());
		} finally {
			M2k.initialisationDone = false;
		}
		waitClients(root, 0);
	}

	@Test
	void anUnknownActionIsAnsweredWithItsErrorStatusInSecureMode() throws Exception {
		AcquisitionServerSocketRoot root = start("SECURE");
		ClientRemoteAction.setCurrentMode(ClientRemoteAction.DialogMode.SECURE);
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), root.getControlPort())) {
			s.setSoTimeout(10000);
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			ClientRemoteAction a = action(31999);
			a.addParameter(new ClientRemoteParameter.StringParameter("path", "C:\\essai\\m2kConfig.xml"));

			a.execute(in, out);

			assertEquals(IRemoteAction.STATUS_ERR_ACTION_UNKNOWN, a.getStatus());
		} finally {
			ClientRemoteAction.setCurrentMode(ClientRemoteAction.DialogMode.STANDARD);
			RemoteActionManager.getInstance().setDialogMode(IRemoteAction.DialogMode.STANDARD);
		}
	}
}
