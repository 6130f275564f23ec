/*
 * Subtype of IStateSuccessful that adds no members of its own.
 */
package fr.m2m.lib.java.lang.declare;

public interface IStateSuccessfulRevision extends IStateSuccessful {
}
