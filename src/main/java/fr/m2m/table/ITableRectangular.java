package fr.m2m.table;

/**
 * Only for square/rectangle with all line with the same size
 * -
 * Resolution is array.size[0=x; 1=y; ]
 *
 */
public interface ITableRectangular {

}
