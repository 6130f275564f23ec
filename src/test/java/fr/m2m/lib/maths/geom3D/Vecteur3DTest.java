package fr.m2m.lib.maths.geom3D;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

import org.junit.jupiter.api.Test;

/**
 * Rotations of a vector about the frame axes.
 */
public class Vecteur3DTest {

	@Test
	void rotationAboutOzTurnsInTheSameSenseAsAboutAnAxis() {
		IVecteur3D v = new Vecteur3D(1, 0, 0);
		IVecteur3D oz = v.calculer_rotation_Oz(Math.PI / 2);
		IVecteur3D axe = v.calculer_rotation(new Vecteur3D(0, 0, 1), Math.PI / 2);
		assertEquals(axe.getX(), oz.getX(), 1e-9);
		assertEquals(axe.getY(), oz.getY(), 1e-9);
		assertEquals(1.0, oz.getY(), 1e-9);
	}
}
