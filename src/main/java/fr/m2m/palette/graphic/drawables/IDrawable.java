package fr.m2m.palette.graphic.drawables;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Une classe pouvant être dessinée par un PaletteRenderer
 * L'interface est composé de méthodes associées à l'arbre contenu dans IDrawable, à la méthode paint permettant de dessiner l'élément et la méthode de remise à zero de l'arbre.
 *
 */
public interface IDrawable {
	/**
	 * 
	 * @return L'élément parent de l'élément courant
	 */
	public IDrawable getDrawableParent();
	
	/**
	 * 
	 * @param drawable
	 * Définition de parent à un élément
	 */
	public void setParent(IDrawable drawable);
	
	/**
	 * 
	 * @return Les enfants de l'élément courant
	 */
	public ArrayList<IDrawable> getChilds();
	
	/**
	 * 
	 * @return Le rectangle englobant de l'élément de l'arbre
	 */
	public Rectangle getOffset();
	
	/**
	 * 
	 * @param g : Graphics  utilisé pour dessiner les éléments.
	 */
	public void paint(Graphics g);

	/**
	 * 
	 * @param x
	 * @param y
	 * @return L'élément le plus profond de l'arbre contenant le point (x, y), ou null
	 */
	public IDrawable checkMouse(int x,int y);

	/**
	 * Mouse cursor shown while this element is under the pointer.
	 */
	public java.awt.Cursor getCursor();
	
	/**
	 * Resets the state of this element and its subtree.
	 */
	public void Reset();
}
