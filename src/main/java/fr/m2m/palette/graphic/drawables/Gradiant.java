/*
 * Fills its parent's area with the renderer's colour ramp, one horizontal line per row, then
 * paints its children. The renderer must be set before painting.
 */
package fr.m2m.palette.graphic.drawables;

import fr.m2m.palette.graphic.PaletteRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Gradiant extends AbstractDrawable{
	
	public void paint(Graphics g){
		for(int i=getOffset().height-1;i>getOffset().y;i-=1){
			// The colour fraction grows upward: with y 0 and height 200, row 199 gets 1/200 and
			// row 1 gets 199/200, and row y itself is never drawn.
			g.setColor(new Color(renderer.getRenderer().getColor((float) (getDrawableParent().getOffset().height-i) / (float) getDrawableParent().getOffset().height)));
			g.drawLine(getDrawableParent().getOffset().x,i,getDrawableParent().getOffset().width-2,i);
		}
		super.paint(g);
	}

	@Override
	public Rectangle getOffset() {
		return getDrawableParent().getOffset();
	}

	private PaletteRenderer renderer;
	
	public PaletteRenderer getRenderer() {
		return renderer;
	}

	public void setRenderer(PaletteRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public java.awt.Cursor getCursor() {
		return java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR);
	}

}
