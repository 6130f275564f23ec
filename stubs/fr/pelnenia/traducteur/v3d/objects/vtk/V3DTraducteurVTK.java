/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.objects.vtk;

import fr.pelnenia.math.geom3d.Repere3D;
import fr.pelnenia.traducteur.v3d.states.V3DTraducteurState;
import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;
import fr.pelnenia.v3d.scene.traducteur.properties.IV3DProbeProperties;

/**
 * Traducteur : repere, proprietes d'affichage et, s'il est flexible, sa partie flexible. Nothing
 * is rendered without the VTK renderer.
 */
public class V3DTraducteurVTK extends AV3DObjectVTK<V3DTraducteurState, IV3DProbeProperties> {
	private Repere3D position;
	private float opacity = 1f;
	private final V3DTraducteurFlexibleVTK traducteurFlexibleVTK;

	public V3DTraducteurVTK(V3DTraducteurState state) {
		super(state, new ProbeProperties());
		this.position = state == null ? null : state.getRepere();
		this.traducteurFlexibleVTK = (state == null || state.getFlexibleState() == null) ? null
				: new V3DTraducteurFlexibleVTK(state.getFlexibleState());
	}

	public Repere3D getPosition() { return position; }
	public void setPosition(Repere3D position) { this.position = position; }
	public float getOpacity() { return opacity; }
	public void setOpacity(float opacity) { this.opacity = opacity; }

	/** La partie flexible ; null pour un traducteur rigide. */
	public V3DTraducteurFlexibleVTK getTraducteurFlexibleVTK() {
		return traducteurFlexibleVTK;
	}

	private static final class ProbeProperties implements IV3DProbeProperties {
		private boolean delayLawsVisible = false;

		public boolean isDelayLawsVisible() { return delayLawsVisible; }
		public void setDelayLawsVisible(boolean delayLawsVisible) { this.delayLawsVisible = delayLawsVisible; }
	}
}
