/*
 * Grey status-bar panel with a hatched background. initBackGround sets its colour and a 40 by 40
 * preferred size, and paintComponent draws lighter parallel diagonals over it.
 */
package fr.callarex.application.status;

import fr.m2m.javax.swing.M2mJPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

public class StatusBar extends M2mJPanel {

	public StatusBar() {
		super();
	}

	public StatusBar(final boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public StatusBar(final LayoutManager layout, final boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public StatusBar(final LayoutManager layout) {
		super(layout);
	}

	@Override
	public void initBackGround() {
		this.setBackground(new Color(106, 119, 122));
		this.setPreferredSize(new Dimension(40, 40));
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);

		Graphics2D g2d = (Graphics2D) g;

		int h = getHeight();
		int w = getWidth();
		int posX;
		// Each line runs from (posX, h-200) to (posX+200, h), a 45 degree slope. For h=40 a line
		// starts at y=-160, above the panel, and only its clipped lower part shows. Starting posX
		// at -200 lets lines that begin left of the panel cover its left edge, 15 px apart.
		int posInitH = h - 200;
		int size = 200;
		int deltaX = 15;

		g2d.setColor(new Color(139, 152, 155));

		for (posX = - size; posX < w; posX += deltaX) {
			g2d.drawLine(posX, posInitH, posX + size, h);
		}

	}
}
