package fr.m2m.lib.services.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.lib.m2m_xml.DeserializationResult;
import fr.m2m.lib.m2m_xml.DeserializationResultType;
import fr.m2m.lib.m2m_xml.ITypedSerializer;
import fr.m2m.lib.m2m_xml.SerializationResultType;
import fr.m2m.lib.m2m_xml.TypedSerializerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Round trips of a data header through the file serialization tools: XML (XStream) to a file, and
 * the fast binary form (fst). The fst configuration needs the JVM options --add-opens of the
 * README.
 */
class SerializeFileSerializationToolsTest {

	@TempDir
	Path tmp;

	public static class Header implements Serializable {
		private static final long serialVersionUID = 1L;
		String name;
		double[] steps;
		List<String> axes = new ArrayList<String>();
		HashMap<String, Integer> counts = new HashMap<String, Integer>();
	}

	private static Header header() {
		Header h = new Header();
		h.name = "acquisition 1";
		h.steps = new double[] { 0.5, 1.0 };
		h.axes.add("X");
		h.axes.add("Y");
		h.counts.put("shots", 128);
		return h;
	}

	private static void assertSame(Header expected, Header actual) {
		assertEquals(expected.name, actual.name);
		assertEquals(Arrays.toString(expected.steps), Arrays.toString(actual.steps));
		assertEquals(expected.axes, actual.axes);
		assertEquals(expected.counts, actual.counts);
	}

	@Test
	void xmlFileRoundTrip() throws Exception {
		File file = new File(tmp.toFile(), "header.xml");
		Header h = header();
		assertEquals(SerializationResultType.Success,
				SerializeFileSerializationTools.serializeFile(h, Header.class, file).getResult());

		DeserializationResult<Header> read = SerializeFileSerializationTools.deserializeFile(Header.class, file);
		assertEquals(DeserializationResultType.Success, read.getResult(), String.valueOf(read.getException()));
		assertSame(h, read.getValue());

		// another expected type is told apart from a failure
		assertEquals(DeserializationResultType.FailureWithBadType,
				SerializeFileSerializationTools.deserializeFile(String.class, file).getResult());
	}

	@Test
	void fastBinaryRoundTrip() throws Exception {
		ITypedSerializer<Header> fst = TypedSerializerFactory.create(TypedSerializerFactory.BasicSerializerType.FastBinary, Header.class);
		Header h = header();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertEquals(SerializationResultType.Success, fst.serialize(h, out).getResult());

		DeserializationResult<Header> read = fst.deserialize(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(DeserializationResultType.Success, read.getResult(), String.valueOf(read.getException()));
		assertSame(h, read.getValue());
	}
}
