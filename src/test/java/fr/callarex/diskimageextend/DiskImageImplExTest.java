package fr.callarex.diskimageextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.diskimage.DataDesc;
import fr.callarex.diskimage.DiskImageImpl;
import fr.callarex.diskimage.DiskimageFactory;
import fr.callarex.diskimage.FileDesc;
import fr.callarex.diskimage.UsDiskImageImpl;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The disk image of an acquisition saved before 4.2 is read back and names its binary files
 * beside the document read (the old-format accessor opens them through it).
 */
class DiskImageImplExTest {

	@TempDir
	File dir;

	@Test
	void aReadDiskImageNamesItsBinaryFilesBesideTheDocument() throws Exception {
		UsDiskImageImpl us = DiskimageFactory.createUsDiskImageImpl();
		DiskImageImpl di = DiskimageFactory.createDiskImageImpl();
		for (int n = 1; n <= 3; n++) {
			FileDesc fd = DiskimageFactory.createFileDesc();
			fd.setNumFile(n);
			fd.setDataUnits(new String[] { "mm" });
			DataDesc dd = DiskimageFactory.createDataDesc();
			dd.setClassType(2);
			dd.setNbValues(10 * n);
			fd.addDataDescs(dd);
			di.addFileDescs(fd);
		}
		us.setDiskImage(di);
		File doc = new File(dir, "M2kConfig.xml");
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(DiskimageFactory.getDtdPublicId(), DiskimageFactory.getDtdName());
		new XmlWriter(classLoader).write(us, doc.getAbsolutePath());

		Object read = new XmlReader(new XmlClassLoader()).read(doc.getAbsolutePath());

		assertTrue(read instanceof UsDiskImageImplEx);
		DiskImageImplEx image = (DiskImageImplEx) ((UsDiskImageImpl) read).getDiskImage();
		// file indexes are zero-based: index 1 is the file numbered 2
		FileDesc fd = image.getFileDescByNumFile(1);
		assertEquals(2, fd.getNumFile());
		assertEquals(20, fd.getDataDescs(0).getNbValues());
		assertEquals("mm", fd.getDataUnits(0));
		assertNull(image.getFileDescByNumFile(3));
		String name = image.getFullFileName() + ((FileDescEx) fd).getSuffixeByNumFile();
		assertEquals(new File(dir.getAbsoluteFile(), "M2kConfig_files/M2kConfig_2.bin").getPath(), name);
	}
}
