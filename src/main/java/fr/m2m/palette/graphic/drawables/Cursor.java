/*
 * Horizontal marker drawn on its parent's area at a height given as a fraction: a white line with
 * a black line one pixel above and one below. Position, painting and hit box all come from the
 * parent's offset, so the parent must be set before use.
 */
package fr.m2m.palette.graphic.drawables;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Un élément affichant un curseur rectangulaire sur la palette, dont la hauteur est réglé par heightValue
 */
public class Cursor extends AbstractDrawable {

	private int index;
	private double heightValue;
	
	@Override
	public void paint(Graphics g) {
		g.setColor(Color.black);
		// For heightValue h the row is parent.height - (int)((parent.height - parent.y - 1) * h).
		// With y 12, height 212 and h 0.5, 199 * 0.5 truncates to 99, giving row 113 and black
		// lines at 112 and 114. h 0 lands on row parent.height and h 1 on parent.y + 1.
		g.drawLine(
				getDrawableParent().getOffset().x,
				getDrawableParent().getOffset().height-
						(int)((getDrawableParent().getOffset().height-getDrawableParent().getOffset().y-1)*heightValue)-1,
				getDrawableParent().getOffset().width-2,
				getDrawableParent().getOffset().height-
						(int)((getDrawableParent().getOffset().height-getDrawableParent().getOffset().y-1)*heightValue)-1);
		g.drawLine(
				getDrawableParent().getOffset().x,
				getDrawableParent().getOffset().height-
						(int)((getDrawableParent().getOffset().height-getDrawableParent().getOffset().y-1)*heightValue)+1,
				getDrawableParent().getOffset().width-2,
				getDrawableParent().getOffset().height-
						(int)((getDrawableParent().getOffset().height-getDrawableParent().getOffset().y-1)*heightValue)+1);
		g.setColor(Color.white);
		g.drawLine(
				getDrawableParent().getOffset().x,
				getDrawableParent().getOffset().height-
						(int)((getDrawableParent().getOffset().height-getDrawableParent().getOffset().y-1)*heightValue),
				getDrawableParent().getOffset().width-2,
				getDrawableParent().getOffset().height-
						(int)((getDrawableParent().getOffset().height-getDrawableParent().getOffset().y-1)*heightValue));
	}

	@Override
	public void Reset() {
	}

	@Override
	public Rectangle getOffset() {
		Rectangle rectangle=getDrawableParent().getOffset();
		// The hit box starts at the white line's row and is three pixels tall, so it spans the
		// white line and the two rows below it.
		return new Rectangle(
				rectangle.x,
				getDrawableParent().getOffset().height-
					(int)((rectangle.height-rectangle.y-1)*heightValue),
				rectangle.width,
				3);
	}

	@Override
	public java.awt.Cursor getCursor() {
		return java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR);
	}

	public double getHeightValue() {
		return heightValue;
	}

	public void setHeightValue(double heightValue) {
		this.heightValue = heightValue;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Cursor(double heightValue) {
		this.heightValue=heightValue;
	}

}
