package fr.m2m.lib.electronicindexerut.iterator;

import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerFilter;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

import java.util.Iterator;

/**
 * Wraps a source iterator and yields only the entries that the filter accepts.
 */
public class IteratorILogicalIndexerFiltered implements Iterator<ILogicalIndexerUT> {

    final Iterator<ILogicalIndexerUT> source;

    final ILogicalIndexerFilter filter;
    
    ILogicalIndexerUT current;

    /**
     * Constructs an iterator using the base iterator and the filter for the object
     * returned by the iterator.
     * @param filter the filter instance
     * @param source the source iterator instance
     */
    public IteratorILogicalIndexerFiltered(ILogicalIndexerFilter filter, Iterator<ILogicalIndexerUT> source) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    public boolean hasNext() {
        // hasNext moves the source forward, so calling it twice without next skips an accepted
        // entry.
        boolean has = false;
        while (source.hasNext()) {
            current = source.next();
            if (filter.accept(current)) {
                has = true;
                break;
            }
        }
        return has;
    }

    @Override
    public ILogicalIndexerUT next() {
        ILogicalIndexerUT log = current;
        // After this, next returns null until hasNext has been called again.
        current = null;
        return log;
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }

}
