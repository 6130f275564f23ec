/*
 * Opens a modal debug dialog for editing a 16-point numeric DAC (gain multiplier and depth in µs)
 * and applying it to hardware. It uses the first setting, control zone and salvo, and requires the
 * first shot's reception to have a reconstruction. The table is filled from the first signal of
 * the first reconstruction sequence. The apply button parses the table into shared arrays, sets
 * them on every second signal of each reconstruction sequence, then reinitialises the salvo's US
 * parameters.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ButtonDacNum extends AbstractAction  {

	private static final DresourceBundle res = DresourceBundle.getBundle(ButtonDacNum.class);

	/**
	 * Read once at class load and used only to centre the dialog.
	 */
	private static final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	public void actionPerformed(ActionEvent ae) {

		// Récupération du DAC Numérique
		M2kIhmEx ihm = M2k.getIhmStatic();
		ReglagesUs reg = ihm.getM2kData().getConfigurationDeControle().getReglagesUs(0);
		Rafale raf = reg.getControle().getControleZones(0).getRafales(0);
		Reconstruction rec = raf.getSequences(0).getTirs(0).getReception().getReconstruction();
		if (rec==null) {
			MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), "Ne marche qu'en reconstruction !");
			return;
		}

		// Shared with the apply listener, which overwrites them in place and passes these same
		// arrays to each target signal.
		final double [] gains = new double [16];
		final double [] profs = new double [16];

		final JDialog dialog = new JDialog((Frame)ApplicationServeur.getMainComponent(),res.getString("Debug DAC Num\u00e9rique"),true);
		M2mJPanel rootPane = new M2mJPanel();
		rootPane.setLayout(new BorderLayout(0, 20));
		rootPane.setBorder(BorderFactory.createEmptyBorder(30, 50, 30, 50));

		dialog.setContentPane(rootPane);

		// One row per DAC point: column 0 holds the gain, column 1 the depth. Values are stored as
		// strings, which the listener parses back.
		final JTable table = new JTable(16,2);
		for (int i=0;i<16; i++) {

			// The same first signal is read on every pass, so all 16 rows come from it.
			Signal signal = rec.getSequenceReconstructions(0).getSignals(0);
			// Without stored arrays, every row defaults to gain 1 and depth 10.
			gains[i] = signal.getDacNumeriqueGains() != null ? signal.getDacNumeriqueGains(i) : 1;
			profs[i] = signal.getDacNumeriqueProfs() != null ? signal.getDacNumeriqueProfs(i) : 10;
			table.setValueAt((Object) Double.toString(gains[i]), i, 0);
			table.setValueAt((Object) Double.toString(profs[i]), i, 1);
		}
		table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(res.getString("Gain (coeff multiplicateur)"));
		table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(res.getString("Profondeur (\u00b5s)"));
		table.getTableHeader().setReorderingAllowed(false);

		JScrollPane jsp = new JScrollPane(table);
		jsp.setColumnHeaderView(table.getTableHeader());
		rootPane.add(jsp, BorderLayout.NORTH);

		final JButton button = new JButton(" Appliquer au hard ");
		button.setToolTipText("Applique \u00e0 toutes les s\u00e9quences reconstruites de la premi\u00e8re rafale,%nun tir reconstruit sur deux.");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {					
				try {
					for (int i=0;i<16; i++) {
						// A non-numeric cell throws before any signal is touched, and the catch
						// below only prints it. Rows parsed earlier remain in the arrays.
						gains[i] = Double.valueOf((String)table.getValueAt(i, 0));
						profs[i] = Double.valueOf((String)table.getValueAt(i, 1));
					}

					int seq = rec.getSequenceReconstructionsLength();
					// Sequences are walked from last to first. Signals are taken in steps of 2, so
					// a sequence with 5 signals updates signals 0, 2 and 4.
					while (--seq >= 0) {
						SequenceReconstruction seqRec = rec.getSequenceReconstructions(seq);
						for (int tir=0; tir<seqRec.getSignalsLength(); tir+=2) {
							seqRec.getSignals(tir).setDacNumeriqueGains(gains);
							seqRec.getSignals(tir).setDacNumeriqueProfs(profs);
						}
					}
					((ReglagesUsEx) reg).setActif(false);
					((RafaleEx) raf).initUsParameters( (MS8UsMDevice) ihm.getChassis().getAbstractUsMDevices(0) );
					((ReglagesUsEx) reg).setActif(true);

				} catch (Exception ex) { ex.printStackTrace(); }
			}
		});

		rootPane.add(button, BorderLayout.CENTER);

		dialog.setResizable(false);
		dialog.pack();

		// Centres the dialog: a 1920-pixel-wide screen and a 400-pixel-wide dialog give x = 760.
		dialog.setLocation((screenSize.width - dialog.getWidth())/2, (screenSize.height -  dialog.getHeight())/2);

		dialog.setVisible(true);
	}

	

	/**
	 * Runs the dialog on its own; the modal dialog blocks until it is closed, then the process
	 * exits.
	 */
	public static void main(String [] args) {
		ButtonDacNum button = new ButtonDacNum();
		button.actionPerformed(null);
		System.exit(0);
	}
}
