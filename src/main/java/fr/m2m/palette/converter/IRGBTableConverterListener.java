package fr.m2m.palette.converter;

/**
 * interface pour notifier du changement du converter
 *
 */
public interface IRGBTableConverterListener {
	/**
	 * evenement de mise à jour du converter
	 */
	public void changed();
}
