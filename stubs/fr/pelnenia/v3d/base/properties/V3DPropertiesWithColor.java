/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.base.properties;

import fr.pelnenia.v3d.util.V3DColorRGB;

/** Proprietes d'affichage : opacite et couleur. */
public class V3DPropertiesWithColor {
	private float opacity;
	private V3DColorRGB color;

	public V3DPropertiesWithColor(float opacity, V3DColorRGB color) {
		this.opacity = opacity;
		this.color = color;
	}

	public float getOpacity() { return opacity; }
	public void setOpacity(float opacity) { this.opacity = opacity; }
	public V3DColorRGB getColor() { return color; }
	public void setColor(V3DColorRGB color) { this.color = color; }
}
