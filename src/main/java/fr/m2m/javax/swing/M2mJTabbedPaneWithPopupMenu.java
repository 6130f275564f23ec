package fr.m2m.javax.swing;

import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;

/**
 * Onglets avec menu contextuel (voir DJTabbedPaneWithPopupMenu), base des onglets M2mJTabbedPane.
 */
public class M2mJTabbedPaneWithPopupMenu extends DJTabbedPaneWithPopupMenu {

	private static final long serialVersionUID = 1L;

	public M2mJTabbedPaneWithPopupMenu() {
		super();
	}

	public M2mJTabbedPaneWithPopupMenu(byte pMenuType, M2mAbstractPopupMenuForPane pMenuModel) {
		super(pMenuType, pMenuModel);
	}

	public M2mJTabbedPaneWithPopupMenu(int tabPlacement, byte pMenuType, M2mAbstractPopupMenuForPane pMenuModel) {
		super(tabPlacement, pMenuType, pMenuModel);
	}

	public M2mJTabbedPaneWithPopupMenu(int tabPlacement, int tabLayoutPolicy, byte pMenuType,
			M2mAbstractPopupMenuForPane pMenuModel) {
		super(tabPlacement, tabLayoutPolicy, pMenuType, pMenuModel);
	}
}
