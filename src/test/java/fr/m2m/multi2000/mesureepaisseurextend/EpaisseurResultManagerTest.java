package fr.m2m.multi2000.mesureepaisseurextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.mesureepaisseur.DefautAdoucis;
import fr.m2m.multi2000.mesureepaisseur.Diametre;
import fr.m2m.multi2000.mesureepaisseur.Epaisseur;
import fr.m2m.multi2000.mesureepaisseur.ManagerEpaisseur;
import fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory;
import fr.m2m.multi2000.sequencer.FifoOut;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * L'affichage de l'épaisseur et du diamètre lit les valeurs d'un déclenchement dans le fifo des
 * données par ByteBufferUtil, dont les copies sont faites par la bibliothèque native JDll (son
 * remplaçant, que le build met dans install/native).
 */
class EpaisseurResultManagerTest {

	@BeforeAll
	static void units() throws Exception {
		File install = new File(System.getProperty("basedir"), "install");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(install, "constant/unitsManager.xml").toURI().toURL().toString());
	}

	/** un déclenchement d'un tir dont les valeurs sont dans data */
	private static FifoOutDesc trigger(ShotDesc shot, FifoOut data) {
		return new FifoOutDesc(new FifoOut(FifoOut.FIFO_DESC, 100), data,
				new FifoOut(FifoOut.FIFO_AD, 100), new ShotDesc[] { shot }, new ShotDesc[] { new ShotDesc() }, 1);
	}

	@Test
	void theThicknessAndDiameterOfATriggerAreReadFromTheDataFifo() throws Exception {
		Controle controle = ConfigurationdecontroleFactory.createControle();
		ManagerEpaisseur manager = MesureepaisseurFactory.createManagerEpaisseur();
		controle.setManagerEpaisseur(manager);
		Epaisseur ep = MesureepaisseurFactory.createEpaisseur();
		ep.setActif(true);
		manager.setEpaisseur(ep);
		Diametre diam = MesureepaisseurFactory.createDiametre();
		diam.setActif(true);
		manager.setDiametre(diam);

		// un tir : une amplitude, l'épaisseur (séquences de 4 floats : min, max, moyenne, statut ;
		// la seconde désactivée) et le diamètre
		ShotDesc shot = new ShotDesc(0, new DataDesc[] { new DataDesc(8, DataDesc.CLASS_SHORT, false, 2, 0),
				new DataDesc(26, DataDesc.CLASS_FLOAT, true, 32, 0), new DataDesc(37, DataDesc.CLASS_FLOAT, true, 16, 0) });
		shot.setOffsets(10);
		FifoOut data = new FifoOut(FifoOut.FIFO_DATA, 100);
		float[] values = { 10.25f, 12.5f, 11f, -1f, -5f, 0f, 0f, 0f, 48.5f };
		for (int i = 0; i < values.length; i++)
			data.buff.putFloat(12 + 4 * i, values[i]);
		FifoOutDesc outDesc = trigger(shot, data);

		EpaisseurResultManager display = new EpaisseurResultManager();
		display.setControle(controle);
		display.dataChanged(outDesc);

		assertEquals(String.format("%.2f", 12.5f), ep.getEpaisseurMaxCour());
		assertEquals(String.format("%.2f", 10.25f), ep.getEpaisseurMinCour());
		assertEquals(String.format("%.2f", 11f), ep.getEpaisseurMoyCour());
		assertEquals("=", ep.getEpaisseurStatut());
		assertEquals(String.format("%.2f", 48.5f), diam.getDiametreCour());
	}

	@Test
	void theSlopeOfATriggerWithSeveralFloatsIsItsFirstFloat() throws Exception {
		Controle controle = ConfigurationdecontroleFactory.createControle();
		ManagerEpaisseur manager = MesureepaisseurFactory.createManagerEpaisseur();
		controle.setManagerEpaisseur(manager);
		DefautAdoucis ad = MesureepaisseurFactory.createDefautAdoucis();
		manager.setDefautAdoucis(ad);

		// un tir : une amplitude, puis la pente (bloc de type 36 de deux floats)
		ShotDesc shot = new ShotDesc(0, new DataDesc[] { new DataDesc(8, DataDesc.CLASS_SHORT, false, 2, 0),
				new DataDesc(36, DataDesc.CLASS_FLOAT, true, 8, 0) });
		shot.setOffsets(10);
		FifoOut data = new FifoOut(FifoOut.FIFO_DATA, 100);
		data.buff.putFloat(12, 3.5f);
		data.buff.putFloat(16, 7f);
		FifoOutDesc outDesc = trigger(shot, data);

		DefautAdoucisResultManager display = new DefautAdoucisResultManager();
		display.setControle(controle);
		display.dataChanged(outDesc);

		assertEquals(3.5, ad.getPenteNominaleCourante());
	}
}
