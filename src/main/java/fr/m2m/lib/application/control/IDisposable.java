package fr.m2m.lib.application.control;

/**
 * 
 * Titre : IDisposable
 */
public interface IDisposable {
	
	/**
	 * Remove objet
	 */
	public void dispose();
	
	/**
	 * If it's disposed. It will be deleted or already do it.
	 * 
	 * @return
	 */
	public boolean isDisposed();
}
