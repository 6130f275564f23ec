package fr.callarex.managergradientpalette;

import java.beans.PropertyVetoException;

/**
 * Implementation par defaut de l'interface {@link fr.callarex.managergradientpalette.GradientPaletteDefaultListener}.<br>
 * Toutes les methodes de l'interface {@link fr.callarex.managergradientpalette.GradientPaletteDefaultListener} sont redefinies par defaut
 * pour ne rien faire.
 * <p>
 */
public class GradientPaletteDefaultDefaultListener implements GradientPaletteDefaultListener {

	/**
	 * Does nothing; subclasses override only the notifications they need.
	 */
	public void gradientPalettesPropChg(Object source, Object oldValue, Object newValue) {
	}

	/**
	 * Never vetoes, so any change is accepted unless a subclass throws.
	 */
	public void gradientPalettesVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
	}

}
