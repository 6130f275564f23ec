package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.declare.IAreaMemory;
import fr.m2m.lib.java.io.declare.IAreaMemoryDirect;

/**
 * AreaMemoryMultiple
 * mémoire uniquement
 * position = address
 * <p>
 * modulo = true
 * 	address + n*size
 * 
 */
public interface IAreaMemoryMultiple extends IAreaMemory {

	/**
	 * When true, an address repeats every size bytes, as address + n*size.
	 */
	boolean isSizeModulo();

	IAreaMemoryDirect[] getAreaMemoryDirect();

}
