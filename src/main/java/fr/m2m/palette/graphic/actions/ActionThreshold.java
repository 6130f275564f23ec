/*
 * Toggles the "Palette seuillée" option of the palette and notifies the palette of the external
 * change.
 */
package fr.m2m.palette.graphic.actions;

import fr.m2m.palette.Palette;

import java.net.URL;
import java.util.Map;

import javax.swing.ImageIcon;

public class ActionThreshold extends AbstractAction {

	@Override
	public String getDisplayText() {
		return "Seuillée/Non-seuillée";
	}
	
	@Override
	public ImageIcon getIcon(){
        ClassLoader classLoader = getClass().getClassLoader();
        URL resource = classLoader.getResource("fr/m2m/ressources/icons/palTransparence.gif");
        ImageIcon imageIcon = new ImageIcon(resource);
		return imageIcon;
	}

	@Override
	public void doAction(Palette palette) {
	  Map<String, Boolean> options = palette.getOptionsManager().getOptions();
	  // Nothing happens when the key is absent; when it is present, its value is flipped and
	  // changedExternal is called once.
	  for(String key:options.keySet()){
	    if(key.equals("Palette seuillée")){
	      options.put(key, !options.get(key));
	      palette.changedExternal();
	    }
	  }
	}

}
