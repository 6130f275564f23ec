package fr.callarex.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The CIVA configuration copy sets the PCS of the LiaisonSouple element (CivaConfigurationManager).
 */
class XMLModifierTest {

	@TempDir
	Path dir;

	@Test
	void onlyThePcsAttributeOfLiaisonSoupleIsRewritten() throws Exception {
		File f = dir.resolve("config.xml").toFile();
		Files.write(f.toPath(), "<LiaisonSoupleType XPCS=\"1.0\"/>\n<LiaisonSouple XPCS=\"1.0\" PCS=\"2.0\"/>\n".getBytes());
		XMLModifier modifier = new XMLModifier();
		modifier.setFileName(f.getPath());
		modifier.modifyElementDouble("LiaisonSouple", "PCS", 40.0);

		assertEquals("<LiaisonSoupleType XPCS=\"1.0\"/>\n<LiaisonSouple XPCS=\"1.0\" PCS=\"40.0\"/>\n",
				new String(Files.readAllBytes(f.toPath())));
	}
}
