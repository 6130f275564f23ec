/*
 * Radio-button menu item that resolves its palette the same way: from the popup's invoker, or
 * through one submenu level, to a PaletteRenderer.
 */
package fr.m2m.palette.graphic;

import fr.m2m.palette.Palette;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

public class OptionMenuItem extends JRadioButtonMenuItem implements
		IPaletteMenuItem {

	private static final long serialVersionUID = 6912738489268558813L;

	@Override
	public Palette getPalette() {
		if ((getParent() instanceof PopupMenu)) {
			Component invoker = ((PopupMenu) getParent()).getInvoker();

			if ((invoker instanceof PaletteRenderer)) {
				PaletteRenderer renderer = (PaletteRenderer) invoker;
				return renderer.getRenderer().getPalette();
			}
		} else if (getParent() instanceof JPopupMenu) {
			Component invoker = ((JPopupMenu) getParent()).getInvoker();
			if (invoker instanceof JMenu) {
				// For a submenu the JMenu's parent is cast to JPopupMenu, whose invoker must be
				// the PaletteRenderer; any other chain yields null.
				Component subinvoker = ((JPopupMenu) invoker.getParent())
						.getInvoker();
				if ((subinvoker instanceof PaletteRenderer)) {
					PaletteRenderer renderer = (PaletteRenderer) subinvoker;
					return renderer.getRenderer().getPalette();
				}
			}
		}

		return null;
	}

	public OptionMenuItem(String text) {
		setText(text);
	}
}
