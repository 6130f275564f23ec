package fr.m2m.application.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.lib.java.util.M2mSerializer;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The main menu tree as the preparer saves it (M2kMenuBoutonApplet.save/load) and as it is
 * combined with the default menu in operator mode.
 */
class M2kButtonTreeNodeTest {

	@Test
	void savedMenuIsReadBackAndCombinedWithTheDefault() throws Exception {
		M2kButtonTreeNode root = new M2kButtonTreeNode("root", null, null, null, null);
		M2kButtonTreeNode conf = new M2kButtonTreeNode("Configuration", "sub", "tip", "tip2", null);
		conf.setPosition(2);
		conf.setButtonSupVisible(false);
		conf.setIconUrlStr("fr/callarex/images/2015/open.png");
		root.add(conf);
		root.add(new M2kButtonTreeNode("Acquisition", null, null, null, null));

		File f = Files.createTempFile("PanelMenu", ".xml").toFile();
		M2mSerializer.setInhibe(false);
		try {
			assertTrue(new M2mSerializer().doSerialize(root, f));
		} finally {
			M2mSerializer.setInhibe(true);
		}
		M2kButtonTreeNode loaded = (M2kButtonTreeNode) new M2mSerializer().doLoad(f);

		assertNotNull(loaded);
		assertEquals(2, loaded.getChildCount());
		M2kButtonTreeNode c = loaded.getChild("Configuration");
		assertEquals("sub", c.getSousNom());
		assertEquals(2, c.getPosition());
		assertFalse(c.isButtonSupVisible());
		assertTrue(c.isButtonPrincVisible());
		assertEquals("fr/callarex/images/2015/open.png", c.getIconUrlStr());
		assertNull(loaded.getChild("Results"));

		M2kButtonTreeNode def = new M2kButtonTreeNode("root", null, null, null, null);
		M2kButtonTreeNode defAcq = new M2kButtonTreeNode("Acquisition", null, null, null, null);
		defAcq.setEnable(false);
		def.add(defAcq);
		loaded.doAnd(def);
		assertFalse(loaded.getChild("Acquisition").isEnable());
		assertTrue(loaded.getChild("Configuration").isEnable());
	}
}
