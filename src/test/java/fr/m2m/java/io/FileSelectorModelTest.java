package fr.m2m.java.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

/**
 * Model files of a setting (the cumulated B-scan settings, the report templates): listed from
 * the catalogs, selected (the source saves the old model and loads the new one), created.
 */
class FileSelectorModelTest {

	static class Source implements FileSelectorModel.ISourceSelectorModel {
		final String config;
		final String appli;
		final List<String> calls = new ArrayList<>();

		Source(String config, String appli) {
			this.config = config;
			this.appli = appli;
		}

		public String getPrefixModelFile() {
			return "bscanSetting\\";
		}

		public String getExtention() {
			return ".settingBscan.bin";
		}

		public String getCatalogModelConfigurationPath() {
			return config;
		}

		public String getCatalogModelApplicationPath() {
			return appli;
		}

		public String getCatalogModelWindowsPath() {
			return null;
		}

		public FileSelectorModel.InfoModel getDefaultModel(FileSelectorModel owner) {
			return null;
		}

		public void actionSelectModel(FileSelectorModel.InfoModel n, FileSelectorModel.InfoModel c) {
			calls.add("select " + name(n) + " from " + name(c));
		}

		public void actionCreateModelAndSelect(FileSelectorModel.InfoModel n, FileSelectorModel.InfoModel c, Runnable r) {
			calls.add("create " + name(n));
			r.run();
		}

		public void actionDeleteModel(FileSelectorModel.InfoModel c) {
			new File(c.getFullPathFile()).delete();
		}

		static String name(FileSelectorModel.InfoModel m) {
			return m == null ? "-" : m.getShortFileName();
		}
	}

	@Test
	void modelsAreListedSelectedAndCreated() throws Exception {
		String config = Files.createTempDirectory("config").toString();
		String appli = Files.createTempDirectory("desk").toString() + "/";
		Source source = new Source(config, appli);
		FileSelectorModel selector = new FileSelectorModel(source);

		FileSelectorModel.InfoModel ortho = selector.createInfoModel(appli, "bscanSetting\\", "Orthogonal", ".settingBscan.bin");
		assertTrue(new File(ortho.getFullPathFile()).createNewFile());
		FileSelectorModel.InfoModel grid = selector.createInfoModel(config, "bscanSetting\\", "Grid", ".settingBscan.bin");
		assertTrue(new File(grid.getFullPathFile()).createNewFile());
		new File(new File(config, "bscanSetting"), "notes.txt").createNewFile();

		selector.updateModels();
		assertEquals(2, selector.getModels().length);
		assertEquals("Grid", selector.getModels()[0].getShortFileName());

		assertTrue(selector.setSelectionFullFire(ortho.getFullPathFile().replace('/', '\\')));
		assertTrue(selector.setSelectionFullFire(grid.getFullPathFile()));
		assertFalse(selector.setSelectionFullFire(appli + "bscanSetting/missing.settingBscan.bin"));
		assertEquals(grid, selector.getModelSelected());
		assertEquals(List.of("select Orthogonal from -", "select Grid from Orthogonal"), source.calls);

		FileSelectorModel.SourceNormalized n = selector.getSourceNormalised();
		assertEquals(FileSelectorModel.ISourceSelectorModel.TypePath.Configuration, n.getTypePath(grid.getFullPathFile()));
		assertEquals("Grid", n.getShortFileName(grid.getFullPathFile()));
		assertEquals(grid.getFullPathFile(), n.tryGetModelConfigurationFullTypePath("Configuration", "Grid"));
		assertNull(n.tryGetModelConfigurationFullTypePath("Application", "Grid"));
		assertNull(n.tryGetModelConfigurationFullTypePath("NoSuchType", "Grid"));

		selector.setSelectionOnlyForIhm(null);
		assertTrue(selector.setSelectionFullFire(null));
		assertEquals("select - from -", source.calls.get(2));
	}

	@Test
	void aDisabledEditorDisablesItsButtons() throws Exception {
		String config = Files.createTempDirectory("config").toString();
		String appli = Files.createTempDirectory("desk").toString() + "/";
		FileSelectorModel selector = new FileSelectorModel(new Source(config, appli));
		JComponent editor = selector.getComponentEditor();
		List<JButton> buttons = new ArrayList<>();
		collectButtons(editor, buttons);
		assertEquals(2, buttons.size());

		editor.setEnabled(false);
		for (JButton b : buttons)
			assertFalse(b.isEnabled(), b.getText());

		// enabled again: New, and Delete only with a model selected (none here)
		editor.setEnabled(true);
		assertTrue(buttons.get(0).isEnabled());
		assertFalse(buttons.get(1).isEnabled());
	}

	static void collectButtons(Container c, List<JButton> buttons) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton)
				buttons.add((JButton) child);
			else if (child instanceof Container && !(child instanceof JComboBox))
				collectButtons((Container) child, buttons);
		}
	}
}
