/*
 * Draws a one-pixel black border, then its children, inside an area shifted one pixel right of its
 * parent and one pixel narrower and shorter.
 */
package fr.m2m.palette.graphic.drawables;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Un élément dessinant un cadre noir autour de son parent
 */
public class Frame extends AbstractDrawable{

	@Override
	public void paint(Graphics g) {
		g.setColor(Color.black);
		// The border is drawn from the origin rather than from the offset's corner; for a parent
		// of 100 by 200 it covers columns 0 to 98 and rows 0 to 198.
		g.drawRect(0, 0, getOffset().width-1, getOffset().height-1);
		super.paint(g);
	}

	@Override
	public Rectangle getOffset() {
		Rectangle rectangle=getDrawableParent().getOffset();
		return new Rectangle(rectangle.x+1,rectangle.y,rectangle.width-1,rectangle.height-1);
	}

	@Override
	public java.awt.Cursor getCursor() {
		return java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR);
	}

}
