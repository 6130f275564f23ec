package fr.m2m.lib.mechanicaltransformer.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Building a 3D interval axis by axis.
 */
public class MechanicalInterval3DTest {

	@Test
	void rangesGivenAxisByAxisOnAFreshIntervalAreItsBounds() {
		MechanicalInterval3D it = new MechanicalInterval3D();
		it.addPointX(1f, 2f);
		it.addPointY(5f, 7f);
		it.addPointZ(-4f, -3f);
		assertEquals(5f, it.posMini.y);
		assertEquals(7f, it.posMaxi.y);
		assertEquals(-4f, it.posMini.z);
		assertEquals(-3f, it.posMaxi.z);
	}
}
