/*
 * Draws a model's polylines, and their optional mirror copies, onto a DGraphics through a
 * TransformerND. When the object is selected, it also marks each vertex with a small square. draw
 * sets the colour and stroke, checks that the dimensions match, then hands each polyline to
 * tracePolyline shifted by the model's x offset. tracePolyline maps points through transformLocal
 * into the shared polyligneX/polyligneY buffers and draws them in one drawPolyline call.
 */
package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicAccessory;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GCurve2D;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;

import java.awt.Graphics;
import java.awt.Graphics2D;

import sun.java2d.SunGraphics2D;

public class ModelCAO2D extends GCurve2D implements GraphicAccessory {
    
  /**
   * Screen-coordinate buffers shared by every tracePolyline call; they are reallocated only when
   * the number of points to draw changes.
   */
  int[] polyligneX, polyligneY;

  /**
   * Each tab[i] holds x values in row 0 and y values in row 1, so tabPt[0].length is the point
   * count. Every point gets a 7x7 filled square starting 4 pixels up and left of its screen
   * position.
   */
  public void drawSelection(DGraphics g, TransformerND t) {
    
    ModelCAO2DEx.ModelCAO model = (ModelCAO2DEx.ModelCAO)source.getSource();
    double[][][] tab = model.getPolyLines();
    if (tab == null) return;
    
    double[] pt = new double[2];
    DataDimension[] dims = t.getDimensions();
   
    Graphics gr = g.getGraphics();
    for (int i=0; i<tab.length; i++) {
      double[][] tabPt = tab[i];
      for (int numPt=0;numPt<tabPt[0].length; numPt++) {
        pt[0] = tabPt[0][numPt];
        pt[1] = tabPt[1][numPt];
        transformLocal(t, dims, pt);
        gr.fillRect((int)(pt[0]-4), (int)(pt[1]-4), 7, 7);
      }
    }
  }
  
  
  /**
   * pt is changed in place: its two values are swapped when nbRotationsPiSur2 is 1 or 3, and only
   * then is the pair mapped by the transformer.
   */
  void transformLocal(TransformerND t, DataDimension[] dims, double[] pt) {
    
      
    if (nbRotationsPiSur2 == 1 || nbRotationsPiSur2 == 3) {
      double ptCour = pt[0];
      pt[0] = pt[1];
      pt[1] = ptCour;
    }
    t.transform(dims, pt); 
  }
  
  
  /**
   * Returns false on every path. Colour and stroke are set on the graphics before the null checks,
   * so they stay set even when nothing is drawn.
   */
  public boolean draw(DGraphics g, TransformerND t) {

   
    Graphics2D gr = (Graphics2D) g.getGraphics();
    ModelCAO2DEx.ModelCAO model = (ModelCAO2DEx.ModelCAO)source.getSource();
    gr.setColor(source.getColor());
    gr.setStroke(StrokeFactory.createStroke(objGen.getMarqueurProperties().getStyleTrait(), model.getEpaisseurTrait()));
    
    double[][][] tab = model.getPolyLines();
    if (tab == null) return false;
    
    DataDimension compatibleDim[] ;
    compatibleDim = DataDimensionImplEx.getCompatibleDimensions(source.getDimensions(), t.getDimensions()) ;
    // When no source dimension is compatible with the transformer's dimensions, nothing is drawn.
    if (compatibleDim == null) return false ;
    
    double[][][] miroir = model.getMirror();
    double offsetX = model.getOffsetX();
    
      
    for (int i=0; i<tab.length; i++) {
      tracePolyline(tab[i][0], tab[i][1], g, t, offsetX);
      // miroir is read with the same index i as tab, so it needs at least as many polylines as
      // tab.
      if (miroir != null) {
        tracePolyline(miroir[i][0], miroir[i][1], g, t, offsetX);
      }
    }
  
    if (getSelected())  drawSelection(g, t);
    return false;
  }

  /**
   * Converts one polyline to integer screen points and draws it. x and y must have the same
   * length.
   */
  protected void tracePolyline(double[] x, double[] y, DGraphics g, TransformerND t, double offsetX) {

    int nbPoints = x.length;
    
    int max = g.getWidth();

    double stepPts = 1;
    // Sun's renderer is limited in the number of polyline points it handles: subsample
    if (g.getGraphics() instanceof SunGraphics2D) {
      int maxPts = 16000;
      if (nbPoints > maxPts) {
              
        // Example: 40000 points give stepPts 2.5, so point i reads source index (int)(i*2.5). The
        // last index is (int)(15999*2.5) = 39997, which stays inside the arrays.
        stepPts = nbPoints / (double)maxPts;
        nbPoints = maxPts;
                
      }
    }

    double pt[] = new double[2];
    DataDimension[] dims = t.getDimensions();
    
    if (polyligneX == null || polyligneX.length != nbPoints) {
      polyligneX = new int[nbPoints];
      polyligneY = new int[nbPoints];
    }

    if (nbPoints > 0){

      int ii = 0;
      for (int i=0; i<nbPoints; i++) {
        ii = (int)(i*stepPts);
        pt[0] = x[ii] + offsetX;
        pt[1] = y[ii];
        transformLocal(t, dims, pt);
        
        polyligneX[i] = (int) pt[0];
        polyligneY[i] = (int) pt[1];
      }
    }
    Graphics greel = g.getGraphics();
    // Only the first nbPoints entries are drawn. With zero points, the buffers are empty and the
    // call draws nothing.
    greel.drawPolyline(polyligneX, polyligneY, nbPoints);
  }
}
