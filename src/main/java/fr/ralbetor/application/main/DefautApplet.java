package fr.ralbetor.application.main;

import fr.ralbetor.java.util.DresourceBundle;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * Applet de base des applications : gere la fenetre de patience affichee pendant les
 * initialisations longues.<br>
 * La patience peut etre desactivee pour toute l'application par {@link #setPatience(boolean)},
 * par exemple quand l'application affiche sa propre fenetre d'attente.
 */
public class DefautApplet extends JApplet {

	static DresourceBundle res = DresourceBundle.getBundle(DefautApplet.class);

	private static boolean patience = true;

	private transient JWindow fenetrePatience = null;

	/**
	 * Active ou desactive la fenetre de patience.
	 */
	public static void setPatience(boolean b) {
		patience = b;
	}

	public static boolean isPatience() {
		return patience;
	}

	/**
	 * Affiche la fenetre de patience (si elle est active et s'il y a un ecran).
	 * 
	 * @param titre texte affiche
	 */
	protected void affichePatience(String titre) {
		if (!patience || fenetrePatience != null || GraphicsEnvironment.isHeadless())
			return;
		fenetrePatience = new JWindow();
		JPanel pan = new JPanel(new BorderLayout(5, 5));
		pan.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		pan.add(new JLabel(titre == null ? res.getString("patience") : titre), BorderLayout.NORTH);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		pan.add(bar, BorderLayout.CENTER);
		fenetrePatience.getContentPane().add(pan);
		fenetrePatience.pack();
		fenetrePatience.setLocationRelativeTo(null);
		fenetrePatience.setVisible(true);
	}

	/**
	 * Efface la fenetre de patience.
	 */
	protected void effacePatience() {
		if (fenetrePatience == null)
			return;
		fenetrePatience.dispose();
		fenetrePatience = null;
	}
}
