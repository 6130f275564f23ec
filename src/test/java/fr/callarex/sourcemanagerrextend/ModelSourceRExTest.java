package fr.callarex.sourcemanagerrextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.ralbetor.dimension.support.AbstractModelND;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The models of a setting-side source in the main graphic bag, which the views draw from.
 */
class ModelSourceRExTest {

	@Test
	void aSourceWhoseCursorLostItsSettingLeavesTheMainBagWhenItIsRemoved() throws Exception {
		// the dimensions and units of the program, as it reads them at start
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = M2k.getIhmStatic();
		M2k.setIhmStatic((M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml")));
		try {
			SourceREx source = (SourceREx) SourcemanagerrFactory.createSourceR();
			source.init();
			ModelSourceR cursor = null;
			for (ModelSourceR m : source.getModelSourceRs())
				if (cursor == null && m.getModelND() instanceof ModelCurseurRedresse)
					cursor = m;
			// on the bus, its cursor is in the main bag
			cursor.setDatasAvailable(null);
			GraphicBag bag = IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
			assertNotNull(bag.getGraphicObject(cursor.getIdString()));

			// no active setting (as after quiet mode or a failed start): the cursor has no source left
			source.setReglagesUs();
			// removing the source (closing the document before a load) takes its models out of the bag
			source.destroyAll();
			assertNull(bag.getGraphicObject(cursor.getIdString()));
		} finally {
			M2k.setIhmStatic(ihm);
		}
	}

	@Test
	void aSequenceVscanSwitchedToReconstructionStillFollowsItsSource() throws Exception {
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = M2k.getIhmStatic();
		M2k.setIhmStatic((M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml")));
		try {
			SourceREx source = (SourceREx) SourcemanagerrFactory.createSourceR();
			source.init();
			ModelSourceREx sequences = (ModelSourceREx) source.getModelSourceByType(ModelSourceREx.TYPE_VSCAN_SEQUENCE);
			sequences.setDefaultModelND();
			AbstractModelND vscan = (AbstractModelND) sequences.getModelND();
			// the salvo of the source gets a multiple reconstruction (SourceManagerREx.verifyCurrent)
			sequences.updateModelIfReconstruction(true, false);
			List<String> events = new ArrayList<>();
			vscan.addPropertyChangeListener(e -> events.add(e.getPropertyName()));

			// another salvo is picked: the view is rebuilt for it
			source.setSalvoId(source.getSalvoId() + 1);
			assertEquals(List.of("structure"), events);
		} finally {
			M2k.setIhmStatic(ihm);
		}
	}
}
