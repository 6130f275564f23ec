/*
 * Swing window for editing three hardware gates and copying them into the gate consigns of every
 * shot of a PantherDevice. showHardGateEditor keeps one shared instance: the first call stores the
 * device and builds the frame, and later calls only make that frame visible again. showEditor
 * builds one SingleGateEditor panel per gate plus an apply button. apply validates all panels
 * first and pauses data download if it is running. It then copies each panel's values into the
 * matching gate consign of each shot (and of each signal on multi-constructor devices), recomputes
 * and writes the settings, and resumes download.
 */
package fr.m2m.acquire.editortest;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.panther.settings.IShotReceptionSetting;
import fr.callarex.panther.settings.ShotMultiBuildConsign;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HardGateEditor {
	/**
	 * Created lazily by showHardGateEditor and not reassigned afterwards, so the same frame is
	 * reused on every later call.
	 */
	private static HardGateEditor singleton = null;
	
	public static void showHardGateEditor(PantherDevice device) {
		if (singleton == null) {
			singleton = new HardGateEditor();
			singleton.setDevice(device);
			singleton.showEditor();
		}
		else
			singleton.frame.setVisible(true);
	}
	
	
	JFrame frame;
	/**
	 * Indexed by gate number 0..2 and filled by showEditor, which must therefore run before apply.
	 * NB_GATE is a compile-time constant, which makes its use before its declaration legal.
	 */
	SingleGateEditor[] tabGate = new SingleGateEditor[NB_GATE];
	PantherDevice device;
	private static final int NB_GATE = 3;
	
	
	public void showEditor() {
		frame = new JFrame("Hardware Gate Editor");
		frame.getContentPane().setLayout(new BorderLayout());
		Box box = Box.createVerticalBox();
		frame.getContentPane().add(box);
		
		for (int i = 0; i < NB_GATE; i++) {
			tabGate[i] = new SingleGateEditor(i);
			box.add(tabGate[i].createGateEditor());
		}
		
		JPanel panButton = new JPanel();
		JButton butt = new JButton("Appliquer");
		panButton.add(butt);
		butt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();			
			}
		});
		box.add(panButton);
		
		frame.pack();
		frame.setVisible(true);
	}

	public void setDevice(PantherDevice device) {
		this.device = device;
	}
	
	public void apply() {
		// The download state is sampled before anything changes, so that only a download that was
		// already running is restarted afterwards.
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		// Every field of every gate is parsed before the device is touched, so bad text aborts the
		// whole apply and no gate is left partly written.
		for (int numGate = 0; numGate < NB_GATE; numGate++)
			tabGate[numGate].checkValues();
		try {
			if (isStarted)
				DataDownloadAdapter.getInstance().stop();
			int nbShot = device.getNbTirs();
			int numFirstTir = device.getNumFirstTir();
			
			// Shots are addressed by absolute number: with getNumFirstTir 4 and getNbTirs 3, shots
			// 4, 5 and 6 are updated.
			for(int shot = 0; shot < nbShot; shot++) {
				// Only signal constructor 0 decides the layout. In the multi case each signal of
				// the shot holds its own gate consigns, and all of them receive the same panel
				// values.
				if(device.getSignalConstructor(0).isMultiConstructor()) {
					int nbSignaux = device.getSignalConstructor(0).getShotMultiBuildConsign(numFirstTir+shot).getNbSignaux();
					ShotMultiBuildConsign smbConsign = device.getSignalConstructor(0).getShotMultiBuildConsign(numFirstTir+shot);
					for (int signal = 0; signal < nbSignaux; signal++) {
						for (int numGate = 0; numGate < NB_GATE; numGate++) {
							ShotMultiBuildConsign.GateConsign gc = smbConsign.getSignalBuildConsign(signal).getGateConsign(numGate);
							tabGate[numGate].applyConsign(gc);
						}
					}
				}
				else {
					// Otherwise the gate consigns come from the shot's reception setting, one per
					// gate.
					for (int numGate = 0; numGate < NB_GATE; numGate++) {
						IShotReceptionSetting recep = device.getShotIntervalSetting(numFirstTir+shot).getReceptionSetting();
						ShotMultiBuildConsign.GateConsign gc = recep.getGateConsign(numGate);
						tabGate[numGate].applyConsign(gc);
					}
				}
			}
			
			// Once the consigns have changed, the description is recomputed, the built settings
			// are invalidated and the settings are written, all before download resumes.
			device.requestComputeDesc();
			device.getPantherSettings().invalidateBuild();
			device.writeReglage();
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
		}
		catch (AppliException ae) {
			ae.process();
		}
	}
	
	
	
	private class SingleGateEditor {
		private final int numGate;
		
		JTextField debut;
		JTextField largeur;
		JTextField seuil;
		JTextField deltaPic;
		JCheckBox actif;
		JTextField nbPics;
		JTextField mode;
		
		
		public SingleGateEditor(int numGate) {
			this.numGate = numGate;
		}
		
		public JPanel createGateEditor() {
			// The grid has two cells and the second holds an empty panel, so the fields take the
			// left half of the width. The border title is 1-based, so gate 0 shows as Gate : 1.
			JPanel panel = new JPanel(new GridLayout(1,2));
			panel.setBorder(BorderFactory.createTitledBorder("Gate : "+(numGate+1)));
			Box box = Box.createVerticalBox();
			panel.add(box, 0);
			panel.add(new JPanel(), 1);
			JPanel panLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panLigne.add(new JLabel("actif : "));
			// The gate starts enabled, and every numeric field defaults to 1 except nb Pics, which
			// defaults to 16.
			actif = new JCheckBox("", true);
			panLigne.add(actif);
			panLigne.add(new JLabel("µs"));
			box.add(panLigne);
						
			panLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panLigne.add(new JLabel("Debut : "));
			debut = new JTextField("1");
			debut.setColumns(5);
			panLigne.add(debut);
			panLigne.add(new JLabel("µs"));
			box.add(panLigne);
			
			panLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panLigne.add(new JLabel("Largeur : "));
			largeur = new JTextField("1");
			largeur.setColumns(5);
			panLigne.add(largeur);
			panLigne.add(new JLabel("µs"));
			box.add(panLigne);
			
						
			panLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panLigne.add(new JLabel("Seuil : "));
			seuil = new JTextField("1");
			seuil.setColumns(5);
			panLigne.add(seuil);
			panLigne.add(new JLabel("  %"));
			box.add(panLigne);
					
			panLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panLigne.add(new JLabel("DeltaPic : "));
			deltaPic = new JTextField("1");
			deltaPic.setColumns(5);
			panLigne.add(deltaPic);
			panLigne.add(new JLabel("µs"));
			box.add(panLigne);
			
			panLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panLigne.add(new JLabel("nb Pics : "));
			nbPics = new JTextField("16");
			nbPics.setColumns(5);
			panLigne.add(nbPics);
			panLigne.add(new JLabel("    "));
			box.add(panLigne);
			
			panLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panLigne.add(new JLabel("Mode : "));
			mode = new JTextField("1");
			mode.setColumns(5);
			panLigne.add(mode);
			panLigne.add(new JLabel("    "));
			box.add(panLigne);
			
			return panel;
		}
		
		
		private void checkValues() {
			// The parsed values are discarded. Each call is there only to throw
			// NumberFormatException on text that applyConsign could not parse; nbPics and mode
			// must be integers.
			Double.parseDouble(debut.getText());
			Double.parseDouble(largeur.getText());
			Double.parseDouble(seuil.getText());
			Double.parseDouble(deltaPic.getText());
			Integer.parseInt(nbPics.getText());
			Integer.parseInt(mode.getText());
		}
		
		/**
		 * A non-numeric field throws NumberFormatException; apply calls checkValues first, so it
		 * is thrown before download is stopped and before any consign is changed.
		 */
		public void applyConsign(ShotMultiBuildConsign.GateConsign consign) {
			consign.setActif(actif.isSelected());
			
			double deb = Double.parseDouble(debut.getText());
			consign.setDebut(deb);
			
			double larg = Double.parseDouble(largeur.getText());
			consign.setLargeur(larg);
			
			double seuilLocal = Double.parseDouble(seuil.getText());
			consign.setSeuil(seuilLocal);
			
			double deltaPicLocal = Double.parseDouble(deltaPic.getText());
			consign.setDeltaPic(deltaPicLocal);
			
			int nbPicsLocal = Integer.parseInt(nbPics.getText());
			consign.setNbPics(nbPicsLocal);
			
			int modeLocal = Integer.parseInt(mode.getText());
			consign.setMode(modeLocal);
		}
	}
	
	
	/**
	 * Standalone entry that builds the window directly, bypassing the shared instance and setting
	 * no device.
	 */
	public static void main(String[] args) {
		HardGateEditor editor = new HardGateEditor();
		editor.showEditor();
	}
}
