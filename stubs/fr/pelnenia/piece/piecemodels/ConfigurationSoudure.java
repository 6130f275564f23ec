/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class ConfigurationSoudure {
	private GeometrieCourbe geometrieCourbe;
	public GeometrieCourbe getGeometrieCourbe() { return geometrieCourbe; }
	public void setGeometrieCourbe(GeometrieCourbe geometrieCourbe) { this.geometrieCourbe = geometrieCourbe; }

	private GeometrieLongitudinal geometrieLongitudinal;
	public GeometrieLongitudinal getGeometrieLongitudinal() { return geometrieLongitudinal; }
	public void setGeometrieLongitudinal(GeometrieLongitudinal geometrieLongitudinal) { this.geometrieLongitudinal = geometrieLongitudinal; }

	private GeometriePlan geometriePlan;
	public GeometriePlan getGeometriePlan() { return geometriePlan; }
	public void setGeometriePlan(GeometriePlan geometriePlan) { this.geometriePlan = geometriePlan; }

	private int typeGeometrie;
	public int getTypeGeometrie() { return typeGeometrie; }
	public void setTypeGeometrie(int typeGeometrie) { this.typeGeometrie = typeGeometrie; }
}
