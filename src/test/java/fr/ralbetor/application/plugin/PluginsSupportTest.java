package fr.ralbetor.application.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;

import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * How the plugins of the application are found and started: each jar of the plugins directory
 * (or of a plugin's own sub-directory) declares its plugin classes; start() creates them, and the
 * application asks them by service (getService returns null when no plugin gives the service).
 */
class PluginsSupportTest {

	@TempDir
	Path tmp;

	/** plugin rendant le service d'enregistrement */
	public static class SavingPlugin implements GenericPlugin, SavePlugin {
		public String getName() {
			return "saving";
		}

		public void savePluginDatas(URL dir) {
		}

		public void readPluginDatas(URL dir) {
		}
	}

	private static void jar(Path jar, String services) throws Exception {
		Files.createDirectories(jar.getParent());
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()));
		out.putNextEntry(new JarEntry("META-INF/services/" + GenericPlugin.class.getName()));
		out.write(services.getBytes(StandardCharsets.UTF_8));
		out.closeEntry();
		out.close();
	}

	@Test
	void pluginsDeclaredInTheJarsAreStartedAndFoundByService() throws Exception {
		jar(tmp.resolve("plugins/savingplugin_1.0.0/savingplugin.jar"), SavingPlugin.class.getName() + "\n");
		// a declared class that cannot be loaded is reported and skipped
		jar(tmp.resolve("plugins/broken.jar"), "fr.absent.NoSuchPlugin\n");
		int oldMask = Trace.setLogMask(Trace.LOGMASK_NONE);
		ApplicationServeur.razError();
		try {
			PluginsSupport ps = new PluginsSupport(tmp.resolve("plugins").toString());
			ps.start();

			GenericPlugin[] savers = ps.getService(SavePlugin.class);
			assertEquals(1, savers.length);
			assertEquals("saving", savers[0].getName());
			assertNull(ps.getService(Runnable.class));
			// only the broken jar's error: threads left by other tests may report errors of their own
			assertEquals(1, ApplicationServeur.getErrorList().stream().filter(e -> e.contains("NoSuchPlugin")).count());
			assertNotNull(ps.getClassLoader());

			// started once: a second start keeps the same plugin instances
			ps.start();
			assertSame(savers[0], ps.getService(SavePlugin.class)[0]);
		} finally {
			Trace.setLogMask(oldMask);
		}
	}

	@Test
	void noPluginsDirectoryMeansNoService() {
		PluginsSupport ps = new PluginsSupport(null);
		ps.start();
		assertNull(ps.getService(SavePlugin.class));
	}
}
