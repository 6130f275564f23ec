/*
 * Draws the renderer's title, a frame, and the graduation labels with their tick marks to the left
 * of the colour area.
 */
package fr.m2m.palette.graphic.drawables;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.PaletteRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Un élément affichant une graduation donné par le renderer attaché
 */
public class Scale extends AbstractDrawable{

	private PaletteRenderer renderer;
	
	public void setRenderer(PaletteRenderer renderer) {
		this.renderer = renderer;
	}

	public void paint(Graphics g){
		Palette pal=renderer.getRenderer().getPalette();
		g.setColor(Color.black);
		g.drawString(renderer.getTitle(), getDrawableParent().getOffset().x+47+(getDrawableParent().getOffset().width-47)/2, 10);
		g.drawRect(getDrawableParent().getOffset().x+62, getDrawableParent().getOffset().y+12, getDrawableParent().getOffset().width-63, getDrawableParent().getOffset().height-21);
		double[] graduations=renderer.getRenderer().getGraduation();
		String[] graductiontitles=renderer.getRenderer().getGraduationCaptions(renderer.getUnitManager().getSelectedUnit());
		if(graduations!=null){
			for(int l=0; l < graduations.length; l++){
				double val;
				// Dynamic min minus itself is zero, so min is always offset.y + 12; max is min +
				// (height - y + 12) whenever dynamic max differs from dynamic min.
				val=(getDrawableParent().getOffset().y+12)+(((getDrawableParent().getOffset().height-getDrawableParent().getOffset().y+12)*((pal.getDynamicMin()-pal.getDynamicMin())/(pal.getDynamicMax()-pal.getDynamicMin()))));
				double min=val;
				val=(getDrawableParent().getOffset().y+12)+(((getDrawableParent().getOffset().height-getDrawableParent().getOffset().y+12)*((pal.getDynamicMax()-pal.getDynamicMin())/(pal.getDynamicMax()-pal.getDynamicMin()))));
				double max=val;
				// With y 0, height 200 and renderer height 200, min is 12 and max - min - 33 is
				// 179, so graduation 0 lands on row 191 and graduation 1 on row 12.
				int highval=3+renderer.getHeight()-(int)(min+(max-min-33)*graduations[l]);
				// Captions are indexed like the graduations, so the caption array needs at least
				// as many entries. Each label's baseline sits 4 pixels below its tick row at the
				// left edge, and ticks run from x+50 to x+61.
				g.drawString(graductiontitles[l], getDrawableParent().getOffset().x,highval+4);
				g.drawLine(getDrawableParent().getOffset().x+61,highval,getDrawableParent().getOffset().x+50,highval);
			}
		}
		super.paint(g);
	}

	@Override
	public Rectangle getOffset() {
		Rectangle rectangle=getDrawableParent().getOffset();
		// Children get the area to the right of the labels and below the title, starting 63 pixels
		// right and 12 pixels down.
		return new Rectangle(
				rectangle.x+63,
				rectangle.y+1+11,
				rectangle.width,
				rectangle.height-9);
	}

	@Override
	public java.awt.Cursor getCursor() {
		return java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR);
	}

	public void Reset() {
	}

}
