package fr.m2m.javax.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Attente sans duree connue : des barres disposees en cercle s'allument a tour de role, avec un
 * texte dessous, sur un voile blanc plus ou moins opaque qui couvre ce qu'il y a derriere. Le
 * panneau arrete les clics tant qu'il tourne.
 */
public class InfiniteProgressPanel extends JComponent {

	private static final long serialVersionUID = 1L;

	private final String text;
	private final int barsCount;
	private final float shield;
	private final float fps;
	private final int rampDelay;

	private int head = 0;
	private int alpha = 0;
	private long startTime = 0;
	private int centerWidth = 0;
	private int centerHeight = 0;
	private transient Timer timer = null;

	/**
	 * @param text texte sous les barres
	 * @param barsCount nombre de barres
	 * @param shield opacite du voile, de 0 (aucun) a 1 (opaque)
	 * @param fps images par seconde
	 * @param rampDelay duree d'apparition, en ms
	 */
	public InfiniteProgressPanel(String text, int barsCount, float shield, float fps, int rampDelay) {
		this.text = text;
		this.barsCount = Math.max(1, barsCount);
		this.shield = Math.max(0f, Math.min(1f, shield));
		this.fps = (fps <= 0) ? 15f : fps;
		this.rampDelay = Math.max(0, rampDelay);
		setOpaque(false);
		setVisible(false);
		addMouseListener(new MouseAdapter() {
		});
	}

	/**
	 * Taille sur laquelle centrer le dessin tant que le panneau n'a pas la sienne.
	 */
	public void setCenter(int width, int height) {
		centerWidth = width;
		centerHeight = height;
		repaint();
	}

	/**
	 * Montre le panneau et lance l'animation.
	 */
	public void start() {
		stopTimer();
		head = 0;
		alpha = (rampDelay == 0) ? 255 : 0;
		startTime = System.currentTimeMillis();
		setVisible(true);
		timer = new Timer(Math.max(1, Math.round(1000f / fps)), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				head = (head + 1) % barsCount;
				if (alpha < 255) {
					long elapsed = System.currentTimeMillis() - startTime;
					alpha = (int) Math.min(255, 255 * elapsed / Math.max(1, rampDelay));
				}
				repaint();
			}
		});
		timer.start();
	}

	/**
	 * Arrete l'animation et cache le panneau.
	 */
	public void stop() {
		stopTimer();
		setVisible(false);
	}

	public boolean isRunning() {
		return timer != null && timer.isRunning();
	}

	private void stopTimer() {
		if (timer != null) {
			timer.stop();
			timer = null;
		}
	}

	protected void paintComponent(Graphics g) {
		int w = (getWidth() > 0) ? getWidth() : centerWidth;
		int h = (getHeight() > 0) ? getHeight() : centerHeight;
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (shield > 0) {
				g2.setColor(new Color(255, 255, 255, (int) (alpha * shield)));
				g2.fillRect(0, 0, getWidth(), getHeight());
			}
			int cx = w / 2;
			int cy = h / 2;
			int radius = Math.max(10, Math.min(w, h) / 10);
			int barLength = Math.max(4, radius / 2);
			int barWidth = Math.max(2, radius / 5);
			for (int i = 0; i < barsCount; i++) {
				// la barre de tete est la plus foncee, les suivantes s'eclaircissent
				int age = (head - i + barsCount) % barsCount;
				int level = 60 + (int) (180.0 * age / barsCount);
				g2.setColor(new Color(level, level, level, alpha));
				double angle = 2 * Math.PI * i / barsCount;
				Graphics2D gb = (Graphics2D) g2.create();
				gb.translate(cx, cy);
				gb.rotate(angle);
				gb.fillRoundRect(radius - barLength, -barWidth / 2, barLength, barWidth, barWidth, barWidth);
				gb.dispose();
			}
			if (text != null && text.length() > 0) {
				g2.setFont(getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12));
				FontMetrics fm = g2.getFontMetrics();
				g2.setColor(new Color(0, 0, 0, alpha));
				g2.drawString(text, cx - fm.stringWidth(text) / 2, cy + radius + fm.getAscent() + 4);
			}
		} finally {
			g2.dispose();
		}
	}
}
