/*
 * Carries the arguments of PaletteRegister.addNewPalette: id, group, value range, type and linking
 * flags.
 */
package fr.m2m.palette.tools;

import java.util.HashMap;

public class PaletteInitializer
{
	public String paletteId;
	
	public String groupPaletteId;


	public float minValue;

	public float maxValue; 

	public String typePalette;

	public boolean linkWithGroup =true;

	public boolean sourceLinked;

	/**
	 * Keyed by group id; a missing entry counts as linked.
	 */
	public final HashMap<String, Boolean> sourcesLinked = new HashMap<String, Boolean>();


}
