/*
 * Acts as ArrayIndexOutOfBoundsException but prints its message through M2mRuntimeContol when
 * constructed, even if never thrown.
 */
package fr.m2m.lib.java.m2m.exception;

public class MArrayIndexOutOfBoundsException extends ArrayIndexOutOfBoundsException {

    private static final long serialVersionUID = 1L;

    public MArrayIndexOutOfBoundsException(String s) {
        super(s);
        M2mRuntimeContol.stopRuntime(this);
    }
}
