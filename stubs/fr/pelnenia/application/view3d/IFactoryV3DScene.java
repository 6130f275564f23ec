/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.view3d;

import fr.pelnenia.v3d.basevtk.scene.IV3DSceneVTK;

public interface IFactoryV3DScene {
	IV3DSceneVTK<?> createScene();
}
