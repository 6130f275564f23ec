package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.BoundedModelND;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;

import java.awt.Component;

public class GraphicModelCAO extends GCurveNDImplEx
{
	/**
	 * Methode 'callback' pour indiquer a la vue associee a 'model' si sa courbe permet
	 * sa transformation (i.e si les valeurs de la courbe peuvent etre modifiees)
	 */
  	public boolean getTransformable()
  	{
  		return false;
  	}

  	/** Retourne l'epaisseur du trait */
    public int getEpaisseurTrait ()
    {
    	return 2;
    }

	/**
 	 * Retourne le contour de l'objet
 	 */
  	public IntervalND getBoundingBox()
  	{
 		return ((BoundedModelND)source).getBounds();
 	}

  	/**
 	 * Transforme les points du modele par le transformateur 't'
  	 */
  	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException
  	{
		// Polylines are stored as [curve][0 for x, 1 for y][point] and are transformed in place.
		double[][][] tab = ((ModelCAO2DEx.ModelCAO)source).getPolyLines();
		if(tab==null) return;
		int nbCourbes= tab.length;
		for ( int numCourbe = 0; numCourbe < nbCourbes ; numCourbe++ )
        {
			double[][] tabPt = tab[numCourbe];
			// The point count comes from the x row; the y row is assumed to have the same length.
			int nbPoints = tabPt[0].length;

			double[] pos = new double[2];
			DataDimension[] dims = t.getDimensions();
	    	for (int numPt = 0; numPt < nbPoints; numPt++)
		    {
		    	pos[0]  = tabPt[0][numPt];
		       	pos[1]  = tabPt[1][numPt];
                t.transform( dims, pos );
        		tabPt[0][numPt]=pos[0];
        		tabPt[1][numPt]=pos[1];
	    	}
        }

        ((ModelCAO2DEx.ModelCAO)source).resetBounds();
        ((ModelCAO2DEx.ModelCAO)source).fireStructureChanged();
  	}

	/**
	 * Methode 'callback' pour indiquer a la vue associee a 'model' si sa courbe contient le point 'p'
	 * dont la position est definie dans un volume englobant a  et hauteur definies par le point
	 * 'dp' (i.e. si le point contient l'une des positions definies par le point 'p')
	 */
 	public boolean contains(PointND p, PointND dp)
 	{
		double[][][] tab = ((ModelCAO2DEx.ModelCAO)source).getPolyLines();
		if (tab==null) return false;
		int nbCourbes= tab.length;

		double[] pos = p.getPositions();
		double[] deltaPos = dp.getPositions();
     	boolean result = false;

		for ( int numCourbe = 0; numCourbe < nbCourbes ; numCourbe++ )
        {
			double[][] tabPt = tab[numCourbe];
			int nbPoints = tabPt[0].length;

	        double x1 = tabPt[0][0];
	        double y1 = tabPt[1][0];
	        // Taken as the smaller of the two tolerances but not used below.
	        double r1 = Math.min(deltaPos[0], deltaPos[1]);
	    	double xp = pos[0];
	    	double yp = pos[1];

	    	for(int i = 1; i < nbPoints; i++)
	        {
	    		double x2 = tabPt[0][i];
	    		double y2 = tabPt[1][i];

	    		double xt1, xt2, yt1, yt2;
	    		if(x1<x2)
	    		{
	    			xt1 = x1;
	    			xt2 = x2;
	    		}
	    		else
	    		{
	    			xt1 = x2;
	    			xt2 = x1;
	    		}
	    		if(y1<y2)
	    		{
	    			yt1 = y1;
	    			yt2 = y2;
	    		}
	    		else
	    		{
	    			yt1 = y2;
	    			yt2 = y1;
	    		}

	        	double oldX = x2;
	        	double oldY = y2;
	            // First a quick test against the segment's box widened by the full tolerance on
	            // each side.
	            if (	xp>=xt1-deltaPos[0] && xp<=xt2+deltaPos[0] &&
	            		yp>=yt1-deltaPos[1] && yp<=yt2+deltaPos[1]
	            	)
	            {
					double a = 0;
					double b = 0;
					// A vertical segment gets slope 0 here, so it falls through to the
					// horizontal-distance test using x2.
					if(x2==x1)
					{
						a = 0;
					}
					else
					{
						a = (y2-y1)/(x2-x1);
						// Intercept of the line through both points: for (0,1) and (2,5), a=2 and
						// b=1.
						b = y1-(x1*y2-x1*y1)/(x2-x1);
					}
	            	double ydist = a*xp+b;
	            	ydist = Math.abs(ydist-yp);
	            	double xdist;
	            	if(a==0)
	            	{
	            		xdist = Math.abs(x2-xp);
	            	}
	            	else
	            	{
	            		xdist = (yp-b)/a;
	            		xdist = Math.abs(xdist-xp);
	            	}
	            	// Near enough when either the vertical or the horizontal gap to the line is
	            	// under 1.5 times the tolerance; once true, result stays true for all later
	            	// segments and curves.
	            	if(xdist<1.5*deltaPos[0] || ydist<1.5*deltaPos[1])
	            	{
	            		result=true;
	            	}
	            	if(result)
	            	{
	            		if (x1>x2)
		            	{
			            	double tmp = x2;
			            	x2 = x1;
			            	x1 = tmp;
		            	}
		            	if (y1>y2)
		            	{
			            	double tmp = y2;
			            	y2 = y1;
			            	y1 = tmp;
		            	}
	            	}
	             }

	        	// The next segment starts at the current point as read, not as sorted.
	        	x1 = oldX;
	        	y1 = oldY;


	        }

        }

		return result;
     }

	/**
     * Retourne le panneau de proprietes
     */
	public Component getPropertyEditor()
	{
	  return( null );
	}
 }
