package fr.m2m.maths;

import java.io.Serializable;

/**
 * Zone rectangulaire d'un plan, bornee en X et en Y, avec le pas d'echantillonnage sur chaque
 * axe (zone de reconstruction TFM, en mm).
 */
public class Zone2D implements Serializable {

	private static final long serialVersionUID = 1L;

	private double minX;
	private double maxX;
	private double stepX;
	private double minY;
	private double maxY;
	private double stepY;

	public Zone2D() {
	}

	public double getMinX() {
		return minX;
	}

	public void setMinX(double minX) {
		this.minX = minX;
	}

	public double getMaxX() {
		return maxX;
	}

	public void setMaxX(double maxX) {
		this.maxX = maxX;
	}

	public double getStepX() {
		return stepX;
	}

	public void setStepX(double stepX) {
		this.stepX = stepX;
	}

	public double getMinY() {
		return minY;
	}

	public void setMinY(double minY) {
		this.minY = minY;
	}

	public double getMaxY() {
		return maxY;
	}

	public void setMaxY(double maxY) {
		this.maxY = maxY;
	}

	public double getStepY() {
		return stepY;
	}

	public void setStepY(double stepY) {
		this.stepY = stepY;
	}

	public String toString() {
		return "Zone2D X[" + minX + ", " + maxX + "] step " + stepX + ", Y[" + minY + ", " + maxY + "] step " + stepY;
	}
}
