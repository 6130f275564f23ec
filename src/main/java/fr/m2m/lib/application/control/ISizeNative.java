package fr.m2m.lib.application.control;

/**
 * Titre : ISizeNative
 *	Description : Get the size in memory
 */
public interface ISizeNative {
	/**
	 * Fixed byte estimates kept as constants, not values measured from the running JVM.
	 */
	static final long SIZE_OBJECT_IN_JVM = 16;
	static final long SIZE_POINTER_IN_JVM = 4;
	
	/**
	 * Get real size in memory
	 */
	public long getSizeNative();
	
	/**
	 * Get virtual size in memory
	 */
	public long getSizeVirtual();
	
	/**
	 * Count object present in this object
	 */
	public int getCountObject();
}
