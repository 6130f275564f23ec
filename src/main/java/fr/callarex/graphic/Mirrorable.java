package fr.callarex.graphic;

/**
 * Interface define to display mirror afficher miroir 
 *
 */
public interface Mirrorable {
	/**
	 * return true if the display of mirror is available
	 * 
	 * @return boolean true if the display of mirror is available
	 */
	boolean isMirrorAvailable();
}
