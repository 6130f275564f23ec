/*
 * Draws, on a 2D view, two perpendicular measurement segments that run from a cursor's origin
 * position to its current position, one along each displayed dimension. Each segment gets
 * arrowheads at both ends and an "X" or "Y" label. The draw method reads the ModelArrow held by
 * the wrapped interval source and filters out the cases where nothing should be drawn. It then
 * maps data coordinates to screen coordinates through the transformer and paints with the model's
 * color and size. A false return means nothing was painted.
 */
package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.awt2d.implextend.GInterval2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.implextend.GIntervalNDImplEx;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.callarex.graphic.model.ModelArrow;

import java.awt.Font;
import java.awt.Graphics2D;
import java.util.List;

public class GraphicArrow extends GInterval2D {

    /**
     * Every early return happens before any Graphics2D state is changed, so a skipped draw leaves
     * the stroke, color and font untouched.
     */
    @Override
    public boolean draw(DGraphics g, TransformerND t) {

        // Verification des dimensions
        DataDimension[] dims = getDimensions();
        DataDimension[] tDims = t.getDimensions();
        DataDimension[] compatibleDim = getCompatibleDimensions(dims, tDims);
        // A null result means the element's dimensions and the transformer's share nothing
        // drawable, and this is checked before the source is cast.
        if (compatibleDim == null) {
            return false;
        }

        // La source
        Object source = ((GIntervalNDImplEx) getSource()).getSource();
        // The cast throws ClassCastException if the interval source holds something other than a
        // ModelArrow.
        ModelArrow md = (ModelArrow) source;

        // In this mode the arrow is drawn only when acquisition is stopped, a scale of index 0 or
        // 1 is being recomputed, and the selected layers include one ending in "CurseurMesure" and
        // one ending in "Curseur". Outside this mode none of these checks apply.
        if (md.isModeTofd()) {

            // Si l'acquisition est en cours
            if (md.isAcquiRunning()) {
                return false;
            }

            // Si aucune echelle n'est en cours de recalcul
            PanelViewImpl2DEx pan = (PanelViewImpl2DEx) g.getSourceComponent();
            // Both nested tests must be false to bail out, so recomputation of either scale is
            // enough to continue.
            if (((DPanelView2D) pan.getParent()).isScaleRecompute(0) == false) {
                if (((DPanelView2D) pan.getParent()).isScaleRecompute(1) == false) {
                    return false;
                }
            }

            // Verification des layers selectionnes
            boolean hasLayerCursorsMesures = false, hasLayerCursors = false;
            List<String> listLayers = pan.getSelectedLayers();
            if (listLayers.isEmpty()) {
                return false;
            }
            for (String l : listLayers) {
                if (l.endsWith("CurseurMesure")) {
                    hasLayerCursorsMesures = true;
                }
                // A name ending in "CurseurMesure" never ends in "Curseur", so setting both flags
                // takes two distinct layers.
                if (l.endsWith("Curseur")) {
                    hasLayerCursors = true;
                }
            }
            if ((hasLayerCursorsMesures == false) || (hasLayerCursors == false)) {
                return false;
            }
        }

        // Exactly two compatible dimensions are required because each point below has one slot per
        // screen axis.
        if (compatibleDim.length != 2) {
            return false;
        }

        // recuperer la postition
        double[] posOrigine = md.getCurseurDelta().getPosOrigine();
        double[] posDelta = md.getCurseurDelta().getPos();
        // The iDim indexes read the model positions in the element's own dimension order, while
        // the numDim indexes place values in the transformer's order. numDim0 and numDim1 must be
        // 0 or 1, or the two-element arrays below are written out of bounds.
        int iDim0 = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[0].getName());
        int iDim1 = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[1].getName());
        int numDim0 = DataDimensionImplEx.getIndexDimByName(tDims, compatibleDim[0].getName());
        int numDim1 = DataDimensionImplEx.getIndexDimByName(tDims, compatibleDim[1].getName());

        // Calcul des points de la ligne verticale
        double pt1Arrow1[] = new double[2];
        double pt2Arrow1[] = new double[2];
        double pt1Arrow2[] = new double[2];
        double pt2Arrow2[] = new double[2];
        // The first segment keeps the origin's second coordinate and moves the first to the
        // cursor's value, and the second segment does the reverse, so the two meet at the origin
        // at a right angle. For example, origin (10, 5) and cursor (30, 20) give (10,5)-(30,5) and
        // (10,5)-(10,20).
        pt1Arrow1[numDim0] = posOrigine[iDim0];
        pt1Arrow1[numDim1] = posOrigine[iDim1];
        pt2Arrow1[numDim0] = posDelta[iDim0];
        pt2Arrow1[numDim1] = posOrigine[iDim1];

        // Calcul des points de la ligne horizontale
        pt1Arrow2[numDim0] = posOrigine[iDim0];
        pt1Arrow2[numDim1] = posOrigine[iDim1];
        pt2Arrow2[numDim0] = posOrigine[iDim0];
        pt2Arrow2[numDim1] = posDelta[iDim1];

        // Transformation des coordonnees
        t.transform(tDims, pt1Arrow1);
        t.transform(tDims, pt2Arrow1);
        t.transform(tDims, pt1Arrow2);
        t.transform(tDims, pt2Arrow2);

        // dessiner les fleches
        Graphics2D g2D = (Graphics2D) g.getGraphics();
        g2D.setStroke(StrokeFactory.createStroke(2, md.getTaille()));
        g2D.setColor(md.getColor());

        // dessiner
        g2D.drawLine((int) pt1Arrow1[0], (int) pt1Arrow1[1], (int) pt2Arrow1[0], (int) pt2Arrow1[1]);
        g2D.drawLine((int) pt1Arrow2[0], (int) pt1Arrow2[1], (int) pt2Arrow2[0], (int) pt2Arrow2[1]);

        // Tracage des extremites
        int sizeCross = 3 * md.getTaille();
        int widthDraw = 6 * md.getTaille();
        int sizeLabel = 6 * md.getTaille();
        String x = "X", y = "Y";
        g2D.setFont(new Font("arial", Font.BOLD, sizeLabel));
        g2D.setStroke(StrokeFactory.createStroke(0, md.getTaille()));

        // choisir le point a tracer
        double[] pt1ToUse = new double[2];
        double[] pt2ToUse = new double[2];
        // If the first segment is vertical on screen (equal x), the second one carries the
        // horizontal extent, so the X decoration goes on whichever segment spans x.
        if (pt1Arrow1[0] == pt2Arrow1[0]) {
            System.arraycopy(pt1Arrow2, 0, pt1ToUse, 0, pt1Arrow2.length);
            System.arraycopy(pt2Arrow2, 0, pt2ToUse, 0, pt2Arrow2.length);
        } else {
            System.arraycopy(pt1Arrow1, 0, pt1ToUse, 0, pt1Arrow1.length);
            System.arraycopy(pt2Arrow1, 0, pt2ToUse, 0, pt2Arrow1.length);
        }

        // Etape 1 : tirer l'extremite du cote - x
        double pointX1 = 0.0, pointX2 = 0.0, pointY1 = 0.0, pointY2 = 0.0;
        // Horizontal screen span, which is used as the test for both the heads and the label.
        double width = Math.abs(pt1ToUse[0] - pt2ToUse[0]);

        // valeur de pi sur 4
        double valeurPiSur4 = Math.PI / 4.0d;

        // tracer la fleche
        pointX1 = Math.min(pt1ToUse[0], pt2ToUse[0]);
        pointY1 = pt1ToUse[1];
        // Each head stroke leaves the tip at 45 degrees. With sizeCross 6 it ends about 4.24 px to
        // the right and 4.24 px below or above the tip, which the int casts trim to 4.
        pointX2 = pointX1 + Math.cos(valeurPiSur4) * sizeCross;
        pointY2 = pointY1 + Math.sin(valeurPiSur4) * sizeCross;
        if (width > widthDraw) {
            g2D.drawLine((int) pointX1, (int) pointY1, (int) pointX2, (int) pointY2);
        }

        pointX2 = pointX1 + Math.cos(valeurPiSur4) * sizeCross;
        pointY2 = pointY1 + Math.sin(-valeurPiSur4) * sizeCross;
        if (width > widthDraw) {
            g2D.drawLine((int) pointX1, (int) pointY1, (int) pointX2, (int) pointY2);
        }

        // tracer l'autre fleche
        pointX1 = Math.max(pt1ToUse[0], pt2ToUse[0]);
        pointY1 = pt1ToUse[1];
        pointX2 = pointX1 - Math.cos(valeurPiSur4) * sizeCross;
        pointY2 = pointY1 + Math.sin(valeurPiSur4) * sizeCross;
        if (width > widthDraw) {
            g2D.drawLine((int) pointX1, (int) pointY1, (int) pointX2, (int) pointY2);
        }

        pointX2 = pointX1 - Math.cos(valeurPiSur4) * sizeCross;
        pointY2 = pointY1 + Math.sin(-valeurPiSur4) * sizeCross;
        if (width > widthDraw) {
            g2D.drawLine((int) pointX1, (int) pointY1, (int) pointX2, (int) pointY2);
        }

        // Ecrire le nom du cote - x
        pointX1 = Math.min(pt1ToUse[0], pt2ToUse[0]);
        // The X label sits at the horizontal midpoint, raised above the segment's y by the model
        // size.
        pointY1 = pt1ToUse[1] - md.getTaille();
        pointX1 = pointX1 + Math.abs(pt1ToUse[0] - pt2ToUse[0]) / 2;
        if (width > widthDraw) {
            g2D.drawString(x, (int) pointX1, (int) pointY1);
        }

        // Choisir le point a utiliser pour tracer les extremites
        if (pt1Arrow1[0] == pt2Arrow1[0]) {
            System.arraycopy(pt1Arrow1, 0, pt1ToUse, 0, pt1Arrow1.length);
            System.arraycopy(pt2Arrow1, 0, pt2ToUse, 0, pt2Arrow1.length);
        } else {
            System.arraycopy(pt1Arrow2, 0, pt1ToUse, 0, pt1Arrow2.length);
            System.arraycopy(pt2Arrow2, 0, pt2ToUse, 0, pt2Arrow2.length);
        }

        // Etape 2 : tirer l'extremite du cote - y
        width = Math.abs(pt1ToUse[1] - pt2ToUse[1]);


        // Tracer la fleche vers le haut
        pointX1 = pt1ToUse[0];
        // The upper tip is at the smaller screen y and its strokes open downward, while the lower
        // tip that follows opens upward.
        pointY1 = Math.min(pt1ToUse[1], pt2ToUse[1]);
        pointX2 = pointX1 + Math.cos(valeurPiSur4) * sizeCross;
        pointY2 = pointY1 + Math.sin(valeurPiSur4) * sizeCross;
        if (width > widthDraw) {
            g2D.drawLine((int) pointX1, (int) pointY1, (int) pointX2, (int) pointY2);
        }

        pointX2 = pointX1 - Math.cos(valeurPiSur4) * sizeCross;
        pointY2 = pointY1 + Math.sin(valeurPiSur4) * sizeCross;
        if (width > widthDraw) {
            g2D.drawLine((int) pointX1, (int) pointY1, (int) pointX2, (int) pointY2);
        }

        // Tracer la fleche vers le bas
        pointX1 = pt1ToUse[0];
        pointY1 = Math.max(pt1ToUse[1], pt2ToUse[1]);
        pointX2 = pointX1 + Math.cos(valeurPiSur4) * sizeCross;
        pointY2 = pointY1 - Math.sin(valeurPiSur4) * sizeCross;
        if (width > widthDraw) {
            g2D.drawLine((int) pointX1, (int) pointY1, (int) pointX2, (int) pointY2);
        }

        pointX2 = pointX1 - Math.cos(valeurPiSur4) * sizeCross;
        pointY2 = pointY1 - Math.sin(valeurPiSur4) * sizeCross;
        if (width > widthDraw) {
            g2D.drawLine((int) pointX1, (int) pointY1, (int) pointX2, (int) pointY2);
        }

        // Ecrire le label
        pointY1 = Math.min(pt1ToUse[1], pt2ToUse[1]);
        // The Y label sits to the right of the segment by the model size, at its vertical
        // midpoint.
        pointX1 = pt1ToUse[0] + md.getTaille();
        pointY1 = pointY1 + Math.abs(pt1ToUse[1] - pt2ToUse[1]) / 2;
        if (width > widthDraw) {
            g2D.drawString(y, (int) pointX1, (int) pointY1);
        }

        // The method returns true even when heads and labels were skipped because both spans were
        // under the threshold.
        return true;

    }
}
