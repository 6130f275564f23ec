/*
 * Drop panel that turns on a custom drag-over cursor and supplies one built from a bin image on
 * the classpath. Icon and cursor are static, so they are created on first request and then shared
 * by every instance.
 */
package fr.m2m.panels;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class DndBinPanel extends DndPanel {

	private static ImageIcon dndBinIcon;

	private static Cursor dragOverCursor_BIN;

	public DndBinPanel(){
		super();
		setCustomizeDragOverCursor(true);
	}
	
	private void createCustomizedCursors(){
		loadIcons();
		Toolkit tk = Toolkit.getDefaultToolkit();
		Point hotSpot=new Point(16,16);
		dragOverCursor_BIN = tk.createCustomCursor(dndBinIcon.getImage(), hotSpot, "dragOverCursor_BIN");
	}
	
	private void loadIcons() {
		// The icon is reused once found. If the image resource is absent, the icon stays null and
		// the lookup is retried on the next call.
		if (dndBinIcon!=null) return;
		ClassLoader cl = this.getClass().getClassLoader();
		String resourcePath="fr/m2m/images/";
		URL url = cl.getResource(resourcePath+"dndBin.gif");
		if (url != null) dndBinIcon=new ImageIcon(url);
 	}

	protected Cursor getDragOverCursor(int orientation) {
		// The cursor is built on first use and returned for every orientation.
		if (dragOverCursor_BIN==null) createCustomizedCursors();
		return dragOverCursor_BIN;
	}

	
	
}
