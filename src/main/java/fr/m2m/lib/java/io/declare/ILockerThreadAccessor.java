/*
 * Contract exposing a lock Object, a Thread, and paired lock and unlock calls.
 */
package fr.m2m.lib.java.io.declare;

public interface ILockerThreadAccessor
{

    Object getThreadLocker();

    void lockThreadAccessor();
    
    Thread getThreadLockerAccessor();

    void unlockThreadAccessor();

}
