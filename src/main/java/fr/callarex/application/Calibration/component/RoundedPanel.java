package fr.callarex.application.Calibration.component;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Panneau a coins arrondis : le fond est peint dans un rectangle arrondi de la couleur de fond,
 * le reste est transparent.
 */
public class RoundedPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** diametre des arrondis des coins */
	private final int arc = 15;

	public RoundedPanel() {
		super();
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(getBackground());
			g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
		} finally {
			g2.dispose();
		}
		super.paintComponent(g);
	}
}
