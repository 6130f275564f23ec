package fr.m2m.java.awt.geom;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Line stored as origin (ox, oy) and unit direction (cx, cy); a zero-length line keeps direction
 * (0, 0).
 */
public class Line2DVector
{
	private final Line2D.Double lineReference;	
    private double cx, cy;
    private final double ox, oy;
    
    public Line2DVector(Line2D.Double line)
    {
		lineReference = line;	
        ox = line.getX1();
        oy = line.getY1();
        cx = line.getX2()-line.getX1();
        cy = line.getY2()-line.getY1();
        // normalisation avec une norme=1
        double mo = Math.sqrt(cx*cx+cy*cy);
        if (mo>0) {cx /= mo;cy /= mo;}
    }
    
    public Double getXforY0()
    {
    	// intersection avec l'axe des abscisses
    	// P = this.origine + t * this.vecteur
    	// P=(x,0) = (xo,yo) + t (cx,cy)
    	// x = xo + t cx et si cx=0 alors x = xo
    	// 0 = yo + t.cy => t = -yo/cy si cy<>0
    	// retourner x = xo + t.cx
    	
    	if (cx==0.0) return ox;
    	
    	if (cy!=0.0)
    	{
    		double t = -oy/cy;
    		double x = cx*t+ox;
    		return x;
    	}
    	// Null means the direction is horizontal, so there is no single crossing of y = 0.
    	return null;
    }
    
    public Double getA()
    {
    	// equation y=a*x+b, a = dy/dx
    	// P(x,y) = this.origine + t * this.vecteur
    	// x = xo + t * cx => t = (x-xo)/cx si cx<>0.0
    	// y = yo + t * cy
    	// y = yo + (x-xo)*(cy/cx) = a*x+b
    	//==>a = cy/cx
    	if (cx!=0.0) return cy/cx;
    	else return null;
    }
    
    public Double getB()
    {
    	// b = y-a*x
    	// equation y=a*x+b, a = dy/dx
    	// P(x,y) = this.origine + t * this.vecteur
    	// x = xo + t * cx => t = (x-xo)/cx si cx<>0.0
    	// y = yo + t * cy
    	// y = yo + (x-xo)*(cy/cx) = a*x+b
    	//==>a = cy/cx ==> b = yo - xo*(cy/cx)
    	if (cx!=0.0) {double t = -ox/cx;double y = cy*t+oy;return y;}
    	else return null;
    }
    
    public Double getT(Point2D.Double p)
    {
    	// P=(x,y) = (xo,yo) + t (cx,cy)
    	// x = xo + t cx et y = yo + t.cy
    	// tx = (x-xo)/cx , ty = (y-yo)/cy
    	double tx = 0.0;
    	double ty= 0.0;
    	if (cx!=0.0) tx = (p.x-ox)/cx;
    	if (cy!=0.0) ty = (p.y-oy)/cy;
    	if ((cx==0.0) || (cy==0.0))
    	{
    		if (cx!=0.0) return tx;
    		if (cy!=0.0) return ty;
    		return null; // point cx==0.0 && cy==0.0
    	}
    	// cas courant
    	double m = (tx+ty)/2;
    	if (m != 0.0)
    	{
    		double rx = Math.abs(tx/m);
    		double ry = Math.abs(ty/m);
    		double dt = 1.0e-4;
    		if (1-rx<dt && 1-ry<dt && -1+rx<dt && -1+ry<dt) return tx;
    	} else
    		if (tx==ty) return tx;
    	return null; // point extérieur à du rayon issu de this.origine et de direction this.cx,this.cy
    }
    
    public Point2D.Double getIntersection(Line2DVector v2)
    {
    	Line2DVector v1 = this;
    	Double m1 = v1.getA();
    	Double m2 = v2.getA();
    	Double b1 = v1.getB();
    	Double b2 = v2.getB();
    	if (m1!=null && m2!=null && b1!=null && b2!=null)
    	{
    		// intersection de deux vecteurs
    	    if (v1.cx!=0.0 && m1-m2!=0.0)
    	    {
    	    	// intersection de deux droites
    	    	double x = -(b1-b2)/(m1-m2);
    	    	// Checks only that the point lies on this line via getT on this; v2 is used only
    	    	// through its slope and intercept. Vertical or parallel lines give null.
    	    	double t1 = (x-v1.ox)/v1.cx;
    	    	double y = v1.cy*t1+v1.oy;
    	    	Point2D.Double pt = new Point2D.Double(x,y);
    	    	Double t2 = getT(pt);
    	    	if (t2!=null) return pt;
    	    }
    	}
    	return null; // pas d'intersection ou intersection="infini" pour v1 et v2 parallèle
    }
}
