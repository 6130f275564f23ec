/*
 * Imports a palette by opening the path and then converting the result, returning null on any
 * IOException.
 */
package fr.m2m.palette.graphic.actions.open;

import fr.m2m.palette.Palette;

import java.io.IOException;

public abstract class AbstractImporter<T> implements IPaletteImporter<T> {
	
	public Palette importPalette(String path){
		try{
			return convert(open(path));
		}catch(IOException e){
			return null;
		}
	}
}
