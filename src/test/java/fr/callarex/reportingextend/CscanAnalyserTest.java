package fr.callarex.reportingextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.reporting.Reporting;
import fr.callarex.reporting.ReportingFactory;
import fr.ralbetor.javax.swing.ModalProgressMonitor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/**
 * The C-scan analysis with two thresholds counts a shot above the discard threshold only when
 * it stays there for the given number of triggers in a row.
 */
class CscanAnalyserTest {

	@Test
	void twoSeparateReadingsAboveDiscardDoNotDiscardTheSpecimen() throws Exception {
		// one shot over three triggers: above discard, below warning, above discard again
		short[] amplitudes = { 20000, 0, 20000 };
		ByteBuffer buffer = ByteBuffer.allocateDirect(6 * amplitudes.length).order(ByteOrder.nativeOrder());
		for (short a : amplitudes) {
			buffer.putFloat(0f);
			buffer.putShort(a);
		}
		Reporting reporting = ReportingFactory.createReporting();
		reporting.setThreshold1(20);
		reporting.setThreshold2(50);
		reporting.setCounts(2);

		CscanAnalyser analyser = new CscanAnalyser();
		Field bufferA = CscanAnalyser.class.getDeclaredField("bufferA");
		bufferA.setAccessible(true);
		bufferA.set(analyser, buffer);
		Method process = CscanAnalyser.class.getDeclaredMethod("processDoubleThreshold", ModalProgressMonitor.class, int.class, int[].class, Reporting.class);
		process.setAccessible(true);
		process.invoke(analyser, null, amplitudes.length, new int[] { 0 }, reporting);

		assertEquals(0.0, analyser.getPercents()[3]);
	}
}
