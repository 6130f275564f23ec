package fr.m2m.javax.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The gradient panel shows its gradient behind its content.
 */
class M2mJPanelDegradeTest {

	@Test
	void aPaintedPanelShowsItsGradient() {
		M2mJPanelDegrade panel = new M2mJPanelDegrade();
		panel.setSize(20, 100);
		BufferedImage image = new BufferedImage(20, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		panel.paint(g);
		g.dispose();
		// grey at the top, black at the bottom
		assertEquals(170, image.getRGB(10, 0) & 0xff, 3);
		assertEquals(0, image.getRGB(10, 99) & 0xff, 3);
	}
}
