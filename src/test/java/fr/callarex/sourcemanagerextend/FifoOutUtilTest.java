package fr.callarex.sourcemanagerextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.porte.Porte;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontroleextend.ReceptionEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;

import org.junit.jupiter.api.Test;

/**
 * The elementary channels of a shot in the acquisition FIFO (IndexerFactory, channel views): each
 * gate that saves them gives one entry a reception channel, gate after gate.
 */
class FifoOutUtilTest {

	@Test
	void anElementaryChannelOfTheSecondGateIsFoundInThatGate() throws Exception {
		Porte first = new Porte();
		first.setSaveVoiesElem(true);
		Porte second = new Porte();
		second.setSaveVoiesElem(true);
		DefPortes gates = new DefPortes();
		gates.setPortes(new Porte[] { first, second });
		ReceptionEx reception = new ReceptionEx();
		reception.setNbVoiesReception(2);
		TirEx shot = new TirEx();
		shot.setReception(reception);
		// gate 0 channels 1 and 2, then gate 1 channels 1 and 2
		ShotDesc desc = new ShotDesc(0, new DataDesc[] { new DataDesc(6, DataDesc.CLASS_SHORT, true, 8, 1),
				new DataDesc(6, DataDesc.CLASS_SHORT, true, 8, 2), new DataDesc(6, DataDesc.CLASS_SHORT, true, 8, 1),
				new DataDesc(6, DataDesc.CLASS_SHORT, true, 8, 2) });
		FifoOutDesc fifo = new FifoOutDesc(null, null, null, new ShotDesc[] { desc }, new ShotDesc[] { new ShotDesc() }, 1);

		ElectronicIndexerUT indexer = new ElectronicIndexerUT();
		indexer.indexGate = 1;
		indexer.indexElementaryChannel = 2;

		assertEquals(3, FifoOutUtil.getNumData(fifo, gates, shot, indexer, 0, 6));
	}
}
