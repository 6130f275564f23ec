/*
 * Implements every ManagerGradientPaletteListener callback with an empty body, so a subclass
 * overrides only the callbacks it needs. Because its veto callbacks never throw, an instance left
 * as is never blocks a change made through the ManagerGradientPalette setters.
 */
package fr.callarex.managergradientpalette;

import java.beans.PropertyVetoException;

public class ManagerGradientPaletteDefaultListener implements ManagerGradientPaletteListener {

	// gradientPaletteDefault
	public void gradientPaletteDefaultVetoChg(Object source, Object oldId, Object newId) throws PropertyVetoException {
	}

	public void gradientPaletteDefaultPropChg(Object source, Object oldId, Object newId) {
	}

	// gradientPaletteSourceAcqui
	public void gradientPaletteSourceAcquiVetoChg(Object source, Object oldId, Object newId)
			throws PropertyVetoException {
	}

	public void gradientPaletteSourceAcquiPropChg(Object source, Object oldId, Object newId) {
	}

	// gradientPaletteSourceReglage
	public void gradientPaletteSourceReglageVetoChg(Object source, Object oldId, Object newId)
			throws PropertyVetoException {
	}

	public void gradientPaletteSourceReglagePropChg(Object source, Object oldId, Object newId) {
	}

}
