/*
 * Base node of a drawable tree. Each node keeps a parent and a child list, paints and resets by
 * recursing into its children, and answers hit tests depth-first.
 */
package fr.m2m.palette.graphic.drawables;

import java.awt.Graphics;
import java.util.ArrayList;

/**
 * Une classe qui implèmente un élément graphique de base.
 */
public abstract class AbstractDrawable implements IDrawable {

	private IDrawable parent;
	public IDrawable getDrawableParent() {
		return parent;
	}
	
	public void setParent(IDrawable drawable){
		this.parent=drawable;
	}

	private final ArrayList<IDrawable> childs=new ArrayList<IDrawable>();
	public ArrayList<IDrawable> getChilds() {
		return childs;
	}

	public void paint(Graphics g){
		for(IDrawable child:childs){
			child.paint(g);
		}
	}

	/**
	 * Children are checked in list order and the first child hit wins, even over this node; this
	 * node is returned only when no child matches and the point lies in its own offset.
	 */
	public IDrawable checkMouse(int x,int y){
		IDrawable result=null;
		if(getOffset().contains(x,y)){
			result=this;
		}
		for(IDrawable child: getChilds()){
			IDrawable result2=child.checkMouse(x, y);
			if(result2!=null){
				return result2;
			}
		}
		return result;
	}

	public void Reset() {
		for(IDrawable child:childs){
			child.Reset();
		}
	}
}
