/*
 * Error state with comment text, linked to its matching success state.
 */
package fr.m2m.lib.java.lang.declare;

public interface IStateError extends IStateBoolean {
    boolean isError();

    boolean isNotError();

    String getTextComment();

    IStateSuccessful getSuccessful();
}
