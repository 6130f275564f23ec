/*
 * Two-valued state that can be asked whether it is true or false.
 */
package fr.m2m.lib.java.lang.declare;

public interface IStateBoolean {
    boolean isTrue();

    boolean isFalse();
}
