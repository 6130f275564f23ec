/*
 * Callbacks for palette changes: the first runs before assignment and can veto by throwing, the
 * second runs after.
 */
package fr.callarex.managergradientpalette;

import java.beans.PropertyVetoException;

public interface GradientPaletteSourceAcquiListener {

	public void gradientPalettesVetoChg(Object source, Object oldValue, Object newValue)  throws PropertyVetoException;
	public void gradientPalettesPropChg(Object source, Object oldValue, Object newValue) ;
}
