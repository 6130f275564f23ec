package fr.m2m.lib.java.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The user screen settings (panels, menus) saved as XML by M2mSerializer and read back.
 */
class M2mSerializerTest {

	@TempDir
	Path tmp;

	/** A panel with user preferences as bean properties, like M2mJPanel. */
	public static class PanelPrefs extends JPanel {
		private static final long serialVersionUID = 1L;
		private boolean m2mVisible = true;
		private Color m2mForeground;
		private Font m2mFont;

		public boolean isM2mVisible() { return m2mVisible; }
		public void setM2mVisible(boolean b) { m2mVisible = b; }
		public Color getM2mForeground() { return m2mForeground; }
		public void setM2mForeground(Color c) { m2mForeground = c; }
		public Font getM2mFont() { return m2mFont; }
		public void setM2mFont(Font f) { m2mFont = f; }
	}

	@Test
	void panelSettingsAreSavedOnceTheSessionIsOpenAndReadBack() throws Exception {
		File file = new File(tmp.toFile(), "panelUser.xml");
		PanelPrefs pan = new PanelPrefs();
		pan.setM2mVisible(false);
		pan.setM2mForeground(new Color(12, 34, 56));
		pan.setM2mFont(new Font("Dialog", Font.BOLD, 14));

		M2mSerializer serializer = new M2mSerializer();
		// nothing is written while the screens are built, before the session is open
		assertFalse(serializer.doSerialize(pan, file));
		assertFalse(file.exists());

		M2mSerializer.setInhibe(false);
		try {
			assertTrue(serializer.doSerialize(pan, file));
		} finally {
			M2mSerializer.setInhibe(true);
		}

		PanelPrefs loaded = (PanelPrefs) new M2mSerializer().doLoad(file);
		assertFalse(loaded.isM2mVisible());
		assertEquals(new Color(12, 34, 56), loaded.getM2mForeground());
		assertEquals(new Font("Dialog", Font.BOLD, 14), loaded.getM2mFont());
	}

	@Test
	void aDamagedFileGivesNull() throws Exception {
		File file = new File(tmp.toFile(), "menu.xml");
		Files.write(file.toPath(), "<java><object class=".getBytes(StandardCharsets.UTF_8));
		assertNull(new M2mSerializer().doLoad(file));
	}
}
