package fr.m2m.javax.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Panneau de fond hachure : des traits en diagonale, espaces de sizeHachure pixels, un peu plus
 * fonces que le fond. Une taille de 0 donne un fond uni.
 */
public class JPanelHachure extends JPanel {

	private static final long serialVersionUID = 1L;

	private int sizeHachure = 20;

	public JPanelHachure() {
		super();
	}

	public JPanelHachure(LayoutManager layout) {
		super(layout);
	}

	/**
	 * @param size espace entre deux traits, en pixels (0 : pas de hachures)
	 */
	public void setSizeHachure(int size) {
		sizeHachure = Math.max(0, size);
		repaint();
	}

	public int getSizeHachure() {
		return sizeHachure;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (sizeHachure <= 0) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			Color bg = getBackground();
			g2.setColor(bg == null ? Color.LIGHT_GRAY : bg.darker());
			Rectangle clip = g2.getClipBounds();
			if (clip == null) {
				clip = new Rectangle(0, 0, getWidth(), getHeight());
			}
			int h = getHeight();
			// traits de pente -1 : x + y = k, k multiple de sizeHachure
			int kMin = ((clip.x + clip.y) / sizeHachure) * sizeHachure;
			int kMax = clip.x + clip.width + clip.y + clip.height;
			for (int k = kMin; k <= kMax; k += sizeHachure) {
				g2.drawLine(k, 0, k - h, h);
			}
		} finally {
			g2.dispose();
		}
	}
}
