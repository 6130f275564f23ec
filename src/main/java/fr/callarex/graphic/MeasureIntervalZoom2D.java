/*
 * Draws a zoom rectangle in a 2D view in a fixed magenta colour. draw checks that both view
 * dimensions belong to the interval and that the rectangle is not flat, then hands off to
 * drawSuper. drawSuper reads the rectangle's two corners from the model at parameters 0 and 1 on
 * each traced dimension, turns them into pixels and outlines them, then adds selection marks when
 * selected. transform lets the parent apply a mouse move and then tells the ModelIntervalZoom2D
 * that the move has ended.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GInterval2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.implextend.GIntervalNDImplEx;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.callarex.sourcemanagerextend.ModelIntervalZoom2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;

public class MeasureIntervalZoom2D extends GInterval2D{
	
	private transient double[] pt=new double[2];
    
	private final DecimalFormat electronicalFormat = new DecimalFormat ("0.0");
	
	public boolean draw(DGraphics g, TransformerND t){
		boolean drawn=false;
		
		Graphics2D g2D=(Graphics2D)g.getGraphics();
		Stroke memoStroke = g2D.getStroke();
		Color memoColor = g2D.getColor();
		try{
			// Colour and stroke are set for this rectangle only; the finally block restores the
			// previous ones and paint mode.
			g2D.setColor(new Color(250,30,250));
			g2D.setStroke(StrokeFactory.createStroke(1,2));
			
			// Expects the same source chain as the measure rectangle: a GIntervalNDImplEx wrapping
			// the interval model.
			IntervalND interval=(IntervalND) (((GIntervalNDImplEx)getSource()).getSource());
			DataDimension []  dims=interval.getDimensions();
			double [] maxs=interval.getMaxs();
			double [] mins=interval.getMins();
			
			final PanelViewImpl2DEx pan = (PanelViewImpl2DEx) (g.getSourceComponent());
			int posOrigine=pan.getPositionOrigine();
			DataDimension[] dimsView=pan.getDimensions();
			// les dimensions du rectangle d'intervalle sont-elles incluses dans celles visible ?
			int nbDimFound=0;
			// Each interval dimension counts at most once; exactly two matches with the view's
			// dimensions are needed to draw.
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

			double max0 = Math.max(maxs[iDim0],mins[iDim0]);
			double min0 = Math.min(maxs[iDim0],mins[iDim0]);
			double max1 = Math.max(maxs[iDim1],mins[iDim1]);
			double min1 = Math.min(maxs[iDim1],mins[iDim1]);
			double width = Math.abs(max0-min0);
			double height = Math.abs(max1-min1);
			// A rectangle of zero width or height is not drawn and draw returns false.
			if(width==0 || height==0) return drawn;

			// width label position
			if( posOrigine==1 || posOrigine==0
					) {
				pt[0]=Math.min(min0,max0);
				pt[1]=Math.max(min1,max1);
			} else {
				pt[0]=Math.min(min0,max0);
				pt[1]=Math.min(min1,max1);
			}

			// The outline comes from drawSuper instead of the parent's draw.
			drawn=drawSuper(g,t);
			return drawn;
		}finally {
			g2D.setStroke(memoStroke);
			g2D.setColor(memoColor);
			g2D.setPaintMode();
		}
	}
	
	/**
	 * Returns false when hidden or when the transformer's dimensions cannot be traced; otherwise
	 * outlines the rectangle and returns true.
	 */
	public boolean drawSuper(DGraphics g, TransformerND t) {
	    if (!getVisible()){
	      return false;
	    }
	    // A null result means the rectangle cannot be traced in this view; otherwise dims[0] and
	    // dims[1] serve as the x and y axes.
	    DataDimension[] dims=isDimTracable(t.getDimensions());
	    if(dims==null){
	    	return false;
	    }
	    
	    // clacul de sa position en pixels directement (!): trace un simple rectangle sur l'image
	    // =>donc même position qlqs soit la projection
	    
	    Graphics gr = g.getGraphics();
	    
	    double[] mins = new double[dims.length];
	    int indTracableDimX = model.getDimensionIndex(dims[0].getId());
	    int indTracableDimY = model.getDimensionIndex(dims[1].getId());
	    // The model is evaluated at parameter 0.0 and 1.0 on each traced dimension, and the two
	    // results are taken as the opposite corners.
	    mins[0] = model.getValue(new double[]{0.d},indTracableDimX);
	    mins[1] = model.getValue(new double[]{0.d},indTracableDimY);
	    double[] maxs = new double[dims.length];
	    maxs[0] = model.getValue(new double[]{1.d},indTracableDimX);
	    maxs[1] = model.getValue(new double[]{1.d},indTracableDimY);
	    
	    // Converts both corners in place to pixel coordinates.
	    t.transform(dims,mins);
	    t.transform(dims,maxs);
	    
	    // Truncated to int and ordered so that drawRect gets a non-negative size whatever the axis
	    // direction: pixel y values 200 and 80 give top 80 and height 120.
	    int max0 = (int)Math.max(maxs[0],mins[0]);
	    int min0 = (int)Math.min(maxs[0],mins[0]);
	    int max1 = (int)Math.max(maxs[1],mins[1]);
	    int min1 = (int)Math.min(maxs[1],mins[1]);
	    
	    
	    gr.drawRect(min0,min1,max0-min0,max1-min1);
	    gr.setPaintMode();
	    
	    // Selection marks are drawn only for a selected rectangle, using the model's indices of
	    // the traced dimensions.
	    if (getSelected())
	      drawSelection(g, t, indTracableDimX,indTracableDimY, dims);

	      return true;
	  }
	
	/**
	 * Selection is kept by the parent class; a null source returns early and nothing is passed to
	 * the model.
	 */
	public void setSelected( boolean b ) throws PropertyVetoException
	{
		super.setSelected(b);
		
		Object o = getSource();
		if( o == null) return;
		o = ( (GIntervalNDImplEx) o ).getSource();
		
	}
	/**
	 * The parent applies the mouse-driven change before the model is told it has ended; the cast
	 * requires the model to be a ModelIntervalZoom2D.
	 */
	public void transform(double []mousePos,TransformerND t,GraphicBagView gbv) throws AppliException {
		super.transform(mousePos,t,gbv);
		((ModelIntervalZoom2D)model).transformEnded();
	}
	
}
