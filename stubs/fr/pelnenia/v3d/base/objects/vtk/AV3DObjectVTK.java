/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.base.objects.vtk;

/**
 * Objet 3D a etat : garde son etat et ses proprietes. Nothing is rendered without the VTK
 * renderer.
 */
public abstract class AV3DObjectVTK<S, P> implements IV3DObjectVTK<S, P> {
	private S state;
	private P properties;

	protected AV3DObjectVTK(S state, P properties) {
		this.state = state;
		this.properties = properties;
	}

	public S getState() {
		return state;
	}

	public void setState(S state) {
		this.state = state;
	}

	public P getProperties() {
		return properties;
	}
}
