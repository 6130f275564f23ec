/*
 * Success state with comment text, linked to its matching error state.
 */
package fr.m2m.lib.java.lang.declare;

public interface IStateSuccessful extends IStateBoolean {

    boolean isSuccessful();

    boolean isNotSuccessful();

    String getTextComment();

    IStateError getError();
}
