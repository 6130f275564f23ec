package fr.m2m.multi2000.wizard.editor;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panneau dont le fond est une image : mise a la taille du panneau (SCALED), repetee (TILED) ou
 * centree a sa taille (ACTUAL). Le fond est d'abord rempli de la couleur de fond.
 */
public class BackgroundPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public static final int SCALED = 0;
	public static final int TILED = 1;
	public static final int ACTUAL = 2;

	private final Image image;
	private final int style;

	/**
	 * @param image image de fond (null : couleur de fond seule)
	 * @param style SCALED, TILED ou ACTUAL
	 */
	public BackgroundPanel(Image image, int style) {
		this.image = image;
		this.style = style;
		setOpaque(true);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null)
			return;
		int w = image.getWidth(this);
		int h = image.getHeight(this);
		if (w <= 0 || h <= 0)
			return;
		switch (style) {
		case TILED:
			for (int x = 0; x < getWidth(); x += w)
				for (int y = 0; y < getHeight(); y += h)
					g.drawImage(image, x, y, this);
			break;
		case ACTUAL:
			g.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, this);
			break;
		default:
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
			break;
		}
	}
}
