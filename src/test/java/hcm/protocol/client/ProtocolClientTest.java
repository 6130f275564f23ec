package hcm.protocol.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/** The client against a stand-in HCM server on its port. */
class ProtocolClientTest {

	/** Answers the requests of one connection with the given frames, in order. */
	private static void serve(ServerSocket server, String... answers) {
		new Thread(() -> {
			try (Socket s = server.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					PrintWriter out = new PrintWriter(s.getOutputStream())) {
				for (String a : answers) {
					in.readLine();
					out.print(a + "\r\n");
					out.flush();
				}
				in.readLine();
			} catch (IOException e) {
				// connexion fermée par le client
			}
		}).start();
	}

	@Test
	void failureAndKoAnswersReachTheCaller() throws Exception {
		try (ServerSocket server = new ServerSocket(40101)) {
			serve(server, "ANS_PROTOCOL[OK]: VERSION = v02", "ANS_FAILURE[OK]", "ANS_READY[KO]");
			ProtocolClient client = new ProtocolClient(null);
			assertTrue(client.connect());
			assertTrue(client.failure().getStatus());
			assertFalse(client.ready().getStatus());
			client.disconnect();
		}
	}

	@Test
	void aBadVersionAnswerFailsTheConnection() throws Exception {
		try (ServerSocket server = new ServerSocket(40101)) {
			serve(server, "ANS_READY[OK]");
			ProtocolClient client = new ProtocolClient(null);
			assertFalse(client.connect());
			assertFalse(client.isConnected());
		}
	}
}
