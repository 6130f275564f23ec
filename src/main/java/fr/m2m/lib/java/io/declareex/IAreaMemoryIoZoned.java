package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.declare.IAreaMemoryIo;

/**
 * api generic pour l'utilisation avec :
 * 		- les IBuffer
 * 		- les Wrappers sur les AreaMemory
 * 
 */
public interface IAreaMemoryIoZoned extends IAreaMemoryIo {

	/**
	 * positionMin = 0
	 * positionMax = getSize()-1
	 */
	void setPositionValidated();

	/**
	 * positionMin = -1
	 * positionMax = -1
	 */
	void setPositionInvalidate();

	/**
	 * positionMin : min doit =>  > 0
	 * positionMax : max doit =< getSize()-1
	 */
	void setPositionMinMax(long positionMin, long positionMax);

	/**
	 * si position invalide renvoi -1 ...
	 */
	long getPositionMin();

	/**
	 * si position invalide  renvoi -1 ...
	 */
	long getPositionMax();

	/**
	 * si position invalide  renvoi 0 ... pour confondre avec invalide !
	 */
	long getSizePositionMinMax();

}
