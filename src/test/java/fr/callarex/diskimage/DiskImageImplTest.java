package fr.callarex.diskimage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * File descriptors of a disk image: replacing one, and cloning an image with an empty slot.
 */
class DiskImageImplTest {

	@Test
	void replacingAFileKeepsOneNodePerFile() throws Exception {
		DiskImageImpl di = DiskimageFactory.createDiskImageImpl();
		FileDesc first = DiskimageFactory.createFileDesc();
		di.addFileDescs(first);
		FileDesc second = DiskimageFactory.createFileDesc();

		di.setFileDescsAt(second, 0);

		assertEquals(1, di.getTreeNode().getChildCount());
		assertSame(second.getTreeNode(), di.getTreeNode().getChildAt(0));
	}

	@Test
	void anImageWithAnEmptyFileSlotIsCloned() throws Exception {
		DiskImageImpl di = DiskimageFactory.createDiskImageImpl();
		FileDesc fd = DiskimageFactory.createFileDesc();
		fd.setNumFile(1);
		di.addFileDescs(fd);
		di.addFileDescs(DiskimageFactory.createFileDesc());
		di.setFileDescsAt(null, 1);

		DiskImageImpl copy = (DiskImageImpl) di.clone();

		assertEquals(1, copy.getFileDescs(0).getNumFile());
		assertNull(copy.getFileDescs(1));
		assertEquals(1, di.getTreeNode().getChildCount());
	}
}
