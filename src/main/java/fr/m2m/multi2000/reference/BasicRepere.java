/*
 * Mutable holder for a frame's Cartesian offsets (X, Y, Z), polar offsets (R, theta) and an
 * integer coordinate type code. Each value is written only through its setter and returned
 * unchanged by the matching IRepere getter. Until a setter is called, every value is zero.
 */
package fr.m2m.multi2000.reference;

import fr.m2m.multi2000.configurationdecontroleinterface.IRepere;

public class BasicRepere implements IRepere{
	private double posX;
	private double posY;
	private double posZ;
	private double posTheta;
	private double posR;
	private int typeCoord;
	
	@Override
	public double getOffsetX() {
		return posX;
	}

	@Override
	public double getOffsetY() {
		return posY;
	}

	@Override
	public double getOffsetZ() {
		return posZ;
	}

	@Override
	public double getOffsetR() {
		return posR;
	}

	@Override
	public double getOffsetTheta() {
		return posTheta;
	}

	@Override
	public int getTypeCoord() {
		return typeCoord;
	}

	public void setOffsetX(double x) {
		posX = x;
	}

	public void setOffsetY(double y) {
		posY = y;
	}

	public void setOffsetZ(double z) {
		posZ = z;
	}

	public void setOffsetR(double r) {
		posR = r;
	}

	public void setOffsetTheta(double theta) {
		posTheta = theta;
	}

	public void setTypeCoord(int type) {
		typeCoord = type;
	}

}
