package fr.m2m.lib.maths.geom3D;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

import org.junit.jupiter.api.Test;

/**
 * Local rotations of a frame.
 */
public class Repere3DTest {

	private static void assertVecteur(double x, double y, double z, IVecteur3D v) {
		assertEquals(x, v.getX(), 1e-9);
		assertEquals(y, v.getY(), 1e-9);
		assertEquals(z, v.getZ(), 1e-9);
	}

	@Test
	void localRotationsTurnAboutTheFrameOwnAxes() {
		// Frame turned by 90 degrees about Oz: its X axis is the global Y axis and its Y axis the global -X axis.
		Repere3D rep = new Repere3D(0, 0, 0, 0, 1, 0, -1, 0, 0, 0, 0, 1);
		rep.rotation_locale_Ox(Math.PI / 2);
		assertVecteur(0, 1, 0, rep.get_vx());
		assertVecteur(0, 0, 1, rep.get_vy());
		assertVecteur(1, 0, 0, rep.get_vz());

		rep = new Repere3D(0, 0, 0, 0, 1, 0, -1, 0, 0, 0, 0, 1);
		rep.rotation_locale_Oy(Math.PI / 2);
		assertVecteur(-1, 0, 0, rep.get_vy());
		assertVecteur(0, 0, -1, rep.get_vx());
		assertVecteur(0, 1, 0, rep.get_vz());
	}
}
