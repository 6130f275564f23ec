/*
 * Draws a cross marker on a two-dimensional view and tests whether a position hits it. Each method
 * matches the marker's dimensions to those of the view or the point by name, so each marker
 * coordinate goes into the slot of the dimension with the same name. drawSelection paints four
 * small XOR squares around the marker, and drawCurseur draws the cross itself using the size,
 * thickness, color and labels of its ModelCroix. contains reports a hit only when every shared
 * dimension lies within tolerance.
 */
package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionRuntimeException;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.awt2d.implextend.GPoint2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.implextend.GPointNDImplEx;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.callarex.graphic.model.ModelCroix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Croix2D
    extends GPoint2D {

   /**
    * Draws only when the marker and the view share exactly two dimensions; if they share none,
    * nothing is drawn.
    */
   public void drawSelection(DGraphics g, TransformerND t) {
       DataDimension[] dims = getDimensions();
       DataDimension[] tDims = t.getDimensions();
       DataDimension[] compatibleDim = getCompatibleDimensions(dims, tDims);
       if (compatibleDim == null) {
           return;
       }
       if (compatibleDim.length == 2) {

           double[] pt = new double[compatibleDim.length];
           double[] ptSrc = new double[compatibleDim.length];

           // pt is indexed by view dimension: with marker dimensions (y, x) and view dimensions
           // (x, y), the marker's y value goes into pt[1].
           for (int i = 0; i < compatibleDim.length; i++) {
               int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[i].getName());
               int numDimPoint = DataDimensionImplEx.getIndexDimByName(tDims, compatibleDim[i].getName());
               pt[numDimPoint] = model.getValue(numDimMarqueur);
               ptSrc[numDimPoint] = pt[numDimPoint];

           }

           t.transform(tDims, pt);

           int tailleCroix = 7;

           Graphics gr = g.getGraphics();
           gr.setColor(Color.black);
           // XOR against white means painting the same squares a second time restores the pixels,
           // which erases the selection marks.
           gr.setXORMode(Color.white);

           // Four 4x4 squares centered 7 pixels left of, above, right of and below the center;
           // with the center at (100, 50), the left square starts at (91, 48).
           g.getGraphics().fillRect((int) (pt[0] - tailleCroix - 2), (int) (pt[1] - 2), 4, 4);
           g.getGraphics().fillRect((int) pt[0] - 2, (int) (pt[1] - tailleCroix - 2), 4, 4);

           g.getGraphics().fillRect((int) (pt[0] + tailleCroix - 2), (int) (pt[1] - 2), 4, 4);
           g.getGraphics().fillRect((int) pt[0] - 2, (int) (pt[1] + tailleCroix - 2), 4, 4);
           // Restores normal painting so later drawing on this graphics is not XORed.
           gr.setPaintMode();
       }


   }

    public void drawCurseur(DGraphics g, TransformerND t, boolean paintSelected){
        DataDimension[] dims = getDimensions();
        DataDimension[] tDims = t.getDimensions();
        DataDimension[] compatibleDim = getCompatibleDimensions(dims, tDims);
        if (compatibleDim == null) {
            return;
        }
        
        Object source = ((GPointNDImplEx)getSource()).getSource();
        ModelCroix md = (ModelCroix)source;
        
        boolean draw = true;
        // When getModeTofd is true, the cross is skipped while acquisition is running, and also
        // when the parent DPanelView2D recomputes the scale on neither axis. This requires the
        // source component to be a PanelViewImpl2DEx inside a DPanelView2D.
        if (md.getModeTofd()){
            if (md.isAcquiRunning()){
                draw = false;
            }
            PanelViewImpl2DEx pan = (PanelViewImpl2DEx)g.getSourceComponent();
            if( !((DPanelView2D)pan.getParent()).isScaleRecompute(0) &&
                     !((DPanelView2D)pan.getParent()).isScaleRecompute(1)){
                draw = false;
            }
        }
        
        if ((compatibleDim.length == 2) && draw ){
            
            double[] pt = new double[compatibleDim.length];
            double[] ptSrc = new double[compatibleDim.length];
            
            for (int i = 0; i < compatibleDim.length; i++) {
                int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[i].getName());
                int numDimPoint = DataDimensionImplEx.getIndexDimByName(tDims, compatibleDim[i].getName());
                pt[numDimPoint] = model.getValue(numDimMarqueur);
                ptSrc[numDimPoint] = pt[numDimPoint];
                
            }
            
            t.transform(tDims, pt);
            
            // tailleCroix is the arm half-length. With 10 and a center of (100, 50), the arms span
            // x 90–110 and y 40–60. The center square starts at (98, 48) with side 2*10/5 = 4,
            // using integer division.
            int tailleCroix = md.getTaille();
            int epaisseurCroix = md.getEpaisseur();
            
            
            Graphics2D g2D = (Graphics2D)g.getGraphics();
            // The stroke is set on the shared Graphics2D and is not reset afterwards.
            g2D.setStroke(StrokeFactory.createStroke(BasicStroke.CAP_BUTT, epaisseurCroix) );
            
            g.getGraphics().setColor(md.getColor());
            g.getGraphics().drawLine((int)(pt[0] - tailleCroix), (int)pt[1], (int)(pt[0] + tailleCroix), (int)pt[1]);
            g.getGraphics().drawLine((int)pt[0], (int)(pt[1] - tailleCroix), (int)pt[0], (int)(pt[1] + tailleCroix));
            g.getGraphics().drawRect((int)(pt[0] - tailleCroix/5), (int)(pt[1] - tailleCroix/5), 2 * tailleCroix/5, 2 * tailleCroix/5);
            
            // Labels sit 12 pixels right of the center, the first 4 pixels above it and the second
            // 8 pixels below it; null labels are skipped.
            String str = md.getDrawString1();
            if (str != null){
                g.getGraphics().drawString(str, (int)(pt[0] + 12) , (int)(pt[1] - 4) );
            }
            
            str = md.getDrawString2();
            if (str != null){
                g.getGraphics().drawString(str, (int)(pt[0] + 12) , (int)(pt[1] + 8) );
            }

        }
        
        
    }
    
    /**
     * Returns false at once for a non-selectable marker, when no dimensions are shared, or on a
     * DimensionRuntimeException.
     */
    public boolean contains(PointND p, PointND dp){
        boolean result = false;
        ModelCroix source = (ModelCroix)((GPointNDImplEx)getSource()).getSource();
        if (source.getSelectable() == false){
            return false;
        }


        try {
            DataDimension[] dims = getDimensions();
            DataDimension[] pDim = p.getDimensions();

            DataDimension[] compatibleDim = DataDimensionImplEx.getCompatibleDimensions(dims, pDim);
            if (compatibleDim == null) {
                return false;
            }

            int nbDimsSel = 0;
            String[] selectedDims = new String[compatibleDim.length];
            boolean[] selectionOrientations = new boolean[compatibleDim.length];

          if (compatibleDim.length > 0) {
               double[] delta;
               // Tolerances come from dp per coordinate of p; without dp, every coordinate uses 5.
               if (dp != null)	{ delta = dp.getPositions();}
               else	{
                  delta = new double[p.getPositions().length];
                  for (int i = 0 ; i < delta.length ; i++)	{ delta[i] = 5;}
               }
               int nbok=0;
               for (int i =0; i< compatibleDim.length; i++) {
                  int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[i].getName());
                  int numDimPoint = DataDimensionImplEx.getIndexDimByName(pDim, compatibleDim[i].getName());

                  double dist = p.getPositions(numDimPoint) - source.getValue(numDimMarqueur);
                  // A strict comparison: with p at 12, the marker at 10 and a tolerance of 5, the
                  // distance is 2 and counts as a hit, while a distance of exactly 5 misses.
                  if (Math.abs(dist) < Math.abs(delta[numDimPoint])) {
                     selectedDims[nbDimsSel++] = compatibleDim[i].getName();
                     nbok ++;
                     selectionOrientations = null;

                  } else	{
                     if (selectionOrientations != null) {
                        selectionOrientations[i] = (dist < 0) ? false : true;
                     }
                  }
               }
               // Every shared dimension must be within tolerance; one miss leaves the result
               // false.
               if (nbok == compatibleDim.length)	{ result = true;}
            }


        } catch (DimensionRuntimeException dre) {
            result = false;
        }

        return result;
   }
}
