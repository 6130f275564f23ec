/*
 * Pairs a boolean outcome, given to ProtocolStatus, with an LED state stored in the field named
 * status.
 */
package hcm.protocol.client;

public class LedStatus extends ProtocolStatus {
    private final ELedStatus status;

    public LedStatus(boolean status, ELedStatus ledStatus) {

        super(status);

        this.status = ledStatus;
    }

    public final ELedStatus getLedStatus() {
        return this.status;
    }
}
