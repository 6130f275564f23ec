/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.pointcoord.pointcoordmodels;

public class PointCoord {
	private CoordCurvilignes coordCurvilignes;
	public CoordCurvilignes getCoordCurvilignes() { return coordCurvilignes; }
	public void setCoordCurvilignes(CoordCurvilignes coordCurvilignes) { this.coordCurvilignes = coordCurvilignes; }

	private CoordCylindriques coordCylindriques;
	public CoordCylindriques getCoordCylindriques() { return coordCylindriques; }
	public void setCoordCylindriques(CoordCylindriques coordCylindriques) { this.coordCylindriques = coordCylindriques; }

	private CoordPlanes coordPlanes;
	public CoordPlanes getCoordPlanes() { return coordPlanes; }
	public void setCoordPlanes(CoordPlanes coordPlanes) { this.coordPlanes = coordPlanes; }

	private CoordSpheriques coordSpheriques;
	public CoordSpheriques getCoordSpheriques() { return coordSpheriques; }
	public void setCoordSpheriques(CoordSpheriques coordSpheriques) { this.coordSpheriques = coordSpheriques; }

	private int typeCoord;
	public int getTypeCoord() { return typeCoord; }
	public void setTypeCoord(int typeCoord) { this.typeCoord = typeCoord; }
}
