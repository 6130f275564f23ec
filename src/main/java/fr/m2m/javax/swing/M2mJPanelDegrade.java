/*
 * Fills the panel with a vertical gradient, black at the bottom and grey at the top, before
 * painting its children, and keeps the gradient until the panel's size changes.
 */
package fr.m2m.javax.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class M2mJPanelDegrade extends JPanel {
	GradientPaint gp = null;
	int wTotalGradient = -1;
	int hTotalGradient = -1;
	public M2mJPanelDegrade() {
		super();
		// Non-opaque, so the panel's own background fill does not paint over the gradient.
		setOpaque(false);
	}
	public void paint(Graphics g) {
		int wTotal = getWidth();
		int hTotal  = getHeight();
		if (gp == null || wTotalGradient != wTotal || hTotalGradient != hTotal) {
	        // Vertical non-cyclic gradient, black at the bottom to grey at the top
	        gp = new GradientPaint(wTotal/2, hTotal, new Color(0,0,0),
	                wTotal/2, 0, new Color(170,170,170), false);
	
			wTotalGradient = wTotal;
			hTotalGradient = hTotal;
		}

        ((Graphics2D)g).setPaint(gp);
        g.fillRect(0, 0, wTotal, hTotal);
		super.paint(g);
	}

}
