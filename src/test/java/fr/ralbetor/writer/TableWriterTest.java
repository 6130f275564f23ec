package fr.ralbetor.writer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.reader.TableReader;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

/**
 * A table written into an XML document (TableConverter) must read back with TableReader.
 */
class TableWriterTest {

	@Test
	void aWrittenTableReadsBack() throws Exception {
		TableWriter w = new TableWriter();
		w.setNbc(3);
		w.setNbl(2);
		w.setFirstLineHeader(true);
		w.setColumnHeaders(new String[] { "x", "y", "z" });
		StringWriter out = new StringWriter();
		w.write(out, new double[][] { { 1.5, 2, 3 }, { 4, 5, 6.25 } });
		assertEquals("x;y;z\n1.5;2.0;3.0\n4.0;5.0;6.25\n", out.toString());

		TableReader r = new TableReader();
		r.setFirstLineHeader(true);
		r.setComponentType(Double.TYPE);
		double[][] lu = (double[][]) r.valueOf(new StringReader(out.toString()));
		assertArrayEquals(new double[] { 4, 5, 6.25 }, lu[1]);
		assertArrayEquals(new String[] { "x", "y", "z" }, r.getColumnHeaders());
	}

	@Test
	void oneDimensionAndUnevenLines() throws Exception {
		TableWriter w = new TableWriter();
		w.setNbl(0);
		StringWriter out = new StringWriter();
		w.write(out, new int[] { 1, 2, 3 });
		assertEquals("1;2;3\n", out.toString());

		TableWriter w2 = new TableWriter();
		assertThrows(AppliError.class, () -> w2.write(new StringWriter(), new int[][] { { 1, 2 }, { 3 } }));
		w2.setAllowDifferentLines(true);
		StringWriter out2 = new StringWriter();
		w2.write(out2, new int[][] { { 1, 2 }, { 3 } });
		assertEquals("1;2\n3\n", out2.toString());
	}
}
