/*
 * Acts as a predicate on one item, used to pick elements out of information collections.
 */
package fr.m2m.lib.java.util.declare;

public interface IInformationFilter<T> {

	boolean filter(T information);
}
