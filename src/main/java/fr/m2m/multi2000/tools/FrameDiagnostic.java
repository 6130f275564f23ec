package fr.m2m.multi2000.tools;

import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.FifoOut;
import fr.m2m.multi2000.sequencer.Sequencer;

import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Fenetre de diagnostic du moteur d'acquisition : remplissage des fifos de sortie,
 * declenchements recus et perdus. Elle est montree quand le diagnostic est disponible.
 */
public class FrameDiagnostic {

	/** periode de rafraichissement (ms) */
	static final int REFRESH_MS = 500;

	private static final FrameDiagnostic instance = new FrameDiagnostic();

	private boolean diagnosticAvailable = false;
	private JFrame frame;
	private Timer timer;
	private JLabel[] labels;

	private FrameDiagnostic() {
	}

	public static FrameDiagnostic getInstance() {
		return instance;
	}

	public synchronized boolean isDiagnosticAvailable() {
		return diagnosticAvailable;
	}

	/**
	 * Montre (ou cache) la fenetre de diagnostic ; sans ecran, seul l'etat est garde.
	 */
	public synchronized void setDiagnosticAvailable(final boolean b) {
		diagnosticAvailable = b;
		if (GraphicsEnvironment.isHeadless())
			return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				show(b);
			}
		});
	}

	private void show(boolean b) {
		if (b) {
			if (frame == null)
				createFrame();
			refresh();
			timer.start();
			frame.setVisible(true);
		} else if (frame != null) {
			timer.stop();
			frame.setVisible(false);
		}
	}

	private void createFrame() {
		frame = new JFrame("Diagnostic");
		JPanel p = new JPanel(new GridLayout(0, 1));
		labels = new JLabel[5];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = new JLabel();
			p.add(labels[i]);
		}
		frame.getContentPane().add(p);
		frame.pack();
		frame.setSize(360, 160);
		timer = new Timer(REFRESH_MS, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
	}

	private void refresh() {
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		Sequencer seq = engine.getSequencer();
		FifoOut[] fifos = seq.getFifoOut();
		String[] names = { "desc", "data", "AD" };
		for (int i = 0; i < 3; i++) {
			if (i < fifos.length && fifos[i] != null)
				labels[i].setText("fifo " + names[i] + " : " + fifos[i].getNbOctetsReadyInfo() + " / " + fifos[i].getSize());
			else
				labels[i].setText("fifo " + names[i] + " : -");
		}
		labels[3].setText("declenchements : " + engine.getCounterIdTrigger() + (engine.isAlive() ? " (acquisition)" : ""));
		labels[4].setText("perdus : " + seq.getNbTriggerLost());
	}
}
