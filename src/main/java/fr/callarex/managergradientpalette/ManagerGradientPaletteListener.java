/*
 * Callbacks that ManagerGradientPalette sends to its class listeners, two per palette property.
 * Each VetoChg runs before the field changes and may throw PropertyVetoException to stop the
 * setter; each PropChg runs after the assignment with the same source, old and new values.
 */
package fr.callarex.managergradientpalette;

import java.beans.PropertyVetoException;

public interface ManagerGradientPaletteListener {

	// gradientPaletteDefault
	void gradientPaletteDefaultVetoChg(Object source, Object oldId, Object newId) throws PropertyVetoException;

	void gradientPaletteDefaultPropChg(Object source, Object oldId, Object newId);

	// gradientPaletteSourceAcqui
	void gradientPaletteSourceAcquiVetoChg(Object source, Object oldId, Object newId) throws PropertyVetoException;

	void gradientPaletteSourceAcquiPropChg(Object source, Object oldId, Object newId);

	// gradientPaletteSourceReglage
	void gradientPaletteSourceReglageVetoChg(Object source, Object oldId, Object newId) throws PropertyVetoException;

	void gradientPaletteSourceReglagePropChg(Object source, Object oldId, Object newId);

}
