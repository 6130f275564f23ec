/*
 * A menu item that finds its palette by walking up the Swing popup chain to the PaletteRenderer
 * that opened the menu.
 */
package fr.m2m.palette.graphic;

import fr.m2m.palette.Palette;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class MenuItem extends JMenuItem implements IPaletteMenuItem {

	private static final long serialVersionUID = -8411427923428536431L;

	@Override
	public Palette getPalette() {
		// Covers an item placed directly in the renderer's PopupMenu; the next branch covers an
		// item in a submenu, going from the submenu's popup to its JMenu and then to that JMenu's
		// own popup. Null when neither chain ends at a PaletteRenderer.
		if ((getParent() instanceof PopupMenu)) {
			Component invoker = ((PopupMenu) getParent()).getInvoker();

			if ((invoker instanceof PaletteRenderer)) {
				PaletteRenderer renderer = (PaletteRenderer) invoker;
				return renderer.getRenderer().getPalette();
			}
		} else if (getParent() instanceof JPopupMenu) {
			Component invoker = ((JPopupMenu) getParent()).getInvoker();
			if (invoker instanceof JMenu) {
				Component subinvoker = ((JPopupMenu)invoker.getParent()).getInvoker();
				if ((subinvoker instanceof PaletteRenderer)) {
					PaletteRenderer renderer = (PaletteRenderer) subinvoker;
					return renderer.getRenderer().getPalette();
				}
			}
		}

		return null;
	}

	public MenuItem(String text) {
		setText(text);
	}
}
