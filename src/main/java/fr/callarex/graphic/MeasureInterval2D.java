/*
 * Draws a measurement rectangle in a 2D view and labels it with its width, its height, a zone
 * number and, when both axes share a default unit, its diagonal. draw first checks that both view
 * dimensions belong to the interval and maps them to interval indices. It returns false, drawing
 * nothing, for a flat rectangle. Labels are rebuilt only when the scaled size or a selected unit
 * alias changes; otherwise the memo fields from the last call are reused. During a rebuild the
 * measure model's own unit converters are swapped into the source units and put back in a finally
 * block, with repaint on unit change switched off. setSelected forwards selection to either of the
 * two ModelMeasure types.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.awt2d.implextend.GInterval2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.implextend.GIntervalNDImplEx;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.callarex.sourcemanagerrextend.ModelMeasure;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;

import ucar.units.ConversionException;

public class MeasureInterval2D extends GInterval2D{
	/**
	 * Width and height of the last rebuild, scaled by coeffForCompare; starting at MAX_VALUE makes
	 * the first draw rebuild the labels.
	 */
	private transient int widthMemo=Integer.MAX_VALUE;
	private transient int heightMemo=Integer.MAX_VALUE;
	private transient String widthLabelMemo=null;
	private transient String heightLabelMemo=null;
	private transient String diagonalLabelMemo=null;
	private transient UnitAlias ua0Memo=null;
	private transient UnitAlias ua1Memo=null;
	/**
	 * Quarter turn used to write the height label vertically beside the rectangle.
	 */
	private transient double rotateAngle=Math.PI/2;
	/**
	 * Reused buffer for a label anchor; t.transform overwrites it in place with pixel coordinates.
	 */
	private transient double[] pt=new double[2];
    /**
     * Set only when the interval is one of the ModelMeasure types; otherwise it keeps its previous
     * value, null at first.
     */
    private transient String numZoneLabel=null;
	
	/**
	 * Returns true only when super.draw reports the rectangle drawn; every early return yields
	 * false.
	 */
	public boolean draw(DGraphics g, TransformerND t){
		boolean drawn=false;
		Graphics2D g2D=(Graphics2D)g.getGraphics();
		Stroke memoStroke = g2D.getStroke();
		Color memoColor = g2D.getColor();
		try{
			g2D.setColor(Color.white);
			// XOR against black, so drawing the same labels twice restores the pixels; the finally
			// block goes back to paint mode.
			g2D.setXORMode(Color.black);
			g2D.setStroke(StrokeFactory.createStroke(1,2));
			
			// The graphic's source is a GIntervalNDImplEx whose own source is the interval model;
			// a different type throws ClassCastException.
			IntervalND interval=(IntervalND)  (( (GIntervalNDImplEx) getSource()).getSource());
			DataDimension[] dims=interval.getDimensions();
            
            ConvertersProvider convertersProvider = null;
            // Two ModelMeasure classes from different packages are handled alike: each supplies
            // unit converters and a zone number.
            if(interval instanceof ModelMeasure )
            {
                ModelMeasure m = (ModelMeasure) interval;
                convertersProvider =m.getConvertersProvider();
                numZoneLabel = new String("n\u00b0 "+m.getNumeroZone());
            }
            else if(interval instanceof fr.callarex.sourcemanagerextend.ModelMeasure )
            {
                fr.callarex.sourcemanagerextend.ModelMeasure m =
                        (fr.callarex.sourcemanagerextend.ModelMeasure) interval;
                convertersProvider =m.getConvertersProvider();
                numZoneLabel = new String("n\u00b0 "+m.getNumeroZone());
            }

			double[] maxs=interval.getMaxs();
			double[] mins=interval.getMins();

			// récupération du facteur de comparaison à ne pas dépasser
			int coeffForCompare = 10000;
			final PanelViewImpl2DEx pan = (PanelViewImpl2DEx) (g.getSourceComponent());
			int posOrigine=pan.getPositionOrigine();
			DataDimension[] dimsView=pan.getDimensions();
			// les dimensions du rectangle d'intervalle sont-elles incluses dans celles visible ?
			int nbDimFound=0;
			// Counts the interval dimensions that equal either view dimension; the break counts
			// each interval dimension at most once. Interval dimensions [A,B,C] with view [A,C]
			// give 2, so drawing goes on.
			for(int i=0;i<dims.length;i++){
				for(int j=0;j<2;j++){
					// si l'une est nulle : problème c'est que la vue tracée n'est pas valide !
					// présence de l'intervalle pour au moins une dimension sur l'autre on
					// suppose que la vue est valide puisque sa dimension s'affiche
					// et doc, les 2 autres seront présentes si elle s'affiche
					if(dims[i]!=null && dims[i].equals(dimsView[j])){
						nbDimFound++;
						break;
					}
				}
			}
			if(nbDimFound!=2){
				return drawn;
			}
			
			// détermination des indices des dimensions de dims qui correspondent à dimsView[0] et d[1]
			int iDim0=DataDimensionImplEx.getIndexDimByName(dims,dimsView[0].getName());
			int iDim1=DataDimensionImplEx.getIndexDimByName(dims,dimsView[1].getName());
			
			// Min and max are taken so that the bounds are ordered whichever way the model stores
			// them.
			double max0 = Math.max(maxs[iDim0],mins[iDim0]);
			double min0 = Math.min(maxs[iDim0],mins[iDim0]);
			double max1 = Math.max(maxs[iDim1],mins[iDim1]);
			double min1 = Math.min(maxs[iDim1],mins[iDim1]);
			double width = Math.abs(max0-min0);
			double height = Math.abs(max1-min1);
			if(width==0 || height==0) return drawn;

			UnitAlias ua0=null;
			UnitAlias ua1=null;
            // The alias chosen in the view's combo for each axis's unit group; with no combo the
            // alias stays null and labels use the source unit.
            IbUaJComboBox unitCombo = pan.getUnitComboByUnitGroupName(dimsView[0].getDefaultUnitsGroupName());
            if( unitCombo!= null) {
                ua0 = (UnitAlias) (unitCombo.getItemAt(
						unitCombo.getSelectedIndex()));
            }
            unitCombo = pan.getUnitComboByUnitGroupName(dimsView[1].getDefaultUnitsGroupName());
            if( unitCombo != null){
                ua1 = (UnitAlias)(unitCombo.getItemAt(
						unitCombo.getSelectedIndex()));
            }
           
			// Rebuild when the rounded scaled size changes or a non-null alias differs from the
			// remembered one; a null alias never forces a rebuild by itself.
			if((int)Math.round(width*coeffForCompare)!=widthMemo
					|| (int)Math.round(height*coeffForCompare)!=heightMemo
					|| (ua0!=null && !ua0.equals(ua0Memo))
					|| (ua1!=null && !ua1.equals(ua1Memo))
				){
				widthMemo=(int)(width*coeffForCompare);
				heightMemo=(int)(height*coeffForCompare);
				DUnit srcUnit0=dims[iDim0].getUnit();
				DUnit srcUnit1=dims[iDim1].getUnit();
                UnitsConverter[]cUnitGOld0=null;
                boolean changeUnit0 =false;
				UnitsConverter[] cUnitGOld1=null;
                boolean changeUnit1 =false;
                try{
                    // temporarily use the measure's own unit converters
                    if( convertersProvider != null)
                    {
                        if(srcUnit0!=null){
                            // Repaint is suppressed while converters are swapped, so changing a
                            // unit during drawing does not trigger another repaint.
                            DPanelView2D.setNoRepaintOnUnitChange(true);
                            UnitsConverter[] converters =
                                    convertersProvider.getUnitsConverters(dims[iDim0].getId());
                            if( converters != null )
                            {
                                cUnitGOld0 = srcUnit0.getUnitsConverters();
                                srcUnit0.setUnitsConverters(converters);
                                changeUnit0 = true;
                            }
                            DPanelView2D.setNoRepaintOnUnitChange(false);

                        }
                        if(srcUnit1!=null){
                            UnitsConverter[] converters = convertersProvider.getUnitsConverters(dims[iDim1].getId());
                            if( converters != null){
                                DPanelView2D.setNoRepaintOnUnitChange(true);
                                cUnitGOld1= srcUnit1.getUnitsConverters();
                                srcUnit1.setUnitsConverters( converters );
                                changeUnit1 = true;
                                DPanelView2D.setNoRepaintOnUnitChange(false);
                            }                            
                        }
                    }
                    DUnit unit0=null;
                    DecimalFormat df=null;
                    boolean drawUnit=true;
                    // dimensions at indices 2 and 3 use the fixed electronic format
                    if(iDim0==2 || iDim0==3){
                        df = electronicalFormat;
                        drawUnit = false;

                    }
                    else{
                        df = (DecimalFormat) srcUnit0.getFormat();
                    }
                    // With an alias, the format falls back to the alias's own format. Both bounds
                    // are converted into the alias unit before subtracting; if conversion fails
                    // the error is processed and the width keeps its source-unit value.
                    if(ua0!=null){
                        if(df==null){
                            df = (DecimalFormat) ua0.getFormat();
                        }
                        unit0 = ua0.getUnit();
                        ua0Memo=ua0;
                        try{
                            width = Math.abs(srcUnit0.convertTo(max0,unit0) -
                                    srcUnit0.convertTo(min0,unit0));
                        }catch(ConversionException e){
                            new AppliException(e).process();
						}
						widthLabelMemo = " " + df.format(width)+" "+ua0.getLocalizedName();
                    }else{
                        // Without an alias and without a format, the value is rounded to an
                        // integer and no unit symbol is appended.
                        if(df!=null){
                            widthLabelMemo = " "+df.format(width);
                        }else{
                            widthLabelMemo = " "+(int)Math.rint(width);
                            drawUnit=false;
                        }
                        if(drawUnit) widthLabelMemo=widthLabelMemo+srcUnit0.getSymbol();
                    }
					DUnit unit1=null;
                    drawUnit=true;
                    // dimensions at indices 2 and 3 use the fixed electronic format
					if(iDim1==2 || iDim1==3){
						df = electronicalFormat;
					}else{
						df = (DecimalFormat) srcUnit1.getFormat();
					}
					if(ua1!=null){
						if(df==null){
							df = (DecimalFormat) ua1.getFormat();
						}
						unit1 = ua1.getUnit();
						ua1Memo=ua1;
						try{
							height = Math.abs(srcUnit1.convertTo(max1,unit1) -
									srcUnit1.convertTo(min1,unit1));
						}catch(ConversionException e){
							new AppliException(e).process();
						}
						heightLabelMemo = " "+df.format(height)+" "+ua1.getLocalizedName();
					}else{
						if(df!=null){
							heightLabelMemo = " "+df.format(height);
						}else{
							heightLabelMemo = " "+(int)Math.rint(height);
							drawUnit=false;
						}
						if(drawUnit) heightLabelMemo=heightLabelMemo+srcUnit1.getSymbol();
					}
                    // Cleared on every rebuild, so the diagonal appears only when the units are
                    // strictly compatible, both aliases exist and both unit groups share a default
                    // unit.
                    diagonalLabelMemo = null;
                    if ( srcUnit1.isCompatibleStrict(srcUnit0)) {

                        double heightToDefaultUnit = 0;
                        double widthToDefaultUnit = 0;

                    	if( ua0 != null && ua1 != null)
                        {
                            UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
                            UnitAlias defaultUa = unitsManager.getUnitsGroup (ua0).getDefaultUnit();
                        	DUnit defaultUnit = defaultUa.getUnit();
                            DUnit defaultUnit1 = unitsManager.getUnitsGroup(ua1).getDefaultUnit().getUnit();
                        	if ( defaultUnit.equals(defaultUnit1))
                            {
                                DecimalFormat defaultFormat = (DecimalFormat) defaultUnit.getFormat();
                                try{
                                    // unit0 and unit1 are set here because both aliases are
                                    // non-null; converting to the common default unit gives, for
                                    // example, width 3 and height 4, so the label reads diag=5.
                                    heightToDefaultUnit = unit1.convertTo( height, defaultUnit);
                                    widthToDefaultUnit = unit0.convertTo( width, defaultUnit);                                    
                        		}catch(ConversionException e){
                        			new AppliException(e).process();
                                }
                        		double diagValue =Math.sqrt(widthToDefaultUnit*widthToDefaultUnit +
                                                    heightToDefaultUnit*heightToDefaultUnit);
                        		diagonalLabelMemo = " diag=" + defaultFormat.format(diagValue)+" "+defaultUa.getLocalizedName();
                            }
                        }
                    }
                }finally{
                    // Restores the converters saved before the swap, even after a conversion
                    // error, again without repainting.
                    DPanelView2D.setNoRepaintOnUnitChange(true);
                    if( changeUnit1) srcUnit1.setUnitsConverters(cUnitGOld1);
                    if( changeUnit0) srcUnit0.setUnitsConverters(cUnitGOld0);
                    DPanelView2D.setNoRepaintOnUnitChange(false);
                }
			}
			// width label position
			if( posOrigine==1 || posOrigine==0
					) {
				pt[0]=Math.min(min0,max0);
				pt[1]=Math.max(min1,max1);
			} else {
				pt[0]=Math.min(min0,max0);
				pt[1]=Math.min(min1,max1);
			}
			t.transform(t.getDimensions(), pt);
			// Pixel y of the width anchor, kept for placing the diagonal label later, because pt
			// is reused.
			int valy = (int)pt[1];
			int deltaPixel=5;
			// Text starts 5 pixels right of and above the anchor.
			int x=(int)pt[0]+deltaPixel;
			int y=(int)pt[1]-deltaPixel;
			// draw width string label
			g2D.drawString(widthLabelMemo,x,y);
            FontMetrics fMetrics=g.getGraphics().getFontMetrics();
            
            // draw zone number label
            if( numZoneLabel != null)
            {
                int labelZone=fMetrics.stringWidth(numZoneLabel);
                x=(int)pt[0]+deltaPixel;
                // Placed below the width anchor by the zone label's own pixel width plus 5, since
                // AWT y grows downward.
                y=(int)pt[1]+labelZone+deltaPixel;
                g2D.drawString(numZoneLabel,x,y);
            }

			// height label position
			if( posOrigine==1 || posOrigine==0
					) {
				// The height label uses the opposite x corner from the width label.
				pt[0]=Math.max(min0,max0);
				pt[1]=Math.min(min1,max1);
			} else {
				pt[0]=Math.max(min0,max0);
				pt[1]=Math.max(min1,max1);
			}
            t.transform(t.getDimensions(), pt);
			int labelWidth=fMetrics.stringWidth(heightLabelMemo);
			x=(int)pt[0]+deltaPixel;
			// Starts the text one label length plus 5 pixels above the anchor, so after the
			// clockwise quarter turn the text runs downward and ends 5 pixels above it.
			y=(int)pt[1]-labelWidth-deltaPixel;
            // draw height string label (rotate 90°)
            g2D.rotate(rotateAngle,x,y);
			g2D.drawString(heightLabelMemo,x,y);
            // Undoes the rotation before anything else is drawn.
            g2D.rotate(-rotateAngle,x,y);
            // draw the diagonal length
            if( diagonalLabelMemo != null)
            {
                // Drawn unrotated at the height label's x and the width label's y.
                g2D.drawString(diagonalLabelMemo,x,valy);
            }
			// The parent draws the rectangle itself, still in XOR mode with the dashed stroke.
			drawn=super.draw(g,t);
			return drawn;
		}finally {
			g2D.setStroke(memoStroke);
			g2D.setColor(memoColor);
			g2D.setPaintMode();
		}
	}
	
	/**
	 * The graphic's own selection changes first; a null source stops there, and a source model of
	 * any other type throws IllegalStateException with the graphic already changed.
	 */
	public void setSelected( boolean b ) throws PropertyVetoException
	{
		super.setSelected(b);
		
		Object o = getSource();
		if( o == null) return;
		o = ( (GIntervalNDImplEx) o ).getSource();

		if( o instanceof ModelMeasure)
			((ModelMeasure) o).setSelected(b);
        else  if( o instanceof fr.callarex.sourcemanagerextend.ModelMeasure)
            ((fr.callarex.sourcemanagerextend.ModelMeasure) o).setSelected(b);
		else
			throw new IllegalStateException( "unexpected measure model !");
	}

    /**
     * Fixed one-decimal format used for interval dimensions 2 and 3.
     */
    private final DecimalFormat electronicalFormat = new DecimalFormat("0.0");
}
