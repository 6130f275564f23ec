/*
 * Popup menu of three labelled items, appended in the order they are created.
 */
package fr.m2m.palette.graphic.modules;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu for editors
 * contain general tools
 *
 */
public class MenuTools extends JPopupMenu {

	private static final long serialVersionUID = 578079563816143726L;

	public MenuTools() {
		JMenuItem i_palette = new JMenuItem("Inverser la palette");
		JMenuItem i_color = new JMenuItem("Inverser la couleur");
		JMenuItem i_threshold = new JMenuItem("Inverser les seuils");
		
		add(i_palette);
		add(i_color);
		add(i_threshold);
	}
}
