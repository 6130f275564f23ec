/*
 * Predicate over logical indexers; IteratorILogicalIndexerFiltered yields only those for which
 * accept returns true.
 */
package fr.m2m.lib.electronicindexerut.declare;

public interface ILogicalIndexerFilter {

    public boolean accept(ILogicalIndexerUT log);

}
