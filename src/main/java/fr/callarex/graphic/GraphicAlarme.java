/*
 * Non-transformable curve for a ModelAlarme, coloured with its porte's RGB values. Its cached
 * bounding box is dropped whenever the start, end or either height read from the source changes.
 */
package fr.callarex.graphic;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.callarex.configurationdecontroleextend.ModelAlarme;

import java.awt.Color;

public class GraphicAlarme extends GCurveNDImplEx
{
    @Override
    public boolean getTransformable()
    {
		return false;
    }
    
	// Dernieres valeurs connues, pour invalider la bounding box quand la porte change.
	double oldDeb;
	double oldFin;
	double oldHauteur1;
	double oldHauteur2;
	
    @Override
    public IntervalND getBoundingBox()
    {
		// The max of dimension 0 is read as a point count: with 4 points the second height is at
		// index 2, otherwise it is at index 4.
		int nbVal = (int)Math.round( source.getMaxValue( 0, null ) );
		
		double deb = source.getValue( 0d, 0 );
		double fin = source.getValue( 1d, 0 );
		double hauteur1 = source.getValue( 0d, 1 );
		
		double hauteur2;
		if( nbVal == 4 )
			hauteur2 = source.getValue( 2d, 1 );
		else
			hauteur2 = source.getValue( 4d, 1 );
		
		// Exact double comparison against values that start at 0.0: any change clears the cached
		// box so super.getBoundingBox rebuilds it.
		if( deb != oldDeb ||
		    fin != oldFin ||
		    hauteur1 != oldHauteur1 ||
		    hauteur2 != oldHauteur2 )
		{
			setBoundingBox( null );
			oldDeb = deb;
			oldFin = fin;
			oldHauteur1 = hauteur1;
			oldHauteur2 = hauteur2;
		}
		
	    return super.getBoundingBox();
    }
    
    @Override
    public Color getColor()
    {
    	int r = ((ModelAlarme)source).getPorte( ).getColorR( );
    	int g = ((ModelAlarme)source).getPorte( ).getColorG( );
    	int b = ((ModelAlarme)source).getPorte( ).getColorB( );
    	// Color throws IllegalArgumentException if any component lies outside 0 to 255.
    	return new Color( r, g, b );
    }
}
