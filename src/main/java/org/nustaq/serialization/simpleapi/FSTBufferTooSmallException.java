/*
 * One shared unchecked instance; fillInStackTrace returns this, so creating it records no stack
 * trace.
 */
package org.nustaq.serialization.simpleapi;

public class FSTBufferTooSmallException extends RuntimeException {
    public static FSTBufferTooSmallException Instance = new FSTBufferTooSmallException();

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

}
