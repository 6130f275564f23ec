package fr.callarex.graphic;

import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.BasicCurve2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.implextend.BasicCurveImplEx;
import fr.callarex.sourcemanagerextend.TableModelFft;

/**
 * Table-model variant; the source must be a TableModelFft.
 */
public class FftCurve2DTableModel extends BasicCurve2D
{
    // La courbe.
    private final FftCurve2D curve = new FftCurve2D();
      
    @Override
    public boolean draw(
		DGraphics g,
		TransformerND t ) 
    {
		PanelViewImpl2DEx pan = (PanelViewImpl2DEx) g.getSourceComponent( );
		BasicCurveImplEx go = (BasicCurveImplEx) (getSource());
		curve.setSource(go);
		
		TableModelFft model = (TableModelFft)go.getSource( );
		
		// la vue et le modele doivent avoir le meme nombre de dimensions
		if( pan.getDimensions( ).length != model.getDimensionsLength( ) )
		    return false;
		
		// The curve is drawn first: reading its points computes the FFT that the overlay reports.
		boolean drawn = super.draw( g, t );
		// With no FFT result only the base curve is drawn.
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
		return drawn;
    }
}
