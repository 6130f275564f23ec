/*
 * Toggles the palette between symmetric and non-symmetric display. It then pulls the bounds back
 * so that neither max nor min stays below the centre.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.OptionsManager;
import fr.m2m.palette.Palette;

import java.net.URL;
import java.util.Map;

import javax.swing.ImageIcon;

public class ActionSymetric extends AbstractAction {

	@Override
	public String getDisplayText() {
		return "Symétrique/Non-symétrique";
	}
	
	@Override
	public ImageIcon getIcon(){
        ClassLoader classLoader = getClass().getClassLoader();
        URL resource = classLoader.getResource("fr/m2m/ressources/icons/palSwitchSymetricOrNot.gif");
		return new ImageIcon(resource);
	}

	@Override
	public void doAction(Palette palette) {
		Map<String, Boolean> options = palette.getOptionsManager().getOptions();
		// The option must already be in the map, since unboxing a missing value throws
		// NullPointerException.
		options.put(OptionsManager.SYMMETRIC, !options.get(OptionsManager.SYMMETRIC));
		// Each correction resets the palette on its own, so both resets may fire in one call.
		if(palette.getMax()<palette.getCenter()){
			palette.setMax(palette.getDynamicMax());
			palette.reseted();
		}
		if(palette.getMin()<palette.getCenter()){
      palette.setMin(palette.getCenter());
      palette.reseted();
    }
	}

}
