/*
 * Calls removeLink on the palette the item is bound to, through the base class's menu item.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;

public class ActionRemoveLinks extends AbstractAction{

	public ActionRemoveLinks(){
		super();
	}
	
	@Override
	public String getDisplayText(){
		return "Remove all links";
	}
	
	public void doAction(Palette palette) {
		palette.removeLink();
		
	}
	
}
