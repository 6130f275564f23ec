package fr.callarex.porteextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.porte.PorteFactory;
import fr.m2m.java.beans.AdvancedPropertyChangeListener;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Rules of a gate that the gate table and the salvo editor rest on. */
class PorteExTest {

	private static PorteEx porte() {
		return (PorteEx) PorteFactory.createPorte();
	}

	@Test
	void adaptingToMoreShotsRepeatsTheLastValueOfEachShot() throws Exception {
		PorteEx p = porte();
		p.setDebuts(new double[] { 1, 2 });
		p.setLargeurs(new double[] { 5 });
		p.setConditionStockages(new int[] { 3 });
		p.setNbEcho(2);

		p.adaptPorteToTir(4);

		assertArrayEquals(new double[] { 1, 2, 2, 2 }, p.getDebuts());
		assertArrayEquals(new double[] { 5, 5, 5, 5 }, p.getLargeurs());
		assertArrayEquals(new int[] { 3, 3, 3, 3 }, p.getConditionStockages());
		assertEquals(4, p.getHauteurs().length);
		assertEquals(4, p.getAmplitudeCourNews().length);
		assertEquals(2, p.getAmplitudeCourNews()[0].length);

		p.adaptPorteToTir(1);
		assertArrayEquals(new double[] { 1 }, p.getDebuts());
	}

	@Test
	void aVisualisationGateStoresNothingAndLeavingItRestoresTheMode() throws Exception {
		PorteEx p = porte();
		p.setMode(9);
		p.setStoreValue(PorteEx.STORE_VISU_SIGNAL, 9);
		assertEquals(0, p.getMode());
		assertFalse(p.getSaveAD());
		assertEquals(PorteEx.STORE_VISU_SIGNAL, p.getStoreValue());

		p.setStoreValue(PorteEx.STORE_PICS_SIGNAL_ELEM, 9);
		assertEquals(9, p.getMode());
		assertTrue(p.getSaveAD());
		assertEquals(PorteEx.STORE_PICS_SIGNAL_ELEM, p.getStoreValue());
	}

	@Test
	void widthsAreRoundedToWholeDigitisationPointsButNeverBelowOne() throws Exception {
		PorteEx p = porte();
		p.setCoeffMicroSecToPt(100); // 100 points per microsecond
		p.setLargeurs(new double[] { 1.234, 0.001 });
		p.checkLargeurs();
		assertArrayEquals(new double[] { 1.23, 0.01 }, p.getLargeurs(), 1e-12);

		// a gate ended by another gate keeps its widths
		PorteEx q = porte();
		q.setCoeffMicroSecToPt(100);
		q.setSynchroEnd(2);
		q.setLargeurs(new double[] { 1.234 });
		q.checkLargeurs();
		assertArrayEquals(new double[] { 1.234 }, q.getLargeurs());
	}

	@Test
	void theAcquisitionIsToldBeforeAndAfterTheEchoCountOrTheStateOfAGateChanges() throws Exception {
		PorteEx p = porte();
		List<String> events = new ArrayList<>();
		AdvancedPropertyChangeListener l = new AdvancedPropertyChangeListener() {
			public void propertyChangeRequest(PropertyChangeEvent e) {
				events.add("request " + e.getPropertyName() + " " + e.getNewValue());
			}

			public void propertyChangeTerminated(PropertyChangeEvent e) {
				events.add("done " + e.getPropertyName() + " " + e.getNewValue());
			}
		};
		// as DataDownloadAdapter listens on the gates of the active setting (stop, then restart the device)
		((AdvancedPropertyChangeSupport) p).addAdvancedPropertyChangeListener("nbEcho", l);
		((AdvancedPropertyChangeSupport) p).addAdvancedPropertyChangeListener("etat", l);
		p.setNbEcho(3);
		p.setEtat(!p.getEtat());
		assertEquals(List.of("request nbEcho 3", "done nbEcho 3", "request etat " + p.getEtat(), "done etat " + p.getEtat()), events);
	}
}
