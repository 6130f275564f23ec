package fr.m2m.filtresiir;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class FiltresIirComputerTest {

	@Test
	public void cutoffsAreKeptBelowNyquistAndTheLowOneBelowTheHighOne() {
		FiltresIirComputer c = new FiltresIirComputer();
		FiltresIirComputer.FiltresIirConsign consign = new FiltresIirComputer.FiltresIirConsign();
		consign.tyepFiltre = 2;
		consign.freqCoupureBasMHz = 30;
		consign.freqCoupureHautMHz = 80;
		int[] coeff = c.computeCoeff(consign, 100);
		assertEquals(45.0, consign.freqCoupureHautMHzOut, 1e-9);
		assertEquals(30.0, consign.freqCoupureBasMHzOut, 1e-9);
		assertEquals(20, coeff.length);
		consign.freqCoupureBasMHz = 60;
		c.computeCoeff(consign, 100);
		assertEquals(45.0, consign.freqCoupureBasMHzOut, 1e-9);
		consign.tyepFiltre = 0;
		assertEquals(0, c.computeCoeff(consign, 100).length);
	}

	@Test
	public void aLowPassCellPassesDirectCurrentUnchanged() {
		double[] lp = FiltresIirComputer.biquad(0.1, false);
		// gain en continu : (b0 + b1 + b2) / (1 + a1 + a2) = 1
		assertEquals(1.0, (lp[0] + lp[1] + lp[2]) / (1 + lp[3] + lp[4]), 1e-9);
		double[] hp = FiltresIirComputer.biquad(0.1, true);
		assertEquals(0.0, hp[0] + hp[1] + hp[2], 1e-9);
	}
}
