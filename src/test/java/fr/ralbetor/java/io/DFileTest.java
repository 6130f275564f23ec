package fr.ralbetor.java.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DFileTest {

	/** a path written with '\' (as the program builds them) names the same folders as with '/' */
	@Test
	void backslashPathsNameTheSameFolders() throws Exception {
		File dir = Files.createTempDirectory("dfile").toFile();
		DFile f = new DFile(dir.getPath() + "\\users\\1\\history.xml");
		assertTrue(f.getParentFile().mkdirs());
		new FileOutputStream(f).close();
		assertTrue(f.exists());
		assertTrue(new File(dir, "users/1/history.xml").isFile());
		assertEquals(new File(dir, "users/1"), new DFile(dir, "users\\1"));
	}
}
