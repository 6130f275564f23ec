package fr.m2m.table;

/**
 * Resolution is array.size[0=0; 1=1; ....]
 */
public interface ITableTree {

}
