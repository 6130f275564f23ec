package fr.m2m.scenario.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.application.errtrace.Trace;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.comands.ButtonCommand;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/**
 * A monitoring client connects to the scenario server on this machine, sends command lines and
 * reads one answer per command: OK, or KO when the command traced an error.
 */
class ScenarioServerTest {

	@Test
	void commandsSentOnTheSocketAreExecutedAndAnsweredEachForItself() throws Exception {
		final int[] clicks = {0};
		JButton good = new JButton("good");
		good.addActionListener(e -> clicks[0]++);
		JButton bad = new JButton("bad");
		bad.addActionListener(e -> Trace.logErr("scenario test: failing command"));
		IScenarioCommand goodCommand = ButtonCommand.createButtonCommand("ScenarioServerTestGood", good);
		IScenarioCommand badCommand = ButtonCommand.createButtonCommand("ScenarioServerTestBad", bad);
		ScenarioServer server = new ScenarioServer();
		server.launch();
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), ScenarioServer.address)) {
			socket.setSoTimeout(10000);
			OutputStream out = socket.getOutputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));

			out.write((ScenarioServer.REQ_SEND_CMD + "[COMMAND[ScenarioServerTestGood] ACTION[CLIC_L]]\r\n").getBytes(StandardCharsets.US_ASCII));
			assertEquals("ANS_PROTOCOL[OK]", in.readLine());
			assertEquals(1, clicks[0]);
			assertTrue(ScenarioServer.getModeScenario());

			out.write("COMMAND[ScenarioServerTestBad] ACTION[CLIC_L]\r".getBytes(StandardCharsets.US_ASCII));
			assertEquals("ANS_PROTOCOL[KO]", in.readLine());

			// the error of the previous command is not charged to the next one
			out.write("COMMAND[ScenarioServerTestGood] ACTION[CLIC_L]\n".getBytes(StandardCharsets.US_ASCII));
			assertEquals("ANS_PROTOCOL[OK]", in.readLine());
			assertEquals(2, clicks[0]);
		} finally {
			server.serverSocket.close();
			ScenarioCommandManager.getCommandProvider().removeCommand(goodCommand);
			ScenarioCommandManager.getCommandProvider().removeCommand(badCommand);
		}
	}
}
