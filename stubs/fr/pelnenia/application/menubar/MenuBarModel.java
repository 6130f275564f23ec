/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.menubar;

public class MenuBarModel {
	private final MenuModel[] menus;

	public MenuBarModel(MenuModel[] menus) {
		this.menus = menus == null ? new MenuModel[0] : menus;
	}

	public MenuModel[] getMenus() { return menus; }
}
