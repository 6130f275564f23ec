package fr.ralbetor.reader;

import static org.junit.jupiter.api.Assertions.*;

import fr.ralbetor.application.errtrace.AppliError;

import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class TableReaderTest {

	@Test
	void readsRowsAsColumnVectorsWithAKnownRowCount() throws Exception {
		TableReader r = new TableReader();
		r.setColsInVector(true);
		r.setNbl(2);
		Object[] rows = (Object[]) r.valueOf(new StringReader("a;b\nc;d\n"));
		assertEquals(new Vector<Object>(Arrays.asList("c", "d")), rows[1]);
	}

	@Test
	void twoDimensionsReadSeveralColumns() throws Exception {
		TableReader r = new TableReader();
		r.setDim1(false);
		assertArrayEquals(new String[] { "3", "4" }, ((String[][]) r.valueOf(new StringReader("1;2\n3;4\n")))[1]);
	}

	@Test
	void aReadErrorIsSignalled() {
		Reader broken = new Reader() {
			public int read(char[] b, int off, int len) throws java.io.IOException { throw new java.io.IOException("disque"); }
			public void close() {}
		};
		assertThrows(AppliError.class, () -> new TableReader().valueOf(broken));
	}
}
