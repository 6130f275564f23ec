package fr.callarex.sourcemanagerrextend;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The cursor segment of a corrected T-scan, which follows the T-scan X of its setting-side source.
 */
class ModelCurseurTscanRedresseTest {

	@Test
	void theSourceMovesItsTscanXAfterTheCursorLostItsSetting() throws Exception {
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = M2k.getIhmStatic();
		M2k.setIhmStatic((M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml")));
		try {
			SourceREx source = (SourceREx) SourcemanagerrFactory.createSourceR();
			source.init();
			ModelSourceREx model = (ModelSourceREx) source.getModelSourceByType(ModelSourceREx.TYPE_TSCAN_CORRECTED);
			ModelCurseurTscanRedresse cursor = new ModelCurseurTscanRedresse(model,
					new String[] { "D_X_TscanCorrected", "D_Y_TscanCorrected" });
			// no active setting (SourceREx.setReglagesUs): the cursor has no source left
			cursor.setReglagesUs(null, null);

			// the user moves the T-scan X cursor of the source
			assertDoesNotThrow(() -> source.setTscanXDoubleValue(12.5));
		} finally {
			M2k.setIhmStatic(ihm);
		}
	}
}
