/*
 * Implements both callbacks as empty methods, so it never vetoes and ignores every notification;
 * subclasses override only what they need.
 */
package fr.callarex.managergradientpalette;

import java.beans.PropertyVetoException;

public class GradientPaletteSourceAcquiDefaultListener implements GradientPaletteSourceAcquiListener {

	
	public GradientPaletteSourceAcquiDefaultListener () {
	
	}


	public void gradientPalettesVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

	public void gradientPalettesPropChg(Object source, Object oldValue, Object newValue) {
	}
}
