/*
 * Static helpers for plane geometry: a line spanning a ray path, the endpoint of a line farther
 * from a reference point, the direction angle between two points, and an angle shifted by one full
 * turn to lie nearest a reference.
 */
package fr.m2m.java.awt.geom;

import fr.pelnenia.civavisu.core.util.RayPath;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Fournit les utilitaires pour travailler avec Line2D 
 */
public class Line2DTools 
{
	public static Line2D.Double getLineMediumRayPath(RayPath rp)
	{
		Line2D.Double line = new Line2D.Double();
		int idx1 = 0;
		// The index equals the segment count, so the second point is the start at that index, one
		// past the last segment's index.
		int idx2 = rp.getNbSegments();
		line.x1 = rp.startX(idx1);
		line.y1 = rp.startY(idx1);
		line.x2 = rp.startX(idx2);
		line.y2 = rp.startY(idx2);
		return line;
	}
	
	public static Point2D.Double getFarPoint(Line2D.Double line, Point2D.Double ptRef)
	{
		double dx1 = line.x1-ptRef.x;
		double dy1 = line.y1-ptRef.y;
		double mo1 = dx1*dx1+dy1*dy1;
		double dx2 = line.x2-ptRef.x;
		double dy2 = line.y2-ptRef.y;
		double mo2 = dx2*dx2+dy2*dy2;
		// Comparing squared distances is enough here; on a tie, P1 is returned.
		if (mo2>mo1)
		{
			return (Point2D.Double)line.getP2();
		}
		return (Point2D.Double)line.getP1();
	}
	
	public static double getAngle(Point2D.Double ptFar,Point2D.Double ptRef)
	{
		// vecteur qui va de ptRef à ptFar
		double dx = ptFar.x-ptRef.x;
		double dy = ptFar.y-ptRef.y;
		// atan2 gives radians in -π..π, measured from the x axis.
		return Math.atan2(dy,dx);
	}
	
	// retourne angleNear, ou angleNear +/- 2*PI, selon le plus proche de angleRef
	public static double getAngleNear(double angleRef,double angleNear)
	{
		double result = angleNear;
		double dAngle = angleNear-angleRef;
		double r;
		// This tries angleNear+2π, then angleNear−2π, and keeps whichever lands closest to the
		// reference. For example, with ref 3.0 and near -3.0, the differences are |−6| against
		// |0.283|, so 3.283 is returned.
		if (Math.abs(dAngle)>Math.abs((r=angleNear+6.283185307179586)-angleRef))
		{
			result = r;
			dAngle=r-angleRef;
		}
		if (Math.abs(dAngle)>Math.abs((r=angleNear-6.283185307179586)-angleRef))
		{
			result = r;
			dAngle=r-angleRef;
		}
		return result;
	}
}
