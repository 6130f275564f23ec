package fr.ralbetor.application.errtrace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.application.main.ApplicationServeur;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * How an application exception reaches the user: process() traces it as an error to every trace
 * listener (the error dialog, the log file, the message panel) and adds it to the application's
 * error list; log() only traces it.
 */
class AppliExceptionTraceTest {

	@TempDir
	Path tmp;

	private final List<String> messages = new ArrayList<String>();
	private final List<Integer> types = new ArrayList<Integer>();
	private final TraceListener recorder = new TraceListener() {
		public void log(String mess, int type) {
			messages.add(mess);
			types.add(type);
		}

		public int getLogMask() {
			return Trace.LOGMASK_FULL;
		}
	};
	private int oldMask;

	@BeforeEach
	void setUp() {
		oldMask = Trace.setLogMask(Trace.LOGMASK_ERR | Trace.LOGMASK_EXCDETAIL);
		Trace.setStdOutDisabled(true);
		Trace.resetStats();
		ApplicationServeur.razError();
		Trace.addTraceListener(recorder);
	}

	@AfterEach
	void tearDown() {
		Trace.removeTraceListener(recorder);
		Trace.setStdOutDisabled(false);
		Trace.setLogMask(oldMask);
	}

	@Test
	void processReportsTheCauseAsAnErrorToTheListeners() {
		new AppliException(new IOException("disque plein")).process();

		assertEquals("disque plein", messages.get(0));
		assertEquals(Trace.LOGMASK_ERR, types.get(0).intValue());
		// the stack goes to the listeners as exception detail
		assertEquals(Trace.LOGMASK_EXCDETAIL, types.get(1).intValue());
		assertTrue(messages.get(1).contains("java.io.IOException: disque plein"));
		assertEquals(1, Trace.getErrors());
		assertEquals(1, ApplicationServeur.getErrorCount());
		assertEquals("disque plein", ApplicationServeur.getErrorList().get(0));

		// a cause without message is named by its class; an own message wins over the cause
		new AppliRuntimeException(new NullPointerException()).process();
		new AppliException(new IOException("cause"), "lecture impossible").process();
		assertEquals("java.lang.NullPointerException", ApplicationServeur.getErrorList().get(1));
		assertEquals("lecture impossible", ApplicationServeur.getErrorList().get(2));
	}

	@Test
	void logOnlyTracesAndProcessExceptionGivesTheStackAsError() {
		Trace.addLogMask(Trace.LOGMASK_WARNING);
		new AppliException("valeur refusee").log();
		assertEquals(0, Trace.getErrors());
		assertEquals(0, ApplicationServeur.getErrorCount());
		assertEquals(Trace.LOGMASK_WARNING, types.get(0).intValue());
		assertEquals("valeur refusee", messages.get(0));

		messages.clear();
		types.clear();
		new AppliError(new CloneNotSupportedException("pas de clone")).processException();
		assertEquals(1, Trace.getErrors());
		assertEquals(Trace.LOGMASK_ERR, types.get(0).intValue());
		assertTrue(messages.get(0).startsWith("pas de clone\n"));
		assertTrue(messages.get(0).contains("at " + AppliExceptionTraceTest.class.getName()));
	}

	@Test
	void theLogFileIsRolledOverPastItsMaximumLength() throws Exception {
		File log = tmp.resolve("tmp/M2k.log").toFile();
		DefaultTraceListenerFile f = new DefaultTraceListenerFile();
		f.setTraceFileName(log.getPath());
		f.setMaxLength(100);
		// each line is about 65 characters with its date: the second one passes the maximum
		f.log("message numero 1 de quarante caracteres", Trace.LOGMASK_ERR);
		f.log("message numero 2 de quarante caracteres", Trace.LOGMASK_ERR);
		f.log("suite", Trace.LOGMASK_ERR);
		f.close();

		File old = new File(log.getPath() + ".old");
		assertTrue(old.exists());
		String ancien = new String(Files.readAllBytes(old.toPath()), StandardCharsets.UTF_8);
		String courant = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(ancien.contains("message numero 1") && ancien.contains("message numero 2"));
		assertFalse(courant.contains("message numero"));
		assertTrue(courant.trim().endsWith(" suite"));
	}
}
