/*
 * Pairs a boolean outcome, passed to ProtocolStatus, with a final int reply that getValue returns.
 */
package hcm.protocol.client;

public class IntegerRequestStatus extends ProtocolStatus {
    private final int value;

    public IntegerRequestStatus(boolean status, int value) {

        super(status);

        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
