package fr.callarex.managergradientpalette;

import java.beans.PropertyVetoException;

/**
 * Interface pour recevoir les modifications des données la classe {@link fr.callarex.managergradientpalette.GradientPaletteDefault}.
 */
public interface GradientPaletteDefaultListener {

	/**
	 * Méthode appelée à la notification de modification de la variable <CODE>gradientPalettes</CODE>
	 * de la classe {@link fr.callarex.managergradientpalette.GradientPaletteDefault} (événement <CODE>PropertyChange</CODE>).
	 * @param source Objet déclenchant l'événement.
	 * @param oldValue Ancienne valeur de la propriété.
	 * @param newValue Nouvelle valeur de la propriété.
	 */
	void gradientPalettesPropChg(Object source, Object oldValue, Object newValue);

	/**
	 * Méthode appelée avant la notification de modification de la variable <CODE>gradientPalettes</CODE>
	 * de la classe {@link fr.callarex.managergradientpalette.GradientPaletteDefault} (événement <CODE>VetoableChange</CODE>).
	 * @param source Objet déclenchant l'événement.
	 * @param oldValue Ancienne valeur de la propriété.
	 * @param newValue Nouvelle valeur de la propriété.
	 * @throws PropertyVetoException Exception déclenchée pour refuser la modification de la propriété.
	 */
	void gradientPalettesVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

}
