package fr.callarex.managergradientpalette;

import java.beans.PropertyVetoException;

/**
 * GradientpaletteSource Reglages Listener implementation.
 *
 */
public class GradientPaletteSourceReglageDefaultListener implements GradientPaletteSourceReglageListener {

	/* (non-Javadoc)
	 * @see fr.callarex.managergradientpalette.GradientPaletteSourceReglageListener#gradientPalettesPropChg(java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	public void gradientPalettesPropChg(Object source, Object oldValue,
	        Object newValue) {

	}

	/* (non-Javadoc)
	 * @see fr.callarex.managergradientpalette.GradientPaletteSourceReglageListener#gradientPalettesVetoChg(java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	public void gradientPalettesVetoChg(Object source, Object oldValue,
	        Object newValue) throws PropertyVetoException {

	}

}
