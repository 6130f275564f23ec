/*
 * Draws an alarm zone attached to a door (Porte) as translucent rectangles on a two-dimensional
 * view. The source chain leads from this curve to a GraphicAlarme and then to a ModelAlarme.
 * Points 0 and 3 of that model give the corners of the main rectangle. When getMaxValue(0, null)
 * exceeds 4, points 6 and 5 give a second rectangle.
 */
package fr.callarex.graphic;

import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GCurve2D;
import fr.ralbetor.java.util.DresourceBundle;
import fr.callarex.configurationdecontroleextend.ModelAlarme;
import fr.callarex.porte.Porte;

import java.awt.Color;
import java.awt.Graphics2D;

public class Alarme2D extends GCurve2D {

    private static final DresourceBundle res = DresourceBundle.getBundle(Alarme2D.class);
    

    /**
     * Returns false without drawing when the alarm has no door or the view has more than two
     * dimensions; otherwise it returns true.
     */
    public boolean draw(DGraphics g, TransformerND t) {
        ModelAlarme ma = (ModelAlarme)((GraphicAlarme)getSource()).getSource();
        Porte p = ma.getPorte();
        if (p == null){
            return false;
        }
        if (t.getDimensions().length > 2){
            return false;
        }
        
        double[] pt = new double[2];
        pt[0] = ma.getValue(0, 0);
        pt[1] = ma.getValue(0, 1);
        // transform overwrites pt with view coordinates, which are then truncated to int pixels;
        // pt is reused for each point.
        t.transform(t.getDimensions(), pt);

        int xdeb = (int)pt[0];
        int ydeb = (int)pt[1];
        pt[0] = ma.getValue(3, 0);
        pt[1] = ma.getValue(3, 1);
        t.transform(t.getDimensions(), pt);
        int xfin = (int)pt[0];
        int yfin = (int)pt[1];

        boolean inverseNom = false;
        // Swaps the y values so the height is not negative: ydeb 120 and yfin 80 give a fill at y
        // 80 with height 40. Only y is swapped, not x.
        if (yfin < ydeb){
            int tmp = yfin;
            yfin = ydeb;
            ydeb = tmp;
            inverseNom = true;
        }

        Graphics2D g2d = (Graphics2D)g.getGraphics();
        Color c1 = getColor();
        // Same color with alpha 64 out of 255 for the fill; the opaque color is restored for the
        // label.
        Color c = new Color(c1.getRed(),c1.getGreen(),c1.getBlue(),64);
        g2d.setColor(c);
        g2d.fillRect(xdeb, ydeb, xfin - xdeb, yfin - ydeb);
        g2d.setColor(c1);
        // The name is shown only while the door is selected: at the top edge when y was swapped,
        // otherwise 8 pixels below the bottom edge.
        if (p.getSelected()){
            if (inverseNom) {
                g2d.drawString(ma.getAlarmeName() , xdeb, ydeb);
            } else {
                g2d.drawString(ma.getAlarmeName() , xdeb, yfin + 8);
            }
        }

        if (ma.getMaxValue(0, null)>4){
            pt[0] = ma.getValue(6, 0);
            pt[1] = ma.getValue(6, 1);
            t.transform(t.getDimensions(), pt);
            xdeb = (int)pt[0];
            ydeb = (int)pt[1];
            pt[0] = ma.getValue(5, 0);
            pt[1] = ma.getValue(5, 1);
            t.transform(t.getDimensions(), pt);
            xfin = (int)pt[0];
            yfin = (int)pt[1];
            // Same y swap as for the main rectangle, with no effect on any label.
            if (yfin < ydeb){
                int tmp = yfin;
                yfin = ydeb;
                ydeb = tmp;
            }
            g2d.setColor(c);
            g2d.fillRect(xdeb, ydeb, xfin - xdeb, yfin - ydeb);
            g2d.setColor(c1);
        }
        return true;
    }
}
