/*
 * Restyles Windows-look tabs in the same way as the basic variant, with one difference for
 * unselected tabs. Those are always filled with the white backGround field, whatever per-tab
 * background the pane holds. A selected tab is filled with RGB (234, 131, 37), borders are light
 * gray, and the focus indicator is suppressed. createUI supplies a new instance for each
 * component.
 */
package fr.callarex.m2kvisuviewer;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class TabbedPaneM2KUI extends WindowsTabbedPaneUI{

	Color selectedColor;
	Color backGround = Color.WHITE;
	public static ComponentUI createUI(JComponent c) {
		return new TabbedPaneM2KUI();
	}
	
	
	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement,
			int tabIndex, int x, int y, int w, int h, boolean isSelected) {
		selectedColor = new Color(234, 131, 37);
		// Using backGround instead of tabPane.getBackgroundAt means colours set per tab on the
		// pane are ignored for unselected tabs.
		g.setColor(isSelected && (selectedColor != null)? selectedColor: backGround);
		
		switch (tabPlacement) {
		case LEFT:
			// On the LEFT side the fill is w-1 wide rather than w-3, so it reaches closer to the
			// content edge.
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
	            // On the RIGHT side only a bottom line is drawn, matching the basic variant.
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
