package fr.m2m.license;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panneau "Licences &amp; Information" : état de la licence de l'application, fonctionnalités
 * permises et dossier d'installation. panelSentinelRefresh remet à jour tous les panneaux
 * affichés quand la licence change.
 */
public class LicenseManagerUI extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final List<WeakReference<LicenseManagerUI>> panels = new ArrayList<WeakReference<LicenseManagerUI>>();

	private final LicenseManager manager;
	private final String homeDirectory;
	private final JLabel labelStatus = new JLabel();
	private final JLabel[] labelFeatures = new JLabel[LicenseManager.FEATURES.length];

	/**
	 * @param standalone true si le panneau est seul dans sa fenêtre : il reçoit alors un bouton
	 * qui la ferme
	 * @param manager licence affichée
	 * @param homeDirectory dossier d'installation de l'application
	 */
	public static LicenseManagerUI getLicenseManagerUI(boolean standalone, LicenseManager manager, String homeDirectory) {
		LicenseManagerUI ui = new LicenseManagerUI(standalone, manager, homeDirectory);
		synchronized (panels) {
			panels.add(new WeakReference<LicenseManagerUI>(ui));
		}
		return ui;
	}

	/** Remet à jour les panneaux de licence affichés. */
	public static void panelSentinelRefresh() {
		final List<LicenseManagerUI> live = new ArrayList<LicenseManagerUI>();
		synchronized (panels) {
			for (Iterator<WeakReference<LicenseManagerUI>> it = panels.iterator(); it.hasNext();) {
				LicenseManagerUI ui = it.next().get();
				if (ui == null)
					it.remove();
				else
					live.add(ui);
			}
		}
		Runnable r = new Runnable() {
			@Override
			public void run() {
				for (LicenseManagerUI ui : live)
					ui.refresh();
			}
		};
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeLater(r);
	}

	protected LicenseManagerUI(boolean standalone, LicenseManager manager, String homeDirectory) {
		super(new BorderLayout());
		this.manager = manager;
		this.homeDirectory = homeDirectory;

		JPanel panelLicence = new JPanel(new GridLayout(0, 1));
		panelLicence.setBorder(BorderFactory.createTitledBorder("Licence"));
		panelLicence.add(labelStatus);
		for (int i = 0; i < labelFeatures.length; i++) {
			labelFeatures[i] = new JLabel();
			panelLicence.add(labelFeatures[i]);
		}

		JPanel panelInfo = new JPanel(new GridLayout(0, 1));
		panelInfo.setBorder(BorderFactory.createTitledBorder("Information"));
		panelInfo.add(new JLabel("Installation : " + (homeDirectory == null ? "" : homeDirectory)));
		panelInfo.add(new JLabel("Java : " + System.getProperty("java.version")));

		JPanel center = new JPanel(new BorderLayout());
		center.add(panelLicence, BorderLayout.NORTH);
		center.add(panelInfo, BorderLayout.CENTER);
		add(center, BorderLayout.NORTH);

		if (standalone) {
			JButton close = new JButton("Close");
			close.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					Window w = SwingUtilities.getWindowAncestor(LicenseManagerUI.this);
					if (w != null)
						w.dispose();
				}
			});
			JPanel south = new JPanel();
			south.add(close);
			add(south, BorderLayout.SOUTH);
		}
		refresh();
	}

	public String getHomeDirectory() {
		return homeDirectory;
	}

	/** Affiche l'état présent de la licence. */
	public void refresh() {
		String status;
		if (manager == null || !manager.isLicenseOpened())
			status = "No licence found";
		else if (manager.isLicenseBroken())
			status = "Licence lost: enter a valid key";
		else
			status = "Licence opened" + (manager.getApplicationName() == null ? "" : " (" + manager.getApplicationName() + ")");
		labelStatus.setText(status);
		for (int i = 0; i < labelFeatures.length; i++) {
			boolean allowed = manager != null && manager.isFeatureAllowed(LicenseManager.FEATURES[i]);
			labelFeatures[i].setText(LicenseManager.FEATURES[i] + " : " + (allowed ? "allowed" : "not allowed"));
		}
		revalidate();
		repaint();
	}
}
