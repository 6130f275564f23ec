package fr.m2m.lib.java.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file rules of MFile as the caches, the status files, the reporting and the setting copies
 * use them.
 */
class MFileTest {

	@TempDir
	Path tmp;

	private static File write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	void namesUseSlashesAndPathsEndWithOne() {
		assertEquals("C:/M2M/tmp/a.bin", MFile.fileNormalized("C:\\M2M\\\\tmp\\a.bin"));
		assertEquals("//server/share/a", MFile.fileNormalized("\\\\server\\share\\a"));
		assertEquals("C:/M2M/tmp/", MFile.pathNormalized("C:\\M2M\\tmp"));
		assertEquals("C:/M2M/tmp/", MFile.pathNormalized("C:/M2M/tmp//"));
		// a file name is added straight after a normalized path (M2kDataLauncher, VBBStorageFileTmp)
		assertEquals("C:/M2M/tmp/acq_", MFile.pathNormalized("C:/M2M/tmp", "acq_"));
		assertNull(MFile.pathNormalized(null));
		assertEquals("", MFile.pathNormalized(""));

		assertEquals("a/b/", MFile.extractPath("a\\b\\c.bin"));
		assertNull(MFile.extractPath("c.bin"));
		assertEquals("foo.bar.xml", MFile.getFileName("dir\\sub/foo.bar.xml"));
		assertTrue(MFile.isTypeFile("DATA.BIN", ".bin"));
		assertTrue(MFile.isTypeFile("data.bin", "bin"));
		assertFalse(MFile.isTypeFile("data.bin2", ".bin"));
	}

	/** CacheHdd.getAllFile: listed files are matched on the normalized folder plus prefix. */
	@Test
	void listedFilesMatchTheNormalizedFolderAndPrefix() throws Exception {
		File dir = tmp.toFile();
		write(new File(dir, "acq_1.bin"), "1");
		write(new File(dir, "other.bin"), "2");

		String start = MFile.pathNormalized(dir.getPath() + "//", "acq_");
		List<String> found = new ArrayList<String>();
		for (File f : dir.listFiles())
			if (MFile.fileNormalized(f.getPath()).startsWith(start))
				found.add(f.getName());
		assertEquals(List.of("acq_1.bin"), found);
		assertTrue(MFile.isExist(start + "1.bin"));
	}

	@Test
	void deleteFileDirEmptiesTheFolderAndDeleteDirRemovesIt() throws Exception {
		File dir = new File(tmp.toFile(), "virtualByteBuffer");
		write(new File(dir, "a.bin"), "a");
		write(new File(dir, "sub/b.bin"), "b");

		// the temporary folder is emptied and reused (VBBStorageFileTmp, ReportPdfModules)
		assertTrue(new MFile(dir.getPath()).deleteFileDir());
		assertTrue(dir.isDirectory());
		assertEquals(0, dir.list().length);

		write(new File(dir, "c.bin"), "c");
		assertTrue(new MFile(dir).deleteDir());
		assertFalse(dir.exists());
		assertFalse(new MFile(dir).deleteDir());
		assertTrue(MFile.checkPath(dir.getPath() + "/x/y"));
		assertTrue(new File(dir, "x/y").isDirectory());
	}

	/** ApplicationStatus and the reporting options: one ObjectsStorage per binary file. */
	@Test
	void binaryFileKeepsAnObjectsStorageAndAMissingFileGivesNull() throws Exception {
		String file = new File(tmp.toFile(), "multi2000Status(A).status.bin").getPath();
		assertNull(MFile.deserializeFromBinaryFile(file));

		ObjectsStorage store = new ObjectsStorage(true);
		ArrayList<String> names = new ArrayList<String>(List.of("a"));
		store.addMember("names", names);
		names.add("changed after add");
		store.version = 7;
		assertTrue(MFile.serializeToBinaryFile(file, store));

		ObjectsStorage read = (ObjectsStorage) MFile.deserializeFromBinaryFile(file);
		assertEquals(7, read.version);
		// members are kept as bytes: the list is the one at addMember time
		assertEquals(List.of("a"), read.getMember("names"));

		assertTrue(MFile.delete(file));
		assertFalse(MFile.isExist(file));
	}

	@Test
	void tryFormsGiveFalseOrNullOnBadFiles() throws Exception {
		File bad = write(new File(tmp.toFile(), "model.cumul"), "not a serialized object");
		assertNull(MFile.tryDeserializeFromBinaryFile(bad.getPath(), true));
		assertFalse(MFile.trySerializeToBinaryFile(new File(tmp.toFile(), "no/such/dir/x.bin").getPath(), "x", true));
		assertNull(MFile.readTabByteFromFile(new File(tmp.toFile(), "missing.xml").getPath()));
	}

	/** CivaConfigurationManager copies laws files, ManagerRPC whole folders. */
	@Test
	void xcopyAndCopyDirectoryCopyTreesAndTellEachFile() throws Exception {
		File src = new File(tmp.toFile(), "src");
		write(new File(src, "law_1.dat"), "one");
		write(new File(src, "sub/law_2.dat"), "two!");
		File dst = new File(tmp.toFile(), "dst");

		final List<String> told = new ArrayList<String>();
		final long[] bytes = new long[1];
		MFile.xcopy(new MFile(dst), new MFile(src), new MFile.ListenerWorkOnFiles() {
			public void workProgress(MFile.WorkOnFiles work) {
				told.add(work.getSource().getName());
				bytes[0] = work.getCountBytes();
			}
		});
		assertEquals(2, told.size());
		assertEquals(7, bytes[0]);
		assertArrayEquals("two!".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(dst, "sub/law_2.dat").toPath()));

		write(new File(src, "law_1.dat"), "new");
		assertTrue(MFile.copyDirectory(src, dst));
		assertEquals("new", new String(Files.readAllBytes(new File(dst, "law_1.dat").toPath()), StandardCharsets.UTF_8));
		assertFalse(MFile.copyDirectory(new File(tmp.toFile(), "none"), dst));
	}
}
