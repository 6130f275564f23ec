package fr.m2m.multi2000.adaptiveprocessingextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.porte.Porte;
import fr.callarex.porte.PorteFactory;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;

import org.junit.jupiter.api.Test;

/**
 * AdaptiveProcessingTools.createUpdateGate : une porte creee pour un traitement sans rafale a un
 * seul tir.
 */
class AdaptiveProcessingToolsTest {

	@Test
	void aGateCreatedWithoutSalvoHasOneShot() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Porte porte = PorteFactory.createPorte();
		AdaptiveProcessingTools.createUpdateGate(new AdaptiveProcessing(), porte, AdaptiveProcessingTools.createStandardGate());
		assertEquals(1, porte.getDebutsLength());
		assertEquals(5.12, porte.getLargeurs(0));
	}
}
