/*
 * Draws an FFT model's curve in 2D and, when the model reports an FFT result, first paints the
 * FftCurve2D overlay of peak, cut-off frequencies, bandwidths and amplitude. Because the overlay
 * is painted before super.draw, the curve is drawn over it.
 */
package fr.callarex.graphic;

import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GCurve2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.callarex.sourcemanagerrextend.ModelFft;

public class FftCurve2DModelND extends GCurve2D
{
    // La courbe.
    private final FftCurve2D curve = new FftCurve2D();
      
    @Override
    public boolean draw(
		DGraphics g,
		TransformerND t ) 
    {
		PanelViewImpl2DEx pan = (PanelViewImpl2DEx) g.getSourceComponent( );
		// The source must be a GCurveNDImplEx whose own source is a ModelFft, or the casts throw;
		// the overlay's source is reset on each draw.
		GraphicObjectImpl go = (GCurveNDImplEx) (getSource());
		curve.setSource(go);
		
		ModelFft model = (ModelFft)go.getSource( );
		
		// la vue et le modele doivent avoir le meme nombre de dimensions
		if( pan.getDimensions( ).length != model.getDimensionsLength( ) )
		    return false;
		
		// A dimension mismatch above returns false before anything is drawn; without an FFT result
		// only the curve is drawn.
		if( model.isFftAvailable( ) )
		{
	        double fPeak = model.getPeakFrequency( );
	
	        double fc3Db = model.getFcMoins3Db( );
	        double fc6Db = model.getFcMoins6Db( );
	        double bp3Db = model.getBpMoins3Db( );
	        double bp6Db = model.getBpMoins6Db( );
	        double amplitude = model.getAmplitude( );
	        
	        curve.draw(g, t, fPeak, fc3Db, fc6Db, bp3Db, bp6Db, amplitude );
		}
		return super.draw( g, t );
    }
}
