package fr.ralbetor.memory;

import fr.ralbetor.application.errtrace.AppliException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Moniteur de la memoire de la machine virtuelle (outil de mise au point).<br>
 * {@link #executer()} construit le panneau ; la courbe ({@link #surf}) est mise a jour chaque
 * seconde une fois demarree par surf.start(), jusqu'a surf.stop().
 */
public class MemoryMonitor extends JPanel {

	/** surface de trace de la memoire utilisee */
	public Surface surf;

	public MemoryMonitor() {
		super(new BorderLayout());
	}

	/**
	 * Construit le panneau : la courbe et un bouton de lancement du ramasse-miettes.
	 */
	public void executer() throws AppliException {
		if (surf != null)
			throw new AppliException("MemoryMonitor deja construit");
		surf = new Surface();
		add(surf, BorderLayout.CENTER);
		JButton gc = new JButton("GC");
		gc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.gc();
				surf.repaint();
			}
		});
		JPanel sud = new JPanel();
		sud.add(gc);
		add(sud, BorderLayout.SOUTH);
	}

	/**
	 * Courbe de la memoire utilisee (en vert) par rapport a la memoire allouee, sur les dernieres
	 * mesures.
	 */
	public class Surface extends JComponent implements Runnable {

		private static final int NB_MESURES = 300;
		private final long[] mesures = new long[NB_MESURES];
		private int nbMesures = 0;
		private volatile Thread thread;
		private long delai = 1000;

		public Surface() {
			setPreferredSize(new Dimension(300, 150));
			setOpaque(true);
			setBackground(Color.black);
		}

		public synchronized void start() {
			if (thread != null)
				return;
			thread = new Thread(this, "MemoryMonitor");
			thread.setDaemon(true);
			thread.start();
		}

		public synchronized void stop() {
			thread = null;
		}

		public void run() {
			Thread moi = Thread.currentThread();
			while (thread == moi) {
				Runtime rt = Runtime.getRuntime();
				synchronized (mesures) {
					if (nbMesures == NB_MESURES) {
						System.arraycopy(mesures, 1, mesures, 0, NB_MESURES - 1);
						nbMesures--;
					}
					mesures[nbMesures++] = rt.totalMemory() - rt.freeMemory();
				}
				repaint();
				try {
					Thread.sleep(delai);
				} catch (InterruptedException e) {
					break;
				}
			}
		}

		protected void paintComponent(Graphics g) {
			int w = getWidth();
			int h = getHeight();
			g.setColor(getBackground());
			g.fillRect(0, 0, w, h);
			Runtime rt = Runtime.getRuntime();
			long total = rt.totalMemory();
			long max = rt.maxMemory();
			long used = total - rt.freeMemory();
			g.setColor(Color.green);
			g.drawString((used >> 20) + " Mo / " + (total >> 20) + " Mo (max " + (max >> 20) + " Mo)", 5, 15);
			int haut = h - 25;
			if (haut <= 0 || total <= 0)
				return;
			synchronized (mesures) {
				for (int i = 1; i < nbMesures; i++) {
					int x1 = w - (nbMesures - i + 1);
					int x2 = x1 + 1;
					int y1 = h - 5 - (int) (haut * mesures[i - 1] / total);
					int y2 = h - 5 - (int) (haut * mesures[i] / total);
					g.drawLine(x1, y1, x2, y2);
				}
			}
		}
	}
}
