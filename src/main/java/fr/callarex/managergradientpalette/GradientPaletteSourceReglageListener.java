/*
 * Declares two callbacks run around each change to the palette list: one veto check before it and
 * one notice after it.
 */
package fr.callarex.managergradientpalette;

import java.beans.PropertyVetoException;

public interface GradientPaletteSourceReglageListener {
	public void gradientPalettesPropChg(Object source, Object oldValue, Object newValue);
	/**
	 * Throwing here aborts the change, because the setters call this before they store the new
	 * value.
	 */
	public void gradientPalettesVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;
}
