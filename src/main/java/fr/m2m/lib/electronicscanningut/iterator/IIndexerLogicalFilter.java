package fr.m2m.lib.electronicscanningut.iterator;

import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

/**
 * Cette interface permet defini le fortmat es indeces lors de l'iterateur
 */
public interface IIndexerLogicalFilter {

	/**
	 * Decides whether one logical indexer is kept during iteration.
	 */
	boolean accept(ILogicalIndexerUT indexerLogical);
}
