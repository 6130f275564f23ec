package fr.m2m.multi2000.m2kdataextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbeFactory;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * La lecture d'un reglage (M2kDataEx.checkCoherenceProbe) donne a la sonde une partie par rafale du
 * premier reglage, sur les elements de reception de la rafale.
 */
class M2kDataExProbeTest {

	/**
	 * Lit une sonde de nbParts parties avec un reglage d'une rafale d'un tir recevant sur les
	 * voies donnees.
	 */
	private static Probe check(int nbParts, int[] voies) throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2kIhmEx savedIhm = M2k.getIhmStatic();
		M2k.setIhmStatic(new M2kIhmEx());
		// construit comme un reglage lu de son fichier
		M2k.lectureFichierEncours = true;
		try {
			ReglagesUs r = ConfigurationdecontroleFactory.createReglagesUs();
			r.setControle(ConfigurationdecontroleFactory.createControle());
			ControleZone cz = ConfigurationdecontroleFactory.createControleZone();
			r.getControle().addControleZones(cz);
			Rafale raf = ConfigurationdecontroleFactory.createRafale();
			cz.addRafales(raf);
			Sequence seq = ConfigurationdecontroleFactory.createSequence();
			Tir tir = ConfigurationdecontroleFactory.createTir();
			tir.setReception(ConfigurationdecontroleFactory.createReception());
			tir.getReception().setVoieReceptions(voies);
			seq.addTirs(tir);
			raf.addSequences(seq);
			Probe probe = ProbeFactory.createProbe();
			for (int i = 0; i < nbParts; i++) {
				probe.addProbeParts(ProbeFactory.createProbePart());
			}
			ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
			cdc.setProbe(probe);
			M2kDataEx data = new M2kDataEx();
			data.setConfigurationDeControle(cdc);
			cdc.setReglagesUs(new ReglagesUs[] { r });

			Method check = M2kDataEx.class.getDeclaredMethod("checkCoherenceProbe");
			check.setAccessible(true);
			check.invoke(data);
			return probe;
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.setIhmStatic(savedIhm);
		}
	}

	@Test
	void aProbeReadWithMorePartsThanSalvosGetsOnePartPerSalvo() throws Exception {
		Probe probe = check(2, new int[] { 0, 1, 2, 3 });
		assertEquals(1, probe.getProbePartsLength());
		assertEquals(32, probe.getProbeParts(0).getNbElement());
	}

	@Test
	void thePartOfASalvoStartsAtItsFirstReceptionElement() throws Exception {
		// voies 0 a 63, comptees a partir de 0 comme le premier element d'une partie
		int[] voies = new int[64];
		for (int i = 0; i < voies.length; i++) {
			voies[i] = i;
		}
		Probe probe = check(0, voies);
		assertEquals(0, probe.getProbeParts(0).getFirstElement());
		assertEquals(64, probe.getProbeParts(0).getNbElement());
	}
}
