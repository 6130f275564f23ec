package fr.m2m.multi2000.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * La courbe du DAC d'une rafale sauvegardée dans son fichier (DacSave) et relue sur le DAC d'une
 * autre rafale.
 */
class DacExTest {

	@Test
	void aCurveSavedToItsFileIsLoadedOnAnotherDac(@TempDir Path dir) throws Exception {
		DacEx dac = (DacEx) ConfigurationdecontroleFactory.createDac();
		dac.setPositionPts(new double[] {0.0, 2.0, 5.0});
		dac.setAmplitudePts(new double[] {0.0, 6.0, 12.0});
		dac.setEtat(true);
		dac.setSynchro(true);
		String fichier = dir.resolve("courbe").toString();
		assertEquals(0, dac.SaveDacAction(fichier));
		assertTrue(Files.isRegularFile(dir.resolve("courbe.xml")));

		DacEx autre = (DacEx) ConfigurationdecontroleFactory.createDac();
		DacEx.LoadDacActionResult resultat = autre.loadDacAction(fichier);
		assertEquals(DacEx.LoadDacActionResultType.OK, resultat.getResultType());
		assertArrayEquals(new double[] {0.0, 2.0, 5.0}, autre.getPositionPts());
		assertArrayEquals(new double[] {0.0, 6.0, 12.0}, autre.getAmplitudePts());
		assertTrue(autre.getEtat());
		assertTrue(autre.getSynchro());
		assertTrue(autre.getEditionDone());
	}

	@Test
	void aFileOfAnotherKindIsRefusedAndTheCurveIsKept(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("autre.xml"), "<?xml version=\"1.0\"?>\n<PorteSave/>\n".getBytes(StandardCharsets.UTF_8));
		DacEx dac = (DacEx) ConfigurationdecontroleFactory.createDac();
		dac.setAmplitudePts(new double[] {3.0});

		DacEx.LoadDacActionResult resultat = dac.loadDacAction(dir.resolve("autre").toString());
		assertEquals(DacEx.LoadDacActionResultType.EXCEPTION, resultat.getResultType());
		assertNotNull(resultat.getException());
		assertArrayEquals(new double[] {3.0}, dac.getAmplitudePts());
	}

	@Test
	void aPointEditedOnACopiedCurveLeavesTheOriginalCurve() throws Exception {
		DacEx dac = (DacEx) ConfigurationdecontroleFactory.createDac();
		dac.setPositionPts(new double[] {0.0, 2.0, 5.0});
		dac.setAmplitudePts(new double[] {0.0, 6.0, 12.0});

		DacEx copie = (DacEx) dac.clone();
		copie.setAmplitudePtsAt(9.0, 1);
		copie.setPositionPtsAt(3.0, 1);
		assertArrayEquals(new double[] {0.0, 6.0, 12.0}, dac.getAmplitudePts());
		assertArrayEquals(new double[] {0.0, 2.0, 5.0}, dac.getPositionPts());
		assertArrayEquals(new double[] {0.0, 9.0, 12.0}, copie.getAmplitudePts());
	}
}
