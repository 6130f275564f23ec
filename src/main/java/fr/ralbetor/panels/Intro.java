package fr.ralbetor.panels;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Panneau d'accueil de l'application: son contenu apparait en fondu a l'affichage. La fenetre
 * principale le montre dans le premier onglet du panneau des messages; {@link #stop()} arrete
 * l'animation quand il est retire.
 */
public class Intro extends JPanel {

	private static final int STEPS = 20;
	private static final int DELAY_MS = 50;

	private int step = STEPS;
	private final Timer timer;

	public Intro() {
		super(new BorderLayout());
		timer = new Timer(DELAY_MS, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (step < STEPS)
					step++;
				else
					timer.stop();
				repaint();
			}
		});
	}

	/**
	 * Relance le fondu d'apparition.
	 */
	public void start() {
		step = 0;
		timer.restart();
	}

	/**
	 * Arrete l'animation; le contenu reste affiche.
	 */
	public void stop() {
		timer.stop();
		step = STEPS;
		repaint();
	}

	public void addNotify() {
		super.addNotify();
		start();
	}

	public void removeNotify() {
		stop();
		super.removeNotify();
	}

	protected void paintChildren(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, step / (float) STEPS));
		super.paintChildren(g2);
		g2.dispose();
	}
}
