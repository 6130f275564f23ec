package fr.m2m.javax.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Barre de prise d'un panneau depliable : elle couvre toute la largeur (orientation 0) ou toute
 * la hauteur (orientation 1) du conteneur, avec un triangle au milieu qui montre le sens du
 * depliement (SwingConstants.NORTH, SOUTH, EAST ou WEST).
 */
public class GripIcon implements Icon {

	private static final int THICKNESS = 8;
	private static final int LENGTH_MIN = 20;

	private final int orientation;
	private final Component container;
	private final Color color;
	private int triangleDirection = SwingConstants.SOUTH;

	/**
	 * @param orientation 0 barre horizontale, 1 barre verticale
	 * @param container conteneur dont la barre prend la largeur ou la hauteur
	 * @param color couleur de la barre
	 */
	public GripIcon(int orientation, Component container, Color color) {
		this.orientation = orientation;
		this.container = container;
		this.color = color;
	}

	public void setTriangleDirection(int direction) {
		triangleDirection = direction;
		if (container != null) {
			container.repaint();
		}
	}

	public int getIconWidth() {
		if (orientation == 0) {
			return Math.max(LENGTH_MIN, container == null ? 0 : container.getWidth() - 4);
		}
		return THICKNESS;
	}

	public int getIconHeight() {
		if (orientation == 0) {
			return THICKNESS;
		}
		return Math.max(LENGTH_MIN, container == null ? 0 : container.getHeight() - 4);
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		int w = getIconWidth();
		int h = getIconHeight();
		g.setColor(color == null ? Color.LIGHT_GRAY : color);
		g.fillRect(x, y, w, h);
		g.setColor(color == null ? Color.GRAY : color.darker());
		g.drawRect(x, y, w - 1, h - 1);

		int cx = x + w / 2;
		int cy = y + h / 2;
		int s = THICKNESS / 2 - 1;
		int[] px;
		int[] py;
		switch (triangleDirection) {
		case SwingConstants.NORTH:
			px = new int[] {cx - s, cx + s, cx};
			py = new int[] {cy + s / 2 + 1, cy + s / 2 + 1, cy - s / 2 - 1};
			break;
		case SwingConstants.EAST:
			px = new int[] {cx - s / 2 - 1, cx - s / 2 - 1, cx + s / 2 + 1};
			py = new int[] {cy - s, cy + s, cy};
			break;
		case SwingConstants.WEST:
			px = new int[] {cx + s / 2 + 1, cx + s / 2 + 1, cx - s / 2 - 1};
			py = new int[] {cy - s, cy + s, cy};
			break;
		default:
			px = new int[] {cx - s, cx + s, cx};
			py = new int[] {cy - s / 2 - 1, cy - s / 2 - 1, cy + s / 2 + 1};
			break;
		}
		g.setColor(Color.DARK_GRAY);
		g.fillPolygon(px, py, 3);
	}
}
