/*
 * Panel painted as a flat rectangle of its background color; clicking it opens a color chooser
 * and, unless the dialog is cancelled, the chosen color becomes the background.
 */
package fr.m2m.palette.graphic.modules;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * Panel acting as a button that lets the user pick its background color
 */
public class ColorButton extends JPanel{


	private static final long serialVersionUID = 2145530522971133981L;

	@Override
	public void paint(Graphics g) {
		g.setColor(getBackground());
        g.fillRect(0, 0, getWidth()-1, getHeight()-1);
	}
	
	public ColorButton(){
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// Width is fixed at 34 pixels, while getHeight is still zero during construction, so the
		// height is left to the layout.
		setPreferredSize(new Dimension(34,getHeight()));

		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				Color newColor = JColorChooser.showDialog(ColorButton.this, "Choose Background Color", getBackground());
				if(newColor!=null) setBackground(newColor);
			}
		});
	}
}
