package fr.m2m.palette.tools;

import fr.m2m.palette.Palette;

import java.io.Serializable;
import java.util.HashMap;

/**
 * For each hashMap
 * list of currentPalette --> classification will depend of the type of palette
 */

public class MultiPalette implements Serializable {
	// hashmap of String and Palette
	private final HashMap<String, Palette> palettes = new HashMap<String, Palette>();

	// the type of current palette
	private String currentType = null;
	// palette currently selected
	private Palette currentPalette = null;
	
/**
 * 
 * @param types : array of string
 */
	public MultiPalette(String[] types) {
		// Every allowed type starts mapped to null; containsKey later tells an allowed type from
		// an unknown one.
		for (String type : types) {
			palettes.put(type, null);
		}
	}
/**
 * @param type : the palette type
 * @return the palette model stored for this type
 */
	public Palette getModel(String type) {
		// A known type with no palette yet returns null, while an unknown type throws.
		if (palettes.containsKey(type)) {
			return palettes.get(type);
		}else {
			// Unknown types are rejected so the type set stays fixed after construction.
			throw new RuntimeException("palette type not implemented : " + type);
		}
	}
/**
 * set Palette
 * @param palette to make the type
 * @param type : specified the selected type of palette
 * 
 */
	public void setCurrentPalette(Palette palette, String type) {
		// Set before the type check, so an unknown type still changes the current palette even
		// though the call throws.
		currentPalette = palette;
		if (palettes.containsKey(type)) {
			palettes.put(type, palette);
			// Only changed when the type is accepted.
			currentType = type;
		} else {
			throw new RuntimeException("palette type not implemented : " + type);
		}
	}
/**
 * get current palette 
 * @return the current palette selected
 */
	public Palette getCurrentPalette() {
		return currentPalette;
	}
/**
 * get the current type of palette
 * @return current type
 */
	public String getCurrentType() {
		return currentType;
	}

}
