package fr.callarex.sourceIndexer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;

import java.io.File;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * With multiple reconstruction, the aperture index of a shot build counts every signal of the
 * reconstruction sequences before it.
 */
class AbstractSourceIndexerTest {

	@Test
	void theApertureIndexCountsTheSignalsOfEarlierReconstructionSequences() throws Exception {
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		// one shot, two reconstruction sequences of three signals each, built as while a file is read
		ControleZone zone;
		M2k.lectureFichierEncours = true;
		try {
			SequenceReconstruction[] seqRecs = new SequenceReconstruction[2];
			for (int i = 0; i < seqRecs.length; i++) {
				seqRecs[i] = ConfigurationdecontroleFactory.createSequenceReconstruction();
				seqRecs[i].setSignals(new Signal[] { ConfigurationdecontroleFactory.createSignal(),
						ConfigurationdecontroleFactory.createSignal(), ConfigurationdecontroleFactory.createSignal() });
			}
			Reconstruction rec = ConfigurationdecontroleFactory.createReconstruction();
			rec.setSequenceReconstructions(seqRecs);
			Reception reception = ConfigurationdecontroleFactory.createReception();
			reception.setReconstruction(rec);
			Tir tir = ConfigurationdecontroleFactory.createTir();
			tir.setReception(reception);
			Sequence sequence = new Sequence();
			sequence.setTirs(new Tir[] { tir });
			ParametresGeneraux pgen = ConfigurationdecontroleFactory.createParametresGeneraux();
			pgen.setIsReconstructionMultiple(true);
			Rafale salvo = ConfigurationdecontroleFactory.createRafale();
			salvo.setParametresGeneraux(pgen);
			salvo.setSequences(new Sequence[] { sequence });
			zone = ConfigurationdecontroleFactory.createControleZone();
			zone.setRafales(new Rafale[] { salvo });
		} finally {
			M2k.lectureFichierEncours = false;
		}

		// every reconstruction sequence, shot build 1, channel 1
		ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
		consign.indexerBase = new ElectronicIndexerUT();
		consign.indexerBase.indexLogical.indexSalvo = 0;
		consign.indexerBase.indexLogical.indexSequence = 0;
		consign.indexerBase.indexLogical.indexShot = 0;
		consign.indexerBase.indexLogical.indexSequenceBuild = -1;
		consign.indexerBase.indexLogical.indexShotBuild = 1;
		consign.indexerBase.indexElementaryChannel = 1;
		ArrayList<ElectronicIndexerUT> list = new ZoneIndexer((ControleZoneEx) zone).getIndexerList(consign);

		assertEquals(2, list.size());
		assertEquals(1, list.get(0).indexShotBuildAperture);
		assertEquals(4, list.get(1).indexShotBuildAperture);
	}

	/** Indexer over a given control zone; only the zone is read by getIndexerList. */
	private static class ZoneIndexer extends AbstractSourceIndexer {
		private final ControleZoneEx zone;

		ZoneIndexer(ControleZoneEx zone) {
			this.zone = zone;
		}

		@Override
		protected ControleZoneEx getControleZone() { return zone; }
		@Override
		public ElectronicScanningPropertys getElectronicScanningProperty() { return null; }
		@Override
		public ElectronicIndexerUT getIndexerBase() { return null; }
		@Override
		public int getSalvoIndex() { return 0; }
		@Override
		public int getSequenceIndex() { return 0; }
		@Override
		public int getShotIndex() { return 0; }
		@Override
		public int getSequenceBuildIndex() { return 0; }
		@Override
		public int getShotBuildIndex() { return 0; }
		@Override
		public int getSkewIndex() { return 0; }
		@Override
		public int getBigleIndex() { return 0; }
		@Override
		public int getChannelIndex() { return 0; }
		@Override
		public int getGateIndex() { return 0; }
		@Override
		public TypeApplicationGeneric getTypeApplication() { return null; }
		@Override
		public ReglagesUsEx getReglagesUs() { return null; }
	}
}
