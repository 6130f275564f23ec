package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Onglets présentés comme une colonne de boutons à gauche : le bouton choisi montre son panneau
 * à droite. Le premier onglet ajouté est montré.
 */
public class JTabButton extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JPanel buttons = new JPanel();
	private final CardLayout cards = new CardLayout();
	private final JPanel panels = new JPanel(cards);
	private final List<JButton> tabButtons = new ArrayList<JButton>();
	private int selectedIndex = -1;

	public JTabButton() {
		super(new BorderLayout());
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
		buttons.setBackground(AcquireColors.colorBackground);
		JPanel west = new JPanel(new BorderLayout());
		west.setBackground(AcquireColors.colorBackground);
		west.add(buttons, BorderLayout.NORTH);
		add(west, BorderLayout.WEST);
		add(panels, BorderLayout.CENTER);
	}

	/**
	 * Ajoute un onglet.
	 * @param title texte du bouton
	 * @param component panneau montré par le bouton
	 */
	public void addTabButton(String title, Component component) {
		final int index = tabButtons.size();
		JButton b = new JButton(title);
		b.setUI(ButtonConfirmUI.createUI(b));
		b.setMaximumSize(new Dimension(Short.MAX_VALUE, 40));
		b.setAlignmentX(Component.LEFT_ALIGNMENT);
		b.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setSelectedIndex(index);
			}
		});
		tabButtons.add(b);
		buttons.add(b);
		buttons.add(Box.createVerticalStrut(2));
		panels.add(component, Integer.toString(index));
		if (selectedIndex < 0)
			setSelectedIndex(index);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/** Montre le panneau de l'onglet et marque son bouton choisi. */
	public void setSelectedIndex(int index) {
		if (index < 0 || index >= tabButtons.size())
			throw new IndexOutOfBoundsException("tab " + index);
		selectedIndex = index;
		for (int i = 0; i < tabButtons.size(); i++)
			tabButtons.get(i).setSelected(i == index);
		cards.show(panels, Integer.toString(index));
	}
}
