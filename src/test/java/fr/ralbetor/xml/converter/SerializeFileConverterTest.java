package fr.ralbetor.xml.converter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.callarex.xml.converter.M2kSerializeFileConverter;
import fr.ralbetor.application.errtrace.AppliError;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.apache.commons.lang3.tuple.MutablePair;
import org.junit.jupiter.api.Test;

/**
 * The "ser" companion file of a document: what the converter writes is read back, a class of
 * another library is refused.
 */
class SerializeFileConverterTest {

	@Test
	void aCompanionFileHoldingAnotherLibrarysClassIsRefused() throws Exception {
		Path dir = Files.createTempDirectory("ser");
		SerializeFileConverter converter = new SerializeFileConverter();
		String amplitudes = dir.resolve("fr_DacEx_1_amplitudePts.ser").toString();
		converter.toXmlString(amplitudes, new double[] {1, 2.5}, null, null, null);
		assertArrayEquals(new double[] {1, 2.5}, (double[]) converter.valueOf(amplitudes, new Properties(), null, null, null));

		String other = dir.resolve("fr_DacEx_1_other.ser").toString();
		converter.toXmlString(other, MutablePair.of("a", "b"), null, null, null);
		assertThrows(AppliError.class, () -> converter.valueOf(other, new Properties(), null, null, null));
		assertThrows(AppliError.class, () -> new M2kSerializeFileConverter().valueOf(other, new Properties(), null, null, null));
	}
}
