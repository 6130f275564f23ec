/*
 * Sets the palette range back to its dynamic bounds, then resets the palette held by the menu
 * item.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.IPaletteMenuItem;

import java.net.URL;

import javax.swing.ImageIcon;

public class ActionReset extends AbstractAction{

	public ActionReset(){
		super();
	}

	@Override
	public String getDisplayText(){
		return "Reset";
	}
	
	@Override
	public ImageIcon getIcon(){
		ClassLoader classloader = getClass().getClassLoader();
		URL url = classloader.getResource("fr/m2m/ressources/icons/reset_palette.png");
		return new ImageIcon(url);
	}

	public void doAction(Palette palette) {
		// Min is set before max, both taken from the palette's dynamic bounds.
		palette.setMin(palette.getDynamicMin());
		palette.setMax(palette.getDynamicMax());
		((IPaletteMenuItem) menuItem).getPalette().reseted();
	}
	
	
}
