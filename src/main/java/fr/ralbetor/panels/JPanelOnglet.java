package fr.ralbetor.panels;

import fr.ralbetor.java.util.DresourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panneau a onglets: le premier onglet recoit un editeur (place par
 * <code>tabbedPane.setComponentAt(0, ...)</code>, retire par {@link #removeComponentEditor()}),
 * les onglets suivants sont fixes ({@link #addOngletStatique(String, Component)}).
 */
public class JPanelOnglet extends JPanel {

	private static final DresourceBundle res = DresourceBundle.getBundle(JPanelOnglet.class);

	/** Les onglets; l'onglet 0 est celui de l'editeur. */
	public JTabbedPane tabbedPane = new JTabbedPane();

	public JPanelOnglet() {
		super(new BorderLayout());
		tabbedPane.addTab(res.getString("editeur"), new JPanel());
		add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * Ajoute un onglet fixe apres les onglets existants.
	 */
	public void addOngletStatique(String titre, Component component) {
		tabbedPane.addTab(titre, component);
	}

	/**
	 * Retire l'editeur de l'onglet 0, qui redevient vide.
	 */
	public void removeComponentEditor() {
		tabbedPane.setComponentAt(0, new JPanel());
	}
}
