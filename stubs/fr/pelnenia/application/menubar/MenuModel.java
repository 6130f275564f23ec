/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.menubar;

public class MenuModel {
	private final String title;
	private final MenuItemModel[] items;

	public MenuModel(String title, MenuItemModel[] items) {
		this.title = title;
		this.items = items == null ? new MenuItemModel[0] : items;
	}

	public String getTitle() { return title; }
	public MenuItemModel[] getItems() { return items; }
}
