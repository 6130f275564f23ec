/*
 * Acts as NullPointerException but prints its message through M2mRuntimeContol when it is created.
 */
package fr.m2m.lib.java.m2m.exception;

public class MNullPointerException extends NullPointerException {
    private static final long serialVersionUID = 1L;

    public MNullPointerException(String s) {
        super(s);
        M2mRuntimeContol.stopRuntime(this);
    }
}
