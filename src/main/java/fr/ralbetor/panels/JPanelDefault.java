package fr.ralbetor.panels;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Panneau d'edition type: une zone de titre en haut ({@link #panelTitre}) et la zone de saisie au
 * centre ({@link #panelSaisie}), que les sous-classes remplissent.
 */
public class JPanelDefault extends JPanel {

	/**
	 * Zone de titre: affiche un seul composant de titre, remplace par {@link #setNewTitre(Component)}.
	 */
	public static class PanelTitre extends JPanel {

		public PanelTitre() {
			super(new BorderLayout());
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		}

		/**
		 * Remplace le titre affiche.
		 *
		 * @param titre le composant de titre (un libelle en general)
		 */
		public void setNewTitre(Component titre) {
			removeAll();
			if (titre != null)
				add(titre, BorderLayout.CENTER);
			revalidate();
			repaint();
		}
	}

	/** La zone de titre. */
	protected PanelTitre panelTitre = new PanelTitre();

	/** La zone de saisie. */
	protected JPanel panelSaisie = new JPanel();

	public JPanelDefault() {
		super(new BorderLayout());
		add(panelTitre, BorderLayout.NORTH);
		add(panelSaisie, BorderLayout.CENTER);
	}

	/**
	 * Affiche un composant seul dans une fenetre (mise au point d'un editeur depuis un main): la
	 * fenetre se ferme avec l'application.
	 *
	 * @param component le composant a afficher
	 */
	public static void mainPanelDefault(Component component) {
		JFrame frame = new JFrame(component.getClass().getName());
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(component, BorderLayout.CENTER);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
