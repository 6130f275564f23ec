/*
 * Draws an overlay on an FFT curve: two level lines at 32767/√2 and 32767/2 (the -3 dB and -6 dB
 * amplitude levels), each labelled with its cut-off frequency and bandwidth, plus the peak
 * frequency and the amplitude. Frequencies arrive in the unit of the source's first data
 * dimension. They are converted to the unit selected in the panel's frequency combo, whose format
 * also prints them. setSource must be called before draw, since draw reads the source's
 * dimensions. When the source's first dimension is not the transformer's first, the axes are
 * swapped and the lines become vertical.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.callarex.application.M2k;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.text.DecimalFormat;

import ucar.units.ConversionException;

public class FftCurve2D
{
    /**
     * Scratch point in data coordinates, overwritten and transformed in place for each level line;
     * index dimY holds the level and index dimX is 0.
     */
    private final double pt[] = new double[2];
    
    private static final DresourceBundle res = DresourceBundle.getBundle(FftCurve2D.class);

    /**
     * The amplitude is printed with one decimal, e.g. 12.34 gives "12.3"; frequencies use the
     * selected unit's own format instead.
     */
    private final DecimalFormat amplitudeFormat = new DecimalFormat("0.0");

    private GraphicObjectImpl source;
    
    public void setSource( GraphicObjectImpl impl ){
    	source = impl;
    }
    
    /**
     * Paints only lines and labels on g, and sets g's color and stroke back to their saved values
     * at the end.
     */
    protected void draw(
	    final DGraphics g,
	    final TransformerND t,
	    double fPeak, 
	    double fc3Db, double fc6Db, 
	    double bp3Db, double bp6Db, 
	    final double amplitude) 
    {
	Graphics gr = g.getGraphics();
	PanelViewImpl2DEx pan = (PanelViewImpl2DEx) g.getSourceComponent();
	

	// The selected UnitAlias of the "G_frequency" combo supplies both the display unit and the
	// DecimalFormat used for every frequency label.
	IbUaJComboBox unitComboFreq = pan.getUnitComboByUnitGroupName("G_frequency");

	DataDimension[] dims = (source).getDataDimensions();
	DUnit srcUnit = dims[0].getUnit();
	
	UnitAlias uaFreq = (UnitAlias)unitComboFreq.getItemAt(unitComboFreq.getSelectedIndex());
	DecimalFormat freqFormat = (DecimalFormat) uaFreq.getFormat( );
	DUnit freBaseUnit = uaFreq.getUnit( );
	
	try
	{
	    // If a conversion fails, the error is processed and drawing goes on; values converted
	    // before the failure use the new unit, the rest stay in the source unit.
	    fc3Db = srcUnit.convertTo( fc3Db, freBaseUnit );
	    fc6Db = srcUnit.convertTo( fc6Db, freBaseUnit );
	    bp3Db = srcUnit.convertTo( bp3Db, freBaseUnit );
	    bp6Db = srcUnit.convertTo( bp6Db, freBaseUnit );
	    fPeak = srcUnit.convertTo( fPeak, freBaseUnit );
	}
	catch (ConversionException c)
	{
	    (new AppliException(c)).process();
	}

	int dimX = 0;
	int dimY = 1;

	// Dimension ids are compared, not positions, so the level index follows whichever screen axis
	// carries the source's second dimension.
	if ( (source).getDimensions(0).getId( ) != t.getDimensions( 0 ).getId( ) )
	{
	    dimX = 1; dimY = 0;
	}
	
	int width = g.getWidth();
	int height = g.getHeight();
	
	Graphics2D g2D = (Graphics2D) gr;
	// memorisation des attributs graphiques
	Color memoColor = gr.getColor();
	Stroke memoStroke = g2D.getStroke();

	// espace entre texte et bord du dessin
	int decalage = 4;
	// couleur des textes
	Color c = M2k.getCurrentColor();
	if( c == null )
		gr.setColor( Color.yellow );
	else
		gr.setColor( c );

	String freqSymbol = " " + uaFreq.getLocalizedName( );

	String label = getBpLabelStr( freqFormat.format( bp3Db ), freqSymbol );
	FontMetrics fMetrics = g.getGraphics().getFontMetrics();
	int labelWidth = fMetrics.stringWidth( label );
	
	// affichage des bandes passantes
	int shortMax = 32767;	
	// 32767/√2 ≈ 23169.8, truncated to 23169 by the int cast before it is mapped to the screen.
	int y3Db = (int)(shortMax/Math.sqrt( 2. ));
		
	pt[dimY] = y3Db;
	pt[dimX] = 0.0;
	
	t.transform( t.getDimensions( ), pt );
	// Only pt[dimY] is read back: the pixel position of the level along its axis.
	y3Db = (int) pt[dimY];
	
	g2D.setStroke( StrokeFactory.createStroke( 1, 1 ) );
	// In the horizontal layout the fc label sits at the left and the bandwidth label is
	// right-aligned, both decalage pixels above the line; in the vertical layout they sit near the
	// bottom and top of the line.
	if (dimX==0)
	{
	    gr.drawLine(0, y3Db, width, y3Db);
	    gr.drawString(getFcLabelStr(freqFormat.format( fc3Db ), freqSymbol), 0, y3Db - decalage);
	    gr.drawString(label, width - labelWidth , y3Db - decalage);
	}
	else
	{
	    gr.drawLine(y3Db, 0, y3Db, height);
	    gr.drawString(getFcLabelStr(freqFormat.format( fc3Db ), freqSymbol), y3Db - decalage , height - 3 );
	    gr.drawString(label, y3Db - decalage, 10);
	}
	
	// 16383 is 32767/2 in integer division, the -6 dB level.
	int y6Db = 16383;
	pt[dimY] = y6Db;
	pt[dimX] = 0.0;
	
	t.transform( t.getDimensions( ), pt );
	y6Db = (int) pt[dimY];
	
	if (dimX==0)
	{
	    gr.drawLine(0, y6Db, width, y6Db);
	    gr.drawString(getFcLabelStr(freqFormat.format( fc6Db ), freqSymbol), 0, y6Db - decalage);
	    label = getBpLabelStr( freqFormat.format( bp6Db ), freqSymbol );
	    labelWidth = fMetrics.stringWidth(label);
	    gr.drawString(label, width - labelWidth , y6Db - decalage);
	    // The peak frequency goes top-left at y = 10, and the amplitude is right-aligned on the
	    // same row.
	    label = getFcLabelStr( freqFormat.format( fPeak ), freqSymbol );
	    gr.drawString(label, 0 , 10 );
	    
	    label = getAmplitudeLabelStr(amplitudeFormat.format( amplitude ) );
	    labelWidth = fMetrics.stringWidth(label);
	    gr.drawString(label, width  - labelWidth , 10 );
	}
	else
	{
	    gr.drawLine(y6Db, 0, y6Db, height);
	    gr.drawString(getFcLabelStr(freqFormat.format( fc6Db ), freqSymbol), y6Db - decalage, height - 3);
	    label = getBpLabelStr( freqFormat.format( bp6Db ), freqSymbol );
	    labelWidth = fMetrics.stringWidth(label);
	    gr.drawString(label, y6Db - decalage , 10 );
	    // In the vertical layout the peak label goes bottom-left and the amplitude label top-left.
	    label = getFcLabelStr( freqFormat.format( fPeak ), freqSymbol );
	    gr.drawString(label, 0, height - 3);
	    
	    label = getAmplitudeLabelStr(amplitudeFormat.format( amplitude ) );
	    labelWidth = fMetrics.stringWidth(label);
	    gr.drawString(label, 0, 10 );
	}
	
	// retablissement de la couleur et de l'epaisseur
	gr.setColor( memoColor );
	g2D.setStroke( memoStroke );
    }
    
    /**
     * Each label is the localized prefix, then "= ", then the value and the unit text; unitStr
     * already starts with a space.
     */
    private String getFcLabelStr( String freq, String unitStr )
    {
	return res.getString( "Fc" ) + "= " + freq + unitStr;
    }
    private String getBpLabelStr( String bpStr, String unitStr )
    {	
	return res.getString( "Bp" ) + "= " + bpStr + unitStr;
    }
    
    private String getAmplitudeLabelStr( String amplitudeStr )
    {
	return res.getString( "A" ) + "= " + amplitudeStr;
    }
}
