/*
 * Restyles Windows-look tabs. A selected tab is filled with a fixed RGB colour (234, 131, 37), and
 * an unselected tab with the background the pane holds for that tab index. Borders are light gray,
 * and no focus indicator is drawn. Swing obtains instances through the static createUI once this
 * class is installed as the tabbed pane UI.
 */
package fr.callarex.m2kvisuviewer;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class TabbedPaneBasicM2KUI extends WindowsTabbedPaneUI{

	Color selectedColor;
	Color backGround = Color.WHITE;
	/**
	 * Returns a new instance per component, so the colour fields are never shared between tabbed
	 * panes.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new TabbedPaneBasicM2KUI();
	}
	
	
	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement,
			int tabIndex, int x, int y, int w, int h, boolean isSelected) {
		selectedColor = new Color(234, 131, 37);
		// Unselected tabs take tabPane.getBackgroundAt, so colours set per tab on the pane show
		// through.
		g.setColor(isSelected && (selectedColor != null)? selectedColor: tabPane.getBackgroundAt(tabIndex));
		
		// Fills are inset per placement; for TOP with x=10, y=0, w=60, h=20, the fill starts at
		// (11, 1) and is 57 wide and 19 high.
		switch (tabPlacement) {
		case LEFT:
			g.fillRect(x + 1, y + 1, w - 1, h - 3);
			break;
		case BOTTOM:
			g.fillRect(x + 1, y, w - 3, h - 1);
			break;
		case RIGHT:
			g.fillRect(x + 1, y + 1, w - 3, h - 3);
			break;
		case TOP:
		default:
			g.fillRect(x + 1, y + 1, w - 3, h - 1);
		}
		
	}
	
	@Override
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex,
			int x, int y, int w, int h, boolean isSelected) {
		 g.setColor(Color.LIGHT_GRAY);

	        switch (tabPlacement) {
	        case LEFT:
	            g.drawRect(x + 1, y + 1, w - 1, h - 3);
	            break;
	        case BOTTOM:
	            g.drawRect(x + 1, y, w - 3, h - 1);
	            break;
	        case RIGHT:
	            // On the RIGHT side only a horizontal line two pixels above the tab's bottom is
	            // drawn, not a rectangle.
	            g.drawLine(x + 1, y + h - 2, x + w - 3, y + h - 2);
	            break;
	        case TOP:
	        default:
	            g.drawRect(x + 1, y + 1, w - 3, h - 1);
	        }

	}
	
	// no focus indicator is painted
	@Override
	protected void paintFocusIndicator(Graphics g, int tabPlacement,
			Rectangle[] rects, int tabIndex, Rectangle iconRect,
			Rectangle textRect, boolean isSelected) {
	}
	

}
