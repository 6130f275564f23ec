package fr.m2m.multi2000.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;

import org.junit.jupiter.api.Test;

/**
 * The shot group of a view consign (the B-scan filter of the views, as in the TCG calibration
 * screen): without shot groups in the salvo, all the shots of the salvo, as the physical shots
 * of the same consign.
 */
class ControleZoneExTest {

	private static Rafale salvo(int nbShots) throws Exception {
		Rafale rafale = ConfigurationdecontroleFactory.createRafale();
		// a plain sequence: only the count of its shots matters here
		Sequence sequence = new Sequence();
		for (int i = 0; i < nbShots; i++) {
			sequence.addTirs(ConfigurationdecontroleFactory.createTir());
		}
		rafale.addSequences(sequence);
		return rafale;
	}

	@Test
	void aSalvoWithoutShotGroupsGivesTheGroupOfAllItsShots() throws Exception {
		ControleZoneEx zone = (ControleZoneEx) ConfigurationdecontroleFactory.createControleZone();
		zone.addRafales(salvo(2));
		zone.addRafales(salvo(3));
		ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
		consign.indexerBase = new ElectronicIndexerUT();
		consign.indexerBase.indexLogical.indexSalvo = 1;
		consign.indexerBase.indexLogical.indexSequence = -1;
		consign.indexerBase.indexLogical.indexShot = -1;
		consign.bigleIndex = -1;
		consign.skewIndex = -1;

		assertArrayEquals(new int[] { 2, 3, 4 }, zone.computeShotBuildGroup(consign).getListShotBuildAbs());
		assertArrayEquals(zone.getAbsolutePhysicalShotsIds(consign), zone.computeShotBuildGroup(consign).getListShotBuildAbs());
	}
}
