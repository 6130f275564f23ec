package fr.callarex.reportingextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The CIVA parameters saved with a configuration (CivaParameters/civa_parameters_N.xml beside
 * it) are copied into the temporary folder of their setting, where the report reads them.
 */
class ManagerRPCTest {

	@TempDir
	Path dir;

	@Test
	void theParametersOfASalvoGoToTheFolderOfTheirSetting() throws Exception {
		File tmp = new File(dir.toFile(), "tmp");
		Application app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class[] { Application.class }, (proxy, m, args) -> m.getName().equals("getTmpDir") ? tmp.getPath() : null);
		Application old = ApplicationServeur.getApplication();
		ApplicationServeur.setApplication(app);
		try {
			File config = new File(dir.toFile(), "config");
			File civa = new File(config, "CivaParameters");
			civa.mkdirs();
			Files.write(new File(civa, "civa_parameters_0.xml").toPath(), "<a/>".getBytes());
			Files.write(new File(civa, "civa_parameters_1.xml").toPath(), "<b/>".getBytes());

			// two salvos of the configuration go to the setting "Reglage1"
			ManagerRPC.copyFichierRPCToTmp("Reglage1", new File(config, "m2kdata.xml").getPath(), 0, 0);
			ManagerRPC.copyFichierRPCToTmp("Reglage1", new File(config, "m2kdata.xml").getPath(), 1, 1);
			File setting = new File(tmp, "CivaParameters/Reglage1");
			assertEquals("<a/>", new String(Files.readAllBytes(new File(setting, "civa_parameters_0.xml").toPath())));
			assertEquals("<b/>", new String(Files.readAllBytes(new File(setting, "civa_parameters_1.xml").toPath())));

			// a salvo removed: the next one takes its index
			ManagerRPC.renameRPCInTmp("Reglage1", 1, 0);
			assertEquals("<b/>", new String(Files.readAllBytes(new File(setting, "civa_parameters_0.xml").toPath())));
			assertFalse(new File(setting, "civa_parameters_1.xml").exists());
		} finally {
			ApplicationServeur.setApplication(old);
		}
	}
}
