/*
 * Acts as RuntimeException but sends itself to M2mRuntimeContol in every constructor, so its
 * message is printed when it is created, before any throw.
 */
package fr.m2m.lib.java.m2m.exception;

public class MRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MRuntimeException() {
        super();
        M2mRuntimeContol.stopRuntime(this);
    }

    public MRuntimeException(String s) {
        super(s);
        M2mRuntimeContol.stopRuntime(this);
    }

    public MRuntimeException(Throwable e) {
        super(e);
        M2mRuntimeContol.stopRuntime(this);
    }

    /**
     * Java picks this overload over the Throwable one for Exception arguments; both pass the cause
     * up unchanged.
     */
    public MRuntimeException(Exception e) {
        super(e);
        M2mRuntimeContol.stopRuntime(this);
    }

    public MRuntimeException(String t, Exception e) {
        super(t, e);
        M2mRuntimeContol.stopRuntime(this);
    }
}
