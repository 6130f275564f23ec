package fr.ralbetor.javax.swing;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mAbstractPopupMenuForPane;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <code>JTabbedPane</code> dont les onglets ont un menu contextuel (clic droit sur l'onglet):
 * <ul>
 * <li>{@link #MENU_BY_TAB}: chaque onglet ajoute par
 * {@link #addTab(String, Component, M2mAbstractPopupMenuForPane)} a son propre menu (un
 * {@link DAbstractPopupMenuForPane} en general);</li>
 * <li>{@link #MENU_SHARED}: le menu donne a la construction sert pour tous les onglets;</li>
 * <li>{@link #NO_MENU}: pas de menu.</li>
 * </ul>
 * Le composant de l'onglet selectionne est branche ({@link #plugTab(Component)}) et celui qui perd
 * la selection est debranche ({@link #unplugTab(Component)}): les sous-classes y connectent et
 * deconnectent leurs vues.
 */
public class DJTabbedPaneWithPopupMenu extends JTabbedPane {

	private static final DresourceBundle res = DresourceBundle.getBundle(DJTabbedPaneWithPopupMenu.class);

	/** Pas de menu contextuel. */
	public static final byte NO_MENU = 0;

	/** Un menu par onglet. */
	public static final byte MENU_BY_TAB = 1;

	/** Un seul menu, partage par tous les onglets. */
	public static final byte MENU_SHARED = 2;

	/** Type de menu (NO_MENU, MENU_BY_TAB ou MENU_SHARED). */
	protected byte menuType = NO_MENU;

	/** Menu de chaque onglet, par composant d'onglet (MENU_BY_TAB seulement, sinon null). */
	protected HashMap multipleMenus = null;

	/** Menu partage (MENU_SHARED seulement). */
	protected M2mAbstractPopupMenuForPane sharedMenu = null;

	/** Composant branche: celui de l'onglet selectionne. */
	private Component pluggedComponent = null;

	public DJTabbedPaneWithPopupMenu() {
		this(TOP, WRAP_TAB_LAYOUT, MENU_BY_TAB, null);
	}

	public DJTabbedPaneWithPopupMenu(byte pMenuType, M2mAbstractPopupMenuForPane pMenuModel) {
		this(TOP, WRAP_TAB_LAYOUT, pMenuType, pMenuModel);
	}

	public DJTabbedPaneWithPopupMenu(int tabPlacement, byte pMenuType, M2mAbstractPopupMenuForPane pMenuModel) {
		this(tabPlacement, WRAP_TAB_LAYOUT, pMenuType, pMenuModel);
	}

	/**
	 * @param tabPlacement position des onglets (TOP, BOTTOM, LEFT, RIGHT)
	 * @param tabLayoutPolicy WRAP_TAB_LAYOUT ou SCROLL_TAB_LAYOUT
	 * @param pMenuType NO_MENU, MENU_BY_TAB ou MENU_SHARED
	 * @param pMenuModel le menu partage (MENU_SHARED), ignore sinon
	 */
	public DJTabbedPaneWithPopupMenu(int tabPlacement, int tabLayoutPolicy, byte pMenuType,
			M2mAbstractPopupMenuForPane pMenuModel) {
		super(tabPlacement, tabLayoutPolicy);
		menuType = pMenuType;
		if (menuType == MENU_BY_TAB) {
			multipleMenus = new HashMap();
		} else if (menuType == MENU_SHARED) {
			sharedMenu = pMenuModel;
			if (sharedMenu != null)
				pMenuModel.setTabbedPaneRef(this, false);
			else
				Trace.logErr(res.getString("badArguments"));
		}

		addMouseListener(new PopupListener());
		addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updatePluggedTab();
			}
		});
	}

	/**
	 * Ajoute un onglet avec son menu (type MENU_BY_TAB).
	 */
	public void addTab(String title, Component component, M2mAbstractPopupMenuForPane menu) {
		if (menuType != MENU_BY_TAB)
			Trace.logErr(res.getString("badUse"));
		if (menu == null || component == null) {
			Trace.logErr(res.getString("badArguments"));
		} else if (multipleMenus != null) {
			multipleMenus.put(component, menu);
			menu.setTabbedPaneRef(this, true);
		}
		super.addTab(title, component);
	}

	/**
	 * Remplace le composant de l'onglet <code>index</code>: l'ancien composant est debranche, le
	 * nouveau reprend son menu et il est branche si l'onglet est selectionne.
	 */
	public void substituteComponent(int index, Component newComponent) {
		if (index < 0 || index >= getTabCount() || newComponent == null)
			return;
		Component oldComponent = getComponentAt(index);
		if (oldComponent == newComponent)
			return;
		if (oldComponent == pluggedComponent) {
			unplugTab(oldComponent);
			pluggedComponent = null;
		}
		if (multipleMenus != null) {
			Object menu = multipleMenus.remove(oldComponent);
			if (menu != null)
				multipleMenus.put(newComponent, menu);
		}
		setComponentAt(index, newComponent);
		updatePluggedTab();
	}

	/**
	 * @return le menu de l'onglet <code>index</code> (le menu partage en MENU_SHARED), ou null
	 */
	public M2mAbstractPopupMenuForPane getPopupMenuAt(int index) {
		if (menuType == MENU_SHARED)
			return sharedMenu;
		if (multipleMenus == null || index < 0 || index >= getTabCount())
			return null;
		return (M2mAbstractPopupMenuForPane) multipleMenus.get(getComponentAt(index));
	}

	/**
	 * @return le menu de l'onglet selectionne, ou null
	 */
	public M2mAbstractPopupMenuForPane getSelectedPopupMenu() {
		return getPopupMenuAt(getSelectedIndex());
	}

	public void removeTabAt(int index) {
		Component c = getComponentAt(index);
		if (c != null && c == pluggedComponent) {
			unplugTab(c);
			pluggedComponent = null;
		}
		if (multipleMenus != null && c != null)
			multipleMenus.remove(c);
		super.removeTabAt(index);
		updatePluggedTab();
	}

	/**
	 * Branche le composant de l'onglet qui devient selectionne. A surcharger.
	 */
	protected void plugTab(Component component) {
	}

	/**
	 * Debranche le composant de l'onglet qui perd la selection ou qui est retire. A surcharger.
	 */
	protected void unplugTab(Component component) {
	}

	// The selected tab's component is the only one plugged; it changes with the selection.
	private void updatePluggedTab() {
		int index = getSelectedIndex();
		Component selected = (index >= 0 && index < getTabCount()) ? getComponentAt(index) : null;
		if (selected == pluggedComponent)
			return;
		if (pluggedComponent != null)
			unplugTab(pluggedComponent);
		pluggedComponent = selected;
		if (selected != null)
			plugTab(selected);
	}

	/**
	 * Affiche le menu de l'onglet clique.
	 */
	private class PopupListener extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}

		private void showPopup(MouseEvent e) {
			if (!e.isPopupTrigger() || menuType == NO_MENU)
				return;
			int index = indexAtLocation(e.getX(), e.getY());
			if (index < 0)
				return;
			setSelectedIndex(index);
			M2mAbstractPopupMenuForPane menu = getPopupMenuAt(index);
			if (menu == null)
				return;
			JPopupMenu popup = menu.getPopupMenu();
			if (popup != null)
				popup.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
